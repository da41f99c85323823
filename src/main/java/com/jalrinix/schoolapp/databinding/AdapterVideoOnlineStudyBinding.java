/*
 * Wraps one inflated row layout in an object that holds typed references to its root and three
 * required child views, so callers read fields instead of repeating lookups. Both inflate methods
 * lead into bind, which resolves each child by id in a fixed order. It then either builds the
 * holder or throws, naming the first absent id.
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

public final class AdapterVideoOnlineStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVideoThumb;

  /**
   * Same object as the root: bind casts the root to LinearLayout and stores it here, so this field
   * and getRoot return one view.
   */
  @NonNull
  public final LinearLayout relativePdf;

  @NonNull
  public final RelativeLayout relativeVideo;

  @NonNull
  public final TextView tvRecVideoName;

  private AdapterVideoOnlineStudyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVideoThumb, @NonNull LinearLayout relativePdf,
      @NonNull RelativeLayout relativeVideo, @NonNull TextView tvRecVideoName) {
    this.rootView = rootView;
    this.ivVideoThumb = ivVideoThumb;
    this.relativePdf = relativePdf;
    this.relativeVideo = relativeVideo;
    this.tvRecVideoName = tvRecVideoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVideoOnlineStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVideoOnlineStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout parameters and never attaches here. Attaching
    // happens below only when asked, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_video_online_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVideoOnlineStudyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.iv_video_thumb;
      ImageView ivVideoThumb = rootView.findViewById(id);
      if (ivVideoThumb == null) {
        break missingId;
      }

      // No lookup happens for this field, so it cannot trigger the missing-id exit. A root that is
      // not a LinearLayout throws ClassCastException here instead.
      LinearLayout relativePdf = (LinearLayout) rootView;

      id = com.jalrinix.vvrs.R.id.relative_video;
      RelativeLayout relativeVideo = rootView.findViewById(id);
      if (relativeVideo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_rec_video_name;
      TextView tvRecVideoName = rootView.findViewById(id);
      if (tvRecVideoName == null) {
        break missingId;
      }

      return new AdapterVideoOnlineStudyBinding((LinearLayout) rootView, ivVideoThumb, relativePdf,
          relativeVideo, tvRecVideoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
