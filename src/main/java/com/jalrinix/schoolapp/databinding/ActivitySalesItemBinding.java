/*
 * Wraps the sales item screen layout, a LinearLayout root with a dashboard header and one
 * RecyclerView. inflate builds the view tree and passes it to bind. bind resolves the header and
 * then the list, and only when both exist does it return a binding holding them with the root.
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

public final class ActivitySalesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final RecyclerView recTest;

  private ActivitySalesItemBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull RecyclerView recTest) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recTest = recTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root; the parent is only attached to
    // afterwards when requested, and must then be non-null.
    View root = inflater.inflate(R.layout.activity_sales_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With two required views there are two exits. A missing app_bar reports app_bar, and a
    // missing rec_test reports rec_test.
    missingId: {
      View appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        id = R.id.app_bar;
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);
      id = com.jalrinix.vvrs.R.id.rec_test;
      RecyclerView recTest = rootView.findViewById(id);
      if (recTest == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ActivitySalesItemBinding((LinearLayout) rootView, binding_appBar, recTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
