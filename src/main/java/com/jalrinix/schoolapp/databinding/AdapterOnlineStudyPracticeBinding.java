/*
 * Binds one practice-question card whose CardView root holds a bookmark icon, four text fields and
 * two nested RecyclerViews for question and answer images. Callers use either inflate overload,
 * which hands the new root to bind. bind looks up all seven children in a fixed order and either
 * returns a holder with every field set or throws, naming the first child not found. The fields
 * are final, so a holder stays tied to the view tree it was bound to.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterOnlineStudyPracticeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBookmarkQuestion;

  @NonNull
  public final RecyclerView recInnerPracticeAnsIamge;

  @NonNull
  public final RecyclerView recInnerPracticeQueIamge;

  @NonNull
  public final TextView tvPracticeAns;

  @NonNull
  public final TextView tvPracticeQuestion;

  @NonNull
  public final TextView tvPracticeQuestionNum;

  @NonNull
  public final TextView tvPracticeQuestionSession;

  /**
   * Takes views that were already checked; the only caller is bind, since the constructor is
   * private.
   */
  private AdapterOnlineStudyPracticeBinding(@NonNull CardView rootView,
      @NonNull ImageView ivBookmarkQuestion, @NonNull RecyclerView recInnerPracticeAnsIamge,
      @NonNull RecyclerView recInnerPracticeQueIamge, @NonNull TextView tvPracticeAns,
      @NonNull TextView tvPracticeQuestion, @NonNull TextView tvPracticeQuestionNum,
      @NonNull TextView tvPracticeQuestionSession) {
    this.rootView = rootView;
    this.ivBookmarkQuestion = ivBookmarkQuestion;
    this.recInnerPracticeAnsIamge = recInnerPracticeAnsIamge;
    this.recInnerPracticeQueIamge = recInnerPracticeQueIamge;
    this.tvPracticeAns = tvPracticeAns;
    this.tvPracticeQuestion = tvPracticeQuestion;
    this.tvPracticeQuestionNum = tvPracticeQuestionNum;
    this.tvPracticeQuestionSession = tvPracticeQuestionSession;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOnlineStudyPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params, so the caller supplies them
    // when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOnlineStudyPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.adapter_online_study_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOnlineStudyPracticeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Order matters for the message: if both iv_bookmark_question and tv_practice_ans are absent,
    // the block exits at the first lookup and the error names iv_bookmark_question.
    missingId: {
      id = com.jalrinix.vvrs.R.id.iv_bookmark_question;
      ImageView ivBookmarkQuestion = rootView.findViewById(id);
      if (ivBookmarkQuestion == null) {
        break missingId;
      }

      // The RecyclerViews are only found here; bind sets no adapter or layout manager on them, so
      // the caller must do that before any images appear.
      id = com.jalrinix.vvrs.R.id.rec_inner_practice_ans_iamge;
      RecyclerView recInnerPracticeAnsIamge = rootView.findViewById(id);
      if (recInnerPracticeAnsIamge == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_inner_practice_que_iamge;
      RecyclerView recInnerPracticeQueIamge = rootView.findViewById(id);
      if (recInnerPracticeQueIamge == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_practice_ans;
      TextView tvPracticeAns = rootView.findViewById(id);
      if (tvPracticeAns == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_practice_question;
      TextView tvPracticeQuestion = rootView.findViewById(id);
      if (tvPracticeQuestion == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_practice_question_num;
      TextView tvPracticeQuestionNum = rootView.findViewById(id);
      if (tvPracticeQuestionNum == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_practice_question_session;
      TextView tvPracticeQuestionSession = rootView.findViewById(id);
      if (tvPracticeQuestionSession == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CardView; any other root type throws
      // ClassCastException here.
      return new AdapterOnlineStudyPracticeBinding((CardView) rootView, ivBookmarkQuestion,
          recInnerPracticeAnsIamge, recInnerPracticeQueIamge, tvPracticeAns, tvPracticeQuestion,
          tvPracticeQuestionNum, tvPracticeQuestionSession);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
