/*
 * Gives typed access to six child views of the hostel fee layout under a RelativeLayout root: two
 * LinearLayouts, a Spinner, a RecyclerView and two TextViews. inflate creates the layout and hands
 * its root to bind. bind checks every view and then calls the private constructor, which stores
 * them in final fields, or else throws naming the first missing ID.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class FragmentHostelFeeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dataMain;

  @NonNull
  public final LinearLayout laysTotal;

  @NonNull
  public final Spinner monthSpinner;

  @NonNull
  public final RecyclerView recHostelFee;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView tvNoData;

  /**
   * Only bind calls this, after each view has been checked against null.
   */
  private FragmentHostelFeeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dataMain, @NonNull LinearLayout laysTotal,
      @NonNull Spinner monthSpinner, @NonNull RecyclerView recHostelFee,
      @NonNull TextView totalAmount, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.dataMain = dataMain;
    this.laysTotal = laysTotal;
    this.monthSpinner = monthSpinner;
    this.recHostelFee = recHostelFee;
    this.totalAmount = totalAmount;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostelFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and attachToParent false, so the caller
    // must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHostelFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent;
    // attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_hostel_fee, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView is called on null and
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHostelFeeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first view not found, and its ID stays in id for the message below.
    // Apart from the layout, all IDs are read from com.jalrinix.vvrs.R, so they must match the IDs in
    // that layout.
    missingId: {
      id = com.jalrinix.vvrs.R.id.data_main;
      LinearLayout dataMain = rootView.findViewById(id);
      if (dataMain == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.lays_total;
      LinearLayout laysTotal = rootView.findViewById(id);
      if (laysTotal == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.month_spinner;
      Spinner monthSpinner = rootView.findViewById(id);
      if (monthSpinner == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_hostel_fee;
      RecyclerView recHostelFee = rootView.findViewById(id);
      if (recHostelFee == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.total_amount;
      TextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type makes bind
      // throw ClassCastException.
      return new FragmentHostelFeeBinding((RelativeLayout) rootView, dataMain, laysTotal,
          monthSpinner, recHostelFee, totalAmount, tvNoData);
    }
    // The message carries the full resource name, in the form package:id/entry, of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
