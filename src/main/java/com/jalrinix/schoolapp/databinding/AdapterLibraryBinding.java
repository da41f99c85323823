/*
 * Wraps the adapter_library layout, a LinearLayout root holding one required FrameLayout child, in
 * a typed object. The inflate methods create the layout and pass it to bind, which looks up that
 * single child by id and either returns the binding or throws naming the missing id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout imgHost;

  private AdapterLibraryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout imgHost) {
    this.rootView = rootView;
    this.imgHost = imgHost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind expects; the
    // optional attach happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLibraryBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it is reported if that view is missing.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.img_host;
      FrameLayout imgHost = rootView.findViewById(id);
      if (imgHost == null) {
        break missingId;
      }

      // Reached only when the FrameLayout was found; the root must be a LinearLayout or the cast
      // throws.
      return new AdapterLibraryBinding((LinearLayout) rootView, imgHost);
    }
    // id still holds img_host's id here, the only lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
