/*
 * Holds typed references to the filter popup layout's CardView root and its four child views, so
 * callers can reach them without looking them up again. Both inflate overloads build the layout
 * from R.layout.filter_popup and pass its root to bind. bind resolves each child by id and calls
 * the private constructor. bind can also be called directly on a view that was inflated elsewhere.
 * The instance keeps only the views found at bind time.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.font.LatoBoldText;

public final class FilterPopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LatoBoldText applyFilter;

  @NonNull
  public final LatoBoldText clearAll;

  @NonNull
  public final TextView editTextFromDate;

  @NonNull
  public final TextView editTextToDate;

  private FilterPopupBinding(@NonNull CardView rootView, @NonNull LatoBoldText applyFilter,
      @NonNull LatoBoldText clearAll, @NonNull TextView editTextFromDate,
      @NonNull TextView editTextToDate) {
    this.rootView = rootView;
    this.applyFilter = applyFilter;
    this.clearAll = clearAll;
    this.editTextFromDate = editTextFromDate;
    this.editTextToDate = editTextToDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the returned view is the layout's
    // own root rather than the parent. Attaching is done separately below, which means a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.filter_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the absent view's id.
    // The return inside the block runs only when all four lookups succeed.
    missingId: {
      id = R.id.apply_filter;
      LatoBoldText applyFilter = rootView.findViewById(id);
      if (applyFilter == null) {
        break missingId;
      }

      id = R.id.clear_all;
      LatoBoldText clearAll = rootView.findViewById(id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.editTextFromDate;
      TextView editTextFromDate = rootView.findViewById(id);
      if (editTextFromDate == null) {
        break missingId;
      }

      id = R.id.editTextToDate;
      TextView editTextToDate = rootView.findViewById(id);
      if (editTextToDate == null) {
        break missingId;
      }

      // The cast requires the passed root to be the layout's CardView; any other view type throws
      // ClassCastException here.
      return new FilterPopupBinding((CardView) rootView, applyFilter, clearAll, editTextFromDate,
          editTextToDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
