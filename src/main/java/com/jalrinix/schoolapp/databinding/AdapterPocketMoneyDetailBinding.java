/*
 * Holds typed references to the views of the adapter_pocket_money_detail layout: a CardView root
 * with an icon ImageView and two TextViews for an amount and an expense name. Callers get an
 * instance from an inflate overload, or from bind on an existing view, and then use the public
 * final fields. The private constructor sets those fields once.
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

public final class AdapterPocketMoneyDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPocketIcon;

  @NonNull
  public final TextView tvAmountPocket;

  @NonNull
  public final TextView tvExpenseNamePocket;

  private AdapterPocketMoneyDetailBinding(@NonNull CardView rootView,
      @NonNull ImageView ivPocketIcon, @NonNull TextView tvAmountPocket,
      @NonNull TextView tvExpenseNamePocket) {
    this.rootView = rootView;
    this.ivPocketIcon = ivPocketIcon;
    this.tvAmountPocket = tvAmountPocket;
    this.tvExpenseNamePocket = tvExpenseNamePocket;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPocketMoneyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPocketMoneyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build layout params for the parent's
    // type while still returning the card itself. The addView below then attaches it only when
    // asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_pocket_money_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPocketMoneyDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each missing child breaks out with id set to that child's id. If tv_amount_pocket is
    // missing, the error names it and tv_expense_name_pocket is not looked up.
    missingId: {
      id = com.jalrinix.vvrs.R.id.iv_pocket_icon;
      ImageView ivPocketIcon = rootView.findViewById(id);
      if (ivPocketIcon == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_amount_pocket;
      TextView tvAmountPocket = rootView.findViewById(id);
      if (tvAmountPocket == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_expense_name_pocket;
      TextView tvExpenseNamePocket = rootView.findViewById(id);
      if (tvExpenseNamePocket == null) {
        break missingId;
      }

      return new AdapterPocketMoneyDetailBinding((CardView) rootView, ivPocketIcon, tvAmountPocket,
          tvExpenseNamePocket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
