/*
 * Binds a list item made of a FrameLayout root and one question-number TextView, going from
 * inflate to bind, which returns the holder or throws if the text view is absent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterOnlineStudyQuestionListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvQuestionNumber;

  private AdapterOnlineStudyQuestionListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvQuestionNumber) {
    this.rootView = rootView;
    this.tvQuestionNumber = tvQuestionNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOnlineStudyQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOnlineStudyQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_online_study_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOnlineStudyQuestionListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block leaves id holding the id that failed, which the code
    // after the block turns into a resource name for the error message.
    missingId: {
      id = com.jalrinix.vvrs.R.id.tv_question_number;
      TextView tvQuestionNumber = rootView.findViewById(id);
      if (tvQuestionNumber == null) {
        break missingId;
      }

      return new AdapterOnlineStudyQuestionListBinding((FrameLayout) rootView, tvQuestionNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
