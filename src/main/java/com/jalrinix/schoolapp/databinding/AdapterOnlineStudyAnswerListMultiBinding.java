/*
 * Wraps the answer-row layout that holds a CheckBox, a horizontal RecyclerView and two TextViews
 * under a LinearLayout root. inflate builds the view tree and hands it to bind. bind resolves the
 * four children in a fixed order and constructs the holder only when every one exists; otherwise
 * it throws with the resource name of the first gap.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * Instances come only from bind, so callers may use each public field without a null check.
 */
public final class AdapterOnlineStudyAnswerListMultiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAnswer;

  @NonNull
  public final RecyclerView recHorMultiAnswerImage;

  @NonNull
  public final TextView tvAlphabetIndex;

  @NonNull
  public final TextView tvPaperAnswerOption;

  private AdapterOnlineStudyAnswerListMultiBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbAnswer, @NonNull RecyclerView recHorMultiAnswerImage,
      @NonNull TextView tvAlphabetIndex, @NonNull TextView tvPaperAnswerOption) {
    this.rootView = rootView;
    this.cbAnswer = cbAnswer;
    this.recHorMultiAnswerImage = recHorMultiAnswerImage;
    this.tvAlphabetIndex = tvAlphabetIndex;
    this.tvPaperAnswerOption = tvPaperAnswerOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOnlineStudyAnswerListMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its layout_* attributes and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOnlineStudyAnswerListMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only shapes LayoutParams, and addView below
    // does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_online_study_answer_list_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOnlineStudyAnswerListMultiBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.cb_answer;
      // findViewById searches rootView itself and its descendants and returns the first match it
      // reaches, so a second view with the same id is never seen.
      CheckBox cbAnswer = rootView.findViewById(id);
      if (cbAnswer == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_hor_multi_answer_image;
      RecyclerView recHorMultiAnswerImage = rootView.findViewById(id);
      if (recHorMultiAnswerImage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_alphabet_index;
      TextView tvAlphabetIndex = rootView.findViewById(id);
      if (tvAlphabetIndex == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_answer_option;
      TextView tvPaperAnswerOption = rootView.findViewById(id);
      if (tvPaperAnswerOption == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout this cast throws ClassCastException after all lookups
      // have passed.
      return new AdapterOnlineStudyAnswerListMultiBinding((LinearLayout) rootView, cbAnswer,
          recHorMultiAnswerImage, tvAlphabetIndex, tvPaperAnswerOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with both cb_answer and tv_alphabet_index absent, the message names only cb_answer,
    // because the block is left at the first failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
