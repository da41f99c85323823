/*
 * Gives typed references to the views of the activity_attendance_late layout. Both inflate
 * overloads create the tree and delegate to bind, and bind can also be called on an existing tree.
 * bind resolves each required id in turn and wraps the header view in a DashboardHeaderBinding.
 * Only when every view is present does it call the private constructor. Compared with the plain
 * attendance binding, this one has no tvAtt* counters and adds tvStudentAttStatusDynamic, so the
 * two bindings cannot be swapped for one another.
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

public final class ActivityAttendanceLateBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts its argument to LinearLayout, so the layout must keep a
   * LinearLayout at the top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView a;

  /**
   * Header views are reached through this nested binding and are not copied into fields here.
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
  public final TextView tvAttendancePercent;

  @NonNull
  public final TextView tvHoliday;

  @NonNull
  public final TextView tvLeave;

  /**
   * Eight separate fields, one per period number, each with its own id. Adding a period means
   * adding a field, a constructor parameter and a lookup.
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
   * Present only in this layout's binding. Its lookup comes last among the text views, just before
   * the final FrameLayout.
   */
  @NonNull
  public final TextView tvStudentAttStatusDynamic;

  @NonNull
  public final FrameLayout x;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityAttendanceLateBinding(@NonNull LinearLayout rootView, @NonNull TextView a,
      @NonNull DashboardHeaderBinding appBar, @NonNull RelativeLayout cc,
      @NonNull NestedScrollView nestedScroll, @NonNull TextView tvAbsent,
      @NonNull TextView tvAttendancePercent, @NonNull TextView tvHoliday, @NonNull TextView tvLeave,
      @NonNull TextView tvPeriodStatus1, @NonNull TextView tvPeriodStatus2,
      @NonNull TextView tvPeriodStatus3, @NonNull TextView tvPeriodStatus4,
      @NonNull TextView tvPeriodStatus5, @NonNull TextView tvPeriodStatus6,
      @NonNull TextView tvPeriodStatus7, @NonNull TextView tvPeriodStatus8,
      @NonNull TextView tvPresent, @NonNull TextView tvSelectedDateAtt,
      @NonNull TextView tvStudentAttStatusDynamic, @NonNull FrameLayout x) {
    this.rootView = rootView;
    this.a = a;
    this.appBar = appBar;
    this.cc = cc;
    this.nestedScroll = nestedScroll;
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
    this.tvStudentAttStatusDynamic = tvStudentAttStatusDynamic;
    this.x = x;
  }

  /**
   * Returns the root typed as LinearLayout, ready for setContentView or for adding to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, the form used for a whole activity screen.
   */
  @NonNull
  public static ActivityAttendanceLateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceLateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root; attaching, if
    // asked for, happens on the next lines. The parent, when given, still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_attendance_late, parent, false);
    // A true flag with a null parent makes addView throw, so a container must be supplied whenever
    // attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceLateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id in place for the
    // error message after the block.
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
      // DashboardHeaderBinding.bind receives the found app_bar view and resolves the header's own
      // children from it.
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

      // These ids resolve through com.jalrinix.vvrs.R, not the imported R class used for the first
      // four lookups.
      id = com.jalrinix.vvrs.R.id.tv_absent;
      TextView tvAbsent = rootView.findViewById(id);
      if (tvAbsent == null) {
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

      id = com.jalrinix.vvrs.R.id.tv_student_att_status_dynamic;
      TextView tvStudentAttStatusDynamic = rootView.findViewById(id);
      if (tvStudentAttStatusDynamic == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.x;
      FrameLayout x = rootView.findViewById(id);
      if (x == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A non-LinearLayout root still fails here
      // with ClassCastException.
      return new ActivityAttendanceLateBinding((LinearLayout) rootView, a, binding_appBar, cc,
          nestedScroll, tvAbsent, tvAttendancePercent, tvHoliday, tvLeave, tvPeriodStatus1,
          tvPeriodStatus2, tvPeriodStatus3, tvPeriodStatus4, tvPeriodStatus5, tvPeriodStatus6,
          tvPeriodStatus7, tvPeriodStatus8, tvPresent, tvSelectedDateAtt, tvStudentAttStatusDynamic,
          x);
    }
    // Turns the int id into its resource name so the message says which view is missing. Only the
    // first missing view, in lookup order, is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
