/*
 * Keeps references to the views of the adapter_image_upload_admin layout, whose root is a
 * RelativeLayout. bind takes the root itself as addPic and looks up only two children, delete and
 * img_pic, throwing with the first missing id's name. inflate builds the layout, optionally
 * attaches it, then calls bind.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

// CHECKSTYLE:OFF
public final class AdapterImageUploadAdminBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root instead of looking it up, so getRoot and
   * addPic return one view.
   */
  @NonNull
  public final RelativeLayout addPic;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView imgPic;

  private AdapterImageUploadAdminBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addPic, @NonNull ImageView delete, @NonNull ImageView imgPic) {
    this.rootView = rootView;
    this.addPic = addPic;
    this.delete = delete;
    this.imgPic = imgPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterImageUploadAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterImageUploadAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching here would make inflate return parent
    // rather than the RelativeLayout root.
    View root = inflater.inflate(R.layout.adapter_image_upload_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterImageUploadAdminBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // No lookup happens for this view, so it can never trigger the missing-id path; the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout addPic = (RelativeLayout) rootView;

      id = com.jalrinix.vvrs.R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.img_pic;
      ImageView imgPic = rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      return new AdapterImageUploadAdminBinding((RelativeLayout) rootView, addPic, delete, imgPic);
    }
    // Reached only when delete or img_pic is absent; id holds whichever of the two was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
