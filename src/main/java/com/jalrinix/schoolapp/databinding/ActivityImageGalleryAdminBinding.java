/*
 * Binds the activity_image_gallery_admin layout: a header sub-binding, a SwipeRefreshLayout, a
 * RecyclerView and a Spinner under a LinearLayout root. It shares the pull_refresh_gallery and
 * spn_event ids with the gallery binding in this document, but its list sits under
 * rec_gallery_admin. bind checks the ids in field order through one labeled block and returns the
 * holder only when every view is found; otherwise it throws naming the first missing id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityImageGalleryAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final SwipeRefreshLayout pullRefreshGallery;

  @NonNull
  public final RecyclerView recGalleryAdmin;

  @NonNull
  public final Spinner spnEvent;

  private ActivityImageGalleryAdminBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull SwipeRefreshLayout pullRefreshGallery,
      @NonNull RecyclerView recGalleryAdmin, @NonNull Spinner spnEvent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pullRefreshGallery = pullRefreshGallery;
    this.recGalleryAdmin = recGalleryAdmin;
    this.spnEvent = spnEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageGalleryAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageGalleryAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater take the root's LayoutParams from
    // that parent without adding it; the following lines add it only when asked.
    View root = inflater.inflate(R.layout.activity_image_gallery_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageGalleryAdminBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // The header has already been bound, so a miss here leaves the header sub-binding built but
      // discarded when the exception is thrown.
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

      // Checked last; the assignment casts to Spinner, so a view of another type under spn_event
      // throws ClassCastException.
      id = com.jalrinix.vvrs.R.id.spn_event;
      Spinner spnEvent = rootView.findViewById(id);
      if (spnEvent == null) {
        break missingId;
      }

      // The arguments follow the field order, and each one has been null-checked above.
      return new ActivityImageGalleryAdminBinding((LinearLayout) rootView, binding_appBar,
          pullRefreshGallery, recGalleryAdmin, spnEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
