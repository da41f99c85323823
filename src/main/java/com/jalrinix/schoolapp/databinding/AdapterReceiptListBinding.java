/*
 * Holds typed references to the views of the adapter_receipt_list layout: a LinearLayout root with
 * head, paid-amount and serial TextViews. Each inflate overload builds the layout and then calls
 * bind. bind also accepts a view inflated elsewhere, as long as all three children are inside it.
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

public final class AdapterReceiptListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView head;

  @NonNull
  public final TextView paidAmt;

  @NonNull
  public final TextView serial;

  private AdapterReceiptListBinding(@NonNull LinearLayout rootView, @NonNull TextView head,
      @NonNull TextView paidAmt, @NonNull TextView serial) {
    this.rootView = rootView;
    this.head = head;
    this.paidAmt = paidAmt;
    this.serial = serial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReceiptListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReceiptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes root the layout's own LinearLayout. Attaching happens
    // on the next line and only when asked, and parent must be non-null then.
    View root = inflater.inflate(R.layout.adapter_receipt_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReceiptListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Leaving this block with break skips the return, and id then holds the id of the child that
    // was not found. For example, it holds the serial id when head and paid_amt are present but
    // serial is not.
    missingId: {
      id = com.jalrinix.vvrs.R.id.head;
      TextView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.paid_amt;
      TextView paidAmt = rootView.findViewById(id);
      if (paidAmt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.serial;
      TextView serial = rootView.findViewById(id);
      if (serial == null) {
        break missingId;
      }

      return new AdapterReceiptListBinding((LinearLayout) rootView, head, paidAmt, serial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
