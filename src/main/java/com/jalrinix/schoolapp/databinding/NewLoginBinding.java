/*
 * Wraps the views of the new_login layout: two text input fields, three radio buttons, a radio
 * group, a spinner, an image and three text views, plus one optional linear layout. Both inflate
 * methods build the tree and hand its root to bind, which resolves each view by id and throws on
 * the first required one it cannot find. The root is typed as a plain View and is never cast, so
 * any root element type is accepted, and the same object is stored in two fields of the binding.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.jalrinix.schoolapp.R;

public final class NewLoginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Callers must null-check this field; it is the only one bind lets through as null.
   */
  @Nullable
  public final LinearLayout llLogin;

  @NonNull
  public final TextView login;

  @NonNull
  public final ImageView logo;

  /**
   * Holds the same object as rootView, so anything done to it is done to the whole layout root.
   */
  @NonNull
  public final View pageBackground;

  @NonNull
  public final TextInputEditText pass;

  @NonNull
  public final RadioButton rbAdmin;

  @NonNull
  public final RadioButton rbStudent;

  @NonNull
  public final RadioButton rbTeacher;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final Spinner spinSectionLogin;

  @NonNull
  public final TextView tvEnquiry;

  @NonNull
  public final TextView tx;

  @NonNull
  public final TextInputEditText user;

  /**
   * bind passes rootView for both the rootView and pageBackground parameters.
   */
  private NewLoginBinding(@NonNull View rootView, @Nullable LinearLayout llLogin,
      @NonNull TextView login, @NonNull ImageView logo, @NonNull View pageBackground,
      @NonNull TextInputEditText pass, @NonNull RadioButton rbAdmin, @NonNull RadioButton rbStudent,
      @NonNull RadioButton rbTeacher, @NonNull RadioGroup rg, @NonNull Spinner spinSectionLogin,
      @NonNull TextView tvEnquiry, @NonNull TextView tx, @NonNull TextInputEditText user) {
    this.rootView = rootView;
    this.llLogin = llLogin;
    this.login = login;
    this.logo = logo;
    this.pageBackground = pageBackground;
    this.pass = pass;
    this.rbAdmin = rbAdmin;
    this.rbStudent = rbStudent;
    this.rbTeacher = rbTeacher;
    this.rg = rg;
    this.spinSectionLogin = spinSectionLogin;
    this.tvEnquiry = tvEnquiry;
    this.tx = tx;
    this.user = user;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Typed as View, unlike the message bindings whose getRoot returns LinearLayout.
    return rootView;
  }

  @NonNull
  public static NewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False makes the inflater return the layout root rather than parent, and parent only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.new_login, parent, false);
    // With attachToParent true, parent must not be null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // llLogin is looked up without setting id because its result can never trigger a break; every
    // break follows an assignment to id, which keeps id definitely assigned for the code after
    // this block.
    missingId: {
      // ll_login is optional and may be null.
      LinearLayout llLogin = rootView.findViewById(R.id.ll_login);

      // These ids come from com.jalrinix.vvrs.R while some others come from com.jalrinix.schoolapp.R, so
      // the layout must contain views under both sets of ids.
      id = com.jalrinix.vvrs.R.id.login;
      // The required lookups run in this order, so when several views are missing the exception
      // reports only the first one checked.
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.pass;
      TextInputEditText pass = rootView.findViewById(id);
      if (pass == null) {
        break missingId;
      }

      // The three radio buttons are looked up through com.jalrinix.schoolapp.R, unlike the surrounding
      // views.
      id = R.id.rb_admin;
      RadioButton rbAdmin = rootView.findViewById(id);
      if (rbAdmin == null) {
        break missingId;
      }

      id = R.id.rb_student;
      RadioButton rbStudent = rootView.findViewById(id);
      if (rbStudent == null) {
        break missingId;
      }

      id = R.id.rb_teacher;
      RadioButton rbTeacher = rootView.findViewById(id);
      if (rbTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg;
      RadioGroup rg = rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spin_section_login;
      Spinner spinSectionLogin = rootView.findViewById(id);
      if (spinSectionLogin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_enquiry;
      TextView tvEnquiry = rootView.findViewById(id);
      if (tvEnquiry == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tx;
      TextView tx = rootView.findViewById(id);
      if (tx == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.user;
      TextInputEditText user = rootView.findViewById(id);
      if (user == null) {
        break missingId;
      }

      // The root view serves as the page background.
      return new NewLoginBinding(rootView, llLogin, login, logo, rootView, pass, rbAdmin,
          rbStudent, rbTeacher, rg, spinSectionLogin, tvEnquiry, tx, user);
    }
    // The name is resolved through rootView's resources at run time, whichever R class supplied
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
