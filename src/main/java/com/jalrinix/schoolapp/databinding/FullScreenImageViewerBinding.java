/*
 * Binds the full_screen_image_viewer layout, whose root is a CustomViewPager. bind checks that the
 * root is not null and casts it, with no child lookups. The same pager is stored as both rootView
 * and imagePager, so getRoot() and imagePager return one object.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.widget.CustomViewPager;

public final class FullScreenImageViewerBinding implements ViewBinding {
  @NonNull
  private final CustomViewPager rootView;

  @NonNull
  public final CustomViewPager imagePager;

  /**
   * Both arguments are the same pager, passed by bind.
   */
  private FullScreenImageViewerBinding(@NonNull CustomViewPager rootView,
      @NonNull CustomViewPager imagePager) {
    this.rootView = rootView;
    this.imagePager = imagePager;
  }

  @Override
  @NonNull
  public CustomViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the result is the pager root.
    View root = inflater.inflate(R.layout.full_screen_image_viewer, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenImageViewerBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException naming "rootView", before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a CustomViewPager, or the cast throws ClassCastException.
    CustomViewPager imagePager = (CustomViewPager) rootView;

    return new FullScreenImageViewerBinding((CustomViewPager) rootView, imagePager);
  }
}
