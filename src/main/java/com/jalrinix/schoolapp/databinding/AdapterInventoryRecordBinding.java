/*
 * Keeps direct references to the seven TextViews of the adapter_inventory_record layout, so a
 * caller can set each text without its own lookups. inflate builds the layout, optionally adds it
 * to a parent, and passes the root to bind. bind looks up every TextView by id in a fixed order
 * and either returns an instance with all fields set or throws, naming the first id that was not
 * found. The root must be a CardView, which getRoot returns.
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
public final class AdapterInventoryRecordBinding implements ViewBinding {
  /**
   * Root card; each public TextView field was found by id within it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvInventoryAmount;

  @NonNull
  public final TextView tvInventoryApprove;

  @NonNull
  public final TextView tvInventoryApproved;

  @NonNull
  public final TextView tvInventoryItems;

  @NonNull
  public final TextView tvInventoryRecDate;

  @NonNull
  public final TextView tvInventoryRecNo;

  @NonNull
  public final TextView tvInventorySn;

  /**
   * Private, so the only source of instances is bind, which passes seven non-null TextViews.
   */
  private AdapterInventoryRecordBinding(@NonNull CardView rootView,
      @NonNull TextView tvInventoryAmount, @NonNull TextView tvInventoryApprove,
      @NonNull TextView tvInventoryApproved, @NonNull TextView tvInventoryItems,
      @NonNull TextView tvInventoryRecDate, @NonNull TextView tvInventoryRecNo,
      @NonNull TextView tvInventorySn) {
    this.rootView = rootView;
    this.tvInventoryAmount = tvInventoryAmount;
    this.tvInventoryApprove = tvInventoryApprove;
    this.tvInventoryApproved = tvInventoryApproved;
    this.tvInventoryItems = tvInventoryItems;
    this.tvInventoryRecDate = tvInventoryRecDate;
    this.tvInventoryRecNo = tvInventoryRecNo;
    this.tvInventorySn = tvInventorySn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInventoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInventoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater create matching layout params; attach stays false so the
    // return value is the card, not parent.
    View root = inflater.inflate(R.layout.adapter_inventory_record, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInventoryRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if tv_inventory_amount and tv_inventory_approve are found but tv_inventory_approved
    // is missing, id is left as tv_inventory_approved and that name goes into the exception.
    missingId: {
      id = com.jalrinix.vvrs.R.id.tv_inventory_amount;
      TextView tvInventoryAmount = rootView.findViewById(id);
      if (tvInventoryAmount == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_inventory_approve;
      TextView tvInventoryApprove = rootView.findViewById(id);
      if (tvInventoryApprove == null) {
        break missingId;
      }

      // tv_inventory_approve and tv_inventory_approved are separate ids, each looked up on its
      // own, so both must exist in the layout.
      id = com.jalrinix.vvrs.R.id.tv_inventory_approved;
      TextView tvInventoryApproved = rootView.findViewById(id);
      if (tvInventoryApproved == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_inventory_items;
      TextView tvInventoryItems = rootView.findViewById(id);
      if (tvInventoryItems == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_inventory_rec_date;
      TextView tvInventoryRecDate = rootView.findViewById(id);
      if (tvInventoryRecDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_inventory_rec_no;
      TextView tvInventoryRecNo = rootView.findViewById(id);
      if (tvInventoryRecNo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_inventory_sn;
      TextView tvInventorySn = rootView.findViewById(id);
      if (tvInventorySn == null) {
        break missingId;
      }

      // Runs only after all seven lookups return views; the cast throws ClassCastException if the
      // layout root is not a CardView.
      return new AdapterInventoryRecordBinding((CardView) rootView, tvInventoryAmount,
          tvInventoryApprove, tvInventoryApproved, tvInventoryItems, tvInventoryRecDate,
          tvInventoryRecNo, tvInventorySn);
    }
    // Converts the last id tried into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
