/*
 * Binds the activity_admin_face_attendance_report layout, giving typed access to a header, a
 * RecyclerView and seven TextViews under a LinearLayout root. inflate builds the tree and passes
 * its root to bind. bind looks up each view by id, wraps the header through
 * DashboardHeaderBinding.bind, and constructs the instance only when all nine lookups succeed.
 * Otherwise it throws a NullPointerException naming the first absent id, so a layout that drops or
 * renames one of these views fails on its first bind.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAdminFaceAttendanceReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBarAccount;

  @NonNull
  public final RecyclerView recFaceReportAdmin;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvFromDateTxt;

  @NonNull
  public final TextView tvMonthlyReport;

  @NonNull
  public final TextView tvSingleDayReport;

  @NonNull
  public final TextView tvToDate;

  @NonNull
  public final TextView tvToDateTxt;

  @NonNull
  public final TextView tvTotalReport;

  private ActivityAdminFaceAttendanceReportBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBarAccount, @NonNull RecyclerView recFaceReportAdmin,
      @NonNull TextView tvFromDate, @NonNull TextView tvFromDateTxt,
      @NonNull TextView tvMonthlyReport, @NonNull TextView tvSingleDayReport,
      @NonNull TextView tvToDate, @NonNull TextView tvToDateTxt, @NonNull TextView tvTotalReport) {
    this.rootView = rootView;
    this.appBarAccount = appBarAccount;
    this.recFaceReportAdmin = recFaceReportAdmin;
    this.tvFromDate = tvFromDate;
    this.tvFromDateTxt = tvFromDateTxt;
    this.tvMonthlyReport = tvMonthlyReport;
    this.tvSingleDayReport = tvSingleDayReport;
    this.tvToDate = tvToDate;
    this.tvToDateTxt = tvToDateTxt;
    this.tvTotalReport = tvTotalReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminFaceAttendanceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminFaceAttendanceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root that bind needs; the optional
    // parent still lets it build matching layout params.
    View root = inflater.inflate(R.layout.activity_admin_face_attendance_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminFaceAttendanceReportBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error path can report which view was absent.
    int id;
    missingId: {
      id = R.id.app_bar_account;
      View appBarAccount = rootView.findViewById(id);
      if (appBarAccount == null) {
        break missingId;
      }
      // Reached only when the header view exists; lookups inside the header are left to
      // DashboardHeaderBinding.bind.
      DashboardHeaderBinding binding_appBarAccount = DashboardHeaderBinding.bind(appBarAccount);

      // Ids here are mixed: some come from com.jalrinix.vvrs.R and some from com.jalrinix.schoolapp.R,
      // such as the two *_txt views. Each must match an id present in this layout.
      id = com.jalrinix.vvrs.R.id.rec_face_report_admin;
      RecyclerView recFaceReportAdmin = rootView.findViewById(id);
      if (recFaceReportAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_from_date;
      TextView tvFromDate = rootView.findViewById(id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tv_from_date_txt;
      TextView tvFromDateTxt = rootView.findViewById(id);
      if (tvFromDateTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_monthly_report;
      TextView tvMonthlyReport = rootView.findViewById(id);
      if (tvMonthlyReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_single_day_report;
      TextView tvSingleDayReport = rootView.findViewById(id);
      if (tvSingleDayReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_to_date;
      TextView tvToDate = rootView.findViewById(id);
      if (tvToDate == null) {
        break missingId;
      }

      id = R.id.tv_to_date_txt;
      TextView tvToDateTxt = rootView.findViewById(id);
      if (tvToDateTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_total_report;
      TextView tvTotalReport = rootView.findViewById(id);
      if (tvTotalReport == null) {
        break missingId;
      }

      // All nine references are non-null here; the root must be a LinearLayout, or the cast throws
      // a ClassCastException.
      return new ActivityAdminFaceAttendanceReportBinding((LinearLayout) rootView,
          binding_appBarAccount, recFaceReportAdmin, tvFromDate, tvFromDateTxt, tvMonthlyReport,
          tvSingleDayReport, tvToDate, tvToDateTxt, tvTotalReport);
    }
    // Example: if tv_to_date is found but tv_to_date_txt is not, id still holds the id of
    // tv_to_date_txt and the message ends with its resource name. A null result for an earlier
    // view stops bind before later views are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
