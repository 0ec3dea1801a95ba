/*
 * Exposes the enter-phone-number layout through the data binding library, with typed fields for a
 * phone EditText, a submit Button, two TextViews and a LinearLayout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_enter_phone_number. The bind overloads
 * end in the library's bind with that same id. The forms without a component pass
 * DataBindingUtil.getDefaultComponent(). The constructor is protected, so a library-created
 * subclass supplies the already-resolved views.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvirel.ibbtrade_pro.R;

public abstract class FragmentEnterPhoneNumberBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView makeTextView;

  @NonNull
  public final EditText phoneNo;

  @NonNull
  public final Button submitPhoneNumber;

  @NonNull
  public final TextView textView20;

  /**
   * The views are stored exactly as passed, with no null or type checks, so correctness depends on
   * the subclass passing each view in its named slot.
   */
  protected FragmentEnterPhoneNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLayout2, TextView makeTextView, EditText phoneNo,
      Button submitPhoneNumber, TextView textView20) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout2 = linearLayout2;
    this.makeTextView = makeTextView;
    this.phoneNo = phoneNo;
    this.submitPhoneNumber = submitPhoneNumber;
    this.textView20 = textView20;
  }

  @NonNull
  public static FragmentEnterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload only adds the default component, so it matches the deprecated four-argument
    // form called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEnterPhoneNumberBinding>inflateInternal(inflater, R.layout.fragment_enter_phone_number, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the layout detached, so the caller is responsible for
    // attaching it to a parent.
    return ViewDataBinding.<FragmentEnterPhoneNumberBinding>inflateInternal(inflater, R.layout.fragment_enter_phone_number, null, false, component);
  }

  public static FragmentEnterPhoneNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterPhoneNumberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's result for fragment_enter_phone_number to this type.
    return (FragmentEnterPhoneNumberBinding)bind(component, view, R.layout.fragment_enter_phone_number);
  }
}
