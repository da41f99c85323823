/*
 * Holds typed references to the views of an exam-result layout: a relative-layout root, a shared
 * dashboard header, a student list, a search box, six selection spinners, a host layout and a
 * paper label. Callers get an instance from either inflate overload, which inflates the layout and
 * hands its root to bind, or they call bind on a view they already have. bind looks up each
 * required view once, in a fixed order. It then returns a fully populated instance or throws on
 * the first id it cannot find, and the instance never changes afterwards.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * The constructor is private, so instances come only from bind after every lookup has succeeded,
 * which keeps each public field non-null.
 */
public final class ActivityViewExamResultTeacherBinding implements ViewBinding {
  /**
   * This is the layout's top view, returned by getRoot; the cast in bind requires it to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The included header is exposed through its own binding rather than as a plain View, so its
   * children are reached through this object.
   */
  @NonNull
  public final DashboardHeaderBinding headerExam;

  @NonNull
  public final RecyclerView recStudentListExam;

  @NonNull
  public final EditText searchBoxExamObj;

  @NonNull
  public final Spinner spinnerChapterAddExam;

  @NonNull
  public final Spinner spinnerClassAddExam;

  @NonNull
  public final Spinner spinnerExamObjSec;

  @NonNull
  public final Spinner spinnerExamPaper;

  @NonNull
  public final LinearLayout spinnerHost;

  @NonNull
  public final Spinner spinnerSubSubjectAddExam;

  @NonNull
  public final Spinner spinnerSubjectAddExam;

  @NonNull
  public final TextView tvTeacherExamPaper;

  private ActivityViewExamResultTeacherBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding headerExam, @NonNull RecyclerView recStudentListExam,
      @NonNull EditText searchBoxExamObj, @NonNull Spinner spinnerChapterAddExam,
      @NonNull Spinner spinnerClassAddExam, @NonNull Spinner spinnerExamObjSec,
      @NonNull Spinner spinnerExamPaper, @NonNull LinearLayout spinnerHost,
      @NonNull Spinner spinnerSubSubjectAddExam, @NonNull Spinner spinnerSubjectAddExam,
      @NonNull TextView tvTeacherExamPaper) {
    this.rootView = rootView;
    this.headerExam = headerExam;
    this.recStudentListExam = recStudentListExam;
    this.searchBoxExamObj = searchBoxExamObj;
    this.spinnerChapterAddExam = spinnerChapterAddExam;
    this.spinnerClassAddExam = spinnerClassAddExam;
    this.spinnerExamObjSec = spinnerExamObjSec;
    this.spinnerExamPaper = spinnerExamPaper;
    this.spinnerHost = spinnerHost;
    this.spinnerSubSubjectAddExam = spinnerSubSubjectAddExam;
    this.spinnerSubjectAddExam = spinnerSubjectAddExam;
    this.tvTeacherExamPaper = tvTeacherExamPaper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewExamResultTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewExamResultTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, so inflate returns the layout's own
    // root rather than the parent, which is what bind needs. The parent is still passed so
    // LayoutInflater can build layout parameters that suit it.
    View root = inflater.inflate(R.layout.activity_view_exam_result_teacher, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewExamResultTeacherBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.header_exam;
      View headerExam = rootView.findViewById(id);
      if (headerExam == null) {
        break missingId;
      }
      // Only the header's root view is checked here; the views inside it are resolved by
      // DashboardHeaderBinding.bind.
      DashboardHeaderBinding binding_headerExam = DashboardHeaderBinding.bind(headerExam);

      // Most ids here come from com.jalrinix.vvrs.R while some come from com.jalrinix.schoolapp.R; each
      // lookup must use the class whose id matches the inflated layout, or it finds nothing.
      id = com.jalrinix.vvrs.R.id.rec_student_list_exam;
      RecyclerView recStudentListExam = rootView.findViewById(id);
      if (recStudentListExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.search_box_exam_obj;
      EditText searchBoxExamObj = rootView.findViewById(id);
      if (searchBoxExamObj == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_chapter_add_exam;
      Spinner spinnerChapterAddExam = rootView.findViewById(id);
      if (spinnerChapterAddExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_class_add_exam;
      Spinner spinnerClassAddExam = rootView.findViewById(id);
      if (spinnerClassAddExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_exam_obj_sec;
      Spinner spinnerExamObjSec = rootView.findViewById(id);
      if (spinnerExamObjSec == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_exam_paper;
      Spinner spinnerExamPaper = rootView.findViewById(id);
      if (spinnerExamPaper == null) {
        break missingId;
      }

      id = R.id.spinner_host;
      LinearLayout spinnerHost = rootView.findViewById(id);
      if (spinnerHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_sub_subject_add_exam;
      Spinner spinnerSubSubjectAddExam = rootView.findViewById(id);
      if (spinnerSubSubjectAddExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_subject_add_exam;
      Spinner spinnerSubjectAddExam = rootView.findViewById(id);
      if (spinnerSubjectAddExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_exam_paper;
      TextView tvTeacherExamPaper = rootView.findViewById(id);
      if (tvTeacherExamPaper == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException even after all lookups succeed.
      return new ActivityViewExamResultTeacherBinding((RelativeLayout) rootView,
          binding_headerExam, recStudentListExam, searchBoxExamObj, spinnerChapterAddExam,
          spinnerClassAddExam, spinnerExamObjSec, spinnerExamPaper, spinnerHost,
          spinnerSubSubjectAddExam, spinnerSubjectAddExam, tvTeacherExamPaper);
    }
    // This point is reached only through a break. For example, if spinner_host is absent, the
    // first seven lookups succeed and id is left at R.id.spinner_host. The message then reads
    // "Missing required view with ID: " followed by a name of the form package:id/spinner_host.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
