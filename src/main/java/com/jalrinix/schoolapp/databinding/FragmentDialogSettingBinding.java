/*
 * Binds a RelativeLayout-rooted settings dialog made of four Switch views and an included header.
 * bind checks the views in a fixed order: two switches, the header, then two more switches,
 * wrapping the header in its own DialogHeaderBinding. A null from any lookup exits the labelled
 * block and throws with that ID's resource name.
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

public final class FragmentDialogSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch attAbsentSwitch;

  @NonNull
  public final Switch attPresentSwitch;

  @NonNull
  public final DialogHeaderBinding headerSetting;

  @NonNull
  public final Switch homeworkSwitch;

  @NonNull
  public final Switch studentCircularSwitch;

  private FragmentDialogSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch attAbsentSwitch, @NonNull Switch attPresentSwitch,
      @NonNull DialogHeaderBinding headerSetting, @NonNull Switch homeworkSwitch,
      @NonNull Switch studentCircularSwitch) {
    this.rootView = rootView;
    this.attAbsentSwitch = attAbsentSwitch;
    this.attPresentSwitch = attPresentSwitch;
    this.headerSetting = headerSetting;
    this.homeworkSwitch = homeworkSwitch;
    this.studentCircularSwitch = studentCircularSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only by the explicit addView, never by the inflater, and true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_dialog_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it holds the ID that returned null;
    // for example, if both earlier switches are found but header_setting is not, the message names
    // header_setting.
    missingId: {
      id = com.jalrinix.vvrs.R.id.att_absent_switch;
      Switch attAbsentSwitch = rootView.findViewById(id);
      if (attAbsentSwitch == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.att_present_switch;
      Switch attPresentSwitch = rootView.findViewById(id);
      if (attPresentSwitch == null) {
        break missingId;
      }

      // header_setting comes from the schoolapp R while the switches use com.jalrinix.vvrs.R.
      id = R.id.header_setting;
      View headerSetting = rootView.findViewById(id);
      if (headerSetting == null) {
        break missingId;
      }
      // The header view is handed to DialogHeaderBinding.bind before homework_switch and
      // student_circular_switch are checked.
      DialogHeaderBinding binding_headerSetting = DialogHeaderBinding.bind(headerSetting);

      id = com.jalrinix.vvrs.R.id.homework_switch;
      Switch homeworkSwitch = rootView.findViewById(id);
      if (homeworkSwitch == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.student_circular_switch;
      Switch studentCircularSwitch = rootView.findViewById(id);
      if (studentCircularSwitch == null) {
        break missingId;
      }

      // Arguments follow constructor parameter order rather than lookup order, so the header
      // binding is the fourth argument; swapping two Switch arguments would still compile yet
      // store the wrong switches in the fields.
      return new FragmentDialogSettingBinding((RelativeLayout) rootView, attAbsentSwitch,
          attPresentSwitch, binding_headerSetting, homeworkSwitch, studentCircularSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
