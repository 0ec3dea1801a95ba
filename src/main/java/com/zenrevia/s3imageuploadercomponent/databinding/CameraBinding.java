/*
 * Wraps the camera layout and exposes a picture-type label and the camera and gallery choice
 * containers under a LinearLayout root. inflate passes the new view to bind, which checks that
 * each required child exists and throws naming the first missing one.
 */
package com.zenrevia.s3imageuploadercomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrevia.s3imageuploadercomponent.R;

public final class CameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pictureType;

  @NonNull
  public final LinearLayout selectCamera;

  @NonNull
  public final LinearLayout selectGallery;

  private CameraBinding(@NonNull LinearLayout rootView, @NonNull TextView pictureType,
      @NonNull LinearLayout selectCamera, @NonNull LinearLayout selectGallery) {
    this.rootView = rootView;
    this.pictureType = pictureType;
    this.selectCamera = selectCamera;
    this.selectGallery = selectGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the view is added to parent by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // IDs are checked in the order pictureType, select_camera, select_gallery, so only the first
      // absent one is reported.
      id = R.id.pictureType;
      TextView pictureType = rootView.findViewById(id);
      if (pictureType == null) {
        break missingId;
      }

      id = R.id.select_camera;
      LinearLayout selectCamera = rootView.findViewById(id);
      if (selectCamera == null) {
        break missingId;
      }

      id = R.id.select_gallery;
      LinearLayout selectGallery = rootView.findViewById(id);
      if (selectGallery == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here.
      return new CameraBinding((LinearLayout) rootView, pictureType, selectCamera, selectGallery);
    }
    // id still holds the last looked-up ID, which is the missing one, and it is turned into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
