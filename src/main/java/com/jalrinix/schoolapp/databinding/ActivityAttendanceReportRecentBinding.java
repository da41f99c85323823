/*
 * Holds typed references to the views of the recent attendance report layout, resolved once when
 * the object is built. The inflate overloads inflate R.layout.activity_attendance_report_recent,
 * add it to a parent only on request, and pass the root to bind. bind checks fifteen children in a
 * fixed order, header included, and returns a new instance only if every one is present. Otherwise
 * it throws a NullPointerException carrying the resource name of the first one missing. The fields
 * are final and public, so callers read the views directly and the binding never changes after
 * construction.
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

public final class ActivityAttendanceReportRecentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to LinearLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fromDateAtt;

  @NonNull
  public final TextView fromDateTxt;

  /**
   * Not a plain view but a nested binding built from the header_layout child, giving access to the
   * header's own children.
   */
  @NonNull
  public final DashboardHeaderBinding headerLayout;

  @NonNull
  public final Spinner spinnerClass;

  @NonNull
  public final Spinner spinnerMonth;

  @NonNull
  public final Spinner spinnerSection;

  @NonNull
  public final Spinner spinnerStudent;

  @NonNull
  public final TextView toDateAtt;

  @NonNull
  public final TextView toDateTxt;

  @NonNull
  public final TextView tvAttCalendar;

  @NonNull
  public final TextView tvAttDetail;

  @NonNull
  public final TextView tvMonthlyAttendance;

  @NonNull
  public final TextView tvSchoolAtt;

  /**
   * Present in this layout but not in the other student attendance layout, and looked up second to
   * last, just before tvYearlyAttendance.
   */
  @NonNull
  public final TextView tvTotalAttendanceReport;

  @NonNull
  public final TextView tvYearlyAttendance;

  /**
   * Private: bind is the only path in, and it passes arguments that have each been null-checked.
   */
  private ActivityAttendanceReportRecentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fromDateAtt, @NonNull TextView fromDateTxt,
      @NonNull DashboardHeaderBinding headerLayout, @NonNull Spinner spinnerClass,
      @NonNull Spinner spinnerMonth, @NonNull Spinner spinnerSection, @NonNull Spinner spinnerStudent,
      @NonNull TextView toDateAtt, @NonNull TextView toDateTxt, @NonNull TextView tvAttCalendar,
      @NonNull TextView tvAttDetail, @NonNull TextView tvMonthlyAttendance,
      @NonNull TextView tvSchoolAtt, @NonNull TextView tvTotalAttendanceReport,
      @NonNull TextView tvYearlyAttendance) {
    this.rootView = rootView;
    this.fromDateAtt = fromDateAtt;
    this.fromDateTxt = fromDateTxt;
    this.headerLayout = headerLayout;
    this.spinnerClass = spinnerClass;
    this.spinnerMonth = spinnerMonth;
    this.spinnerSection = spinnerSection;
    this.spinnerStudent = spinnerStudent;
    this.toDateAtt = toDateAtt;
    this.toDateTxt = toDateTxt;
    this.tvAttCalendar = tvAttCalendar;
    this.tvAttDetail = tvAttDetail;
    this.tvMonthlyAttendance = tvMonthlyAttendance;
    this.tvSchoolAtt = tvSchoolAtt;
    this.tvTotalAttendanceReport = tvTotalAttendanceReport;
    this.tvYearlyAttendance = tvYearlyAttendance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving the caller to place the root, for example
   * through setContentView.
   */
  @NonNull
  public static ActivityAttendanceReportRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceReportRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; a non-null parent is
    // still used to build the root's LayoutParams before any manual addView.
    View root = inflater.inflate(R.layout.activity_attendance_report_recent, parent, false);
    // A true flag with a null parent fails on addView, so callers must pass a parent whenever they
    // ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceReportRecentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; it is set before each findViewById call so that a break
    // leaves it pointing at the view that was missing.
    int id;
    // Each break jumps past the return to the error path after the block; for example, a layout
    // lacking tv_total_attendance_report breaks there with id still set to that id, and the
    // message names it.
    missingId: {
      id = com.jalrinix.vvrs.R.id.from_date_att;
      TextView fromDateAtt = rootView.findViewById(com.jalrinix.vvrs.R.id.from_date_att);
      if (fromDateAtt == null) {
        break missingId;
      }

      id = R.id.from_date_txt;
      TextView fromDateTxt = rootView.findViewById(R.id.from_date_txt);
      if (fromDateTxt == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = rootView.findViewById(R.id.header_layout);
      if (headerLayout == null) {
        break missingId;
      }
      // The header's binding is created as soon as its view is found, before the spinners, so its
      // own checks run ahead of the remaining lookups.
      DashboardHeaderBinding binding_headerLayout = DashboardHeaderBinding.bind(headerLayout);

      id = com.jalrinix.vvrs.R.id.spinner_class;
      Spinner spinnerClass = rootView.findViewById(com.jalrinix.vvrs.R.id.spinner_class);
      if (spinnerClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_month;
      Spinner spinnerMonth = rootView.findViewById(com.jalrinix.vvrs.R.id.spinner_month);
      if (spinnerMonth == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_section;
      Spinner spinnerSection = rootView.findViewById(com.jalrinix.vvrs.R.id.spinner_section);
      if (spinnerSection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_student;
      Spinner spinnerStudent = rootView.findViewById(com.jalrinix.vvrs.R.id.spinner_student);
      if (spinnerStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.to_date_att;
      TextView toDateAtt = rootView.findViewById(com.jalrinix.vvrs.R.id.to_date_att);
      if (toDateAtt == null) {
        break missingId;
      }

      id = R.id.to_date_txt;
      TextView toDateTxt = rootView.findViewById(R.id.to_date_txt);
      if (toDateTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_att_calendar;
      TextView tvAttCalendar = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_att_calendar);
      if (tvAttCalendar == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_att_detail;
      TextView tvAttDetail = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_att_detail);
      if (tvAttDetail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_monthly_attendance;
      TextView tvMonthlyAttendance = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_monthly_attendance);
      if (tvMonthlyAttendance == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_school_att;
      TextView tvSchoolAtt = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_school_att);
      if (tvSchoolAtt == null) {
        break missingId;
      }

      // Checked in the same way as the other children, so this view is required and its absence
      // aborts binding.
      id = com.jalrinix.vvrs.R.id.tv_total_attendance_report;
      TextView tvTotalAttendanceReport = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_total_attendance_report);
      if (tvTotalAttendanceReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_yearly_attendance;
      TextView tvYearlyAttendance = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_yearly_attendance);
      if (tvYearlyAttendance == null) {
        break missingId;
      }

      // Only reached after all fifteen lookups succeeded, so no constructor argument is null.
      return new ActivityAttendanceReportRecentBinding((LinearLayout) rootView, fromDateAtt,
          fromDateTxt, binding_headerLayout, spinnerClass, spinnerMonth, spinnerSection,
          spinnerStudent, toDateAtt, toDateTxt, tvAttCalendar, tvAttDetail, tvMonthlyAttendance,
          tvSchoolAtt, tvTotalAttendanceReport, tvYearlyAttendance);
    }
    // Converts the numeric id recorded at the failing step into a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
