/*
 * Declares the typed handle for the activity_changepassword layout: four view fields and one bound
 * view-model variable, plus static factories that inflate or bind that layout through the data
 * binding library. A concrete subclass supplies setChangePasswordViewModel and the actual binding
 * work. Callers get an instance only from inflate or bind, then set the view model so its state
 * can reach the views.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.change_password.view_model.ChangePasswordViewModel;

/**
 * Abstract because inflateInternal and bind return the concrete subclass for this layout, which
 * implements the abstract setter.
 */
public abstract class ActivityChangepasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView changePassword;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final TextView textView21;

  /**
   * Stays null until the subclass setter stores a view model; getChangePasswordViewModel only
   * returns it.
   */
  @Bindable
  protected ChangePasswordViewModel mChangePasswordViewModel;

  protected ActivityChangepasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changePassword, EditText newPassword, EditText oldPassword, TextView textView21) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePassword = changePassword;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.textView21 = textView21;
  }

  public abstract void setChangePasswordViewModel(@Nullable ChangePasswordViewModel changePasswordViewModel);

  @Nullable
  public ChangePasswordViewModel getChangePasswordViewModel() {
    return mChangePasswordViewModel;
  }

  @NonNull
  public static ActivityChangepasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so every non-deprecated entry point ends in
    // inflateInternal with R.layout.activity_changepassword.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangepasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangepasswordBinding>inflateInternal(inflater, R.layout.activity_changepassword, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangepasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangepasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<ActivityChangepasswordBinding>inflateInternal(inflater, R.layout.activity_changepassword, null, false, component);
  }

  public static ActivityChangepasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangepasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_changepassword, the layout id that is
    // passed here.
    return (ActivityChangepasswordBinding)bind(component, view, R.layout.activity_changepassword);
  }
}
