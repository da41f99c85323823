/*
 * Wraps one inflated card row and exposes its six children as final fields: a CircularImageView, a
 * nested RecyclerView, a LinearLayout and three TextViews. inflate creates the view tree and calls
 * bind, or bind is used on a view that already exists. bind resolves each child in turn and throws
 * at the first that is missing. The adapter that owns this row can then fill the texts and the
 * image and set up the nested list.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class AdapterTeacherExamReportViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Comes from the circularimageview library. The layout view with this ID must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final CircularImageView civTeacherImgExam;

  /**
   * bind only stores this reference and sets no adapter or layout manager on it. Whatever fills
   * the nested list has to do both.
   */
  @NonNull
  public final RecyclerView recClassSubject;

  @NonNull
  public final LinearLayout recClsSubHeader;

  @NonNull
  public final TextView tvTeacherDesignation;

  @NonNull
  public final TextView tvTeacherMob;

  @NonNull
  public final TextView tvTeacherName;

  private AdapterTeacherExamReportViewBinding(@NonNull CardView rootView,
      @NonNull CircularImageView civTeacherImgExam, @NonNull RecyclerView recClassSubject,
      @NonNull LinearLayout recClsSubHeader, @NonNull TextView tvTeacherDesignation,
      @NonNull TextView tvTeacherMob, @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.civTeacherImgExam = civTeacherImgExam;
    this.recClassSubject = recClassSubject;
    this.recClsSubHeader = recClsSubHeader;
    this.tvTeacherDesignation = tvTeacherDesignation;
    this.tvTeacherMob = tvTeacherMob;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTeacherExamReportViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor sized from a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeacherExamReportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView does so only when asked, which requires a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.adapter_teacher_exam_report_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeacherExamReportViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a null result that breaks out of this
    // block leaves the missing view's ID for the error message. For example, if rec_class_subject
    // is absent, the first lookup succeeds and id stops at rec_class_subject.
    missingId: {
      id = com.jalrinix.vvrs.R.id.civ_teacher_img_exam;
      CircularImageView civTeacherImgExam = rootView.findViewById(com.jalrinix.vvrs.R.id.civ_teacher_img_exam);
      if (civTeacherImgExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_class_subject;
      RecyclerView recClassSubject = rootView.findViewById(com.jalrinix.vvrs.R.id.rec_class_subject);
      if (recClassSubject == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_cls_sub_header;
      LinearLayout recClsSubHeader = rootView.findViewById(com.jalrinix.vvrs.R.id.rec_cls_sub_header);
      if (recClsSubHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_designation;
      TextView tvTeacherDesignation = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_teacher_designation);
      if (tvTeacherDesignation == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_mob;
      TextView tvTeacherMob = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_teacher_mob);
      if (tvTeacherMob == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_name;
      TextView tvTeacherName = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_teacher_name);
      if (tvTeacherName == null) {
        break missingId;
      }

      // The root must be a CardView. Otherwise this cast throws ClassCastException even though all
      // six children were found.
      return new AdapterTeacherExamReportViewBinding((CardView) rootView, civTeacherImgExam,
          recClassSubject, recClsSubHeader, tvTeacherDesignation, tvTeacherMob, tvTeacherName);
    }
    // The numeric ID becomes a readable package:type/name string, so the NullPointerException says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
