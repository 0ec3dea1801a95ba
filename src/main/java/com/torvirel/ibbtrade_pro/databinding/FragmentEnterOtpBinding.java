/*
 * Exposes the OTP entry layout through the data binding library. It has typed fields for four
 * BoldEditText digit boxes, the change-number, resend and timer TextViews, a close ImageView, a
 * LatoBoldText heading and a verify Button. The inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.fragment_enter_otp, and the bind overloads reach
 * the library's bind with that same id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). FragmentEnterOtpBindingImpl is the subclass in this
 * document that supplies the views through the protected constructor.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.font.BoldEditText;
import com.torvirel.ibbtrade_pro.font.LatoBoldText;

public abstract class FragmentEnterOtpBinding extends ViewDataBinding {
  @NonNull
  public final TextView changeNumber;

  @NonNull
  public final ImageView ivForgotClose;

  @NonNull
  public final BoldEditText otp1;

  @NonNull
  public final BoldEditText otp2;

  @NonNull
  public final BoldEditText otp3;

  @NonNull
  public final BoldEditText otp4;

  @NonNull
  public final TextView resendOtp;

  @NonNull
  public final TextView timeview;

  @NonNull
  public final LatoBoldText tvSetNumber;

  @NonNull
  public final Button verifyOtp;

  /**
   * Parameters follow the alphabetical field order, not the order of the views in the layout.
   * Callers must pass each view in its named slot, because each one is stored unchecked.
   */
  protected FragmentEnterOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changeNumber, ImageView ivForgotClose, BoldEditText otp1, BoldEditText otp2,
      BoldEditText otp3, BoldEditText otp4, TextView resendOtp, TextView timeview,
      LatoBoldText tvSetNumber, Button verifyOtp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeNumber = changeNumber;
    this.ivForgotClose = ivForgotClose;
    this.otp1 = otp1;
    this.otp2 = otp2;
    this.otp3 = otp3;
    this.otp4 = otp4;
    this.resendOtp = resendOtp;
    this.timeview = timeview;
    this.tvSetNumber = tvSetNumber;
    this.verifyOtp = verifyOtp;
  }

  @NonNull
  public static FragmentEnterOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here or in the detached variant below. Both use the same layout id, so
    // they produce the same binding type.
    return ViewDataBinding.<FragmentEnterOtpBinding>inflateInternal(inflater, R.layout.fragment_enter_otp, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnterOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated root detached, so the caller must attach it to a
    // parent itself.
    return ViewDataBinding.<FragmentEnterOtpBinding>inflateInternal(inflater, R.layout.fragment_enter_otp, null, false, component);
  }

  public static FragmentEnterOtpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the library's bind is narrowed to this type. For this layout, the object is
    // the Impl class, which extends this type.
    return (FragmentEnterOtpBinding)bind(component, view, R.layout.fragment_enter_otp);
  }
}
