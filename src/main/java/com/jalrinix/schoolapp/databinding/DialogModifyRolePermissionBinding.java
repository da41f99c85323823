/*
 * Binds the role-permission dialog layout: an included header plus two switches under a
 * relative-layout root. bind first finds the included header view and binds it through
 * DialogHeaderBinding.bind, then looks up both switches. A failure among the header's own children
 * is therefore reported by that nested bind before the switches are checked.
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

public final class DialogModifyRolePermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view; its getRoot gives the included header's frame root.
   */
  @NonNull
  public final DialogHeaderBinding headerSetting;

  @NonNull
  public final Switch switchMakeDiscount;

  @NonNull
  public final Switch switchResetDiscount;

  private DialogModifyRolePermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull DialogHeaderBinding headerSetting, @NonNull Switch switchMakeDiscount,
      @NonNull Switch switchResetDiscount) {
    this.rootView = rootView;
    this.headerSetting = headerSetting;
    this.switchMakeDiscount = switchMakeDiscount;
    this.switchResetDiscount = switchResetDiscount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyRolePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyRolePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters only; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_modify_role_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyRolePermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_setting;
      View headerSetting = rootView.findViewById(id);
      if (headerSetting == null) {
        break missingId;
      }
      // This nested call can throw its own NullPointerException naming a header child, or
      // ClassCastException if the included root is not a FrameLayout.
      DialogHeaderBinding binding_headerSetting = DialogHeaderBinding.bind(headerSetting);

      id = com.jalrinix.vvrs.R.id.switch_make_discount;
      Switch switchMakeDiscount = rootView.findViewById(id);
      if (switchMakeDiscount == null) {
        break missingId;
      }

      // Checked last, so if both switches are missing, only switch_make_discount is named.
      id = com.jalrinix.vvrs.R.id.switch_reset_discount;
      Switch switchResetDiscount = rootView.findViewById(id);
      if (switchResetDiscount == null) {
        break missingId;
      }

      // The outer root must be a RelativeLayout for this cast to succeed.
      return new DialogModifyRolePermissionBinding((RelativeLayout) rootView,
          binding_headerSetting, switchMakeDiscount, switchResetDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
