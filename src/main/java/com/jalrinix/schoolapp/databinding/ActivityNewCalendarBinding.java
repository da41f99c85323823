/*
 * Holds direct references to the six views of the activity_new_calendar layout that this binding
 * exposes, together with the layout's root. inflate builds the tree and passes the root to bind.
 * bind finds each view by ID in order and stops at the first absent one, throwing a
 * NullPointerException that names it. When all six are present, bind hands them to the private
 * constructor.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.widget.MovableFloatingActionButton;

public final class ActivityNewCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom floating button type that bind casts the found view to, so any other class at this ID
   * throws ClassCastException.
   */
  @NonNull
  public final MovableFloatingActionButton MFABCalReport;

  @NonNull
  public final ProgressBar progressBarCalAdmin;

  @NonNull
  public final RecyclerView rvCalendarAdmin;

  @NonNull
  public final Spinner spinnerMonthAdmin;

  @NonNull
  public final Spinner spinnerSessionYear;

  @NonNull
  public final TextView tvAdminCalSave;

  /**
   * Only bind calls this, after all its null checks, so every field is non-null. The two Spinner
   * parameters share a type, so swapping them at the call would compile unnoticed.
   */
  private ActivityNewCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull MovableFloatingActionButton MFABCalReport,
      @NonNull ProgressBar progressBarCalAdmin, @NonNull RecyclerView rvCalendarAdmin,
      @NonNull Spinner spinnerMonthAdmin, @NonNull Spinner spinnerSessionYear,
      @NonNull TextView tvAdminCalSave) {
    this.rootView = rootView;
    this.MFABCalReport = MFABCalReport;
    this.progressBarCalAdmin = progressBarCalAdmin;
    this.rvCalendarAdmin = rvCalendarAdmin;
    this.spinnerMonthAdmin = spinnerMonthAdmin;
    this.spinnerSessionYear = spinnerSessionYear;
    this.tvAdminCalSave = tvAdminCalSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below. attachToParent true with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_new_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error path, where id still holds the ID of the failed
    // lookup.
    missingId: {
      id = com.jalrinix.vvrs.R.id.MFAB_cal_report;
      MovableFloatingActionButton MFABCalReport = (MovableFloatingActionButton) rootView.findViewById(id);
      if (MFABCalReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.progressBar_cal_admin;
      ProgressBar progressBarCalAdmin = (ProgressBar) rootView.findViewById(id);
      if (progressBarCalAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rv_calendar_admin;
      RecyclerView rvCalendarAdmin = (RecyclerView) rootView.findViewById(id);
      if (rvCalendarAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_month_admin;
      Spinner spinnerMonthAdmin = (Spinner) rootView.findViewById(id);
      if (spinnerMonthAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_session_year;
      Spinner spinnerSessionYear = (Spinner) rootView.findViewById(id);
      if (spinnerSessionYear == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_admin_cal_save;
      TextView tvAdminCalSave = (TextView) rootView.findViewById(id);
      if (tvAdminCalSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast throws ClassCastException otherwise, after all
      // children were already found.
      return new ActivityNewCalendarBinding((LinearLayout) rootView, MFABCalReport,
          progressBarCalAdmin, rvCalendarAdmin, spinnerMonthAdmin, spinnerSessionYear,
          tvAdminCalSave);
    }
    // Converts the failed ID to its resource name for the exception. For example, when only the
    // spinner_session_year view is missing, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
