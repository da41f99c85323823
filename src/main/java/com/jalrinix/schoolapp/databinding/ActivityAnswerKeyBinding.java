/*
 * Binds the answer-key layout's views to typed fields so callers reach them without repeated
 * lookups. Both inflate overloads end in bind, which looks up each of the ten child views in a
 * fixed order. It builds the holder only when every one of them is found. The first absent id
 * stops the chain and is reported by its resource name in a NullPointerException.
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
 * Holds one reference per required child view plus the root. Every field is final and set once in
 * the private constructor, so an instance exists only after bind has found every view.
 */
public final class ActivityAnswerKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layCorrect;

  @NonNull
  public final LinearLayout laySkipped;

  @NonNull
  public final LinearLayout layWrong;

  @NonNull
  public final RecyclerView recAnswerKey;

  @NonNull
  public final TextView tvNumberCorrect;

  @NonNull
  public final TextView tvNumberSkip;

  @NonNull
  public final TextView tvNumberWrong;

  @NonNull
  public final TextView tvTextCorrect;

  @NonNull
  public final TextView tvTextSkip;

  @NonNull
  public final TextView tvTextWrong;

  private ActivityAnswerKeyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layCorrect, @NonNull LinearLayout laySkipped,
      @NonNull LinearLayout layWrong, @NonNull RecyclerView recAnswerKey,
      @NonNull TextView tvNumberCorrect, @NonNull TextView tvNumberSkip,
      @NonNull TextView tvNumberWrong, @NonNull TextView tvTextCorrect,
      @NonNull TextView tvTextSkip, @NonNull TextView tvTextWrong) {
    this.rootView = rootView;
    this.layCorrect = layCorrect;
    this.laySkipped = laySkipped;
    this.layWrong = layWrong;
    this.recAnswerKey = recAnswerKey;
    this.tvNumberCorrect = tvNumberCorrect;
    this.tvNumberSkip = tvNumberSkip;
    this.tvNumberWrong = tvNumberWrong;
    this.tvTextCorrect = tvTextCorrect;
    this.tvTextSkip = tvTextSkip;
    this.tvTextWrong = tvTextWrong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached until the
   * caller attaches it.
   */
  @NonNull
  public static ActivityAnswerKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params and
    // the flag is honoured by the explicit addView below. If attachToParent is true and parent is
    // null, addView is called on null and throws.
    View root = inflater.inflate(R.layout.activity_answer_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerKeyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, with id
    // still holding the id that failed. The return inside the block is reached only when all ten
    // lookups succeed.
    missingId: {
      id = com.jalrinix.vvrs.R.id.lay_correct;
      LinearLayout layCorrect = rootView.findViewById(id);
      if (layCorrect == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.lay_skipped;
      LinearLayout laySkipped = rootView.findViewById(id);
      if (laySkipped == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.lay_wrong;
      LinearLayout layWrong = rootView.findViewById(id);
      if (layWrong == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_answer_key;
      RecyclerView recAnswerKey = rootView.findViewById(id);
      if (recAnswerKey == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_number_correct;
      TextView tvNumberCorrect = rootView.findViewById(id);
      if (tvNumberCorrect == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_number_skip;
      TextView tvNumberSkip = rootView.findViewById(id);
      if (tvNumberSkip == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_number_wrong;
      TextView tvNumberWrong = rootView.findViewById(id);
      if (tvNumberWrong == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_text_correct;
      TextView tvTextCorrect = rootView.findViewById(id);
      if (tvTextCorrect == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_text_skip;
      TextView tvTextSkip = rootView.findViewById(id);
      if (tvTextSkip == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_text_wrong;
      TextView tvTextWrong = rootView.findViewById(id);
      if (tvTextWrong == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws
      // ClassCastException before the holder is built.
      return new ActivityAnswerKeyBinding((LinearLayout) rootView, layCorrect, laySkipped, layWrong,
          recAnswerKey, tvNumberCorrect, tvNumberSkip, tvNumberWrong, tvTextCorrect, tvTextSkip,
          tvTextWrong);
    }
    // getResourceName turns the numeric id back into its full resource name for the message, so a
    // missing lay_wrong is reported by that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
