/*
 * Binds the views of the activity_mcq_test layout to typed fields: a button host, the lay_col
 * layout, three RecyclerViews for question images, answers and questions, and TextViews for
 * duration, mark per question, next, question, review and timer. inflate loads the layout and
 * passes its root to bind, which finds each required child in order and calls the private
 * constructor. No header binding is used here, and the root is a LinearLayout. A missing child
 * ends bind with a NullPointerException naming that child.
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

public final class ActivityMcqTestBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the given view to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonHost;

  @NonNull
  public final LinearLayout layCol;

  @NonNull
  public final RecyclerView recHorQuestionImage;

  @NonNull
  public final RecyclerView rvAnswerList;

  @NonNull
  public final RecyclerView rvQuestionList;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMarkPerQuestion;

  @NonNull
  public final TextView tvNextQuestionMcq;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvReviewMcq;

  @NonNull
  public final TextView tvTimer;

  /**
   * Reached only from bind, once every lookup has produced a non-null view.
   */
  private ActivityMcqTestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonHost,
      @NonNull LinearLayout layCol, @NonNull RecyclerView recHorQuestionImage,
      @NonNull RecyclerView rvAnswerList, @NonNull RecyclerView rvQuestionList,
      @NonNull TextView tvDuration, @NonNull TextView tvMarkPerQuestion,
      @NonNull TextView tvNextQuestionMcq, @NonNull TextView tvQuestion,
      @NonNull TextView tvReviewMcq, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.buttonHost = buttonHost;
    this.layCol = layCol;
    this.recHorQuestionImage = recHorQuestionImage;
    this.rvAnswerList = rvAnswerList;
    this.rvQuestionList = rvQuestionList;
    this.tvDuration = tvDuration;
    this.tvMarkPerQuestion = tvMarkPerQuestion;
    this.tvNextQuestionMcq = tvNextQuestionMcq;
    this.tvQuestion = tvQuestion;
    this.tvReviewMcq = tvReviewMcq;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was given to bind, for the caller to attach or set as content.
    return rootView;
  }

  @NonNull
  public static ActivityMcqTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMcqTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.activity_mcq_test, parent, false);
    // A true flag with a null parent throws NullPointerException here, so attaching needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMcqTestBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Breaking out of this block skips the return and leaves id holding the lookup that failed.
    missingId: {
      // button_host is checked first, so it is the one reported when several views are absent
      // together.
      id = R.id.button_host;
      LinearLayout buttonHost = rootView.findViewById(id);
      if (buttonHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.lay_col;
      LinearLayout layCol = rootView.findViewById(id);
      if (layCol == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_hor_question_image;
      RecyclerView recHorQuestionImage = rootView.findViewById(id);
      if (recHorQuestionImage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rv_answer_list;
      RecyclerView rvAnswerList = rootView.findViewById(id);
      if (rvAnswerList == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rv_question_list;
      RecyclerView rvQuestionList = rootView.findViewById(id);
      if (rvQuestionList == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_mark_per_question;
      TextView tvMarkPerQuestion = rootView.findViewById(id);
      if (tvMarkPerQuestion == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_next_question_mcq;
      TextView tvNextQuestionMcq = rootView.findViewById(id);
      if (tvNextQuestionMcq == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_question;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_review_mcq;
      TextView tvReviewMcq = rootView.findViewById(id);
      if (tvReviewMcq == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a LinearLayout.
      return new ActivityMcqTestBinding((LinearLayout) rootView, buttonHost, layCol,
          recHorQuestionImage, rvAnswerList, rvQuestionList, tvDuration, tvMarkPerQuestion,
          tvNextQuestionMcq, tvQuestion, tvReviewMcq, tvTimer);
    }
    // Example: if tv_timer alone is absent, the ten earlier lookups succeed, id ends at tv_timer,
    // and the message reads "Missing required view with ID: <package>:id/tv_timer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
