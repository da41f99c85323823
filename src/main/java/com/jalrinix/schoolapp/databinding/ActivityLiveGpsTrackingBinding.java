/*
 * Holds typed references into activity_live_gps_tracking: an included header, two CardViews, a
 * hellocharts PieChartView and five status TextViews. inflate builds the tree and defers to bind,
 * which looks up each view in declaration order. bind wraps the header through
 * DashboardHeaderBinding.bind and builds the holder only once all nine are found. Any missing view
 * stops the search and raises NullPointerException naming that view's resource, so callers get
 * either a complete binding or none.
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

import lecho.lib.hellocharts.view.PieChartView;

public final class ActivityLiveGpsTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included header rather than the raw View, so the header's children are
   * reached through appBar's own fields.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final CardView crsxCccv;

  @NonNull
  public final PieChartView piechartLive;

  @NonNull
  public final TextView tvLiveGpsIdle;

  @NonNull
  public final TextView tvLiveGpsInactive;

  @NonNull
  public final TextView tvLiveGpsNoData;

  @NonNull
  public final TextView tvLiveGpsRunning;

  @NonNull
  public final TextView tvLiveGpsStopped;

  @NonNull
  public final CardView zxc;

  private ActivityLiveGpsTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull CardView crsxCccv,
      @NonNull PieChartView piechartLive, @NonNull TextView tvLiveGpsIdle,
      @NonNull TextView tvLiveGpsInactive, @NonNull TextView tvLiveGpsNoData,
      @NonNull TextView tvLiveGpsRunning, @NonNull TextView tvLiveGpsStopped, @NonNull CardView zxc) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.crsxCccv = crsxCccv;
    this.piechartLive = piechartLive;
    this.tvLiveGpsIdle = tvLiveGpsIdle;
    this.tvLiveGpsInactive = tvLiveGpsInactive;
    this.tvLiveGpsNoData = tvLiveGpsNoData;
    this.tvLiveGpsRunning = tvLiveGpsRunning;
    this.tvLiveGpsStopped = tvLiveGpsStopped;
    this.zxc = zxc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveGpsTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveGpsTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_gps_tracking, parent, false);
    // Reached only when the caller asks for attachment; parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveGpsTrackingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      // The include is fetched as a plain View because only its presence is checked here; its
      // inner views are resolved by the nested bind call.
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the header's bind propagates and
      // the checks from crsxCccv onward are skipped.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = R.id.crsx_cccv;
      CardView crsxCccv = rootView.findViewById(id);
      if (crsxCccv == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.piechart_live;
      PieChartView piechartLive = rootView.findViewById(id);
      if (piechartLive == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_live_gps_idle;
      TextView tvLiveGpsIdle = rootView.findViewById(id);
      if (tvLiveGpsIdle == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_live_gps_inactive;
      TextView tvLiveGpsInactive = rootView.findViewById(id);
      if (tvLiveGpsInactive == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_live_gps_no_data;
      TextView tvLiveGpsNoData = rootView.findViewById(id);
      if (tvLiveGpsNoData == null) {
        break missingId;
      }

      // The status TextViews are resolved one after another; for example, if tvLiveGpsRunning is
      // absent, tvLiveGpsStopped and zxc are never looked up, and the message names the
      // tv_live_gps_running entry.
      id = com.jalrinix.vvrs.R.id.tv_live_gps_running;
      TextView tvLiveGpsRunning = rootView.findViewById(id);
      if (tvLiveGpsRunning == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_live_gps_stopped;
      TextView tvLiveGpsStopped = rootView.findViewById(id);
      if (tvLiveGpsStopped == null) {
        break missingId;
      }

      id = R.id.zxc;
      CardView zxc = rootView.findViewById(id);
      if (zxc == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the five TextView parameters
      // share a type, so a swap would still compile but wire the wrong view to a field.
      return new ActivityLiveGpsTrackingBinding((LinearLayout) rootView, binding_appBar, crsxCccv,
          piechartLive, tvLiveGpsIdle, tvLiveGpsInactive, tvLiveGpsNoData, tvLiveGpsRunning,
          tvLiveGpsStopped, zxc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
