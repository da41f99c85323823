/*
 * Binds the newer teacher attendance report selector layout to typed fields: a header binding, two
 * Spinners and ten TextViews, including leave detail and total report entries. Callers inflate
 * through either overload, both of which end in bind. bind walks a fixed list of IDs, stops at the
 * first one that is absent, and throws with that ID's resource name. Otherwise it returns an
 * instance whose final fields are all non-null for its lifetime.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityTeacherAttendanceReportSelectorNewBinding implements ViewBinding {
  /**
   * The cast in bind requires this layout's root to be a LinearLayout, otherwise construction
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fromDateAttTeacher;

  @NonNull
  public final TextView fromDateTxtTeacher;

  @NonNull
  public final DashboardHeaderBinding headerLayout;

  @NonNull
  public final Spinner spinnerMonthTeacher;

  @NonNull
  public final Spinner spinnerTeacherList;

  @NonNull
  public final TextView toDateAttTeacher;

  @NonNull
  public final TextView toDateTxtTeacher;

  @NonNull
  public final TextView tvAttCalendarTeacher;

  @NonNull
  public final TextView tvAttDetailTeacher;

  @NonNull
  public final TextView tvLeaveDetailTeacher;

  @NonNull
  public final TextView tvMonthlyTeacher;

  @NonNull
  public final TextView tvTotalAttReportTeacher;

  @NonNull
  public final TextView tvYearlyTeacher;

  /**
   * Only bind calls this constructor. With thirteen same-typed neighbours, argument order in bind
   * is the only thing pairing each view with its field.
   */
  private ActivityTeacherAttendanceReportSelectorNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fromDateAttTeacher, @NonNull TextView fromDateTxtTeacher,
      @NonNull DashboardHeaderBinding headerLayout, @NonNull Spinner spinnerMonthTeacher,
      @NonNull Spinner spinnerTeacherList, @NonNull TextView toDateAttTeacher,
      @NonNull TextView toDateTxtTeacher, @NonNull TextView tvAttCalendarTeacher,
      @NonNull TextView tvAttDetailTeacher, @NonNull TextView tvLeaveDetailTeacher,
      @NonNull TextView tvMonthlyTeacher, @NonNull TextView tvTotalAttReportTeacher,
      @NonNull TextView tvYearlyTeacher) {
    this.rootView = rootView;
    this.fromDateAttTeacher = fromDateAttTeacher;
    this.fromDateTxtTeacher = fromDateTxtTeacher;
    this.headerLayout = headerLayout;
    this.spinnerMonthTeacher = spinnerMonthTeacher;
    this.spinnerTeacherList = spinnerTeacherList;
    this.toDateAttTeacher = toDateAttTeacher;
    this.toDateTxtTeacher = toDateTxtTeacher;
    this.tvAttCalendarTeacher = tvAttCalendarTeacher;
    this.tvAttDetailTeacher = tvAttDetailTeacher;
    this.tvLeaveDetailTeacher = tvLeaveDetailTeacher;
    this.tvMonthlyTeacher = tvMonthlyTeacher;
    this.tvTotalAttReportTeacher = tvTotalAttReportTeacher;
    this.tvYearlyTeacher = tvYearlyTeacher;
  }

  /**
   * Returns the root view as a LinearLayout for direct use in setContentView or when adding it to
   * a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the caller decides where the root goes.
   */
  @NonNull
  public static ActivityTeacherAttendanceReportSelectorNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherAttendanceReportSelectorNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater never attaches. The parent, when present, supplies
    // only layout params.
    View root = inflater.inflate(R.layout.activity_teacher_attendance_report_selector_new, parent, false);
    // Adding here instead of in inflate keeps the later bind call the same in both paths.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherAttendanceReportSelectorNewBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID so that, after any break, the error names the failing view.
    int id;
    // Lookups run in a fixed order, and the first null ends the block. A layout missing several
    // views reports only the earliest.
    missingId: {
      // Mixes IDs from com.jalrinix.vvrs.R and the imported R; each must resolve to the ID used in
      // this layout.
      id = com.jalrinix.vvrs.R.id.from_date_att_teacher;
      TextView fromDateAttTeacher = rootView.findViewById(id);
      if (fromDateAttTeacher == null) {
        break missingId;
      }

      id = R.id.from_date_txt_teacher;
      TextView fromDateTxtTeacher = rootView.findViewById(id);
      if (fromDateTxtTeacher == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header is exposed as a nested DashboardHeaderBinding, so its inner views are reached
      // through headerLayout.
      DashboardHeaderBinding binding_headerLayout = DashboardHeaderBinding.bind(headerLayout);

      id = com.jalrinix.vvrs.R.id.spinner_month_teacher;
      Spinner spinnerMonthTeacher = rootView.findViewById(id);
      if (spinnerMonthTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_teacher_list;
      Spinner spinnerTeacherList = rootView.findViewById(id);
      if (spinnerTeacherList == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.to_date_att_teacher;
      TextView toDateAttTeacher = rootView.findViewById(id);
      if (toDateAttTeacher == null) {
        break missingId;
      }

      id = R.id.to_date_txt_teacher;
      TextView toDateTxtTeacher = rootView.findViewById(id);
      if (toDateTxtTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_att_calendar_teacher;
      TextView tvAttCalendarTeacher = rootView.findViewById(id);
      if (tvAttCalendarTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_att_detail_teacher;
      TextView tvAttDetailTeacher = rootView.findViewById(id);
      if (tvAttDetailTeacher == null) {
        break missingId;
      }

      // Like every lookup here, tv_leave_detail_teacher is required. Removing it from the layout
      // makes bind throw instead of leaving the field null.
      id = com.jalrinix.vvrs.R.id.tv_leave_detail_teacher;
      TextView tvLeaveDetailTeacher = rootView.findViewById(id);
      if (tvLeaveDetailTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_monthly_teacher;
      TextView tvMonthlyTeacher = rootView.findViewById(id);
      if (tvMonthlyTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_total_att_report_teacher;
      TextView tvTotalAttReportTeacher = rootView.findViewById(id);
      if (tvTotalAttReportTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_yearly_teacher;
      TextView tvYearlyTeacher = rootView.findViewById(id);
      if (tvYearlyTeacher == null) {
        break missingId;
      }

      // This line is reached only after all thirteen views are found. Here rootView is cast to the
      // LinearLayout this class stores.
      return new ActivityTeacherAttendanceReportSelectorNewBinding((LinearLayout) rootView,
          fromDateAttTeacher, fromDateTxtTeacher, binding_headerLayout, spinnerMonthTeacher,
          spinnerTeacherList, toDateAttTeacher, toDateTxtTeacher, tvAttCalendarTeacher,
          tvAttDetailTeacher, tvLeaveDetailTeacher, tvMonthlyTeacher, tvTotalAttReportTeacher,
          tvYearlyTeacher);
    }
    // For example, if tv_total_att_report_teacher is the first missing view, id holds its value
    // and the message reads "Missing required view with ID: " followed by its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
