/*
 * Wraps the school info graph layout, a LinearLayout root holding a TabLayout and a ViewPager2,
 * with no dashboard header. inflate builds the view tree and hands it to bind. bind finds the tab
 * layout first and the pager second, and returns a binding only if both are present. Otherwise it
 * throws with the missing view's resource name.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalrinix.schoolapp.R;

public final class ActivitySchoolInfoGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlSchoolInfo;

  @NonNull
  public final ViewPager2 vp2SchoolInfo;

  private ActivitySchoolInfoGraphBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tlSchoolInfo, @NonNull ViewPager2 vp2SchoolInfo) {
    this.rootView = rootView;
    this.tlSchoolInfo = tlSchoolInfo;
    this.vp2SchoolInfo = vp2SchoolInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolInfoGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolInfoGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root; it is added to the parent afterwards
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_school_info_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolInfoGraphBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if the tab layout is found but vp2_school_info is not, id has already been set to
    // the pager id. The thrown message then names the pager.
    missingId: {
      id = com.jalrinix.vvrs.R.id.tl_school_info;
      TabLayout tlSchoolInfo = rootView.findViewById(id);
      if (tlSchoolInfo == null) {
        break missingId;
      }
      id = com.jalrinix.vvrs.R.id.vp2_school_info;
      ViewPager2 vp2SchoolInfo = rootView.findViewById(id);
      if (vp2SchoolInfo == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so another root type throws ClassCastException here.
      return new ActivitySchoolInfoGraphBinding((LinearLayout) rootView, tlSchoolInfo,
          vp2SchoolInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
