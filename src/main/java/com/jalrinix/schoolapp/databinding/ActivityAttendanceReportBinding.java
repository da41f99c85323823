/*
 * Binds the attendance report layout, a FrameLayout root holding a pager host, a ViewPager and a
 * TabLayout. inflate creates the tree and hands it to bind. bind finds the three views by id in
 * order and either builds the binding or throws, naming the first id it could not find.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrinix.schoolapp.R;

public final class ActivityAttendanceReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout pagerHost;

  @NonNull
  public final ViewPager reportPager;

  /**
   * The tab strip shown with the pager. Its id comes from com.jalrinix.vvrs.R, unlike the other
   * two lookups.
   */
  @NonNull
  public final TabLayout slidingTabsFeePay;

  private ActivityAttendanceReportBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout pagerHost, @NonNull ViewPager reportPager,
      @NonNull TabLayout slidingTabsFeePay) {
    this.rootView = rootView;
    this.pagerHost = pagerHost;
    this.reportPager = reportPager;
    this.slidingTabsFeePay = slidingTabsFeePay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's root. A null parent is
    // allowed here, but not together with attachToParent true.
    View root = inflater.inflate(R.layout.activity_attendance_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to the missing view's id, for the message
    // below.
    missingId: {
      id = R.id.pager_host;
      LinearLayout pagerHost = rootView.findViewById(id);
      if (pagerHost == null) {
        break missingId;
      }

      id = R.id.report_pager;
      ViewPager reportPager = rootView.findViewById(id);
      if (reportPager == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sliding_tabs_fee_pay;
      TabLayout slidingTabsFeePay = rootView.findViewById(id);
      if (slidingTabsFeePay == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws even though all three lookups
      // succeeded.
      return new ActivityAttendanceReportBinding((FrameLayout) rootView, pagerHost, reportPager,
          slidingTabsFeePay);
    }
    // Reached only when a view is missing. The resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
