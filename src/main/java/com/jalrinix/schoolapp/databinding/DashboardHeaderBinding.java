/*
 * Binds the dashboard_header layout, an AppBarLayout root with a TextView and a Toolbar, to typed
 * fields. inflate returns a detached root unless asked to attach it, then hands it to bind, which
 * throws if either view cannot be found by ID.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jalrinix.schoolapp.R;

public final class DashboardHeaderBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final TextView appTitle;

  /**
   * Typed as the androidx appcompat Toolbar, so the layout must use that class for this ID or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final Toolbar dashboardToolbar;

  private DashboardHeaderBinding(@NonNull AppBarLayout rootView, @NonNull TextView appTitle,
      @NonNull Toolbar dashboardToolbar) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.dashboardToolbar = dashboardToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation lets bind run on the returned root; a true attachToParent
    // then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // These IDs come from com.jalrinix.vvrs.R and must match the IDs in the inflated layout.
      id = com.jalrinix.vvrs.R.id.app_title;
      TextView appTitle = rootView.findViewById(id);
      if (appTitle == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.dashboard_toolbar;
      Toolbar dashboardToolbar = rootView.findViewById(id);
      if (dashboardToolbar == null) {
        break missingId;
      }

      // The root must be an AppBarLayout, since the cast throws ClassCastException otherwise.
      return new DashboardHeaderBinding((AppBarLayout) rootView, appTitle, dashboardToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
