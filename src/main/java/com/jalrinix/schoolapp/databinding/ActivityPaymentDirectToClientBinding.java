/*
 * Wraps the activity_payment_direct_to_client layout: a RelativeLayout root holding a status
 * image, a status row, a status text and a payment WebView. Either inflate overload builds the
 * tree unattached and hands its root to bind. bind looks up the four children by ID in a fixed
 * order and builds the binding only once all of them are found. The private constructor then
 * stores them in final public fields.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityPaymentDirectToClientBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTransactionStatus;

  @NonNull
  public final LinearLayout llStatusPay;

  @NonNull
  public final TextView tvStatusTextPay;

  @NonNull
  public final WebView webviewPayment;

  private ActivityPaymentDirectToClientBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTransactionStatus, @NonNull LinearLayout llStatusPay,
      @NonNull TextView tvStatusTextPay, @NonNull WebView webviewPayment) {
    this.rootView = rootView;
    this.ivTransactionStatus = ivTransactionStatus;
    this.llStatusPay = llStatusPay;
    this.tvStatusTextPay = tvStatusTextPay;
    this.webviewPayment = webviewPayment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentDirectToClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentDirectToClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, because addView below does
    // the attaching. That path therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_direct_to_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentDirectToClientBinding bind(@NonNull View rootView) {
    // When the block is left early, id names the view that was not found.
    int id;
    // Worked case: if ll_status_pay is absent, the status image is found first and the second
    // lookup breaks out with id equal to R.id.ll_status_pay. The status text and the WebView are
    // then never searched.
    missingId: {
      id = R.id.iv_transaction_status;
      ImageView ivTransactionStatus = rootView.findViewById(id);
      if (ivTransactionStatus == null) {
        break missingId;
      }

      id = R.id.ll_status_pay;
      LinearLayout llStatusPay = rootView.findViewById(id);
      if (llStatusPay == null) {
        break missingId;
      }

      id = R.id.tv_status_text_pay;
      TextView tvStatusTextPay = rootView.findViewById(id);
      if (tvStatusTextPay == null) {
        break missingId;
      }

      // This ID comes from com.jalrinix.vvrs.R rather than the app's own R, so the view must keep that
      // ID in the layout.
      id = com.jalrinix.vvrs.R.id.webviewPayment;
      WebView webviewPayment = rootView.findViewById(id);
      if (webviewPayment == null) {
        break missingId;
      }

      return new ActivityPaymentDirectToClientBinding((RelativeLayout) rootView,
          ivTransactionStatus, llStatusPay, tvStatusTextPay, webviewPayment);
    }
    // getResourceName returns the full name in package:type/entry form, so the message points at
    // the exact layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
