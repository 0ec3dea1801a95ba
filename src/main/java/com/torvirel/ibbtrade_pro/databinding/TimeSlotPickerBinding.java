/*
 * Holds the time_slot_picker layout: a RelativeLayout root with eleven views found by id, namely
 * nine TextViews, a LinearLayout and a plain View. bind resolves them in a fixed order and fails
 * on the first missing id. inflate builds the view tree and passes its root to bind, so callers
 * get either a complete holder or an exception.
 */
package com.torvirel.ibbtrade_pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvirel.ibbtrade_pro.R;

public final class TimeSlotPickerBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the eleven view fields were all found by searching under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTimeSlot;

  @NonNull
  public final TextView displayDate;

  @NonNull
  public final TextView displayTimeSlot;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView selectTimeSlot;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView time10To12;

  @NonNull
  public final TextView time12To2;

  @NonNull
  public final TextView time2To4;

  @NonNull
  public final TextView time4To6;

  @NonNull
  public final View view3;

  private TimeSlotPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelTimeSlot, @NonNull TextView displayDate,
      @NonNull TextView displayTimeSlot, @NonNull LinearLayout linearLayout,
      @NonNull TextView selectTimeSlot, @NonNull TextView textView24, @NonNull TextView time10To12,
      @NonNull TextView time12To2, @NonNull TextView time2To4, @NonNull TextView time4To6,
      @NonNull View view3) {
    this.rootView = rootView;
    this.cancelTimeSlot = cancelTimeSlot;
    this.displayDate = displayDate;
    this.displayTimeSlot = displayTimeSlot;
    this.linearLayout = linearLayout;
    this.selectTimeSlot = selectTimeSlot;
    this.textView24 = textView24;
    this.time10To12 = time10To12;
    this.time12To2 = time12To2;
    this.time2To4 = time2To4;
    this.time4To6 = time4To6;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSlotPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSlotPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the RelativeLayout root, then adds it by hand; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.time_slot_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSlotPickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each break leaves id set to the view that was not found. For example, if time_12_to_2 and
    // view3 are both missing, the search ends at time_12_to_2, view3 is never looked up, and only
    // time_12_to_2 is reported.
    missingId: {
      id = R.id.cancel_time_slot;
      TextView cancelTimeSlot = rootView.findViewById(id);
      if (cancelTimeSlot == null) {
        break missingId;
      }

      id = R.id.display_date;
      TextView displayDate = rootView.findViewById(id);
      if (displayDate == null) {
        break missingId;
      }

      id = R.id.display_time_slot;
      TextView displayTimeSlot = rootView.findViewById(id);
      if (displayTimeSlot == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // Declared as LinearLayout, so a different view class under this id fails here with
      // ClassCastException, not with the missing-view message.
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.select_time_slot;
      TextView selectTimeSlot = rootView.findViewById(id);
      if (selectTimeSlot == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.time_10_to_12;
      TextView time10To12 = rootView.findViewById(id);
      if (time10To12 == null) {
        break missingId;
      }

      id = R.id.time_12_to_2;
      TextView time12To2 = rootView.findViewById(id);
      if (time12To2 == null) {
        break missingId;
      }

      id = R.id.time_2_to_4;
      TextView time2To4 = rootView.findViewById(id);
      if (time2To4 == null) {
        break missingId;
      }

      id = R.id.time_4_to_6;
      TextView time4To6 = rootView.findViewById(id);
      if (time4To6 == null) {
        break missingId;
      }

      id = R.id.view3;
      // Typed as plain View, so any view class with this id is accepted.
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // All eleven lookups succeeded; rootView must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new TimeSlotPickerBinding((RelativeLayout) rootView, cancelTimeSlot, displayDate,
          displayTimeSlot, linearLayout, selectTimeSlot, textView24, time10To12, time12To2,
          time2To4, time4To6, view3);
    }
    // getResourceName turns the failed id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
