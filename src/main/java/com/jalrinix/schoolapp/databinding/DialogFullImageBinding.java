/*
 * Binds the full-image dialog layout, whose frame root holds a single zoomable photo view, to
 * typed fields. inflate builds the tree and passes it to bind, which either returns an instance
 * with imgFull found or throws naming the absent id.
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

public final class DialogFullImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView imgFull;

  @NonNull
  public final FrameLayout mainHost;

  private DialogFullImageBinding(@NonNull FrameLayout rootView, @NonNull PhotoView imgFull,
      @NonNull FrameLayout mainHost) {
    this.rootView = rootView;
    this.imgFull = imgFull;
    this.mainHost = mainHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_full_image, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.img_full;
      PhotoView imgFull = rootView.findViewById(id);
      if (imgFull == null) {
        break missingId;
      }

      // mainHost and rootView are the same object, and a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout mainHost = (FrameLayout) rootView;

      return new DialogFullImageBinding((FrameLayout) rootView, imgFull, mainHost);
    }
    // Reached only when the photo view lookup returns null, so id still holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
