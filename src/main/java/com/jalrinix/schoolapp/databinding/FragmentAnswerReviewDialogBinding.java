/*
 * Wraps the fragment_answer_review_dialog layout, a LinearLayout root with one RecyclerView and
 * three TextViews, each held in a public final field. inflate builds the tree, optionally adds it
 * to a parent, and hands the root to bind. bind finds the four children by id in order and returns
 * a binding, or throws a NullPointerException naming the first id it could not find.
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

public final class FragmentAnswerReviewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recAnswerReview;

  @NonNull
  public final TextView tvAnswerReviewAnswer;

  @NonNull
  public final TextView tvAnswerReviewQuestion;

  @NonNull
  public final TextView tvAnswerReviewSerial;

  /**
   * Called only from bind, so each field holds a view that was found.
   */
  private FragmentAnswerReviewDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recAnswerReview, @NonNull TextView tvAnswerReviewAnswer,
      @NonNull TextView tvAnswerReviewQuestion, @NonNull TextView tvAnswerReviewSerial) {
    this.rootView = rootView;
    this.recAnswerReview = recAnswerReview;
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
  public static FragmentAnswerReviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnswerReviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets it supply the root's layout params. Attachment
    // happens below only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_answer_review_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnswerReviewDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Example: with rec_answer_review present and tv_answer_review_answer absent, the break leaves
    // id on tv_answer_review_answer, and the question and serial TextViews are never searched.
    missingId: {
      id = com.jalrinix.vvrs.R.id.rec_answer_review;
      RecyclerView recAnswerReview = (RecyclerView) rootView.findViewById(id);
      if (recAnswerReview == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_answer_review_answer;
      TextView tvAnswerReviewAnswer = (TextView) rootView.findViewById(id);
      if (tvAnswerReviewAnswer == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_answer_review_question;
      TextView tvAnswerReviewQuestion = (TextView) rootView.findViewById(id);
      if (tvAnswerReviewQuestion == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_answer_review_serial;
      TextView tvAnswerReviewSerial = (TextView) rootView.findViewById(id);
      if (tvAnswerReviewSerial == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // LinearLayout.
      return new FragmentAnswerReviewDialogBinding((LinearLayout) rootView, recAnswerReview,
          tvAnswerReviewAnswer, tvAnswerReviewQuestion, tvAnswerReviewSerial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
