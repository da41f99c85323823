/*
 * Binds the dialog_about layout: a LinearLayout root with two TextViews, tv_about_title and
 * version. Both inflate overloads end in bind. bind finds the two children in that order and
 * either returns a fully populated binding or throws, naming the first id it could not find.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAboutTitle;

  @NonNull
  public final TextView version;

  /**
   * Private, so instances come only from bind, which supplies arguments only after each lookup
   * succeeded.
   */
  private DialogAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAboutTitle,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.tvAboutTitle = tvAboutTitle;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attachment is done by hand and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.dialog_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Breaking out of this block skips the return and lands on the throw, with id left at the
    // failed lookup.
    missingId: {
      id = com.jalrinix.vvrs.R.id.tv_about_title;
      TextView tvAboutTitle = rootView.findViewById(id);
      if (tvAboutTitle == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after both
      // children were found.
      return new DialogAboutBinding((LinearLayout) rootView, tvAboutTitle, version);
    }
    // If tv_about_title is absent, version is never looked up and only tv_about_title's name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
