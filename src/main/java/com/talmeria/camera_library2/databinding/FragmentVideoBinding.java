/*
 * Abstract binding for fragment_video that gives typed access to its record button, countdown
 * text, camera preview and bottom view. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with this layout id, and bind casts whatever the lookup for that
 * id returns. Overloads without a component use DataBindingUtil's default one.
 */
package com.talmeria.camera_library2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmeria.camera_library2.R;

/**
 * Binding for fragment_video (VideoFragment's layout); it carries no variables.
 */
public abstract class FragmentVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton fabRecordVideo;

  @NonNull
  public final TextView textCountDown;

  /**
   * A CameraX PreviewView, the surface on which the camera preview is shown.
   */
  @NonNull
  public final PreviewView viewFinder;

  @NonNull
  public final View viewBottom;

  protected FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton fabRecordVideo, TextView textCountDown, PreviewView viewFinder, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabRecordVideo = fabRecordVideo;
    this.textCountDown = textCountDown;
    this.viewFinder = viewFinder;
    this.viewBottom = viewBottom;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from fragment_video; the mapper's tag check
    // rejects other tags.
    return (FragmentVideoBinding)bind(component, view, R.layout.fragment_video);
  }
}
