/*
 * Wraps the change-password layout so callers reach its button, its three text fields and its
 * checkbox through typed final fields instead of repeated lookups. A caller either calls inflate,
 * which builds the layout and passes the root to bind, or calls bind on a view it already has.
 * bind looks up each child once and passes them to the private constructor. If a child is missing,
 * construction stops with a NullPointerException that names the absent id, so no instance ever
 * holds a null field.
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

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts whatever view it receives to LinearLayout, so the
   * layout's top element must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btChangePass;

  @NonNull
  public final EditText etNewPass;

  @NonNull
  public final EditText etOldPass;

  @NonNull
  public final EditText etRetypePass;

  @NonNull
  public final CheckBox showPwd;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btChangePass, @NonNull EditText etNewPass, @NonNull EditText etOldPass,
      @NonNull EditText etRetypePass, @NonNull CheckBox showPwd) {
    this.rootView = rootView;
    this.btChangePass = btChangePass;
    this.etNewPass = etNewPass;
    this.etOldPass = etOldPass;
    this.etRetypePass = etRetypePass;
    this.showPwd = showPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, and nothing
    // gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and the view is added by hand below. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first null result breaks out of the block with id still
    // holding that view's id, which skips the constructor call.
    missingId: {
      // Child ids come from com.jalrinix.vvrs.R while the layout comes from com.jalrinix.schoolapp.R, so
      // both resource classes must describe the same layout.
      id = com.jalrinix.vvrs.R.id.bt_change_pass;
      Button btChangePass = rootView.findViewById(id);
      if (btChangePass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_new_pass;
      EditText etNewPass = rootView.findViewById(id);
      if (etNewPass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_old_pass;
      EditText etOldPass = rootView.findViewById(id);
      if (etOldPass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_retype_pass;
      EditText etRetypePass = rootView.findViewById(id);
      if (etRetypePass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.show_pwd;
      CheckBox showPwd = rootView.findViewById(id);
      if (showPwd == null) {
        break missingId;
      }

      return new ActivityChangePasswordBinding((LinearLayout) rootView, btChangePass, etNewPass,
          etOldPass, etRetypePass, showPwd);
    }
    // getResourceName turns the numeric id into its full "package:type/name" form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
