/*
 * Holds typed references to the views of the adapter_performance_dialog_view layout: a CardView
 * root with a delete ImageView, a FrameLayout host and a detail TextView. Both inflate overloads
 * end in bind, and bind can also take a view inflated elsewhere. bind looks each child up once, so
 * callers read these fields instead of calling findViewById again.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterPerformanceDialogViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imDelete;

  @NonNull
  public final FrameLayout imgHost;

  @NonNull
  public final TextView performDetail;

  private AdapterPerformanceDialogViewBinding(@NonNull CardView rootView,
      @NonNull ImageView imDelete, @NonNull FrameLayout imgHost,
      @NonNull TextView performDetail) {
    this.rootView = rootView;
    this.imDelete = imDelete;
    this.imgHost = imgHost;
    this.performDetail = performDetail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPerformanceDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPerformanceDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout's own root, not the parent.
    // The parent is still passed so its layout params apply. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.adapter_performance_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPerformanceDialogViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.im_delete;
      ImageView imDelete = rootView.findViewById(id);
      if (imDelete == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.img_host;
      FrameLayout imgHost = rootView.findViewById(id);
      if (imgHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.perform_detail;
      TextView performDetail = rootView.findViewById(id);
      if (performDetail == null) {
        break missingId;
      }

      // If the layout root is not a CardView, this line throws ClassCastException instead of the
      // missing-view error.
      return new AdapterPerformanceDialogViewBinding((CardView) rootView, imDelete, imgHost,
          performDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
