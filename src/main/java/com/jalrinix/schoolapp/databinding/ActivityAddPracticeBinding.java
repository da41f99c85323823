/*
 * Binds the activity_add_practice layout to typed fields: a nested header binding, four radio
 * buttons and a radio group, four spinners, a RecyclerView and two text views. inflate builds the
 * view tree from the layout and hands its root to bind. bind looks up each view by id in a fixed
 * order, binds the header view through DashboardHeaderBinding, and throws an exception naming the
 * first id it cannot find. Only when all thirteen lookups succeed does the private constructor
 * store the references, with the root held as a RelativeLayout.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAddPracticeBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind, so getRoot returns that type and callers
   * need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding of the included header rather than a raw view, so the header's inner views
   * are reached through this object.
   */
  @NonNull
  public final DashboardHeaderBinding headerExam;

  @NonNull
  public final RadioButton rbAddExamActive;

  @NonNull
  public final RadioButton rbAddExamInactive;

  @NonNull
  public final RadioButton rbAddExamNcert;

  @NonNull
  public final RadioButton rbAddExamSubj;

  @NonNull
  public final RecyclerView recAddExamPaper;

  @NonNull
  public final RadioGroup rgPaperStatus;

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

  /**
   * Takes only views that are already resolved; bind is the sole caller and has checked each one
   * for null beforehand.
   */
  private ActivityAddPracticeBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding headerExam, @NonNull RadioButton rbAddExamActive,
      @NonNull RadioButton rbAddExamInactive, @NonNull RadioButton rbAddExamNcert,
      @NonNull RadioButton rbAddExamSubj, @NonNull RecyclerView recAddExamPaper,
      @NonNull RadioGroup rgPaperStatus, @NonNull Spinner spinnerChapterAddExam,
      @NonNull Spinner spinnerClassAddExam, @NonNull Spinner spinnerSubSubjectAddExam,
      @NonNull Spinner spinnerSubjectAddExam, @NonNull TextView tvAddExamSubmit,
      @NonNull TextView tvAddQuestion) {
    this.rootView = rootView;
    this.headerExam = headerExam;
    this.rbAddExamActive = rbAddExamActive;
    this.rbAddExamInactive = rbAddExamInactive;
    this.rbAddExamNcert = rbAddExamNcert;
    this.rbAddExamSubj = rbAddExamSubj;
    this.recAddExamPaper = recAddExamPaper;
    this.rgPaperStatus = rgPaperStatus;
    this.spinnerChapterAddExam = spinnerChapterAddExam;
    this.spinnerClassAddExam = spinnerClassAddExam;
    this.spinnerSubSubjectAddExam = spinnerSubSubjectAddExam;
    this.spinnerSubjectAddExam = spinnerSubjectAddExam;
    this.tvAddExamSubmit = tvAddExamSubmit;
    this.tvAddQuestion = tvAddQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // needs; a parent, when given, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_add_practice, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPracticeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Only the header id is taken from com.jalrinix.schoolapp.R; the rest use com.jalrinix.vvrs.R, so
      // both must match the inflated layout.
      id = R.id.header_exam;
      View headerExam = rootView.findViewById(id);
      if (headerExam == null) {
        break missingId;
      }
      // The header binding is built right after its view is found, before the other lookups, so a
      // missing header is reported ahead of any other missing view.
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

      // The four radio buttons are looked up one by one and rg_paper_status is fetched separately
      // below; bind does not check which buttons sit inside that group.
      id = com.jalrinix.vvrs.R.id.rb_add_exam_ncert;
      RadioButton rbAddExamNcert = rootView.findViewById(id);
      if (rbAddExamNcert == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_add_exam_subj;
      RadioButton rbAddExamSubj = rootView.findViewById(id);
      if (rbAddExamSubj == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_add_exam_paper;
      RecyclerView recAddExamPaper = rootView.findViewById(id);
      if (recAddExamPaper == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_paper_status;
      RadioGroup rgPaperStatus = rootView.findViewById(id);
      if (rgPaperStatus == null) {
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

      // The cast throws ClassCastException if bind is handed a root that is not a RelativeLayout,
      // even when every view was found.
      return new ActivityAddPracticeBinding((RelativeLayout) rootView, binding_headerExam,
          rbAddExamActive, rbAddExamInactive, rbAddExamNcert, rbAddExamSubj, recAddExamPaper,
          rgPaperStatus, spinnerChapterAddExam, spinnerClassAddExam, spinnerSubSubjectAddExam,
          spinnerSubjectAddExam, tvAddExamSubmit, tvAddQuestion);
    }
    // For example, with the header and the first three radio buttons found but rb_add_exam_subj
    // absent, id still holds that button's id here and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
