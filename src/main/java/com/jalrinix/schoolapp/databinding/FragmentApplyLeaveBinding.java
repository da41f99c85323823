/*
 * Wraps the fragment_apply_leave layout, whose root is a ScrollView holding three TextViews, a
 * CalendarView and an EditText, and exposes each child as a public final field. inflate builds the
 * view tree and hands its root to bind. bind looks up the five children by id in order, then
 * either builds the binding or throws a NullPointerException naming the first missing id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class FragmentApplyLeaveBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView applyLeave;

  @NonNull
  public final CalendarView cal;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final TextView toDate;

  /**
   * Private and called only from bind after all five lookups succeed, so every field is non-null.
   */
  private FragmentApplyLeaveBinding(@NonNull ScrollView rootView, @NonNull TextView applyLeave,
      @NonNull CalendarView cal, @NonNull EditText etReason, @NonNull TextView fromDate,
      @NonNull TextView toDate) {
    this.rootView = rootView;
    this.applyLeave = applyLeave;
    this.cal = cal;
    this.etReason = etReason;
    this.fromDate = fromDate;
    this.toDate = toDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplyLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the attachToParent flag alone decides attachment. Passing parent
    // still gives the root layout params from it.
    View root = inflater.inflate(R.layout.fragment_apply_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplyLeaveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves it on the view that was not
      // found. For example, if apply_leave and cal exist but et_reason does not, the message names
      // et_reason.
      id = com.jalrinix.vvrs.R.id.apply_leave;
      TextView applyLeave = (TextView) rootView.findViewById(id);
      if (applyLeave == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cal;
      CalendarView cal = (CalendarView) rootView.findViewById(id);
      if (cal == null) {
        break missingId;
      }

      // This id is taken from com.jalrinix.schoolapp.R while the others come from com.jalrinix.vvrs.R; the
      // value must still match the inflated layout's et_reason.
      id = R.id.et_reason;
      EditText etReason = (EditText) rootView.findViewById(id);
      if (etReason == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.from_date;
      TextView fromDate = (TextView) rootView.findViewById(id);
      if (fromDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.to_date;
      TextView toDate = (TextView) rootView.findViewById(id);
      if (toDate == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to ScrollView, so a root of any other
      // type throws ClassCastException.
      return new FragmentApplyLeaveBinding((ScrollView) rootView, applyLeave, cal, etReason,
          fromDate, toDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
