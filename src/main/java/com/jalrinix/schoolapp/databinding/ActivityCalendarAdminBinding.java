/*
 * Wraps the activity_calendar_admin layout in a typed binding: a header, a swipe-to-refresh
 * container and a list inside it. inflate builds the tree under a LinearLayout root and passes it
 * to bind. bind resolves app_bar through this app's R class and the other two views through
 * com.jalrinix.vvrs.R, in order. The first id with no view stops bind with a NullPointerException
 * that names the resource.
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

public final class ActivityCalendarAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the shared header layout.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  /**
   * Required at bind time, so code using the binding can set listeners on it without a null check.
   */
  @NonNull
  public final SwipeRefreshLayout pullRefreshGallery;

  @NonNull
  public final RecyclerView recGalleryAdmin;

  private ActivityCalendarAdminBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull SwipeRefreshLayout pullRefreshGallery,
      @NonNull RecyclerView recGalleryAdmin) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pullRefreshGallery = pullRefreshGallery;
    this.recGalleryAdmin = recGalleryAdmin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; if requested, attachment happens below so the return value stays the
    // layout root.
    View root = inflater.inflate(R.layout.activity_calendar_admin, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarAdminBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Exits with id set to the first id whose lookup returned null.
    missingId: {
      View appBar;
      id = R.id.app_bar;
      appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header's own bind runs here, before the other two views are checked.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // These ids are taken from com.jalrinix.vvrs.R and must match the ids in this layout.
      id = com.jalrinix.vvrs.R.id.pull_refresh_gallery;
      SwipeRefreshLayout pullRefreshGallery = rootView.findViewById(id);
      if (pullRefreshGallery == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_gallery_admin;
      RecyclerView recGalleryAdmin = rootView.findViewById(id);
      if (recGalleryAdmin == null) {
        break missingId;
      }

      // Reached only when the header, the refresh container and the list were all found.
      return new ActivityCalendarAdminBinding((LinearLayout) rootView, binding_appBar,
          pullRefreshGallery, recGalleryAdmin);
    }
    // Builds the message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
