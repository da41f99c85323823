/*
 * Binds the teacher variant of the change-password layout: three buttons, three text fields and a
 * checkbox, exposed as final typed fields. inflate creates the view tree from the layout resource
 * and passes its root to bind. bind resolves the seven children in a fixed order and constructs
 * the binding only when all of them are found. The first absent child ends the lookup, and a
 * NullPointerException is thrown that carries that child's resource name.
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

public final class ActivityChangePasswordTeacherBinding implements ViewBinding {
  /**
   * Root view, which must be a LinearLayout because bind casts its argument to that type before
   * storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDemoTest;

  @NonNull
  public final Button btDesignTest;

  @NonNull
  public final Button btTchChangePass;

  @NonNull
  public final EditText etTchNewPass;

  @NonNull
  public final EditText etTchOldPass;

  @NonNull
  public final EditText etTchRetypePass;

  @NonNull
  public final CheckBox tchShowPwd;

  /**
   * Only bind calls this, so every field is set to a view that findViewById actually returned.
   */
  private ActivityChangePasswordTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull Button btDemoTest, @NonNull Button btDesignTest, @NonNull Button btTchChangePass,
      @NonNull EditText etTchNewPass, @NonNull EditText etTchOldPass,
      @NonNull EditText etTchRetypePass, @NonNull CheckBox tchShowPwd) {
    this.rootView = rootView;
    this.btDemoTest = btDemoTest;
    this.btDesignTest = btDesignTest;
    this.btTchChangePass = btTchChangePass;
    this.etTchNewPass = etTchNewPass;
    this.etTchOldPass = etTchOldPass;
    this.etTchRetypePass = etTchRetypePass;
    this.tchShowPwd = tchShowPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate; the caller adds the result to a parent later, if at all.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater. A true flag with a null parent
    // fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_password_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordTeacherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // All seven lookups use com.jalrinix.vvrs.R ids and run top to bottom. With a layout that
    // lacks, say, bt_design_test, the block breaks at the second lookup, and the error names that
    // id even if later ids are also missing.
    missingId: {
      id = com.jalrinix.vvrs.R.id.bt_demo_test;
      Button btDemoTest = rootView.findViewById(id);
      if (btDemoTest == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.bt_design_test;
      Button btDesignTest = rootView.findViewById(id);
      if (btDesignTest == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.bt_tch_change_pass;
      Button btTchChangePass = rootView.findViewById(id);
      if (btTchChangePass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_tch_new_pass;
      EditText etTchNewPass = rootView.findViewById(id);
      if (etTchNewPass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_tch_old_pass;
      EditText etTchOldPass = rootView.findViewById(id);
      if (etTchOldPass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_tch_retype_pass;
      EditText etTchRetypePass = rootView.findViewById(id);
      if (etTchRetypePass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tch_show_pwd;
      CheckBox tchShowPwd = rootView.findViewById(id);
      if (tchShowPwd == null) {
        break missingId;
      }

      // The cast happens only after every child is found. A root that is not a LinearLayout
      // therefore surfaces as ClassCastException, not as the missing-view error.
      return new ActivityChangePasswordTeacherBinding((LinearLayout) rootView, btDemoTest,
          btDesignTest, btTchChangePass, etTchNewPass, etTchOldPass, etTchRetypePass, tchShowPwd);
    }
    // Reached only through a break, so id is the id of the view that was not found. An id that
    // resolves to no resource makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
