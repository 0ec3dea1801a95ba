/*
 * Declares typed handles to the ui-container layout's form list and submit button, and the static
 * ways to obtain a binding for that layout. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_ui_container and uses the default DataBindingComponent unless one is passed.
 * bind attaches to a view that has already been inflated. The generated subclass looks the two
 * views up and hands them to the protected constructor, which stores them in the final fields.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView;
import com.torvirel.ibbtrade_pro.R;

/**
 * Data-binding base for fragment_ui_container: the form container and its submit button.
 */
public abstract class FragmentUiContainerBinding extends ViewDataBinding {
  @NonNull
  public final DynamicFormRecyclerView dynamicFormRecyclerContainer;

  @NonNull
  public final Button submitdata;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
   * already found and cast.
   */
  protected FragmentUiContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DynamicFormRecyclerView dynamicFormRecyclerContainer, Button submitdata) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicFormRecyclerContainer = dynamicFormRecyclerContainer;
    this.submitdata = submitdata;
  }

  @NonNull
  public static FragmentUiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide component registered through DataBindingUtil, which is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<FragmentUiContainerBinding>inflateInternal(inflater, R.layout.fragment_ui_container, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentUiContainerBinding>inflateInternal(inflater, R.layout.fragment_ui_container, null, false, component);
  }

  @NonNull
  public static FragmentUiContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the view through the binding registered for fragment_ui_container and casts the
    // result to this type.
    return (FragmentUiContainerBinding)bind(component, view, R.layout.fragment_ui_container);
  }
}
