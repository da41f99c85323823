/*
 * Binds the square_camera layout to typed fields. The layout is a RelativeLayout holding a
 * SurfaceView for the camera preview and a nested RelativeLayout overlay. inflate creates the root
 * detached, attaches it on request and calls bind. bind resolves camera_preview and then overlay,
 * and throws a NullPointerException naming the first one that is missing.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class SquareCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurfaceView cameraPreview;

  @NonNull
  public final RelativeLayout overlay;

  private SquareCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull SurfaceView cameraPreview, @NonNull RelativeLayout overlay) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a true attachToParent with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.square_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareCameraBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.camera_preview;
      SurfaceView cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.overlay;
      // This is searched after camera_preview, so if both are absent only camera_preview is named
      // in the exception.
      RelativeLayout overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new SquareCameraBinding((RelativeLayout) rootView, cameraPreview, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
