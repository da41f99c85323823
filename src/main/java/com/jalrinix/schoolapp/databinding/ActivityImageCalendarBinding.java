/*
 * Binds the activity_image_calendar layout: a header sub-binding plus a SwipeRefreshLayout and a
 * RecyclerView under a LinearLayout root. inflate inflates without attaching, optionally adds the
 * root to the parent itself, and passes it to bind. bind finds the header first, then the two list
 * views, and either returns the holder or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityImageCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final SwipeRefreshLayout pullRefreshGallery;

  @NonNull
  public final RecyclerView recGallery;

  private ActivityImageCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull SwipeRefreshLayout pullRefreshGallery,
      @NonNull RecyclerView recGallery) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pullRefreshGallery = pullRefreshGallery;
    this.recGallery = recGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the caller must attach the root,
    // for example through setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // pull_refresh_gallery and rec_gallery resolve through com.jalrinix.vvrs.R, not the imported R.
      id = com.jalrinix.vvrs.R.id.pull_refresh_gallery;
      // If this view is missing, rec_gallery is not searched, so the message names
      // pull_refresh_gallery even when both are absent.
      SwipeRefreshLayout pullRefreshGallery = rootView.findViewById(id);
      if (pullRefreshGallery == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_gallery;
      RecyclerView recGallery = rootView.findViewById(id);
      if (recGallery == null) {
        break missingId;
      }

      // The holder is built only here, after all three views are found, so every field is non-null
      // once bind returns.
      return new ActivityImageCalendarBinding((LinearLayout) rootView, binding_appBar,
          pullRefreshGallery, recGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
