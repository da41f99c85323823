/*
 * Binds a screen whose LinearLayout root holds an included header, a search EditText, a
 * RecyclerView and five TextViews. Four of those TextViews come in from/to pairs, one pair for
 * "att" and one for "txt". inflate creates the tree from the layout resource and passes it to
 * bind, which checks eight ids in a fixed order. The header view is wrapped in a
 * DashboardHeaderBinding stored as appBar, and every other view is stored directly. bind returns a
 * binding holding every view or throws naming the first id it could not find.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityViewTaskReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final EditText etTeacherTaskSearch;

  /**
   * fromDateAttTeacher and fromDateTxtTeacher are separate views with separate ids; this class
   * only stores them and does not link them.
   */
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
  public final TextView tvViewDataTaskByDate;

  private ActivityViewTaskReportBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull EditText etTeacherTaskSearch,
      @NonNull TextView fromDateAttTeacher, @NonNull TextView fromDateTxtTeacher,
      @NonNull RecyclerView rvViewTaskReport, @NonNull TextView toDateAttTeacher,
      @NonNull TextView toDateTxtTeacher, @NonNull TextView tvViewDataTaskByDate) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.etTeacherTaskSearch = etTeacherTaskSearch;
    this.fromDateAttTeacher = fromDateAttTeacher;
    this.fromDateTxtTeacher = fromDateTxtTeacher;
    this.rvViewTaskReport = rvViewTaskReport;
    this.toDateAttTeacher = toDateAttTeacher;
    this.toDateTxtTeacher = toDateTxtTeacher;
    this.tvViewDataTaskByDate = tvViewDataTaskByDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewTaskReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewTaskReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. addView below attaches the view, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_view_task_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewTaskReportBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The header check comes first, so a missing app_bar hides any later missing view from the
      // error message.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs only on a non-null header. If it throws, the search field and the
      // date views are never looked up.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.et_teacher_task_search;
      EditText etTeacherTaskSearch = rootView.findViewById(id);
      if (etTeacherTaskSearch == null) {
        break missingId;
      }

      // The from/to "att" and "txt" views use different R classes, com.jalrinix.vvrs and
      // com.jalrinix.schoolapp. Both ids must exist in this layout.
      id = com.jalrinix.vvrs.R.id.from_date_att_teacher;
      TextView fromDateAttTeacher = rootView.findViewById(id);
      if (fromDateAttTeacher == null) {
        break missingId;
      }

      // Checked right after its "att" partner, so if both views of the from pair are missing, only
      // from_date_att_teacher is named.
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

      id = com.jalrinix.vvrs.R.id.tv_view_data_task_by_date;
      TextView tvViewDataTaskByDate = rootView.findViewById(id);
      if (tvViewDataTaskByDate == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. With any other root it throws ClassCastException,
      // and only after all eight lookups pass.
      return new ActivityViewTaskReportBinding((LinearLayout) rootView, binding_appBar,
          etTeacherTaskSearch, fromDateAttTeacher, fromDateTxtTeacher, rvViewTaskReport,
          toDateAttTeacher, toDateTxtTeacher, tvViewDataTaskByDate);
    }
    // For example, if only tv_view_data_task_by_date is absent, the seven earlier checks pass and
    // the message ends in a name of the form package:id/tv_view_data_task_by_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
