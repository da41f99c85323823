/*
 * Wraps the views of the adapter_student_exam_assessment layout, a LinearLayout root with a
 * CircularImageView and eight TextViews, in typed final fields. The one-argument inflate calls the
 * three-argument one, which inflates without attaching, adds the root to the parent only on
 * request, and passes it to bind. bind looks up the nine children in declaration order and returns
 * a binding only when every one is found, otherwise throwing with the first missing id.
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

public final class AdapterStudentExamAssessmentBinding implements ViewBinding {
  /**
   * The inflated LinearLayout, returned by getRoot and cast from the view bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView civStudentImage;

  @NonNull
  public final TextView tvAdmNo;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvClassSec;

  @NonNull
  public final TextView tvExamName;

  @NonNull
  public final TextView tvFatherName;

  @NonNull
  public final TextView tvMarksShow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRollNo;

  private AdapterStudentExamAssessmentBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView civStudentImage, @NonNull TextView tvAdmNo,
      @NonNull TextView tvChapterName, @NonNull TextView tvClassSec, @NonNull TextView tvExamName,
      @NonNull TextView tvFatherName, @NonNull TextView tvMarksShow, @NonNull TextView tvName,
      @NonNull TextView tvRollNo) {
    this.rootView = rootView;
    this.civStudentImage = civStudentImage;
    this.tvAdmNo = tvAdmNo;
    this.tvChapterName = tvChapterName;
    this.tvClassSec = tvClassSec;
    this.tvExamName = tvExamName;
    this.tvFatherName = tvFatherName;
    this.tvMarksShow = tvMarksShow;
    this.tvName = tvName;
    this.tvRollNo = tvRollNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStudentExamAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so attaching is skipped and parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudentExamAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the row root itself; the parent, if non-null, only
    // informs its layout params.
    View root = inflater.inflate(R.layout.adapter_student_exam_assessment, parent, false);
    // With attachToParent true, parent must not be null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudentExamAssessmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaks from this block jump past the return to the throw, carrying the id of the lookup that
    // failed.
    missingId: {
      // The image view is checked first, so it is the one named if it and later views are all
      // missing.
      id = com.jalrinix.vvrs.R.id.civ_student_image;
      CircularImageView civStudentImage = rootView.findViewById(id);
      if (civStudentImage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_adm_no;
      TextView tvAdmNo = rootView.findViewById(id);
      if (tvAdmNo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_chapter_name;
      TextView tvChapterName = rootView.findViewById(id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_class_sec;
      TextView tvClassSec = rootView.findViewById(id);
      if (tvClassSec == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_exam_name;
      TextView tvExamName = rootView.findViewById(id);
      if (tvExamName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_father_name;
      TextView tvFatherName = rootView.findViewById(id);
      if (tvFatherName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_marks_show;
      TextView tvMarksShow = rootView.findViewById(id);
      if (tvMarksShow == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_roll_no;
      TextView tvRollNo = rootView.findViewById(id);
      if (tvRollNo == null) {
        break missingId;
      }

      // All nine views are non-null at this point; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new AdapterStudentExamAssessmentBinding((LinearLayout) rootView, civStudentImage,
          tvAdmNo, tvChapterName, tvClassSec, tvExamName, tvFatherName, tvMarksShow, tvName,
          tvRollNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
