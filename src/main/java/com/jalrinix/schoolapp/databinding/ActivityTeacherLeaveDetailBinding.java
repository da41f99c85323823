/*
 * Binds the teacher leave detail layout to a header binding and a RecyclerView. inflate expands
 * the layout and passes the root to bind. bind looks up the header first, then the list, and
 * throws naming whichever ID is missing first.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityTeacherLeaveDetailBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final RecyclerView recTeacherInfoList;

  /**
   * Private, so the header and list references are guaranteed non-null once an instance exists.
   */
  private ActivityTeacherLeaveDetailBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull RecyclerView recTeacherInfoList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recTeacherInfoList = recTeacherInfoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherLeaveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherLeaveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. A parent is used only for layout params, and the code
    // below attaches when asked.
    View root = inflater.inflate(R.layout.activity_teacher_leave_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherLeaveDetailBinding bind(@NonNull View rootView) {
    // Kept outside the block so the throw after a break knows which ID was last searched for.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header subtree is bound separately and stored as a DashboardHeaderBinding.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // This ID is taken from com.jalrinix.vvrs.R and must match the layout's ID.
      id = com.jalrinix.vvrs.R.id.rec_teacher_info_list;
      RecyclerView recTeacherInfoList = rootView.findViewById(id);
      if (recTeacherInfoList == null) {
        break missingId;
      }

      return new ActivityTeacherLeaveDetailBinding((LinearLayout) rootView, binding_appBar,
          recTeacherInfoList);
    }
    // For example, if app_bar is absent, the block breaks before the list lookup, so id is
    // R.id.app_bar and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
