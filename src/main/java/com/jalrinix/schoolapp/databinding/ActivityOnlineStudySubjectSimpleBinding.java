/*
 * Binds the simple subject layout, a LinearLayout root with an included header and one
 * RecyclerView, to typed fields; inflate defers to bind, which returns an instance only when both
 * views are found and otherwise throws a NullPointerException naming the missing ID.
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

public final class ActivityOnlineStudySubjectSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final RecyclerView recOnlineStudySimpleSubject;

  private ActivityOnlineStudySubjectSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar,
      @NonNull RecyclerView recOnlineStudySimpleSubject) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recOnlineStudySimpleSubject = recOnlineStudySimpleSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineStudySubjectSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineStudySubjectSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_online_study_subject_simple, parent, false);
    // Only addView attaches the root, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineStudySubjectSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header is wrapped through DashboardHeaderBinding.bind right after its presence check,
      // so the recycler lookup below runs only once that call returns.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.rec_online_study_simple_subject;
      RecyclerView recOnlineStudySimpleSubject = rootView.findViewById(id);
      if (recOnlineStudySimpleSubject == null) {
        break missingId;
      }

      return new ActivityOnlineStudySubjectSimpleBinding((LinearLayout) rootView, binding_appBar,
          recOnlineStudySimpleSubject);
    }
    // id still holds the ID of the failed lookup, either app_bar or
    // rec_online_study_simple_subject, which getResourceName turns into the readable name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
