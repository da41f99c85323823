/*
 * Keeps direct references to the eight TextViews of the adapter_inventory_stock layout, so a
 * caller can set each value without repeated lookups. inflate builds the layout, optionally
 * attaches it to a parent, and passes the root to bind. bind looks up each TextView by id in a
 * fixed order and either returns an instance with all fields set or throws a NullPointerException
 * naming the first missing id. The root must be a CardView, and getRoot returns that card.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

// CHECKSTYLE:OFF
public final class AdapterInventoryStockBinding implements ViewBinding {
  /**
   * Root card of the layout; every public TextView field was found by id within it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvInventoryStockAllotted;

  @NonNull
  public final TextView tvInventoryStockAmount;

  @NonNull
  public final TextView tvInventoryStockItem;

  @NonNull
  public final TextView tvInventoryStockLoc;

  @NonNull
  public final TextView tvInventoryStockPricePerQty;

  @NonNull
  public final TextView tvInventoryStockQty;

  @NonNull
  public final TextView tvInventoryStockRemaining;

  @NonNull
  public final TextView tvInventoryStockSn;

  /**
   * Private, so instances come only from bind, after all eight lookups have returned non-null
   * views.
   */
  private AdapterInventoryStockBinding(@NonNull CardView rootView,
      @NonNull TextView tvInventoryStockAllotted, @NonNull TextView tvInventoryStockAmount,
      @NonNull TextView tvInventoryStockItem, @NonNull TextView tvInventoryStockLoc,
      @NonNull TextView tvInventoryStockPricePerQty, @NonNull TextView tvInventoryStockQty,
      @NonNull TextView tvInventoryStockRemaining, @NonNull TextView tvInventoryStockSn) {
    this.rootView = rootView;
    this.tvInventoryStockAllotted = tvInventoryStockAllotted;
    this.tvInventoryStockAmount = tvInventoryStockAmount;
    this.tvInventoryStockItem = tvInventoryStockItem;
    this.tvInventoryStockLoc = tvInventoryStockLoc;
    this.tvInventoryStockPricePerQty = tvInventoryStockPricePerQty;
    this.tvInventoryStockQty = tvInventoryStockQty;
    this.tvInventoryStockRemaining = tvInventoryStockRemaining;
    this.tvInventoryStockSn = tvInventoryStockSn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInventoryStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInventoryStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params; attaching here would make
    // inflate return parent, which is not the card that bind needs.
    View root = inflater.inflate(R.layout.adapter_inventory_stock, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInventoryStockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if the first four lookups succeed and tv_inventory_stock_price_per_qty is missing,
    // id holds that id when the block is left, and it is the only name reported.
    missingId: {
      id = com.jalrinix.vvrs.R.id.tv_inventory_stock_allotted;
      TextView tvInventoryStockAllotted = rootView.findViewById(id);
      if (tvInventoryStockAllotted == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_inventory_stock_amount;
      TextView tvInventoryStockAmount = rootView.findViewById(id);
      if (tvInventoryStockAmount == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_inventory_stock_item;
      TextView tvInventoryStockItem = rootView.findViewById(id);
      if (tvInventoryStockItem == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_inventory_stock_loc;
      TextView tvInventoryStockLoc = rootView.findViewById(id);
      if (tvInventoryStockLoc == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_inventory_stock_price_per_qty;
      TextView tvInventoryStockPricePerQty = rootView.findViewById(id);
      if (tvInventoryStockPricePerQty == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_inventory_stock_qty;
      TextView tvInventoryStockQty = rootView.findViewById(id);
      if (tvInventoryStockQty == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_inventory_stock_remaining;
      TextView tvInventoryStockRemaining = rootView.findViewById(id);
      if (tvInventoryStockRemaining == null) {
        break missingId;
      }

      // Last lookup: the return below runs only when this view and the seven before it were all
      // found.
      id = com.jalrinix.vvrs.R.id.tv_inventory_stock_sn;
      TextView tvInventoryStockSn = rootView.findViewById(id);
      if (tvInventoryStockSn == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if the layout root is of another type.
      return new AdapterInventoryStockBinding((CardView) rootView, tvInventoryStockAllotted,
          tvInventoryStockAmount, tvInventoryStockItem, tvInventoryStockLoc,
          tvInventoryStockPricePerQty, tvInventoryStockQty, tvInventoryStockRemaining,
          tvInventoryStockSn);
    }
    // Throwing here instead of returning null means a caller never gets a partly bound instance;
    // the message carries the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
