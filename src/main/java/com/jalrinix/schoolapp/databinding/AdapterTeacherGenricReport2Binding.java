/*
 * Binds the seven children of an inflated card row whose root is a CardView: a CircularImageView,
 * a LinearLayout and five TextViews. They are exposed as final fields so the adapter can fill them
 * directly. inflate builds the tree and forwards it to bind, and bind can also wrap a view
 * inflated elsewhere. Children are resolved in declaration order, and the first one that is absent
 * ends the search with an exception. A binding is therefore returned only when every child is
 * present.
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
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class AdapterTeacherGenricReport2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Comes from the circularimageview library. The matching view in the layout must be of that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircularImageView civTeacherImg;

  /**
   * Held as a LinearLayout, so the layout view with this ID must be a LinearLayout or a subclass
   * of one.
   */
  @NonNull
  public final LinearLayout laySub;

  @NonNull
  public final TextView tvAssignedClassSec;

  @NonNull
  public final TextView tvReportSubject;

  @NonNull
  public final TextView tvTeacherDesignation;

  @NonNull
  public final TextView tvTeacherMob;

  @NonNull
  public final TextView tvTeacherName;

  private AdapterTeacherGenricReport2Binding(@NonNull CardView rootView,
      @NonNull CircularImageView civTeacherImg, @NonNull LinearLayout laySub,
      @NonNull TextView tvAssignedClassSec, @NonNull TextView tvReportSubject,
      @NonNull TextView tvTeacherDesignation, @NonNull TextView tvTeacherMob,
      @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.civTeacherImg = civTeacherImg;
    this.laySub = laySub;
    this.tvAssignedClassSec = tvAssignedClassSec;
    this.tvReportSubject = tvReportSubject;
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
  public static AdapterTeacherGenricReport2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeacherGenricReport2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The addView below handles it, so a true flag requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.adapter_teacher_genric_report_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeacherGenricReport2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block routes all seven failed lookups to one error path. id is updated before
    // each lookup, so it identifies the first child that returned null. For example, with
    // civ_teacher_img and lay_sub present and tv_assigned_class_sec absent, the message names
    // tv_assigned_class_sec.
    missingId: {
      id = com.jalrinix.vvrs.R.id.civ_teacher_img;
      CircularImageView civTeacherImg = rootView.findViewById(com.jalrinix.vvrs.R.id.civ_teacher_img);
      if (civTeacherImg == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.lay_sub;
      LinearLayout laySub = rootView.findViewById(com.jalrinix.vvrs.R.id.lay_sub);
      if (laySub == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_assigned_class_sec;
      TextView tvAssignedClassSec = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_assigned_class_sec);
      if (tvAssignedClassSec == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_report_subject;
      TextView tvReportSubject = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_report_subject);
      if (tvReportSubject == null) {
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

      // The root must be a CardView. A root of any other type throws ClassCastException after all
      // seven children are found.
      return new AdapterTeacherGenricReport2Binding((CardView) rootView, civTeacherImg, laySub,
          tvAssignedClassSec, tvReportSubject, tvTeacherDesignation, tvTeacherMob, tvTeacherName);
    }
    // Reached only through a break. The stored ID is rendered as package:type/name so the thrown
    // NullPointerException names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
