/*
 * Binds the exam report-card row layout, a CardView root with four EditText inputs and five
 * TextViews, and exposes each through a final public field. Callers inflate through either inflate
 * overload or pass an existing root to bind. bind searches for each child in a fixed order and
 * throws at the first one it cannot find, naming it by resource name. A successful bind yields an
 * object whose fields never change.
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

public final class AdapterReportCardStudentExamBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, since bind casts the root to CardView for both.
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

  private AdapterReportCardStudentExamBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull EditText etAtt1, @NonNull EditText etAtt2,
      @NonNull EditText etTeacherRemTerm1, @NonNull EditText etTeacherRemTerm2,
      @NonNull TextView tvReportAdmNo, @NonNull TextView tvReportCls,
      @NonNull TextView tvReportFather, @NonNull TextView tvReportMedium,
      @NonNull TextView tvReportStudentName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.etAtt1 = etAtt1;
    this.etAtt2 = etAtt2;
    this.etTeacherRemTerm1 = etTeacherRemTerm1;
    this.etTeacherRemTerm2 = etTeacherRemTerm2;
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
  public static AdapterReportCardStudentExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller is left to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReportCardStudentExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the card rather than the parent; the parent,
    // when given, still determines the root's layout params.
    View root = inflater.inflate(R.layout.adapter_report_card_student_exam, parent, false);
    // A null parent combined with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReportCardStudentExamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Throws ClassCastException before any id lookup if the layout root is not a CardView.
      CardView cardView = (CardView) rootView;

      // id is assigned before each search so that after a break it names the first absent view.
      // With et_teacher_rem_term_1 and tv_report_father both absent, et_teacher_rem_term_1 is
      // reported.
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

      // This id alone is taken from com.jalrinix.schoolapp.R; the others come from com.jalrinix.vvrs.R.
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

      // Only reached when all nine searched views exist; the root is cast again for rootView.
      return new AdapterReportCardStudentExamBinding((CardView) rootView, cardView, etAtt1, etAtt2,
          etTeacherRemTerm1, etTeacherRemTerm2, tvReportAdmNo, tvReportCls, tvReportFather,
          tvReportMedium, tvReportStudentName);
    }
    // getResourceName yields the package:type/entry form of the failed id, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
