/*
 * Holds typed references to the views of the adapter_presentation_map layout: a LinearLayout root
 * with a slide ImageView and a page-counter TextView. The inflate overloads create the layout and
 * pass its root to bind. bind looks up both children and returns a binding only when both exist.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterPresentationMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdapterSlideImage;

  @NonNull
  public final TextView tvAdapterPageCounter;

  private AdapterPresentationMapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdapterSlideImage, @NonNull TextView tvAdapterPageCounter) {
    this.rootView = rootView;
    this.ivAdapterSlideImage = ivAdapterSlideImage;
    this.tvAdapterPageCounter = tvAdapterPageCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPresentationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPresentationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so root is always the LinearLayout from the
    // layout. The addView just after does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_presentation_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPresentationMapBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.iv_adapter_slide_image;
      ImageView ivAdapterSlideImage = rootView.findViewById(id);
      if (ivAdapterSlideImage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_adapter_page_counter;
      TextView tvAdapterPageCounter = rootView.findViewById(id);
      if (tvAdapterPageCounter == null) {
        break missingId;
      }

      return new AdapterPresentationMapBinding((LinearLayout) rootView, ivAdapterSlideImage,
          tvAdapterPageCounter);
    }
    // This is reached only through a break, so id is the first of the two ids that was not found.
    // getResourceName gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
