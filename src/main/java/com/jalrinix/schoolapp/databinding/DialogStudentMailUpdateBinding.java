/*
 * Binds the dialog_student_mail_update layout: an email EditText, a header TextView and an update
 * Button under a LinearLayout root that is also exposed as dialogSortRoot. inflate builds the tree
 * and passes its root to bind, which fills every field or throws and never returns a partial
 * binding.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogStudentMailUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogSortRoot;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailHeader;

  @NonNull
  public final Button updateEmail;

  private DialogStudentMailUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogSortRoot, @NonNull EditText email,
      @NonNull TextView emailHeader, @NonNull Button updateEmail) {
    this.rootView = rootView;
    this.dialogSortRoot = dialogSortRoot;
    this.email = email;
    this.emailHeader = emailHeader;
    this.updateEmail = updateEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudentMailUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudentMailUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the layout's top view. If attachToParent is
    // true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.dialog_student_mail_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudentMailUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed here: dialogSortRoot is the root cast to LinearLayout, so it and
      // getRoot() are the same object. A root that is not a LinearLayout throws here.
      LinearLayout dialogSortRoot = (LinearLayout) rootView;

      // Lookups run in the order email, email_header, update_email. id keeps the most recent one,
      // so a break reports the first that was missing.
      id = com.jalrinix.vvrs.R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.email_header;
      TextView emailHeader = rootView.findViewById(id);
      if (emailHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.update_email;
      Button updateEmail = rootView.findViewById(id);
      if (updateEmail == null) {
        break missingId;
      }

      return new DialogStudentMailUpdateBinding((LinearLayout) rootView, dialogSortRoot, email,
          emailHeader, updateEmail);
    }
    // For example, a tree lacking update_email yields a message ending in id/update_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
