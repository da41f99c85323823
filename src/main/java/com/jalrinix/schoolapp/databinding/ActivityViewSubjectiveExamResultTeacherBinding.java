/*
 * Binds a screen whose RelativeLayout root holds an included header, a LinearLayout, six Spinners,
 * a TextView and a RecyclerView. inflate creates the tree from the layout resource and passes it
 * to bind, which checks each id in a fixed order. The header is not stored as a View. Its found
 * view is wrapped in a DashboardHeaderBinding, so callers reach its children through headerExam.
 * bind either returns a binding holding every view or throws with the resource name of the first
 * one missing.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityViewSubjectiveExamResultTeacherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a View; it is built from the view found under header_exam.
   */
  @NonNull
  public final DashboardHeaderBinding headerExam;

  @NonNull
  public final RecyclerView recStudentListExam;

  @NonNull
  public final Spinner spinnerChapterAddExam;

  @NonNull
  public final Spinner spinnerClassAddExam;

  @NonNull
  public final LinearLayout spinnerHost;

  @NonNull
  public final Spinner spinnerSectionRes;

  @NonNull
  public final Spinner spinnerSubSubjectAddExam;

  @NonNull
  public final Spinner spinnerSubjectAddExam;

  @NonNull
  public final Spinner spinnerSubjectivePaperName;

  @NonNull
  public final TextView tvExamNameSubjective;

  private ActivityViewSubjectiveExamResultTeacherBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding headerExam, @NonNull RecyclerView recStudentListExam,
      @NonNull Spinner spinnerChapterAddExam, @NonNull Spinner spinnerClassAddExam,
      @NonNull LinearLayout spinnerHost, @NonNull Spinner spinnerSectionRes,
      @NonNull Spinner spinnerSubSubjectAddExam, @NonNull Spinner spinnerSubjectAddExam,
      @NonNull Spinner spinnerSubjectivePaperName, @NonNull TextView tvExamNameSubjective) {
    this.rootView = rootView;
    this.headerExam = headerExam;
    this.recStudentListExam = recStudentListExam;
    this.spinnerChapterAddExam = spinnerChapterAddExam;
    this.spinnerClassAddExam = spinnerClassAddExam;
    this.spinnerHost = spinnerHost;
    this.spinnerSectionRes = spinnerSectionRes;
    this.spinnerSubSubjectAddExam = spinnerSubSubjectAddExam;
    this.spinnerSubjectAddExam = spinnerSubjectAddExam;
    this.spinnerSubjectivePaperName = spinnerSubjectivePaperName;
    this.tvExamNameSubjective = tvExamNameSubjective;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewSubjectiveExamResultTeacherBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewSubjectiveExamResultTeacherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below, and only when attachToParent is
    // true. In that case a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_view_subjective_exam_result_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewSubjectiveExamResultTeacherBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The header is checked first. If it is missing, the error names header_exam even when the
      // spinners or the list are missing too.
      id = R.id.header_exam;
      // Looked up as a plain View because it is only handed to DashboardHeaderBinding.bind, never
      // stored directly.
      View headerExam = rootView.findViewById(id);
      if (headerExam == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never gets null. Any exception it
      // throws leaves this method before the RecyclerView and spinners are checked.
      DashboardHeaderBinding binding_headerExam = DashboardHeaderBinding.bind(headerExam);

      // The ids mix com.jalrinix.vvrs.R and com.jalrinix.schoolapp.R, so each id must resolve to a view in
      // this layout.
      id = com.jalrinix.vvrs.R.id.rec_student_list_exam;
      RecyclerView recStudentListExam = rootView.findViewById(id);
      if (recStudentListExam == null) {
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

      id = R.id.spinner_host;
      LinearLayout spinnerHost = rootView.findViewById(id);
      if (spinnerHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_section_res;
      Spinner spinnerSectionRes = rootView.findViewById(id);
      if (spinnerSectionRes == null) {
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

      id = com.jalrinix.vvrs.R.id.spinner_subjective_paper_name;
      Spinner spinnerSubjectivePaperName = rootView.findViewById(id);
      if (spinnerSubjectivePaperName == null) {
        break missingId;
      }

      id = R.id.tv_exam_name_subjective;
      TextView tvExamNameSubjective = rootView.findViewById(id);
      if (tvExamNameSubjective == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, and it runs only after all ten lookups have
      // succeeded. A root of another type throws ClassCastException, not the missing-view error.
      return new ActivityViewSubjectiveExamResultTeacherBinding((RelativeLayout) rootView,
          binding_headerExam, recStudentListExam, spinnerChapterAddExam, spinnerClassAddExam,
          spinnerHost, spinnerSectionRes, spinnerSubSubjectAddExam, spinnerSubjectAddExam,
          spinnerSubjectivePaperName, tvExamNameSubjective);
    }
    // id holds whichever lookup failed last before the break. For example, if only
    // tv_exam_name_subjective is absent, every earlier check passes and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
