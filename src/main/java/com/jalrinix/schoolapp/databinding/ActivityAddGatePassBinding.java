/*
 * Wraps the activity_add_gate_pass layout so callers reach its header include, detail field,
 * calendar and text views through typed final fields instead of repeated lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind resolves every required view by
 * id before the private constructor runs, so a returned instance never holds a null field, and a
 * missing view fails at bind time rather than at first use.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAddGatePassBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding for the included header, built from the view found under app_bar rather than
   * the raw view itself.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final EditText conDetail;

  @NonNull
  public final CalendarView cvGatePassDate;

  @NonNull
  public final TextView publish;

  @NonNull
  public final TextView tvDateTitleBus;

  @NonNull
  public final TextView tvDateToday;

  private ActivityAddGatePassBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull EditText conDetail,
      @NonNull CalendarView cvGatePassDate, @NonNull TextView publish,
      @NonNull TextView tvDateTitleBus, @NonNull TextView tvDateToday) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.conDetail = conDetail;
    this.cvGatePassDate = cvGatePassDate;
    this.publish = publish;
    this.tvDateTitleBus = tvDateTitleBus;
    this.tvDateToday = tvDateToday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGatePassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes from XML are not turned into layout
    // params until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGatePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching layout params; attaching happens separately
    // below, so the binding always wraps the layout's own root, not the parent. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_gate_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGatePassBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // Some ids come from com.jalrinix.vvrs.R and others from com.jalrinix.schoolapp.R; the lookup only
      // works if the inflated layout carries ids from the class named on each line.
      id = com.jalrinix.vvrs.R.id.con_detail;
      EditText conDetail = rootView.findViewById(id);
      if (conDetail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cv_gate_pass_date;
      CalendarView cvGatePassDate = rootView.findViewById(id);
      if (cvGatePassDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.publish;
      TextView publish = rootView.findViewById(id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.tv_date_title_bus;
      TextView tvDateTitleBus = rootView.findViewById(id);
      if (tvDateTitleBus == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_date_today;
      TextView tvDateToday = rootView.findViewById(id);
      if (tvDateToday == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here, after every lookup has succeeded.
      return new ActivityAddGatePassBinding((RelativeLayout) rootView, binding_appBar, conDetail,
          cvGatePassDate, publish, tvDateTitleBus, tvDateToday);
    }
    // id still holds the value of the lookup that failed, so a layout lacking publish reports that
    // id's resource name; getResourceName throws Resources.NotFoundException if the id has no
    // entry in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
