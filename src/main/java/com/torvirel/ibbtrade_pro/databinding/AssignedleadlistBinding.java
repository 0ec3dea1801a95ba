/*
 * Gives typed access to the views of the assignedleadlist layout so callers can reach its children
 * without looking them up themselves. Both inflate forms turn the layout resource into a view tree
 * and pass its root to bind. bind finds each required child by id and either builds the binding or
 * throws as soon as one is absent. A built binding's references never change afterwards, and
 * getRoot returns the LinearLayout that contains them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torvirel.ibbtrade_pro.R;

/**
 * Instances come only from bind, since the constructor is private. Every view field is therefore
 * non-null, because bind never reaches the constructor while a lookup has failed.
 */
public final class AssignedleadlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView assignedLeadListView;

  @NonNull
  public final ConstraintLayout bucketList;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView followup;

  @NonNull
  public final TextView noDataMessage;

  @NonNull
  public final TextView notContacted;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final Button searchClearButton;

  @NonNull
  public final TextView searchCloseBtn;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView todaysValuation;

  private AssignedleadlistBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView assignedLeadListView, @NonNull ConstraintLayout bucketList,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView followup,
      @NonNull TextView noDataMessage, @NonNull TextView notContacted,
      @NonNull ImageButton searchButton, @NonNull Button searchClearButton,
      @NonNull TextView searchCloseBtn, @NonNull FrameLayout searchContainer,
      @NonNull EditText searchEditText, @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView todaysValuation) {
    this.rootView = rootView;
    this.assignedLeadListView = assignedLeadListView;
    this.bucketList = bucketList;
    this.constraintLayout = constraintLayout;
    this.followup = followup;
    this.noDataMessage = noDataMessage;
    this.notContacted = notContacted;
    this.searchButton = searchButton;
    this.searchClearButton = searchClearButton;
    this.searchCloseBtn = searchCloseBtn;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.shimmerViewContainer = shimmerViewContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.todaysValuation = todaysValuation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root gets no layout params from a container and is not attached
   * anywhere, so the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static AssignedleadlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignedleadlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, so the inflater uses parent only to build the
    // root's layout params. The addView below does the actual attaching, which means parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.assignedleadlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view still throws even though the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Looks up the fourteen child views in field order, and the first one that findViewById cannot
   * find ends the search. For example, if bucket_list is absent, id still holds R.id.bucket_list
   * when the block is left, so the thrown message names that view.
   */
  @NonNull
  public static AssignedleadlistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is set before each lookup, not after it, because the code after the block relies on id
      // naming the view whose lookup just failed.
      id = R.id.assignedLead_ListView;
      RecyclerView assignedLeadListView = rootView.findViewById(id);
      if (assignedLeadListView == null) {
        break missingId;
      }

      id = R.id.bucket_list;
      ConstraintLayout bucketList = rootView.findViewById(id);
      if (bucketList == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.followup;
      TextView followup = rootView.findViewById(id);
      if (followup == null) {
        break missingId;
      }

      id = R.id.no_data_message;
      TextView noDataMessage = rootView.findViewById(id);
      if (noDataMessage == null) {
        break missingId;
      }

      id = R.id.not_contacted;
      TextView notContacted = rootView.findViewById(id);
      if (notContacted == null) {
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

      id = R.id.search_close_btn;
      TextView searchCloseBtn = rootView.findViewById(id);
      if (searchCloseBtn == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_editText;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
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

      id = R.id.todays_valuation;
      TextView todaysValuation = rootView.findViewById(id);
      if (todaysValuation == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout. Any other root type fails
      // here with a ClassCastException instead of the missing-view error.
      return new AssignedleadlistBinding((LinearLayout) rootView, assignedLeadListView, bucketList,
          constraintLayout, followup, noDataMessage, notContacted, searchButton, searchClearButton,
          searchCloseBtn, searchContainer, searchEditText, shimmerViewContainer, swipeRefreshLayout,
          todaysValuation);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, ending in something like id/todays_valuation, so the message can be
    // read by a person.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
