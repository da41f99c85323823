/*
 * Resolves the views of the unified attendance report layout into a single object of typed, final
 * references. inflate creates R.layout.activity_attendance_report_unified without attaching it,
 * adds it to the given parent when asked, and passes the root to bind. bind first wraps the
 * app_bar child in a DashboardHeaderBinding, then finds the teacher date views, four month or
 * teacher spinners and seven report text views. The first lookup that returns null ends the
 * search, and the method throws a NullPointerException naming that id, so a returned binding
 * always has all sixteen children present. Nothing is reassigned after the private constructor
 * runs.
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

public final class ActivityAttendanceReportUnifiedBinding implements ViewBinding {
  /**
   * Root for getRoot; produced by casting the view given to bind, so the layout's root element has
   * to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The app_bar child wrapped in its own binding; its view is looked up first, so its binding is
   * built before any other child is checked.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  /**
   * Teacher-specific date views, found by the _teacher ids rather than the plain from_date ids.
   */
  @NonNull
  public final TextView fromDateAttTeacher;

  @NonNull
  public final TextView fromDateTxtTeacher;

  /**
   * Four spinners, resolved in the order leave month, monthly month, teacher, teacher month; that
   * order fixes which id the error names when more than one is absent.
   */
  @NonNull
  public final Spinner spinnerLeaveReportMonth;

  @NonNull
  public final Spinner spinnerMonthlyReportMonth;

  @NonNull
  public final Spinner spinnerTeacherReport;

  @NonNull
  public final Spinner spinnerTeacherReportMonth;

  @NonNull
  public final TextView toDateAttTeacher;

  @NonNull
  public final TextView toDateTxtTeacher;

  /**
   * Seven report text views follow; bind checks them in the same alphabetical order as the fields,
   * ending with tv_teacher_wise_report.
   */
  @NonNull
  public final TextView tvDateSingleDayReport;

  @NonNull
  public final TextView tvDateWiseReport;

  @NonNull
  public final TextView tvFaceAttLogDay;

  @NonNull
  public final TextView tvLeaveReport;

  @NonNull
  public final TextView tvMonthlyReportView;

  @NonNull
  public final TextView tvSingleDayReportView;

  @NonNull
  public final TextView tvTeacherWiseReport;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private ActivityAttendanceReportUnifiedBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull TextView fromDateAttTeacher,
      @NonNull TextView fromDateTxtTeacher, @NonNull Spinner spinnerLeaveReportMonth,
      @NonNull Spinner spinnerMonthlyReportMonth, @NonNull Spinner spinnerTeacherReport,
      @NonNull Spinner spinnerTeacherReportMonth, @NonNull TextView toDateAttTeacher,
      @NonNull TextView toDateTxtTeacher, @NonNull TextView tvDateSingleDayReport,
      @NonNull TextView tvDateWiseReport, @NonNull TextView tvFaceAttLogDay,
      @NonNull TextView tvLeaveReport, @NonNull TextView tvMonthlyReportView,
      @NonNull TextView tvSingleDayReportView, @NonNull TextView tvTeacherWiseReport) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fromDateAttTeacher = fromDateAttTeacher;
    this.fromDateTxtTeacher = fromDateTxtTeacher;
    this.spinnerLeaveReportMonth = spinnerLeaveReportMonth;
    this.spinnerMonthlyReportMonth = spinnerMonthlyReportMonth;
    this.spinnerTeacherReport = spinnerTeacherReport;
    this.spinnerTeacherReportMonth = spinnerTeacherReportMonth;
    this.toDateAttTeacher = toDateAttTeacher;
    this.toDateTxtTeacher = toDateTxtTeacher;
    this.tvDateSingleDayReport = tvDateSingleDayReport;
    this.tvDateWiseReport = tvDateWiseReport;
    this.tvFaceAttLogDay = tvFaceAttLogDay;
    this.tvLeaveReport = tvLeaveReport;
    this.tvMonthlyReportView = tvMonthlyReportView;
    this.tvSingleDayReportView = tvSingleDayReportView;
    this.tvTeacherWiseReport = tvTeacherWiseReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation: with no parent the inflater cannot build LayoutParams, so the root's
   * layout_ attributes take effect only once it is added to a container.
   */
  @NonNull
  public static ActivityAttendanceReportUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceReportUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root, not the parent; a non-null
    // parent still supplies LayoutParams, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.activity_attendance_report_unified, parent, false);
    // A null parent with attachToParent true fails here, since addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceReportUnifiedBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that, after a break, it still names the view that was
    // not found.
    int id;
    // Labeled block: every break jumps past the return to the throw that follows; for instance, a
    // missing spinner_teacher_report breaks with id already set to that id.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }
      // Built immediately after app_bar is found, so anything DashboardHeaderBinding.bind throws
      // comes before any of the remaining lookups.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.from_date_att_teacher;
      TextView fromDateAttTeacher = rootView.findViewById(com.jalrinix.vvrs.R.id.from_date_att_teacher);
      if (fromDateAttTeacher == null) {
        break missingId;
      }

      // Unlike its neighbours, this lookup, like to_date_txt_teacher, uses the id from this app's
      // own R class.
      id = R.id.from_date_txt_teacher;
      TextView fromDateTxtTeacher = rootView.findViewById(R.id.from_date_txt_teacher);
      if (fromDateTxtTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_leave_report_month;
      Spinner spinnerLeaveReportMonth = rootView.findViewById(com.jalrinix.vvrs.R.id.spinner_leave_report_month);
      if (spinnerLeaveReportMonth == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_monthly_report_month;
      Spinner spinnerMonthlyReportMonth = rootView.findViewById(com.jalrinix.vvrs.R.id.spinner_monthly_report_month);
      if (spinnerMonthlyReportMonth == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_teacher_report;
      Spinner spinnerTeacherReport = rootView.findViewById(com.jalrinix.vvrs.R.id.spinner_teacher_report);
      if (spinnerTeacherReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_teacher_report_month;
      Spinner spinnerTeacherReportMonth = rootView.findViewById(com.jalrinix.vvrs.R.id.spinner_teacher_report_month);
      if (spinnerTeacherReportMonth == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.to_date_att_teacher;
      TextView toDateAttTeacher = rootView.findViewById(com.jalrinix.vvrs.R.id.to_date_att_teacher);
      if (toDateAttTeacher == null) {
        break missingId;
      }

      id = R.id.to_date_txt_teacher;
      TextView toDateTxtTeacher = rootView.findViewById(R.id.to_date_txt_teacher);
      if (toDateTxtTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_date_single_day_report;
      TextView tvDateSingleDayReport = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_date_single_day_report);
      if (tvDateSingleDayReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_date_wise_report;
      TextView tvDateWiseReport = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_date_wise_report);
      if (tvDateWiseReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_face_att_log_day;
      TextView tvFaceAttLogDay = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_face_att_log_day);
      if (tvFaceAttLogDay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_leave_report;
      TextView tvLeaveReport = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_leave_report);
      if (tvLeaveReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_monthly_report_view;
      TextView tvMonthlyReportView = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_monthly_report_view);
      if (tvMonthlyReportView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_single_day_report_view;
      TextView tvSingleDayReportView = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_single_day_report_view);
      if (tvSingleDayReportView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_wise_report;
      TextView tvTeacherWiseReport = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_teacher_wise_report);
      if (tvTeacherWiseReport == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view, so every constructor argument is
      // non-null.
      return new ActivityAttendanceReportUnifiedBinding((LinearLayout) rootView, binding_appBar,
          fromDateAttTeacher, fromDateTxtTeacher, spinnerLeaveReportMonth,
          spinnerMonthlyReportMonth, spinnerTeacherReport, spinnerTeacherReportMonth,
          toDateAttTeacher, toDateTxtTeacher, tvDateSingleDayReport, tvDateWiseReport,
          tvFaceAttLogDay, tvLeaveReport, tvMonthlyReportView, tvSingleDayReportView,
          tvTeacherWiseReport);
    }
    // Turns the recorded numeric id into its package:type/name string so the exception says which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
