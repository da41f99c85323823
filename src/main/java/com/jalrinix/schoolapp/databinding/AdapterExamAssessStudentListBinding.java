/*
 * Binds one card of the adapter_exam_assess_student_list layout, exposing the card itself and five
 * tv_report text views. inflate builds the layout and forwards its root to bind. bind takes the
 * card from the root, then looks up the text views in a fixed order and throws on the first one
 * absent, so a returned binding has every field set.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterExamAssessStudentListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same CardView object as the private root, offered as a public field alongside
   * getRoot.
   */
  @NonNull
  public final CardView cardView;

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

  private AdapterExamAssessStudentListBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull TextView tvReportAdmNo, @NonNull TextView tvReportCls,
      @NonNull TextView tvReportFather, @NonNull TextView tvReportMedium,
      @NonNull TextView tvReportStudentName) {
    this.rootView = rootView;
    this.cardView = cardView;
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
  public static AdapterExamAssessStudentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With this overload the card gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterExamAssessStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the card itself rather than the parent. A
    // given parent only shapes the card's layout parameters.
    View root = inflater.inflate(R.layout.adapter_exam_assess_student_list, parent, false);
    // True with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterExamAssessStudentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The card is the root itself, so no id is searched and no missing-view error can come from
      // it. A root that is not a CardView fails this cast with ClassCastException.
      CardView cardView = (CardView) rootView;

      // Most ids here come from com.jalrinix.vvrs.R, but tv_report_medium uses com.jalrinix.schoolapp.R.
      // All of them must match the inflated layout's ids.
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

      // The root and cardView arguments both receive the same CardView.
      return new AdapterExamAssessStudentListBinding((CardView) rootView, cardView, tvReportAdmNo,
          tvReportCls, tvReportFather, tvReportMedium, tvReportStudentName);
    }
    // Only reached by a break. If tv_report_father is the first missing view, id holds its id,
    // tv_report_medium and tv_report_student_name are never searched, and the message names
    // tv_report_father.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
