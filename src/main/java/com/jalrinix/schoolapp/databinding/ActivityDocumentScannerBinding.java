/*
 * Gives typed access to every required child of the document scanner layout, from the drawing
 * surface and HUD canvas to the corner images, buttons, status text and wait spinner. inflate
 * creates the view tree and forwards its root to bind, which resolves fifteen children in a fixed
 * order. The constructor runs only after every lookup succeeds, so a returned binding never holds
 * a null field. The first missing child stops binding with an exception naming that resource id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.omr.scanner.views.HUDCanvasView;

public final class ActivityDocumentScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fullscreenContentControls;

  /**
   * Declared as the custom HUDCanvasView, so the view at R.id.hud must be that class or a
   * subclass; the generic findViewById result is cast on assignment and any other type throws
   * ClassCastException.
   */
  @NonNull
  public final HUDCanvasView hud;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView neAngle;

  @NonNull
  public final ImageView nwAngle;

  @NonNull
  public final Button ocrClick;

  @NonNull
  public final RelativeLayout rlScannerFrame;

  @NonNull
  public final Button savedOcrTexts;

  @NonNull
  public final Button scanDocButton;

  @NonNull
  public final ImageView scannedAnimation;

  @NonNull
  public final ImageView seAngle;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ImageView swAngle;

  @NonNull
  public final RelativeLayout waitSpinner;

  /**
   * Parameter order must match the single call in bind. Five ImageView and three Button parameters
   * share types, so swapping two of them would still compile and silently bind the wrong views.
   */
  private ActivityDocumentScannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fullscreenContentControls, @NonNull HUDCanvasView hud,
      @NonNull LinearLayout linearLayout2, @NonNull ImageView neAngle, @NonNull ImageView nwAngle,
      @NonNull Button ocrClick, @NonNull RelativeLayout rlScannerFrame,
      @NonNull Button savedOcrTexts, @NonNull Button scanDocButton,
      @NonNull ImageView scannedAnimation, @NonNull ImageView seAngle,
      @NonNull TextView statusMessage, @NonNull SurfaceView surfaceView, @NonNull ImageView swAngle,
      @NonNull RelativeLayout waitSpinner) {
    this.rootView = rootView;
    this.fullscreenContentControls = fullscreenContentControls;
    this.hud = hud;
    this.linearLayout2 = linearLayout2;
    this.neAngle = neAngle;
    this.nwAngle = nwAngle;
    this.ocrClick = ocrClick;
    this.rlScannerFrame = rlScannerFrame;
    this.savedOcrTexts = savedOcrTexts;
    this.scanDocButton = scanDocButton;
    this.scannedAnimation = scannedAnimation;
    this.seAngle = seAngle;
    this.statusMessage = statusMessage;
    this.surfaceView = surfaceView;
    this.swAngle = swAngle;
    this.waitSpinner = waitSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root carries no container layout params and is not
    // attached; the caller adds it, for example through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the root is added at most once, by the explicit addView
    // below; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_document_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order; the first null breaks out, so later
      // views are not searched for and only one missing id is ever reported.
      id = R.id.fullscreen_content_controls;
      FrameLayout fullscreenContentControls = rootView.findViewById(id);
      if (fullscreenContentControls == null) {
        break missingId;
      }

      id = R.id.hud;
      HUDCanvasView hud = rootView.findViewById(id);
      if (hud == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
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

      id = R.id.ocr_click;
      Button ocrClick = rootView.findViewById(id);
      if (ocrClick == null) {
        break missingId;
      }

      id = R.id.rl_scanner_frame;
      RelativeLayout rlScannerFrame = rootView.findViewById(id);
      if (rlScannerFrame == null) {
        break missingId;
      }

      id = R.id.saved_ocr_texts;
      Button savedOcrTexts = rootView.findViewById(id);
      if (savedOcrTexts == null) {
        break missingId;
      }

      id = R.id.scanDocButton;
      Button scanDocButton = rootView.findViewById(id);
      if (scanDocButton == null) {
        break missingId;
      }

      id = R.id.scannedAnimation;
      ImageView scannedAnimation = rootView.findViewById(id);
      if (scannedAnimation == null) {
        break missingId;
      }

      id = R.id.se_angle;
      ImageView seAngle = rootView.findViewById(id);
      if (seAngle == null) {
        break missingId;
      }

      id = R.id.status_message;
      TextView statusMessage = rootView.findViewById(id);
      if (statusMessage == null) {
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
      RelativeLayout waitSpinner = rootView.findViewById(id);
      if (waitSpinner == null) {
        break missingId;
      }

      // Requires a FrameLayout root. Reaching this line means all fifteen lookups returned
      // non-null views.
      return new ActivityDocumentScannerBinding((FrameLayout) rootView, fullscreenContentControls,
          hud, linearLayout2, neAngle, nwAngle, ocrClick, rlScannerFrame, savedOcrTexts,
          scanDocButton, scannedAnimation, seAngle, statusMessage, surfaceView, swAngle,
          waitSpinner);
    }
    // getResourceName yields the package:type/name form of id for the message; if these resources
    // do not know the id, that call throws Resources.NotFoundException before the
    // NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
