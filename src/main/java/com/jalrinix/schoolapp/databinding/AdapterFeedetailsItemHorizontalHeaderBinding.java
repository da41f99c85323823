/*
 * Binds the header card of the horizontal fee details layout. Its root is a CardView, so getRoot
 * and the cast in bind use that type. It holds an inner LinearLayout, four text views and three
 * plain Views as final fields. Unlike the other bindings here, bind reads its ids from the app's
 * own R class. inflate always delegates to bind, which resolves the eight children in a fixed
 * order and throws, naming the first one absent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterFeedetailsItemHorizontalHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout adapterFeedetailsItemLL;

  @NonNull
  public final TextView adapterFeedetailsItemTextviewAmount;

  @NonNull
  public final TextView adapterFeedetailsItemTextviewMonth;

  @NonNull
  public final TextView adapterFeedetailsItemTextviewPaid;

  @NonNull
  public final TextView adapterFeedetailsItemTextviewStatus;

  @NonNull
  public final View adapterFeedetailsItemView1;

  @NonNull
  public final View adapterFeedetailsItemView2;

  @NonNull
  public final View adapterFeedetailsItemView3;

  /**
   * Only bind calls this, and only after all eight lookups succeed, so no field is ever null.
   */
  private AdapterFeedetailsItemHorizontalHeaderBinding(@NonNull CardView rootView,
      @NonNull LinearLayout adapterFeedetailsItemLL,
      @NonNull TextView adapterFeedetailsItemTextviewAmount,
      @NonNull TextView adapterFeedetailsItemTextviewMonth,
      @NonNull TextView adapterFeedetailsItemTextviewPaid,
      @NonNull TextView adapterFeedetailsItemTextviewStatus,
      @NonNull View adapterFeedetailsItemView1, @NonNull View adapterFeedetailsItemView2,
      @NonNull View adapterFeedetailsItemView3) {
    this.rootView = rootView;
    this.adapterFeedetailsItemLL = adapterFeedetailsItemLL;
    this.adapterFeedetailsItemTextviewAmount = adapterFeedetailsItemTextviewAmount;
    this.adapterFeedetailsItemTextviewMonth = adapterFeedetailsItemTextviewMonth;
    this.adapterFeedetailsItemTextviewPaid = adapterFeedetailsItemTextviewPaid;
    this.adapterFeedetailsItemTextviewStatus = adapterFeedetailsItemTextviewStatus;
    this.adapterFeedetailsItemView1 = adapterFeedetailsItemView1;
    this.adapterFeedetailsItemView2 = adapterFeedetailsItemView2;
    this.adapterFeedetailsItemView3 = adapterFeedetailsItemView3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFeedetailsItemHorizontalHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFeedetailsItemHorizontalHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the card itself. When attachToParent is true,
    // the card is added with addView afterwards, which throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.adapter_feedetails_item_horizontal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFeedetailsItemHorizontalHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run top to bottom and stop at the first null, so once one child is missing the later
    // ids are never searched.
    missingId: {
      id = R.id.adapter_feedetails_item_LL;
      LinearLayout adapterFeedetailsItemLL = rootView.findViewById(id);
      if (adapterFeedetailsItemLL == null) {
        break missingId;
      }

      id = R.id.adapter_feedetails_item_textview_amount;
      TextView adapterFeedetailsItemTextviewAmount = rootView.findViewById(id);
      if (adapterFeedetailsItemTextviewAmount == null) {
        break missingId;
      }

      id = R.id.adapter_feedetails_item_textview_month;
      TextView adapterFeedetailsItemTextviewMonth = rootView.findViewById(id);
      if (adapterFeedetailsItemTextviewMonth == null) {
        break missingId;
      }

      id = R.id.adapter_feedetails_item_textview_paid;
      TextView adapterFeedetailsItemTextviewPaid = rootView.findViewById(id);
      if (adapterFeedetailsItemTextviewPaid == null) {
        break missingId;
      }

      id = R.id.adapter_feedetails_item_textview_status;
      TextView adapterFeedetailsItemTextviewStatus = rootView.findViewById(id);
      if (adapterFeedetailsItemTextviewStatus == null) {
        break missingId;
      }

      // The three views are typed as plain View, so any widget class in the layout satisfies these
      // lookups.
      id = R.id.adapter_feedetails_item_view_1;
      View adapterFeedetailsItemView1 = rootView.findViewById(id);
      if (adapterFeedetailsItemView1 == null) {
        break missingId;
      }

      id = R.id.adapter_feedetails_item_view_2;
      View adapterFeedetailsItemView2 = rootView.findViewById(id);
      if (adapterFeedetailsItemView2 == null) {
        break missingId;
      }

      id = R.id.adapter_feedetails_item_view_3;
      View adapterFeedetailsItemView3 = rootView.findViewById(id);
      if (adapterFeedetailsItemView3 == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if the root is of another type, even after
      // every child was found.
      return new AdapterFeedetailsItemHorizontalHeaderBinding((CardView) rootView,
          adapterFeedetailsItemLL, adapterFeedetailsItemTextviewAmount,
          adapterFeedetailsItemTextviewMonth, adapterFeedetailsItemTextviewPaid,
          adapterFeedetailsItemTextviewStatus, adapterFeedetailsItemView1, adapterFeedetailsItemView2,
          adapterFeedetailsItemView3);
    }
    // For example, if view_2 is missing, id holds R.id.adapter_feedetails_item_view_2, its
    // resource name becomes the message, and view_3 is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
