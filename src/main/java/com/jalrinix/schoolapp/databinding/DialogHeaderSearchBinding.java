/*
 * Binds the dialog_header_search layout, the header variant that adds a search icon to the title,
 * back button and container. inflate builds the tree and hands it to bind, which looks up the four
 * children in order. bind stops at the first absent child and reports its id in a
 * NullPointerException. A returned instance holds every view non-null and exposes the frame root
 * through getRoot.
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

public final class DialogHeaderSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appTitleDialog;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView ivSearchItem;

  @NonNull
  public final LinearLayout laysHeader;

  /**
   * Only bind calls this, after all four lookups succeeded.
   */
  private DialogHeaderSearchBinding(@NonNull FrameLayout rootView,
      @NonNull TextView appTitleDialog, @NonNull ImageView backButton,
      @NonNull ImageView ivSearchItem, @NonNull LinearLayout laysHeader) {
    this.rootView = rootView;
    this.appTitleDialog = appTitleDialog;
    this.backButton = backButton;
    this.ivSearchItem = ivSearchItem;
    this.laysHeader = laysHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root receives no parent layout parameters and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate from inflation, so a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_header_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeaderSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The search icon id comes from the app's R class while its neighbours come from
      // com.jalrinix.vvrs.R.
      id = R.id.iv_search_item;
      ImageView ivSearchItem = rootView.findViewById(id);
      if (ivSearchItem == null) {
        break missingId;
      }

      // Checked last, so if both the search icon and the container are missing, the error names
      // iv_search_item.
      id = com.jalrinix.vvrs.R.id.lays_header;
      LinearLayout laysHeader = rootView.findViewById(id);
      if (laysHeader == null) {
        break missingId;
      }

      // A root other than FrameLayout throws ClassCastException here instead of the missing-view
      // error.
      return new DialogHeaderSearchBinding((FrameLayout) rootView, appTitleDialog, backButton,
          ivSearchItem, laysHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
