/*
 * Gives typed, non-null access to the views of the admin dashboard layout, whose root is a
 * DrawerLayout. Both inflate overloads end in bind, and bind can also be called directly on a view
 * tree that already exists. bind looks up each required child by id in a fixed order and stops at
 * the first one it cannot find, throwing with that id's resource name. Only when every lookup
 * succeeds does the private constructor run. The resulting object holds final references to the
 * tree it was bound to.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class ActivityDashboardAdminBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object exposed as drawerLayoutDashboard, because bind
   * passes the root cast to DrawerLayout for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RecyclerView dashboardOption;

  @NonNull
  public final DrawerLayout drawerLayoutDashboard;

  @NonNull
  public final FrameLayout headerStripeAdmin;

  @NonNull
  public final ImageView ivCollectionInfo;

  @NonNull
  public final LinearLayout llAdmin;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView tvMarqueeMessageAdmin;

  @NonNull
  public final TextView tvMarqueeSchoolInfoAdmin;

  @NonNull
  public final CircularImageView userDp;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userSessionAdmin;

  /**
   * Private, so instances come only from bind, after every lookup has passed its null check.
   */
  private ActivityDashboardAdminBinding(@NonNull DrawerLayout rootView,
      @NonNull RecyclerView dashboardOption, @NonNull DrawerLayout drawerLayoutDashboard,
      @NonNull FrameLayout headerStripeAdmin, @NonNull ImageView ivCollectionInfo,
      @NonNull LinearLayout llAdmin, @NonNull NavigationView navigationView,
      @NonNull TextView tvMarqueeMessageAdmin, @NonNull TextView tvMarqueeSchoolInfoAdmin,
      @NonNull CircularImageView userDp, @NonNull TextView userName,
      @NonNull TextView userSessionAdmin) {
    this.rootView = rootView;
    this.dashboardOption = dashboardOption;
    this.drawerLayoutDashboard = drawerLayoutDashboard;
    this.headerStripeAdmin = headerStripeAdmin;
    this.ivCollectionInfo = ivCollectionInfo;
    this.llAdmin = llAdmin;
    this.navigationView = navigationView;
    this.tvMarqueeMessageAdmin = tvMarqueeMessageAdmin;
    this.tvMarqueeSchoolInfoAdmin = tvMarqueeSchoolInfoAdmin;
    this.userDp = userDp;
    this.userName = userName;
    this.userSessionAdmin = userSessionAdmin;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and receives no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater uses parent only to build layout params; attaching, when
    // asked for, happens next. A true attachToParent with a null parent reaches parent.addView and
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_dashboard_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardAdminBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the view that was absent,
    // so the first missing view in lookup order is reported. For example, if dashboard_option is
    // found but header_stripe_admin is not, the message names header_stripe_admin and no later id
    // is checked.
    missingId: {
      // Lookup ids come from com.jalrinix.vvrs.R, while inflate takes the layout from
      // com.jalrinix.schoolapp.R.
      id = com.jalrinix.vvrs.R.id.dashboard_option;
      RecyclerView dashboardOption = rootView.findViewById(id);
      if (dashboardOption == null) {
        break missingId;
      }

      // The drawer is not looked up. The root itself is cast, so a root that is not a DrawerLayout
      // fails with ClassCastException instead of the missing-view message.
      DrawerLayout drawerLayoutDashboard = (DrawerLayout) rootView;

      id = com.jalrinix.vvrs.R.id.header_stripe_admin;
      FrameLayout headerStripeAdmin = rootView.findViewById(id);
      if (headerStripeAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_collection_info;
      ImageView ivCollectionInfo = rootView.findViewById(id);
      if (ivCollectionInfo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_admin;
      LinearLayout llAdmin = rootView.findViewById(id);
      if (llAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.navigation_view;
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_marquee_message_admin;
      TextView tvMarqueeMessageAdmin = rootView.findViewById(id);
      if (tvMarqueeMessageAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_marquee_school_info_admin;
      TextView tvMarqueeSchoolInfoAdmin = rootView.findViewById(id);
      if (tvMarqueeSchoolInfoAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.user_dp;
      CircularImageView userDp = rootView.findViewById(id);
      if (userDp == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.user_session_admin;
      TextView userSessionAdmin = rootView.findViewById(id);
      if (userSessionAdmin == null) {
        break missingId;
      }

      // Reached only after all ten child lookups returned non-null views.
      return new ActivityDashboardAdminBinding((DrawerLayout) rootView, dashboardOption,
          drawerLayoutDashboard, headerStripeAdmin, ivCollectionInfo, llAdmin, navigationView,
          tvMarqueeMessageAdmin, tvMarqueeSchoolInfoAdmin, userDp, userName, userSessionAdmin);
    }
    // Turns the int id into its full package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
