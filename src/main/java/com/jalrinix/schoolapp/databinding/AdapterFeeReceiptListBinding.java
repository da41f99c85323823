/*
 * Binds the fee receipt list row layout, exposing its LinearLayout root and ten text views as
 * final public fields. Either inflate overload ends in bind. bind checks the children one after
 * another and builds the binding only when all ten are present; otherwise it throws, naming the
 * first absent id. An adapter can therefore write into every field without null checks.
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

public final class AdapterFeeReceiptListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feeTypeHeader;

  @NonNull
  public final TextView tvAdmNoReceipt;

  @NonNull
  public final TextView tvAmt;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvNameReceipt;

  @NonNull
  public final TextView tvPhoneNoReceipt;

  @NonNull
  public final TextView tvRecDate;

  @NonNull
  public final TextView tvRecNo;

  @NonNull
  public final TextView tvRollNoReceipt;

  @NonNull
  public final TextView tvSn;

  private AdapterFeeReceiptListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feeTypeHeader, @NonNull TextView tvAdmNoReceipt, @NonNull TextView tvAmt,
      @NonNull TextView tvMonth, @NonNull TextView tvNameReceipt,
      @NonNull TextView tvPhoneNoReceipt, @NonNull TextView tvRecDate, @NonNull TextView tvRecNo,
      @NonNull TextView tvRollNoReceipt, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.feeTypeHeader = feeTypeHeader;
    this.tvAdmNoReceipt = tvAdmNoReceipt;
    this.tvAmt = tvAmt;
    this.tvMonth = tvMonth;
    this.tvNameReceipt = tvNameReceipt;
    this.tvPhoneNoReceipt = tvPhoneNoReceipt;
    this.tvRecDate = tvRecDate;
    this.tvRecNo = tvRecNo;
    this.tvRollNoReceipt = tvRollNoReceipt;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFeeReceiptListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, for callers that attach the root themselves
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFeeReceiptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is fixed here because inflating with true would return the parent rather than this
    // layout's root, and bind needs the root. Attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.adapter_fee_receipt_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFeeReceiptListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the throw below,
    // leaving id set to the failing value.
    missingId: {
      id = com.jalrinix.vvrs.R.id.fee_type_header;
      TextView feeTypeHeader = rootView.findViewById(id);
      if (feeTypeHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_adm_no_receipt;
      TextView tvAdmNoReceipt = rootView.findViewById(id);
      if (tvAdmNoReceipt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_amt;
      TextView tvAmt = rootView.findViewById(id);
      if (tvAmt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_name_receipt;
      TextView tvNameReceipt = rootView.findViewById(id);
      if (tvNameReceipt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_phone_no_receipt;
      TextView tvPhoneNoReceipt = rootView.findViewById(id);
      if (tvPhoneNoReceipt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_rec_date;
      TextView tvRecDate = rootView.findViewById(id);
      if (tvRecDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_rec_no;
      TextView tvRecNo = rootView.findViewById(id);
      if (tvRecNo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_roll_no_receipt;
      TextView tvRollNoReceipt = rootView.findViewById(id);
      if (tvRollNoReceipt == null) {
        break missingId;
      }

      // This is the last of the ten lookups. If only this one fails, the nine views already
      // resolved are discarded and the message names tv_sn.
      id = com.jalrinix.vvrs.R.id.tv_sn;
      TextView tvSn = rootView.findViewById(id);
      if (tvSn == null) {
        break missingId;
      }

      return new AdapterFeeReceiptListBinding((LinearLayout) rootView, feeTypeHeader,
          tvAdmNoReceipt, tvAmt, tvMonth, tvNameReceipt, tvPhoneNoReceipt, tvRecDate, tvRecNo,
          tvRollNoReceipt, tvSn);
    }
    // The id must be a resource known to rootView's Resources; otherwise getResourceName throws
    // Resources.NotFoundException before the message below is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
