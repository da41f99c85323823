/*
 * Binds the adapter_new_fee_collection layout, whose CardView root holds a nested CardView, an
 * ImageView and two TextViews. inflate creates the tree, attaches it to the parent when asked, and
 * passes it to bind. bind resolves the four children by id in field order and returns the binding,
 * or throws with the first missing id's name.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterNewFeeCollectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Inner card found by card_amt; it is a different view from the root CardView that getRoot
   * returns.
   */
  @NonNull
  public final CardView cardAmt;

  @NonNull
  public final ImageView ivPaymentIcon;

  @NonNull
  public final TextView tvAmountCollection;

  @NonNull
  public final TextView tvAmountName;

  private AdapterNewFeeCollectionBinding(@NonNull CardView rootView, @NonNull CardView cardAmt,
      @NonNull ImageView ivPaymentIcon, @NonNull TextView tvAmountCollection,
      @NonNull TextView tvAmountName) {
    this.rootView = rootView;
    this.cardAmt = cardAmt;
    this.ivPaymentIcon = ivPaymentIcon;
    this.tvAmountCollection = tvAmountCollection;
    this.tvAmountName = tvAmountName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNewFeeCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewFeeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies LayoutParams; attaching happens
    // below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.adapter_new_fee_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewFeeCollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookup order is card_amt, iv_payment_icon, tv_amount_collection, tv_amount_name. That
    // order decides which id is named when several are missing.
    missingId: {
      id = com.jalrinix.vvrs.R.id.card_amt;
      CardView cardAmt = rootView.findViewById(id);
      if (cardAmt == null) {
        break missingId;
      }

      id = R.id.iv_payment_icon;
      ImageView ivPaymentIcon = rootView.findViewById(id);
      if (ivPaymentIcon == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_amount_collection;
      TextView tvAmountCollection = rootView.findViewById(id);
      if (tvAmountCollection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_amount_name;
      TextView tvAmountName = rootView.findViewById(id);
      if (tvAmountName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a CardView, or the cast
      // throws ClassCastException.
      return new AdapterNewFeeCollectionBinding((CardView) rootView, cardAmt, ivPaymentIcon,
          tvAmountCollection, tvAmountName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
