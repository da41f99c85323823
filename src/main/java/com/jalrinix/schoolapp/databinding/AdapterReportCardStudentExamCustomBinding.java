/*
 * Binds the exam report-card row layout that adds a custom-remark selector: a CardView root with
 * four EditTexts, one UserSpinner and five TextViews, each exposed as a final public field. The
 * inflate overloads inflate the layout, optionally attach it to a parent and pass the root to
 * bind. bind looks up the ten children in a fixed order and either constructs the binding or
 * throws with the resource name of the first child it could not find. No field changes after
 * construction.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.widget.UserSpinner;

public final class AdapterReportCardStudentExamCustomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind uses the root itself as the card instead of searching for it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText etAtt1;

  @NonNull
  public final EditText etAtt2;

  @NonNull
  public final EditText etTeacherRemTerm1;

  @NonNull
  public final EditText etTeacherRemTerm2;

  /**
   * Typed as the project's UserSpinner widget, so the view at this id must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final UserSpinner spinnerReportCardCustomRemark;

  @NonNull
  public final TextView tvReportAdmNo;

  @NonNull
  public final TextView tvReportCls;

  @NonNull
  public final TextView tvReportFather;

  @NonNull
  public final TextView tvReportMedium;

  @NonNull
  public final TextView tvReportStudentName;

  private AdapterReportCardStudentExamCustomBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull EditText etAtt1, @NonNull EditText etAtt2,
      @NonNull EditText etTeacherRemTerm1, @NonNull EditText etTeacherRemTerm2,
      @NonNull UserSpinner spinnerReportCardCustomRemark, @NonNull TextView tvReportAdmNo,
      @NonNull TextView tvReportCls, @NonNull TextView tvReportFather,
      @NonNull TextView tvReportMedium, @NonNull TextView tvReportStudentName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.etAtt1 = etAtt1;
    this.etAtt2 = etAtt2;
    this.etTeacherRemTerm1 = etTeacherRemTerm1;
    this.etTeacherRemTerm2 = etTeacherRemTerm2;
    this.spinnerReportCardCustomRemark = spinnerReportCardCustomRemark;
    this.tvReportAdmNo = tvReportAdmNo;
    this.tvReportCls = tvReportCls;
    this.tvReportFather = tvReportFather;
    this.tvReportMedium = tvReportMedium;
    this.tvReportStudentName = tvReportStudentName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReportCardStudentExamCustomBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent: the root is neither attached nor given parent layout params, so the caller must
    // add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReportCardStudentExamCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself; the parent, if non-null, only
    // provides layout params until addView below attaches it.
    View root = inflater.inflate(R.layout.adapter_report_card_student_exam_custom, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent leads to a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReportCardStudentExamCustomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If the layout root is not a CardView this cast fails with ClassCastException before any
      // child is searched.
      CardView cardView = (CardView) rootView;

      // Each id is stored before its search, so a break leaves it naming the view that was not
      // found. For example, if both spinner_report_card_custom_remark and tv_report_cls are
      // absent, the spinner is reported.
      id = com.jalrinix.vvrs.R.id.et_att_1;
      EditText etAtt1 = rootView.findViewById(id);
      if (etAtt1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_att_2;
      EditText etAtt2 = rootView.findViewById(id);
      if (etAtt2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_teacher_rem_term_1;
      EditText etTeacherRemTerm1 = rootView.findViewById(id);
      if (etTeacherRemTerm1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_teacher_rem_term_2;
      EditText etTeacherRemTerm2 = rootView.findViewById(id);
      if (etTeacherRemTerm2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_report_card_custom_remark;
      // findViewById is generic, so the result is cast on assignment; a view with this id that is
      // not a UserSpinner throws ClassCastException here rather than reaching the null check.
      UserSpinner spinnerReportCardCustomRemark = rootView.findViewById(id);
      if (spinnerReportCardCustomRemark == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_report_adm_no;
      TextView tvReportAdmNo = rootView.findViewById(id);
      if (tvReportAdmNo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_report_cls;
      TextView tvReportCls = rootView.findViewById(id);
      if (tvReportCls == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_report_father;
      TextView tvReportFather = rootView.findViewById(id);
      if (tvReportFather == null) {
        break missingId;
      }

      // Read from com.jalrinix.schoolapp.R, unlike the other ids here.
      id = R.id.tv_report_medium;
      TextView tvReportMedium = rootView.findViewById(id);
      if (tvReportMedium == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_report_student_name;
      TextView tvReportStudentName = rootView.findViewById(id);
      if (tvReportStudentName == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; rootView and cardView receive the same object.
      return new AdapterReportCardStudentExamCustomBinding((CardView) rootView, cardView, etAtt1,
          etAtt2, etTeacherRemTerm1, etTeacherRemTerm2, spinnerReportCardCustomRemark,
          tvReportAdmNo, tvReportCls, tvReportFather, tvReportMedium, tvReportStudentName);
    }
    // The failed id is turned into its package:type/entry name for the exception; an id unknown to
    // the resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
