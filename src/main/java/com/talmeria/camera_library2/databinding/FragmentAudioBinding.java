/*
 * Gives typed access to the seven id-bearing views of the fragment_audio layout, plus one bindable
 * AudioFragment variable. A subclass supplies the views through the protected constructor and
 * implements setFragment, while getFragment reads the stored value back. The static inflate and
 * bind overloads resolve the default component and delegate to ViewDataBinding with
 * R.layout.fragment_audio, in the same pattern as the camera binding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmeria.camera_library2.R;
import com.talmeria.camera_library2.audiocapture.ui.AudioFragment;

public abstract class FragmentAudioBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton fabRecordAudio;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView textCountDown;

  @NonNull
  public final ImageView textHeader;

  @NonNull
  public final View viewBottom;

  /**
   * Holds whatever setFragment last stored. It is null until then, and getFragment returns it
   * unchanged.
   */
  @Bindable
  protected AudioFragment mFragment;

  /**
   * Views must be passed in this parameter order, and each one is kept in a final field for the
   * life of the binding. The layout's root is not among them, so it has no public field here.
   */
  protected FragmentAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton fabRecordAudio, ProgressBar progressBar, LinearLayout progressLayout,
      TextView progressText, TextView textCountDown, ImageView textHeader, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabRecordAudio = fabRecordAudio;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.textCountDown = textCountDown;
    this.textHeader = textHeader;
    this.viewBottom = viewBottom;
  }

  /**
   * Each implementation decides whether storing the fragment also schedules a rebind.
   */
  public abstract void setFragment(@Nullable AudioFragment fragment);

  @Nullable
  public AudioFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal uses the fixed fragment_audio id, so the result is typed as this class.
    return ViewDataBinding.<FragmentAudioBinding>inflateInternal(inflater, R.layout.fragment_audio, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent without attaching, so layout parameters on the root are not
    // resolved against a container.
    return ViewDataBinding.<FragmentAudioBinding>inflateInternal(inflater, R.layout.fragment_audio, null, false, component);
  }

  @NonNull
  public static FragmentAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id being fragment_audio. The view should be that layout's
    // root.
    return (FragmentAudioBinding)bind(component, view, R.layout.fragment_audio);
  }
}
