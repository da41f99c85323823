/*
 * Binds the image_fullscreen_preview layout, whose RelativeLayout root holds an ImageView. The
 * inflate overloads create the tree and pass it to bind, which checks the single child id and
 * throws with the resource name if it is absent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ImageFullscreenPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind stores the root under both fields.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageView imagePreview;

  private ImageFullscreenPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageView imagePreview) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.imagePreview = imagePreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageFullscreenPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageFullscreenPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here so the inflater only uses parent for layout params. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.image_fullscreen_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageFullscreenPreviewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when image_preview exists.
      RelativeLayout RelativeLayout1 = (RelativeLayout) rootView;

      id = R.id.image_preview;
      ImageView imagePreview = rootView.findViewById(id);
      if (imagePreview == null) {
        break missingId;
      }

      return new ImageFullscreenPreviewBinding((RelativeLayout) rootView, RelativeLayout1,
          imagePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
