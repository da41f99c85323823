/*
 * Gives typed, non-null access to the activity_test_result layout, whose root is a LinearLayout
 * holding a DonutProgressView and six TextViews. Callers reach it through either inflate overload,
 * both of which end in bind, or by calling bind directly on an inflated root. bind checks the
 * seven ids in order and builds the binding only when all are present; otherwise it throws, naming
 * the first absent id.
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

import app.futured.donut.DonutProgressView;

import com.jalrinix.schoolapp.R;

public final class ActivityTestResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DonutProgressView donutView;

  @NonNull
  public final TextView tvAnswerKey;

  @NonNull
  public final TextView tvTestCorrectAns;

  @NonNull
  public final TextView tvTestIncorrectAns;

  @NonNull
  public final TextView tvTestPercent;

  @NonNull
  public final TextView tvTestSkipAns;

  @NonNull
  public final TextView tvTimeTaken;

  /**
   * Stores references that bind has already checked; nothing here validates them again.
   */
  private ActivityTestResultBinding(@NonNull LinearLayout rootView,
      @NonNull DonutProgressView donutView, @NonNull TextView tvAnswerKey,
      @NonNull TextView tvTestCorrectAns, @NonNull TextView tvTestIncorrectAns,
      @NonNull TextView tvTestPercent, @NonNull TextView tvTestSkipAns,
      @NonNull TextView tvTimeTaken) {
    this.rootView = rootView;
    this.donutView = donutView;
    this.tvAnswerKey = tvAnswerKey;
    this.tvTestCorrectAns = tvTestCorrectAns;
    this.tvTestIncorrectAns = tvTestIncorrectAns;
    this.tvTestPercent = tvTestPercent;
    this.tvTestSkipAns = tvTestSkipAns;
    this.tvTimeTaken = tvTimeTaken;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the value passed to bind is the layout root, not the
    // parent. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.donut_view;
      // The donut view class comes from the app.futured.donut library, so the layout element must
      // be that class or a subclass. Assigning the findViewById result to this type throws
      // ClassCastException for any other view type.
      DonutProgressView donutView = rootView.findViewById(id);
      if (donutView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_answer_key;
      TextView tvAnswerKey = rootView.findViewById(id);
      if (tvAnswerKey == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_test_correct_ans;
      TextView tvTestCorrectAns = rootView.findViewById(id);
      if (tvTestCorrectAns == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_test_incorrect_ans;
      TextView tvTestIncorrectAns = rootView.findViewById(id);
      if (tvTestIncorrectAns == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_test_percent;
      TextView tvTestPercent = rootView.findViewById(id);
      if (tvTestPercent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_test_skip_ans;
      TextView tvTestSkipAns = rootView.findViewById(id);
      if (tvTestSkipAns == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_time_taken;
      TextView tvTimeTaken = rootView.findViewById(id);
      if (tvTimeTaken == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; getRoot returns this
      // same object.
      return new ActivityTestResultBinding((LinearLayout) rootView, donutView, tvAnswerKey,
          tvTestCorrectAns, tvTestIncorrectAns, tvTestPercent, tvTestSkipAns, tvTimeTaken);
    }
    // If tv_time_taken were the only missing view, the six checks before it pass, id holds
    // tv_time_taken's value here, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
