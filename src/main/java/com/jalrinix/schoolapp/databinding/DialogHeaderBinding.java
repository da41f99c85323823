/*
 * Binds the dialog header layout: a frame root containing a title text, a back image and a linear
 * container. DialogModifyRolePermissionBinding and both multi-select bindings call
 * DialogHeaderBinding.bind on their included header view. Its id checks and root cast therefore
 * also run whenever those dialogs are bound.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appTitleDialog;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout laysHeader;

  /**
   * Reached only from bind, so all three children are present whenever an instance exists.
   */
  private DialogHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView appTitleDialog,
      @NonNull ImageView backButton, @NonNull LinearLayout laysHeader) {
    this.rootView = rootView;
    this.appTitleDialog = appTitleDialog;
    this.backButton = backButton;
    this.laysHeader = laysHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every id here comes from com.jalrinix.vvrs.R, and lookups stop at the first null, so a
      // layout missing both the title and the back button reports only app_title_dialog.
      id = com.jalrinix.vvrs.R.id.app_title_dialog;
      TextView appTitleDialog = rootView.findViewById(id);
      if (appTitleDialog == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.lays_header;
      LinearLayout laysHeader = rootView.findViewById(id);
      if (laysHeader == null) {
        break missingId;
      }

      // The root is not kept as a public field here; it is cast to FrameLayout, which throws
      // ClassCastException for any other root type.
      return new DialogHeaderBinding((FrameLayout) rootView, appTitleDialog, backButton,
          laysHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
