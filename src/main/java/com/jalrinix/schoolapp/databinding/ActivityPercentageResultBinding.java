/*
 * Wraps the activity_percentage_result layout: a RelativeLayout root holding an included header, a
 * progress bar and a RecyclerView. inflate builds the tree without attaching during inflation and
 * calls bind. bind resolves the header first and binds it through DashboardHeaderBinding.bind,
 * then finds the two remaining views. The header field is a nested binding, while the other two
 * fields are views.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityPercentageResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding PercentAppBar;

  @NonNull
  public final ProgressBar progressBarResultAdmin;

  @NonNull
  public final RecyclerView recPercent;

  private ActivityPercentageResultBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding PercentAppBar,
      @NonNull ProgressBar progressBarResultAdmin, @NonNull RecyclerView recPercent) {
    this.rootView = rootView;
    this.PercentAppBar = PercentAppBar;
    this.progressBarResultAdmin = progressBarResultAdmin;
    this.recPercent = recPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPercentageResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPercentageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_percentage_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPercentageResultBinding bind(@NonNull View rootView) {
    // When the block is left early, id names the view that was not found.
    int id;
    missingId: {
      // IDs are checked in the order header, progress bar, list, so the exception names the first
      // one missing. With only rec_percent absent, the first two lookups succeed and the message
      // names rec_percent.
      id = R.id._percent_app_bar;
      View PercentAppBar = rootView.findViewById(id);
      if (PercentAppBar == null) {
        break missingId;
      }
      // The header is bound before the later lookups run. A failure inside this nested bind
      // therefore surfaces even when the other two views are also missing.
      DashboardHeaderBinding binding_PercentAppBar = DashboardHeaderBinding.bind(PercentAppBar);

      // The remaining IDs come from com.jalrinix.vvrs.R, while the header ID comes from the app's own
      // R.
      id = com.jalrinix.vvrs.R.id.progressBar_result_admin;
      ProgressBar progressBarResultAdmin = rootView.findViewById(id);
      if (progressBarResultAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_percent;
      RecyclerView recPercent = rootView.findViewById(id);
      if (recPercent == null) {
        break missingId;
      }

      return new ActivityPercentageResultBinding((RelativeLayout) rootView, binding_PercentAppBar,
          progressBarResultAdmin, recPercent);
    }
    // Turns the id left by the failed lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
