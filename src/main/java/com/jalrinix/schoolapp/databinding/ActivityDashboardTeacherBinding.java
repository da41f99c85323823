/*
 * Binds the teacher dashboard layout, with a DrawerLayout root, to typed view fields. The two
 * inflate overloads end in bind, which checks eight child ids in a fixed order. bind returns a
 * binding only if all eight are found, and otherwise throws naming the first id it could not find.
 * The root is reused as the drawer field rather than looked up.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityDashboardTeacherBinding implements ViewBinding {
  /**
   * What getRoot returns. It is the same object as drawerLayoutDashboard, since both come from the
   * root cast in bind.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RecyclerView dashboardOption;

  @NonNull
  public final DrawerLayout drawerLayoutDashboard;

  @NonNull
  public final FrameLayout headerStripe;

  @NonNull
  public final LinearLayout llTeacherHome;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView tvMarqueeMessageTeacher;

  @NonNull
  public final CircularImageView userDp;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userSessionTeacher;

  /**
   * Private so that construction always goes through bind's null checks.
   */
  private ActivityDashboardTeacherBinding(@NonNull DrawerLayout rootView,
      @NonNull RecyclerView dashboardOption, @NonNull DrawerLayout drawerLayoutDashboard,
      @NonNull FrameLayout headerStripe, @NonNull LinearLayout llTeacherHome,
      @NonNull NavigationView navigationView, @NonNull TextView tvMarqueeMessageTeacher,
      @NonNull CircularImageView userDp, @NonNull TextView userName,
      @NonNull TextView userSessionTeacher) {
    this.rootView = rootView;
    this.dashboardOption = dashboardOption;
    this.drawerLayoutDashboard = drawerLayoutDashboard;
    this.headerStripe = headerStripe;
    this.llTeacherHome = llTeacherHome;
    this.navigationView = navigationView;
    this.tvMarqueeMessageTeacher = tvMarqueeMessageTeacher;
    this.userDp = userDp;
    this.userName = userName;
    this.userSessionTeacher = userSessionTeacher;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the returned root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the following lines, so the inflater only uses parent for layout
    // params. attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_dashboard_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardTeacherBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the failing id out of this block to the throw below. For example, a layout
    // lacking ll_teacher_home reports that id, and navigation_view and later ids are not checked.
    missingId: {
      id = com.jalrinix.vvrs.R.id.dashboard_option;
      RecyclerView dashboardOption = rootView.findViewById(id);
      if (dashboardOption == null) {
        break missingId;
      }

      // Cast of the root, not a lookup; a root of another type throws ClassCastException here.
      DrawerLayout drawerLayoutDashboard = (DrawerLayout) rootView;

      id = com.jalrinix.vvrs.R.id.header_stripe;
      FrameLayout headerStripe = rootView.findViewById(id);
      if (headerStripe == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_teacher_home;
      LinearLayout llTeacherHome = rootView.findViewById(id);
      if (llTeacherHome == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.navigation_view;
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_marquee_message_teacher;
      TextView tvMarqueeMessageTeacher = rootView.findViewById(id);
      if (tvMarqueeMessageTeacher == null) {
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

      id = com.jalrinix.vvrs.R.id.user_session_teacher;
      TextView userSessionTeacher = rootView.findViewById(id);
      if (userSessionTeacher == null) {
        break missingId;
      }

      // Reached once all eight lookups have returned non-null views.
      return new ActivityDashboardTeacherBinding((DrawerLayout) rootView, dashboardOption,
          drawerLayoutDashboard, headerStripe, llTeacherHome, navigationView, tvMarqueeMessageTeacher,
          userDp, userName, userSessionTeacher);
    }
    // Converts the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
