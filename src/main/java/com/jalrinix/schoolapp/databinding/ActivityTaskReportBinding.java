/*
 * Gives typed access to the views of the task report layout so callers need not look each one up
 * by ID. Both inflate overloads expand the layout and pass its root to bind. bind finds every
 * required view in a fixed order and either builds an immutable instance or throws, naming the
 * first ID it could not find. The header area is exposed as its own DashboardHeaderBinding rather
 * than as a raw view.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityTaskReportBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout. bind casts it to LinearLayout, so a layout with a
   * different root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final TextView fromDateAttTeacher;

  @NonNull
  public final TextView fromDateTxtTeacher;

  @NonNull
  public final RecyclerView rvViewTaskReport;

  @NonNull
  public final TextView toDateAttTeacher;

  @NonNull
  public final TextView toDateTxtTeacher;

  @NonNull
  public final TextView tvAddDataTaskReport;

  @NonNull
  public final TextView tvViewByDateTaskReport;

  /**
   * The constructor is private, so instances come only from bind, after every field has been found
   * non-null.
   */
  private ActivityTaskReportBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull TextView fromDateAttTeacher,
      @NonNull TextView fromDateTxtTeacher, @NonNull RecyclerView rvViewTaskReport,
      @NonNull TextView toDateAttTeacher, @NonNull TextView toDateTxtTeacher,
      @NonNull TextView tvAddDataTaskReport, @NonNull TextView tvViewByDateTaskReport) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fromDateAttTeacher = fromDateAttTeacher;
    this.fromDateTxtTeacher = fromDateTxtTeacher;
    this.rvViewTaskReport = rvViewTaskReport;
    this.toDateAttTeacher = toDateAttTeacher;
    this.toDateTxtTeacher = toDateTxtTeacher;
    this.tvAddDataTaskReport = tvAddDataTaskReport;
    this.tvViewByDateTaskReport = tvViewByDateTaskReport;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root is left detached and gets no layout params from a container.
   */
  @NonNull
  public static ActivityTaskReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies the root's
    // layout params, and attaching is handled separately below.
    View root = inflater.inflate(R.layout.activity_task_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskReportBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header subtree is handed to DashboardHeaderBinding, and appBar stores that binding
      // instead of the view.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // Several IDs come from com.jalrinix.vvrs.R rather than the imported R, so they must resolve to
      // the same IDs the layout uses or the lookup returns null.
      id = com.jalrinix.vvrs.R.id.from_date_att_teacher;
      TextView fromDateAttTeacher = rootView.findViewById(id);
      if (fromDateAttTeacher == null) {
        break missingId;
      }

      id = R.id.from_date_txt_teacher;
      TextView fromDateTxtTeacher = rootView.findViewById(id);
      if (fromDateTxtTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rv_view_task_report;
      RecyclerView rvViewTaskReport = rootView.findViewById(id);
      if (rvViewTaskReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.to_date_att_teacher;
      TextView toDateAttTeacher = rootView.findViewById(id);
      if (toDateAttTeacher == null) {
        break missingId;
      }

      id = R.id.to_date_txt_teacher;
      TextView toDateTxtTeacher = rootView.findViewById(id);
      if (toDateTxtTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_add_data_task_report;
      TextView tvAddDataTaskReport = rootView.findViewById(id);
      if (tvAddDataTaskReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_by_date_task_report;
      TextView tvViewByDateTaskReport = rootView.findViewById(id);
      if (tvViewByDateTaskReport == null) {
        break missingId;
      }

      return new ActivityTaskReportBinding((LinearLayout) rootView, binding_appBar,
          fromDateAttTeacher, fromDateTxtTeacher, rvViewTaskReport, toDateAttTeacher,
          toDateTxtTeacher, tvAddDataTaskReport, tvViewByDateTaskReport);
    }
    // Only a break reaches this line. For example, if to_date_txt_teacher is absent, id still
    // holds R.id.to_date_txt_teacher, and the message ends with its name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
