/*
 * Wraps the activity_splash layout, whose root is a RelativeLayout, and gives typed access to its
 * single versionName label. inflate builds the view tree and passes it to bind, which throws a
 * NullPointerException naming the id when the label is absent.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.font.LatoMediumText;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LatoMediumText versionName;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull LatoMediumText versionName) {
    this.rootView = rootView;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because the view is added to it by
    // hand.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only one required view, id is always R.id.versionName when the block is left early.
    missingId: {
      id = R.id.versionName;
      LatoMediumText versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, versionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
