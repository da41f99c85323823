/*
 * Binds the adapter_multi_class layout: a FrameLayout root holding a single CheckBox, cbClass.
 * inflate builds the view, attaches it to a parent when asked, and passes it to bind, which finds
 * the checkbox by id or throws naming it.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterMultiClassBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbClass;

  private AdapterMultiClassBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbClass) {
    this.rootView = rootView;
    this.cbClass = cbClass;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMultiClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMultiClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, the parent is required, because addView is
    // called on it next.
    View root = inflater.inflate(R.layout.adapter_multi_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMultiClassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With only one lookup, the exception below can only ever name cb_class.
    missingId: {
      id = com.jalrinix.vvrs.R.id.cb_class;
      CheckBox cbClass = rootView.findViewById(id);
      if (cbClass == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new AdapterMultiClassBinding((FrameLayout) rootView, cbClass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
