/*
 * Binds the student dashboard layout, a DrawerLayout root holding a session spinner, a
 * sibling-account switch icon and the shared drawer views, to typed fields. Both inflate overloads
 * end in bind. bind checks ten child ids one after another and builds the binding only if every
 * one is present. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * Backs getRoot. bind hands in the root cast to DrawerLayout, and the same object is also stored
   * as drawerLayoutDashboard.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RecyclerView dashboardOption;

  @NonNull
  public final DrawerLayout drawerLayoutDashboard;

  @NonNull
  public final FrameLayout headerStrip;

  @NonNull
  public final ImageView ivSiblingAccountSwitch;

  @NonNull
  public final LinearLayout lay;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final Spinner spinnerSessionHome;

  @NonNull
  public final TextView tvMarqueeMessageStudent;

  @NonNull
  public final CircularImageView userDp;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userSession;

  /**
   * Only bind calls this, and only after every argument has been checked for null.
   */
  private ActivityDashboardBinding(@NonNull DrawerLayout rootView,
      @NonNull RecyclerView dashboardOption, @NonNull DrawerLayout drawerLayoutDashboard,
      @NonNull FrameLayout headerStrip, @NonNull ImageView ivSiblingAccountSwitch,
      @NonNull LinearLayout lay, @NonNull NavigationView navigationView,
      @NonNull Spinner spinnerSessionHome, @NonNull TextView tvMarqueeMessageStudent,
      @NonNull CircularImageView userDp, @NonNull TextView userName, @NonNull TextView userSession) {
    this.rootView = rootView;
    this.dashboardOption = dashboardOption;
    this.drawerLayoutDashboard = drawerLayoutDashboard;
    this.headerStrip = headerStrip;
    this.ivSiblingAccountSwitch = ivSiblingAccountSwitch;
    this.lay = lay;
    this.navigationView = navigationView;
    this.spinnerSessionHome = spinnerSessionHome;
    this.tvMarqueeMessageStudent = tvMarqueeMessageStudent;
    this.userDp = userDp;
    this.userName = userName;
    this.userSession = userSession;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent only supplies layout params, and the addView call
    // below does the attaching. Passing attachToParent true with a null parent throws at
    // parent.addView.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the error path: any break leaves id set to the lookup that failed. If
    // header_strip and lay are both missing, only header_strip is reported, because lookups stop
    // at the first break.
    missingId: {
      id = com.jalrinix.vvrs.R.id.dashboard_option;
      RecyclerView dashboardOption = rootView.findViewById(id);
      if (dashboardOption == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by id, so a non-DrawerLayout root throws
      // ClassCastException.
      DrawerLayout drawerLayoutDashboard = (DrawerLayout) rootView;

      id = com.jalrinix.vvrs.R.id.header_strip;
      FrameLayout headerStrip = rootView.findViewById(id);
      if (headerStrip == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_sibling_account_switch;
      ImageView ivSiblingAccountSwitch = rootView.findViewById(id);
      if (ivSiblingAccountSwitch == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.lay;
      LinearLayout lay = rootView.findViewById(id);
      if (lay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.navigation_view;
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      // The spinner is looked up like the other children; its adapter and selection are not
      // touched here.
      id = com.jalrinix.vvrs.R.id.spinner_session_home;
      Spinner spinnerSessionHome = rootView.findViewById(id);
      if (spinnerSessionHome == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_marquee_message_student;
      TextView tvMarqueeMessageStudent = rootView.findViewById(id);
      if (tvMarqueeMessageStudent == null) {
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

      id = com.jalrinix.vvrs.R.id.user_session;
      TextView userSession = rootView.findViewById(id);
      if (userSession == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded.
      return new ActivityDashboardBinding((DrawerLayout) rootView, dashboardOption,
          drawerLayoutDashboard, headerStrip, ivSiblingAccountSwitch, lay, navigationView,
          spinnerSessionHome, tvMarqueeMessageStudent, userDp, userName, userSession);
    }
    // Resolves the failing int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
