/*
 * Binds the adapter_class_teacher_view row, a LinearLayout with two header text views, a teacher
 * name and subject, and a CircularImageView. inflate builds the row and hands it to bind, which
 * resolves five ids and returns a holder only when all are present. The holder's fields are final
 * and set once by the private constructor.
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

public final class AdapterClassTeacherViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classTeacherHeader;

  /**
   * Typed as the library's CircularImageView, so the layout must declare that class for
   * cls_teacher_img, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircularImageView clsTeacherImg;

  @NonNull
  public final TextView clsTeacherName;

  @NonNull
  public final TextView subjectTeacherHeader;

  @NonNull
  public final TextView tvClsTeacherSubject;

  private AdapterClassTeacherViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView classTeacherHeader, @NonNull CircularImageView clsTeacherImg,
      @NonNull TextView clsTeacherName, @NonNull TextView subjectTeacherHeader,
      @NonNull TextView tvClsTeacherSubject) {
    this.rootView = rootView;
    this.classTeacherHeader = classTeacherHeader;
    this.clsTeacherImg = clsTeacherImg;
    this.clsTeacherName = clsTeacherName;
    this.subjectTeacherHeader = subjectTeacherHeader;
    this.tvClsTeacherSubject = tvClsTeacherSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterClassTeacherViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterClassTeacherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so the row itself is returned for bind; attaching, when requested,
    // follows by hand.
    View root = inflater.inflate(R.layout.adapter_class_teacher_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterClassTeacherViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Headers use imported R ids and the other views use com.jalrinix.vvrs ids; a null from either
    // stops the block with that id.
    missingId: {
      id = R.id.class_teacher_header;
      TextView classTeacherHeader = rootView.findViewById(id);
      if (classTeacherHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cls_teacher_img;
      CircularImageView clsTeacherImg = rootView.findViewById(id);
      if (clsTeacherImg == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cls_teacher_name;
      TextView clsTeacherName = rootView.findViewById(id);
      if (clsTeacherName == null) {
        break missingId;
      }

      // With class_teacher_header, cls_teacher_img and cls_teacher_name found but this header
      // absent, control breaks here and tv_cls_teacher_subject is never looked up.
      id = R.id.subject_teacher_header;
      TextView subjectTeacherHeader = rootView.findViewById(id);
      if (subjectTeacherHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_cls_teacher_subject;
      TextView tvClsTeacherSubject = rootView.findViewById(id);
      if (tvClsTeacherSubject == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout.
      return new AdapterClassTeacherViewBinding((LinearLayout) rootView, classTeacherHeader,
          clsTeacherImg, clsTeacherName, subjectTeacherHeader, tvClsTeacherSubject);
    }
    // The message carries the resource name of the first absent id, for example one ending in
    // id/subject_teacher_header for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
