/*
 * Wraps the adapter_pager_presentation layout, whose FrameLayout root holds one required
 * ImageView, and exposes that view as a final field. inflate builds the tree and delegates to
 * bind. bind throws a NullPointerException naming the id when the image view is absent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterPagerPresentationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPagerPresentation;

  private AdapterPagerPresentationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPagerPresentation) {
    this.rootView = rootView;
    this.ivPagerPresentation = ivPagerPresentation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPagerPresentationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPagerPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the check below handles attaching.
    View root = inflater.inflate(R.layout.adapter_pager_presentation, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPagerPresentationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.iv_pager_presentation;
      ImageView ivPagerPresentation = rootView.findViewById(id);
      if (ivPagerPresentation == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout throws ClassCastException,
      // and only after the image view has been found.
      return new AdapterPagerPresentationBinding((FrameLayout) rootView, ivPagerPresentation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
