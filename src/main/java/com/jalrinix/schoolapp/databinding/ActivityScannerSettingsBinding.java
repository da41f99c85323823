/*
 * Holds only the root LinearLayout of the scanner settings layout, because bind looks up no child
 * views. inflate turns the layout resource into a view, and bind wraps that view after a null
 * check.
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

public final class ActivityScannerSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityScannerSettingsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_scanner_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerSettingsBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView instead of surfacing later as a cast or
    // field access error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a LinearLayout; any other type throws
    // ClassCastException.
    return new ActivityScannerSettingsBinding((LinearLayout) rootView);
  }
}
