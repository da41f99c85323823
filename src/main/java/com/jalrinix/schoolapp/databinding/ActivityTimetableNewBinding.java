/*
 * Holds typed references to the activity_timetable_new layout: a RelativeLayout root containing a
 * LinearLayout host, an included header, a ViewPager with its TabLayout, a ProgressBar and a
 * TextView. Both inflate overloads lead to bind. bind looks up the six ids in declaration order,
 * wraps the included header in its own DashboardHeaderBinding, and throws a NullPointerException
 * naming the first id it cannot find. The fields are final, so a binding describes one inflated
 * tree, and another tree needs a fresh inflate or bind.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrinix.schoolapp.R;

public final class ActivityTimetableNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actHost;

  /**
   * Nested binding for the included header. The header's views are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final ViewPager pagerTimetable;

  @NonNull
  public final TabLayout slidingTabsTimetable;

  @NonNull
  public final ProgressBar timetableProgressBar;

  @NonNull
  public final TextView tvOldFormat;

  private ActivityTimetableNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actHost, @NonNull DashboardHeaderBinding appBar,
      @NonNull ViewPager pagerTimetable, @NonNull TabLayout slidingTabsTimetable,
      @NonNull ProgressBar timetableProgressBar, @NonNull TextView tvOldFormat) {
    this.rootView = rootView;
    this.actHost = actHost;
    this.appBar = appBar;
    this.pagerTimetable = pagerTimetable;
    this.slidingTabsTimetable = slidingTabsTimetable;
    this.timetableProgressBar = timetableProgressBar;
    this.tvOldFormat = tvOldFormat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimetableNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimetableNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_timetable_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimetableNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.act_host;
      LinearLayout actHost = rootView.findViewById(id);
      if (actHost == null) {
        break missingId;
      }

      // app_bar is read from com.jalrinix.schoolapp.R while the other ids here come from
      // com.jalrinix.vvrs.R; both must match the inflated layout.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Created before pager_timetable and the later ids are checked, so if one of those is
      // missing, this header binding is dropped along with the exception. Any exception from
      // DashboardHeaderBinding.bind leaves this method unchanged.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.pager_timetable;
      ViewPager pagerTimetable = rootView.findViewById(id);
      if (pagerTimetable == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sliding_tabs_timetable;
      // TabLayout is the Material Components class; the layout element with this id must be one,
      // or the assignment throws ClassCastException.
      TabLayout slidingTabsTimetable = rootView.findViewById(id);
      if (slidingTabsTimetable == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.timetable_progressBar;
      ProgressBar timetableProgressBar = rootView.findViewById(id);
      if (timetableProgressBar == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_old_format;
      TextView tvOldFormat = rootView.findViewById(id);
      if (tvOldFormat == null) {
        break missingId;
      }

      // Only the root is cast here. For example, if the layout's top element were a LinearLayout,
      // all six lookups would pass and this line would throw ClassCastException rather than the
      // missing-view error.
      return new ActivityTimetableNewBinding((RelativeLayout) rootView, actHost, binding_appBar,
          pagerTimetable, slidingTabsTimetable, timetableProgressBar, tvOldFormat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
