/*
 * Holds typed references to the views of the transaction status dialog layout: one ImageView and
 * two TextViews under a LinearLayout root. Both inflate overloads build the layout and pass its
 * root to bind, which finds each child by id and creates the instance, and getRoot returns that
 * root for display.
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

public final class DialogTransactionStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTrans;

  @NonNull
  public final TextView okBt;

  @NonNull
  public final TextView statusTxt;

  private DialogTransactionStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTrans, @NonNull TextView okBt, @NonNull TextView statusTxt) {
    this.rootView = rootView;
    this.imgTrans = imgTrans;
    this.okBt = okBt;
    this.statusTxt = statusTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransactionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransactionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout's own root; with true, inflate would return the
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_transaction_status, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransactionStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first missing view;
    // for example, if ok_bt is absent, the loop stops there and the message below names ok_bt.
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

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new DialogTransactionStatusBinding((LinearLayout) rootView, imgTrans, okBt, statusTxt);
    }
    // getResourceName turns the numeric id into the form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
