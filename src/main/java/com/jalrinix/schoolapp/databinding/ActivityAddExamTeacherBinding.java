/*
 * Collects typed references to the exam form's views from one inflated layout, so callers read
 * fields instead of repeating findViewById. Either inflate overload inflates
 * R.layout.activity_add_exam_teacher and passes the root to bind, which can also be called on an
 * existing tree. bind checks 17 ids in a fixed order, wraps the header in a
 * DashboardHeaderBinding, and builds the instance. If any id is absent, it throws a
 * NullPointerException naming the first one missing.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrinix.schoolapp.R;

/**
 * Built only by bind through the private constructor; all fields are final, so one binding always
 * refers to the views of the tree it was created from.
 */
public final class ActivityAddExamTeacherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the ids TIET_level_name and TIET_mark_per_que, which are also used for the same fields in
   * the assignment binding.
   */
  @NonNull
  public final TextInputEditText TIETLevelName;

  @NonNull
  public final TextInputEditText TIETMarkPerQue;

  @NonNull
  public final TextInputEditText TIETPaperDesc;

  @NonNull
  public final TextInputEditText TIETPaperTime;

  /**
   * The only field typed as the TextInputLayout wrapper rather than an edit text, so the view at
   * TIL_marks_paper must be a TextInputLayout for the typed lookup to succeed.
   */
  @NonNull
  public final TextInputLayout TILMarksPaper;

  /**
   * Stores the DashboardHeaderBinding made from the header_exam view, not the view itself.
   */
  @NonNull
  public final DashboardHeaderBinding headerExam;

  @NonNull
  public final RadioButton rbAddExamActive;

  @NonNull
  public final RadioButton rbAddExamInactive;

  @NonNull
  public final RecyclerView recAddExamPaper;

  @NonNull
  public final Spinner spinnerChapterAddExam;

  @NonNull
  public final Spinner spinnerClassAddExam;

  @NonNull
  public final Spinner spinnerSubSubjectAddExam;

  @NonNull
  public final Spinner spinnerSubjectAddExam;

  @NonNull
  public final TextView tvAddExamSubmit;

  @NonNull
  public final TextView tvAddQuestion;

  @NonNull
  public final TextView tvLiveDate;

  @NonNull
  public final TextView tvLiveTime;

  /**
   * Only assigns fields; its sole caller, bind, has null-checked every argument beforehand.
   */
  private ActivityAddExamTeacherBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText TIETLevelName, @NonNull TextInputEditText TIETMarkPerQue,
      @NonNull TextInputEditText TIETPaperDesc, @NonNull TextInputEditText TIETPaperTime,
      @NonNull TextInputLayout TILMarksPaper, @NonNull DashboardHeaderBinding headerExam,
      @NonNull RadioButton rbAddExamActive, @NonNull RadioButton rbAddExamInactive,
      @NonNull RecyclerView recAddExamPaper, @NonNull Spinner spinnerChapterAddExam,
      @NonNull Spinner spinnerClassAddExam, @NonNull Spinner spinnerSubSubjectAddExam,
      @NonNull Spinner spinnerSubjectAddExam, @NonNull TextView tvAddExamSubmit,
      @NonNull TextView tvAddQuestion, @NonNull TextView tvLiveDate, @NonNull TextView tvLiveTime) {
    this.rootView = rootView;
    this.TIETLevelName = TIETLevelName;
    this.TIETMarkPerQue = TIETMarkPerQue;
    this.TIETPaperDesc = TIETPaperDesc;
    this.TIETPaperTime = TIETPaperTime;
    this.TILMarksPaper = TILMarksPaper;
    this.headerExam = headerExam;
    this.rbAddExamActive = rbAddExamActive;
    this.rbAddExamInactive = rbAddExamInactive;
    this.recAddExamPaper = recAddExamPaper;
    this.spinnerChapterAddExam = spinnerChapterAddExam;
    this.spinnerClassAddExam = spinnerClassAddExam;
    this.spinnerSubSubjectAddExam = spinnerSubSubjectAddExam;
    this.spinnerSubjectAddExam = spinnerSubjectAddExam;
    this.tvAddExamSubmit = tvAddExamSubmit;
    this.tvAddQuestion = tvAddQuestion;
    this.tvLiveDate = tvLiveDate;
    this.tvLiveTime = tvLiveTime;
  }

  /**
   * Returns the stored root typed as RelativeLayout, the same object bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the root gets no container
   * layout parameters.
   */
  @NonNull
  public static ActivityAddExamTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddExamTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true, parent must be non-null for
    // the addView below, or a NullPointerException is thrown before binding.
    View root = inflater.inflate(R.layout.activity_add_exam_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws while the root may already be in the
    // parent.
    return bind(root);
  }

  /**
   * Accepts any tree holding these ids; the root must be a RelativeLayout, because the final cast
   * happens only after all lookups pass.
   */
  @NonNull
  public static ActivityAddExamTeacherBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed check jumps past the return to the shared error path; the block can only end
    // normally by returning.
    missingId: {
      id = com.jalrinix.vvrs.R.id.TIET_level_name;
      TextInputEditText TIETLevelName = rootView.findViewById(id);
      if (TIETLevelName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.TIET_mark_per_que;
      TextInputEditText TIETMarkPerQue = rootView.findViewById(id);
      if (TIETMarkPerQue == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.TIET_paper_desc;
      TextInputEditText TIETPaperDesc = rootView.findViewById(id);
      if (TIETPaperDesc == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.TIET_paper_time;
      TextInputEditText TIETPaperTime = rootView.findViewById(id);
      if (TIETPaperTime == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.TIL_marks_paper;
      // The generic findViewById casts on assignment, so a wrongly typed view here gives
      // ClassCastException rather than the missing-view message.
      TextInputLayout TILMarksPaper = rootView.findViewById(id);
      if (TILMarksPaper == null) {
        break missingId;
      }

      // header_exam is resolved through this package's R, and the other ids through
      // com.jalrinix.vvrs.R. A mismatch between the two shows up as a missing-view error.
      id = R.id.header_exam;
      View headerExam = rootView.findViewById(id);
      if (headerExam == null) {
        break missingId;
      }
      // Runs only once header_exam is confirmed present, so the nested bind never receives null
      // from here.
      DashboardHeaderBinding binding_headerExam = DashboardHeaderBinding.bind(headerExam);

      id = com.jalrinix.vvrs.R.id.rb_add_exam_active;
      RadioButton rbAddExamActive = rootView.findViewById(id);
      if (rbAddExamActive == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_add_exam_inactive;
      RadioButton rbAddExamInactive = rootView.findViewById(id);
      if (rbAddExamInactive == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_add_exam_paper;
      RecyclerView recAddExamPaper = rootView.findViewById(id);
      if (recAddExamPaper == null) {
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

      id = com.jalrinix.vvrs.R.id.tv_add_exam_submit;
      TextView tvAddExamSubmit = rootView.findViewById(id);
      if (tvAddExamSubmit == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_add_question;
      TextView tvAddQuestion = rootView.findViewById(id);
      if (tvAddQuestion == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_live_date;
      TextView tvLiveDate = rootView.findViewById(id);
      if (tvLiveDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_live_time;
      TextView tvLiveTime = rootView.findViewById(id);
      if (tvLiveTime == null) {
        break missingId;
      }

      // All 17 lookups succeeded; arguments must match the constructor's parameter order, since
      // swapping same-typed views such as tvLiveDate and tvLiveTime would compile silently.
      return new ActivityAddExamTeacherBinding((RelativeLayout) rootView, TIETLevelName,
          TIETMarkPerQue, TIETPaperDesc, TIETPaperTime, TILMarksPaper, binding_headerExam,
          rbAddExamActive, rbAddExamInactive, recAddExamPaper, spinnerChapterAddExam,
          spinnerClassAddExam, spinnerSubSubjectAddExam, spinnerSubjectAddExam, tvAddExamSubmit,
          tvAddQuestion, tvLiveDate, tvLiveTime);
    }
    // id is the last one assigned, the failed one, and getResourceName turns it into a name such
    // as package:id/tv_live_time.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast means no caller ever holds a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
