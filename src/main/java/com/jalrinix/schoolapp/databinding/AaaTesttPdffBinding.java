/*
 * Binds the aaa_testt_pdff layout, whose root is a single FrameLayout exposed both as the root and
 * as frm.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AaaTesttPdffBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frm;

  private AaaTesttPdffBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frm) {
    this.rootView = rootView;
    this.frm = frm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaaTesttPdffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaaTesttPdffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aaa_testt_pdff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaaTesttPdffBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below, since casting null does not
    // throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself serves as frm, so no child lookup is needed: frm and rootView end up as
    // the same object.
    FrameLayout frm = (FrameLayout) rootView;

    return new AaaTesttPdffBinding((FrameLayout) rootView, frm);
  }
}
