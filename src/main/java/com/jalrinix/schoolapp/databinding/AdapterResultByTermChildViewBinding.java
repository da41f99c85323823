/*
 * Binds the result-by-term child row layout: a LinearLayout root holding a nested LinearLayout
 * header and eight TextViews, each exposed as a final public field. The layout is taken from
 * com.jalrinix.schoolapp.R, while every child id comes from com.jalrinix.vvrs.R, so those ids must
 * match the ones used in the inflated layout. The inflate overloads end in bind, which checks nine
 * children in a fixed order and throws at the first one absent. Fields never change after
 * construction.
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

public final class AdapterResultByTermChildViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * A LinearLayout found by id inside the root, distinct from rootView.
   */
  @NonNull
  public final LinearLayout llColumnHeader;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView paidAmt;

  @NonNull
  public final TextView tvPercentMax;

  @NonNull
  public final TextView tvPercentObtained;

  @NonNull
  public final TextView tvPercentSubject;

  @NonNull
  public final TextView tvTermNameAdmin;

  @NonNull
  public final TextView tvTermNetTotalAdmin;

  private AdapterResultByTermChildViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amount, @NonNull LinearLayout llColumnHeader, @NonNull TextView month,
      @NonNull TextView paidAmt, @NonNull TextView tvPercentMax,
      @NonNull TextView tvPercentObtained, @NonNull TextView tvPercentSubject,
      @NonNull TextView tvTermNameAdmin, @NonNull TextView tvTermNetTotalAdmin) {
    this.rootView = rootView;
    this.amount = amount;
    this.llColumnHeader = llColumnHeader;
    this.month = month;
    this.paidAmt = paidAmt;
    this.tvPercentMax = tvPercentMax;
    this.tvPercentObtained = tvPercentObtained;
    this.tvPercentSubject = tvPercentSubject;
    this.tvTermNameAdmin = tvTermNameAdmin;
    this.tvTermNetTotalAdmin = tvTermNetTotalAdmin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterResultByTermChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterResultByTermChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the row root, not the parent, is returned for bind; a non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.adapter_result_by_term_child_view, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterResultByTermChildViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each search so that a break leaves it naming the first absent view.
      // For example, with month and tv_percent_max both missing, month is reported because it is
      // searched earlier.
      id = com.jalrinix.vvrs.R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_column_header;
      LinearLayout llColumnHeader = rootView.findViewById(id);
      if (llColumnHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.month;
      TextView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.paid_amt;
      TextView paidAmt = rootView.findViewById(id);
      if (paidAmt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_percent_max;
      TextView tvPercentMax = rootView.findViewById(id);
      if (tvPercentMax == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_percent_obtained;
      TextView tvPercentObtained = rootView.findViewById(id);
      if (tvPercentObtained == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_percent_subject;
      TextView tvPercentSubject = rootView.findViewById(id);
      if (tvPercentSubject == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_term_name_admin;
      TextView tvTermNameAdmin = rootView.findViewById(id);
      if (tvTermNameAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_term_net_total_admin;
      TextView tvTermNetTotalAdmin = rootView.findViewById(id);
      if (tvTermNetTotalAdmin == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new AdapterResultByTermChildViewBinding((LinearLayout) rootView, amount, llColumnHeader,
          month, paidAmt, tvPercentMax, tvPercentObtained, tvPercentSubject, tvTermNameAdmin,
          tvTermNetTotalAdmin);
    }
    // getResourceName renders the failed id as package:type/entry for the message, or throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
