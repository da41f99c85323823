/*
 * Gives typed access to the fee receipt dialog: a RelativeLayout root holding the app's
 * MovableFloatingActionButton, a RecyclerView and a FrameLayout. bind looks them up in that order
 * and throws naming the first missing id; the inflate overloads inflate the layout and delegate to
 * bind.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.widget.MovableFloatingActionButton;

public final class DialogFeeReceiptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MovableFloatingActionButton fab;

  @NonNull
  public final RecyclerView recReceipt;

  @NonNull
  public final FrameLayout receiptFrame;

  private DialogFeeReceiptBinding(@NonNull RelativeLayout rootView,
      @NonNull MovableFloatingActionButton fab, @NonNull RecyclerView recReceipt,
      @NonNull FrameLayout receiptFrame) {
    this.rootView = rootView;
    this.fab = fab;
    this.recReceipt = recReceipt;
    this.receiptFrame = receiptFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeeReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeeReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only supplies layout params; when attachToParent is true,
    // addView attaches the root and parent must not be null.
    View root = inflater.inflate(R.layout.dialog_fee_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeeReceiptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.fab;
      // findViewById is generic, so the view with this id must be a MovableFloatingActionButton or
      // a subclass; any other class throws ClassCastException on assignment rather than the
      // missing-view exception.
      MovableFloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_receipt;
      RecyclerView recReceipt = rootView.findViewById(id);
      if (recReceipt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.receipt_frame;
      FrameLayout receiptFrame = rootView.findViewById(id);
      if (receiptFrame == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings above, the root is cast to RelativeLayout, so the
      // inflated layout's root must be one.
      return new DialogFeeReceiptBinding((RelativeLayout) rootView, fab, recReceipt, receiptFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
