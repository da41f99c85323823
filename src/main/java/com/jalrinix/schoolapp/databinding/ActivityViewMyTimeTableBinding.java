/*
 * Holds typed references for a timetable layout: a linear-layout root, a shared dashboard header
 * and a timetable list. inflate inflates the layout and hands its root to bind. bind checks the
 * header first and then the list, and returns an instance only when both are present.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityViewMyTimeTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The header is exposed as its own binding, which bind builds from the app_bar view.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final RecyclerView recTeacherTimeTable;

  private ActivityViewMyTimeTableBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull RecyclerView recTeacherTimeTable) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recTeacherTimeTable = recTeacherTimeTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewMyTimeTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewMyTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_my_time_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewMyTimeTableBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header binding is built before the list is looked up, so it is still created, and then
      // discarded, when bind later throws for a missing list.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // Both ids in this method come from com.jalrinix.schoolapp.R, unlike the vvrs ids used by
      // several of the other bindings.
      id = R.id.rec_teacher_time_table;
      RecyclerView recTeacherTimeTable = rootView.findViewById(id);
      if (recTeacherTimeTable == null) {
        break missingId;
      }

      return new ActivityViewMyTimeTableBinding((LinearLayout) rootView, binding_appBar,
          recTeacherTimeTable);
    }
    // If app_bar is missing, id still holds R.id.app_bar and the message names it; the list is
    // then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
