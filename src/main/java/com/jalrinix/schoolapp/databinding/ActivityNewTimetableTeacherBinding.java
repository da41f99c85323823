/*
 * Gives typed access to the activity_new_timetable_teacher layout: a LinearLayout root containing
 * a header, a tab strip with a ViewPager, three Spinners, a RecyclerView, a save Button, a detail
 * TextView and an inner LinearLayout. The inflate overloads create the views and pass the root to
 * bind. bind checks the ten child views one by one in field order and throws a
 * NullPointerException naming the first absent one. Callers get either a binding with every field
 * non-null or that exception, never a partly filled binding.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrinix.schoolapp.R;

public final class ActivityNewTimetableTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actHost;

  /**
   * Nested binding for the header view found under id app_bar, giving access to that included
   * layout's own children.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final ViewPager pagerTimetableTeacher;

  @NonNull
  public final RecyclerView recTimetable;

  @NonNull
  public final Button saveBt;

  @NonNull
  public final TabLayout slidingTabsTimetableTeacher;

  @NonNull
  public final Spinner spinnerClassTt;

  @NonNull
  public final Spinner spinnerDayTt;

  @NonNull
  public final Spinner spinnerSectionTt;

  @NonNull
  public final TextView tvViewDetailTimetable;

  private ActivityNewTimetableTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actHost, @NonNull DashboardHeaderBinding appBar,
      @NonNull ViewPager pagerTimetableTeacher, @NonNull RecyclerView recTimetable,
      @NonNull Button saveBt, @NonNull TabLayout slidingTabsTimetableTeacher,
      @NonNull Spinner spinnerClassTt, @NonNull Spinner spinnerDayTt,
      @NonNull Spinner spinnerSectionTt, @NonNull TextView tvViewDetailTimetable) {
    this.rootView = rootView;
    this.actHost = actHost;
    this.appBar = appBar;
    this.pagerTimetableTeacher = pagerTimetableTeacher;
    this.recTimetable = recTimetable;
    this.saveBt = saveBt;
    this.slidingTabsTimetableTeacher = slidingTabsTimetableTeacher;
    this.spinnerClassTt = spinnerClassTt;
    this.spinnerDayTt = spinnerDayTt;
    this.spinnerSectionTt = spinnerSectionTt;
    this.tvViewDetailTimetable = tvViewDetailTimetable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewTimetableTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewTimetableTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; parent only contributes
    // layout params here.
    View root = inflater.inflate(R.layout.activity_new_timetable_teacher, parent, false);
    // Manual attach requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewTimetableTeacherBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that finds nothing breaks out of this labelled block, leaving id at the view
    // that was missing for the message below.
    missingId: {
      // The ids for act_host and most views below come from com.jalrinix.vvrs.R. app_bar,
      // pager_timetable_teacher and sliding_tabs_timetable_teacher come from the imported R.
      id = com.jalrinix.vvrs.R.id.act_host;
      LinearLayout actHost = rootView.findViewById(id);
      if (actHost == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Built only after the null check, so DashboardHeaderBinding.bind is never handed null.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = R.id.pager_timetable_teacher;
      ViewPager pagerTimetableTeacher = rootView.findViewById(id);
      if (pagerTimetableTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_timetable;
      RecyclerView recTimetable = rootView.findViewById(id);
      if (recTimetable == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.save_bt;
      Button saveBt = rootView.findViewById(id);
      if (saveBt == null) {
        break missingId;
      }

      id = R.id.sliding_tabs_timetable_teacher;
      TabLayout slidingTabsTimetableTeacher = rootView.findViewById(id);
      if (slidingTabsTimetableTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_class_tt;
      Spinner spinnerClassTt = rootView.findViewById(id);
      if (spinnerClassTt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_day_tt;
      Spinner spinnerDayTt = rootView.findViewById(id);
      if (spinnerDayTt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_section_tt;
      Spinner spinnerSectionTt = rootView.findViewById(id);
      if (spinnerSectionTt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_detail_timetable;
      TextView tvViewDetailTimetable = rootView.findViewById(id);
      if (tvViewDetailTimetable == null) {
        break missingId;
      }

      // All ten lookups succeeded. The root is cast to LinearLayout, which throws
      // ClassCastException if the inflated root is of another type.
      return new ActivityNewTimetableTeacherBinding((LinearLayout) rootView, actHost,
          binding_appBar, pagerTimetableTeacher, recTimetable, saveBt, slidingTabsTimetableTeacher,
          spinnerClassTt, spinnerDayTt, spinnerSectionTt, tvViewDetailTimetable);
    }
    // Reached only by break. E.g. in a layout lacking save_bt, act_host through rec_timetable were
    // found, the message names save_bt, and the later tabs and spinners are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
