/*
 * Binds the settings_dialog layout, a RelativeLayout holding an included header and three
 * Switches, to typed fields. The header is exposed as a DialogHeaderBinding rather than a raw
 * view: the view found under header_setting is passed to DialogHeaderBinding.bind during this
 * bind. inflate inflates the layout detached, optionally attaches it, then calls bind. A missing
 * id among the four looked up here throws a NullPointerException that names it.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class SettingsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding for the included header rather than the header view itself.
   */
  @NonNull
  public final DialogHeaderBinding headerSetting;

  @NonNull
  public final Switch notificationAlertSwitch;

  @NonNull
  public final Switch soundSwitch;

  @NonNull
  public final Switch vibrateSwitch;

  private SettingsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull DialogHeaderBinding headerSetting, @NonNull Switch notificationAlertSwitch,
      @NonNull Switch soundSwitch, @NonNull Switch vibrateSwitch) {
    this.rootView = rootView;
    this.headerSetting = headerSetting;
    this.notificationAlertSwitch = notificationAlertSwitch;
    this.soundSwitch = soundSwitch;
    this.vibrateSwitch = vibrateSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is added to the parent only below and only on request, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id' so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header_setting;
      View headerSetting = rootView.findViewById(id);
      if (headerSetting == null) {
        break missingId;
      }
      // The header is bound before the switches are looked up, so any exception from
      // DialogHeaderBinding.bind propagates straight out before any switch id is checked, without
      // passing through the missing-id report below.
      DialogHeaderBinding binding_headerSetting = DialogHeaderBinding.bind(headerSetting);

      id = R.id.notification_alert_switch;
      Switch notificationAlertSwitch = rootView.findViewById(id);
      if (notificationAlertSwitch == null) {
        break missingId;
      }

      id = R.id.sound_switch;
      Switch soundSwitch = rootView.findViewById(id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.vibrate_switch;
      Switch vibrateSwitch = rootView.findViewById(id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type throws ClassCastException.
      return new SettingsDialogBinding((RelativeLayout) rootView, binding_headerSetting,
          notificationAlertSwitch, soundSwitch, vibrateSwitch);
    }
    // id can only be one of the four ids looked up directly in this method; for example, a missing
    // sound_switch is reported by its own name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
