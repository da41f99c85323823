/*
 * Binds a layout whose root is itself the only bound view. bind casts the root to FrameLayout and
 * stores it twice, as rootView and as content, so getRoot() and content return the same object.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

import java.util.Objects;

public final class ActivityYoutubePlayerFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout content;

  private ActivityYoutubePlayerFragmentBinding(FrameLayout rootView, FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityYoutubePlayerFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityYoutubePlayerFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_youtube_player_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No id lookup happens here. The only failures are a null root, which throws a
   * NullPointerException with the message rootView, and a root that is not a FrameLayout, which
   * throws a ClassCastException at the cast.
   */
  public static ActivityYoutubePlayerFragmentBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    FrameLayout content = (FrameLayout) rootView;

    return new ActivityYoutubePlayerFragmentBinding((FrameLayout) rootView, content);
  }
}
