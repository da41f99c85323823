/*
 * Binds the fee collection row layout: a LinearLayout root, four text views and a divider typed as
 * a plain View. Both inflate overloads funnel into bind, which resolves amount, last_divider,
 * month, paid_amt and status in that order and hands them to the private constructor. If any child
 * is missing, bind aborts with an exception naming it. The fields are final, so each binding keeps
 * pointing at the views of the single row it was created for.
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

public final class AdapterFeeCollectionBinding implements ViewBinding {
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

  private AdapterFeeCollectionBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull View lastDivider, @NonNull TextView month, @NonNull TextView paidAmt,
      @NonNull TextView status) {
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
  public static AdapterFeeCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFeeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_fee_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFeeCollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.last_divider;
      // This is typed as View rather than TextView, so any widget class in the layout satisfies
      // the lookup.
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

      return new AdapterFeeCollectionBinding((LinearLayout) rootView, amount, lastDivider, month,
          paidAmt, status);
    }
    // id still holds the failing lookup. For example, if amount and last_divider were found but
    // month is absent, the message names the month entry, and paid_amt and status are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
