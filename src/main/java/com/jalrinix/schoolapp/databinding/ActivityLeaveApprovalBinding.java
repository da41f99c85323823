/*
 * Binds the activity_leave_approval layout, whose RelativeLayout root holds a header, a
 * ProgressBar, a RecyclerView and a TextView. The inflate overloads load the layout and pass it to
 * bind. bind finds the header under app_bar_leave_admin and wraps it in a DashboardHeaderBinding,
 * then finds the other three views in order. It throws for the first one missing, so any instance
 * it returns has all four fields set.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityLeaveApprovalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This header is found under app_bar_leave_admin rather than app_bar, but it is exposed through
   * the same DashboardHeaderBinding type as the other screens.
   */
  @NonNull
  public final DashboardHeaderBinding appBarLeaveAdmin;

  @NonNull
  public final ProgressBar progressBarAdmin;

  @NonNull
  public final RecyclerView recLeaveApr;

  @NonNull
  public final TextView tvSaveLeaveData;

  /**
   * Private, so the non-null guarantees rest on bind having found every view before calling it.
   */
  private ActivityLeaveApprovalBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBarLeaveAdmin, @NonNull ProgressBar progressBarAdmin,
      @NonNull RecyclerView recLeaveApr, @NonNull TextView tvSaveLeaveData) {
    this.rootView = rootView;
    this.appBarLeaveAdmin = appBarLeaveAdmin;
    this.progressBarAdmin = progressBarAdmin;
    this.recLeaveApr = recLeaveApr;
    this.tvSaveLeaveData = tvSaveLeaveData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaveApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.activity_leave_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaveApprovalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header id comes from the app's R class, while the other three ids come from
      // com.jalrinix.vvrs.R.
      id = R.id.app_bar_leave_admin;
      View appBarLeaveAdmin = rootView.findViewById(id);
      if (appBarLeaveAdmin == null) {
        break missingId;
      }
      // The header's inner views are bound from the found header view before the remaining lookups
      // run.
      DashboardHeaderBinding binding_appBarLeaveAdmin = DashboardHeaderBinding.bind(appBarLeaveAdmin);

      id = com.jalrinix.vvrs.R.id.progressBar_admin;
      ProgressBar progressBarAdmin = rootView.findViewById(id);
      if (progressBarAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_leave_apr;
      RecyclerView recLeaveApr = rootView.findViewById(id);
      if (recLeaveApr == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_save_leave_data;
      TextView tvSaveLeaveData = rootView.findViewById(id);
      if (tvSaveLeaveData == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, because getRoot returns that type.
      return new ActivityLeaveApprovalBinding((RelativeLayout) rootView,
          binding_appBarLeaveAdmin, progressBarAdmin, recLeaveApr, tvSaveLeaveData);
    }
    // For example, if the header and progressBar_admin are found but rec_leave_apr is missing, id
    // holds rec_leave_apr, and the message names it; tv_save_leave_data is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
