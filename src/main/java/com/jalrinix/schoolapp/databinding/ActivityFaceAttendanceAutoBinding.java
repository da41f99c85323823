/*
 * Inflates activity_face_attendance_auto and keeps its RelativeLayout root, one TextView, and
 * rela. Only messageTextView is looked up by ID. rela is the root itself, so rela and getRoot()
 * are the same object, and the only missing-view error bind can raise names messageTextView.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityFaceAttendanceAutoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageTextView;

  /**
   * This is the same object as rootView, so any change made through rela changes the root layout.
   */
  @NonNull
  public final RelativeLayout rela;

  private ActivityFaceAttendanceAutoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageTextView, @NonNull RelativeLayout rela) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.rela = rela;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceAttendanceAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceAttendanceAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached. If attachToParent is true, parent must be non-null, or the
    // addView below throws.
    View root = inflater.inflate(R.layout.activity_face_attendance_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceAttendanceAutoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.messageTextView;
      TextView messageTextView = (TextView) rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast and reused as rela. This step cannot cause the
      // missing-view error; it throws ClassCastException only if the root is not a RelativeLayout.
      RelativeLayout rela = (RelativeLayout) rootView;

      return new ActivityFaceAttendanceAutoBinding((RelativeLayout) rootView, messageTextView, rela);
    }
    // This line is reached only if messageTextView is missing, so the message always ends in
    // id/messageTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
