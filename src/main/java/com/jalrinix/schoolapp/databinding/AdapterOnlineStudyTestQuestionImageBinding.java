/*
 * Binds a FrameLayout root with one question-image ImageView. It follows the same
 * inflate-then-bind path as the test-practice variant but loads
 * adapter_online_study_test_question_image. bind returns the holder when iv_question_image_preview
 * is present and otherwise throws with that id's resource name.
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

public final class AdapterOnlineStudyTestQuestionImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivQuestionImagePreview;

  /**
   * Private; instances exist only after bind has found the image view.
   */
  private AdapterOnlineStudyTestQuestionImageBinding(@NonNull FrameLayout rootView,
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
  public static AdapterOnlineStudyTestQuestionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOnlineStudyTestQuestionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; the flag below does, and a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_online_study_test_question_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOnlineStudyTestQuestionImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bind accepts any view tree with this id and a FrameLayout root, even one not inflated from
      // this class's layout.
      id = com.jalrinix.vvrs.R.id.iv_question_image_preview;
      ImageView ivQuestionImagePreview = rootView.findViewById(id);
      if (ivQuestionImagePreview == null) {
        break missingId;
      }

      return new AdapterOnlineStudyTestQuestionImageBinding((FrameLayout) rootView,
          ivQuestionImagePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
