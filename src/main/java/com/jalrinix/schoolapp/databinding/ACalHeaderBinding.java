/*
 * Binds the a_cal_header layout, whose whole content is a single TextView, so the binding just
 * wraps that view as its root.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ACalHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ACalHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ACalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ACalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, and leaving its attach flag
    // false means root is the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.a_cal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ACalHeaderBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check is what stops a binding from being built with a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ACalHeaderBinding((TextView) rootView);
  }
}
