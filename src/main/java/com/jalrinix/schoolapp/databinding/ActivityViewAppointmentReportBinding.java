/*
 * Gives typed access to the activity_view_appointment_report layout, a LinearLayout root with a
 * header and one RecyclerView. inflate inflates the layout and routes the root through bind. bind
 * finds the header first and wraps it in a DashboardHeaderBinding, then finds the list. It
 * constructs the instance only when both are present and otherwise throws with the missing id's
 * name.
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

public final class ActivityViewAppointmentReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final RecyclerView recAdminTermResult;

  private ActivityViewAppointmentReportBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull RecyclerView recAdminTermResult) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recAdminTermResult = recAdminTermResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewAppointmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewAppointmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from adding the view while still using the parent for layout
    // params; a true attachToParent with a null parent throws below.
    View root = inflater.inflate(R.layout.activity_view_appointment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewAppointmentReportBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // app_bar comes from the imported R; rec_admin_term_result comes from com.jalrinix.vvrs.R.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header is bound at once, so if the list is then missing, this nested binding is
      // discarded along with the failed call.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.rec_admin_term_result;
      RecyclerView recAdminTermResult = rootView.findViewById(id);
      if (recAdminTermResult == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityViewAppointmentReportBinding((LinearLayout) rootView, binding_appBar,
          recAdminTermResult);
    }
    // For example, a layout with a header but no list breaks at the second check, so the message
    // names rec_admin_term_result, not app_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
