/*
 * Turns the attendance report layout into typed references to its views. Either inflate overload
 * inflates R.layout.activity_attendance_report_new, optionally adds it to a parent, and hands the
 * root to bind. bind looks up each required child by id and builds the object through the private
 * constructor. It stops at the first child it cannot find and throws a NullPointerException naming
 * that id, so an instance exists only when all fourteen children, the header included, were found.
 * Every field is final and set once, so each instance holds references into exactly one inflated
 * tree.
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

public final class ActivityAttendanceReportNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind casts the given view to
   * LinearLayout before it reaches here, so a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fromDateAtt;

  @NonNull
  public final TextView fromDateTxt;

  /**
   * The header_layout child is wrapped in its own binding rather than kept as a raw view, so
   * callers reach the header's children through DashboardHeaderBinding.
   */
  @NonNull
  public final DashboardHeaderBinding headerLayout;

  /**
   * bind resolves the four spinners in the order class, month, section, student, and that order
   * decides which id the error reports when several are absent.
   */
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

  @NonNull
  public final TextView tvYearlyAttendance;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityAttendanceReportNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fromDateAtt, @NonNull TextView fromDateTxt,
      @NonNull DashboardHeaderBinding headerLayout, @NonNull Spinner spinnerClass,
      @NonNull Spinner spinnerMonth, @NonNull Spinner spinnerSection, @NonNull Spinner spinnerStudent,
      @NonNull TextView toDateAtt, @NonNull TextView toDateTxt, @NonNull TextView tvAttCalendar,
      @NonNull TextView tvAttDetail, @NonNull TextView tvMonthlyAttendance,
      @NonNull TextView tvSchoolAtt, @NonNull TextView tvYearlyAttendance) {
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
    this.tvYearlyAttendance = tvYearlyAttendance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the root's
   * layout_ attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static ActivityAttendanceReportNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceReportNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the call returning the layout's own root rather than the parent, while a
    // non-null parent still supplies LayoutParams; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_attendance_report_new, parent, false);
    // Needs a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceReportNewBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it holds the id of the first view that
    // was not found.
    int id;
    // Any break leaves this labeled block, skips the return and falls to the throw below; for
    // example, if spinner_month is absent, id still holds that id when the break runs.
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
      // The header view is passed to DashboardHeaderBinding.bind here, in the middle of the
      // lookups, so anything that call throws surfaces before the spinners and later ids are
      // checked.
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

      id = com.jalrinix.vvrs.R.id.tv_yearly_attendance;
      TextView tvYearlyAttendance = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_yearly_attendance);
      if (tvYearlyAttendance == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ActivityAttendanceReportNewBinding((LinearLayout) rootView, fromDateAtt,
          fromDateTxt, binding_headerLayout, spinnerClass, spinnerMonth, spinnerSection,
          spinnerStudent, toDateAtt, toDateTxt, tvAttCalendar, tvAttDetail, tvMonthlyAttendance,
          tvSchoolAtt, tvYearlyAttendance);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
