/*
 * Binds a FrameLayout root holding a single question-image ImageView, which bind finds after
 * either inflate overload loads the layout. The lookup uses the same iv_question_image_preview id
 * as the other question-image binding, and only the layout file loaded by inflate differs. bind
 * therefore accepts any root that has that id and a FrameLayout root type.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterOnlineStudyTestPracticeQuestionImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivQuestionImagePreview;

  private AdapterOnlineStudyTestPracticeQuestionImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivQuestionImagePreview) {
    this.rootView = rootView;
    this.ivQuestionImagePreview = ivQuestionImagePreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOnlineStudyTestPracticeQuestionImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOnlineStudyTestPracticeQuestionImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.adapter_online_study_test_practice_question_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOnlineStudyTestPracticeQuestionImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.iv_question_image_preview;
      ImageView ivQuestionImagePreview = rootView.findViewById(id);
      if (ivQuestionImagePreview == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new AdapterOnlineStudyTestPracticeQuestionImageBinding((FrameLayout) rootView,
          ivQuestionImagePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
