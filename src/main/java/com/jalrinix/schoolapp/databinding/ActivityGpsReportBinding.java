/*
 * Wraps the inflated activity_gps_report layout, keeping its LinearLayout root and a header
 * sub-binding built from the view under app_bar_gps_report. Both inflate overloads inflate the
 * layout and pass the root to bind, which looks up that view, wraps it in a DashboardHeaderBinding
 * and returns the holder, or throws if the view is absent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityGpsReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBarGpsReport;

  private ActivityGpsReportBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBarGpsReport) {
    this.rootView = rootView;
    this.appBarGpsReport = appBarGpsReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGpsReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGpsReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; attaching, when asked, is done separately by addView.
    View root = inflater.inflate(R.layout.activity_gps_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGpsReportBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id it searched for, so
    // the code below can name that view.
    missingId: {
      id = R.id.app_bar_gps_report;
      View appBarGpsReport = rootView.findViewById(id);
      if (appBarGpsReport == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBarGpsReport = DashboardHeaderBinding.bind(appBarGpsReport);

      return new ActivityGpsReportBinding((LinearLayout) rootView, binding_appBarGpsReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
