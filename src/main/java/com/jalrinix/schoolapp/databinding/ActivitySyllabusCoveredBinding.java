/*
 * Binds the covered-syllabus layout's list, save text and four spinners to typed fields. inflate
 * builds the layout and hands its root to bind, which looks up the six required views in a fixed
 * order and throws naming the first one not found. There is no nested header binding here, and the
 * root is a LinearLayout. An instance only holds references to views inside that tree.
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

public final class ActivitySyllabusCoveredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recViewCoveredSyllabus;

  @NonNull
  public final TextView saveSyllabusChange;

  /**
   * The four spinners are separate fields; a caller that fills them in sequence must address each
   * one by name.
   */
  @NonNull
  public final Spinner spinnerChapterViewAssignment;

  @NonNull
  public final Spinner spinnerClassViewAssignment;

  @NonNull
  public final Spinner spinnerSubSubjectViewAssignment;

  @NonNull
  public final Spinner spinnerSubjectViewAssignment;

  /**
   * Four Spinner parameters are adjacent, so a reordered argument in bind still compiles and binds
   * a field to the wrong spinner; keep both lists in the same order.
   */
  private ActivitySyllabusCoveredBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recViewCoveredSyllabus, @NonNull TextView saveSyllabusChange,
      @NonNull Spinner spinnerChapterViewAssignment, @NonNull Spinner spinnerClassViewAssignment,
      @NonNull Spinner spinnerSubSubjectViewAssignment,
      @NonNull Spinner spinnerSubjectViewAssignment) {
    this.rootView = rootView;
    this.recViewCoveredSyllabus = recViewCoveredSyllabus;
    this.saveSyllabusChange = saveSyllabusChange;
    this.spinnerChapterViewAssignment = spinnerChapterViewAssignment;
    this.spinnerClassViewAssignment = spinnerClassViewAssignment;
    this.spinnerSubSubjectViewAssignment = spinnerSubSubjectViewAssignment;
    this.spinnerSubjectViewAssignment = spinnerSubjectViewAssignment;
  }

  /**
   * Typed as LinearLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyllabusCoveredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyllabusCoveredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, if not null, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_syllabus_covered, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyllabusCoveredBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break leaves the block with id at the failed lookup; only a full pass reaches the return.
    missingId: {
      // Every id here comes from com.jalrinix.vvrs.R while the layout comes from com.jalrinix.schoolapp.R;
      // a mismatch makes every lookup return null and the first id, rec_view_covered_syllabus, is
      // reported.
      id = com.jalrinix.vvrs.R.id.rec_view_covered_syllabus;
      RecyclerView recViewCoveredSyllabus = rootView.findViewById(id);
      if (recViewCoveredSyllabus == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.save_syllabus_change;
      TextView saveSyllabusChange = rootView.findViewById(id);
      if (saveSyllabusChange == null) {
        break missingId;
      }

      // The spinners are checked in chapter, class, sub-subject, subject order, which decides
      // which one is named when several are absent.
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

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySyllabusCoveredBinding((LinearLayout) rootView, recViewCoveredSyllabus,
          saveSyllabusChange, spinnerChapterViewAssignment, spinnerClassViewAssignment,
          spinnerSubSubjectViewAssignment, spinnerSubjectViewAssignment);
    }
    // getResourceName turns the failed id into its full resource name, such as one ending in
    // save_syllabus_change, and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
