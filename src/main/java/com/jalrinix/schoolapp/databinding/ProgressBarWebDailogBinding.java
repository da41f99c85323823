/*
 * Wraps the progress_bar_web_dailog layout, whose root is a RelativeLayout, without exposing any
 * child views. inflate inflates the layout detached, optionally adds the root to a parent and
 * passes it to bind. bind only checks for null and casts.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ProgressBarWebDailogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ProgressBarWebDailogBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarWebDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarWebDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_bar_web_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarWebDailogBinding bind(@NonNull View rootView) {
    // No child lookups run here, so a null root is the only failure reported by message, and that
    // message is the parameter name rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout throws ClassCastException here.
    return new ProgressBarWebDailogBinding((RelativeLayout) rootView);
  }
}
