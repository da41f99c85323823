/*
 * Binds the dashboard_header_chat layout, whose root is an AppBarLayout, to four typed fields: two
 * TextViews, a LinearLayout and a Toolbar. inflate creates the root detached, attaches it only on
 * request, and passes it to bind, which checks the four IDs in order and throws naming the first
 * one not found.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jalrinix.schoolapp.R;

public final class DashboardHeaderChatBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final LinearLayout appTitleHost;

  @NonNull
  public final Toolbar dashboardToolbar;

  @NonNull
  public final TextView tvOnline;

  /**
   * Only bind calls this, after all four lookups return non-null views, so no field is ever null.
   */
  private DashboardHeaderChatBinding(@NonNull AppBarLayout rootView, @NonNull TextView appTitle,
      @NonNull LinearLayout appTitleHost, @NonNull Toolbar dashboardToolbar,
      @NonNull TextView tvOnline) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.appTitleHost = appTitleHost;
    this.dashboardToolbar = dashboardToolbar;
    this.tvOnline = tvOnline;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardHeaderChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardHeaderChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters during inflation; attaching is done below by addView
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_header_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardHeaderChatBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // id is overwritten before each lookup, so a break leaves it set to the ID that failed, for
    // example dashboard_toolbar if only the toolbar is absent.
    missingId: {
      id = com.jalrinix.vvrs.R.id.app_title;
      TextView appTitle = rootView.findViewById(id);
      if (appTitle == null) {
        break missingId;
      }

      // Unlike the other lookups here, this ID comes from com.jalrinix.schoolapp.R; it must match the
      // inflated layout or the lookup returns null.
      id = R.id.app_title_host;
      LinearLayout appTitleHost = rootView.findViewById(id);
      if (appTitleHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.dashboard_toolbar;
      Toolbar dashboardToolbar = rootView.findViewById(id);
      if (dashboardToolbar == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_online;
      TextView tvOnline = rootView.findViewById(id);
      if (tvOnline == null) {
        break missingId;
      }

      // The cast to AppBarLayout runs after all lookups; any other root type throws
      // ClassCastException.
      return new DashboardHeaderChatBinding((AppBarLayout) rootView, appTitle, appTitleHost,
          dashboardToolbar, tvOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
