/*
 * Gives typed access to the activity_view_assignment layout: a LinearLayout root holding one
 * RecyclerView, four Spinners and two TextViews. inflate inflates the layout and passes the root
 * to bind, and bind can also be called on an existing tree. bind searches the whole tree under the
 * root for each id in turn and keeps each found view in a local. Only after all seven are found
 * does it pass them to the private constructor, so every field of an instance is non-null. The
 * first lookup that fails ends the search and is reported by name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityViewAssignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recViewAssignment;

  /**
   * The four Spinner fields share one type, so nothing but argument position tells them apart when
   * they are set.
   */
  @NonNull
  public final Spinner spinnerChapterViewAssignment;

  @NonNull
  public final Spinner spinnerClassViewAssignment;

  @NonNull
  public final Spinner spinnerSubSubjectViewAssignment;

  @NonNull
  public final Spinner spinnerSubjectViewAssignment;

  @NonNull
  public final TextView tvClearFilterViewAssignment;

  @NonNull
  public final TextView tvFilterDataAssignment;

  /**
   * Four Spinner parameters and two TextView parameters sit next to each other, so swapping two of
   * the same type still compiles. Their order must stay matched with the order of the arguments in
   * bind.
   */
  private ActivityViewAssignmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recViewAssignment, @NonNull Spinner spinnerChapterViewAssignment,
      @NonNull Spinner spinnerClassViewAssignment,
      @NonNull Spinner spinnerSubSubjectViewAssignment,
      @NonNull Spinner spinnerSubjectViewAssignment, @NonNull TextView tvClearFilterViewAssignment,
      @NonNull TextView tvFilterDataAssignment) {
    this.rootView = rootView;
    this.recViewAssignment = recViewAssignment;
    this.spinnerChapterViewAssignment = spinnerChapterViewAssignment;
    this.spinnerClassViewAssignment = spinnerClassViewAssignment;
    this.spinnerSubSubjectViewAssignment = spinnerSubSubjectViewAssignment;
    this.spinnerSubjectViewAssignment = spinnerSubjectViewAssignment;
    this.tvClearFilterViewAssignment = tvClearFilterViewAssignment;
    this.tvFilterDataAssignment = tvFilterDataAssignment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done once below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_view_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewAssignmentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // All seven ids come from com.jalrinix.vvrs.R and are checked in constructor order, so the first
    // missing one in that order is reported.
    missingId: {
      id = com.jalrinix.vvrs.R.id.rec_view_assignment;
      // findViewById infers its return type from the assignment, so a view of another class under
      // this id throws ClassCastException on this line instead of breaking out.
      RecyclerView recViewAssignment = rootView.findViewById(id);
      if (recViewAssignment == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_chapter_view_assignment;
      Spinner spinnerChapterViewAssignment = rootView.findViewById(id);
      if (spinnerChapterViewAssignment == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_class_view_assignment;
      Spinner spinnerClassViewAssignment = rootView.findViewById(id);
      if (spinnerClassViewAssignment == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_sub_subject_view_assignment;
      Spinner spinnerSubSubjectViewAssignment = rootView.findViewById(id);
      if (spinnerSubSubjectViewAssignment == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_subject_view_assignment;
      Spinner spinnerSubjectViewAssignment = rootView.findViewById(id);
      if (spinnerSubjectViewAssignment == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_clear_filter_view_assignment;
      TextView tvClearFilterViewAssignment = rootView.findViewById(id);
      if (tvClearFilterViewAssignment == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_filter_data_assignment;
      TextView tvFilterDataAssignment = rootView.findViewById(id);
      if (tvFilterDataAssignment == null) {
        break missingId;
      }

      // Views are handed over in the order they were found, which is also the constructor's
      // parameter order. The cast throws ClassCastException for a root that is not a LinearLayout.
      return new ActivityViewAssignmentBinding((LinearLayout) rootView, recViewAssignment,
          spinnerChapterViewAssignment, spinnerClassViewAssignment, spinnerSubSubjectViewAssignment,
          spinnerSubjectViewAssignment, tvClearFilterViewAssignment, tvFilterDataAssignment);
    }
    // For example, if both spinner_class_view_assignment and tv_filter_data_assignment are absent,
    // the third check breaks first, so the message names spinner_class_view_assignment and the
    // seventh lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
