/*
 * Gives typed access to the leave-application screen: a header with its own nested binding, a
 * ViewPager and a TabLayout. inflate hands the new root to bind, which checks each child in order.
 * It wraps the header through DashboardHeaderBinding.bind before it looks up the pager and the
 * tabs. The first absent view aborts binding with a NullPointerException that names its id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrinix.schoolapp.R;

public final class ActivityApplyLeaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included header, built from the app_bar view rather than held as a raw
   * View.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout slidingTabs;

  private ActivityApplyLeaveBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull ViewPager pager,
      @NonNull TabLayout slidingTabs) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pager = pager;
    this.slidingTabs = slidingTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the parent's layout params while
    // the flag decides attachment. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_apply_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyLeaveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header is bound only after its container is found, so a missing app_bar is reported as
      // app_bar rather than failing inside the nested bind.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sliding_tabs;
      TabLayout slidingTabs = rootView.findViewById(id);
      if (slidingTabs == null) {
        break missingId;
      }

      return new ActivityApplyLeaveBinding((LinearLayout) rootView, binding_appBar, pager,
          slidingTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
