/*
 * Declares the typed view references of the drawer_layout layout on top of the data binding base
 * class. It also offers static inflate and bind entry points that pass either the default binding
 * component or a caller-supplied one to ViewDataBinding. The fields are filled by a subclass
 * through the protected constructor, so this class only fixes their names and types.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;
import com.torvirel.ibbtrade_pro.R;

/**
 * This class is abstract, so an instance is always a subclass object obtained through inflate or
 * bind. All twelve view fields are final and set once in the constructor.
 */
public abstract class DrawerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityContent;

  @NonNull
  public final Button filter;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final Button search;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final Button searchClearButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final Button share;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView versionName;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The remaining
   * arguments are the views the subclass has already found, given in the same order as the fields.
   */
  protected DrawerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityContent, Button filter, NavigationView navView, Button search,
      ImageButton searchButton, Button searchClearButton, EditText searchEditText,
      ConstraintLayout searchLayout, Button share, Toolbar toolbar, TextView toolbarTitle,
      TextView versionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityContent = activityContent;
    this.filter = filter;
    this.navView = navView;
    this.search = search;
    this.searchButton = searchButton;
    this.searchClearButton = searchClearButton;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.share = share;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.versionName = versionName;
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component from DataBindingUtil, so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the parentless variant below, and both name
    // R.layout.drawer_layout. The data binding library therefore picks the binding class for that
    // layout id.
    return ViewDataBinding.<DrawerLayoutBinding>inflateInternal(inflater, R.layout.drawer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the result is detached and gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DrawerLayoutBinding>inflateInternal(inflater, R.layout.drawer_layout, null, false, component);
  }

  @NonNull
  public static DrawerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that was inflated from drawer_layout. The cast holds because the
    // library returns the binding registered for that layout id.
    return (DrawerLayoutBinding)bind(component, view, R.layout.drawer_layout);
  }
}
