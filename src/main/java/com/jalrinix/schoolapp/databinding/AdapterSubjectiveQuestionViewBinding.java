/*
 * Wraps the adapter_subjective_question_view layout, whose root is a LinearLayout, without
 * exposing any child views. The holder only gives typed access to the root through getRoot. Both
 * inflate overloads inflate the layout unattached and attach it by hand when asked, which needs a
 * non-null parent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterSubjectiveQuestionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdapterSubjectiveQuestionViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSubjectiveQuestionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSubjectiveQuestionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_subjective_question_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSubjectiveQuestionViewBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is reported directly under
    // the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new AdapterSubjectiveQuestionViewBinding((LinearLayout) rootView);
  }
}
