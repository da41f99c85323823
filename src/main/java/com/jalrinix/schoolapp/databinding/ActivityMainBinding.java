/*
 * Binds activity_main, whose root is a RelativeLayout holding a single YouTubePlayerView. inflate
 * builds the tree, and bind returns the holder or throws NullPointerException naming youtube_view
 * when that view is absent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.youtube.player.YouTubePlayerView;
import com.jalrinix.schoolapp.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child reference kept; the binding does no player setup, so any initialization is up
   * to the caller.
   */
  @NonNull
  public final YouTubePlayerView youtubeView;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull YouTubePlayerView youtubeView) {
    this.rootView = rootView;
    this.youtubeView = youtubeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view the labeled block has one exit, so a failure message can only
      // ever name this id.
      id = R.id.youtube_view;
      YouTubePlayerView youtubeView = rootView.findViewById(id);
      if (youtubeView == null) {
        break missingId;
      }

      // The cast succeeds only if the root is a RelativeLayout; otherwise ClassCastException
      // propagates instead of the missing-view error.
      return new ActivityMainBinding((RelativeLayout) rootView, youtubeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
