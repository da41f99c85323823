/*
 * Binds the activity_analysis layout to a ViewPager and a TabLayout under a LinearLayout root.
 * inflate builds the tree and passes the root to bind. bind looks up the pager and then the tabs
 * by id, and throws a NullPointerException naming whichever is missing first.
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

public final class ActivityAnalysisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pagerDetail;

  @NonNull
  public final TabLayout slidingTabsPaper;

  private ActivityAnalysisBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pagerDetail,
      @NonNull TabLayout slidingTabsPaper) {
    this.rootView = rootView;
    this.pagerDetail = pagerDetail;
    this.slidingTabsPaper = slidingTabsPaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalysisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both ids come from com.jalrinix.vvrs.R, while the layout comes from
      // com.jalrinix.schoolapp.R, so each must resolve to a view in this layout.
      id = com.jalrinix.vvrs.R.id.pager_detail;
      ViewPager pagerDetail = rootView.findViewById(id);
      if (pagerDetail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sliding_tabs_paper;
      TabLayout slidingTabsPaper = rootView.findViewById(id);
      if (slidingTabsPaper == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws a ClassCastException.
      return new ActivityAnalysisBinding((LinearLayout) rootView, pagerDetail, slidingTabsPaper);
    }
    // If pager_detail is missing, the tabs are never searched and the message names pager_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
