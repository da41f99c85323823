/*
 * Wraps the adapter_paper_examine card layout and exposes eleven required child views, one of them
 * an EditText, as final fields. Both inflate overloads produce the root and delegate to bind,
 * which looks up each child by id in a fixed order that starts with the EditText. An instance is
 * built only when every lookup succeeds. Otherwise bind throws a NullPointerException naming the
 * first absent id. The field set matches the subjective test binding except that etSubObtainedMark
 * takes the place of tvQueMarkSubObt.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterPaperExamineBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView; it is not reachable as a public field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etSubObtainedMark;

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

  /**
   * Private, so instances come only from bind, after all eleven children have been checked.
   */
  private AdapterPaperExamineBinding(@NonNull CardView rootView,
      @NonNull EditText etSubObtainedMark, @NonNull ImageView ivBookmarkQuestion,
      @NonNull ImageButton ivQueDeleteSub, @NonNull ImageButton ivQueEditSub,
      @NonNull RecyclerView recInnerPracticeAnsIamge,
      @NonNull RecyclerView recInnerPracticeQueIamge, @NonNull TextView tvPracticeAns,
      @NonNull TextView tvPracticeQuestion, @NonNull TextView tvPracticeQuestionNum,
      @NonNull TextView tvPracticeQuestionSession, @NonNull TextView tvQueMarkSub) {
    this.rootView = rootView;
    this.etSubObtainedMark = etSubObtainedMark;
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
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaperExamineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaperExamineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false, so the returned view is the layout root. That root is
    // what bind needs.
    View root = inflater.inflate(R.layout.adapter_paper_examine, parent, false);
    // A null parent combined with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaperExamineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      // The EditText is checked first. Example: a layout lacking both et_sub_obtained_mark and
      // tv_que_mark_sub reports only et_sub_obtained_mark, and the later lookups never run.
      id = com.jalrinix.vvrs.R.id.et_sub_obtained_mark;
      EditText etSubObtainedMark = rootView.findViewById(id);
      if (etSubObtainedMark == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_bookmark_question;
      ImageView ivBookmarkQuestion = rootView.findViewById(id);
      if (ivBookmarkQuestion == null) {
        break missingId;
      }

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

      // The CardView cast comes after every lookup, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view error.
      return new AdapterPaperExamineBinding((CardView) rootView, etSubObtainedMark,
          ivBookmarkQuestion, ivQueDeleteSub, ivQueEditSub, recInnerPracticeAnsIamge,
          recInnerPracticeQueIamge, tvPracticeAns, tvPracticeQuestion, tvPracticeQuestionNum,
          tvPracticeQuestionSession, tvQueMarkSub);
    }
    // id keeps the value assigned just before the failed lookup, because each step overwrites it
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException rather than returning null, so the @NonNull result of bind holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
