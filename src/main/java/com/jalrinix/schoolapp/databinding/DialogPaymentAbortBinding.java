/*
 * Binds the dialog_payment_abort layout, whose LinearLayout root must contain a TextView with id
 * cancel_payment; that view and the root are the only things it exposes.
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

public final class DialogPaymentAbortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelPayment;

  private DialogPaymentAbortBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelPayment) {
    this.rootView = rootView;
    this.cancelPayment = cancelPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentAbortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentAbortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own top view, and addView below does the
    // attaching. That call needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_payment_abort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentAbortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.cancel_payment;
      TextView cancelPayment = rootView.findViewById(id);
      if (cancelPayment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new DialogPaymentAbortBinding((LinearLayout) rootView, cancelPayment);
    }
    // This line is reached only through the break above, so id here is always cancel_payment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
