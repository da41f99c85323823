/*
 * Wraps the inflated dashboard_navigation_header layout and keeps typed references to its
 * ImageView, CircularImageView and TextView children, so callers don't need repeated lookups. Both
 * inflate overloads end in bind, and callers may also pass an existing root view straight to bind.
 * bind resolves every child before it builds an instance, so a returned binding has all three
 * references set. A missing child aborts with an exception that names the absent id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class DashboardNavigationHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which hands back this same RelativeLayout on
   * every call.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imTimeline;

  @NonNull
  public final CircularImageView userDpx;

  @NonNull
  public final TextView userNameDashHeader;

  private DashboardNavigationHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imTimeline, @NonNull CircularImageView userDpx,
      @NonNull TextView userNameDashHeader) {
    this.rootView = rootView;
    this.imTimeline = imTimeline;
    this.userDpx = userDpx;
    this.userNameDashHeader = userNameDashHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params match that parent type; attachment is
    // always false here and is done by hand below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dashboard_navigation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardNavigationHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Any break out of this labelled block skips the return and falls through to the throw, with
    // id still holding the id whose lookup failed.
    missingId: {
      id = com.jalrinix.vvrs.R.id.im_timeline;
      // findViewById is generic, so a view that has this id but is not an ImageView fails here
      // with a ClassCastException rather than with the missing-id message.
      ImageView imTimeline = rootView.findViewById(id);
      if (imTimeline == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.user_dpx;
      CircularImageView userDpx = rootView.findViewById(id);
      if (userDpx == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.user_name_dash_header;
      TextView userNameDashHeader = rootView.findViewById(id);
      if (userNameDashHeader == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // a ClassCastException even if all three children were found.
      return new DashboardNavigationHeaderBinding((RelativeLayout) rootView, imTimeline, userDpx,
          userNameDashHeader);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // user_dpx, for example, is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
