/*
 * Binds the activity_achievement layout, whose LinearLayout root needs only one child found: the
 * included dashboard header, wrapped in its own DashboardHeaderBinding.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAchievementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposes the header's binding, so its children are reached through appBar rather than with
   * findViewById.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  private ActivityAchievementBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root correct layout params, and leaving the inflater's
    // attach flag false keeps the returned View as the layout root for bind().
    View root = inflater.inflate(R.layout.activity_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAchievementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_bar;
      // If app_bar is missing, id already holds R.id.app_bar, so the exception after the block
      // names it; the header is wrapped only once it is found.
      View appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      return new ActivityAchievementBinding((LinearLayout) rootView, binding_appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
