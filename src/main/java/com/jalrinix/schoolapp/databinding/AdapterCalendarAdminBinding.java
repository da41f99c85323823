/*
 * Binds the adapter_calendar_admin row, whose LinearLayout root holds a date and a month label, an
 * EditText, a divider, and a RadioGroup with holiday and working choices. The one-argument inflate
 * forwards to the three-argument one, which inflates the row and hands it to bind. bind resolves
 * seven ids in order and builds the object only when none is null. Fields are final and set once,
 * so a holder keeps the same view references for its whole life.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterCalendarAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView circularDate;

  @NonNull
  public final View divider4;

  @NonNull
  public final EditText etCalAdmin;

  @NonNull
  public final TextView monthYear;

  @NonNull
  public final RadioButton rbHolidayCal;

  @NonNull
  public final RadioButton rbWorkingCal;

  @NonNull
  public final RadioGroup rgType;

  /**
   * Private so that instances only come from bind, where each argument was already checked for
   * null.
   */
  private AdapterCalendarAdminBinding(@NonNull LinearLayout rootView,
      @NonNull TextView circularDate, @NonNull View divider4, @NonNull EditText etCalAdmin,
      @NonNull TextView monthYear, @NonNull RadioButton rbHolidayCal,
      @NonNull RadioButton rbWorkingCal, @NonNull RadioGroup rgType) {
    this.rootView = rootView;
    this.circularDate = circularDate;
    this.divider4 = divider4;
    this.etCalAdmin = etCalAdmin;
    this.monthYear = monthYear;
    this.rbHolidayCal = rbHolidayCal;
    this.rbWorkingCal = rbWorkingCal;
    this.rgType = rgType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCalendarAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes get no parent LayoutParams during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCalendarAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated row, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.adapter_calendar_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCalendarAdminBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Seven lookups run in the listed order; if et_cal_admin and rg_type are both absent, the
    // break comes at et_cal_admin and rg_type is never checked.
    missingId: {
      id = com.jalrinix.vvrs.R.id.circular_date;
      TextView circularDate = rootView.findViewById(id);
      if (circularDate == null) {
        break missingId;
      }

      // The divider and both radio buttons use the imported R ids, while the rest use
      // com.jalrinix.vvrs ids; the layout must carry both.
      id = R.id.divider4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_cal_admin;
      EditText etCalAdmin = rootView.findViewById(id);
      if (etCalAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.month_year;
      TextView monthYear = rootView.findViewById(id);
      if (monthYear == null) {
        break missingId;
      }

      id = R.id.rb_holiday_cal;
      RadioButton rbHolidayCal = rootView.findViewById(id);
      if (rbHolidayCal == null) {
        break missingId;
      }

      id = R.id.rb_working_cal;
      RadioButton rbWorkingCal = rootView.findViewById(id);
      if (rbWorkingCal == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_type;
      RadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      // Casting requires the root view itself to be a LinearLayout, not just to contain one.
      return new AdapterCalendarAdminBinding((LinearLayout) rootView, circularDate, divider4,
          etCalAdmin, monthYear, rbHolidayCal, rbWorkingCal, rgType);
    }
    // Resolving the name throws Resources.NotFoundException instead if the id is unknown to the
    // view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
