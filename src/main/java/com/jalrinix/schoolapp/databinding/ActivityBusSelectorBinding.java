/*
 * Gives typed references to the activity_bus_selector layout: a header, a calendar, a bus-name
 * spinner and three text views. inflate creates the tree under a RelativeLayout root and passes it
 * to bind. bind resolves the header first and wraps it with DashboardHeaderBinding.bind, then
 * finds the remaining five views in order. The first view it cannot find ends the lookups, and
 * bind throws a NullPointerException carrying that view's resource name.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityBusSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The header is held as its own binding, so its inner views come from DashboardHeaderBinding
   * rather than from this class.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final CalendarView cvBus;

  @NonNull
  public final Spinner spinnerBusName;

  @NonNull
  public final TextView tvDateSelectedBus;

  @NonNull
  public final TextView tvDateTitleBus;

  @NonNull
  public final TextView tvProceedButtonBus;

  /**
   * Private, so every instance passes through bind and its null checks.
   */
  private ActivityBusSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull CalendarView cvBus,
      @NonNull Spinner spinnerBusName, @NonNull TextView tvDateSelectedBus,
      @NonNull TextView tvDateTitleBus, @NonNull TextView tvProceedButtonBus) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cvBus = cvBus;
    this.spinnerBusName = spinnerBusName;
    this.tvDateSelectedBus = tvDateSelectedBus;
    this.tvDateTitleBus = tvDateTitleBus;
    this.tvProceedButtonBus = tvProceedButtonBus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is attached below, so the returned
    // root is the layout itself.
    View root = inflater.inflate(R.layout.activity_bus_selector, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup writes its id first, so after any break the id names exactly the view that was
    // missing.
    missingId: {
      View appBar;
      id = R.id.app_bar;
      appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Bound before the remaining checks, so the header's own bind runs even if a later view
      // turns out missing.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = R.id.cv_bus;
      CalendarView cvBus = rootView.findViewById(id);
      if (cvBus == null) {
        break missingId;
      }

      id = R.id.spinner_bus_name;
      Spinner spinnerBusName = rootView.findViewById(id);
      if (spinnerBusName == null) {
        break missingId;
      }

      id = R.id.tv_date_selected_bus;
      TextView tvDateSelectedBus = rootView.findViewById(id);
      if (tvDateSelectedBus == null) {
        break missingId;
      }

      id = R.id.tv_date_title_bus;
      TextView tvDateTitleBus = rootView.findViewById(id);
      if (tvDateTitleBus == null) {
        break missingId;
      }

      id = R.id.tv_proceed_button_bus;
      TextView tvProceedButtonBus = rootView.findViewById(id);
      if (tvProceedButtonBus == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new ActivityBusSelectorBinding((RelativeLayout) rootView, binding_appBar, cvBus,
          spinnerBusName, tvDateSelectedBus, tvDateTitleBus, tvProceedButtonBus);
    }
    // The message is built from the resource name, for example the entry name of tv_date_title_bus
    // if that view were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
