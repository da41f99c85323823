/*
 * Binds the activity_add_timetable_self layout, which combines a tab strip with a pager, three
 * spinners, a RecyclerView, a save button and a detail link under a LinearLayout root. inflate
 * creates the tree and passes it to bind. bind looks up ten required views in a fixed order, binds
 * the included header through DashboardHeaderBinding, and fills the final fields through the
 * private constructor. Any missing view ends the process with a NullPointerException naming it.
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

public final class ActivityAddTimetableSelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout inside the root, separate from rootView; only rootView is returned by getRoot.
   */
  @NonNull
  public final LinearLayout actHost;

  @NonNull
  public final DashboardHeaderBinding appBar;

  /**
   * The pager and the tab strip are bound independently. Nothing in this class links them, so tabs
   * follow pages only if the caller connects them.
   */
  @NonNull
  public final ViewPager pagerTimetableTeacher;

  @NonNull
  public final RecyclerView recTimetable;

  @NonNull
  public final Button saveBt;

  @NonNull
  public final TabLayout slidingTabsTimetableTeacher;

  /**
   * Class, day and section spinners arrive without adapters or listeners; any dependence between
   * their selections is set up by the caller.
   */
  @NonNull
  public final Spinner spinnerClassTt;

  @NonNull
  public final Spinner spinnerDayTt;

  @NonNull
  public final Spinner spinnerSectionTt;

  @NonNull
  public final TextView tvViewDetailTimetable;

  private ActivityAddTimetableSelfBinding(@NonNull LinearLayout rootView,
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
  public static ActivityAddTimetableSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTimetableSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is deferred to the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_timetable_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTimetableSelfBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // Like app_bar and the tab strip, this id comes from the imported R class, while most of the
      // others come from the fully qualified one. Both sets must exist in this layout.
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

      // TabLayout comes from the Material Components library, so that library must be on the
      // classpath for this lookup and cast to compile and run.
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

      // The cast to LinearLayout throws ClassCastException if the root element of
      // activity_add_timetable_self is of another type.
      return new ActivityAddTimetableSelfBinding((LinearLayout) rootView, actHost, binding_appBar,
          pagerTimetableTeacher, recTimetable, saveBt, slidingTabsTimetableTeacher,
          spinnerClassTt, spinnerDayTt, spinnerSectionTt, tvViewDetailTimetable);
    }
    // The last id assigned before the break names the missing view. For example, with all spinners
    // present but tv_view_detail_timetable absent, the message ends with that view's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
