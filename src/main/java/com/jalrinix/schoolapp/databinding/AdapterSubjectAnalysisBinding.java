/*
 * Binds the adapter_subject_analysis layout: a FrameLayout root with one circular image, four
 * progress bars and ten text views, exposed as public final fields. Both inflate overloads inflate
 * the layout and then call bind, which can also be used on its own with an already inflated view.
 * bind looks up all fifteen children in a fixed order and builds the holder only after the last
 * one is found, so a holder never has a null field. The first child that is absent stops the
 * lookups and is reported by name in a NullPointerException.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class AdapterSubjectAnalysisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularImageView civSubjectImageAnalysis;

  /**
   * First of the four ProgressBar fields. bind requires all four to be present and typed as
   * ProgressBar, because findViewById casts each result to the variable's declared type.
   */
  @NonNull
  public final ProgressBar pbAvgSubScore;

  @NonNull
  public final ProgressBar pbMyPerformanceSubject;

  @NonNull
  public final ProgressBar pbRecSyllabusCover;

  @NonNull
  public final ProgressBar pbTopperSubScore;

  /**
   * First of the ten TextView fields. Each is looked up separately, so a layout missing any one of
   * them cannot be bound at all.
   */
  @NonNull
  public final TextView tvAvgScoreSub;

  @NonNull
  public final TextView tvMyPerformanceSubject;

  @NonNull
  public final TextView tvSubNameAnalysis;

  @NonNull
  public final TextView tvSubjectCorrectNo;

  @NonNull
  public final TextView tvSubjectSkippedNo;

  @NonNull
  public final TextView tvSubjectWrongNo;

  @NonNull
  public final TextView tvSyllabusCovered;

  @NonNull
  public final TextView tvTopperScoreSub;

  @NonNull
  public final TextView tvTotalPracticeQuestion;

  @NonNull
  public final TextView tvTotalTestTaken;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   * The argument order must match the call at the end of bind, since many arguments share a type
   * and a swap would still compile.
   */
  private AdapterSubjectAnalysisBinding(@NonNull FrameLayout rootView,
      @NonNull CircularImageView civSubjectImageAnalysis, @NonNull ProgressBar pbAvgSubScore,
      @NonNull ProgressBar pbMyPerformanceSubject, @NonNull ProgressBar pbRecSyllabusCover,
      @NonNull ProgressBar pbTopperSubScore, @NonNull TextView tvAvgScoreSub,
      @NonNull TextView tvMyPerformanceSubject, @NonNull TextView tvSubNameAnalysis,
      @NonNull TextView tvSubjectCorrectNo, @NonNull TextView tvSubjectSkippedNo,
      @NonNull TextView tvSubjectWrongNo, @NonNull TextView tvSyllabusCovered,
      @NonNull TextView tvTopperScoreSub, @NonNull TextView tvTotalPracticeQuestion,
      @NonNull TextView tvTotalTestTaken) {
    this.rootView = rootView;
    this.civSubjectImageAnalysis = civSubjectImageAnalysis;
    this.pbAvgSubScore = pbAvgSubScore;
    this.pbMyPerformanceSubject = pbMyPerformanceSubject;
    this.pbRecSyllabusCover = pbRecSyllabusCover;
    this.pbTopperSubScore = pbTopperSubScore;
    this.tvAvgScoreSub = tvAvgScoreSub;
    this.tvMyPerformanceSubject = tvMyPerformanceSubject;
    this.tvSubNameAnalysis = tvSubNameAnalysis;
    this.tvSubjectCorrectNo = tvSubjectCorrectNo;
    this.tvSubjectSkippedNo = tvSubjectSkippedNo;
    this.tvSubjectWrongNo = tvSubjectWrongNo;
    this.tvSyllabusCovered = tvSyllabusCovered;
    this.tvTopperScoreSub = tvTopperScoreSub;
    this.tvTotalPracticeQuestion = tvTotalPracticeQuestion;
    this.tvTotalTestTaken = tvTotalTestTaken;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSubjectAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSubjectAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching. When given, parent only shapes the root's layout
    // params, and the root returned is always the FrameLayout rather than the parent.
    View root = inflater.inflate(R.layout.adapter_subject_analysis, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSubjectAnalysisBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // id is assigned before every lookup. Breaking out of this labelled block skips the
    // constructor and reaches the throw with id set to the missing view. For example, if only the
    // skipped-count view is missing, the first nine lookups succeed and the message names that
    // view.
    missingId: {
      id = com.jalrinix.vvrs.R.id.civ_subject_image_analysis;
      CircularImageView civSubjectImageAnalysis = rootView.findViewById(id);
      if (civSubjectImageAnalysis == null) {
        break missingId;
      }

      // The progress bars are checked before any text view, so a layout missing both a progress
      // bar and a text view reports the progress bar.
      id = com.jalrinix.vvrs.R.id.pb_avg_sub_score;
      ProgressBar pbAvgSubScore = rootView.findViewById(id);
      if (pbAvgSubScore == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.pb_my_performance_subject;
      ProgressBar pbMyPerformanceSubject = rootView.findViewById(id);
      if (pbMyPerformanceSubject == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.pb_rec_syllabus_cover;
      ProgressBar pbRecSyllabusCover = rootView.findViewById(id);
      if (pbRecSyllabusCover == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.pb_topper_sub_score;
      ProgressBar pbTopperSubScore = rootView.findViewById(id);
      if (pbTopperSubScore == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_avg_score_sub;
      TextView tvAvgScoreSub = rootView.findViewById(id);
      if (tvAvgScoreSub == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_my_performance_subject;
      TextView tvMyPerformanceSubject = rootView.findViewById(id);
      if (tvMyPerformanceSubject == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sub_name_analysis;
      TextView tvSubNameAnalysis = rootView.findViewById(id);
      if (tvSubNameAnalysis == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_subject_correct_no;
      TextView tvSubjectCorrectNo = rootView.findViewById(id);
      if (tvSubjectCorrectNo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_subject_skipped_no;
      TextView tvSubjectSkippedNo = rootView.findViewById(id);
      if (tvSubjectSkippedNo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_subject_wrong_no;
      TextView tvSubjectWrongNo = rootView.findViewById(id);
      if (tvSubjectWrongNo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_syllabus_covered;
      TextView tvSyllabusCovered = rootView.findViewById(id);
      if (tvSyllabusCovered == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_topper_score_sub;
      TextView tvTopperScoreSub = rootView.findViewById(id);
      if (tvTopperScoreSub == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_total_practice_question;
      TextView tvTotalPracticeQuestion = rootView.findViewById(id);
      if (tvTotalPracticeQuestion == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_total_test_taken;
      TextView tvTotalTestTaken = rootView.findViewById(id);
      if (tvTotalTestTaken == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups return non-null. The FrameLayout cast throws
      // ClassCastException if the layout root is of another type.
      return new AdapterSubjectAnalysisBinding((FrameLayout) rootView, civSubjectImageAnalysis,
          pbAvgSubScore, pbMyPerformanceSubject, pbRecSyllabusCover, pbTopperSubScore,
          tvAvgScoreSub, tvMyPerformanceSubject, tvSubNameAnalysis, tvSubjectCorrectNo,
          tvSubjectSkippedNo, tvSubjectWrongNo, tvSyllabusCovered, tvTopperScoreSub,
          tvTotalPracticeQuestion, tvTotalTestTaken);
    }
    // getResourceName turns the id into its package:type/entry form. This line runs only after a
    // break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
