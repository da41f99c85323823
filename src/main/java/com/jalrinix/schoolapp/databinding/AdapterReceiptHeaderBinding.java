/*
 * Holds typed references to the views of the adapter_receipt_header layout: a LinearLayout root
 * with amount, month and paid-amount TextViews. The root is exposed twice, through getRoot and
 * through the public adRecHeader field, and both refer to the same view. Each inflate overload
 * calls bind, which checks the three TextViews and throws on the first one missing.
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

public final class AdapterReceiptHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adRecHeader;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView paidAmt;

  private AdapterReceiptHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adRecHeader, @NonNull TextView amount, @NonNull TextView month,
      @NonNull TextView paidAmt) {
    this.rootView = rootView;
    this.adRecHeader = adRecHeader;
    this.amount = amount;
    this.month = month;
    this.paidAmt = paidAmt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReceiptHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReceiptHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_receipt_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReceiptHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // adRecHeader is the root itself, not a child looked up by id, so it can never be missing.
      // If the root is not a LinearLayout, this cast throws ClassCastException before any lookup
      // runs.
      LinearLayout adRecHeader = (LinearLayout) rootView;

      id = com.jalrinix.vvrs.R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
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

      return new AdapterReceiptHeaderBinding((LinearLayout) rootView, adRecHeader, amount, month,
          paidAmt);
    }
    // Only the three TextView ids can reach this line. For example, a missing month reports the
    // month id, and paid_amt is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
