/*
 * Binds the fullscreen_demo layout: a LinearLayout root with a YouTube player view, play, pause
 * and fullscreen buttons, a checkbox, a seek bar, time labels and their containers. Inflation
 * hands the root to bind, which runs thirteen ID lookups in a fixed order and stops at the first
 * one not found, throwing with that view's resource name. The layout field needs no lookup because
 * it is the root itself. Once every lookup succeeds, bind passes all fourteen views and the root
 * to the private constructor. That makes an instance the single holder of references for code that
 * wires the player controls.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.youtube.player.YouTubePlayerView;
import com.jalrinix.schoolapp.R;

public final class FullscreenDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final Button fullscreenButton1;

  @NonNull
  public final CheckBox landscapeFullscreenCheckbox;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout otherViews;

  @NonNull
  public final ImageButton pauseVideo;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final ImageButton playVideo;

  @NonNull
  public final YouTubePlayerView player;

  @NonNull
  public final ImageButton revfullscreenButton;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView totalPlayTime;

  @NonNull
  public final LinearLayout videoControl;

  @NonNull
  public final SeekBar videoSeekbar;

  /**
   * Parameter order must match the argument order in bind; several parameters share a type, so a
   * swap would still compile but would assign the wrong views.
   */
  private FullscreenDemoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton fullscreenButton, @NonNull Button fullscreenButton1,
      @NonNull CheckBox landscapeFullscreenCheckbox, @NonNull LinearLayout layout,
      @NonNull RelativeLayout otherViews, @NonNull ImageButton pauseVideo,
      @NonNull TextView playTime, @NonNull ImageButton playVideo, @NonNull YouTubePlayerView player,
      @NonNull ImageButton revfullscreenButton, @NonNull RelativeLayout rlLayout,
      @NonNull TextView totalPlayTime, @NonNull LinearLayout videoControl,
      @NonNull SeekBar videoSeekbar) {
    this.rootView = rootView;
    this.fullscreenButton = fullscreenButton;
    this.fullscreenButton1 = fullscreenButton1;
    this.landscapeFullscreenCheckbox = landscapeFullscreenCheckbox;
    this.layout = layout;
    this.otherViews = otherViews;
    this.pauseVideo = pauseVideo;
    this.playTime = playTime;
    this.playVideo = playVideo;
    this.player = player;
    this.revfullscreenButton = revfullscreenButton;
    this.rlLayout = rlLayout;
    this.totalPlayTime = totalPlayTime;
    this.videoControl = videoControl;
    this.videoSeekbar = videoSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes this return the LinearLayout root, which bind casts for
    // both rootView and layout.
    View root = inflater.inflate(R.layout.fullscreen_demo, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenDemoBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first missing view in lookup
    // order.
    int id;
    // Any of the thirteen checks can break here; later lookups are then skipped, so only one
    // missing ID is reported per call even when several are absent.
    missingId: {
      // These IDs come from the same R class as the layout, unlike the IDs in the other bindings.
      id = R.id.fullscreen_button;
      ImageButton fullscreenButton = rootView.findViewById(id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.fullscreen_button1;
      Button fullscreenButton1 = rootView.findViewById(id);
      if (fullscreenButton1 == null) {
        break missingId;
      }

      id = R.id.landscape_fullscreen_checkbox;
      CheckBox landscapeFullscreenCheckbox = rootView.findViewById(id);
      if (landscapeFullscreenCheckbox == null) {
        break missingId;
      }

      // This is the root cast to LinearLayout, not a lookup, so it cannot trigger a break; a root
      // of another type throws ClassCastException here.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.other_views;
      RelativeLayout otherViews = rootView.findViewById(id);
      if (otherViews == null) {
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

      id = R.id.player;
      // findViewById returns the view as declared in the layout; if it is not a YouTubePlayerView,
      // this assignment throws ClassCastException rather than breaking.
      YouTubePlayerView player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.revfullscreen_button;
      ImageButton revfullscreenButton = rootView.findViewById(id);
      if (revfullscreenButton == null) {
        break missingId;
      }

      id = R.id.rlLayout;
      RelativeLayout rlLayout = rootView.findViewById(id);
      if (rlLayout == null) {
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

      // The last lookup; reaching the constructor call means all thirteen children were found.
      id = R.id.video_seekbar;
      SeekBar videoSeekbar = rootView.findViewById(id);
      if (videoSeekbar == null) {
        break missingId;
      }

      // layout and rootView are the same object, passed here as two separate arguments.
      return new FullscreenDemoBinding((LinearLayout) rootView, fullscreenButton, fullscreenButton1,
          landscapeFullscreenCheckbox, layout, otherViews, pauseVideo, playTime, playVideo, player,
          revfullscreenButton, rlLayout, totalPlayTime, videoControl, videoSeekbar);
    }
    // getResourceName turns the numeric ID of the first missing view into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
