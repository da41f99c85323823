/*
 * Binds a screen whose RelativeLayout root holds an included header, two LinearLayouts, a
 * ProgressBar, a RecyclerView and seven TextViews. inflate creates the tree from the layout
 * resource and passes it to bind. bind checks twelve ids in field order, wraps the header view in
 * a DashboardHeaderBinding stored as appBar, and stores every other view directly. It returns a
 * binding holding all of them or throws naming the first id not found. Fields are final, so the
 * binding holds exactly the views present when bind ran.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityViewTimetableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  /**
   * fromDate, fromDateTxt, toDate and toDateTxt are four separate views; this class only stores
   * them and sets no text or listeners.
   */
  @NonNull
  public final TextView fromDate;

  @NonNull
  public final TextView fromDateTxt;

  /**
   * llDateHost and llHost are held only as LinearLayouts; whether the other views are their
   * children depends on the layout, not on this class.
   */
  @NonNull
  public final LinearLayout llDateHost;

  @NonNull
  public final LinearLayout llHost;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recTt;

  @NonNull
  public final TextView seeDataFilterDate;

  @NonNull
  public final TextView toDate;

  @NonNull
  public final TextView toDateTxt;

  @NonNull
  public final TextView tvTtStudent;

  @NonNull
  public final TextView tvTtTeacher;

  private ActivityViewTimetableBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull TextView fromDate,
      @NonNull TextView fromDateTxt, @NonNull LinearLayout llDateHost,
      @NonNull LinearLayout llHost, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recTt, @NonNull TextView seeDataFilterDate,
      @NonNull TextView toDate, @NonNull TextView toDateTxt, @NonNull TextView tvTtStudent,
      @NonNull TextView tvTtTeacher) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fromDate = fromDate;
    this.fromDateTxt = fromDateTxt;
    this.llDateHost = llDateHost;
    this.llHost = llHost;
    this.progressBar = progressBar;
    this.recTt = recTt;
    this.seeDataFilterDate = seeDataFilterDate;
    this.toDate = toDate;
    this.toDateTxt = toDateTxt;
    this.tvTtStudent = tvTtStudent;
    this.tvTtTeacher = tvTtTeacher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_view_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewTimetableBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // app_bar is checked first, so its absence is the one reported even when later views are
      // also missing.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Reached only for a non-null header. Any exception from the nested bind ends this method
      // before from_date is checked.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.from_date;
      TextView fromDate = rootView.findViewById(id);
      if (fromDate == null) {
        break missingId;
      }

      // from_date_txt, ll_host and to_date_txt use com.jalrinix.schoolapp.R, and the rest use
      // com.jalrinix.vvrs.R. Each must resolve in this layout.
      id = R.id.from_date_txt;
      TextView fromDateTxt = rootView.findViewById(id);
      if (fromDateTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_date_host;
      LinearLayout llDateHost = rootView.findViewById(id);
      if (llDateHost == null) {
        break missingId;
      }

      id = R.id.ll_host;
      LinearLayout llHost = rootView.findViewById(id);
      if (llHost == null) {
        break missingId;
      }

      // progressBar is looked up by the same id name used in other screens. findViewById returns
      // the first match in this tree, so a second view with that id further down would be skipped.
      id = com.jalrinix.vvrs.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_tt;
      RecyclerView recTt = rootView.findViewById(id);
      if (recTt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.see_data_filter_date;
      TextView seeDataFilterDate = rootView.findViewById(id);
      if (seeDataFilterDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.to_date;
      TextView toDate = rootView.findViewById(id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.to_date_txt;
      TextView toDateTxt = rootView.findViewById(id);
      if (toDateTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_tt_student;
      TextView tvTtStudent = rootView.findViewById(id);
      if (tvTtStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_tt_teacher;
      TextView tvTtTeacher = rootView.findViewById(id);
      if (tvTtTeacher == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and runs only after all twelve lookups succeed;
      // any other root throws ClassCastException.
      return new ActivityViewTimetableBinding((RelativeLayout) rootView, binding_appBar, fromDate,
          fromDateTxt, llDateHost, llHost, progressBar, recTt, seeDataFilterDate, toDate, toDateTxt,
          tvTtStudent, tvTtTeacher);
    }
    // For example, if only tv_tt_teacher is absent, the eleven earlier checks pass and the message
    // ends in a name of the form package:id/tv_tt_teacher.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
