/*
 * Gives typed access to the activity_view_daily_task layout, a LinearLayout root with a header and
 * one RecyclerView. inflate inflates the layout and hands the root to bind. bind finds the header
 * and wraps it in a DashboardHeaderBinding, then finds the list. It builds the instance only when
 * both are present and throws a NullPointerException naming the missing id otherwise.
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

public final class ActivityViewDailyTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding made from the header view, so the header's own views are reached
   * through this object.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final RecyclerView recViewDailyActivity;

  private ActivityViewDailyTaskBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull RecyclerView recViewDailyActivity) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recViewDailyActivity = recViewDailyActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it once below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_view_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewDailyTaskBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // app_bar comes from the imported R, the list id from com.jalrinix.vvrs.R.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is built before the list lookup, so a missing list still throws after
      // this call has run.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.rec_view_daily_activity;
      RecyclerView recViewDailyActivity = rootView.findViewById(id);
      if (recViewDailyActivity == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when both
      // lookups passed.
      return new ActivityViewDailyTaskBinding((LinearLayout) rootView, binding_appBar,
          recViewDailyActivity);
    }
    // If the header is found but the list is not, id holds rec_view_daily_activity, and that name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
