/*
 * Binds the activity_admin_card layout by finding a header view, a button and a spinner by id and
 * keeping them as final fields. The header is not kept as a raw view; it is passed to
 * DashboardHeaderBinding.bind, and callers reach it through appBar. A missing view stops bind with
 * a NullPointerException naming that id. Calling inflate with attachToParent true needs a non-null
 * parent.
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

public final class ActivityAdminCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Button btDownloadAc;

  @NonNull
  public final Spinner spinnerAdminCardType;

  private ActivityAdminCardBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull Button btDownloadAc,
      @NonNull Spinner spinnerAdminCardType) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btDownloadAc = btDownloadAc;
    this.spinnerAdminCardType = spinnerAdminCardType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_admin_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Runs only after the header view is known to be non-null, so a missing header is reported
      // here under app_bar before the nested bind is attempted.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = R.id.bt_download_ac;
      Button btDownloadAc = rootView.findViewById(id);
      if (btDownloadAc == null) {
        break missingId;
      }

      id = R.id.spinner_admin_card_type;
      Spinner spinnerAdminCardType = rootView.findViewById(id);
      if (spinnerAdminCardType == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; the three lookups above searched that root
      // and its descendants.
      return new ActivityAdminCardBinding((LinearLayout) rootView, binding_appBar, btDownloadAc,
          spinnerAdminCardType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
