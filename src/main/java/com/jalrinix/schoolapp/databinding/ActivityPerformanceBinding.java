/*
 * Wraps the activity_performance layout: a LinearLayout root with an included header, a progress
 * bar and a RecyclerView. Both inflate overloads end in bind. bind finds app_bar and binds it
 * through DashboardHeaderBinding.bind, then finds progressBar and rec_performance, and builds the
 * binding only when all three are present.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityPerformanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recPerformance;

  private ActivityPerformanceBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recPerformance) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.recPerformance = recPerformance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means inflation never attaches. The attachToParent flag alone decides the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerformanceBinding bind(@NonNull View rootView) {
    // When the block is left early, id names the view that was not found.
    int id;
    missingId: {
      id = R.id.app_bar;
      // The header is fetched as a plain View because DashboardHeaderBinding.bind takes that view
      // and does its own lookups inside it.
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // The progressBar and list IDs come from com.jalrinix.vvrs.R, while app_bar comes from the app's
      // own R.
      id = com.jalrinix.vvrs.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_performance;
      RecyclerView recPerformance = rootView.findViewById(id);
      if (recPerformance == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds. A wrong root type
      // therefore fails here with ClassCastException instead of through the missing-ID path.
      return new ActivityPerformanceBinding((LinearLayout) rootView, binding_appBar,
          progressBar, recPerformance);
    }
    // Worked case: if progressBar is absent, rec_performance is never searched, id still holds the
    // progressBar ID, and the message names progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
