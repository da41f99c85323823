/*
 * Inflates or binds the fee payment layout, holding typed references to a RecyclerView, a
 * CheckBox, two TextViews, a LinearLayout and the included header's binding, all under a
 * RelativeLayout root. inflate hands the new view tree to bind. bind checks each view in turn and
 * stops at the first missing one with an exception naming it.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * The private constructor means bind is the only way to obtain an instance, so each public field
 * refers to a view that was found.
 */
public final class ActivityFeePaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btProceed;

  @NonNull
  public final CheckBox cbTc;

  @NonNull
  public final DashboardHeaderBinding header;

  @NonNull
  public final LinearLayout hostLay;

  @NonNull
  public final RecyclerView recFees;

  @NonNull
  public final TextView tvTc;

  private ActivityFeePaymentBinding(@NonNull RelativeLayout rootView, @NonNull TextView btProceed,
      @NonNull CheckBox cbTc, @NonNull DashboardHeaderBinding header, @NonNull LinearLayout hostLay,
      @NonNull RecyclerView recFees, @NonNull TextView tvTc) {
    this.rootView = rootView;
    this.btProceed = btProceed;
    this.cbTc = cbTc;
    this.header = header;
    this.hostLay = hostLay;
    this.recFees = recFees;
    this.tvTc = tvTc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so bind gets the layout root; when attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_fee_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeePaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id naming that view; lookups after the first failure are
    // not attempted.
    missingId: {
      id = R.id.bt_proceed;
      TextView btProceed = rootView.findViewById(id);
      if (btProceed == null) {
        break missingId;
      }

      id = R.id.cb_tc;
      CheckBox cbTc = rootView.findViewById(id);
      if (cbTc == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Here the included header is found under the header id, not app_bar, before being passed to
      // the header binding's bind.
      DashboardHeaderBinding binding_header = DashboardHeaderBinding.bind(header);

      id = R.id.host_lay;
      LinearLayout hostLay = rootView.findViewById(id);
      if (hostLay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_fees;
      RecyclerView recFees = rootView.findViewById(id);
      if (recFees == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_tc;
      TextView tvTc = rootView.findViewById(id);
      if (tvTc == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityFeePaymentBinding((RelativeLayout) rootView, btProceed, cbTc,
          binding_header, hostLay, recFees, tvTc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
