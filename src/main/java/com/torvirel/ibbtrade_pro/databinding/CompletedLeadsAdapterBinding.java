/*
 * Binds the completed_leads_adapter layout, whose root is a CardView, by finding eighteen child
 * views and storing them as final fields. inflate builds the view tree, attaching it to a parent
 * only on request, and passes it to bind. bind checks each id in order and throws with the first
 * missing one, so an instance always has all eighteen references filled.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torvirel.ibbtrade_pro.R;

/**
 * The constructor is private, so bind is the only route to an instance. getRoot returns the
 * CardView that holds all the fields below.
 */
public final class CompletedLeadsAdapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView CarName;

  @NonNull
  public final TextView carVarient;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final Button completeReport;

  @NonNull
  public final TextView distanceCovered;

  @NonNull
  public final TextView leadId;

  @NonNull
  public final TextView mfgYear;

  @NonNull
  public final TextView modelName;

  @NonNull
  public final TextView modelYear;

  @NonNull
  public final Button moreButton;

  @NonNull
  public final TextView regNo;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  /**
   * view2 is declared only as View, so any widget carrying that id satisfies the lookup and no
   * cast can fail for it.
   */
  @NonNull
  public final View view2;

  private CompletedLeadsAdapterBinding(@NonNull CardView rootView, @NonNull TextView CarName,
      @NonNull TextView carVarient, @NonNull TextView cityName, @NonNull Button completeReport,
      @NonNull TextView distanceCovered, @NonNull TextView leadId, @NonNull TextView mfgYear,
      @NonNull TextView modelName, @NonNull TextView modelYear, @NonNull Button moreButton,
      @NonNull TextView regNo, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull View view2) {
    this.rootView = rootView;
    this.CarName = CarName;
    this.carVarient = carVarient;
    this.cityName = cityName;
    this.completeReport = completeReport;
    this.distanceCovered = distanceCovered;
    this.leadId = leadId;
    this.mfgYear = mfgYear;
    this.modelName = modelName;
    this.modelYear = modelYear;
    this.moreButton = moreButton;
    this.regNo = regNo;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletedLeadsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the card's layout params from the layout are not applied until the caller
    // places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletedLeadsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but not attachment, so layout params come from parent while the
    // view stays detached. It is then added by hand only when attachToParent is true, and parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.completed_leads_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all eighteen ids in field order, from CarName to view2. If textView15 were missing,
   * the lookups for CarName through textView14 succeed, id is left at R.id.textView15, and the
   * remaining lookups are skipped.
   */
  @NonNull
  public static CompletedLeadsAdapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // id changes before every lookup, so after a break it always names the view whose lookup
      // just failed.
      id = R.id.CarName;
      TextView CarName = rootView.findViewById(id);
      if (CarName == null) {
        break missingId;
      }

      id = R.id.car_varient;
      TextView carVarient = rootView.findViewById(id);
      if (carVarient == null) {
        break missingId;
      }

      id = R.id.cityName;
      TextView cityName = rootView.findViewById(id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.completeReport;
      Button completeReport = rootView.findViewById(id);
      if (completeReport == null) {
        break missingId;
      }

      id = R.id.distance_covered;
      TextView distanceCovered = rootView.findViewById(id);
      if (distanceCovered == null) {
        break missingId;
      }

      id = R.id.lead_id;
      TextView leadId = rootView.findViewById(id);
      if (leadId == null) {
        break missingId;
      }

      id = R.id.mfg_year;
      TextView mfgYear = rootView.findViewById(id);
      if (mfgYear == null) {
        break missingId;
      }

      id = R.id.model_name;
      TextView modelName = rootView.findViewById(id);
      if (modelName == null) {
        break missingId;
      }

      id = R.id.model_year;
      TextView modelYear = rootView.findViewById(id);
      if (modelYear == null) {
        break missingId;
      }

      id = R.id.moreButton;
      Button moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.reg_no;
      TextView regNo = rootView.findViewById(id);
      if (regNo == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // Requires the bound view to be a CardView. A different root type throws ClassCastException
      // here rather than the missing-view error.
      return new CompletedLeadsAdapterBinding((CardView) rootView, CarName, carVarient, cityName,
          completeReport, distanceCovered, leadId, mfgYear, modelName, modelYear, moreButton,
          regNo, textView13, textView14, textView15, textView16, textView17, textView18, view2);
    }
    // Reached only by a break. The resource name is looked up from the failing id so that the
    // exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
