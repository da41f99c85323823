/*
 * Binds activity_live_class_teacher in the same way. inflate creates the tree, and bind looks up
 * one RecyclerView and two TextViews by id, in order. A successful pass yields a holder that never
 * changes, whose getRoot returns the LinearLayout root. A missing view stops the lookups at once,
 * so later ids are never searched.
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

public final class ActivityLiveClassTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recLiveClsTeacherUpcoming;

  @NonNull
  public final TextView tvLiveClassAddClass;

  @NonNull
  public final TextView tvLiveUpcomingInfo;

  private ActivityLiveClassTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recLiveClsTeacherUpcoming, @NonNull TextView tvLiveClassAddClass,
      @NonNull TextView tvLiveUpcomingInfo) {
    this.rootView = rootView;
    this.recLiveClsTeacherUpcoming = recLiveClsTeacherUpcoming;
    this.tvLiveClassAddClass = tvLiveClassAddClass;
    this.tvLiveUpcomingInfo = tvLiveUpcomingInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveClassTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no parent-derived layout
    // params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveClassTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_class_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveClassTeacherBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order; if tvLiveClassAddClass and tvLiveUpcomingInfo are both absent,
    // only the first is named, because the break happens at the first null.
    missingId: {
      id = com.jalrinix.vvrs.R.id.rec_live_cls_teacher_upcoming;
      RecyclerView recLiveClsTeacherUpcoming = rootView.findViewById(id);
      if (recLiveClsTeacherUpcoming == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_live_class_add_class;
      TextView tvLiveClassAddClass = rootView.findViewById(id);
      if (tvLiveClassAddClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_live_upcoming_info;
      TextView tvLiveUpcomingInfo = rootView.findViewById(id);
      if (tvLiveUpcomingInfo == null) {
        break missingId;
      }

      return new ActivityLiveClassTeacherBinding((LinearLayout) rootView,
          recLiveClsTeacherUpcoming, tvLiveClassAddClass, tvLiveUpcomingInfo);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // failure is thrown as NullPointerException instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
