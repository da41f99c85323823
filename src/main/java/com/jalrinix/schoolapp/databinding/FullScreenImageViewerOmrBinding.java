/*
 * Binds the full_screen_image_viewer_omr layout: a CustomViewPager and a TextView under a
 * LinearLayout root. The inflate overloads produce the root and pass it to bind. bind finds the
 * pager first, then the text view. It throws on the first one missing, or else returns an instance
 * holding both with the root.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.widget.CustomViewPager;

public final class FullScreenImageViewerOmrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomViewPager imagePager;

  @NonNull
  public final TextView tvMarkOmr;

  /**
   * Private; bind calls it only once both children are found.
   */
  private FullScreenImageViewerOmrBinding(@NonNull LinearLayout rootView,
      @NonNull CustomViewPager imagePager, @NonNull TextView tvMarkOmr) {
    this.rootView = rootView;
    this.imagePager = imagePager;
    this.tvMarkOmr = tvMarkOmr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenImageViewerOmrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenImageViewerOmrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the LinearLayout root comes back for bind.
    View root = inflater.inflate(R.layout.full_screen_image_viewer_omr, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenImageViewerOmrBinding bind(@NonNull View rootView) {
    int id;
    // A null result from either lookup breaks here with id still set to that lookup's ID.
    missingId: {
      id = com.jalrinix.vvrs.R.id.image_pager;
      CustomViewPager imagePager = rootView.findViewById(id);
      if (imagePager == null) {
        break missingId;
      }

      // Looked up only once image_pager has been found, so an error naming tv_mark_omr means the
      // pager is present.
      id = com.jalrinix.vvrs.R.id.tv_mark_omr;
      TextView tvMarkOmr = rootView.findViewById(id);
      if (tvMarkOmr == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FullScreenImageViewerOmrBinding((LinearLayout) rootView, imagePager, tvMarkOmr);
    }
    // The missing numeric ID is shown by its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
