/*
 * Wraps a report-card row layout whose root is a CardView holding six EditText inputs and five
 * TextViews, and exposes each as a final public field. The one-argument inflate delegates to the
 * three-argument one, which inflates without attaching, optionally adds the root to the parent and
 * then calls bind. bind resolves the children one at a time in a fixed order. At the first lookup
 * that returns null it throws with that view's resource name; otherwise it builds the binding.
 * Fields are set once in the private constructor and never reassigned.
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

public final class AdapterReportCardStudentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView: bind casts the root once for this field and again for
   * rootView, so both are the layout root.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText etAtt1;

  @NonNull
  public final EditText etAtt2;

  @NonNull
  public final EditText etSpecPartTerm1;

  @NonNull
  public final EditText etSpecPartTerm2;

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

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private AdapterReportCardStudentBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull EditText etAtt1, @NonNull EditText etAtt2, @NonNull EditText etSpecPartTerm1,
      @NonNull EditText etSpecPartTerm2, @NonNull EditText etTeacherRemTerm1,
      @NonNull EditText etTeacherRemTerm2, @NonNull TextView tvReportAdmNo,
      @NonNull TextView tvReportCls, @NonNull TextView tvReportFather,
      @NonNull TextView tvReportMedium, @NonNull TextView tvReportStudentName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.etAtt1 = etAtt1;
    this.etAtt2 = etAtt2;
    this.etSpecPartTerm1 = etSpecPartTerm1;
    this.etSpecPartTerm2 = etSpecPartTerm2;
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
  public static AdapterReportCardStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so nothing is attached and the card gets no parent layout params; the
    // caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReportCardStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the card itself, while a non-null
    // parent still provides layout params; attaching is done by addView below.
    View root = inflater.inflate(R.layout.adapter_report_card_student, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReportCardStudentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The card is the root itself rather than a looked-up child, so this cast throws
      // ClassCastException before any lookup if the root is not a CardView.
      CardView cardView = (CardView) rootView;

      // Setting id before each search leaves it holding the failed view's id when the block is
      // left. For example, if et_att_2 and tv_report_cls are both absent, only et_att_2 is
      // reported because it is searched first.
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

      id = com.jalrinix.vvrs.R.id.et_spec_part_term_1;
      EditText etSpecPartTerm1 = rootView.findViewById(id);
      if (etSpecPartTerm1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_spec_part_term_2;
      EditText etSpecPartTerm2 = rootView.findViewById(id);
      if (etSpecPartTerm2 == null) {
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

      // Unlike its neighbours this id is read from com.jalrinix.schoolapp.R; it must still match the
      // id used in the layout.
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

      // Reached only after all eleven id lookups returned views; the root cast repeats the one
      // made for cardView.
      return new AdapterReportCardStudentBinding((CardView) rootView, cardView, etAtt1, etAtt2,
          etSpecPartTerm1, etSpecPartTerm2, etTeacherRemTerm1, etTeacherRemTerm2, tvReportAdmNo,
          tvReportCls, tvReportFather, tvReportMedium, tvReportStudentName);
    }
    // Converts the failed id to its full resource name for the exception; an id unknown to the
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
