/*
 * Binds the activity_transport_report layout to a movable floating action button, a header binding
 * and a RecyclerView, under a RelativeLayout root. The inflate methods delegate to bind, which
 * resolves the three IDs in order and throws with the first missing one rather than returning an
 * incomplete binding.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.widget.MovableFloatingActionButton;

/**
 * Unlike the other transport bindings, the root here is a RelativeLayout, and getRoot and bind's
 * cast use that type.
 */
public final class ActivityTransportReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MovableFloatingActionButton MFABReport;

  @NonNull
  public final DashboardHeaderBinding appBarTransportReport;

  @NonNull
  public final RecyclerView recTransportReport;

  private ActivityTransportReportBinding(@NonNull RelativeLayout rootView,
      @NonNull MovableFloatingActionButton MFABReport,
      @NonNull DashboardHeaderBinding appBarTransportReport,
      @NonNull RecyclerView recTransportReport) {
    this.rootView = rootView;
    this.MFABReport = MFABReport;
    this.appBarTransportReport = appBarTransportReport;
    this.recTransportReport = recTransportReport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransportReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransportReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so that the layout root and not the parent reaches bind;
    // the root is attached manually only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_transport_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransportReportBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing: MFAB_report is
      // checked before the header and the list.
      id = com.jalrinix.vvrs.R.id.MFAB_report;
      MovableFloatingActionButton MFABReport = rootView.findViewById(id);
      if (MFABReport == null) {
        break missingId;
      }

      id = R.id.app_bar_transport_report;
      View appBarTransportReport = rootView.findViewById(id);
      if (appBarTransportReport == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBarTransportReport = DashboardHeaderBinding.bind(appBarTransportReport);

      id = com.jalrinix.vvrs.R.id.rec_transport_report;
      RecyclerView recTransportReport = rootView.findViewById(id);
      if (recTransportReport == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityTransportReportBinding((RelativeLayout) rootView, MFABReport,
          binding_appBarTransportReport, recTransportReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
