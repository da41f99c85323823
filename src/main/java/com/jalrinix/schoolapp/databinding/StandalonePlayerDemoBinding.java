/*
 * Binds the standalone_player_demo layout to typed fields. The layout is a LinearLayout with two
 * CheckBoxes, two EditTexts and three Buttons. inflate always inflates without attaching, adds the
 * root to the parent only if attachToParent is true, and passes it to bind; bind can also be
 * called on a root obtained elsewhere. bind resolves the seven ids in a fixed order, from the
 * autoplay checkbox through the start-video-list button. It stops at the first id not found and
 * throws a NullPointerException carrying that id's resource name, so a returned binding always has
 * all seven final fields set.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class StandalonePlayerDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox autoplayCheckbox;

  @NonNull
  public final CheckBox lightboxCheckbox;

  @NonNull
  public final EditText startIndexText;

  @NonNull
  public final Button startPlaylistButton;

  @NonNull
  public final EditText startTimeText;

  @NonNull
  public final Button startVideoButton;

  @NonNull
  public final Button startVideoListButton;

  private StandalonePlayerDemoBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox autoplayCheckbox, @NonNull CheckBox lightboxCheckbox,
      @NonNull EditText startIndexText, @NonNull Button startPlaylistButton,
      @NonNull EditText startTimeText, @NonNull Button startVideoButton,
      @NonNull Button startVideoListButton) {
    this.rootView = rootView;
    this.autoplayCheckbox = autoplayCheckbox;
    this.lightboxCheckbox = lightboxCheckbox;
    this.startIndexText = startIndexText;
    this.startPlaylistButton = startPlaylistButton;
    this.startTimeText = startTimeText;
    this.startVideoButton = startVideoButton;
    this.startVideoListButton = startVideoListButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandalonePlayerDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandalonePlayerDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true it must be non-null,
    // because it is added to explicitly afterwards.
    View root = inflater.inflate(R.layout.standalone_player_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandalonePlayerDemoBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.autoplay_checkbox;
      CheckBox autoplayCheckbox = rootView.findViewById(id);
      if (autoplayCheckbox == null) {
        break missingId;
      }

      id = R.id.lightbox_checkbox;
      CheckBox lightboxCheckbox = rootView.findViewById(id);
      if (lightboxCheckbox == null) {
        break missingId;
      }

      id = R.id.start_index_text;
      EditText startIndexText = rootView.findViewById(id);
      if (startIndexText == null) {
        break missingId;
      }

      id = R.id.start_playlist_button;
      Button startPlaylistButton = rootView.findViewById(id);
      if (startPlaylistButton == null) {
        break missingId;
      }

      id = R.id.start_time_text;
      EditText startTimeText = rootView.findViewById(id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.start_video_button;
      Button startVideoButton = rootView.findViewById(id);
      if (startVideoButton == null) {
        break missingId;
      }

      id = R.id.start_video_list_button;
      Button startVideoListButton = rootView.findViewById(id);
      if (startVideoListButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // after all lookups pass.
      return new StandalonePlayerDemoBinding((LinearLayout) rootView, autoplayCheckbox,
          lightboxCheckbox, startIndexText, startPlaylistButton, startTimeText, startVideoButton,
          startVideoListButton);
    }
    // With start_time_text and start_video_button both missing, the start_time_text lookup breaks
    // first and only it is named; the four before it were found and the two after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
