/*
 * Binds the activity_change_password_admin layout into typed fields: two buttons, three password
 * fields and a show-password check box under a LinearLayout root. inflate builds the tree and
 * calls bind. bind looks up all six views through com.jalrinix.vvrs.R in a fixed order: the change
 * button, then the new, old and retype fields, the check box and the pdf_test button. The first id
 * with no view makes bind throw a NullPointerException naming that resource, so a constructed
 * binding always holds all six views.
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

public final class ActivityChangePasswordAdminBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under adm_bt_change_pass; required, so it is never null on a constructed binding.
   */
  @NonNull
  public final Button admBtChangePass;

  @NonNull
  public final EditText admEtNewPass;

  @NonNull
  public final EditText admEtOldPass;

  @NonNull
  public final EditText admEtRetypePass;

  /**
   * Found under adm_show_pwd; bind requires it to be a CheckBox in the layout.
   */
  @NonNull
  public final CheckBox admShowPwd;

  @NonNull
  public final Button pdfTest;

  /**
   * Private, so bind's null checks run before any instance exists.
   */
  private ActivityChangePasswordAdminBinding(@NonNull LinearLayout rootView,
      @NonNull Button admBtChangePass, @NonNull EditText admEtNewPass,
      @NonNull EditText admEtOldPass, @NonNull EditText admEtRetypePass,
      @NonNull CheckBox admShowPwd, @NonNull Button pdfTest) {
    this.rootView = rootView;
    this.admBtChangePass = admBtChangePass;
    this.admEtNewPass = admEtNewPass;
    this.admEtOldPass = admEtOldPass;
    this.admEtRetypePass = admEtRetypePass;
    this.admShowPwd = admShowPwd;
    this.pdfTest = pdfTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is always the layout root that bind searches.
    View root = inflater.inflate(R.layout.activity_change_password_admin, parent, false);
    // A non-null parent is required when this is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordAdminBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each failed lookup leaves this block with id holding the id that returned null.
    missingId: {
      // Ids here come from com.jalrinix.vvrs.R while the layout comes from
      // com.jalrinix.schoolapp.R; they must refer to the same layout ids for the lookups to
      // succeed.
      id = com.jalrinix.vvrs.R.id.adm_bt_change_pass;
      Button admBtChangePass = rootView.findViewById(id);
      if (admBtChangePass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.adm_et_new_pass;
      EditText admEtNewPass = rootView.findViewById(id);
      if (admEtNewPass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.adm_et_old_pass;
      EditText admEtOldPass = rootView.findViewById(id);
      if (admEtOldPass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.adm_et_retype_pass;
      EditText admEtRetypePass = rootView.findViewById(id);
      if (admEtRetypePass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.adm_show_pwd;
      CheckBox admShowPwd = rootView.findViewById(id);
      if (admShowPwd == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.pdf_test;
      Button pdfTest = rootView.findViewById(id);
      if (pdfTest == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new ActivityChangePasswordAdminBinding((LinearLayout) rootView, admBtChangePass,
          admEtNewPass, admEtOldPass, admEtRetypePass, admShowPwd, pdfTest);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
