/*
 * Binds the assigned_leads_dialog layout: a LinearLayout root holding call, follow-up and reject
 * buttons and an executive info section with name and number labels. inflate builds the tree and
 * delegates to bind. bind looks up all six views by id in a fixed order and throws on the first
 * one that is absent. This class attaches no listeners; callers wire behaviour through the public
 * fields.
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

public final class AssignedLeadsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callButton;

  @NonNull
  public final LinearLayout executiveInfoLayout;

  @NonNull
  public final Button followUpButton;

  @NonNull
  public final Button rejectButton;

  @NonNull
  public final TextView salesExeNameTextView;

  @NonNull
  public final TextView salesExeNumberTextview;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private AssignedLeadsDialogBinding(@NonNull LinearLayout rootView, @NonNull Button callButton,
      @NonNull LinearLayout executiveInfoLayout, @NonNull Button followUpButton,
      @NonNull Button rejectButton, @NonNull TextView salesExeNameTextView,
      @NonNull TextView salesExeNumberTextview) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.executiveInfoLayout = executiveInfoLayout;
    this.followUpButton = followUpButton;
    this.rejectButton = rejectButton;
    this.salesExeNameTextView = salesExeNameTextView;
    this.salesExeNumberTextview = salesExeNumberTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignedLeadsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignedLeadsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.assigned_leads_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignedLeadsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. If followUpButton is absent, the first two lookups succeed and
    // id is R.id.followUpButton when the block exits.
    missingId: {
      id = R.id.callButton;
      Button callButton = rootView.findViewById(id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.executive_info_layout;
      LinearLayout executiveInfoLayout = rootView.findViewById(id);
      if (executiveInfoLayout == null) {
        break missingId;
      }

      id = R.id.followUpButton;
      Button followUpButton = rootView.findViewById(id);
      if (followUpButton == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      Button rejectButton = rootView.findViewById(id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.sales_exe_name_textView;
      TextView salesExeNameTextView = rootView.findViewById(id);
      if (salesExeNameTextView == null) {
        break missingId;
      }

      id = R.id.sales_exe_number_textview;
      TextView salesExeNumberTextview = rootView.findViewById(id);
      if (salesExeNumberTextview == null) {
        break missingId;
      }

      // All six views exist at this point. The root cast requires the layout root to be a
      // LinearLayout.
      return new AssignedLeadsDialogBinding((LinearLayout) rootView, callButton,
          executiveInfoLayout, followUpButton, rejectButton, salesExeNameTextView,
          salesExeNumberTextview);
    }
    // The resource name goes into the message so the failure names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
