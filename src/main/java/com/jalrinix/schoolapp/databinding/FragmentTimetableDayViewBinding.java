/*
 * Binds the views of the fragment_timetable_day_view layout to typed fields so callers don't
 * repeat lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds four required children by ID and stops at the first one that is absent, naming it in the
 * exception. When all four are found, it wraps them with the root in an instance whose fields are
 * final. Callers read the public fields and hand getRoot() to whatever hosts the layout.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrinix.schoolapp.R;

public final class FragmentTimetableDayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actHost;

  @NonNull
  public final ViewPager pagerTimetable;

  @NonNull
  public final TabLayout slidingTabsTimetable;

  @NonNull
  public final ProgressBar timetableProgressBar;

  /**
   * Private, so bind is the only way to build an instance; every field is therefore a view that
   * bind has already confirmed exists.
   */
  private FragmentTimetableDayViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actHost, @NonNull ViewPager pagerTimetable,
      @NonNull TabLayout slidingTabsTimetable, @NonNull ProgressBar timetableProgressBar) {
    this.rootView = rootView;
    this.actHost = actHost;
    this.pagerTimetable = pagerTimetable;
    this.slidingTabsTimetable = slidingTabsTimetable;
    this.timetableProgressBar = timetableProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimetableDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout params, so the
    // root's layout_* attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimetableDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so inflate returns the layout root
    // and not the parent; bind needs that root, and attaching is done separately just below.
    View root = inflater.inflate(R.layout.fragment_timetable_day_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimetableDayViewBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it still names the view
    // that was not found.
    int id;
    // Each break jumps past the return to the throw. Lookups run in field order: if act_host is
    // found but pager_timetable is not, the message names pager_timetable.
    missingId: {
      id = com.jalrinix.vvrs.R.id.act_host;
      LinearLayout actHost = rootView.findViewById(id);
      if (actHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.pager_timetable;
      ViewPager pagerTimetable = rootView.findViewById(id);
      if (pagerTimetable == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sliding_tabs_timetable;
      TabLayout slidingTabsTimetable = rootView.findViewById(id);
      if (slidingTabsTimetable == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.timetable_progressBar;
      ProgressBar timetableProgressBar = rootView.findViewById(id);
      if (timetableProgressBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type causes a ClassCastException here.
      return new FragmentTimetableDayViewBinding((RelativeLayout) rootView, actHost, pagerTimetable,
          slidingTabsTimetable, timetableProgressBar);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
