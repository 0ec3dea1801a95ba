/*
 * Holds direct references to the views of the activity_main layout: four panels with their count
 * labels, a direct valuation panel, an image and a version label. inflate creates the view tree
 * and hands it to bind. bind looks up each required view by id and either returns a filled
 * instance or throws, naming the first id it could not find. Callers then use the public final
 * fields and getRoot instead of repeating lookups.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvirel.ibbtrade_pro.R;
import com.torvirel.ibbtrade_pro.font.LatoMediumText;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind requires the root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout assignedLeads;

  @NonNull
  public final TextView assignedLeadsCount;

  @NonNull
  public final RelativeLayout completedLeads;

  @NonNull
  public final TextView completedLeadsCount;

  @NonNull
  public final RelativeLayout directValuation;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView liveLeadsCount;

  @NonNull
  public final RelativeLayout liveOpenLeads;

  @NonNull
  public final RelativeLayout pendingLeads;

  @NonNull
  public final TextView pendingLeadsCount;

  @NonNull
  public final LatoMediumText versionName;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout assignedLeads, @NonNull TextView assignedLeadsCount,
      @NonNull RelativeLayout completedLeads, @NonNull TextView completedLeadsCount,
      @NonNull RelativeLayout directValuation, @NonNull ImageView imageView2,
      @NonNull TextView liveLeadsCount, @NonNull RelativeLayout liveOpenLeads,
      @NonNull RelativeLayout pendingLeads, @NonNull TextView pendingLeadsCount,
      @NonNull LatoMediumText versionName) {
    this.rootView = rootView;
    this.assignedLeads = assignedLeads;
    this.assignedLeadsCount = assignedLeadsCount;
    this.completedLeads = completedLeads;
    this.completedLeadsCount = completedLeadsCount;
    this.directValuation = directValuation;
    this.imageView2 = imageView2;
    this.liveLeadsCount = liveLeadsCount;
    this.liveOpenLeads = liveOpenLeads;
    this.pendingLeads = pendingLeads;
    this.pendingLeadsCount = pendingLeadsCount;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that has no parent; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters, then adds the view by hand only when asked. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block runs the lookups in a fixed order, and each failure breaks out with id
    // still holding the id that failed. For example, a missing versionName after ten successful
    // lookups leaves id equal to R.id.versionName.
    missingId: {
      id = R.id.assigned_leads;
      RelativeLayout assignedLeads = rootView.findViewById(id);
      if (assignedLeads == null) {
        break missingId;
      }

      id = R.id.assigned_leads_count;
      TextView assignedLeadsCount = rootView.findViewById(id);
      if (assignedLeadsCount == null) {
        break missingId;
      }

      id = R.id.completed_leads;
      RelativeLayout completedLeads = rootView.findViewById(id);
      if (completedLeads == null) {
        break missingId;
      }

      id = R.id.completed_leads_count;
      TextView completedLeadsCount = rootView.findViewById(id);
      if (completedLeadsCount == null) {
        break missingId;
      }

      id = R.id.direct_valuation;
      RelativeLayout directValuation = rootView.findViewById(id);
      if (directValuation == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.live_leads_count;
      TextView liveLeadsCount = rootView.findViewById(id);
      if (liveLeadsCount == null) {
        break missingId;
      }

      id = R.id.live_open_leads;
      RelativeLayout liveOpenLeads = rootView.findViewById(id);
      if (liveOpenLeads == null) {
        break missingId;
      }

      id = R.id.pending_leads;
      RelativeLayout pendingLeads = rootView.findViewById(id);
      if (pendingLeads == null) {
        break missingId;
      }

      id = R.id.pending_leads_count;
      TextView pendingLeadsCount = rootView.findViewById(id);
      if (pendingLeadsCount == null) {
        break missingId;
      }

      id = R.id.versionName;
      LatoMediumText versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, assignedLeads, assignedLeadsCount,
          completedLeads, completedLeadsCount, directValuation, imageView2, liveLeadsCount,
          liveOpenLeads, pendingLeads, pendingLeadsCount, versionName);
    }
    // Turns the numeric id into its resource name so the exception message names the view.
    // getResourceName itself throws if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
