/*
 * Wraps the aws_imageview layout and holds its root ConstraintLayout, add-image text, image and
 * progress bar as typed fields. inflate builds the view tree and hands it to bind, which looks up
 * each required child by ID and throws if one is absent.
 */
package com.zenrevia.s3imageuploadercomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrevia.s3imageuploadercomponent.R;

public final class AwsImageviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  private AwsImageviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addImage,
      @NonNull ImageView image, @NonNull ConstraintLayout parentLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.image = image;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwsImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwsImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind sees the layout's own root. Attaching is then done by
    // hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.aws_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwsImageviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each failed lookup breaks out with id still holding that view's ID, which the code after
      // the block turns into a resource name for the exception.
      id = R.id.add_image;
      TextView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root itself is used as parentLayout, so the layout's root must be a ConstraintLayout
      // or the cast fails.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new AwsImageviewBinding((ConstraintLayout) rootView, addImage, image, parentLayout,
          progressBar);
    }
    // Reached only by a break; the message names the first missing view, for example the image
    // view if the layout lacks it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
