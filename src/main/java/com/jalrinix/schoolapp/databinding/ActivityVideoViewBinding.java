/*
 * Gives typed access to the activity_video_view layout, a RelativeLayout root holding a
 * ProgressBar and a VideoView. inflate builds the tree and passes its root to bind. bind resolves
 * the two children by id and stops with the name of the first absent one. The root is exposed
 * twice, through getRoot and through the rlVideo field.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final VideoView vvVideoPlayer;

  private ActivityVideoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlVideo,
      @NonNull VideoView vvVideoPlayer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rlVideo = rlVideo;
    this.vvVideoPlayer = vvVideoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag only keeps the inflater from attaching; the parent is still used for layout
    // params, and attaching happens once below.
    View root = inflater.inflate(R.layout.activity_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // These ids come from com.jalrinix.vvrs.R, not the imported R, so both R classes must define
      // them.
      id = com.jalrinix.vvrs.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // rlVideo needs no lookup because it is the root itself. The cast runs only after the
      // progress bar is found, so a root of another type then fails here with ClassCastException
      // instead of the missing-view error.
      RelativeLayout rlVideo = (RelativeLayout) rootView;

      id = com.jalrinix.vvrs.R.id.vv_video_player;
      VideoView vvVideoPlayer = rootView.findViewById(id);
      if (vvVideoPlayer == null) {
        break missingId;
      }

      // The first two view arguments are the same object, so rlVideo and getRoot() return the same
      // view on every instance.
      return new ActivityVideoViewBinding((RelativeLayout) rootView, progressBar, rlVideo,
          vvVideoPlayer);
    }
    // getResourceName yields the full "package:type/entry" name of the id that was assigned last,
    // which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
