/*
 * Binds a card-rooted exam-result row, keeping the card, one delete button and seven text views as
 * final fields so a caller can fill and wire the row without its own lookups. The inflate
 * overloads produce a view and pass it to bind, which walks the required ids in order. bind
 * returns a new holder when all are present and otherwise throws with the first missing id's
 * resource name.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterViewExamResultTeacherAdminBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as the private root, so cardView and getRoot are two handles on one
   * view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageButton ibExamDelete;

  @NonNull
  public final TextView tvCorrectQuestionExam;

  @NonNull
  public final TextView tvSkippedQuestionExam;

  @NonNull
  public final TextView tvStudentNameExam;

  @NonNull
  public final TextView tvStudentSecExam;

  @NonNull
  public final TextView tvTotalQuestionExam;

  @NonNull
  public final TextView tvViewSolution;

  @NonNull
  public final TextView tvWrongQuestionExam;

  private AdapterViewExamResultTeacherAdminBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ImageButton ibExamDelete,
      @NonNull TextView tvCorrectQuestionExam, @NonNull TextView tvSkippedQuestionExam,
      @NonNull TextView tvStudentNameExam, @NonNull TextView tvStudentSecExam,
      @NonNull TextView tvTotalQuestionExam, @NonNull TextView tvViewSolution,
      @NonNull TextView tvWrongQuestionExam) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ibExamDelete = ibExamDelete;
    this.tvCorrectQuestionExam = tvCorrectQuestionExam;
    this.tvSkippedQuestionExam = tvSkippedQuestionExam;
    this.tvStudentNameExam = tvStudentNameExam;
    this.tvStudentSecExam = tvStudentSecExam;
    this.tvTotalQuestionExam = tvTotalQuestionExam;
    this.tvViewSolution = tvViewSolution;
    this.tvWrongQuestionExam = tvWrongQuestionExam;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Creates the row with no parent, so it is neither attached nor given parent layout parameters.
   */
  @NonNull
  public static AdapterViewExamResultTeacherAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViewExamResultTeacherAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the parent, when given, only supplies layout parameters until the addView
    // below runs.
    View root = inflater.inflate(R.layout.adapter_view_exam_result_teacher_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViewExamResultTeacherAdminBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root by cast before any lookup, so a root of another type throws
      // ClassCastException at once and never reaches the missing-id exit.
      CardView cardView = (CardView) rootView;

      // Lookups run in this order and stop at the first null. With both ib_exam_delete and
      // tv_view_solution missing, only ib_exam_delete is reported.
      id = com.jalrinix.vvrs.R.id.ib_exam_delete;
      ImageButton ibExamDelete = rootView.findViewById(id);
      if (ibExamDelete == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_correct_question_exam;
      TextView tvCorrectQuestionExam = rootView.findViewById(id);
      if (tvCorrectQuestionExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_skipped_question_exam;
      TextView tvSkippedQuestionExam = rootView.findViewById(id);
      if (tvSkippedQuestionExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_name_exam;
      TextView tvStudentNameExam = rootView.findViewById(id);
      if (tvStudentNameExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_sec_exam;
      TextView tvStudentSecExam = rootView.findViewById(id);
      if (tvStudentSecExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_total_question_exam;
      TextView tvTotalQuestionExam = rootView.findViewById(id);
      if (tvTotalQuestionExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_solution;
      TextView tvViewSolution = rootView.findViewById(id);
      if (tvViewSolution == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_wrong_question_exam;
      TextView tvWrongQuestionExam = rootView.findViewById(id);
      if (tvWrongQuestionExam == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object already held in cardView, so
      // both constructor arguments are identical.
      return new AdapterViewExamResultTeacherAdminBinding((CardView) rootView, cardView,
          ibExamDelete, tvCorrectQuestionExam, tvSkippedQuestionExam, tvStudentNameExam,
          tvStudentSecExam, tvTotalQuestionExam, tvViewSolution, tvWrongQuestionExam);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
