/*
 * Binds the full_screen_image_adapter layout: a FrameLayout root holding a PhotoView. bind finds
 * the PhotoView by ID and exposes the root twice, through getRoot() and through photoHost. A
 * missing PhotoView ends in an exception that names its ID.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.jalrinix.schoolapp.R;

public final class FullScreenImageAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView imgFullView;

  @NonNull
  public final FrameLayout photoHost;

  /**
   * Only bind calls this, and it passes the same FrameLayout as rootView and photoHost.
   */
  private FullScreenImageAdapterBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView imgFullView, @NonNull FrameLayout photoHost) {
    this.rootView = rootView;
    this.imgFullView = imgFullView;
    this.photoHost = photoHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenImageAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenImageAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root, which bind needs as both host and root.
    View root = inflater.inflate(R.layout.full_screen_image_adapter, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenImageAdapterBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup is img_full_view, so a break here always means that view is missing.
    missingId: {
      id = com.jalrinix.vvrs.R.id.img_full_view;
      PhotoView imgFullView = rootView.findViewById(id);
      if (imgFullView == null) {
        break missingId;
      }

      // photoHost needs no lookup because it is the root itself; a non-FrameLayout root throws
      // ClassCastException here.
      FrameLayout photoHost = (FrameLayout) rootView;

      return new FullScreenImageAdapterBinding((FrameLayout) rootView, imgFullView, photoHost);
    }
    // Gives the readable resource name of the missing PhotoView ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
