/*
 * Binds the horizontal fee details item layout, whose LinearLayout root holds four text views and
 * a divider View as final fields. It has the same shape as AdapterFeeCollectionBinding: bind
 * resolves amount, last_divider, month, paid_amt and status in that order. The instance is built
 * only when all five exist.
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

public final class AdapterFeedetailsItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final View lastDivider;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView paidAmt;

  @NonNull
  public final TextView status;

  private AdapterFeedetailsItemHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amount, @NonNull View lastDivider, @NonNull TextView month,
      @NonNull TextView paidAmt, @NonNull TextView status) {
    this.rootView = rootView;
    this.amount = amount;
    this.lastDivider = lastDivider;
    this.month = month;
    this.paidAmt = paidAmt;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFeedetailsItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFeedetailsItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_feedetails_item_horizontal, parent, false);
    // The root joins the parent only when requested. A null parent with attachToParent true throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFeedetailsItemHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.last_divider;
      View lastDivider = rootView.findViewById(id);
      if (lastDivider == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.month;
      TextView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.paid_amt;
      TextView paidAmt = rootView.findViewById(id);
      if (paidAmt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; otherwise ClassCastException is thrown
      // even though every child was found.
      return new AdapterFeedetailsItemHorizontalBinding((LinearLayout) rootView, amount,
          lastDivider, month, paidAmt, status);
    }
    // After a break, id names the missing child. For example, if amount, last_divider and month
    // resolved but paid_amt did not, the message names paid_amt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
