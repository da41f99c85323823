/*
 * Binds the activity_inventory_report layout, whose LinearLayout root holds a header plus date
 * TextViews, Spinners and action TextViews. The inflate overloads load the layout without
 * attaching it, add it to the parent only when asked, and pass it to bind. bind looks up all
 * fifteen children in a fixed order and wraps the header in a DashboardHeaderBinding. It then
 * either returns an instance with every field set or throws, naming the first id it could not
 * find.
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

public final class ActivityInventoryReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The header is kept as its nested binding, so its inner views are reached through appBar rather
   * than looked up again.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  /**
   * The from-date views and the two to-date views below are plain TextViews; this class sets no
   * text or click handling on them.
   */
  @NonNull
  public final TextView fromDateEnquiryDetail;

  @NonNull
  public final TextView fromDateInventoryReportStockIn;

  @NonNull
  public final TextView fromDateInventoryReportStockOut;

  /**
   * Four Spinners that this class only stores; adapters and selection listeners must be attached
   * by whatever code holds the binding.
   */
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

  /**
   * The last five TextViews are stored exactly as found, with no listeners attached here.
   */
  @NonNull
  public final TextView tvEnquiryReportView;

  @NonNull
  public final TextView tvFaceAttLogDay;

  @NonNull
  public final TextView tvStudentDetailReportView;

  @NonNull
  public final TextView tvViewReportStockIn;

  @NonNull
  public final TextView tvViewSalaryReport;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null; the parameter order matches the lookup order in bind.
   */
  private ActivityInventoryReportBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull TextView fromDateEnquiryDetail,
      @NonNull TextView fromDateInventoryReportStockIn,
      @NonNull TextView fromDateInventoryReportStockOut,
      @NonNull Spinner spinnerSalaryReportMonth, @NonNull Spinner spinnerSalaryReportTeacher,
      @NonNull Spinner spinnerStudentDetailClass, @NonNull Spinner spinnerStudentDetailSection,
      @NonNull TextView toDateEnquiryDetail, @NonNull TextView toDateTxtTeacher,
      @NonNull TextView tvEnquiryReportView, @NonNull TextView tvFaceAttLogDay,
      @NonNull TextView tvStudentDetailReportView, @NonNull TextView tvViewReportStockIn,
      @NonNull TextView tvViewSalaryReport) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fromDateEnquiryDetail = fromDateEnquiryDetail;
    this.fromDateInventoryReportStockIn = fromDateInventoryReportStockIn;
    this.fromDateInventoryReportStockOut = fromDateInventoryReportStockOut;
    this.spinnerSalaryReportMonth = spinnerSalaryReportMonth;
    this.spinnerSalaryReportTeacher = spinnerSalaryReportTeacher;
    this.spinnerStudentDetailClass = spinnerStudentDetailClass;
    this.spinnerStudentDetailSection = spinnerStudentDetailSection;
    this.toDateEnquiryDetail = toDateEnquiryDetail;
    this.toDateTxtTeacher = toDateTxtTeacher;
    this.tvEnquiryReportView = tvEnquiryReportView;
    this.tvFaceAttLogDay = tvFaceAttLogDay;
    this.tvStudentDetailReportView = tvStudentDetailReportView;
    this.tvViewReportStockIn = tvViewReportStockIn;
    this.tvViewSalaryReport = tvViewSalaryReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets a non-null parent
    // supply layout params even when the view is not attached.
    View root = inflater.inflate(R.layout.activity_inventory_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryReportBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives a break and can be
    // reported after the block.
    int id;
    missingId: {
      // app_bar is resolved through the app's R class, while most ids below come from
      // com.jalrinix.vvrs.R; all of them must exist in the inflated layout.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Binding the header's children happens here, before any of the remaining fourteen lookups.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.from_date_enquiry_detail;
      TextView fromDateEnquiryDetail = rootView.findViewById(id);
      if (fromDateEnquiryDetail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.from_date_inventory_report_stock_in;
      TextView fromDateInventoryReportStockIn = rootView.findViewById(id);
      if (fromDateInventoryReportStockIn == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.from_date_inventory_report_stock_out;
      TextView fromDateInventoryReportStockOut = rootView.findViewById(id);
      if (fromDateInventoryReportStockOut == null) {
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

      // Unlike its neighbours, this id comes from the app's R class rather than
      // com.jalrinix.vvrs.R.
      id = R.id.to_date_txt_teacher;
      TextView toDateTxtTeacher = rootView.findViewById(id);
      if (toDateTxtTeacher == null) {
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

      id = com.jalrinix.vvrs.R.id.tv_student_detail_report_view;
      TextView tvStudentDetailReportView = rootView.findViewById(id);
      if (tvStudentDetailReportView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_report_stock_in;
      TextView tvViewReportStockIn = rootView.findViewById(id);
      if (tvViewReportStockIn == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_salary_report;
      TextView tvViewSalaryReport = rootView.findViewById(id);
      if (tvViewSalaryReport == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly, because several arguments share a type
      // and would be swapped silently; the cast requires a LinearLayout root.
      return new ActivityInventoryReportBinding((LinearLayout) rootView, binding_appBar,
          fromDateEnquiryDetail, fromDateInventoryReportStockIn, fromDateInventoryReportStockOut,
          spinnerSalaryReportMonth, spinnerSalaryReportTeacher, spinnerStudentDetailClass,
          spinnerStudentDetailSection, toDateEnquiryDetail, toDateTxtTeacher, tvEnquiryReportView,
          tvFaceAttLogDay, tvStudentDetailReportView, tvViewReportStockIn, tvViewSalaryReport);
    }
    // If every lookup before tv_view_report_stock_in succeeds and that one fails, id still holds
    // it, so the message names tv_view_report_stock_in and tv_view_salary_report is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
