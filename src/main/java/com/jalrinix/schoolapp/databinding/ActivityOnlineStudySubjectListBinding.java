/*
 * Binds the subject list layout, a LinearLayout root holding an included header and two
 * RecyclerViews, to typed fields. The inflate overloads inflate the layout and defer to bind,
 * which looks up each view by ID and fails with a NullPointerException naming the first one not
 * found.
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

public final class ActivityOnlineStudySubjectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than the header view itself, so the header's own children are
   * reached through this field's members.
   */
  @NonNull
  public final DashboardHeaderBinding appBarSubOnlineStudy;

  @NonNull
  public final RecyclerView recChapter;

  @NonNull
  public final RecyclerView recSubSubject;

  private ActivityOnlineStudySubjectListBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBarSubOnlineStudy, @NonNull RecyclerView recChapter,
      @NonNull RecyclerView recSubSubject) {
    this.rootView = rootView;
    this.appBarSubOnlineStudy = appBarSubOnlineStudy;
    this.recChapter = recChapter;
    this.recSubSubject = recSubSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineStudySubjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineStudySubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; a given parent
    // only supplies layout parameters until addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_online_study_subject_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineStudySubjectListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_sub_online_study;
      View appBarSubOnlineStudy = rootView.findViewById(id);
      if (appBarSubOnlineStudy == null) {
        break missingId;
      }
      // The included header is found as a plain View, checked only for presence here, and handed
      // to DashboardHeaderBinding.bind; that call's result, not the raw view, is what the field
      // stores.
      DashboardHeaderBinding binding_appBarSubOnlineStudy = DashboardHeaderBinding.bind(appBarSubOnlineStudy);

      id = com.jalrinix.vvrs.R.id.rec_chapter;
      RecyclerView recChapter = rootView.findViewById(id);
      if (recChapter == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_sub_subject;
      RecyclerView recSubSubject = rootView.findViewById(id);
      if (recSubSubject == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another top-level type fails here with
      // ClassCastException.
      return new ActivityOnlineStudySubjectListBinding((LinearLayout) rootView,
          binding_appBarSubOnlineStudy, recChapter, recSubSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
