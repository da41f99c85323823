/*
 * Inflates the activity_add_teacher_notice layout and binds a picture frame, its image, the shared
 * header, a publish text view and a spinner into final fields. Both inflate overloads end in bind,
 * which checks five ids in order and wraps the header view in its own binding. It calls the
 * private constructor only after all five are found.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAddTeacherNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout addPic;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final TextView publish;

  @NonNull
  public final Spinner spinnerClassTeacherCircular;

  /**
   * Only bind creates instances, after every lookup has returned a view.
   */
  private ActivityAddTeacherNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addPic, @NonNull DashboardHeaderBinding appBar,
      @NonNull ImageView imgPic, @NonNull TextView publish,
      @NonNull Spinner spinnerClassTeacherCircular) {
    this.rootView = rootView;
    this.addPic = addPic;
    this.appBar = appBar;
    this.imgPic = imgPic;
    this.publish = publish;
    this.spinnerClassTeacherCircular = spinnerClassTeacherCircular;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTeacherNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so attachToParent must stay false or addView would be called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTeacherNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; attaching, when asked for, is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_teacher_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with the resource name of the first missing required view; lookups mix ids from
   * com.jalrinix.vvrs R and com.jalrinix.schoolapp R.
   */
  @NonNull
  public static ActivityAddTeacherNoticeBinding bind(@NonNull View rootView) {
    // On the first view not found, leaves the block with its id in "id".
    int id;
    missingId: {
      // add_pic is checked first, so it is the id reported when it and any later view are both
      // absent.
      id = com.jalrinix.vvrs.R.id.add_pic;
      FrameLayout addPic = rootView.findViewById(id);
      if (addPic == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // An exception from the header binding propagates directly and stops the later lookups.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.img_pic;
      ImageView imgPic = rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.publish;
      TextView publish = rootView.findViewById(id);
      if (publish == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_class_teacher_circular;
      Spinner spinnerClassTeacherCircular = rootView.findViewById(id);
      if (spinnerClassTeacherCircular == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after all
      // five ids resolved.
      return new ActivityAddTeacherNoticeBinding((RelativeLayout) rootView, addPic, binding_appBar,
          imgPic, publish, spinnerClassTeacherCircular);
    }
    // The message is the fixed prefix followed by the package:id/name form of the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
