/*
 * Binds the date_header layout, whose root view is itself the only TextView, so bind does no child
 * lookups and has no missing-id path. bind casts the given view and stores it twice, as the root
 * and as tvDateStipe.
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

public final class DateHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDateStipe;

  private DateHeaderBinding(@NonNull TextView rootView, @NonNull TextView tvDateStipe) {
    this.rootView = rootView;
    this.tvDateStipe = tvDateStipe;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attachment happens below and needs a
    // non-null parent when it is requested.
    View root = inflater.inflate(R.layout.date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateHeaderBinding bind(@NonNull View rootView) {
    // This is an explicit guard because no findViewById call comes first to fail on null; the
    // exception message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView; tvDateStipe and the root end up as
    // the same object.
    TextView tvDateStipe = (TextView) rootView;

    return new DateHeaderBinding((TextView) rootView, tvDateStipe);
  }
}
