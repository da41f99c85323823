/*
 * Binds the activity_account layout: a LinearLayout root with an included dashboard header and
 * eleven TextViews, including from/to date pairs. inflate() always routes through bind(), which
 * checks each view in declaration order. It either returns a fully filled binding or throws an
 * exception naming the first missing id. The header comes back as its own DashboardHeaderBinding
 * rather than a raw View, so callers reach its children through appBarAccount.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the included header's binding, not the header View itself; bind() builds it from the
   * view found under app_bar_account.
   */
  @NonNull
  public final DashboardHeaderBinding appBarAccount;

  @NonNull
  public final TextView tvBalanceSheet;

  @NonNull
  public final TextView tvDiscountReport;

  @NonNull
  public final TextView tvExpenseSheet;

  @NonNull
  public final TextView tvFacultyInvDcr;

  @NonNull
  public final TextView tvFeeCollection;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvFromDateTxt;

  @NonNull
  public final TextView tvSchoolDcr;

  @NonNull
  public final TextView tvStudentInvDcr;

  @NonNull
  public final TextView tvToDate;

  @NonNull
  public final TextView tvToDateTxt;

  private ActivityAccountBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBarAccount, @NonNull TextView tvBalanceSheet,
      @NonNull TextView tvDiscountReport, @NonNull TextView tvExpenseSheet,
      @NonNull TextView tvFacultyInvDcr, @NonNull TextView tvFeeCollection,
      @NonNull TextView tvFromDate, @NonNull TextView tvFromDateTxt, @NonNull TextView tvSchoolDcr,
      @NonNull TextView tvStudentInvDcr, @NonNull TextView tvToDate, @NonNull TextView tvToDateTxt) {
    this.rootView = rootView;
    this.appBarAccount = appBarAccount;
    this.tvBalanceSheet = tvBalanceSheet;
    this.tvDiscountReport = tvDiscountReport;
    this.tvExpenseSheet = tvExpenseSheet;
    this.tvFacultyInvDcr = tvFacultyInvDcr;
    this.tvFeeCollection = tvFeeCollection;
    this.tvFromDate = tvFromDate;
    this.tvFromDateTxt = tvFromDateTxt;
    this.tvSchoolDcr = tvSchoolDcr;
    this.tvStudentInvDcr = tvStudentInvDcr;
    this.tvToDate = tvToDate;
    this.tvToDateTxt = tvToDateTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater stays false so the returned View is the layout root,
    // which bind() expects; attaching, when requested, happens on the next line.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_bar_account;
      // The include is looked up as a plain View first, so a missing header is reported through
      // the same missingId path as the other views.
      View appBarAccount = rootView.findViewById(R.id.app_bar_account);
      if (appBarAccount == null) {
        break missingId;
      }
      // This is reached only after the null check above, so DashboardHeaderBinding.bind never
      // receives null here.
      DashboardHeaderBinding binding_appBarAccount = DashboardHeaderBinding.bind(appBarAccount);

      id = com.jalrinix.vvrs.R.id.tv_balance_sheet;
      TextView tvBalanceSheet = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_balance_sheet);
      if (tvBalanceSheet == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_discount_report;
      TextView tvDiscountReport = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_discount_report);
      if (tvDiscountReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_expense_sheet;
      TextView tvExpenseSheet = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_expense_sheet);
      if (tvExpenseSheet == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_faculty_inv_dcr;
      TextView tvFacultyInvDcr = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_faculty_inv_dcr);
      if (tvFacultyInvDcr == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_fee_collection;
      TextView tvFeeCollection = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_fee_collection);
      if (tvFeeCollection == null) {
        break missingId;
      }

      // tv_from_date and tv_from_date_txt are separate ids, each checked on its own; losing either
      // one fails the whole bind.
      id = com.jalrinix.vvrs.R.id.tv_from_date;
      TextView tvFromDate = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_from_date);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tv_from_date_txt;
      TextView tvFromDateTxt = rootView.findViewById(R.id.tv_from_date_txt);
      if (tvFromDateTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_school_dcr;
      TextView tvSchoolDcr = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_school_dcr);
      if (tvSchoolDcr == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_inv_dcr;
      TextView tvStudentInvDcr = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_student_inv_dcr);
      if (tvStudentInvDcr == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_to_date;
      TextView tvToDate = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_to_date);
      if (tvToDate == null) {
        break missingId;
      }

      id = R.id.tv_to_date_txt;
      TextView tvToDateTxt = rootView.findViewById(R.id.tv_to_date_txt);
      if (tvToDateTxt == null) {
        break missingId;
      }

      // The constructor arguments follow the field order. All twelve children are non-null at this
      // point because each null result broke out earlier.
      return new ActivityAccountBinding((LinearLayout) rootView, binding_appBarAccount,
          tvBalanceSheet, tvDiscountReport, tvExpenseSheet, tvFacultyInvDcr, tvFeeCollection,
          tvFromDate, tvFromDateTxt, tvSchoolDcr, tvStudentInvDcr, tvToDate, tvToDateTxt);
    }
    // For example, if tv_school_dcr is absent, id still holds its value when the block exits.
    // getResourceName then yields a name ending in id/tv_school_dcr, and the NullPointerException
    // message reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
