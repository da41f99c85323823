/*
 * Wraps one inflated card layout so callers reach its eleven child views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the tree from
 * adapter_online_study_view_subjective_test and hands the root to bind; bind can also be called
 * directly on a root that is already inflated. bind resolves every child by id and builds the
 * object only when all of them are present, otherwise it throws, so an instance obtained here
 * never holds a null view.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * Instances cannot change after bind: every field is final and set once in the private
 * constructor, and bind is the only caller of that constructor.
 */
public final class AdapterOnlineStudyViewSubjectiveTestBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBookmarkQuestion;

  @NonNull
  public final ImageButton ivQueDeleteSub;

  @NonNull
  public final ImageButton ivQueEditSub;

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

  @NonNull
  public final TextView tvQueMarkSub;

  @NonNull
  public final TextView tvQueMarkSubObt;

  /**
   * Performs no checks of its own; it relies on bind having verified every argument first.
   */
  private AdapterOnlineStudyViewSubjectiveTestBinding(@NonNull CardView rootView,
      @NonNull ImageView ivBookmarkQuestion, @NonNull ImageButton ivQueDeleteSub,
      @NonNull ImageButton ivQueEditSub, @NonNull RecyclerView recInnerPracticeAnsIamge,
      @NonNull RecyclerView recInnerPracticeQueIamge, @NonNull TextView tvPracticeAns,
      @NonNull TextView tvPracticeQuestion, @NonNull TextView tvPracticeQuestionNum,
      @NonNull TextView tvPracticeQuestionSession, @NonNull TextView tvQueMarkSub,
      @NonNull TextView tvQueMarkSubObt) {
    this.rootView = rootView;
    this.ivBookmarkQuestion = ivBookmarkQuestion;
    this.ivQueDeleteSub = ivQueDeleteSub;
    this.ivQueEditSub = ivQueEditSub;
    this.recInnerPracticeAnsIamge = recInnerPracticeAnsIamge;
    this.recInnerPracticeQueIamge = recInnerPracticeQueIamge;
    this.tvPracticeAns = tvPracticeAns;
    this.tvPracticeQuestion = tvPracticeQuestion;
    this.tvPracticeQuestionNum = tvPracticeQuestionNum;
    this.tvPracticeQuestionSession = tvPracticeQuestionSession;
    this.tvQueMarkSub = tvQueMarkSub;
    this.tvQueMarkSubObt = tvQueMarkSubObt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOnlineStudyViewSubjectiveTestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOnlineStudyViewSubjectiveTestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is hard-coded to false and done by hand below, so bind receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.adapter_online_study_view_subjective_test, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOnlineStudyViewSubjectiveTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so the error names only
    // that view. Later views may also be missing. The ids come from com.jalrinix.vvrs.R, while the
    // layout is taken from com.jalrinix.schoolapp.R.
    missingId: {
      id = com.jalrinix.vvrs.R.id.iv_bookmark_question;
      ImageView ivBookmarkQuestion = rootView.findViewById(id);
      if (ivBookmarkQuestion == null) {
        break missingId;
      }

      // Example: if iv_bookmark_question is found but this lookup returns null, id still holds
      // iv_que_delete_sub at the break, and the message names that id.
      id = com.jalrinix.vvrs.R.id.iv_que_delete_sub;
      ImageButton ivQueDeleteSub = rootView.findViewById(id);
      if (ivQueDeleteSub == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_que_edit_sub;
      ImageButton ivQueEditSub = rootView.findViewById(id);
      if (ivQueEditSub == null) {
        break missingId;
      }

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

      id = com.jalrinix.vvrs.R.id.tv_que_mark_sub;
      TextView tvQueMarkSub = rootView.findViewById(id);
      if (tvQueMarkSub == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_que_mark_sub_obt;
      TextView tvQueMarkSubObt = rootView.findViewById(id);
      if (tvQueMarkSubObt == null) {
        break missingId;
      }

      // The cast to CardView happens only after all eleven lookups succeed, so a root of another
      // type fails with ClassCastException instead of the missing-view error.
      return new AdapterOnlineStudyViewSubjectiveTestBinding((CardView) rootView, ivBookmarkQuestion,
          ivQueDeleteSub, ivQueEditSub, recInnerPracticeAnsIamge, recInnerPracticeQueIamge,
          tvPracticeAns, tvPracticeQuestion, tvPracticeQuestionNum, tvPracticeQuestionSession,
          tvQueMarkSub, tvQueMarkSubObt);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
