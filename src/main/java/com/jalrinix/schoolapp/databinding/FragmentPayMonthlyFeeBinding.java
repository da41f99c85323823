/*
 * Binds the fragment_pay_monthly_fee layout, rooted at a RelativeLayout, to seventeen typed views,
 * including a CardView, an EditText, a Spinner, a RecyclerView and several LinearLayouts and
 * TextViews. Both inflate overloads create the tree and pass it to bind. bind looks each view up
 * by id in field order and hands all of them to the private constructor. Construction either
 * yields a binding with every field non-null or throws; no partial binding is returned.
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

public final class FragmentPayMonthlyFeeBinding implements ViewBinding {
  /**
   * The root of the bound tree, as bind cast it to RelativeLayout; getRoot returns this same
   * instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field's declared type is enforced in bind: a view with the matching id but a different
   * class makes that lookup throw ClassCastException.
   */
  @NonNull
  public final CardView amtCard;

  @NonNull
  public final TextView convFeeAmt;

  @NonNull
  public final LinearLayout dataHost;

  @NonNull
  public final EditText etAmtPay;

  @NonNull
  public final TextView feeAmount;

  @NonNull
  public final LinearLayout hostCardPay;

  @NonNull
  public final LinearLayout llConvfeeLayout;

  @NonNull
  public final LinearLayout llFeeAmt;

  @NonNull
  public final LinearLayout llTaxLayout;

  @NonNull
  public final Spinner monthSpinner;

  @NonNull
  public final TextView payNow;

  @NonNull
  public final RecyclerView recFee;

  @NonNull
  public final TextView taxAmt;

  @NonNull
  public final TextView taxTv;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView tvNoData;

  /**
   * Declared as plain View, so the view with id view_div_tuttion may be of any class; bind only
   * checks that it exists.
   */
  @NonNull
  public final View viewDivTuttion;

  /**
   * Private, so only bind calls it, after checking each of the seventeen views for null.
   */
  private FragmentPayMonthlyFeeBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView amtCard, @NonNull TextView convFeeAmt, @NonNull LinearLayout dataHost,
      @NonNull EditText etAmtPay, @NonNull TextView feeAmount, @NonNull LinearLayout hostCardPay,
      @NonNull LinearLayout llConvfeeLayout, @NonNull LinearLayout llFeeAmt,
      @NonNull LinearLayout llTaxLayout, @NonNull Spinner monthSpinner, @NonNull TextView payNow,
      @NonNull RecyclerView recFee, @NonNull TextView taxAmt, @NonNull TextView taxTv,
      @NonNull TextView totalAmount, @NonNull TextView tvNoData, @NonNull View viewDivTuttion) {
    this.rootView = rootView;
    this.amtCard = amtCard;
    this.convFeeAmt = convFeeAmt;
    this.dataHost = dataHost;
    this.etAmtPay = etAmtPay;
    this.feeAmount = feeAmount;
    this.hostCardPay = hostCardPay;
    this.llConvfeeLayout = llConvfeeLayout;
    this.llFeeAmt = llFeeAmt;
    this.llTaxLayout = llTaxLayout;
    this.monthSpinner = monthSpinner;
    this.payNow = payNow;
    this.recFee = recFee;
    this.taxAmt = taxAmt;
    this.taxTv = taxTv;
    this.totalAmount = totalAmount;
    this.tvNoData = tvNoData;
    this.viewDivTuttion = viewDivTuttion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayMonthlyFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayMonthlyFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false gives the root layout params matching parent, and it returns the
    // layout root rather than the parent, which bind requires.
    View root = inflater.inflate(R.layout.fragment_pay_monthly_fee, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayMonthlyFeeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    // A failed lookup jumps to the error path with id still naming that view. Example: if
    // et_amt_pay is missing, amt_card, conv_fee_amt and data_host are found first, then the break
    // leaves id equal to R.id.et_amt_pay.
    missingId: {
      id = R.id.amt_card;
      CardView amtCard = rootView.findViewById(id);
      if (amtCard == null) {
        break missingId;
      }

      id = R.id.conv_fee_amt;
      TextView convFeeAmt = rootView.findViewById(id);
      if (convFeeAmt == null) {
        break missingId;
      }

      id = R.id.data_host;
      LinearLayout dataHost = rootView.findViewById(id);
      if (dataHost == null) {
        break missingId;
      }

      id = R.id.et_amt_pay;
      EditText etAmtPay = rootView.findViewById(id);
      if (etAmtPay == null) {
        break missingId;
      }

      id = R.id.fee_amount;
      TextView feeAmount = rootView.findViewById(id);
      if (feeAmount == null) {
        break missingId;
      }

      id = R.id.host_card_pay;
      LinearLayout hostCardPay = rootView.findViewById(id);
      if (hostCardPay == null) {
        break missingId;
      }

      id = R.id.ll_convfee_layout;
      LinearLayout llConvfeeLayout = rootView.findViewById(id);
      if (llConvfeeLayout == null) {
        break missingId;
      }

      id = R.id.ll_fee_amt;
      LinearLayout llFeeAmt = rootView.findViewById(id);
      if (llFeeAmt == null) {
        break missingId;
      }

      id = R.id.ll_tax_layout;
      LinearLayout llTaxLayout = rootView.findViewById(id);
      if (llTaxLayout == null) {
        break missingId;
      }

      id = R.id.month_spinner;
      Spinner monthSpinner = rootView.findViewById(id);
      if (monthSpinner == null) {
        break missingId;
      }

      id = R.id.pay_now;
      TextView payNow = rootView.findViewById(id);
      if (payNow == null) {
        break missingId;
      }

      id = R.id.rec_fee;
      RecyclerView recFee = rootView.findViewById(id);
      if (recFee == null) {
        break missingId;
      }

      id = R.id.tax_amt;
      TextView taxAmt = rootView.findViewById(id);
      if (taxAmt == null) {
        break missingId;
      }

      id = R.id.tax_tv;
      TextView taxTv = rootView.findViewById(id);
      if (taxTv == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.view_div_tuttion;
      // Assigned to plain View with no narrower cast, so unlike the other lookups this one cannot
      // fail with ClassCastException.
      View viewDivTuttion = rootView.findViewById(id);
      if (viewDivTuttion == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentPayMonthlyFeeBinding((RelativeLayout) rootView, amtCard, convFeeAmt,
          dataHost, etAmtPay, feeAmount, hostCardPay, llConvfeeLayout, llFeeAmt, llTaxLayout,
          monthSpinner, payNow, recFee, taxAmt, taxTv, totalAmount, tvNoData, viewDivTuttion);
    }
    // getResourceName turns the numeric id into its readable resource name so the exception names
    // the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
