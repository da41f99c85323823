/*
 * Holds typed references to the 27 child views of an inflated adapter_answer_key layout, whose
 * root is a CardView, so callers reach each one without further lookups. The two inflate overloads
 * build the view tree and pass its root to bind. bind looks up every child by id in a fixed order,
 * then either builds the binding through the private constructor or throws a NullPointerException
 * naming the first id it could not find. Once built, every field is final and non-null, so the
 * references stay tied to that one view tree.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * Implements ViewBinding, whose one required method is getRoot; everything else is public final
 * fields a caller reads directly after inflate or bind.
 */
public final class AdapterAnswerKeyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind supplies it by casting the view it was
   * given, so it is the same object that was passed to bind.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Both LinearLayout containers are required: if either id is absent, bind throws before it looks
   * up any RecyclerView or TextView.
   */
  @NonNull
  public final LinearLayout layoutAnswerColumn;

  @NonNull
  public final LinearLayout layoutAnswerFlat;

  /**
   * The numeric suffixes 1 to 4 recur in tvAnsNum, tvColumnA and tvColumnB; bind resolves each
   * group in ascending suffix order, and these four ids come from the app's own R class.
   */
  @NonNull
  public final RecyclerView recInnerAnsIamge1;

  @NonNull
  public final RecyclerView recInnerAnsIamge2;

  @NonNull
  public final RecyclerView recInnerAnsIamge3;

  @NonNull
  public final RecyclerView recInnerAnsIamge4;

  /**
   * Unlike the four numbered RecyclerViews, this one is resolved through the vvrs R class.
   */
  @NonNull
  public final RecyclerView recInnerQueIamge;

  @NonNull
  public final TextView tvAnsNum1;

  @NonNull
  public final TextView tvAnsNum2;

  @NonNull
  public final TextView tvAnsNum3;

  @NonNull
  public final TextView tvAnsNum4;

  /**
   * The six tvAnswerKey text views and the two tvColo views all take their ids from the vvrs R
   * class.
   */
  @NonNull
  public final TextView tvAnswerKeyAnsStatus;

  @NonNull
  public final TextView tvAnswerKeyCorrectAns;

  @NonNull
  public final TextView tvAnswerKeyGivenAns;

  @NonNull
  public final TextView tvAnswerKeyQuestion;

  @NonNull
  public final TextView tvAnswerKeyQuestionNum;

  @NonNull
  public final TextView tvAnswerKeySolution;

  @NonNull
  public final TextView tvColo1;

  @NonNull
  public final TextView tvColo2;

  /**
   * These eight column views are the last lookups in bind, so a missing one is reported only after
   * every earlier view was found.
   */
  @NonNull
  public final TextView tvColumnA1;

  @NonNull
  public final TextView tvColumnA2;

  @NonNull
  public final TextView tvColumnA3;

  @NonNull
  public final TextView tvColumnA4;

  @NonNull
  public final TextView tvColumnB1;

  @NonNull
  public final TextView tvColumnB2;

  @NonNull
  public final TextView tvColumnB3;

  @NonNull
  public final TextView tvColumnB4;

  /**
   * Only bind calls this, after each lookup has returned a non-null view, so no checks are
   * repeated here. Most parameters share the TextView type, so swapping two arguments in the call
   * from bind would still compile but wire a field to the wrong view; the argument order must
   * follow this parameter list.
   */
  private AdapterAnswerKeyBinding(@NonNull CardView rootView,
      @NonNull LinearLayout layoutAnswerColumn, @NonNull LinearLayout layoutAnswerFlat,
      @NonNull RecyclerView recInnerAnsIamge1, @NonNull RecyclerView recInnerAnsIamge2,
      @NonNull RecyclerView recInnerAnsIamge3, @NonNull RecyclerView recInnerAnsIamge4,
      @NonNull RecyclerView recInnerQueIamge, @NonNull TextView tvAnsNum1,
      @NonNull TextView tvAnsNum2, @NonNull TextView tvAnsNum3, @NonNull TextView tvAnsNum4,
      @NonNull TextView tvAnswerKeyAnsStatus, @NonNull TextView tvAnswerKeyCorrectAns,
      @NonNull TextView tvAnswerKeyGivenAns, @NonNull TextView tvAnswerKeyQuestion,
      @NonNull TextView tvAnswerKeyQuestionNum, @NonNull TextView tvAnswerKeySolution,
      @NonNull TextView tvColo1, @NonNull TextView tvColo2, @NonNull TextView tvColumnA1,
      @NonNull TextView tvColumnA2, @NonNull TextView tvColumnA3, @NonNull TextView tvColumnA4,
      @NonNull TextView tvColumnB1, @NonNull TextView tvColumnB2, @NonNull TextView tvColumnB3,
      @NonNull TextView tvColumnB4) {
    this.rootView = rootView;
    this.layoutAnswerColumn = layoutAnswerColumn;
    this.layoutAnswerFlat = layoutAnswerFlat;
    this.recInnerAnsIamge1 = recInnerAnsIamge1;
    this.recInnerAnsIamge2 = recInnerAnsIamge2;
    this.recInnerAnsIamge3 = recInnerAnsIamge3;
    this.recInnerAnsIamge4 = recInnerAnsIamge4;
    this.recInnerQueIamge = recInnerQueIamge;
    this.tvAnsNum1 = tvAnsNum1;
    this.tvAnsNum2 = tvAnsNum2;
    this.tvAnsNum3 = tvAnsNum3;
    this.tvAnsNum4 = tvAnsNum4;
    this.tvAnswerKeyAnsStatus = tvAnswerKeyAnsStatus;
    this.tvAnswerKeyCorrectAns = tvAnswerKeyCorrectAns;
    this.tvAnswerKeyGivenAns = tvAnswerKeyGivenAns;
    this.tvAnswerKeyQuestion = tvAnswerKeyQuestion;
    this.tvAnswerKeyQuestionNum = tvAnswerKeyQuestionNum;
    this.tvAnswerKeySolution = tvAnswerKeySolution;
    this.tvColo1 = tvColo1;
    this.tvColo2 = tvColo2;
    this.tvColumnA1 = tvColumnA1;
    this.tvColumnA2 = tvColumnA2;
    this.tvColumnA3 = tvColumnA3;
    this.tvColumnA4 = tvColumnA4;
    this.tvColumnB1 = tvColumnB1;
    this.tvColumnB2 = tvColumnB2;
    this.tvColumnB3 = tvColumnB3;
    this.tvColumnB4 = tvColumnB4;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAnswerKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAnswerKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false: with true, LayoutInflater would return parent instead of the new root,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.adapter_answer_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the card itself whether or not it was attached, and its lookups search only
    // that card's subtree.
    return bind(root);
  }

  @NonNull
  public static AdapterAnswerKeyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The success path returns from inside this labelled block, so the code after it runs only
    // after a break, with id still holding the value set just before the failed lookup.
    missingId: {
      // Some ids come from com.jalrinix.vvrs.R and others from com.jalrinix.schoolapp.R. Both must resolve
      // to the ids used in the inflated layout, or the lookup returns null and bind() throws.
      id = com.jalrinix.vvrs.R.id.layout_answer_column;
      // findViewById checks rootView itself and then its descendants, returning the first match,
      // or null when none has this id.
      LinearLayout layoutAnswerColumn = rootView.findViewById(com.jalrinix.vvrs.R.id.layout_answer_column);
      if (layoutAnswerColumn == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.layout_answer_flat;
      LinearLayout layoutAnswerFlat = rootView.findViewById(com.jalrinix.vvrs.R.id.layout_answer_flat);
      if (layoutAnswerFlat == null) {
        break missingId;
      }

      id = R.id.rec_inner_ans_iamge_1;
      RecyclerView recInnerAnsIamge1 = rootView.findViewById(R.id.rec_inner_ans_iamge_1);
      if (recInnerAnsIamge1 == null) {
        break missingId;
      }

      id = R.id.rec_inner_ans_iamge_2;
      RecyclerView recInnerAnsIamge2 = rootView.findViewById(R.id.rec_inner_ans_iamge_2);
      if (recInnerAnsIamge2 == null) {
        break missingId;
      }

      id = R.id.rec_inner_ans_iamge_3;
      RecyclerView recInnerAnsIamge3 = rootView.findViewById(R.id.rec_inner_ans_iamge_3);
      if (recInnerAnsIamge3 == null) {
        break missingId;
      }

      id = R.id.rec_inner_ans_iamge_4;
      RecyclerView recInnerAnsIamge4 = rootView.findViewById(R.id.rec_inner_ans_iamge_4);
      if (recInnerAnsIamge4 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_inner_que_iamge;
      RecyclerView recInnerQueIamge = rootView.findViewById(com.jalrinix.vvrs.R.id.rec_inner_que_iamge);
      if (recInnerQueIamge == null) {
        break missingId;
      }

      id = R.id.tv_ans_num_1;
      TextView tvAnsNum1 = rootView.findViewById(R.id.tv_ans_num_1);
      if (tvAnsNum1 == null) {
        break missingId;
      }

      id = R.id.tv_ans_num_2;
      TextView tvAnsNum2 = rootView.findViewById(R.id.tv_ans_num_2);
      if (tvAnsNum2 == null) {
        break missingId;
      }

      id = R.id.tv_ans_num_3;
      TextView tvAnsNum3 = rootView.findViewById(R.id.tv_ans_num_3);
      if (tvAnsNum3 == null) {
        break missingId;
      }

      id = R.id.tv_ans_num_4;
      TextView tvAnsNum4 = rootView.findViewById(R.id.tv_ans_num_4);
      if (tvAnsNum4 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_answer_key_ans_status;
      TextView tvAnswerKeyAnsStatus = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_answer_key_ans_status);
      if (tvAnswerKeyAnsStatus == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_answer_key_correct_ans;
      TextView tvAnswerKeyCorrectAns = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_answer_key_correct_ans);
      if (tvAnswerKeyCorrectAns == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_answer_key_given_ans;
      TextView tvAnswerKeyGivenAns = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_answer_key_given_ans);
      if (tvAnswerKeyGivenAns == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_answer_key_question;
      TextView tvAnswerKeyQuestion = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_answer_key_question);
      if (tvAnswerKeyQuestion == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_answer_key_question_num;
      TextView tvAnswerKeyQuestionNum = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_answer_key_question_num);
      if (tvAnswerKeyQuestionNum == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_answer_key_solution;
      TextView tvAnswerKeySolution = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_answer_key_solution);
      if (tvAnswerKeySolution == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_colo_1;
      TextView tvColo1 = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_colo_1);
      if (tvColo1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_colo_2;
      TextView tvColo2 = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_colo_2);
      if (tvColo2 == null) {
        break missingId;
      }

      id = R.id.tv_column_a1;
      TextView tvColumnA1 = rootView.findViewById(R.id.tv_column_a1);
      if (tvColumnA1 == null) {
        break missingId;
      }

      id = R.id.tv_column_a2;
      TextView tvColumnA2 = rootView.findViewById(R.id.tv_column_a2);
      if (tvColumnA2 == null) {
        break missingId;
      }

      id = R.id.tv_column_a3;
      TextView tvColumnA3 = rootView.findViewById(R.id.tv_column_a3);
      if (tvColumnA3 == null) {
        break missingId;
      }

      id = R.id.tv_column_a4;
      TextView tvColumnA4 = rootView.findViewById(R.id.tv_column_a4);
      if (tvColumnA4 == null) {
        break missingId;
      }

      id = R.id.tv_column_b1;
      TextView tvColumnB1 = rootView.findViewById(R.id.tv_column_b1);
      if (tvColumnB1 == null) {
        break missingId;
      }

      id = R.id.tv_column_b2;
      TextView tvColumnB2 = rootView.findViewById(R.id.tv_column_b2);
      if (tvColumnB2 == null) {
        break missingId;
      }

      id = R.id.tv_column_b3;
      TextView tvColumnB3 = rootView.findViewById(R.id.tv_column_b3);
      if (tvColumnB3 == null) {
        break missingId;
      }

      id = R.id.tv_column_b4;
      TextView tvColumnB4 = rootView.findViewById(R.id.tv_column_b4);
      if (tvColumnB4 == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned views; the cast is the one remaining failure,
      // thrown as ClassCastException rather than the NullPointerException below.
      return new AdapterAnswerKeyBinding((CardView) rootView, layoutAnswerColumn, layoutAnswerFlat,
          recInnerAnsIamge1, recInnerAnsIamge2, recInnerAnsIamge3, recInnerAnsIamge4,
          recInnerQueIamge, tvAnsNum1, tvAnsNum2, tvAnsNum3, tvAnsNum4, tvAnswerKeyAnsStatus,
          tvAnswerKeyCorrectAns, tvAnswerKeyGivenAns, tvAnswerKeyQuestion, tvAnswerKeyQuestionNum,
          tvAnswerKeySolution, tvColo1, tvColo2, tvColumnA1, tvColumnA2, tvColumnA3, tvColumnA4,
          tvColumnB1, tvColumnB2, tvColumnB3, tvColumnB4);
    }
    // Example: if every view up to tv_column_b1 is found but tv_column_b2 is not, id holds
    // R.id.tv_column_b2 here, getResourceName yields a name of the form package:id/tv_column_b2,
    // and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
