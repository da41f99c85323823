/*
 * Holds direct references to the views of the activity_new_admin_dashboard layout, together with
 * the layout's root. inflate builds the view tree from the layout and hands its root to bind. bind
 * looks up each required child by ID in a fixed order, stops at the first one that is absent, and
 * calls the private constructor only when all have been found. The finished object never changes,
 * because every field is final and set once. A missing child ends in a NullPointerException naming
 * the absent ID, so a layout that drops or renames one of these views fails at bind time rather
 * than later when the view is used.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.test.HorizontalGraphViewSingle;

import lecho.lib.hellocharts.view.PieChartView;

public final class ActivityNewAdminDashboardBinding implements ViewBinding {
  /**
   * The layout's top-level view, the same object given to bind. Every other view held here was
   * found by searching its subtree, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a View but a nested binding built from the view with ID app_bar, so the header's children
   * are reached through that binding's fields rather than through this class.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Button btGraph;

  @NonNull
  public final CardView cardCollectionData;

  @NonNull
  public final CardView crsxd;

  @NonNull
  public final CardView cvClassWiseOutstandingData;

  /**
   * A custom view type that bind casts the found view to, so a view of a different class at this
   * ID throws ClassCastException instead of being stored.
   */
  @NonNull
  public final HorizontalGraphViewSingle hgvClassWiseOutstanding;

  @NonNull
  public final LinearLayout llClassWiseContainer;

  @NonNull
  public final LinearLayout llStudentAttendance;

  @NonNull
  public final LinearLayout llTeacherAttendance;

  @NonNull
  public final LinearLayout llTodayCollection;

  @NonNull
  public final LinearLayout llTotalOutstanding;

  @NonNull
  public final NestedScrollView nsvAdminCollection;

  /**
   * Four pie chart fields share one type, so only the ID used for each in bind ties a field to its
   * place in the layout.
   */
  @NonNull
  public final PieChartView piechart;

  @NonNull
  public final PieChartView piechart2;

  @NonNull
  public final PieChartView piechart3;

  @NonNull
  public final PieChartView piechartXcv;

  /**
   * Only found here: this class sets no adapter or layout manager on it, so the caller must attach
   * them before it shows rows.
   */
  @NonNull
  public final RecyclerView recFeeCollectionDetail;

  @NonNull
  public final Spinner spinnerClassWiseOutstandingMonth;

  @NonNull
  public final Spinner spinnerMappedSchoolBranch;

  @NonNull
  public final Spinner spinnerOutstandingMonth;

  @NonNull
  public final TextView tvAbsentStudent;

  @NonNull
  public final TextView tvClassWiseOutstandingTotalDues;

  @NonNull
  public final TextView tvClassWiseOutstandingTotalStudent;

  @NonNull
  public final TextView tvClasswise3;

  @NonNull
  public final TextView tvCollectionDetailHeader;

  @NonNull
  public final TextView tvCollectionDiscount;

  @NonNull
  public final TextView tvCollectionExpense;

  @NonNull
  public final TextView tvCollectionHostel;

  @NonNull
  public final TextView tvCollectionIncome;

  @NonNull
  public final TextView tvCollectionIncomeVcb;

  @NonNull
  public final TextView tvCollectionInventory;

  @NonNull
  public final TextView tvCollectionRegistration;

  @NonNull
  public final TextView tvCollectionTransport;

  @NonNull
  public final TextView tvOutstandingDiscount;

  @NonNull
  public final TextView tvOutstandingHeader;

  @NonNull
  public final TextView tvOutstandingPayable;

  @NonNull
  public final TextView tvOutstandingReceived;

  @NonNull
  public final TextView tvOutstandingRemaining;

  @NonNull
  public final TextView tvPresentStudent;

  @NonNull
  public final TextView tvTeacherAbsent;

  @NonNull
  public final TextView tvTeacherPresent;

  @NonNull
  public final TextView tvTeacherTotal;

  @NonNull
  public final TextView tvTodayCollection;

  @NonNull
  public final TextView tvTotalCollection;

  @NonNull
  public final TextView tvTotalStudent;

  private ActivityNewAdminDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull Button btGraph,
      @NonNull CardView cardCollectionData, @NonNull CardView crsxd,
      @NonNull CardView cvClassWiseOutstandingData,
      @NonNull HorizontalGraphViewSingle hgvClassWiseOutstanding,
      @NonNull LinearLayout llClassWiseContainer, @NonNull LinearLayout llStudentAttendance,
      @NonNull LinearLayout llTeacherAttendance, @NonNull LinearLayout llTodayCollection,
      @NonNull LinearLayout llTotalOutstanding, @NonNull NestedScrollView nsvAdminCollection,
      @NonNull PieChartView piechart, @NonNull PieChartView piechart2,
      @NonNull PieChartView piechart3, @NonNull PieChartView piechartXcv,
      @NonNull RecyclerView recFeeCollectionDetail,
      @NonNull Spinner spinnerClassWiseOutstandingMonth,
      @NonNull Spinner spinnerMappedSchoolBranch, @NonNull Spinner spinnerOutstandingMonth,
      @NonNull TextView tvAbsentStudent, @NonNull TextView tvClassWiseOutstandingTotalDues,
      @NonNull TextView tvClassWiseOutstandingTotalStudent, @NonNull TextView tvClasswise3,
      @NonNull TextView tvCollectionDetailHeader, @NonNull TextView tvCollectionDiscount,
      @NonNull TextView tvCollectionExpense, @NonNull TextView tvCollectionHostel,
      @NonNull TextView tvCollectionIncome, @NonNull TextView tvCollectionIncomeVcb,
      @NonNull TextView tvCollectionInventory, @NonNull TextView tvCollectionRegistration,
      @NonNull TextView tvCollectionTransport, @NonNull TextView tvOutstandingDiscount,
      @NonNull TextView tvOutstandingHeader, @NonNull TextView tvOutstandingPayable,
      @NonNull TextView tvOutstandingReceived, @NonNull TextView tvOutstandingRemaining,
      @NonNull TextView tvPresentStudent, @NonNull TextView tvTeacherAbsent,
      @NonNull TextView tvTeacherPresent, @NonNull TextView tvTeacherTotal,
      @NonNull TextView tvTodayCollection, @NonNull TextView tvTotalCollection,
      @NonNull TextView tvTotalStudent) {
    // Plain reference assignments with no checks or wrapping, so each field is the live view
    // inside the inflated tree.
    this.rootView = rootView;
    this.appBar = appBar;
    this.btGraph = btGraph;
    this.cardCollectionData = cardCollectionData;
    this.crsxd = crsxd;
    this.cvClassWiseOutstandingData = cvClassWiseOutstandingData;
    this.hgvClassWiseOutstanding = hgvClassWiseOutstanding;
    this.llClassWiseContainer = llClassWiseContainer;
    this.llStudentAttendance = llStudentAttendance;
    this.llTeacherAttendance = llTeacherAttendance;
    this.llTodayCollection = llTodayCollection;
    this.llTotalOutstanding = llTotalOutstanding;
    this.nsvAdminCollection = nsvAdminCollection;
    this.piechart = piechart;
    this.piechart2 = piechart2;
    this.piechart3 = piechart3;
    this.piechartXcv = piechartXcv;
    this.recFeeCollectionDetail = recFeeCollectionDetail;
    this.spinnerClassWiseOutstandingMonth = spinnerClassWiseOutstandingMonth;
    this.spinnerMappedSchoolBranch = spinnerMappedSchoolBranch;
    this.spinnerOutstandingMonth = spinnerOutstandingMonth;
    this.tvAbsentStudent = tvAbsentStudent;
    this.tvClassWiseOutstandingTotalDues = tvClassWiseOutstandingTotalDues;
    this.tvClassWiseOutstandingTotalStudent = tvClassWiseOutstandingTotalStudent;
    this.tvClasswise3 = tvClasswise3;
    this.tvCollectionDetailHeader = tvCollectionDetailHeader;
    this.tvCollectionDiscount = tvCollectionDiscount;
    this.tvCollectionExpense = tvCollectionExpense;
    this.tvCollectionHostel = tvCollectionHostel;
    this.tvCollectionIncome = tvCollectionIncome;
    this.tvCollectionIncomeVcb = tvCollectionIncomeVcb;
    this.tvCollectionInventory = tvCollectionInventory;
    this.tvCollectionRegistration = tvCollectionRegistration;
    this.tvCollectionTransport = tvCollectionTransport;
    this.tvOutstandingDiscount = tvOutstandingDiscount;
    this.tvOutstandingHeader = tvOutstandingHeader;
    this.tvOutstandingPayable = tvOutstandingPayable;
    this.tvOutstandingReceived = tvOutstandingReceived;
    this.tvOutstandingRemaining = tvOutstandingRemaining;
    this.tvPresentStudent = tvPresentStudent;
    this.tvTeacherAbsent = tvTeacherAbsent;
    this.tvTeacherPresent = tvTeacherPresent;
    this.tvTeacherTotal = tvTeacherTotal;
    this.tvTodayCollection = tvTodayCollection;
    this.tvTotalCollection = tvTotalCollection;
    this.tvTotalStudent = tvTotalStudent;
  }

  /**
   * Satisfies ViewBinding by returning the root captured in bind. It is typed as LinearLayout
   * because bind casts the root to that class.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. The view is created detached, and with no parent the
   * inflater has nothing to build layout parameters against, so the caller must add the root to a
   * container itself.
   */
  @NonNull
  public static ActivityNewAdminDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step.
   */
  @NonNull
  public static ActivityNewAdminDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent is used only so the inflater can create
    // layout parameters of the parent's type, and the attach happens below by hand.
    View root = inflater.inflate(R.layout.activity_new_admin_dashboard, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView, so that
    // combination needs a non-null parent. Adding the root before bind does not change the
    // lookups, which search only the root's own subtree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView, checks it for null, and returns a binding holding
   * all of them once every check passes. Lookups stop at the first absent view, so only the first
   * missing ID is reported even when several are gone.
   */
  @NonNull
  public static ActivityNewAdminDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every break inside this labeled block skips to the error path after it. The only normal exit
    // is the return at the end, which is reached once all lookups have passed.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header binding is built as soon as its view is found, before any later lookup is
      // checked, so its own work runs even if a later view turns out to be missing.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // IDs here come from constants under two packages, this app's and com.jalrinix.vvrs. Each
      // constant has to equal an ID present in the inflated layout for its lookup to pass.
      id = com.jalrinix.vvrs.R.id.bt_graph;
      // The cast runs before the null check, and a null passes any cast, so an absent view still
      // reaches the check. A view of another class, by contrast, throws ClassCastException here
      // instead of producing the missing-ID message.
      Button btGraph = (Button) rootView.findViewById(id);
      if (btGraph == null) {
        break missingId;
      }

      id = R.id.card_collection_data;
      CardView cardCollectionData = (CardView) rootView.findViewById(id);
      if (cardCollectionData == null) {
        break missingId;
      }

      id = R.id.crsxd;
      CardView crsxd = (CardView) rootView.findViewById(id);
      if (crsxd == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cv_class_wise_outstanding_data;
      CardView cvClassWiseOutstandingData = (CardView) rootView.findViewById(id);
      if (cvClassWiseOutstandingData == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.hgv_class_wise_outstanding;
      HorizontalGraphViewSingle hgvClassWiseOutstanding = (HorizontalGraphViewSingle) rootView.findViewById(id);
      if (hgvClassWiseOutstanding == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_class_wise_container;
      LinearLayout llClassWiseContainer = (LinearLayout) rootView.findViewById(id);
      if (llClassWiseContainer == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_student_attendance;
      LinearLayout llStudentAttendance = (LinearLayout) rootView.findViewById(id);
      if (llStudentAttendance == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_teacher_attendance;
      LinearLayout llTeacherAttendance = (LinearLayout) rootView.findViewById(id);
      if (llTeacherAttendance == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_today_collection;
      LinearLayout llTodayCollection = (LinearLayout) rootView.findViewById(id);
      if (llTodayCollection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_total_outstanding;
      LinearLayout llTotalOutstanding = (LinearLayout) rootView.findViewById(id);
      if (llTotalOutstanding == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.nsv_admin_collection;
      NestedScrollView nsvAdminCollection = (NestedScrollView) rootView.findViewById(id);
      if (nsvAdminCollection == null) {
        break missingId;
      }

      // Each chart has its own ID. A lookup copied without changing its ID would put the same view
      // into two fields without any error.
      id = com.jalrinix.vvrs.R.id.piechart;
      PieChartView piechart = (PieChartView) rootView.findViewById(id);
      if (piechart == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.piechart2;
      PieChartView piechart2 = (PieChartView) rootView.findViewById(id);
      if (piechart2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.piechart3;
      PieChartView piechart3 = (PieChartView) rootView.findViewById(id);
      if (piechart3 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.piechart_xcv;
      PieChartView piechartXcv = (PieChartView) rootView.findViewById(id);
      if (piechartXcv == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_fee_collection_detail;
      RecyclerView recFeeCollectionDetail = (RecyclerView) rootView.findViewById(id);
      if (recFeeCollectionDetail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_class_wise_outstanding_month;
      Spinner spinnerClassWiseOutstandingMonth = (Spinner) rootView.findViewById(id);
      if (spinnerClassWiseOutstandingMonth == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_mapped_school_branch;
      Spinner spinnerMappedSchoolBranch = (Spinner) rootView.findViewById(id);
      if (spinnerMappedSchoolBranch == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_outstanding_month;
      Spinner spinnerOutstandingMonth = (Spinner) rootView.findViewById(id);
      if (spinnerOutstandingMonth == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_absent_student;
      TextView tvAbsentStudent = (TextView) rootView.findViewById(id);
      if (tvAbsentStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_class_wise_outstanding_total_dues;
      TextView tvClassWiseOutstandingTotalDues = (TextView) rootView.findViewById(id);
      if (tvClassWiseOutstandingTotalDues == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_class_wise_outstanding_total_student;
      TextView tvClassWiseOutstandingTotalStudent = (TextView) rootView.findViewById(id);
      if (tvClassWiseOutstandingTotalStudent == null) {
        break missingId;
      }

      id = R.id.tv_classwise_3;
      TextView tvClasswise3 = (TextView) rootView.findViewById(id);
      if (tvClasswise3 == null) {
        break missingId;
      }

      id = R.id.tv_collection_detail_header;
      TextView tvCollectionDetailHeader = (TextView) rootView.findViewById(id);
      if (tvCollectionDetailHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_collection_discount;
      TextView tvCollectionDiscount = (TextView) rootView.findViewById(id);
      if (tvCollectionDiscount == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_collection_expense;
      TextView tvCollectionExpense = (TextView) rootView.findViewById(id);
      if (tvCollectionExpense == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_collection_hostel;
      TextView tvCollectionHostel = (TextView) rootView.findViewById(id);
      if (tvCollectionHostel == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_collection_income;
      TextView tvCollectionIncome = (TextView) rootView.findViewById(id);
      if (tvCollectionIncome == null) {
        break missingId;
      }

      id = R.id.tv_collection_income_vcb;
      TextView tvCollectionIncomeVcb = (TextView) rootView.findViewById(id);
      if (tvCollectionIncomeVcb == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_collection_inventory;
      TextView tvCollectionInventory = (TextView) rootView.findViewById(id);
      if (tvCollectionInventory == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_collection_registration;
      TextView tvCollectionRegistration = (TextView) rootView.findViewById(id);
      if (tvCollectionRegistration == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_collection_transport;
      TextView tvCollectionTransport = (TextView) rootView.findViewById(id);
      if (tvCollectionTransport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_outstanding_discount;
      TextView tvOutstandingDiscount = (TextView) rootView.findViewById(id);
      if (tvOutstandingDiscount == null) {
        break missingId;
      }

      id = R.id.tv_outstanding_header;
      TextView tvOutstandingHeader = (TextView) rootView.findViewById(id);
      if (tvOutstandingHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_outstanding_payable;
      TextView tvOutstandingPayable = (TextView) rootView.findViewById(id);
      if (tvOutstandingPayable == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_outstanding_received;
      TextView tvOutstandingReceived = (TextView) rootView.findViewById(id);
      if (tvOutstandingReceived == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_outstanding_remaining;
      TextView tvOutstandingRemaining = (TextView) rootView.findViewById(id);
      if (tvOutstandingRemaining == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_present_student;
      TextView tvPresentStudent = (TextView) rootView.findViewById(id);
      if (tvPresentStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_absent;
      TextView tvTeacherAbsent = (TextView) rootView.findViewById(id);
      if (tvTeacherAbsent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_present;
      TextView tvTeacherPresent = (TextView) rootView.findViewById(id);
      if (tvTeacherPresent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_total;
      TextView tvTeacherTotal = (TextView) rootView.findViewById(id);
      if (tvTeacherTotal == null) {
        break missingId;
      }

      id = R.id.tv_today_collection;
      TextView tvTodayCollection = (TextView) rootView.findViewById(id);
      if (tvTodayCollection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_total_collection;
      TextView tvTotalCollection = (TextView) rootView.findViewById(id);
      if (tvTotalCollection == null) {
        break missingId;
      }

      // Last lookup. Once it passes, every local gathered above is known to be non-null.
      id = com.jalrinix.vvrs.R.id.tv_total_student;
      TextView tvTotalStudent = (TextView) rootView.findViewById(id);
      if (tvTotalStudent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all children were found, so a root of
      // another class fails with ClassCastException at this point. The argument order follows the
      // constructor's parameter list exactly.
      return new ActivityNewAdminDashboardBinding((LinearLayout) rootView, binding_appBar, btGraph,
          cardCollectionData, crsxd, cvClassWiseOutstandingData, hgvClassWiseOutstanding,
          llClassWiseContainer, llStudentAttendance, llTeacherAttendance, llTodayCollection,
          llTotalOutstanding, nsvAdminCollection, piechart, piechart2, piechart3, piechartXcv,
          recFeeCollectionDetail, spinnerClassWiseOutstandingMonth, spinnerMappedSchoolBranch,
          spinnerOutstandingMonth, tvAbsentStudent, tvClassWiseOutstandingTotalDues,
          tvClassWiseOutstandingTotalStudent, tvClasswise3, tvCollectionDetailHeader,
          tvCollectionDiscount, tvCollectionExpense, tvCollectionHostel, tvCollectionIncome,
          tvCollectionIncomeVcb, tvCollectionInventory, tvCollectionRegistration,
          tvCollectionTransport, tvOutstandingDiscount, tvOutstandingHeader, tvOutstandingPayable,
          tvOutstandingReceived, tvOutstandingRemaining, tvPresentStudent, tvTeacherAbsent,
          tvTeacherPresent, tvTeacherTotal, tvTodayCollection, tvTotalCollection, tvTotalStudent);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // tv_total_student is the first absent view, id is that constant, and getResourceName turns it
    // into its full resource name for the message. If id is not a known resource, getResourceName
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so the failure points at
    // the layout entry rather than at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
