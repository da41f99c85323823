/*
 * Binds the bus-attendance submission layout's header, legend row, list, search box and submit
 * button into one object. inflate builds the layout and hands its root to bind, which checks each
 * required view in order and throws a NullPointerException naming the first one not found. The
 * result only holds view references and is the same shape as the late-attendance binding, without
 * its image, second legend or status text.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivitySubmitBusAttendanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final LinearLayout llSymbolLegend;

  @NonNull
  public final RecyclerView recSubmitAtt;

  @NonNull
  public final EditText searchBox;

  @NonNull
  public final TextView submitButton;

  /**
   * Private; bind calls it only after all five lookups have succeeded, so every public field is
   * non-null.
   */
  private ActivitySubmitBusAttendanceBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull LinearLayout llSymbolLegend,
      @NonNull RecyclerView recSubmitAtt, @NonNull EditText searchBox,
      @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.llSymbolLegend = llSymbolLegend;
    this.recSubmitAtt = recSubmitAtt;
    this.searchBox = searchBox;
    this.submitButton = submitButton;
  }

  /**
   * Typed as RelativeLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitBusAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitBusAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; parent still supplies layout params when
    // given.
    View root = inflater.inflate(R.layout.activity_submit_bus_attendance, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitBusAttendanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Falling out through break leaves id holding the last id tried, which is the one that was
    // missing.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The nested header binding is built before the other lookups, so a missing header is
      // reported before any later view.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.ll_symbol_legend;
      LinearLayout llSymbolLegend = rootView.findViewById(id);
      if (llSymbolLegend == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_submit_att;
      RecyclerView recSubmitAtt = rootView.findViewById(id);
      if (recSubmitAtt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.search_box;
      EditText searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.submit_button;
      TextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivitySubmitBusAttendanceBinding((RelativeLayout) rootView, binding_appBar,
          llSymbolLegend, recSubmitAtt, searchBox, submitButton);
    }
    // getResourceName throws Resources.NotFoundException if id has no name in the resources, which
    // would replace the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
