/*
 * Binds the adapter_class_online_study layout, whose FrameLayout root holds one text view under
 * ad_tv. Both inflate overloads hand the row to bind, which returns a holder only if ad_tv is
 * found and otherwise throws with that id's name.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterClassOnlineStudyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adTv;

  private AdapterClassOnlineStudyBinding(@NonNull FrameLayout rootView, @NonNull TextView adTv) {
    this.rootView = rootView;
    this.adTv = adTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterClassOnlineStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls addView on it.
   */
  @NonNull
  public static AdapterClassOnlineStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_class_online_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterClassOnlineStudyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.ad_tv;
      TextView adTv = rootView.findViewById(id);
      if (adTv == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root must be a FrameLayout; a row with another root
      // type throws ClassCastException.
      return new AdapterClassOnlineStudyBinding((FrameLayout) rootView, adTv);
    }
    // Only ad_tv can reach this point, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
