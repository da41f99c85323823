/*
 * Binds the activity_add_teacher_timetable_multi layout: a save button, an attached-file
 * RecyclerView and a TextView, all under a LinearLayout root. inflate builds the tree and
 * delegates to bind, and bind resolves the three ids in order. A missing view ends the lookup with
 * a NullPointerException naming it; otherwise the views are stored in final fields for the caller.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAddTeacherTimetableMultiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSaveTimetable;

  @NonNull
  public final RecyclerView recAttachedFile;

  /**
   * A plain TextView; unlike the single-teacher timetable binding, this layout has no spinner in
   * this position.
   */
  @NonNull
  public final TextView tvTeacherTimetableAddMulti;

  private ActivityAddTeacherTimetableMultiBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSaveTimetable, @NonNull RecyclerView recAttachedFile,
      @NonNull TextView tvTeacherTimetableAddMulti) {
    this.rootView = rootView;
    this.btSaveTimetable = btSaveTimetable;
    this.recAttachedFile = recAttachedFile;
    this.tvTeacherTimetableAddMulti = tvTeacherTimetableAddMulti;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTeacherTimetableMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTeacherTimetableMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the inflater's layout params here; attaching happens in the
    // following step and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_teacher_timetable_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTeacherTimetableMultiBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookups run in field order; the first null result stops the search, so later views are
      // not looked up at all.
      id = com.jalrinix.vvrs.R.id.bt_save_timetable;
      Button btSaveTimetable = rootView.findViewById(id);
      if (btSaveTimetable == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_attached_file;
      RecyclerView recAttachedFile = rootView.findViewById(id);
      if (recAttachedFile == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_timetable_add_multi;
      TextView tvTeacherTimetableAddMulti = rootView.findViewById(id);
      if (tvTeacherTimetableAddMulti == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the inflated root element is some
      // other view type.
      return new ActivityAddTeacherTimetableMultiBinding((LinearLayout) rootView, btSaveTimetable,
          recAttachedFile, tvTeacherTimetableAddMulti);
    }
    // For example, if the button and the list exist but tv_teacher_timetable_add_multi does not,
    // id is that TextView's id and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
