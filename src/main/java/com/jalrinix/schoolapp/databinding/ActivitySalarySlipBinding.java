/*
 * Wraps the salary slip screen layout: a LinearLayout root with a dashboard header, a download
 * button and a month spinner. inflate builds the view tree from the layout resource and hands it
 * to bind. bind resolves the header first, then the button, then the spinner, and throws on the
 * first one it cannot find. The result exposes each found view as a final field and returns the
 * root from getRoot.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivitySalarySlipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Button btDownloadSalarySlip;

  @NonNull
  public final Spinner spinnerSalaryMonth;

  private ActivitySalarySlipBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull Button btDownloadSalarySlip,
      @NonNull Spinner spinnerSalaryMonth) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btDownloadSalarySlip = btDownloadSalarySlip;
    this.spinnerSalaryMonth = spinnerSalaryMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalarySlipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalarySlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the layout root itself; it
    // is added to the parent only when asked.
    View root = inflater.inflate(R.layout.activity_salary_slip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalarySlipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if the tree has the header and button but no spinner_salary_month, id still holds
    // that spinner id at the break. The exception message then ends with that resource's name.
    missingId: {
      View appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        id = R.id.app_bar;
        break missingId;
      }
      // The header's binding is built from the app_bar view before the button and spinner are
      // checked.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);
      id = com.jalrinix.vvrs.R.id.bt_download_salary_slip;
      Button btDownloadSalarySlip = rootView.findViewById(id);
      if (btDownloadSalarySlip == null) {
        break missingId;
      }
      id = com.jalrinix.vvrs.R.id.spinner_salary_month;
      Spinner spinnerSalaryMonth = rootView.findViewById(id);
      if (spinnerSalaryMonth == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySalarySlipBinding((LinearLayout) rootView, binding_appBar,
          btDownloadSalarySlip, spinnerSalaryMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
