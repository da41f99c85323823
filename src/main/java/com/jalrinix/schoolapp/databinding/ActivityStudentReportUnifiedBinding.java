/*
 * Binds the views of the activity_student_report_unified layout into one holder whose public
 * fields are all final. inflate turns the layout resource into a view tree, bind looks up each
 * required child by ID, and the private constructor stores what was found. The nested app_bar view
 * is handed to DashboardHeaderBinding.bind, so header children are reached through appBar rather
 * than directly. Lookups run in a fixed order and stop at the first absent view, which ends
 * binding with an exception instead of leaving any field null.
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

/**
 * Each field is set once in the constructor, so callers read views from these fields instead of
 * calling findViewById themselves, and a binding always refers to one inflated tree.
 */
public final class ActivityStudentReportUnifiedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a plain view, so the header's own children are read as appBar
   * fields.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final TextView fromDateEnquiryDetail;

  @NonNull
  public final Spinner spinnerHostelDetailClass;

  @NonNull
  public final Spinner spinnerHostelDetailSection;

  @NonNull
  public final Spinner spinnerNewStudentClass;

  @NonNull
  public final Spinner spinnerNewStudentSection;

  @NonNull
  public final Spinner spinnerSalaryReportMonth;

  @NonNull
  public final Spinner spinnerSalaryReportTeacher;

  @NonNull
  public final Spinner spinnerStudentDetailClass;

  @NonNull
  public final Spinner spinnerStudentDetailSection;

  @NonNull
  public final TextView toDateEnquiryDetail;

  @NonNull
  public final TextView toDateTxtTeacher;

  @NonNull
  public final TextView tvCancelStudentReportView;

  @NonNull
  public final TextView tvEnquiryReportView;

  @NonNull
  public final TextView tvFaceAttLogDay;

  @NonNull
  public final TextView tvHostelDetailReportView;

  @NonNull
  public final TextView tvNewStudentReportView;

  @NonNull
  public final TextView tvStudentDetailReportView;

  @NonNull
  public final TextView tvViewSalaryReport;

  /**
   * Private so instances come only from bind, which has already checked that none of these
   * arguments is null before calling it.
   */
  private ActivityStudentReportUnifiedBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull TextView fromDateEnquiryDetail,
      @NonNull Spinner spinnerHostelDetailClass, @NonNull Spinner spinnerHostelDetailSection,
      @NonNull Spinner spinnerNewStudentClass, @NonNull Spinner spinnerNewStudentSection,
      @NonNull Spinner spinnerSalaryReportMonth, @NonNull Spinner spinnerSalaryReportTeacher,
      @NonNull Spinner spinnerStudentDetailClass, @NonNull Spinner spinnerStudentDetailSection,
      @NonNull TextView toDateEnquiryDetail, @NonNull TextView toDateTxtTeacher,
      @NonNull TextView tvCancelStudentReportView, @NonNull TextView tvEnquiryReportView,
      @NonNull TextView tvFaceAttLogDay, @NonNull TextView tvHostelDetailReportView,
      @NonNull TextView tvNewStudentReportView, @NonNull TextView tvStudentDetailReportView,
      @NonNull TextView tvViewSalaryReport) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fromDateEnquiryDetail = fromDateEnquiryDetail;
    this.spinnerHostelDetailClass = spinnerHostelDetailClass;
    this.spinnerHostelDetailSection = spinnerHostelDetailSection;
    this.spinnerNewStudentClass = spinnerNewStudentClass;
    this.spinnerNewStudentSection = spinnerNewStudentSection;
    this.spinnerSalaryReportMonth = spinnerSalaryReportMonth;
    this.spinnerSalaryReportTeacher = spinnerSalaryReportTeacher;
    this.spinnerStudentDetailClass = spinnerStudentDetailClass;
    this.spinnerStudentDetailSection = spinnerStudentDetailSection;
    this.toDateEnquiryDetail = toDateEnquiryDetail;
    this.toDateTxtTeacher = toDateTxtTeacher;
    this.tvCancelStudentReportView = tvCancelStudentReportView;
    this.tvEnquiryReportView = tvEnquiryReportView;
    this.tvFaceAttLogDay = tvFaceAttLogDay;
    this.tvHostelDetailReportView = tvHostelDetailReportView;
    this.tvNewStudentReportView = tvNewStudentReportView;
    this.tvStudentDetailReportView = tvStudentDetailReportView;
    this.tvViewSalaryReport = tvViewSalaryReport;
  }

  /**
   * Returns the same view that was passed to bind; when created through inflate, that is the
   * freshly inflated layout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentReportUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentReportUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below, so root is
    // the inflated layout itself; LayoutInflater would return the parent instead if it attached.
    View root = inflater.inflate(R.layout.activity_student_report_unified, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentReportUnifiedBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it names exactly the view
    // that was missing.
    int id;
    // The labeled block gives every failed lookup one shared exit to the error path below; only a
    // run where all lookups succeed reaches the return inside it.
    missingId: {
      View appBar;
      id = R.id.app_bar;
      appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // If app_bar exists, its inner binding is built here before any of the remaining lookups, so
      // a failure inside the header surfaces from DashboardHeaderBinding.bind rather than from
      // this method's message.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // These IDs come from the com.jalrinix.vvrs R class while the layout and some IDs come from
      // com.jalrinix.schoolapp; both must resolve to the IDs actually used in this layout.
      id = com.jalrinix.vvrs.R.id.from_date_enquiry_detail;
      TextView fromDateEnquiryDetail = rootView.findViewById(id);
      if (fromDateEnquiryDetail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_hostel_detail_class;
      Spinner spinnerHostelDetailClass = rootView.findViewById(id);
      if (spinnerHostelDetailClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_hostel_detail_section;
      Spinner spinnerHostelDetailSection = rootView.findViewById(id);
      if (spinnerHostelDetailSection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_new_student_class;
      Spinner spinnerNewStudentClass = rootView.findViewById(id);
      if (spinnerNewStudentClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_new_student_section;
      Spinner spinnerNewStudentSection = rootView.findViewById(id);
      if (spinnerNewStudentSection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_salary_report_month;
      Spinner spinnerSalaryReportMonth = rootView.findViewById(id);
      if (spinnerSalaryReportMonth == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_salary_report_teacher;
      Spinner spinnerSalaryReportTeacher = rootView.findViewById(id);
      if (spinnerSalaryReportTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_student_detail_class;
      Spinner spinnerStudentDetailClass = rootView.findViewById(id);
      if (spinnerStudentDetailClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_student_detail_section;
      Spinner spinnerStudentDetailSection = rootView.findViewById(id);
      if (spinnerStudentDetailSection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.to_date_enquiry_detail;
      TextView toDateEnquiryDetail = rootView.findViewById(id);
      if (toDateEnquiryDetail == null) {
        break missingId;
      }

      // Unlike the lookups around it, this ID resolves through the com.jalrinix.schoolapp R class.
      id = R.id.to_date_txt_teacher;
      TextView toDateTxtTeacher = rootView.findViewById(id);
      if (toDateTxtTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_cancel_student_report_view;
      TextView tvCancelStudentReportView = rootView.findViewById(id);
      if (tvCancelStudentReportView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_enquiry_report_view;
      TextView tvEnquiryReportView = rootView.findViewById(id);
      if (tvEnquiryReportView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_face_att_log_day;
      TextView tvFaceAttLogDay = rootView.findViewById(id);
      if (tvFaceAttLogDay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_hostel_detail_report_view;
      TextView tvHostelDetailReportView = rootView.findViewById(id);
      if (tvHostelDetailReportView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_new_student_report_view;
      TextView tvNewStudentReportView = rootView.findViewById(id);
      if (tvNewStudentReportView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_detail_report_view;
      TextView tvStudentDetailReportView = rootView.findViewById(id);
      if (tvStudentDetailReportView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_salary_report;
      TextView tvViewSalaryReport = rootView.findViewById(id);
      if (tvViewSalaryReport == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException, and only after every lookup has already succeeded.
      return new ActivityStudentReportUnifiedBinding((LinearLayout) rootView, binding_appBar,
          fromDateEnquiryDetail, spinnerHostelDetailClass, spinnerHostelDetailSection,
          spinnerNewStudentClass, spinnerNewStudentSection, spinnerSalaryReportMonth,
          spinnerSalaryReportTeacher, spinnerStudentDetailClass, spinnerStudentDetailSection,
          toDateEnquiryDetail, toDateTxtTeacher, tvCancelStudentReportView, tvEnquiryReportView,
          tvFaceAttLogDay, tvHostelDetailReportView, tvNewStudentReportView,
          tvStudentDetailReportView, tvViewSalaryReport);
    }
    // Example: if spinner_new_student_class is absent, app_bar and the three lookups after it
    // succeed, the fifth breaks out, and id still holds that spinner's ID, so getResourceName
    // yields its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; IDs later in the order are never checked once one
    // lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
