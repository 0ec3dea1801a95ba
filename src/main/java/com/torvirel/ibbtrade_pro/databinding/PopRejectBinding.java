/*
 * Wraps the pop_reject layout: a CardView root holding a Spinner, an ImageButton, an EditText, a
 * Button and a TextView. Each child is resolved by id in bind and exposed as a final field. Both
 * inflate overloads end in bind, so they enforce the same lookups.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torvirel.ibbtrade_pro.R;

public final class PopRejectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Spinner assignRemark;

  @NonNull
  public final ImageButton cancelDialog;

  @NonNull
  public final EditText rejectReasonText;

  @NonNull
  public final Button submitbtn;

  @NonNull
  public final TextView textView19;

  private PopRejectBinding(@NonNull CardView rootView, @NonNull Spinner assignRemark,
      @NonNull ImageButton cancelDialog, @NonNull EditText rejectReasonText,
      @NonNull Button submitbtn, @NonNull TextView textView19) {
    this.rootView = rootView;
    this.assignRemark = assignRemark;
    this.cancelDialog = cancelDialog;
    this.rejectReasonText = rejectReasonText;
    this.submitbtn = submitbtn;
    this.textView19 = textView19;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRejectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the CardView itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pop_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRejectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if reject_reason_text
    // and submitbtn are both absent, the break after reject_reason_text skips the submitbtn
    // lookup, and only reject_reason_text appears in the message.
    missingId: {
      id = R.id.assign_remark;
      Spinner assignRemark = rootView.findViewById(id);
      if (assignRemark == null) {
        break missingId;
      }

      id = R.id.cancelDialog;
      ImageButton cancelDialog = rootView.findViewById(id);
      if (cancelDialog == null) {
        break missingId;
      }

      id = R.id.reject_reason_text;
      EditText rejectReasonText = rootView.findViewById(id);
      if (rejectReasonText == null) {
        break missingId;
      }

      id = R.id.submitbtn;
      Button submitbtn = rootView.findViewById(id);
      if (submitbtn == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      // rootView must be a CardView, or this cast throws ClassCastException.
      return new PopRejectBinding((CardView) rootView, assignRemark, cancelDialog, rejectReasonText,
          submitbtn, textView19);
    }
    // id still names the failed lookup, and getResourceName turns it into readable text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
