/*
 * Binds the teacher attendance report selector layout to typed fields: a header binding, two
 * Spinners and eight TextViews. The inflate overloads expand the layout and delegate to bind. bind
 * resolves each view in a fixed order and either returns a fully populated instance or throws a
 * NullPointerException naming the first missing ID. Fields are final and set once, so an instance
 * never has a null view.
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

public final class ActivityTeacherAttendanceReportSelectorBinding implements ViewBinding {
  /**
   * bind casts the layout root to LinearLayout, so the layout must keep a LinearLayout at its
   * root.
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
  public final TextView tvMonthlyTeacher;

  @NonNull
  public final TextView tvYearlyTeacher;

  /**
   * Parameter order must match the argument order in bind. Most parameters are TextViews, so
   * swapping two arguments still compiles but wires the wrong views to the fields.
   */
  private ActivityTeacherAttendanceReportSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fromDateAttTeacher, @NonNull TextView fromDateTxtTeacher,
      @NonNull DashboardHeaderBinding headerLayout, @NonNull Spinner spinnerMonthTeacher,
      @NonNull Spinner spinnerTeacherList, @NonNull TextView toDateAttTeacher,
      @NonNull TextView toDateTxtTeacher, @NonNull TextView tvAttCalendarTeacher,
      @NonNull TextView tvAttDetailTeacher, @NonNull TextView tvMonthlyTeacher,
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
    this.tvMonthlyTeacher = tvMonthlyTeacher;
    this.tvYearlyTeacher = tvYearlyTeacher;
  }

  /**
   * Returns the same root that bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root receives no container layout params and is not attached anywhere.
   */
  @NonNull
  public static ActivityTeacherAttendanceReportSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherAttendanceReportSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The parent only shapes layout params here, and
    // adding the view happens in the branch below.
    View root = inflater.inflate(R.layout.activity_teacher_attendance_report_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherAttendanceReportSelectorBinding bind(@NonNull View rootView) {
    // Each lookup overwrites this before searching, so at the throw it names the view that was not
    // found.
    int id;
    // Each step sets id, searches the root and its descendants, and breaks on null. Only the first
    // missing view in this order is reported, even when later ones are also absent.
    missingId: {
      // This ID comes from com.jalrinix.vvrs.R while others use the imported R; both must match the
      // IDs in the inflated layout.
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
      // Wraps the header subtree so callers reach its views through binding_headerLayout rather
      // than through this class.
      DashboardHeaderBinding binding_headerLayout = DashboardHeaderBinding.bind(headerLayout);

      // findViewById's generic result is assigned to Spinner. A view of another type under this ID
      // fails with a ClassCastException rather than a missing-ID error.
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

      id = com.jalrinix.vvrs.R.id.tv_monthly_teacher;
      TextView tvMonthlyTeacher = rootView.findViewById(id);
      if (tvMonthlyTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_yearly_teacher;
      TextView tvYearlyTeacher = rootView.findViewById(id);
      if (tvYearlyTeacher == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeeded.
      return new ActivityTeacherAttendanceReportSelectorBinding((LinearLayout) rootView,
          fromDateAttTeacher, fromDateTxtTeacher, binding_headerLayout, spinnerMonthTeacher,
          spinnerTeacherList, toDateAttTeacher, toDateTxtTeacher, tvAttCalendarTeacher,
          tvAttDetailTeacher, tvMonthlyTeacher, tvYearlyTeacher);
    }
    // For example, if header_layout is missing, id holds R.id.header_layout here, and
    // getResourceName converts it to a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
