/*
 * Gives typed access to the four child views of the adapter_timetable_daywise card, which are one
 * CircularImageView and three TextViews. inflate creates the hierarchy and forwards it to bind,
 * and bind can also be called on a view inflated elsewhere. bind checks the ids one by one and
 * constructs the object only after all four are found, so no public field is ever null.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class AdapterTimetableDaywiseBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type depends on the cast in bind, so the layout's outer element has
   * to be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircularImageView civTeacherTtImg;

  @NonNull
  public final TextView tvPeriodNumber;

  @NonNull
  public final TextView tvTtTeacherName;

  @NonNull
  public final TextView tvTtTeacherSubject;

  private AdapterTimetableDaywiseBinding(@NonNull CardView rootView,
      @NonNull CircularImageView civTeacherTtImg, @NonNull TextView tvPeriodNumber,
      @NonNull TextView tvTtTeacherName, @NonNull TextView tvTtTeacherSubject) {
    this.rootView = rootView;
    this.civTeacherTtImg = civTeacherTtImg;
    this.tvPeriodNumber = tvPeriodNumber;
    this.tvTtTeacherName = tvTtTeacherName;
    this.tvTtTeacherSubject = tvTtTeacherSubject;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTimetableDaywiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTimetableDaywiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; with attachToParent true, addView does it, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.adapter_timetable_daywise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTimetableDaywiseBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the failed lookup's value; if the image and tv_period_number are
    // found but tv_tt_teacher_name is not, the message names tv_tt_teacher_name and
    // tv_tt_teacher_subject is never searched.
    missingId: {
      id = com.jalrinix.vvrs.R.id.civ_teacher_tt_img;
      CircularImageView civTeacherTtImg = rootView.findViewById(id);
      if (civTeacherTtImg == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_period_number;
      TextView tvPeriodNumber = rootView.findViewById(id);
      if (tvPeriodNumber == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_tt_teacher_name;
      TextView tvTtTeacherName = rootView.findViewById(id);
      if (tvTtTeacherName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_tt_teacher_subject;
      TextView tvTtTeacherSubject = rootView.findViewById(id);
      if (tvTtTeacherSubject == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a CardView still throws
      // ClassCastException here.
      return new AdapterTimetableDaywiseBinding((CardView) rootView, civTeacherTtImg,
          tvPeriodNumber, tvTtTeacherName, tvTtTeacherSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
