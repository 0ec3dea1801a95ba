/*
 * Gives typed access to the app_navigation_fragment layout: a ConstraintLayout root holding the
 * FragmentContainerView appNavHost. inflate creates the tree and attaches it when asked, then bind
 * checks that the container exists before building the instance.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.torvirel.ibbtrade_pro.R;

public final class AppNavigationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.app_nav_host in bind, so it is never null once an instance exists.
   */
  @NonNull
  public final FragmentContainerView appNavHost;

  private AppNavigationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView appNavHost) {
    this.rootView = rootView;
    this.appNavHost = appNavHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppNavigationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppNavigationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only lends layout parameters. Attaching
    // happens below when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.app_navigation_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppNavigationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_nav_host;
      FragmentContainerView appNavHost = rootView.findViewById(id);
      if (appNavHost == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AppNavigationFragmentBinding((ConstraintLayout) rootView, appNavHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
