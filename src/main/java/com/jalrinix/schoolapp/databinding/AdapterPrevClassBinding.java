/*
 * Holds typed references to the views of the adapter_prev_class layout: a LinearLayout root with
 * ad_prev_chap and ad_prev_top TextViews, a thumbnail ImageView and the relative_video
 * RelativeLayout. Every inflate path ends in bind. bind checks the four children in a fixed order
 * and either returns a complete binding or throws, so no instance is built with a null field.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterPrevClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adPrevChap;

  @NonNull
  public final TextView adPrevTop;

  @NonNull
  public final ImageView ivVideoThumbPrev;

  @NonNull
  public final RelativeLayout relativeVideo;

  private AdapterPrevClassBinding(@NonNull LinearLayout rootView, @NonNull TextView adPrevChap,
      @NonNull TextView adPrevTop, @NonNull ImageView ivVideoThumbPrev,
      @NonNull RelativeLayout relativeVideo) {
    this.rootView = rootView;
    this.adPrevChap = adPrevChap;
    this.adPrevTop = adPrevTop;
    this.ivVideoThumbPrev = ivVideoThumbPrev;
    this.relativeVideo = relativeVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPrevClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPrevClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the value returned is the layout root that bind expects.
    // When attachToParent is true it is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.adapter_prev_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPrevClassBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The order matters only for the error message. If both iv_video_thumb_prev and relative_video
    // are missing, the message names iv_video_thumb_prev because the break happens there first.
    missingId: {
      id = com.jalrinix.vvrs.R.id.ad_prev_chap;
      TextView adPrevChap = rootView.findViewById(id);
      if (adPrevChap == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ad_prev_top;
      TextView adPrevTop = rootView.findViewById(id);
      if (adPrevTop == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_video_thumb_prev;
      ImageView ivVideoThumbPrev = rootView.findViewById(id);
      if (ivVideoThumbPrev == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.relative_video;
      RelativeLayout relativeVideo = rootView.findViewById(id);
      if (relativeVideo == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new AdapterPrevClassBinding((LinearLayout) rootView, adPrevChap, adPrevTop,
          ivVideoThumbPrev, relativeVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
