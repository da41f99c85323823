/*
 * Gives a stock report screen typed access to its views, so callers use fields instead of looking
 * each view up. inflate builds the tree from R.layout.activity_stock_report and passes its root to
 * bind. bind finds each required view by id in a fixed order and either returns one instance
 * holding them all or throws, naming the first id it could not find. The header under app_bar is
 * wrapped in its own DashboardHeaderBinding and reached through appBar.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityStockReportBinding implements ViewBinding {
  /**
   * getRoot returns this root, and bind casts it to RelativeLayout, so the layout's top element
   * must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final CardView cardTotalAmt;

  @NonNull
  public final FrameLayout frameSpinnerInventoryHead;

  @NonNull
  public final RecyclerView recInventoryStock;

  @NonNull
  public final Spinner spinnerInventoryHead;

  @NonNull
  public final TextView tvInventoryStockGrandTotal;

  private ActivityStockReportBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull CardView cardTotalAmt,
      @NonNull FrameLayout frameSpinnerInventoryHead, @NonNull RecyclerView recInventoryStock,
      @NonNull Spinner spinnerInventoryHead, @NonNull TextView tvInventoryStockGrandTotal) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cardTotalAmt = cardTotalAmt;
    this.frameSpinnerInventoryHead = frameSpinnerInventoryHead;
    this.recInventoryStock = recInventoryStock;
    this.spinnerInventoryHead = spinnerInventoryHead;
    this.tvInventoryStockGrandTotal = tvInventoryStockGrandTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from its XML attributes. The
    // false keeps the returned view as the layout's own root, so bind searches the right tree, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_stock_report, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockReportBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before checking the result. A break therefore leaves id holding the
    // first view not found and jumps past the return to the throw.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = R.id.card_total_amt;
      CardView cardTotalAmt = rootView.findViewById(id);
      if (cardTotalAmt == null) {
        break missingId;
      }

      id = R.id.frame_spinner_inventory_head;
      FrameLayout frameSpinnerInventoryHead = rootView.findViewById(id);
      if (frameSpinnerInventoryHead == null) {
        break missingId;
      }

      // These three ids are read from com.jalrinix.vvrs.R, while the first three come from the
      // imported R.
      id = com.jalrinix.vvrs.R.id.rec_inventory_stock;
      RecyclerView recInventoryStock = rootView.findViewById(id);
      if (recInventoryStock == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_inventory_head;
      Spinner spinnerInventoryHead = rootView.findViewById(id);
      if (spinnerInventoryHead == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_inventory_stock_grand_total;
      TextView tvInventoryStockGrandTotal = rootView.findViewById(id);
      if (tvInventoryStockGrandTotal == null) {
        break missingId;
      }

      return new ActivityStockReportBinding((RelativeLayout) rootView, binding_appBar, cardTotalAmt,
          frameSpinnerInventoryHead, recInventoryStock, spinnerInventoryHead,
          tvInventoryStockGrandTotal);
    }
    // getResourceName gives the package:type/entry form, so a missing total card yields a message
    // ending in id/card_total_amt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
