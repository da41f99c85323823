/*
 * Binds the dialog_added_file_preview layout: a RelativeLayout root holding add_or_replace_file
 * and header_dialog TextViews, a div_preview View and an im_preview_dialog_new ImageView. inflate
 * produces the view tree and passes it to bind. bind checks the four children in that order and
 * returns a populated binding only if none is missing. Otherwise it throws with the first absent
 * id's resource name.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogAddedFilePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addOrReplaceFile;

  /**
   * Typed as plain View, so only the presence of div_preview is checked, never its class.
   */
  @NonNull
  public final View divPreview;

  @NonNull
  public final TextView headerDialog;

  @NonNull
  public final ImageView imPreviewDialogNew;

  /**
   * Private, so instances come only from bind once each lookup has returned non-null.
   */
  private DialogAddedFilePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addOrReplaceFile, @NonNull View divPreview, @NonNull TextView headerDialog,
      @NonNull ImageView imPreviewDialogNew) {
    this.rootView = rootView;
    this.addOrReplaceFile = addOrReplaceFile;
    this.divPreview = divPreview;
    this.headerDialog = headerDialog;
    this.imPreviewDialogNew = imPreviewDialogNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddedFilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddedFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only determines how the root's layout params are read; attachToParent true
    // requires a non-null parent because attachment is done by hand.
    View root = inflater.inflate(R.layout.dialog_added_file_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddedFilePreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Any break below leaves this block, skips the return and hits the throw, with id holding the
    // failed lookup.
    missingId: {
      id = com.jalrinix.vvrs.R.id.add_or_replace_file;
      // findViewById is generic, so a view with this id that is not a TextView fails with
      // ClassCastException here rather than with the missing-id message.
      TextView addOrReplaceFile = rootView.findViewById(id);
      if (addOrReplaceFile == null) {
        break missingId;
      }

      id = R.id.div_preview;
      View divPreview = rootView.findViewById(id);
      if (divPreview == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.header_dialog;
      TextView headerDialog = rootView.findViewById(id);
      if (headerDialog == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.im_preview_dialog_new;
      ImageView imPreviewDialogNew = rootView.findViewById(id);
      if (imPreviewDialogNew == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException after all four
      // children were found.
      return new DialogAddedFilePreviewBinding((RelativeLayout) rootView, addOrReplaceFile,
          divPreview, headerDialog, imPreviewDialogNew);
    }
    // For example, if add_or_replace_file and div_preview exist but header_dialog does not,
    // header_dialog's name is reported and im_preview_dialog_new is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
