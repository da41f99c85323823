/*
 * Binds one row of the adapter_dashboard_list layout, a RelativeLayout holding the
 * notif_badge_list and text_item_list text views. Rows come from inflate, which forwards the new
 * root to bind. bind looks up both text views in order and throws on the first one missing,
 * leaving every field non-null on success.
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

public final class AdapterDashboardListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView notifBadgeList;

  @NonNull
  public final TextView textItemList;

  private AdapterDashboardListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView notifBadgeList, @NonNull TextView textItemList) {
    this.rootView = rootView;
    this.notifBadgeList = notifBadgeList;
    this.textItemList = textItemList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDashboardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the row has no container layout parameters
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDashboardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning this row's root even when a parent is given, and
    // the parent then only shapes the layout parameters.
    View root = inflater.inflate(R.layout.adapter_dashboard_list, parent, false);
    // A null parent combined with true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDashboardListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // These ids are resolved through com.jalrinix.vvrs.R while inflation uses com.jalrinix.schoolapp.R.
      // Both must carry the same values.
      id = com.jalrinix.vvrs.R.id.notif_badge_list;
      TextView notifBadgeList = rootView.findViewById(id);
      if (notifBadgeList == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.text_item_list;
      TextView textItemList = rootView.findViewById(id);
      if (textItemList == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a RelativeLayout.
      return new AdapterDashboardListBinding((RelativeLayout) rootView, notifBadgeList,
          textItemList);
    }
    // id names the lookup that broke out, for example text_item_list when notif_badge_list was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
