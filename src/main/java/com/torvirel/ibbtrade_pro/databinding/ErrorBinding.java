/*
 * Binds the error layout, a RelativeLayout root with two text views named Message and ok_error.
 * inflate creates the tree, optionally adds it to a parent, and passes it to bind, which finds
 * both views or throws with the missing id.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvirel.ibbtrade_pro.R;

public final class ErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Message;

  @NonNull
  public final TextView okError;

  private ErrorBinding(@NonNull RelativeLayout rootView, @NonNull TextView Message,
      @NonNull TextView okError) {
    this.rootView = rootView;
    this.Message = Message;
    this.okError = okError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.Message;
      TextView Message = rootView.findViewById(id);
      if (Message == null) {
        break missingId;
      }

      id = R.id.ok_error;
      TextView okError = rootView.findViewById(id);
      if (okError == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new ErrorBinding((RelativeLayout) rootView, Message, okError);
    }
    // Reached after a break, with id set to Message or ok_error, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
