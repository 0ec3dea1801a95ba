/*
 * Turns inflated views into the generated binding classes for eight layouts of this module. A
 * layout resource id is first narrowed to a local index from 1 to 8 by INTERNAL_LAYOUT_ID_LOOKUP,
 * then the root view's tag is checked against the expected "layout/<name>_0" string before the
 * matching binding is built. getLayoutId runs the reverse direction from tag to resource id,
 * convertBrIdToString turns BR ids into names, and collectDependencies lists the mappers of linked
 * libraries so their layouts can be found too. The two inner lookup tables are static holders,
 * filled on first use.
 */
package com.torvirel.ibbtrade_pro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvirel.ibbtrade_pro.databinding.ActivityChangepasswordBindingImpl;
import com.torvirel.ibbtrade_pro.databinding.DrawerLayoutBindingImpl;
import com.torvirel.ibbtrade_pro.databinding.ForgotPasswordNavigationBindingImpl;
import com.torvirel.ibbtrade_pro.databinding.FragmentCreateNewPasswordBindingImpl;
import com.torvirel.ibbtrade_pro.databinding.FragmentEnterOtpBindingImpl;
import com.torvirel.ibbtrade_pro.databinding.FragmentEnterPhoneNumberBindingImpl;
import com.torvirel.ibbtrade_pro.databinding.FragmentUiContainerBindingImpl;
import com.torvirel.ibbtrade_pro.databinding.LoginScreenBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, which
   * getDataBinder reads as a layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 1;

  private static final int LAYOUT_DRAWERLAYOUT = 2;

  private static final int LAYOUT_FORGOTPASSWORDNAVIGATION = 3;

  private static final int LAYOUT_FRAGMENTCREATENEWPASSWORD = 4;

  private static final int LAYOUT_FRAGMENTENTEROTP = 5;

  private static final int LAYOUT_FRAGMENTENTERPHONENUMBER = 6;

  private static final int LAYOUT_FRAGMENTUICONTAINER = 7;

  private static final int LAYOUT_LOGINSCREEN = 8;

  /**
   * Capacity 8 matches the eight entries put below; keys are resource ids and values are the local
   * indices.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirel.ibbtrade_pro.R.layout.activity_changepassword, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirel.ibbtrade_pro.R.layout.drawer_layout, LAYOUT_DRAWERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirel.ibbtrade_pro.R.layout.forgot_password_navigation, LAYOUT_FORGOTPASSWORDNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirel.ibbtrade_pro.R.layout.fragment_create_new_password, LAYOUT_FRAGMENTCREATENEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirel.ibbtrade_pro.R.layout.fragment_enter_otp, LAYOUT_FRAGMENTENTEROTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirel.ibbtrade_pro.R.layout.fragment_enter_phone_number, LAYOUT_FRAGMENTENTERPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirel.ibbtrade_pro.R.layout.fragment_ui_container, LAYOUT_FRAGMENTUICONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvirel.ibbtrade_pro.R.layout.login_screen, LAYOUT_LOGINSCREEN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module yields 0, so the method falls through to return null rather than
    // throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Without a tag the layout cannot be confirmed, so a missing tag is treated as an error
      // instead of a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          // equals on the literal accepts a tag of any type; any other value, including a
          // non-String tag, reaches the throw below.
          if ("layout/activity_changepassword_0".equals(tag)) {
            return new ActivityChangepasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_changepassword is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERLAYOUT: {
          if ("layout/drawer_layout_0".equals(tag)) {
            return new DrawerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FORGOTPASSWORDNAVIGATION: {
          if ("layout/forgot_password_navigation_0".equals(tag)) {
            return new ForgotPasswordNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forgot_password_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATENEWPASSWORD: {
          if ("layout/fragment_create_new_password_0".equals(tag)) {
            return new FragmentCreateNewPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_new_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTEROTP: {
          if ("layout/fragment_enter_otp_0".equals(tag)) {
            return new FragmentEnterOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTERPHONENUMBER: {
          if ("layout/fragment_enter_phone_number_0".equals(tag)) {
            return new FragmentEnterPhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUICONTAINER: {
          if ("layout/fragment_ui_container_0".equals(tag)) {
            return new FragmentUiContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINSCREEN: {
          if ("layout/login_screen_0".equals(tag)) {
            return new LoginScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_screen is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unknown layout ids, since every known index either returns or throws in its
    // case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload receives several root views; a null or empty array gives null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout the first view must still carry a tag, but no case builds a binding here,
    // so every path returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example "layout/login_screen_0" gives R.layout.login_screen, while an unknown tag gives
    // 0, the same as null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids with no entry, so any id outside 0 to 3 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 4 fits the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talmeria.camera_library2.DataBinderMapperImpl());
    result.add(new com.zenrevia.s3imageuploadercomponent.DataBinderMapperImpl());
    result.add(new com.daldelia.mfcformbuilder.DataBinderMapperImpl());
    return result;
  }

  /**
   * Mirrors the BR constants so ids 0 to 3 map back to their names; it must stay in step with BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(1, "LoginViewModel");
      sKeys.put(2, "changePasswordViewModel");
      sKeys.put(3, "fragment");
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the tag strings checked in getDataBinder; every tag there appears here with the
   * same layout id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_changepassword_0", com.torvirel.ibbtrade_pro.R.layout.activity_changepassword);
      sKeys.put("layout/drawer_layout_0", com.torvirel.ibbtrade_pro.R.layout.drawer_layout);
      sKeys.put("layout/forgot_password_navigation_0", com.torvirel.ibbtrade_pro.R.layout.forgot_password_navigation);
      sKeys.put("layout/fragment_create_new_password_0", com.torvirel.ibbtrade_pro.R.layout.fragment_create_new_password);
      sKeys.put("layout/fragment_enter_otp_0", com.torvirel.ibbtrade_pro.R.layout.fragment_enter_otp);
      sKeys.put("layout/fragment_enter_phone_number_0", com.torvirel.ibbtrade_pro.R.layout.fragment_enter_phone_number);
      sKeys.put("layout/fragment_ui_container_0", com.torvirel.ibbtrade_pro.R.layout.fragment_ui_container);
      sKeys.put("layout/login_screen_0", com.torvirel.ibbtrade_pro.R.layout.login_screen);
    }
  }
}
