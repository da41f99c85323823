/*
 * Binds the admin gallery image card: a CardView root with two ImageViews, a RelativeLayout and a
 * TextView as final fields. Both inflate paths run into bind. bind resolves im_delete_img,
 * rel_host, rx and tx in that order and builds the binding only if all four exist. It makes one
 * more lookup than AdapterGalleryImageBinding, which has no im_delete_img.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterGalleryImageAdminBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imDeleteImg;

  @NonNull
  public final RelativeLayout relHost;

  @NonNull
  public final ImageView rx;

  @NonNull
  public final TextView tx;

  private AdapterGalleryImageAdminBinding(@NonNull CardView rootView,
      @NonNull ImageView imDeleteImg, @NonNull RelativeLayout relHost, @NonNull ImageView rx,
      @NonNull TextView tx) {
    this.rootView = rootView;
    this.imDeleteImg = imDeleteImg;
    this.relHost = relHost;
    this.rx = rx;
    this.tx = tx;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGalleryImageAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGalleryImageAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so this call returns the card itself. Attaching, if asked for,
    // follows through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_gallery_image_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGalleryImageAdminBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // This is the first lookup. If it fails, the message names im_delete_img and the remaining
      // three lookups are skipped.
      id = com.jalrinix.vvrs.R.id.im_delete_img;
      ImageView imDeleteImg = rootView.findViewById(id);
      if (imDeleteImg == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rel_host;
      RelativeLayout relHost = rootView.findViewById(id);
      if (relHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rx;
      ImageView rx = rootView.findViewById(id);
      if (rx == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tx;
      TextView tx = rootView.findViewById(id);
      if (tx == null) {
        break missingId;
      }

      // ClassCastException results here if the root view is not a CardView.
      return new AdapterGalleryImageAdminBinding((CardView) rootView, imDeleteImg, relHost, rx, tx);
    }
    // At this point id is whichever constant was assigned just before the null check that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
