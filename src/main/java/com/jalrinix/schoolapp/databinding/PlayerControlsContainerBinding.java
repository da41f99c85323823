/*
 * Binds the player_controls_container layout to typed fields. The layout is a LinearLayout with
 * pause and play buttons, an EditText and a Spinner. inflate always inflates detached, attaches
 * the root to the parent only on request, and then calls bind. bind resolves the four ids in the
 * order pause, play, skip-to text, chooser. The first missing id ends the lookups and is the one
 * named in the thrown NullPointerException, so a partly filled binding is never returned.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class PlayerControlsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button pauseButton;

  @NonNull
  public final Button playButton;

  @NonNull
  public final EditText skipToText;

  @NonNull
  public final Spinner videoChooser;

  private PlayerControlsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull Button pauseButton, @NonNull Button playButton, @NonNull EditText skipToText,
      @NonNull Spinner videoChooser) {
    this.rootView = rootView;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.skipToText = skipToText;
    this.videoChooser = videoChooser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root because it passes no parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens separately below, so a true attachToParent with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.player_controls_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlsContainerBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pause_button;
      Button pauseButton = rootView.findViewById(id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      Button playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.skip_to_text;
      EditText skipToText = rootView.findViewById(id);
      if (skipToText == null) {
        break missingId;
      }

      id = R.id.video_chooser;
      Spinner videoChooser = rootView.findViewById(id);
      if (videoChooser == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other type throws ClassCastException.
      return new PlayerControlsContainerBinding((LinearLayout) rootView, pauseButton, playButton,
          skipToText, videoChooser);
    }
    // If both play_button and video_chooser are missing, only play_button is reported, because the
    // lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
