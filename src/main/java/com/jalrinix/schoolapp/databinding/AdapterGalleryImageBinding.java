/*
 * Binds the gallery image card layout, keeping its CardView root, a RelativeLayout, an ImageView
 * and a TextView as final fields. Inflation goes through bind, which resolves rel_host, rx and tx
 * in that order. If one is missing, it throws with the name of the first missing id.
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

public final class AdapterGalleryImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout relHost;

  @NonNull
  public final ImageView rx;

  @NonNull
  public final TextView tx;

  private AdapterGalleryImageBinding(@NonNull CardView rootView, @NonNull RelativeLayout relHost,
      @NonNull ImageView rx, @NonNull TextView tx) {
    this.rootView = rootView;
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
  public static AdapterGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, which keeps the card as the returned view
    // for bind; addView then attaches it when requested.
    View root = inflater.inflate(R.layout.adapter_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGalleryImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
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

      // All three lookups succeeded. The cast to CardView fails with ClassCastException if the
      // root is another view type.
      return new AdapterGalleryImageBinding((CardView) rootView, relHost, rx, tx);
    }
    // For example, with rel_host present but rx missing, id still holds the rx constant, so the
    // message names that entry and tx is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
