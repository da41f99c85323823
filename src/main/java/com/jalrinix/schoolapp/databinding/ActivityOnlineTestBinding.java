/*
 * Binds the online test layout, a LinearLayout root with an included header, a LinearLayout, two
 * RecyclerViews and a TextView, to typed fields. Callers obtain it through an inflate overload,
 * which inflates the layout and passes the root to bind, or by calling bind on a root they already
 * have. bind checks the views in a fixed order, returns an instance only when all five are found,
 * and otherwise throws a NullPointerException naming the first missing ID.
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

public final class ActivityOnlineTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBarSubOnlineStudy;

  @NonNull
  public final LinearLayout layoutTest;

  @NonNull
  public final RecyclerView rvOnlineStudySubjectiveTest;

  @NonNull
  public final RecyclerView rvOnlineStudyTest;

  @NonNull
  public final TextView tvFilterExam;

  private ActivityOnlineTestBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBarSubOnlineStudy, @NonNull LinearLayout layoutTest,
      @NonNull RecyclerView rvOnlineStudySubjectiveTest,
      @NonNull RecyclerView rvOnlineStudyTest, @NonNull TextView tvFilterExam) {
    this.rootView = rootView;
    this.appBarSubOnlineStudy = appBarSubOnlineStudy;
    this.layoutTest = layoutTest;
    this.rvOnlineStudySubjectiveTest = rvOnlineStudySubjectiveTest;
    this.rvOnlineStudyTest = rvOnlineStudyTest;
    this.tvFilterExam = tvFilterExam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root; when attachToParent
    // is true the root is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_online_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineTestBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Only this header ID comes from com.jalrinix.schoolapp.R; the rest use com.jalrinix.vvrs.R,
      // and findViewById compares only integer values, so both must resolve to the IDs in the
      // inflated layout.
      id = R.id.app_bar_sub_online_study;
      View appBarSubOnlineStudy = rootView.findViewById(id);
      if (appBarSubOnlineStudy == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBarSubOnlineStudy = DashboardHeaderBinding.bind(appBarSubOnlineStudy);

      id = com.jalrinix.vvrs.R.id.layout_test;
      LinearLayout layoutTest = rootView.findViewById(id);
      if (layoutTest == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rv_online_study_subjective_test;
      RecyclerView rvOnlineStudySubjectiveTest = rootView.findViewById(id);
      if (rvOnlineStudySubjectiveTest == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rv_online_study_test;
      RecyclerView rvOnlineStudyTest = rootView.findViewById(id);
      if (rvOnlineStudyTest == null) {
        break missingId;
      }

      // Last check: a missing tv_filter_exam is reported only when every earlier view was found.
      id = com.jalrinix.vvrs.R.id.tv_filter_exam;
      TextView tvFilterExam = rootView.findViewById(id);
      if (tvFilterExam == null) {
        break missingId;
      }

      return new ActivityOnlineTestBinding((LinearLayout) rootView, binding_appBarSubOnlineStudy,
          layoutTest, rvOnlineStudySubjectiveTest, rvOnlineStudyTest, tvFilterExam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
