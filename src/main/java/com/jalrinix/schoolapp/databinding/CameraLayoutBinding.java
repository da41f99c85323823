/*
 * Binds the camera_layout layout, a FrameLayout root holding a RelativeLayout and a SurfaceView,
 * to two typed fields. inflate always inflates detached, optionally adds the root to the parent,
 * and hands it to bind, which throws if either view is not found.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class CameraLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout rlCamView;

  @NonNull
  public final SurfaceView surfaceview;

  private CameraLayoutBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout rlCamView,
      @NonNull SurfaceView surfaceview) {
    this.rootView = rootView;
    this.rlCamView = rlCamView;
    this.surfaceview = surfaceview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only supplies layout
    // parameters here, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.camera_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // After a break, id still holds the ID of the view that was not found, which the code below
    // names in the exception.
    missingId: {
      id = R.id.rl_cam_view;
      RelativeLayout rlCamView = rootView.findViewById(id);
      if (rlCamView == null) {
        break missingId;
      }

      id = R.id.surfaceview;
      SurfaceView surfaceview = rootView.findViewById(id);
      if (surfaceview == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new CameraLayoutBinding((FrameLayout) rootView, rlCamView, surfaceview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
