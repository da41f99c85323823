/*
 * Binds the admin daily activity report screen under a LinearLayout root. The layout holds a
 * header include, three TextView views and a Spinner. inflate builds the view tree and passes it
 * to bind. bind checks the five required views in order, wraps the header in a nested
 * DashboardHeaderBinding and builds the binding only when all are present.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * Implements ViewBinding, so getRoot gives the same LinearLayout that bind received, typed as
 * LinearLayout through the covariant return.
 */
public final class ActivityDailyActivityReportAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final TextView fromDateAttTeacher;

  @NonNull
  public final TextView fromDateTxtTeacher;

  @NonNull
  public final Spinner spinnerClassHwTeacherWise;

  @NonNull
  public final TextView tvViewDataDailyActivity;

  private ActivityDailyActivityReportAdminBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull TextView fromDateAttTeacher,
      @NonNull TextView fromDateTxtTeacher, @NonNull Spinner spinnerClassHwTeacherWise,
      @NonNull TextView tvViewDataDailyActivity) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fromDateAttTeacher = fromDateAttTeacher;
    this.fromDateTxtTeacher = fromDateTxtTeacher;
    this.spinnerClassHwTeacherWise = spinnerClassHwTeacherWise;
    this.tvViewDataDailyActivity = tvViewDataDailyActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyActivityReportAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyActivityReportAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attachment happens below only when requested,
    // which keeps bind working on the layout's own top view.
    View root = inflater.inflate(R.layout.activity_daily_activity_report_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyActivityReportAdminBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; a successful pass
    // returns from inside the block and never reaches the code after it.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header's inner views are resolved here. A failure inside DashboardHeaderBinding.bind
      // is raised from that call, not reported through this block.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.from_date_att_teacher;
      TextView fromDateAttTeacher = rootView.findViewById(id);
      if (fromDateAttTeacher == null) {
        break missingId;
      }

      // This id comes from this module's R, while its neighbors use com.jalrinix.vvrs.R; both must
      // resolve to views in the same tree.
      id = R.id.from_date_txt_teacher;
      TextView fromDateTxtTeacher = rootView.findViewById(id);
      if (fromDateTxtTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_class_hw_teacher_wise;
      Spinner spinnerClassHwTeacherWise = rootView.findViewById(id);
      if (spinnerClassHwTeacherWise == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_data_daily_activity;
      TextView tvViewDataDailyActivity = rootView.findViewById(id);
      if (tvViewDataDailyActivity == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, so adding a view means updating the
      // field list, the constructor and this call together.
      return new ActivityDailyActivityReportAdminBinding((LinearLayout) rootView, binding_appBar,
          fromDateAttTeacher, fromDateTxtTeacher, spinnerClassHwTeacherWise, tvViewDataDailyActivity
          );
    }
    // For example, if from_date_att_teacher is absent, id still holds that id when the block is
    // left, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
