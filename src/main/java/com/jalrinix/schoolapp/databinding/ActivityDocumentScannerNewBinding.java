/*
 * Binds the alternate document scanner layout, whose RelativeLayout root holds the drawing
 * surface, a flash button, the four corner images, the scan trigger and a progress spinner.
 * Callers use inflate or pass an already inflated root to bind. bind checks nine children one
 * after another and constructs the binding only when all are present, otherwise throwing with the
 * name of the first missing id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityDocumentScannerNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton ibFlash;

  @NonNull
  public final ImageView neAngle;

  @NonNull
  public final ImageView nwAngle;

  @NonNull
  public final RelativeLayout rlScannerFrame;

  /**
   * The scanDocButton and wait_spinner ids are shared with ActivityDocumentScannerBinding, but
   * here they are typed ImageView and ProgressBar rather than Button and RelativeLayout, so each
   * binding class works only with its own layout.
   */
  @NonNull
  public final ImageView scanDocButton;

  @NonNull
  public final ImageView seAngle;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ImageView swAngle;

  @NonNull
  public final ProgressBar waitSpinner;

  /**
   * Five ImageView parameters sit among the rest, so the argument order in bind must match this
   * list exactly; a swap between them compiles without error.
   */
  private ActivityDocumentScannerNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton ibFlash, @NonNull ImageView neAngle,
      @NonNull ImageView nwAngle, @NonNull RelativeLayout rlScannerFrame,
      @NonNull ImageView scanDocButton, @NonNull ImageView seAngle,
      @NonNull SurfaceView surfaceView, @NonNull ImageView swAngle,
      @NonNull ProgressBar waitSpinner) {
    this.rootView = rootView;
    this.ibFlash = ibFlash;
    this.neAngle = neAngle;
    this.nwAngle = nwAngle;
    this.rlScannerFrame = rlScannerFrame;
    this.scanDocButton = scanDocButton;
    this.seAngle = seAngle;
    this.surfaceView = surfaceView;
    this.swAngle = swAngle;
    this.waitSpinner = waitSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentScannerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller is responsible for
    // adding it to the window or a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentScannerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; adding it happens separately and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_document_scanner_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentScannerNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast on assignment: the view at ib_flash must be an AppCompatImageButton, or a
      // ClassCastException is thrown instead of the missing-view exception.
      id = R.id.ib_flash;
      AppCompatImageButton ibFlash = rootView.findViewById(id);
      if (ibFlash == null) {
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

      id = R.id.rl_scanner_frame;
      RelativeLayout rlScannerFrame = rootView.findViewById(id);
      if (rlScannerFrame == null) {
        break missingId;
      }

      id = R.id.scanDocButton;
      ImageView scanDocButton = rootView.findViewById(id);
      if (scanDocButton == null) {
        break missingId;
      }

      id = R.id.se_angle;
      ImageView seAngle = rootView.findViewById(id);
      if (seAngle == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.sw_angle;
      ImageView swAngle = rootView.findViewById(id);
      if (swAngle == null) {
        break missingId;
      }

      id = R.id.wait_spinner;
      ProgressBar waitSpinner = rootView.findViewById(id);
      if (waitSpinner == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must itself be a RelativeLayout for
      // this cast.
      return new ActivityDocumentScannerNewBinding((RelativeLayout) rootView, ibFlash, neAngle,
          nwAngle, rlScannerFrame, scanDocButton, seAngle, surfaceView, swAngle, waitSpinner);
    }
    // Example: a layout that lacks only wait_spinner passes eight lookups and then reports that id
    // by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
