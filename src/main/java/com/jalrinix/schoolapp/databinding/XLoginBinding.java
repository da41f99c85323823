/*
 * View binding for the login layout. The `inflate` methods create the view tree from
 * `R.layout.x_login`, and `bind` walks a finished tree to find each required child by id. If every
 * lookup succeeds, the views are packed into an immutable holder. The layout root is itself used
 * as the page background. If any child is absent, `bind` throws a `NullPointerException` naming
 * the missing resource, so callers never receive a holder with null fields.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.jalrinix.schoolapp.R;

public final class XLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView login;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout pageBackground;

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
   * Private, so instances come only from `bind`, after every view has been looked up and checked
   * non-null; callers read the public final fields directly.
   */
  private XLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView login,
      @NonNull ImageView logo, @NonNull RelativeLayout pageBackground,
      @NonNull TextInputEditText pass, @NonNull RadioButton rbAdmin, @NonNull RadioButton rbStudent,
      @NonNull RadioButton rbTeacher, @NonNull RadioGroup rg, @NonNull Spinner spinSectionLogin,
      @NonNull TextView tvEnquiry, @NonNull TextView tx, @NonNull TextInputEditText user) {
    this.rootView = rootView;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and adds the view by hand afterwards, so `bind` sees the same
    // tree either way; when `attachToParent` is true, `parent` must be non-null because `addView`
    // is called on it.
    View root = inflater.inflate(R.layout.x_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup leaves its id in `id` before testing for null, so breaking out of this labelled
    // block leaves `id` naming the first view that was not found, which the code after the block
    // reports.
    missingId: {
      id = com.jalrinix.vvrs.R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // The root needs no lookup because it is the page background itself; a root that is not a
      // `RelativeLayout` fails this cast with a `ClassCastException` rather than the missing-id
      // exception.
      RelativeLayout pageBackground = (RelativeLayout) rootView;

      id = com.jalrinix.vvrs.R.id.pass;
      TextInputEditText pass = rootView.findViewById(id);
      if (pass == null) {
        break missingId;
      }

      // Three ids resolve through com.jalrinix.schoolapp.R and the rest through com.jalrinix.vvrs.R. Both
      // classes must define matching ids, or the lookup comes back null and binding fails.
      id = R.id.rb_admin;
      // The `rb_admin`, `rb_student` and `rb_teacher` lookups depend on the same id values
      // existing in both R classes.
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

      // The root is cast again here so `getRoot` returns it typed as `RelativeLayout`.
      return new XLoginBinding((RelativeLayout) rootView, login, logo, pageBackground, pass,
          rbAdmin, rbStudent, rbTeacher, rg, spinSectionLogin, tvEnquiry, tx, user);
    }
    // `getResourceName` turns the failing integer id into its full `package:type/name` form, so
    // the message says which view is absent instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
