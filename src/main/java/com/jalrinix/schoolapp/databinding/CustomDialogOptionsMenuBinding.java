/*
 * Binds the custom_dialog_options_menu layout, a LinearLayout root with three LinearLayout
 * containers and three TextView labels, to six typed fields. The inflate methods create the root
 * detached, optionally add it to a parent, and delegate to bind, which resolves the containers
 * first and then the labels, throwing on the first view it cannot find.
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

public final class CustomDialogOptionsMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutFile;

  @NonNull
  public final LinearLayout layoutGallery;

  @NonNull
  public final LinearLayout layoutPhoto;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final TextView tvPhoto;

  /**
   * Private and reached only from bind, so every stored view has already passed its null check.
   */
  private CustomDialogOptionsMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutFile, @NonNull LinearLayout layoutGallery,
      @NonNull LinearLayout layoutPhoto, @NonNull TextView tvFile, @NonNull TextView tvGallery,
      @NonNull TextView tvPhoto) {
    this.rootView = rootView;
    this.layoutFile = layoutFile;
    this.layoutGallery = layoutGallery;
    this.layoutPhoto = layoutPhoto;
    this.tvFile = tvFile;
    this.tvGallery = tvGallery;
    this.tvPhoto = tvPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogOptionsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument inflate with no parent and no attaching, so the root gets no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogOptionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching, when requested, is done by addView
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_dialog_options_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogOptionsMenuBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Because the containers are looked up before the labels, a layout lacking both layoutFile and
    // tvFile reports layoutFile.
    missingId: {
      // The three containers use com.jalrinix.vvrs.R IDs while the labels use com.jalrinix.schoolapp.R
      // IDs; each must match the inflated layout for its lookup to succeed.
      id = com.jalrinix.vvrs.R.id.layoutFile;
      LinearLayout layoutFile = rootView.findViewById(id);
      if (layoutFile == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.layoutGallery;
      LinearLayout layoutGallery = rootView.findViewById(id);
      if (layoutGallery == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.layoutPhoto;
      LinearLayout layoutPhoto = rootView.findViewById(id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.tvFile;
      TextView tvFile = rootView.findViewById(id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tvGallery;
      TextView tvGallery = rootView.findViewById(id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      TextView tvPhoto = rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only once all six lookups succeed; any other root
      // type throws ClassCastException.
      return new CustomDialogOptionsMenuBinding((LinearLayout) rootView, layoutFile, layoutGallery,
          layoutPhoto, tvFile, tvGallery, tvPhoto);
    }
    // getResourceName gives the full package:type/entry name of the failing ID for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
