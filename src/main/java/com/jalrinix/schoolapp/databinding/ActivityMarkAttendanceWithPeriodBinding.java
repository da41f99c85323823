/*
 * Binds the views of the activity_mark_attendance_with_period layout to typed fields: a header
 * binding, calendar, class spinner, period spinner, four sec TextViews, a grid and a proceed
 * button. inflate loads the layout and calls bind, which finds each required child in order and
 * builds the binding through the private constructor. The first child that cannot be found ends
 * bind with a NullPointerException naming its resource. No state is kept beyond these references.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityMarkAttendanceWithPeriodBinding implements ViewBinding {
  /**
   * Private and handed out by getRoot; bind casts the given view to RelativeLayout before storing
   * it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the app_bar child in its own binding, so the header's views are read through this field
   * and not from the root.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final CalendarView cal;

  @NonNull
  public final Spinner classSpinner;

  @NonNull
  public final TextView date;

  @NonNull
  public final RecyclerView grid;

  @NonNull
  public final TextView proceedButton;

  @NonNull
  public final TextView sec0;

  @NonNull
  public final TextView sec1;

  @NonNull
  public final TextView sec2;

  @NonNull
  public final TextView sec3;

  @NonNull
  public final LinearLayout sectionHost;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final Spinner spinnerPeriod;

  private ActivityMarkAttendanceWithPeriodBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull CalendarView cal,
      @NonNull Spinner classSpinner, @NonNull TextView date, @NonNull RecyclerView grid,
      @NonNull TextView proceedButton, @NonNull TextView sec0, @NonNull TextView sec1,
      @NonNull TextView sec2, @NonNull TextView sec3, @NonNull LinearLayout sectionHost,
      @NonNull TextView sectionText, @NonNull Spinner spinnerPeriod) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cal = cal;
    this.classSpinner = classSpinner;
    this.date = date;
    this.grid = grid;
    this.proceedButton = proceedButton;
    this.sec0 = sec0;
    this.sec1 = sec1;
    this.sec2 = sec2;
    this.sec3 = sec3;
    this.sectionHost = sectionHost;
    this.sectionText = sectionText;
    this.spinnerPeriod = spinnerPeriod;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarkAttendanceWithPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached, with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarkAttendanceWithPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind expects, and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_mark_attendance_with_period, parent, false);
    // With true and a null parent, addView throws NullPointerException, so this path needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarkAttendanceWithPeriodBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // A break out of this block skips the constructor call and reaches the error path with id set
    // to the failed lookup.
    missingId: {
      // id is updated before every lookup so that the error path can report which view was absent.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header is bound only after its view was found, so a missing app_bar is reported here
      // and not inside DashboardHeaderBinding.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.cal;
      CalendarView cal = rootView.findViewById(id);
      if (cal == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.class_spinner;
      Spinner classSpinner = rootView.findViewById(id);
      if (classSpinner == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.grid;
      RecyclerView grid = rootView.findViewById(id);
      if (grid == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.proceed_button;
      TextView proceedButton = rootView.findViewById(id);
      if (proceedButton == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sec_0;
      TextView sec0 = rootView.findViewById(id);
      if (sec0 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sec_1;
      TextView sec1 = rootView.findViewById(id);
      if (sec1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sec_2;
      TextView sec2 = rootView.findViewById(id);
      if (sec2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sec_3;
      TextView sec3 = rootView.findViewById(id);
      if (sec3 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.section_host;
      LinearLayout sectionHost = rootView.findViewById(id);
      if (sectionHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.section_text;
      TextView sectionText = rootView.findViewById(id);
      if (sectionText == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_period;
      Spinner spinnerPeriod = rootView.findViewById(id);
      if (spinnerPeriod == null) {
        break missingId;
      }

      // ClassCastException follows if the bound root is not a RelativeLayout.
      return new ActivityMarkAttendanceWithPeriodBinding((RelativeLayout) rootView, binding_appBar,
          cal, classSpinner, date, grid, proceedButton, sec0, sec1, sec2, sec3, sectionHost,
          sectionText, spinnerPeriod);
    }
    // Example: if spinner_period is the only absent view, every earlier lookup succeeds, id ends
    // at spinner_period, and the message ends with ":id/spinner_period".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
