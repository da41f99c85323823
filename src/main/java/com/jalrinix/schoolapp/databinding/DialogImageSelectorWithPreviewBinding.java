/*
 * Binds the preview variant of the image selector: camera and gallery options, a header, a
 * document text, a divider and a preview image under a relative-layout root. inflate creates the
 * tree and passes it to bind. bind resolves the six children in a fixed order, switching between
 * two R classes, and builds an instance only when all are present. Any absent child stops the
 * sequence and raises a NullPointerException carrying that child's resource name.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogImageSelectorWithPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cameraOpt;

  /**
   * A plain View, so callers get only View methods from it.
   */
  @NonNull
  public final View divPreview;

  @NonNull
  public final TextView galleryOpt;

  @NonNull
  public final TextView headerDialog;

  @NonNull
  public final ImageView imPreviewDialog;

  @NonNull
  public final TextView tvDoc;

  /**
   * Reached only after every lookup in bind succeeded, so no stored field is null.
   */
  private DialogImageSelectorWithPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cameraOpt, @NonNull View divPreview, @NonNull TextView galleryOpt,
      @NonNull TextView headerDialog, @NonNull ImageView imPreviewDialog,
      @NonNull TextView tvDoc) {
    this.rootView = rootView;
    this.cameraOpt = cameraOpt;
    this.divPreview = divPreview;
    this.galleryOpt = galleryOpt;
    this.headerDialog = headerDialog;
    this.imPreviewDialog = imPreviewDialog;
    this.tvDoc = tvDoc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageSelectorWithPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageSelectorWithPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_image_selector_with_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageSelectorWithPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.camera_opt;
      TextView cameraOpt = rootView.findViewById(id);
      if (cameraOpt == null) {
        break missingId;
      }

      // divPreview and imPreviewDialog use the app's R class; the rest use com.jalrinix.vvrs.R.
      id = R.id.div_preview;
      View divPreview = rootView.findViewById(id);
      if (divPreview == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.gallery_opt;
      TextView galleryOpt = rootView.findViewById(id);
      if (galleryOpt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.header_dialog;
      TextView headerDialog = rootView.findViewById(id);
      if (headerDialog == null) {
        break missingId;
      }

      // Fifth of six lookups: a missing preview image stops the sequence before tv_doc is checked,
      // so tv_doc is never reported while this view is absent.
      id = R.id.im_preview_dialog;
      ImageView imPreviewDialog = rootView.findViewById(id);
      if (imPreviewDialog == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_doc;
      TextView tvDoc = rootView.findViewById(id);
      if (tvDoc == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException before any
      // instance exists.
      return new DialogImageSelectorWithPreviewBinding((RelativeLayout) rootView, cameraOpt,
          divPreview, galleryOpt, headerDialog, imPreviewDialog, tvDoc);
    }
    // id still holds the failing lookup's value, because each step assigns it before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
