/*
 * Gives typed access to the views of the admin intro update dialog: a LinearLayout root holding an
 * EditText, a header TextView and a Button. Both inflate overloads end in bind, which can also be
 * called on a root inflated elsewhere. bind resolves every child once and throws if any is absent,
 * and afterwards the object only holds the references it found.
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

public final class DialogAdminIntroUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up: bind casts the root itself into this field, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout dialogSortRoot;

  @NonNull
  public final EditText etIntro;

  @NonNull
  public final TextView introHeader;

  @NonNull
  public final Button updateIntro;

  private DialogAdminIntroUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogSortRoot, @NonNull EditText etIntro,
      @NonNull TextView introHeader, @NonNull Button updateIntro) {
    this.rootView = rootView;
    this.dialogSortRoot = dialogSortRoot;
    this.etIntro = etIntro;
    this.introHeader = introHeader;
    this.updateIntro = updateIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdminIntroUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdminIntroUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root and parent only
    // supplies layout params. Attaching is done by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_admin_intro_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdminIntroUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      LinearLayout dialogSortRoot = (LinearLayout) rootView;

      id = com.jalrinix.vvrs.R.id.et_intro;
      EditText etIntro = rootView.findViewById(id);
      if (etIntro == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.intro_header;
      TextView introHeader = rootView.findViewById(id);
      if (introHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.update_intro;
      Button updateIntro = rootView.findViewById(id);
      if (updateIntro == null) {
        break missingId;
      }

      return new DialogAdminIntroUpdateBinding((LinearLayout) rootView, dialogSortRoot, etIntro,
          introHeader, updateIntro);
    }
    // Reached only by a break, with id naming the first failed lookup; for example, a layout
    // lacking the button yields a message ending in id/update_intro.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
