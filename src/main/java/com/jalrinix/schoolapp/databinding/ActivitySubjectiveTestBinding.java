package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * A view binding object for the XML layout <code>activity_subjective_test.xml</code>.
 *
 * <p>An instance of this class can be used to get the root view and all views in the layout that
 * have IDs.
 */
public final class ActivitySubjectiveTestBinding implements ViewBinding {
  /**
   * Binding for the subjective test layout; all fourteen views are required, and bind throws on
   * the first one absent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonHost;

  @NonNull
  public final EditText etSubjectiveAns;

  @NonNull
  public final LinearLayout layCol;

  @NonNull
  public final RecyclerView recHorQuestionImage;

  @NonNull
  public final RecyclerView recSubjectiveAnswerAttachment;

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
   * Private; bind supplies every argument only after a null check on each.
   */
  private ActivitySubjectiveTestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonHost, @NonNull EditText etSubjectiveAns,
      @NonNull LinearLayout layCol, @NonNull RecyclerView recHorQuestionImage,
      @NonNull RecyclerView recSubjectiveAnswerAttachment, @NonNull RecyclerView rvAnswerList,
      @NonNull RecyclerView rvQuestionList, @NonNull TextView tvDuration,
      @NonNull TextView tvMarkPerQuestion, @NonNull TextView tvNextQuestionMcq,
      @NonNull TextView tvQuestion, @NonNull TextView tvReviewMcq, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.buttonHost = buttonHost;
    this.etSubjectiveAns = etSubjectiveAns;
    this.layCol = layCol;
    this.recHorQuestionImage = recHorQuestionImage;
    this.recSubjectiveAnswerAttachment = recSubjectiveAnswerAttachment;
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
    return rootView;
  }

  /**
   * Inflates the layout into a new view hierarchy and binds its views.
   *
   * @param inflater in order to inflate the views.
   * @return the inflated binding object.
   */
  @NonNull
  public static ActivitySubjectiveTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds its views, optionally adding the root view to the parent.
   *
   * @param inflater LayoutInflater used to inflate the xml resource
   * @param parent Optional view that provides LayoutParams for the root view and, if
   *     <em>attachToParent</em> is true, receives the root view.
   * @param attachToParent Whether the inflated root view should be added to the parent.
   * @return the inflated binding object.
   */
  @NonNull
  public static ActivitySubjectiveTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so bind always receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_subjective_test, parent, false);
    // A null parent is only acceptable when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided children of a view passed directly as a parameter to the <code>bind</code>
   * method.
   * @param rootView The root {@link View} of the inflated layout.
   * @return The bound {@link ActivitySubjectiveTestBinding}
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static ActivitySubjectiveTestBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception names the view that failed.
    int id;
    // Any null lookup leaves this block early and skips construction.
    missingId: {
      // button_host resolves through the com.jalrinix.schoolapp R class while the remaining IDs use
      // com.jalrinix.vvrs; both must match the IDs in this layout.
      id = R.id.button_host;
      LinearLayout buttonHost = rootView.findViewById(id);
      if (buttonHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_subjective_ans;
      EditText etSubjectiveAns = rootView.findViewById(id);
      if (etSubjectiveAns == null) {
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

      id = com.jalrinix.vvrs.R.id.rec_subjective_answer_attachment;
      RecyclerView recSubjectiveAnswerAttachment = rootView.findViewById(id);
      if (recSubjectiveAnswerAttachment == null) {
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

      // The root cast throws ClassCastException for a view that is not a LinearLayout.
      return new ActivitySubjectiveTestBinding((LinearLayout) rootView, buttonHost, etSubjectiveAns,
          layCol, recHorQuestionImage, recSubjectiveAnswerAttachment, rvAnswerList, rvQuestionList,
          tvDuration, tvMarkPerQuestion, tvNextQuestionMcq, tvQuestion, tvReviewMcq, tvTimer);
    }
    // Converts the failing ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
