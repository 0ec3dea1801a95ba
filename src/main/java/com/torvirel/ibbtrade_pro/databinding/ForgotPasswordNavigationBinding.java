/*
 * Exposes the forgot-password navigation layout through the data binding library, with a single
 * field for its fragment container. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.forgot_password_navigation. Each bind overload ends in the library's bind with
 * that same layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The object that comes back is a library-created instance
 * for that layout, and this abstract type only declares its fields and entry points.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.torvirel.ibbtrade_pro.R;

public abstract class ForgotPasswordNavigationBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentNav;

  /**
   * The first three arguments go unchanged to ViewDataBinding, and fragmentNav is stored as
   * received, so whatever creates the subclass decides which view it is.
   */
  protected ForgotPasswordNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentNav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentNav = fragmentNav;
  }

  @NonNull
  public static ForgotPasswordNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ForgotPasswordNavigationBinding>inflateInternal(inflater, R.layout.forgot_password_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static ForgotPasswordNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForgotPasswordNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates the layout detached, so the caller must add the returned
    // root to a parent itself.
    return ViewDataBinding.<ForgotPasswordNavigationBinding>inflateInternal(inflater, R.layout.forgot_password_navigation, null, false, component);
  }

  public static ForgotPasswordNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForgotPasswordNavigationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's general binding result to this type for the
    // forgot_password_navigation layout.
    return (ForgotPasswordNavigationBinding)bind(component, view, R.layout.forgot_password_navigation);
  }
}
