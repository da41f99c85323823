/*
 * Binds the adapter_subjective_file_uploader layout, a RelativeLayout root with a delete image and
 * a picture image. bind looks up only the two images; the addPic field is the root itself, cast to
 * RelativeLayout. Both inflate overloads end in bind, which returns the holder or throws, naming
 * the first image it cannot find.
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

public final class AdapterSubjectiveFileUploaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, so a click listener or visibility change set through addPic affects
   * the whole item returned by getRoot.
   */
  @NonNull
  public final RelativeLayout addPic;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView imgPic;

  private AdapterSubjectiveFileUploaderBinding(@NonNull RelativeLayout rootView,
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
  public static AdapterSubjectiveFileUploaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSubjectiveFileUploaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_subjective_file_uploader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSubjectiveFileUploaderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any id is
      // assigned.
      RelativeLayout addPic = (RelativeLayout) rootView;

      // delete is checked before img_pic, so if both are missing, only delete is reported.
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

      return new AdapterSubjectiveFileUploaderBinding((RelativeLayout) rootView, addPic, delete,
          imgPic);
    }
    // Only reached after a break, when id holds either the delete or the img_pic id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
