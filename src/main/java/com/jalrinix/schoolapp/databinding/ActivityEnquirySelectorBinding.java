/*
 * Inflates the activity_enquiry_selector layout and keeps typed references to its header and five
 * text views, so callers look each view up only once. Both inflate overloads end in bind, which
 * checks the expected IDs in a fixed order, wraps the app_bar view in a nested
 * DashboardHeaderBinding, and calls the private constructor only after every view is found.
 * Otherwise bind throws a NullPointerException that names the first missing ID, so any instance
 * that exists has every field set.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityEnquirySelectorBinding implements ViewBinding {
  /**
   * This holds the view that was passed to bind. It is private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This nested binding is built from the app_bar view, so the header's children are reached as
   * fields of appBar.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final TextView fromDateAttTeacher;

  @NonNull
  public final TextView fromDateTxtTeacher;

  @NonNull
  public final TextView toDateAttTeacher;

  @NonNull
  public final TextView toDateTxtTeacher;

  @NonNull
  public final TextView tvViewByDateTaskReport;

  private ActivityEnquirySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull TextView fromDateAttTeacher,
      @NonNull TextView fromDateTxtTeacher, @NonNull TextView toDateAttTeacher,
      @NonNull TextView toDateTxtTeacher, @NonNull TextView tvViewByDateTaskReport) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fromDateAttTeacher = fromDateAttTeacher;
    this.fromDateTxtTeacher = fromDateTxtTeacher;
    this.toDateAttTeacher = toDateAttTeacher;
    this.toDateTxtTeacher = toDateTxtTeacher;
    this.tvViewByDateTaskReport = tvViewByDateTaskReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnquirySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params. The caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnquirySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, so the returned View is the layout root and not the parent.
    // The parent, if given, only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_enquiry_selector, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, but if attachToParent is true and parent is null, this call
      // throws a NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnquirySelectorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // The from and to date IDs split between com.jalrinix.vvrs.R and this package's R. Each one
      // must resolve to the ID the inflated layout really uses, or findViewById returns null here.
      id = com.jalrinix.vvrs.R.id.from_date_att_teacher;
      TextView fromDateAttTeacher = (TextView) rootView.findViewById(id);
      if (fromDateAttTeacher == null) {
        break missingId;
      }

      id = R.id.from_date_txt_teacher;
      TextView fromDateTxtTeacher = (TextView) rootView.findViewById(id);
      if (fromDateTxtTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.to_date_att_teacher;
      TextView toDateAttTeacher = (TextView) rootView.findViewById(id);
      if (toDateAttTeacher == null) {
        break missingId;
      }

      id = R.id.to_date_txt_teacher;
      TextView toDateTxtTeacher = (TextView) rootView.findViewById(id);
      if (toDateTxtTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_by_date_task_report;
      TextView tvViewByDateTaskReport = (TextView) rootView.findViewById(id);
      if (tvViewByDateTaskReport == null) {
        break missingId;
      }

      // This line runs only after all six lookups succeed. The cast needs the layout root to be a
      // LinearLayout; any other root type throws ClassCastException.
      return new ActivityEnquirySelectorBinding((LinearLayout) rootView, binding_appBar,
          fromDateAttTeacher, fromDateTxtTeacher, toDateAttTeacher, toDateTxtTeacher,
          tvViewByDateTaskReport);
    }
    // getResourceName returns the package:type/entry form. For example, a missing
    // to_date_txt_teacher gives a message ending in id/to_date_txt_teacher, unless a view checked
    // earlier is also missing, in which case that earlier one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
