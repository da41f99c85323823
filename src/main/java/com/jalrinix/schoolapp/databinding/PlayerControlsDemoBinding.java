/*
 * Binds the player_controls_demo layout to typed fields. The layout is a LinearLayout with an
 * event log, a state text view, a RadioGroup with three style RadioButtons, and a
 * YouTubePlayerView. A binding is created either by inflate, which inflates without attaching,
 * optionally adds the root to the given parent and calls bind, or by calling bind on an existing
 * root. bind checks seven ids in a fixed order. It either returns a binding with every field set
 * or throws a NullPointerException naming the first id it failed to find.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.youtube.player.YouTubePlayerView;
import com.jalrinix.schoolapp.R;

public final class PlayerControlsDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventLog;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final RadioButton styleChromeless;

  @NonNull
  public final RadioButton styleDefault;

  @NonNull
  public final RadioButton styleMinimal;

  @NonNull
  public final RadioGroup styleRadioGroup;

  @NonNull
  public final YouTubePlayerView youtubeView;

  private PlayerControlsDemoBinding(@NonNull LinearLayout rootView, @NonNull TextView eventLog,
      @NonNull TextView stateText, @NonNull RadioButton styleChromeless,
      @NonNull RadioButton styleDefault, @NonNull RadioButton styleMinimal,
      @NonNull RadioGroup styleRadioGroup, @NonNull YouTubePlayerView youtubeView) {
    this.rootView = rootView;
    this.eventLog = eventLog;
    this.stateText = stateText;
    this.styleChromeless = styleChromeless;
    this.styleDefault = styleDefault;
    this.styleMinimal = styleMinimal;
    this.styleRadioGroup = styleRadioGroup;
    this.youtubeView = youtubeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlsDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; it is added to afterwards, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.player_controls_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlsDemoBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.event_log;
      TextView eventLog = rootView.findViewById(id);
      if (eventLog == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = rootView.findViewById(id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.style_chromeless;
      RadioButton styleChromeless = rootView.findViewById(id);
      if (styleChromeless == null) {
        break missingId;
      }

      id = R.id.style_default;
      RadioButton styleDefault = rootView.findViewById(id);
      if (styleDefault == null) {
        break missingId;
      }

      id = R.id.style_minimal;
      RadioButton styleMinimal = rootView.findViewById(id);
      if (styleMinimal == null) {
        break missingId;
      }

      // The group is looked up after its three buttons. Because findViewById searches the whole
      // tree under the root, this order does not depend on nesting; it only decides which id is
      // reported when several are missing.
      id = R.id.style_radio_group;
      RadioGroup styleRadioGroup = rootView.findViewById(id);
      if (styleRadioGroup == null) {
        break missingId;
      }

      id = R.id.youtube_view;
      YouTubePlayerView youtubeView = rootView.findViewById(id);
      if (youtubeView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // after all seven lookups succeed.
      return new PlayerControlsDemoBinding((LinearLayout) rootView, eventLog, stateText,
          styleChromeless, styleDefault, styleMinimal, styleRadioGroup, youtubeView);
    }
    // If, for example, state_text and youtube_view are both missing, the message names state_text,
    // and youtube_view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
