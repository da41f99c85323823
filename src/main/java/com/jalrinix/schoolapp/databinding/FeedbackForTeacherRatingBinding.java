/*
 * Wraps the feedback_for_teacher_rating layout, whose root is a LinearLayout holding five
 * RadioButtons and two RadioGroups, and exposes each as a public final field. inflate builds the
 * tree, optionally adding it to a parent, and passes its root to bind. bind looks up all seven
 * views by id in declaration order, then either builds the binding or throws, naming the first id
 * it could not find. Once built, the fields never change, so callers can keep the binding for as
 * long as the views live.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class FeedbackForTeacherRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbOption1;

  @NonNull
  public final RadioButton rbOption2;

  @NonNull
  public final RadioButton rbOption3;

  @NonNull
  public final RadioButton rbOption4;

  @NonNull
  public final RadioButton rbOption5;

  @NonNull
  public final RadioGroup rgFeedbackFirstGroup;

  @NonNull
  public final RadioGroup rgFeedbackSecondGroup;

  /**
   * Takes views already found by bind; it does no lookups or checks of its own.
   */
  private FeedbackForTeacherRatingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbOption1, @NonNull RadioButton rbOption2, @NonNull RadioButton rbOption3,
      @NonNull RadioButton rbOption4, @NonNull RadioButton rbOption5,
      @NonNull RadioGroup rgFeedbackFirstGroup, @NonNull RadioGroup rgFeedbackSecondGroup) {
    this.rootView = rootView;
    this.rbOption1 = rbOption1;
    this.rbOption2 = rbOption2;
    this.rbOption3 = rbOption3;
    this.rbOption4 = rbOption4;
    this.rbOption5 = rbOption5;
    this.rgFeedbackFirstGroup = rgFeedbackFirstGroup;
    this.rgFeedbackSecondGroup = rgFeedbackSecondGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackForTeacherRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for inflating without a parent: the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackForTeacherRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params for the root from it, and the attach, if any, happens just below.
    View root = inflater.inflate(R.layout.feedback_for_teacher_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackForTeacherRatingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step stores the id before the lookup, so a break leaves id on the view that failed. For
    // example, if rb_option_1 and rb_option_2 are found but rb_option_3 is not, the message names
    // rb_option_3 and the two groups are never searched.
    missingId: {
      id = com.jalrinix.vvrs.R.id.rb_option_1;
      RadioButton rbOption1 = (RadioButton) rootView.findViewById(id);
      if (rbOption1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_option_2;
      RadioButton rbOption2 = (RadioButton) rootView.findViewById(id);
      if (rbOption2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_option_3;
      RadioButton rbOption3 = (RadioButton) rootView.findViewById(id);
      if (rbOption3 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_option_4;
      RadioButton rbOption4 = (RadioButton) rootView.findViewById(id);
      if (rbOption4 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_option_5;
      RadioButton rbOption5 = (RadioButton) rootView.findViewById(id);
      if (rbOption5 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_feedback_first_group;
      RadioGroup rgFeedbackFirstGroup = (RadioGroup) rootView.findViewById(id);
      if (rgFeedbackFirstGroup == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_feedback_second_group;
      RadioGroup rgFeedbackSecondGroup = (RadioGroup) rootView.findViewById(id);
      if (rgFeedbackSecondGroup == null) {
        break missingId;
      }

      return new FeedbackForTeacherRatingBinding((LinearLayout) rootView, rbOption1, rbOption2,
          rbOption3, rbOption4, rbOption5, rgFeedbackFirstGroup, rgFeedbackSecondGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
