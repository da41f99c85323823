/*
 * Binds the adapter_subject_teacher layout, a LinearLayout holding a circular teacher image and
 * two text views, into a holder with one public final field per child. Both inflate overloads
 * inflate the layout without letting the inflater attach it and then call bind. bind checks the
 * three ids in order and returns the holder only when all are found; otherwise it throws with the
 * first missing id's name.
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

public final class AdapterSubjectTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library's CircularImageView, so bind needs the view with this id to be that class
   * or a subclass.
   */
  @NonNull
  public final CircularImageView subTeacherImg;

  @NonNull
  public final TextView subTeacherName;

  @NonNull
  public final TextView tvSubject;

  private AdapterSubjectTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView subTeacherImg, @NonNull TextView subTeacherName,
      @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.subTeacherImg = subTeacherImg;
    this.subTeacherName = subTeacherName;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSubjectTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSubjectTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the inflater always returns the layout root. parent, if
    // non-null, only provides layout params.
    View root = inflater.inflate(R.layout.adapter_subject_teacher, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSubjectTeacherBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id reported in the exception.
    int id;
    // id is updated before each lookup, so the exception after this block names the first of the
    // three views that is absent.
    missingId: {
      id = com.jalrinix.vvrs.R.id.sub_teacher_img;
      CircularImageView subTeacherImg = rootView.findViewById(id);
      if (subTeacherImg == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sub_teacher_name;
      TextView subTeacherName = rootView.findViewById(id);
      if (subTeacherName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AdapterSubjectTeacherBinding((LinearLayout) rootView, subTeacherImg, subTeacherName,
          tvSubject);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
