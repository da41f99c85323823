/*
 * Binds the activity_login layout, whose root is a RelativeLayout. It exposes a sign-in Button, a
 * logo ImageView, three EditText inputs and a LinearLayout paired with each input. inflate creates
 * the tree, and bind resolves the children in order, throwing NullPointerException with the
 * resource name of the first one missing. The holder never changes after construction, and getRoot
 * returns the same object as abc.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView, exposed publicly; changes made through either reference affect the
   * one root view.
   */
  @NonNull
  public final RelativeLayout abc;

  @NonNull
  public final Button idSignIn;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final EditText pass;

  @NonNull
  public final LinearLayout passLay;

  @NonNull
  public final EditText session;

  @NonNull
  public final LinearLayout sessionLay;

  @NonNull
  public final EditText uid;

  @NonNull
  public final LinearLayout uidLay;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout abc,
      @NonNull Button idSignIn, @NonNull ImageView logo, @NonNull EditText pass,
      @NonNull LinearLayout passLay, @NonNull EditText session, @NonNull LinearLayout sessionLay,
      @NonNull EditText uid, @NonNull LinearLayout uidLay) {
    this.rootView = rootView;
    this.abc = abc;
    this.idSignIn = idSignIn;
    this.logo = logo;
    this.pass = pass;
    this.passLay = passLay;
    this.session = session;
    this.sessionLay = sessionLay;
    this.uid = uid;
    this.uidLay = uidLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // abc needs no lookup because it is the root itself. The cast throws ClassCastException
      // before any id check if the root is not a RelativeLayout, and no break can occur before id
      // is first assigned.
      RelativeLayout abc = (RelativeLayout) rootView;

      id = com.jalrinix.vvrs.R.id.id_sign_in;
      Button idSignIn = rootView.findViewById(id);
      if (idSignIn == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.pass;
      EditText pass = rootView.findViewById(id);
      if (pass == null) {
        break missingId;
      }

      // Each EditText is checked before its paired LinearLayout, giving the order pass, passLay,
      // session, sessionLay, uid, uidLay; a missing pass is reported even if passLay is also
      // absent.
      id = R.id.pass_lay;
      LinearLayout passLay = rootView.findViewById(id);
      if (passLay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.session;
      EditText session = rootView.findViewById(id);
      if (session == null) {
        break missingId;
      }

      id = R.id.session_lay;
      LinearLayout sessionLay = rootView.findViewById(id);
      if (sessionLay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.uid;
      EditText uid = rootView.findViewById(id);
      if (uid == null) {
        break missingId;
      }

      id = R.id.uid_lay;
      LinearLayout uidLay = rootView.findViewById(id);
      if (uidLay == null) {
        break missingId;
      }

      // rootView is cast again here, which yields the same instance already held in abc.
      return new ActivityLoginBinding((RelativeLayout) rootView, abc, idSignIn, logo, pass,
          passLay, session, sessionLay, uid, uidLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
