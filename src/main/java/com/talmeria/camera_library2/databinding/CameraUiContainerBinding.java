/*
 * Gives typed access to the views of the camera_ui_container layout, together with static
 * factories that inflate that layout or bind an existing view tree. Subclasses look the views up
 * and pass each one, already cast, to the protected constructor, which stores it in a public final
 * field. Every inflate and bind variant without a component argument reads
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated counterpart or straight to
 * ViewDataBinding. Those calls use R.layout.camera_ui_container, and the concrete object returned
 * comes from the data binding library's mapping for that layout id.
 */
package com.talmeria.camera_library2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmeria.camera_library2.R;

public abstract class CameraUiContainerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonBokeh;

  @NonNull
  public final ImageButton buttonFlash;

  @NonNull
  public final ImageButton buttonFlashAuto;

  @NonNull
  public final ImageButton buttonFlashOff;

  @NonNull
  public final ImageButton buttonFlashOn;

  @NonNull
  public final ImageButton buttonGrid;

  @NonNull
  public final ImageButton buttonHdr;

  @NonNull
  public final ImageButton buttonTimer;

  @NonNull
  public final ImageButton buttonTimer10;

  @NonNull
  public final ImageButton buttonTimer3;

  @NonNull
  public final ImageButton buttonTimerOff;

  @NonNull
  public final ImageButton cameraCaptureButton;

  @NonNull
  public final ImageButton cameraSwitchButton;

  @NonNull
  public final ConstraintLayout cameraUiContainer;

  /**
   * Nullable because the two implementations of this layout disagree:
   * CameraUiContainerBindingLandImpl passes a view for this slot, while
   * CameraUiContainerBindingImpl passes null, so callers must null-check it before use.
   */
  @Nullable
  public final View captureImageDivider;

  @NonNull
  public final View gridHorizontal1;

  @NonNull
  public final View gridHorizontal2;

  @NonNull
  public final View gridVertical1;

  @NonNull
  public final View gridVertical2;

  @NonNull
  public final Group groupGridLines;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final LinearLayout layoutFlashOptions;

  @NonNull
  public final LinearLayout layoutTimerOptions;

  @NonNull
  public final ImageButton photoViewButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageButton sampleImageButton;

  @NonNull
  public final ImageView stencilImageView;

  @NonNull
  public final TextView stencilTextView;

  @NonNull
  public final TextView textCountDown;

  /**
   * Nullable for the opposite reason to captureImageDivider: CameraUiContainerBindingImpl supplies
   * a view here, while CameraUiContainerBindingLandImpl passes null.
   */
  @Nullable
  public final View viewBg2;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Parameter order is fixed, and each subclass passes its cast views positionally in exactly this
   * order. A reordering here must be matched in both implementations, or views will land in the
   * wrong fields or fail their casts. _localFieldCount is forwarded to ViewDataBinding, and both
   * shown subclasses pass 0.
   */
  protected CameraUiContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonBokeh, ImageButton buttonFlash, ImageButton buttonFlashAuto,
      ImageButton buttonFlashOff, ImageButton buttonFlashOn, ImageButton buttonGrid,
      ImageButton buttonHdr, ImageButton buttonTimer, ImageButton buttonTimer10,
      ImageButton buttonTimer3, ImageButton buttonTimerOff, ImageButton cameraCaptureButton,
      ImageButton cameraSwitchButton, ConstraintLayout cameraUiContainer, View captureImageDivider,
      View gridHorizontal1, View gridHorizontal2, View gridVertical1, View gridVertical2,
      Group groupGridLines, TextView infoTextView, LinearLayout layoutFlashOptions,
      LinearLayout layoutTimerOptions, ImageButton photoViewButton, ProgressBar progressBar,
      LinearLayout progressLayout, TextView progressText, ImageButton sampleImageButton,
      ImageView stencilImageView, TextView stencilTextView, TextView textCountDown, View viewBg2,
      PreviewView viewFinder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBokeh = buttonBokeh;
    this.buttonFlash = buttonFlash;
    this.buttonFlashAuto = buttonFlashAuto;
    this.buttonFlashOff = buttonFlashOff;
    this.buttonFlashOn = buttonFlashOn;
    this.buttonGrid = buttonGrid;
    this.buttonHdr = buttonHdr;
    this.buttonTimer = buttonTimer;
    this.buttonTimer10 = buttonTimer10;
    this.buttonTimer3 = buttonTimer3;
    this.buttonTimerOff = buttonTimerOff;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraSwitchButton = cameraSwitchButton;
    this.cameraUiContainer = cameraUiContainer;
    this.captureImageDivider = captureImageDivider;
    this.gridHorizontal1 = gridHorizontal1;
    this.gridHorizontal2 = gridHorizontal2;
    this.gridVertical1 = gridVertical1;
    this.gridVertical2 = gridVertical2;
    this.groupGridLines = groupGridLines;
    this.infoTextView = infoTextView;
    this.layoutFlashOptions = layoutFlashOptions;
    this.layoutTimerOptions = layoutTimerOptions;
    this.photoViewButton = photoViewButton;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.sampleImageButton = sampleImageButton;
    this.stencilImageView = stencilImageView;
    this.stencilTextView = stencilTextView;
    this.textCountDown = textCountDown;
    this.viewBg2 = viewBg2;
    this.viewFinder = viewFinder;
  }

  /**
   * Inflates with the default binding component. With attachToRoot false, root only supplies
   * layout parameters and the returned view tree is not added to it.
   */
  @NonNull
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so whatever inflateInternal returns for camera_ui_container is typed
    // as this class through the explicit type argument.
    return ViewDataBinding.<CameraUiContainerBinding>inflateInternal(inflater, R.layout.camera_ui_container, root, attachToRoot, component);
  }

  @NonNull
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent at all, so the root view's layout_ attributes are not resolved
    // against a container until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attaching, which matches the one-argument inflate
    // above.
    return ViewDataBinding.<CameraUiContainerBinding>inflateInternal(inflater, R.layout.camera_ui_container, null, false, component);
  }

  @NonNull
  public static CameraUiContainerBinding bind(@NonNull View view) {
    // The view is expected to be the root of a camera_ui_container hierarchy that was not already
    // bound.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CameraUiContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns a general ViewDataBinding, which is cast here. That cast holds
    // only because the layout id passed is this layout's own.
    return (CameraUiContainerBinding)bind(component, view, R.layout.camera_ui_container);
  }
}
