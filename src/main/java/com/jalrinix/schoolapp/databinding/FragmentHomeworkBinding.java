/*
 * Binds a layout whose root is a LinearLayout and exposes that root twice, once through getRoot
 * and once as the public recViewLeave field; bind performs no child lookups, only a null check and
 * casts.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class FragmentHomeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout recViewLeave;

  private FragmentHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout recViewLeave) {
    this.rootView = rootView;
    this.recViewLeave = recViewLeave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkBinding bind(@NonNull View rootView) {
    // Without child lookups, this is the only failure raised on purpose; a root that is not a
    // LinearLayout throws ClassCastException at the casts instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // recViewLeave is the root cast to LinearLayout, not a child found by ID, so both fields refer
    // to the same view object.
    LinearLayout recViewLeave = (LinearLayout) rootView;

    return new FragmentHomeworkBinding((LinearLayout) rootView, recViewLeave);
  }
}
