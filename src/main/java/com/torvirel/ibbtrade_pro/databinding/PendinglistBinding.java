/*
 * Holds the pendinglist layout's LinearLayout root, its RecyclerView and its SwipeRefreshLayout,
 * which bind finds by id. inflate builds the layout and delegates to bind.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torvirel.ibbtrade_pro.R;

public final class PendinglistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pendingLeadListView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private PendinglistBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pendingLeadListView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.pendingLeadListView = pendingLeadListView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendinglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pendinglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendinglistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // The RecyclerView is checked before the SwipeRefreshLayout, so when both are missing only
    // pending_Lead_ListView is named in the exception.
    missingId: {
      id = R.id.pending_Lead_ListView;
      RecyclerView pendingLeadListView = rootView.findViewById(id);
      if (pendingLeadListView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PendinglistBinding((LinearLayout) rootView, pendingLeadListView,
          swipeRefreshLayout);
    }
    // id still holds the resource id of the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
