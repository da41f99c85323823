/*
 * Holds typed references to the views of the adapter_receipt_total_amt layout: a LinearLayout root
 * with two TextViews, remain_amt and total_paid_amt. Callers obtain an instance from an inflate
 * overload or by calling bind on an existing view. bind returns only when both TextViews are
 * found.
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

public final class AdapterReceiptTotalAmtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remainAmt;

  @NonNull
  public final TextView totalPaidAmt;

  private AdapterReceiptTotalAmtBinding(@NonNull LinearLayout rootView,
      @NonNull TextView remainAmt, @NonNull TextView totalPaidAmt) {
    this.rootView = rootView;
    this.remainAmt = remainAmt;
    this.totalPaidAmt = totalPaidAmt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReceiptTotalAmtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReceiptTotalAmtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the inflated LinearLayout and not the parent, because attaching is left to the
    // addView call below. That call needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_receipt_total_amt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReceiptTotalAmtBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.remain_amt;
      TextView remainAmt = rootView.findViewById(id);
      if (remainAmt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.total_paid_amt;
      TextView totalPaidAmt = rootView.findViewById(id);
      if (totalPaidAmt == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point, but a root that is not a LinearLayout still
      // fails at this cast with ClassCastException.
      return new AdapterReceiptTotalAmtBinding((LinearLayout) rootView, remainAmt, totalPaidAmt);
    }
    // If remain_amt is missing, the message names it and total_paid_amt is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
