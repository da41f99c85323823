/*
 * Binds the fee layout: a header, a RelativeLayout container and three TextViews under a
 * LinearLayout root. inflate builds the layout and passes its root to bind. bind finds each view
 * by an id from com.jalrinix.schoolapp R and wraps the header in a DashboardHeaderBinding. It
 * throws a NullPointerException naming the first id that is missing.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityFeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final RelativeLayout cc;

  /**
   * Only references are held for the three text views; this class sets no listeners or text on
   * them.
   */
  @NonNull
  public final TextView feeReceipt;

  @NonNull
  public final TextView moreDetail;

  @NonNull
  public final TextView onlineFeePay;

  private ActivityFeeBinding(@NonNull LinearLayout rootView, @NonNull DashboardHeaderBinding appBar,
      @NonNull RelativeLayout cc, @NonNull TextView feeReceipt, @NonNull TextView moreDetail,
      @NonNull TextView onlineFeePay) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cc = cc;
    this.feeReceipt = feeReceipt;
    this.moreDetail = moreDetail;
    this.onlineFeePay = onlineFeePay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fee, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header is wrapped before the remaining lookups, so a header problem surfaces first
      // even if later views are also missing.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = R.id.cc;
      RelativeLayout cc = rootView.findViewById(id);
      if (cc == null) {
        break missingId;
      }

      id = R.id.fee_receipt;
      TextView feeReceipt = rootView.findViewById(id);
      if (feeReceipt == null) {
        break missingId;
      }

      id = R.id.more_detail;
      TextView moreDetail = rootView.findViewById(id);
      if (moreDetail == null) {
        break missingId;
      }

      id = R.id.online_fee_pay;
      TextView onlineFeePay = rootView.findViewById(id);
      if (onlineFeePay == null) {
        break missingId;
      }

      // All five lookups have passed by this point; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityFeeBinding((LinearLayout) rootView, binding_appBar, cc, feeReceipt,
          moreDetail, onlineFeePay);
    }
    // id still holds the id that failed, turned into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
