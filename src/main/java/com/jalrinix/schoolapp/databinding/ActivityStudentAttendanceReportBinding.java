/*
 * Gives the student attendance report screen typed access to its fifteen required views: the
 * app_bar header, four Spinners and ten TextViews. inflate builds
 * R.layout.activity_student_attendance_report and hands its root to bind. bind looks each view up
 * in a fixed order and returns them all in one immutable instance, or throws for the first id it
 * does not find. The header is wrapped in a DashboardHeaderBinding and exposed as appBar.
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

public final class ActivityStudentAttendanceReportBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind casts it to LinearLayout, so the layout's top element must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final TextView fromDateAttTeacher;

  @NonNull
  public final TextView fromDateTxtTeacher;

  @NonNull
  public final Spinner spinnerClassWiseClass;

  @NonNull
  public final Spinner spinnerClassWiseSection;

  @NonNull
  public final Spinner spinnerDateWiseClass;

  @NonNull
  public final Spinner spinnerDateWiseSection;

  @NonNull
  public final TextView toDateAttTeacher;

  @NonNull
  public final TextView toDateTxtTeacher;

  @NonNull
  public final TextView tvClassWiseAttReport;

  @NonNull
  public final TextView tvDateSingleDayReport;

  @NonNull
  public final TextView tvFaceAttLogDay;

  @NonNull
  public final TextView tvStuAllClsAttReport;

  @NonNull
  public final TextView tvStuClsWiseAttReport;

  @NonNull
  public final TextView tvStuDateWiseAttReport;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   * All fields are final and set once here.
   */
  private ActivityStudentAttendanceReportBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull TextView fromDateAttTeacher,
      @NonNull TextView fromDateTxtTeacher, @NonNull Spinner spinnerClassWiseClass,
      @NonNull Spinner spinnerClassWiseSection, @NonNull Spinner spinnerDateWiseClass,
      @NonNull Spinner spinnerDateWiseSection, @NonNull TextView toDateAttTeacher,
      @NonNull TextView toDateTxtTeacher, @NonNull TextView tvClassWiseAttReport,
      @NonNull TextView tvDateSingleDayReport, @NonNull TextView tvFaceAttLogDay,
      @NonNull TextView tvStuAllClsAttReport, @NonNull TextView tvStuClsWiseAttReport,
      @NonNull TextView tvStuDateWiseAttReport) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fromDateAttTeacher = fromDateAttTeacher;
    this.fromDateTxtTeacher = fromDateTxtTeacher;
    this.spinnerClassWiseClass = spinnerClassWiseClass;
    this.spinnerClassWiseSection = spinnerClassWiseSection;
    this.spinnerDateWiseClass = spinnerDateWiseClass;
    this.spinnerDateWiseSection = spinnerDateWiseSection;
    this.toDateAttTeacher = toDateAttTeacher;
    this.toDateTxtTeacher = toDateTxtTeacher;
    this.tvClassWiseAttReport = tvClassWiseAttReport;
    this.tvDateSingleDayReport = tvDateSingleDayReport;
    this.tvFaceAttLogDay = tvFaceAttLogDay;
    this.tvStuAllClsAttReport = tvStuAllClsAttReport;
    this.tvStuClsWiseAttReport = tvStuClsWiseAttReport;
    this.tvStuDateWiseAttReport = tvStuDateWiseAttReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentAttendanceReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent,
    // and the caller must add getRoot() to the screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentAttendanceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Passing false keeps the returned view
    // as the layout root, which bind needs; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_student_attendance_report, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentAttendanceReportBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so a break out of this block leaves id naming the first
    // view not found and skips the return. Only one missing view is ever reported per call.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header is bound as soon as app_bar is found, before the other fourteen lookups run.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // from_date_att_teacher comes from com.jalrinix.vvrs.R, but from_date_txt_teacher on the
      // next lookup comes from the imported R. The to-date pair below splits the same way, so ids
      // from both classes must exist in this layout for bind to succeed.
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

      // The spinners are checked class before section, and the class-wise pair before the
      // date-wise pair. With two spinners missing, the message names only the first in this order.
      id = com.jalrinix.vvrs.R.id.spinner_class_wise_class;
      Spinner spinnerClassWiseClass = rootView.findViewById(id);
      if (spinnerClassWiseClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_class_wise_section;
      Spinner spinnerClassWiseSection = rootView.findViewById(id);
      if (spinnerClassWiseSection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_date_wise_class;
      Spinner spinnerDateWiseClass = rootView.findViewById(id);
      if (spinnerDateWiseClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_date_wise_section;
      Spinner spinnerDateWiseSection = rootView.findViewById(id);
      if (spinnerDateWiseSection == null) {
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

      // The six report text views follow. A missing tv_face_att_log_day, for instance, is reported
      // only after the eleven views before it were found.
      id = com.jalrinix.vvrs.R.id.tv_class_wise_att_report;
      TextView tvClassWiseAttReport = rootView.findViewById(id);
      if (tvClassWiseAttReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_date_single_day_report;
      TextView tvDateSingleDayReport = rootView.findViewById(id);
      if (tvDateSingleDayReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_face_att_log_day;
      TextView tvFaceAttLogDay = rootView.findViewById(id);
      if (tvFaceAttLogDay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_stu_all_cls_att_report;
      TextView tvStuAllClsAttReport = rootView.findViewById(id);
      if (tvStuAllClsAttReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_stu_cls_wise_att_report;
      TextView tvStuClsWiseAttReport = rootView.findViewById(id);
      if (tvStuClsWiseAttReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_stu_date_wise_att_report;
      TextView tvStuDateWiseAttReport = rootView.findViewById(id);
      if (tvStuDateWiseAttReport == null) {
        break missingId;
      }

      // This line is reached only when all fifteen lookups succeeded. The arguments must follow
      // the constructor's parameter order, because many share a type and a swap would still
      // compile.
      return new ActivityStudentAttendanceReportBinding((LinearLayout) rootView, binding_appBar,
          fromDateAttTeacher, fromDateTxtTeacher, spinnerClassWiseClass, spinnerClassWiseSection,
          spinnerDateWiseClass, spinnerDateWiseSection, toDateAttTeacher, toDateTxtTeacher,
          tvClassWiseAttReport, tvDateSingleDayReport, tvFaceAttLogDay, tvStuAllClsAttReport,
          tvStuClsWiseAttReport, tvStuDateWiseAttReport);
    }
    // The message carries the full resource name, ending in id/ and the entry name of the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
