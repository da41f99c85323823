/*
 * Binds the layout of a transaction status dialog that shows an image, a status text, an OK text,
 * an amount and an order number, all under a LinearLayout root. Either inflate overload creates
 * the layout and hands its root to bind. bind resolves the five children by id in a fixed order
 * and builds the instance, or throws naming the first id it could not find. getRoot returns the
 * root for the caller to place in a dialog.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogTransactionStatusVasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTrans;

  @NonNull
  public final TextView okBt;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final TextView tvAmountVas;

  @NonNull
  public final TextView tvOrderNumberVas;

  private DialogTransactionStatusVasBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTrans, @NonNull TextView okBt, @NonNull TextView statusTxt,
      @NonNull TextView tvAmountVas, @NonNull TextView tvOrderNumberVas) {
    this.rootView = rootView;
    this.imgTrans = imgTrans;
    this.okBt = okBt;
    this.statusTxt = statusTxt;
    this.tvAmountVas = tvAmountVas;
    this.tvOrderNumberVas = tvOrderNumberVas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransactionStatusVasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come from the layout file alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransactionStatusVasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that inflate returns the layout's own root and not
    // the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_transaction_status_vas, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransactionStatusVasBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order img_trans, ok_bt, status_txt, tv_amount_vas,
    // tv_order_number_vas, and only the first missing id is reported; if both amount and
    // order-number views are absent, the message names tv_amount_vas.
    missingId: {
      id = com.jalrinix.vvrs.R.id.img_trans;
      ImageView imgTrans = rootView.findViewById(id);
      if (imgTrans == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ok_bt;
      TextView okBt = rootView.findViewById(id);
      if (okBt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.status_txt;
      TextView statusTxt = rootView.findViewById(id);
      if (statusTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_amount_vas;
      TextView tvAmountVas = rootView.findViewById(id);
      if (tvAmountVas == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_order_number_vas;
      TextView tvOrderNumberVas = rootView.findViewById(id);
      if (tvOrderNumberVas == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogTransactionStatusVasBinding((LinearLayout) rootView, imgTrans, okBt,
          statusTxt, tvAmountVas, tvOrderNumberVas);
    }
    // id still holds the value of the failed lookup, which getResourceName renders as
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
