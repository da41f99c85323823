/*
 * Gives typed, direct references to the views of the activity_attendance layout, so callers can
 * read and set them without repeated lookups. Callers either use one of the two inflate methods,
 * which both end in bind, or call bind on a view tree they already have. bind looks up every
 * required view by id in a fixed order and wraps the app_bar view in a DashboardHeaderBinding. It
 * then passes everything to the private constructor. If any id has no matching view, it throws
 * instead of returning a partial binding. All fields are final, so a binding always points at the
 * tree it was built from.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAttendanceBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to LinearLayout, so the layout's
   * root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView a;

  /**
   * Nested binding for the header, so the header's child views are reached through appBar and not
   * as fields of this class.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final RelativeLayout cc;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final TextView tvAbsent;

  @NonNull
  public final TextView tvAttAbsent;

  @NonNull
  public final TextView tvAttHoliday;

  @NonNull
  public final TextView tvAttPresent;

  @NonNull
  public final TextView tvAttWorking;

  @NonNull
  public final TextView tvAttendancePercent;

  @NonNull
  public final TextView tvHoliday;

  @NonNull
  public final TextView tvLeave;

  /**
   * First of eight period-status text views, numbered 1 to 8, each looked up under its own id.
   * There is no array, so code that updates them all must name each field.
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

  @NonNull
  public final FrameLayout x;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityAttendanceBinding(@NonNull LinearLayout rootView, @NonNull TextView a,
      @NonNull DashboardHeaderBinding appBar, @NonNull RelativeLayout cc,
      @NonNull NestedScrollView nestedScroll, @NonNull TextView tvAbsent,
      @NonNull TextView tvAttAbsent, @NonNull TextView tvAttHoliday, @NonNull TextView tvAttPresent,
      @NonNull TextView tvAttWorking, @NonNull TextView tvAttendancePercent,
      @NonNull TextView tvHoliday, @NonNull TextView tvLeave, @NonNull TextView tvPeriodStatus1,
      @NonNull TextView tvPeriodStatus2, @NonNull TextView tvPeriodStatus3,
      @NonNull TextView tvPeriodStatus4, @NonNull TextView tvPeriodStatus5,
      @NonNull TextView tvPeriodStatus6, @NonNull TextView tvPeriodStatus7,
      @NonNull TextView tvPeriodStatus8, @NonNull TextView tvPresent,
      @NonNull TextView tvSelectedDateAtt, @NonNull FrameLayout x) {
    this.rootView = rootView;
    this.a = a;
    this.appBar = appBar;
    this.cc = cc;
    this.nestedScroll = nestedScroll;
    this.tvAbsent = tvAbsent;
    this.tvAttAbsent = tvAttAbsent;
    this.tvAttHoliday = tvAttHoliday;
    this.tvAttPresent = tvAttPresent;
    this.tvAttWorking = tvAttWorking;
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
    this.x = x;
  }

  /**
   * Returns the view to hand to setContentView or add to a parent. The narrowed return type saves
   * callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Covers the usual activity case. With no parent, the inflated root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // always false here and done by hand below, because with attachToRoot true the inflater
    // returns the parent, not the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_attendance, parent, false);
    // parent is nullable in the signature, but attachToParent true with a null parent makes
    // addView throw. Callers must pair true with a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, for example a view inflated elsewhere from
   * the same layout.
   */
  @NonNull
  public static ActivityAttendanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block. A failed lookup breaks out with id still holding the failing id, which skips
    // the return. Lookups run in field order, so if several views are missing, only the first one
    // is reported.
    missingId: {
      id = R.id.a;
      TextView a = rootView.findViewById(id);
      if (a == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Only a plain View is fetched for app_bar. DashboardHeaderBinding.bind then resolves the
      // header's own children from it.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = R.id.cc;
      RelativeLayout cc = rootView.findViewById(id);
      if (cc == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = rootView.findViewById(id);
      if (nestedScroll == null) {
        break missingId;
      }

      // From here on, ids come from com.jalrinix.vvrs.R and not the R class imported above. A
      // renamed id must be changed in the class each line actually uses.
      id = com.jalrinix.vvrs.R.id.tv_absent;
      TextView tvAbsent = rootView.findViewById(id);
      if (tvAbsent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_att_absent;
      TextView tvAttAbsent = rootView.findViewById(id);
      if (tvAttAbsent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_att_holiday;
      TextView tvAttHoliday = rootView.findViewById(id);
      if (tvAttHoliday == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_att_present;
      TextView tvAttPresent = rootView.findViewById(id);
      if (tvAttPresent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_att_working;
      TextView tvAttWorking = rootView.findViewById(id);
      if (tvAttWorking == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_attendance_percent;
      TextView tvAttendancePercent = rootView.findViewById(id);
      if (tvAttendancePercent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_holiday;
      TextView tvHoliday = rootView.findViewById(id);
      if (tvHoliday == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_leave;
      TextView tvLeave = rootView.findViewById(id);
      if (tvLeave == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_period_status_1;
      TextView tvPeriodStatus1 = rootView.findViewById(id);
      if (tvPeriodStatus1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_period_status_2;
      TextView tvPeriodStatus2 = rootView.findViewById(id);
      if (tvPeriodStatus2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_period_status_3;
      TextView tvPeriodStatus3 = rootView.findViewById(id);
      if (tvPeriodStatus3 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_period_status_4;
      TextView tvPeriodStatus4 = rootView.findViewById(id);
      if (tvPeriodStatus4 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_period_status_5;
      TextView tvPeriodStatus5 = rootView.findViewById(id);
      if (tvPeriodStatus5 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_period_status_6;
      TextView tvPeriodStatus6 = rootView.findViewById(id);
      if (tvPeriodStatus6 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_period_status_7;
      TextView tvPeriodStatus7 = rootView.findViewById(id);
      if (tvPeriodStatus7 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_period_status_8;
      TextView tvPeriodStatus8 = rootView.findViewById(id);
      if (tvPeriodStatus8 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_present;
      TextView tvPresent = rootView.findViewById(id);
      if (tvPresent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_selected_date_att;
      TextView tvSelectedDateAtt = rootView.findViewById(id);
      if (tvSelectedDateAtt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.x;
      FrameLayout x = rootView.findViewById(id);
      if (x == null) {
        break missingId;
      }

      // The lookups above do not check the root's type. A root that is not a LinearLayout throws
      // ClassCastException here even after every id was found.
      return new ActivityAttendanceBinding((LinearLayout) rootView, a, binding_appBar, cc,
          nestedScroll, tvAbsent, tvAttAbsent, tvAttHoliday, tvAttPresent, tvAttWorking,
          tvAttendancePercent, tvHoliday, tvLeave, tvPeriodStatus1, tvPeriodStatus2, tvPeriodStatus3,
          tvPeriodStatus4, tvPeriodStatus5, tvPeriodStatus6, tvPeriodStatus7, tvPeriodStatus8,
          tvPresent, tvSelectedDateAtt, x);
    }
    // Reached only through a break. getResourceName turns the failing int id into its full
    // package:type/name form, so the message names the view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
