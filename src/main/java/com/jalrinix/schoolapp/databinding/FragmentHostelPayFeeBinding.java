/*
 * Gives typed access to sixteen child views of the hostel fee payment layout under a
 * RelativeLayout root, among them an EditText, a CardView, a Spinner, a RecyclerView and a plain
 * View. inflate creates the layout and passes its root to bind. bind finds each view by ID in
 * order and builds the binding only when all sixteen exist; otherwise it throws naming the first
 * missing ID. Several IDs, such as data_main, month_spinner and rec_hostel_fee, are the same ones
 * FragmentHostelFeeBinding uses. Each binding searches only under its own root, so the shared IDs
 * do not clash.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class FragmentHostelPayFeeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView amtCard;

  @NonNull
  public final TextView convFeeAmt;

  @NonNull
  public final LinearLayout dataMain;

  @NonNull
  public final EditText etAmtPay;

  @NonNull
  public final TextView feeAmount;

  @NonNull
  public final LinearLayout llFeeAmtHostel;

  @NonNull
  public final LinearLayout llHostelCovFee;

  @NonNull
  public final LinearLayout llTaxHostelFee;

  @NonNull
  public final Spinner monthSpinner;

  @NonNull
  public final TextView payNow;

  @NonNull
  public final RecyclerView recHostelFee;

  @NonNull
  public final TextView taxAmt;

  @NonNull
  public final TextView taxTv;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView tvNoData;

  /**
   * Declared as plain View, so whatever widget carries the view_div ID satisfies the lookup with
   * no narrowing cast.
   */
  @NonNull
  public final View viewDiv;

  /**
   * Only bind calls this, after all sixteen views have been found. The argument order must match
   * the order bind passes them in.
   */
  private FragmentHostelPayFeeBinding(@NonNull RelativeLayout rootView, @NonNull CardView amtCard,
      @NonNull TextView convFeeAmt, @NonNull LinearLayout dataMain, @NonNull EditText etAmtPay,
      @NonNull TextView feeAmount, @NonNull LinearLayout llFeeAmtHostel,
      @NonNull LinearLayout llHostelCovFee, @NonNull LinearLayout llTaxHostelFee,
      @NonNull Spinner monthSpinner, @NonNull TextView payNow,
      @NonNull RecyclerView recHostelFee, @NonNull TextView taxAmt, @NonNull TextView taxTv,
      @NonNull TextView totalAmount, @NonNull TextView tvNoData, @NonNull View viewDiv) {
    this.rootView = rootView;
    this.amtCard = amtCard;
    this.convFeeAmt = convFeeAmt;
    this.dataMain = dataMain;
    this.etAmtPay = etAmtPay;
    this.feeAmount = feeAmount;
    this.llFeeAmtHostel = llFeeAmtHostel;
    this.llHostelCovFee = llHostelCovFee;
    this.llTaxHostelFee = llTaxHostelFee;
    this.monthSpinner = monthSpinner;
    this.payNow = payNow;
    this.recHostelFee = recHostelFee;
    this.taxAmt = taxAmt;
    this.taxTv = taxTv;
    this.totalAmount = totalAmount;
    this.tvNoData = tvNoData;
    this.viewDiv = viewDiv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostelPayFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place getRoot in its own
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHostelPayFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind needs;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_hostel_pay_fee, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHostelPayFeeBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // left at the failed lookup.
    missingId: {
      id = com.jalrinix.vvrs.R.id.amt_card;
      CardView amtCard = rootView.findViewById(id);
      if (amtCard == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.conv_fee_amt;
      TextView convFeeAmt = rootView.findViewById(id);
      if (convFeeAmt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.data_main;
      LinearLayout dataMain = rootView.findViewById(id);
      if (dataMain == null) {
        break missingId;
      }

      // This ID alone comes from com.jalrinix.schoolapp.R, like the layout, while the others in this
      // method come from com.jalrinix.vvrs.R. All of them must name views in the inflated layout.
      id = R.id.et_amt_pay;
      EditText etAmtPay = rootView.findViewById(id);
      if (etAmtPay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.fee_amount;
      TextView feeAmount = rootView.findViewById(id);
      if (feeAmount == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_fee_amt_hostel;
      LinearLayout llFeeAmtHostel = rootView.findViewById(id);
      if (llFeeAmtHostel == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_hostel_cov_fee;
      LinearLayout llHostelCovFee = rootView.findViewById(id);
      if (llHostelCovFee == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_tax_hostel_fee;
      LinearLayout llTaxHostelFee = rootView.findViewById(id);
      if (llTaxHostelFee == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.month_spinner;
      Spinner monthSpinner = rootView.findViewById(id);
      if (monthSpinner == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.pay_now;
      // Looked up as a TextView, so the view with the pay_now ID must be a TextView or a subclass,
      // else the assignment throws ClassCastException.
      TextView payNow = rootView.findViewById(id);
      if (payNow == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_hostel_fee;
      RecyclerView recHostelFee = rootView.findViewById(id);
      if (recHostelFee == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tax_amt;
      TextView taxAmt = rootView.findViewById(id);
      if (taxAmt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tax_tv;
      TextView taxTv = rootView.findViewById(id);
      if (taxTv == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.total_amount;
      TextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.view_div;
      View viewDiv = rootView.findViewById(id);
      if (viewDiv == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; since many share a type, swapping two of them
      // would still compile but store the wrong views in the fields.
      return new FragmentHostelPayFeeBinding((RelativeLayout) rootView, amtCard, convFeeAmt,
          dataMain, etAmtPay, feeAmount, llFeeAmtHostel, llHostelCovFee, llTaxHostelFee,
          monthSpinner, payNow, recHostelFee, taxAmt, taxTv, totalAmount, tvNoData, viewDiv);
    }
    // getResourceName resolves the numeric ID to its full resource name for the message, and
    // throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
