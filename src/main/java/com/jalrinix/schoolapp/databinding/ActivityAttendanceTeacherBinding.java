/*
 * Connects the activity_attendance_teacher layout to typed references. inflate builds the view
 * tree from the layout resource, bind looks up every required child by ID, and the private
 * constructor stores the results in public final fields. Callers go through inflate or bind, then
 * read views from the fields and from getRoot. No instance can exist with a null field, because
 * bind either supplies every reference or throws a NullPointerException naming the first ID it
 * could not find. The app_bar child is wrapped in its own DashboardHeaderBinding rather than kept
 * as a plain view.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * Holds one reference per required view of the layout, plus the root. All of them are final and
 * fixed when bind builds the object, so the binding keeps pointing at the views it was bound to
 * even if the tree is later changed.
 */
@SuppressWarnings("ALL")
public final class ActivityAttendanceTeacherBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object that was passed to bind, cast to LinearLayout
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView a;

  @NonNull
  public final ImageView absent;

  /**
   * Nested binding over the app_bar subtree, built in bind by passing the found view to
   * DashboardHeaderBinding.bind. Header views are reached through this object, not through fields
   * of this class.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final RelativeLayout cc;

  @NonNull
  public final ImageView early;

  @NonNull
  public final ImageView hf;

  @NonNull
  public final ImageView holiday;

  @NonNull
  public final ImageView late;

  @NonNull
  public final ImageView lv;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ImageView od;

  @NonNull
  public final ImageView present;

  @NonNull
  public final ImageView sunday;

  @NonNull
  public final TextView tvAbsent;

  @NonNull
  public final TextView tvAttendancePercent;

  @NonNull
  public final TextView tvHoliday;

  @NonNull
  public final TextView tvLeave;

  /**
   * tvPeriodStatus1 through tvPeriodStatus8 are eight separate fields with separate IDs. The
   * layout must contain all eight, since bind fails on the first one that is absent.
   */
  @NonNull
  public final TextView tvPeriodStatus1;

  @NonNull
  public final TextView tvPeriodStatus2;

  @NonNull
  public final TextView tvPeriodStatus3;

  @NonNull
  public final TextView tvPeriodStatus4;

  @NonNull
  public final TextView tvPeriodStatus5;

  @NonNull
  public final TextView tvPeriodStatus6;

  @NonNull
  public final TextView tvPeriodStatus7;

  @NonNull
  public final TextView tvPeriodStatus8;

  @NonNull
  public final TextView tvPresent;

  @NonNull
  public final TextView tvSelectedDateAtt;

  /**
   * The tvTeacherAttendance fields are TextViews, distinct from the similarly named ImageViews
   * above. Each has its own ID and is checked on its own.
   */
  @NonNull
  public final TextView tvTeacherAttendanceAbsent;

  @NonNull
  public final TextView tvTeacherAttendanceEarly;

  @NonNull
  public final TextView tvTeacherAttendanceHf;

  @NonNull
  public final TextView tvTeacherAttendanceHoliday;

  @NonNull
  public final TextView tvTeacherAttendanceLate;

  @NonNull
  public final TextView tvTeacherAttendanceLeave;

  @NonNull
  public final TextView tvTeacherAttendanceOd;

  @NonNull
  public final TextView tvTeacherAttendancePresent;

  @NonNull
  public final TextView tvTeacherAttendanceSunday;

  @NonNull
  public final TextView tvTeacherWorkingDay;

  @NonNull
  public final FrameLayout x;

  /**
   * Private, so the only path to an instance is bind, which passes references already checked to
   * be non-null. The argument order must match the call at the end of bind. Because many
   * parameters share the TextView type, swapping two of them would still compile and would bind
   * the wrong views.
   */
  private ActivityAttendanceTeacherBinding(@NonNull LinearLayout rootView, @NonNull TextView a,
      @NonNull ImageView absent, @NonNull DashboardHeaderBinding appBar,
      @NonNull RelativeLayout cc, @NonNull ImageView early, @NonNull ImageView hf,
      @NonNull ImageView holiday, @NonNull ImageView late, @NonNull ImageView lv,
      @NonNull NestedScrollView nestedScroll, @NonNull ImageView od, @NonNull ImageView present,
      @NonNull ImageView sunday, @NonNull TextView tvAbsent, @NonNull TextView tvAttendancePercent,
      @NonNull TextView tvHoliday, @NonNull TextView tvLeave, @NonNull TextView tvPeriodStatus1,
      @NonNull TextView tvPeriodStatus2, @NonNull TextView tvPeriodStatus3,
      @NonNull TextView tvPeriodStatus4, @NonNull TextView tvPeriodStatus5,
      @NonNull TextView tvPeriodStatus6, @NonNull TextView tvPeriodStatus7,
      @NonNull TextView tvPeriodStatus8, @NonNull TextView tvPresent,
      @NonNull TextView tvSelectedDateAtt, @NonNull TextView tvTeacherAttendanceAbsent,
      @NonNull TextView tvTeacherAttendanceEarly, @NonNull TextView tvTeacherAttendanceHf,
      @NonNull TextView tvTeacherAttendanceHoliday, @NonNull TextView tvTeacherAttendanceLate,
      @NonNull TextView tvTeacherAttendanceLeave, @NonNull TextView tvTeacherAttendanceOd,
      @NonNull TextView tvTeacherAttendancePresent, @NonNull TextView tvTeacherAttendanceSunday,
      @NonNull TextView tvTeacherWorkingDay, @NonNull FrameLayout x) {
    this.rootView = rootView;
    this.a = a;
    this.absent = absent;
    this.appBar = appBar;
    this.cc = cc;
    this.early = early;
    this.hf = hf;
    this.holiday = holiday;
    this.late = late;
    this.lv = lv;
    this.nestedScroll = nestedScroll;
    this.od = od;
    this.present = present;
    this.sunday = sunday;
    this.tvAbsent = tvAbsent;
    this.tvAttendancePercent = tvAttendancePercent;
    this.tvHoliday = tvHoliday;
    this.tvLeave = tvLeave;
    this.tvPeriodStatus1 = tvPeriodStatus1;
    this.tvPeriodStatus2 = tvPeriodStatus2;
    this.tvPeriodStatus3 = tvPeriodStatus3;
    this.tvPeriodStatus4 = tvPeriodStatus4;
    this.tvPeriodStatus5 = tvPeriodStatus5;
    this.tvPeriodStatus6 = tvPeriodStatus6;
    this.tvPeriodStatus7 = tvPeriodStatus7;
    this.tvPeriodStatus8 = tvPeriodStatus8;
    this.tvPresent = tvPresent;
    this.tvSelectedDateAtt = tvSelectedDateAtt;
    this.tvTeacherAttendanceAbsent = tvTeacherAttendanceAbsent;
    this.tvTeacherAttendanceEarly = tvTeacherAttendanceEarly;
    this.tvTeacherAttendanceHf = tvTeacherAttendanceHf;
    this.tvTeacherAttendanceHoliday = tvTeacherAttendanceHoliday;
    this.tvTeacherAttendanceLate = tvTeacherAttendanceLate;
    this.tvTeacherAttendanceLeave = tvTeacherAttendanceLeave;
    this.tvTeacherAttendanceOd = tvTeacherAttendanceOd;
    this.tvTeacherAttendancePresent = tvTeacherAttendancePresent;
    this.tvTeacherAttendanceSunday = tvTeacherAttendanceSunday;
    this.tvTeacherWorkingDay = tvTeacherWorkingDay;
    this.x = x;
  }

  /**
   * Returns the root handed to bind. With the one-argument inflate this view has no parent, so the
   * caller must attach it, for example through an activity's setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated tree gets no layout params from a parent and
    // is left detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
   * non-null, because the method calls parent.addView directly.
   */
  @NonNull
  public static ActivityAttendanceTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when a parent is given. The parent is used only so
    // the root's layout attributes can be resolved. Attaching is done separately below so that
    // bind receives the layout's own root rather than the parent that LayoutInflater would
    // otherwise return.
    View root = inflater.inflate(R.layout.activity_attendance_teacher, parent, false);
    if (attachToParent) {
      // addView with a single argument places the root after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView, which findViewById searches together with its
   * descendants, and returns a binding only if every lookup succeeds. rootView must be this
   * layout's root and must be a LinearLayout, or the cast at the end fails.
   */
  @NonNull
  public static ActivityAttendanceTeacherBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception below.
    int id;
    // Labelled block: any break jumps past the return to the code that reports the missing ID. The
    // block therefore ends either in a complete binding or in the exception.
    missingId: {
      id = R.id.a;
      TextView a = rootView.findViewById(R.id.a);
      if (a == null) {
        // Breaking on the first null means later IDs are never checked. With both cc and x absent,
        // the exception names only cc, because cc is looked up first.
        break missingId;
      }

      // Lookups draw IDs from both the app's own R class and com.jalrinix.vvrs.R. Each ID must resolve
      // in the inflated layout, whichever class declares it.
      id = com.jalrinix.vvrs.R.id.absent;
      ImageView absent = rootView.findViewById(com.jalrinix.vvrs.R.id.absent);
      if (absent == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }
      // Called only after the null check, so DashboardHeaderBinding.bind never receives null.
      // Anything thrown inside it is not caught here and does not go through the missing-ID
      // message.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = R.id.cc;
      RelativeLayout cc = rootView.findViewById(R.id.cc);
      if (cc == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.early;
      ImageView early = rootView.findViewById(com.jalrinix.vvrs.R.id.early);
      if (early == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.hf;
      ImageView hf = rootView.findViewById(com.jalrinix.vvrs.R.id.hf);
      if (hf == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.holiday;
      ImageView holiday = rootView.findViewById(com.jalrinix.vvrs.R.id.holiday);
      if (holiday == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.late;
      ImageView late = rootView.findViewById(com.jalrinix.vvrs.R.id.late);
      if (late == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.lv;
      ImageView lv = rootView.findViewById(com.jalrinix.vvrs.R.id.lv);
      if (lv == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = rootView.findViewById(R.id.nested_scroll);
      if (nestedScroll == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.od;
      ImageView od = rootView.findViewById(com.jalrinix.vvrs.R.id.od);
      if (od == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.present;
      ImageView present = rootView.findViewById(com.jalrinix.vvrs.R.id.present);
      if (present == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sunday;
      ImageView sunday = rootView.findViewById(com.jalrinix.vvrs.R.id.sunday);
      if (sunday == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_absent;
      TextView tvAbsent = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_absent);
      if (tvAbsent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_attendance_percent;
      TextView tvAttendancePercent = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_attendance_percent);
      if (tvAttendancePercent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_holiday;
      TextView tvHoliday = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_holiday);
      if (tvHoliday == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_leave;
      TextView tvLeave = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_leave);
      if (tvLeave == null) {
        break missingId;
      }

      // The period status views are checked in ascending order from 1 to 8. If 5 and 7 are both
      // absent, the message names tv_period_status_5.
      id = com.jalrinix.vvrs.R.id.tv_period_status_1;
      TextView tvPeriodStatus1 = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_period_status_1);
      if (tvPeriodStatus1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_period_status_2;
      TextView tvPeriodStatus2 = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_period_status_2);
      if (tvPeriodStatus2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_period_status_3;
      TextView tvPeriodStatus3 = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_period_status_3);
      if (tvPeriodStatus3 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_period_status_4;
      TextView tvPeriodStatus4 = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_period_status_4);
      if (tvPeriodStatus4 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_period_status_5;
      TextView tvPeriodStatus5 = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_period_status_5);
      if (tvPeriodStatus5 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_period_status_6;
      TextView tvPeriodStatus6 = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_period_status_6);
      if (tvPeriodStatus6 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_period_status_7;
      TextView tvPeriodStatus7 = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_period_status_7);
      if (tvPeriodStatus7 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_period_status_8;
      TextView tvPeriodStatus8 = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_period_status_8);
      if (tvPeriodStatus8 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_present;
      TextView tvPresent = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_present);
      if (tvPresent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_selected_date_att;
      TextView tvSelectedDateAtt = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_selected_date_att);
      if (tvSelectedDateAtt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_attendance_absent;
      TextView tvTeacherAttendanceAbsent = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_teacher_attendance_absent);
      if (tvTeacherAttendanceAbsent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_attendance_early;
      TextView tvTeacherAttendanceEarly = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_teacher_attendance_early);
      if (tvTeacherAttendanceEarly == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_attendance_hf;
      TextView tvTeacherAttendanceHf = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_teacher_attendance_hf);
      if (tvTeacherAttendanceHf == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_attendance_holiday;
      TextView tvTeacherAttendanceHoliday = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_teacher_attendance_holiday);
      if (tvTeacherAttendanceHoliday == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_attendance_late;
      TextView tvTeacherAttendanceLate = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_teacher_attendance_late);
      if (tvTeacherAttendanceLate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_attendance_leave;
      TextView tvTeacherAttendanceLeave = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_teacher_attendance_leave);
      if (tvTeacherAttendanceLeave == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_attendance_od;
      TextView tvTeacherAttendanceOd = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_teacher_attendance_od);
      if (tvTeacherAttendanceOd == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_attendance_present;
      TextView tvTeacherAttendancePresent = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_teacher_attendance_present);
      if (tvTeacherAttendancePresent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_attendance_sunday;
      TextView tvTeacherAttendanceSunday = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_teacher_attendance_sunday);
      if (tvTeacherAttendanceSunday == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_working_day;
      TextView tvTeacherWorkingDay = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_teacher_working_day);
      if (tvTeacherWorkingDay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.x;
      FrameLayout x = rootView.findViewById(com.jalrinix.vvrs.R.id.x);
      if (x == null) {
        break missingId;
      }

      // The cast relies on the layout root being a LinearLayout. A different root type throws
      // ClassCastException here, not the missing-view exception.
      return new ActivityAttendanceTeacherBinding((LinearLayout) rootView, a, absent,
          binding_appBar, cc, early, hf, holiday, late, lv, nestedScroll, od, present, sunday,
          tvAbsent, tvAttendancePercent, tvHoliday, tvLeave, tvPeriodStatus1, tvPeriodStatus2,
          tvPeriodStatus3, tvPeriodStatus4, tvPeriodStatus5, tvPeriodStatus6, tvPeriodStatus7,
          tvPeriodStatus8, tvPresent, tvSelectedDateAtt, tvTeacherAttendanceAbsent,
          tvTeacherAttendanceEarly, tvTeacherAttendanceHf, tvTeacherAttendanceHoliday,
          tvTeacherAttendanceLate, tvTeacherAttendanceLeave, tvTeacherAttendanceOd,
          tvTeacherAttendancePresent, tvTeacherAttendanceSunday, tvTeacherWorkingDay, x);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so callers catching that type also catch missing views.
    // The message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
