/*
 * Binds the activity_live_att_camera layout. Its RelativeLayout root holds a CameraX PreviewView,
 * a plain overlay View, a RelativeLayout frame, a loader LinearLayout with a ProgressBar, and four
 * ImageViews named neAngle, nwAngle, seAngle and swAngle. The inflate overloads load the layout
 * and pass it to bind. bind looks up the nine children in a fixed order and either returns an
 * instance with every field set or throws, naming the first id it could not find.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityLiveAttCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The loader container and progressBar are separate fields; this class sets no visibility on
   * either, so showing or hiding them is up to the caller.
   */
  @NonNull
  public final LinearLayout loader;

  @NonNull
  public final ImageView neAngle;

  @NonNull
  public final ImageView nwAngle;

  /**
   * Typed as plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View overlayView;

  /**
   * The binding only holds the PreviewView; a camera Preview use case still has to be connected to
   * its surface provider by the code that owns this binding.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The frame and the four ImageViews are looked up independently from the root, so this class
   * does not depend on how they are nested.
   */
  @NonNull
  public final RelativeLayout rlScannerFrame;

  @NonNull
  public final ImageView seAngle;

  @NonNull
  public final ImageView swAngle;

  /**
   * Private, and called only from bind once all nine views are found; the parameter order matches
   * the lookup order.
   */
  private ActivityLiveAttCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout loader, @NonNull ImageView neAngle, @NonNull ImageView nwAngle,
      @NonNull View overlayView, @NonNull PreviewView previewView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlScannerFrame,
      @NonNull ImageView seAngle, @NonNull ImageView swAngle) {
    this.rootView = rootView;
    this.loader = loader;
    this.neAngle = neAngle;
    this.nwAngle = nwAngle;
    this.overlayView = overlayView;
    this.previewView = previewView;
    this.progressBar = progressBar;
    this.rlScannerFrame = rlScannerFrame;
    this.seAngle = seAngle;
    this.swAngle = swAngle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveAttCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveAttCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_live_att_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveAttCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Most ids here come from the app's R class, but progressBar comes from com.jalrinix.vvrs.R.
      // Both R classes must define matching ids.
      id = R.id.loader;
      LinearLayout loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.ne_angle;
      ImageView neAngle = rootView.findViewById(id);
      if (neAngle == null) {
        break missingId;
      }

      id = R.id.nw_angle;
      ImageView nwAngle = rootView.findViewById(id);
      if (nwAngle == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.previewView;
      // The generic findViewById result is assigned straight to PreviewView, so a view with this
      // id but another type throws ClassCastException at this line.
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_scanner_frame;
      RelativeLayout rlScannerFrame = rootView.findViewById(id);
      if (rlScannerFrame == null) {
        break missingId;
      }

      id = R.id.se_angle;
      ImageView seAngle = rootView.findViewById(id);
      if (seAngle == null) {
        break missingId;
      }

      id = R.id.sw_angle;
      ImageView swAngle = rootView.findViewById(id);
      if (swAngle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, matching the type getRoot returns.
      return new ActivityLiveAttCameraBinding((RelativeLayout) rootView, loader, neAngle, nwAngle,
          overlayView, previewView, progressBar, rlScannerFrame, seAngle, swAngle);
    }
    // For example, if every lookup through progressBar succeeds but rl_scanner_frame is missing,
    // the message names rl_scanner_frame and the two later ImageViews are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
