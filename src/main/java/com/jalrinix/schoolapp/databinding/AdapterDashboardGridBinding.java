/*
 * Binds the adapter_dashboard_grid layout, whose RelativeLayout root holds the notif_badge and
 * text_item text views. inflate creates the layout and passes it to bind, and bind returns a
 * binding only when both text views are found, throwing otherwise.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterDashboardGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView notifBadge;

  @NonNull
  public final TextView textItem;

  private AdapterDashboardGridBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView notifBadge, @NonNull TextView textItem) {
    this.rootView = rootView;
    this.notifBadge = notifBadge;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDashboardGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDashboardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this cell's root rather than the parent, which bind
    // requires. The parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.adapter_dashboard_grid, parent, false);
    // Needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDashboardGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are taken from com.jalrinix.vvrs.R, not the R class of the inflated layout.
      id = com.jalrinix.vvrs.R.id.notif_badge;
      TextView notifBadge = rootView.findViewById(id);
      if (notifBadge == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.text_item;
      TextView textItem = rootView.findViewById(id);
      if (textItem == null) {
        break missingId;
      }

      // Any root that is not a RelativeLayout fails this cast.
      return new AdapterDashboardGridBinding((RelativeLayout) rootView, notifBadge, textItem);
    }
    // Reached only after a break. If notif_badge is missing, text_item is never searched and the
    // message names notif_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
