/*
 * Gives typed, non-null access to the four child views of the adapter_leave_date layout: two
 * CheckBoxes and two TextViews under a LinearLayout root. Callers either use an inflate method,
 * which creates the layout and hands it to bind, or pass a view inflated elsewhere straight to
 * bind. bind looks each child up by id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterLeaveDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbLeaveHalfDay;

  @NonNull
  public final CheckBox cbLeaveOd;

  @NonNull
  public final TextView tvLeaveDate;

  @NonNull
  public final TextView tvLeaveSerial;

  private AdapterLeaveDateBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbLeaveHalfDay, @NonNull CheckBox cbLeaveOd, @NonNull TextView tvLeaveDate,
      @NonNull TextView tvLeaveSerial) {
    this.rootView = rootView;
    this.cbLeaveHalfDay = cbLeaveHalfDay;
    this.cbLeaveOd = cbLeaveOd;
    this.tvLeaveDate = tvLeaveDate;
    this.tvLeaveSerial = tvLeaveSerial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLeaveDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached anywhere and the layout params written on
    // its XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLeaveDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the inflater returns the layout's
    // own root rather than parent, which is what bind needs; parent still supplies layout params.
    // If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.adapter_leave_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLeaveDateBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it is reported if that view is missing.
    int id;
    // Each lookup sets id before searching, so a break out of this labelled block leaves id naming
    // the first missing view; later lookups are skipped.
    missingId: {
      id = com.jalrinix.vvrs.R.id.cb_leave_half_day;
      CheckBox cbLeaveHalfDay = rootView.findViewById(id);
      if (cbLeaveHalfDay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cb_leave_od;
      CheckBox cbLeaveOd = rootView.findViewById(id);
      if (cbLeaveOd == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_leave_date;
      TextView tvLeaveDate = rootView.findViewById(id);
      if (tvLeaveDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_leave_serial;
      TextView tvLeaveSerial = rootView.findViewById(id);
      if (tvLeaveSerial == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new AdapterLeaveDateBinding((LinearLayout) rootView, cbLeaveHalfDay, cbLeaveOd,
          tvLeaveDate, tvLeaveSerial);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
