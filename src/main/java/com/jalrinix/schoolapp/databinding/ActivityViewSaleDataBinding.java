/*
 * Holds typed references for a sale-data layout: a linear-layout root, a shared dashboard header,
 * a sale-data list and an add label. inflate inflates the layout and passes its root to bind. bind
 * resolves the header, the list and the label in that order, then returns an instance or throws
 * naming the first missing id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityViewSaleDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The header is exposed through its own binding, which bind creates from the app_bar view.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final RecyclerView recSaleData;

  @NonNull
  public final TextView tvAddSaleData;

  private ActivityViewSaleDataBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull RecyclerView recSaleData,
      @NonNull TextView tvAddSaleData) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recSaleData = recSaleData;
    this.tvAddSaleData = tvAddSaleData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewSaleDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewSaleDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached afterwards, so bind always receives the layout
    // root; setting attachToParent to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_view_sale_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewSaleDataBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header's children are resolved by DashboardHeaderBinding.bind, not by the checks in
      // this method.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = R.id.rec_sale_data;
      RecyclerView recSaleData = rootView.findViewById(id);
      if (recSaleData == null) {
        break missingId;
      }

      id = R.id.tv_add_sale_data;
      TextView tvAddSaleData = rootView.findViewById(id);
      if (tvAddSaleData == null) {
        break missingId;
      }

      // All three ids here come from com.jalrinix.schoolapp.R. The root must be a LinearLayout, or
      // this cast throws.
      return new ActivityViewSaleDataBinding((LinearLayout) rootView, binding_appBar, recSaleData,
          tvAddSaleData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
