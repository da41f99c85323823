/*
 * Binds the custom video player layout under a LinearLayout root. The layout holds three
 * ImageButton controls, two TextView time labels, a LinearLayout control bar, a SeekBar and a
 * YouTubePlayerView. inflate creates the view tree and defers to bind, which resolves every view
 * by id and constructs the binding only once all eight are found. No nested binding is created, so
 * every field is a direct widget reference.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.youtube.player.YouTubePlayerView;
import com.jalrinix.schoolapp.R;

/**
 * Fields are final and set only in the private constructor, so a binding always refers to the
 * views of one inflated tree; a new tree needs a new instance from bind or inflate.
 */
public final class ActivityCustomPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgFullScreen;

  @NonNull
  public final ImageButton pauseVideo;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final ImageButton playVideo;

  @NonNull
  public final TextView totalPlayTime;

  @NonNull
  public final LinearLayout videoControl;

  @NonNull
  public final SeekBar videoSeekbar;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ActivityCustomPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imgFullScreen, @NonNull ImageButton pauseVideo,
      @NonNull TextView playTime, @NonNull ImageButton playVideo,
      @NonNull TextView totalPlayTime, @NonNull LinearLayout videoControl,
      @NonNull SeekBar videoSeekbar, @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.imgFullScreen = imgFullScreen;
    this.pauseVideo = pauseVideo;
    this.playTime = playTime;
    this.playVideo = playVideo;
    this.totalPlayTime = totalPlayTime;
    this.videoControl = videoControl;
    this.videoSeekbar = videoSeekbar;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false to the inflater and honored by the addView call below.
    // This keeps the inflated view, not the parent, as the object handed to bind.
    View root = inflater.inflate(R.layout.activity_custom_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // All ids here come from this module's R. The block is left on the first null lookup, with id
    // pointing at that view.
    missingId: {
      id = R.id.imgFullScreen;
      ImageButton imgFullScreen = rootView.findViewById(id);
      if (imgFullScreen == null) {
        break missingId;
      }

      id = R.id.pause_video;
      ImageButton pauseVideo = rootView.findViewById(id);
      if (pauseVideo == null) {
        break missingId;
      }

      id = R.id.play_time;
      TextView playTime = rootView.findViewById(id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.play_video;
      ImageButton playVideo = rootView.findViewById(id);
      if (playVideo == null) {
        break missingId;
      }

      id = R.id.total_play_time;
      TextView totalPlayTime = rootView.findViewById(id);
      if (totalPlayTime == null) {
        break missingId;
      }

      id = R.id.video_control;
      LinearLayout videoControl = rootView.findViewById(id);
      if (videoControl == null) {
        break missingId;
      }

      id = R.id.video_seekbar;
      SeekBar videoSeekbar = rootView.findViewById(id);
      if (videoSeekbar == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      // The YouTubePlayerView from the YouTube Android Player API is checked like any other view;
      // a layout lacking it fails with the same missing-view exception.
      YouTubePlayerView youtubePlayerView = rootView.findViewById(id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      return new ActivityCustomPlayerBinding((LinearLayout) rootView, imgFullScreen, pauseVideo,
          playTime, playVideo, totalPlayTime, videoControl, videoSeekbar, youtubePlayerView);
    }
    // getResourceName turns the numeric id into its package, type and entry name. For example, if
    // every control is present but video_seekbar is absent, the message names the video_seekbar
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
