/*
 * Inflates activity_exo_player and keeps its RelativeLayout root, a ProgressBar and an ExoPlayer
 * PlayerView. This class does no player setup. bind looks up the progress bar first and then the
 * player view, and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException that names the missing ID.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalrinix.schoolapp.R;

public final class ActivityExoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBarExo;

  /**
   * This is an ExoPlayer PlayerView, so the cast in bind requires the layout to declare that
   * class, or a subclass, under video_view.
   */
  @NonNull
  public final PlayerView videoView;

  private ActivityExoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBarExo, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.progressBarExo = progressBarExo;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, and a non-null parent only supplies layout params. A
    // true flag with a null parent throws at the addView below.
    View root = inflater.inflate(R.layout.activity_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // progressBarExo comes from com.jalrinix.vvrs.R while video_view uses this package's R.
      id = com.jalrinix.vvrs.R.id.progressBarExo;
      ProgressBar progressBarExo = (ProgressBar) rootView.findViewById(id);
      if (progressBarExo == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = (PlayerView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityExoPlayerBinding((RelativeLayout) rootView, progressBarExo, videoView);
    }
    // If both views are missing, the message names progressBarExo, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
