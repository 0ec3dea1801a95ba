/*
 * Holds typed references to the LinearLayout root of the fragment_blank_new layout and its fifteen
 * children. Fourteen are TextViews, made of seven named views, each paired with a matching _tick
 * view, and the fifteenth is the submitAll Button. Both inflate overloads create the layout and
 * hand its root to bind. bind looks up every child by id and passes them to the private
 * constructor. The resulting instance is fixed: its fields are final and are never looked up
 * again.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvirel.ibbtrade_pro.R;

public final class FragmentBlankNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView document;

  /**
   * The tick view has its own id and field, separate from the document view, and the same holds
   * for each of the other six pairs.
   */
  @NonNull
  public final TextView documentTick;

  @NonNull
  public final TextView exterior;

  @NonNull
  public final TextView exteriorTick;

  @NonNull
  public final TextView interior;

  @NonNull
  public final TextView interiorTick;

  @NonNull
  public final Button submitAll;

  @NonNull
  public final TextView testDrive;

  @NonNull
  public final TextView testDriveTick;

  @NonNull
  public final TextView underBody;

  @NonNull
  public final TextView underBodyTick;

  @NonNull
  public final TextView underTheHood;

  @NonNull
  public final TextView underTheHoodTick;

  @NonNull
  public final TextView vechiclefeature;

  @NonNull
  public final TextView vechiclefeatureTick;

  /**
   * Private, so instances come only from bind, which checks that every argument was found before
   * calling this.
   */
  private FragmentBlankNewBinding(@NonNull LinearLayout rootView, @NonNull TextView document,
      @NonNull TextView documentTick, @NonNull TextView exterior, @NonNull TextView exteriorTick,
      @NonNull TextView interior, @NonNull TextView interiorTick, @NonNull Button submitAll,
      @NonNull TextView testDrive, @NonNull TextView testDriveTick, @NonNull TextView underBody,
      @NonNull TextView underBodyTick, @NonNull TextView underTheHood,
      @NonNull TextView underTheHoodTick, @NonNull TextView vechiclefeature,
      @NonNull TextView vechiclefeatureTick) {
    this.rootView = rootView;
    this.document = document;
    this.documentTick = documentTick;
    this.exterior = exterior;
    this.exteriorTick = exteriorTick;
    this.interior = interior;
    this.interiorTick = interiorTick;
    this.submitAll = submitAll;
    this.testDrive = testDrive;
    this.testDriveTick = testDriveTick;
    this.underBody = underBody;
    this.underBodyTick = underBodyTick;
    this.underTheHood = underTheHood;
    this.underTheHoodTick = underTheHoodTick;
    this.vechiclefeature = vechiclefeature;
    this.vechiclefeatureTick = vechiclefeatureTick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlankNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlankNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's LinearLayout as the returned view,
    // which bind then casts.
    View root = inflater.inflate(R.layout.fragment_blank_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlankNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the same order as the constructor parameters, and the first absent id ends
    // the search. If several views are missing, the exception names only the earliest one. For
    // example, if both exterior and under_body are absent, the message names exterior, because its
    // lookup comes third and under_body's comes tenth.
    missingId: {
      id = R.id.document;
      TextView document = rootView.findViewById(id);
      if (document == null) {
        break missingId;
      }

      id = R.id.document_tick;
      TextView documentTick = rootView.findViewById(id);
      if (documentTick == null) {
        break missingId;
      }

      id = R.id.exterior;
      TextView exterior = rootView.findViewById(id);
      if (exterior == null) {
        break missingId;
      }

      id = R.id.exterior_tick;
      TextView exteriorTick = rootView.findViewById(id);
      if (exteriorTick == null) {
        break missingId;
      }

      id = R.id.interior;
      TextView interior = rootView.findViewById(id);
      if (interior == null) {
        break missingId;
      }

      id = R.id.interior_tick;
      TextView interiorTick = rootView.findViewById(id);
      if (interiorTick == null) {
        break missingId;
      }

      id = R.id.submitAll;
      // This is the only lookup that expects a Button rather than a TextView. findViewById's
      // generic result is cast on assignment, so a view of another type under this id throws
      // ClassCastException.
      Button submitAll = rootView.findViewById(id);
      if (submitAll == null) {
        break missingId;
      }

      id = R.id.testDrive;
      TextView testDrive = rootView.findViewById(id);
      if (testDrive == null) {
        break missingId;
      }

      id = R.id.testDrive_tick;
      TextView testDriveTick = rootView.findViewById(id);
      if (testDriveTick == null) {
        break missingId;
      }

      id = R.id.under_body;
      TextView underBody = rootView.findViewById(id);
      if (underBody == null) {
        break missingId;
      }

      id = R.id.under_body_tick;
      TextView underBodyTick = rootView.findViewById(id);
      if (underBodyTick == null) {
        break missingId;
      }

      id = R.id.under_the_hood;
      TextView underTheHood = rootView.findViewById(id);
      if (underTheHood == null) {
        break missingId;
      }

      id = R.id.under_the_hood_tick;
      TextView underTheHoodTick = rootView.findViewById(id);
      if (underTheHoodTick == null) {
        break missingId;
      }

      id = R.id.vechiclefeature;
      TextView vechiclefeature = rootView.findViewById(id);
      if (vechiclefeature == null) {
        break missingId;
      }

      id = R.id.vechiclefeature_tick;
      TextView vechiclefeatureTick = rootView.findViewById(id);
      if (vechiclefeatureTick == null) {
        break missingId;
      }

      // Casting to LinearLayout means bind must receive the layout's top view itself, not a
      // descendant or a wrapper around it.
      return new FragmentBlankNewBinding((LinearLayout) rootView, document, documentTick, exterior,
          exteriorTick, interior, interiorTick, submitAll, testDrive, testDriveTick, underBody,
          underBodyTick, underTheHood, underTheHoodTick, vechiclefeature, vechiclefeatureTick);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
