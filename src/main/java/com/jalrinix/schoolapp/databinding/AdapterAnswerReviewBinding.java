/*
 * Holds typed references to the three text views inside an inflated adapter_answer_review layout,
 * whose root is a LinearLayout. The inflate overloads build the tree and hand its root to bind,
 * which finds each view by id in order and either returns the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterAnswerReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAnswerReviewAnswer;

  @NonNull
  public final TextView tvAnswerReviewQuestion;

  @NonNull
  public final TextView tvAnswerReviewSerial;

  /**
   * All three parameters are TextViews, so the argument order in bind (answer, question, serial)
   * must match this signature, or fields silently point at the wrong views.
   */
  private AdapterAnswerReviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAnswerReviewAnswer, @NonNull TextView tvAnswerReviewQuestion,
      @NonNull TextView tvAnswerReviewSerial) {
    this.rootView = rootView;
    this.tvAnswerReviewAnswer = tvAnswerReviewAnswer;
    this.tvAnswerReviewQuestion = tvAnswerReviewQuestion;
    this.tvAnswerReviewSerial = tvAnswerReviewSerial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAnswerReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAnswerReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the new root rather than parent; parent, when given,
    // supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_answer_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAnswerReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.tv_answer_review_answer;
      TextView tvAnswerReviewAnswer = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_answer_review_answer);
      if (tvAnswerReviewAnswer == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_answer_review_question;
      TextView tvAnswerReviewQuestion = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_answer_review_question);
      if (tvAnswerReviewQuestion == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_answer_review_serial;
      TextView tvAnswerReviewSerial = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_answer_review_serial);
      if (tvAnswerReviewSerial == null) {
        break missingId;
      }

      return new AdapterAnswerReviewBinding((LinearLayout) rootView, tvAnswerReviewAnswer,
          tvAnswerReviewQuestion, tvAnswerReviewSerial);
    }
    // Example: if the answer view is found but tv_answer_review_question is not, id holds that
    // question id here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
