/*
 * Holds typed references to the views of an exam-paper list layout: a linear-layout root with a
 * paper list and three text views. Either inflate overload inflates the layout and passes its root
 * to bind. bind resolves the four views in order and returns an instance, or throws on the first
 * one that is missing.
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
 * The constructor is private and is called only by bind after every lookup succeeds, so all public
 * fields are non-null.
 */
public final class ActivityViewExamTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recAllExamPaper;

  @NonNull
  public final TextView tvAddNewPaper;

  @NonNull
  public final TextView tvAddNewPaperSubjective;

  @NonNull
  public final TextView tvAllPaper;

  private ActivityViewExamTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recAllExamPaper, @NonNull TextView tvAddNewPaper,
      @NonNull TextView tvAddNewPaperSubjective, @NonNull TextView tvAllPaper) {
    this.rootView = rootView;
    this.recAllExamPaper = recAllExamPaper;
    this.tvAddNewPaper = tvAddNewPaper;
    this.tvAddNewPaperSubjective = tvAddNewPaperSubjective;
    this.tvAllPaper = tvAllPaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewExamTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewExamTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching happens
    // separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_view_exam_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewExamTeacherBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // All four ids come from com.jalrinix.vvrs.R, while the layout itself comes from
      // com.jalrinix.schoolapp.R.layout.
      id = com.jalrinix.vvrs.R.id.rec_all_exam_paper;
      RecyclerView recAllExamPaper = rootView.findViewById(id);
      if (recAllExamPaper == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_add_new_paper;
      TextView tvAddNewPaper = rootView.findViewById(id);
      if (tvAddNewPaper == null) {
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

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityViewExamTeacherBinding((LinearLayout) rootView, recAllExamPaper,
          tvAddNewPaper, tvAddNewPaperSubjective, tvAllPaper);
    }
    // For example, if tv_add_new_paper_subjective is missing, the first two lookups pass and the
    // exception names that id; tv_all_paper is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
