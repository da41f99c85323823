/*
 * Binds the activity_time_table layout: a RelativeLayout root, an included header wrapped in
 * DashboardHeaderBinding, a ProgressBar and a RecyclerView. inflate defers to bind, which resolves
 * the three ids in order and throws on the first one missing, so any constructed instance holds
 * every view.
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

public final class ActivityTimeTableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, not a View; it wraps the included layout found under app_bar.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recImg;

  private ActivityTimeTableBinding(@NonNull RelativeLayout rootView, @NonNull DashboardHeaderBinding appBar,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recImg) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.recImg = recImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_time_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Unlike the other ids, app_bar comes from com.jalrinix.schoolapp.R; it must match the id on the
      // include tag in the layout.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Built as soon as the include is found, before the later ids are checked. Any exception
      // from DashboardHeaderBinding.bind propagates out of this method unchanged, because nothing
      // here catches it.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_img;
      RecyclerView recImg = rootView.findViewById(id);
      if (recImg == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a RelativeLayout for the
      // cast to pass.
      return new ActivityTimeTableBinding((RelativeLayout) rootView, binding_appBar, progressBar,
          recImg);
    }
    // id here is whichever of app_bar, progressBar or rec_img failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
