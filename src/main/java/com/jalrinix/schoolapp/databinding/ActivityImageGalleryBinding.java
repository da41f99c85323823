/*
 * Binds the activity_image_gallery layout: a header sub-binding, a SwipeRefreshLayout, a
 * RecyclerView and a Spinner under a LinearLayout root. Unlike the admin binding, it expects its
 * list under rec_gallery, so a layout built for one binding fails in the other's bind with that id
 * named. Lookups run one by one through a labeled block that keeps the current id, so a miss
 * throws a NullPointerException naming exactly the view that was searched for.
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

public final class ActivityImageGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final SwipeRefreshLayout pullRefreshGallery;

  @NonNull
  public final RecyclerView recGallery;

  @NonNull
  public final Spinner spnEvent;

  private ActivityImageGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull SwipeRefreshLayout pullRefreshGallery,
      @NonNull RecyclerView recGallery, @NonNull Spinner spnEvent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pullRefreshGallery = pullRefreshGallery;
    this.recGallery = recGallery;
    this.spnEvent = spnEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's top view, the one bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // These ids come from com.jalrinix.vvrs.R and are shared in name with the admin gallery layout.
      id = com.jalrinix.vvrs.R.id.pull_refresh_gallery;
      SwipeRefreshLayout pullRefreshGallery = rootView.findViewById(id);
      if (pullRefreshGallery == null) {
        break missingId;
      }

      // The assignment casts to RecyclerView; reached only when pull_refresh_gallery was found, so
      // a miss here names rec_gallery.
      id = com.jalrinix.vvrs.R.id.rec_gallery;
      RecyclerView recGallery = rootView.findViewById(id);
      if (recGallery == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spn_event;
      Spinner spnEvent = rootView.findViewById(id);
      if (spnEvent == null) {
        break missingId;
      }

      // All four views are present here; the holder keeps references to them, not copies, so
      // changes made through its fields act on the inflated layout.
      return new ActivityImageGalleryBinding((LinearLayout) rootView, binding_appBar,
          pullRefreshGallery, recGallery, spnEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException carrying the resource name, for example one ending in
    // id/spn_event when only the Spinner is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
