/*
 * Wraps the activity_pocket_money_detail layout: a LinearLayout root with an included header, two
 * text inputs for an expense amount and remark, a RecyclerView and a TextView. inflate builds the
 * tree unattached and calls bind. bind resolves app_bar and hands it to
 * DashboardHeaderBinding.bind, then finds the four other views in declaration order. The private
 * constructor runs only when all five lookups succeed, so none of the four view fields is ever
 * null.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityPocketMoneyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final EditText etPocketExpenseAmount;

  @NonNull
  public final EditText etPocketExpenseRemark;

  @NonNull
  public final RecyclerView rvStudentPocketMoneyDetail;

  @NonNull
  public final TextView tvAddExpense;

  private ActivityPocketMoneyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull EditText etPocketExpenseAmount,
      @NonNull EditText etPocketExpenseRemark, @NonNull RecyclerView rvStudentPocketMoneyDetail,
      @NonNull TextView tvAddExpense) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.etPocketExpenseAmount = etPocketExpenseAmount;
    this.etPocketExpenseRemark = etPocketExpenseRemark;
    this.rvStudentPocketMoneyDetail = rvStudentPocketMoneyDetail;
    this.tvAddExpense = tvAddExpense;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPocketMoneyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root is detached and gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPocketMoneyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, and
    // that root is what bind later casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_pocket_money_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPocketMoneyDetailBinding bind(@NonNull View rootView) {
    // When the block is left early, id names the view that was not found.
    int id;
    missingId: {
      id = R.id.app_bar;
      // Checks stop at the first absent ID. For example, with both edit texts missing, the message
      // names et_pocket_expense_amount and et_pocket_expense_remark is never searched.
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // These IDs come from com.jalrinix.vvrs.R, while the header ID comes from the app's own R.
      id = com.jalrinix.vvrs.R.id.et_pocket_expense_amount;
      EditText etPocketExpenseAmount = rootView.findViewById(id);
      if (etPocketExpenseAmount == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_pocket_expense_remark;
      EditText etPocketExpenseRemark = rootView.findViewById(id);
      if (etPocketExpenseRemark == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rv_student_pocket_money_detail;
      RecyclerView rvStudentPocketMoneyDetail = rootView.findViewById(id);
      if (rvStudentPocketMoneyDetail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_add_expense;
      TextView tvAddExpense = rootView.findViewById(id);
      if (tvAddExpense == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. The two EditText values share a type, so
      // swapping them would still compile but would put the amount and remark views in each
      // other's fields.
      return new ActivityPocketMoneyDetailBinding((LinearLayout) rootView, binding_appBar,
          etPocketExpenseAmount, etPocketExpenseRemark, rvStudentPocketMoneyDetail, tvAddExpense);
    }
    // getResourceName turns the stored id into package:type/entry form, so the message names the
    // exact missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
