/*
 * Gives typed access to one teacher row whose root is a LinearLayout and which holds a circular
 * image and four text views. inflate builds the row from its layout and hands the root to bind,
 * which looks up the five children in order and throws on the first one it cannot find.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class AdapterTeacherPortalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView civTeacherImage;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvMob;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSub;

  /**
   * Stores the checked references unchanged; bind is its only caller, so none of the arguments is
   * null.
   */
  private AdapterTeacherPortalBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView civTeacherImage, @NonNull TextView tvDepartment,
      @NonNull TextView tvMob, @NonNull TextView tvName, @NonNull TextView tvSub) {
    this.rootView = rootView;
    this.civTeacherImage = civTeacherImage;
    this.tvDepartment = tvDepartment;
    this.tvMob = tvMob;
    this.tvName = tvName;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTeacherPortalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no parent layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeacherPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the return value the row itself; attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_teacher_portal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeacherPortalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks to the throw after this block, with id left on the
    // failing lookup; for example, a missing tv_mob stops the search before tv_name and tv_sub are
    // tried.
    missingId: {
      id = com.jalrinix.vvrs.R.id.civ_teacher_image;
      CircularImageView civTeacherImage = (CircularImageView) rootView.findViewById(id);
      if (civTeacherImage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_department;
      TextView tvDepartment = (TextView) rootView.findViewById(id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_mob;
      TextView tvMob = (TextView) rootView.findViewById(id);
      if (tvMob == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sub;
      TextView tvSub = (TextView) rootView.findViewById(id);
      if (tvSub == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every child
      // was found.
      return new AdapterTeacherPortalBinding((LinearLayout) rootView, civTeacherImage, tvDepartment,
          tvMob, tvName, tvSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
