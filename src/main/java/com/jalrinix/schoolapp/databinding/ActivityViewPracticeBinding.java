/*
 * Holds typed references for a practice-paper list layout: a linear-layout root, a list and two
 * text views. It follows the same flow as the exam-paper binding but has no tv_add_new_paper view.
 * inflate produces the root, and bind resolves the three views in order, then returns an instance
 * or throws on the first missing one.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * Only bind creates instances, so each public field is non-null once a caller holds one.
 */
public final class ActivityViewPracticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recAllExamPaper;

  @NonNull
  public final TextView tvAddNewPaperSubjective;

  @NonNull
  public final TextView tvAllPaper;

  private ActivityViewPracticeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recAllExamPaper, @NonNull TextView tvAddNewPaperSubjective,
      @NonNull TextView tvAllPaper) {
    this.rootView = rootView;
    this.recAllExamPaper = recAllExamPaper;
    this.tvAddNewPaperSubjective = tvAddNewPaperSubjective;
    this.tvAllPaper = tvAllPaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root; attaching it below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_view_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewPracticeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // All three ids come from com.jalrinix.vvrs.R.
      id = com.jalrinix.vvrs.R.id.rec_all_exam_paper;
      RecyclerView recAllExamPaper = rootView.findViewById(id);
      if (recAllExamPaper == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_add_new_paper_subjective;
      TextView tvAddNewPaperSubjective = rootView.findViewById(id);
      if (tvAddNewPaperSubjective == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_all_paper;
      TextView tvAllPaper = rootView.findViewById(id);
      if (tvAllPaper == null) {
        break missingId;
      }

      return new ActivityViewPracticeBinding((LinearLayout) rootView, recAllExamPaper,
          tvAddNewPaperSubjective, tvAllPaper);
    }
    // For example, if only tv_all_paper is missing, two lookups pass and the message names
    // tv_all_paper. If the id has no resource, getResourceName throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
