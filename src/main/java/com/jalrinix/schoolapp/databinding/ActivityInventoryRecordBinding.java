/*
 * Binds the activity_inventory_record layout: a LinearLayout root holding a header and a
 * RecyclerView. inflate loads the layout and hands it to bind. bind finds the header and wraps it
 * in its own DashboardHeaderBinding, then finds the list. If either is missing it throws, so a
 * returned instance has both fields set.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityInventoryRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested header binding rather than the raw view, so callers reach the header's
   * children through appBar's own fields.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final RecyclerView recInventoryList;

  private ActivityInventoryRecordBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull RecyclerView recInventoryList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recInventoryList = recInventoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is done separately; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inventory_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from the app's own R class, while the list id comes from com.jalrinix.vvrs.R.
      // Both must resolve to ids present in the inflated layout.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header's own children are resolved by DashboardHeaderBinding.bind on the view found
      // here, before the list lookup runs.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.rec_inventory_list;
      RecyclerView recInventoryList = rootView.findViewById(id);
      if (recInventoryList == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the cast requires a LinearLayout root.
      return new ActivityInventoryRecordBinding((LinearLayout) rootView, binding_appBar,
          recInventoryList);
    }
    // id still holds the last id tried, which is the first one missing. For example, if app_bar is
    // found but rec_inventory_list is not, the message names rec_inventory_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
