/*
 * Binds the activity_homework_report layout, which has no header: a FrameLayout and two text views
 * under a LinearLayout root. inflate always inflates without attaching, optionally adds the root
 * to the parent, and hands it to bind. bind searches in field order, keeping the current id so
 * that a miss can be reported by name, and returns the holder only when all three views exist.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityHomeworkReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameFragment;

  @NonNull
  public final TextView tvHwClassWise;

  @NonNull
  public final TextView tvHwTeacherWise;

  private ActivityHomeworkReportBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameFragment, @NonNull TextView tvHwClassWise,
      @NonNull TextView tvHwTeacherWise) {
    this.rootView = rootView;
    this.frameFragment = frameFragment;
    this.tvHwClassWise = tvHwClassWise;
    this.tvHwTeacherWise = tvHwTeacherWise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_homework_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // frame_fragment comes from the imported R, while the two text views come from
      // com.jalrinix.vvrs.R.
      id = R.id.frame_fragment;
      // First lookup; if the frame is missing, neither text view is searched and the message names
      // frame_fragment.
      FrameLayout frameFragment = rootView.findViewById(id);
      if (frameFragment == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_hw_class_wise;
      TextView tvHwClassWise = rootView.findViewById(id);
      if (tvHwClassWise == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the frame and the class-wise text view were both
      // found.
      id = com.jalrinix.vvrs.R.id.tv_hw_teacher_wise;
      TextView tvHwTeacherWise = rootView.findViewById(id);
      if (tvHwTeacherWise == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping the two TextView arguments
      // would still compile but bind each field to the other view.
      return new ActivityHomeworkReportBinding((LinearLayout) rootView, frameFragment,
          tvHwClassWise, tvHwTeacherWise);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
