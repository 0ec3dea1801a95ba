/*
 * Binds the completed_lead_listing layout by collecting eight child views under a LinearLayout
 * root into final fields. inflate creates the view tree and may attach it to a parent, then passes
 * it to bind, which either builds the binding or throws with the name of the first view it could
 * not find.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torvirel.ibbtrade_pro.R;

/**
 * The constructor is private, so bind is the only way in. bind guarantees every field below refers
 * to a view that was actually found under the root.
 */
public final class CompletedLeadListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView assignedLeadListView;

  @NonNull
  public final EditText completedLeadsSearchEditText;

  @NonNull
  public final TextView noDataMessage;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final Button searchClearButton;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private CompletedLeadListingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView assignedLeadListView,
      @NonNull EditText completedLeadsSearchEditText, @NonNull TextView noDataMessage,
      @NonNull ImageButton searchButton, @NonNull Button searchClearButton,
      @NonNull FrameLayout searchContainer, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.assignedLeadListView = assignedLeadListView;
    this.completedLeadsSearchEditText = completedLeadsSearchEditText;
    this.noDataMessage = noDataMessage;
    this.searchButton = searchButton;
    this.searchClearButton = searchClearButton;
    this.searchContainer = searchContainer;
    this.shimmerViewContainer = shimmerViewContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletedLeadListingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletedLeadListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only supplies the layout params. The explicit
    // addView below attaches the view, and it would fail if parent were null while attachToParent
    // is true.
    View root = inflater.inflate(R.layout.completed_lead_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eight ids in field order. If, say, completed_leads_search_edit_text is missing, the
   * search stops at the second lookup with id left on that resource, and the later lookups are
   * never tried.
   */
  @NonNull
  public static CompletedLeadListingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.assignedLead_ListView;
      RecyclerView assignedLeadListView = rootView.findViewById(id);
      if (assignedLeadListView == null) {
        break missingId;
      }

      // Assigning id before findViewById is what lets the code after the block report exactly this
      // view if it is missing.
      id = R.id.completed_leads_search_edit_text;
      EditText completedLeadsSearchEditText = rootView.findViewById(id);
      if (completedLeadsSearchEditText == null) {
        break missingId;
      }

      id = R.id.no_data_message;
      TextView noDataMessage = rootView.findViewById(id);
      if (noDataMessage == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_clear_button;
      Button searchClearButton = rootView.findViewById(id);
      if (searchClearButton == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Succeeds only when the root passed in is a LinearLayout. A view of another class fails
      // with a ClassCastException, even when every child was found.
      return new CompletedLeadListingBinding((LinearLayout) rootView, assignedLeadListView,
          completedLeadsSearchEditText, noDataMessage, searchButton, searchClearButton,
          searchContainer, shimmerViewContainer, swipeRefreshLayout);
    }
    // Converts the failing id into its full resource name so the exception states which view the
    // layout lacks. This code runs only after a break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
