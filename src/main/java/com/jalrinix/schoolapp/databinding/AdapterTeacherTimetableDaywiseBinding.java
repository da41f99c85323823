/*
 * Gives typed access to one timetable period row whose root is a CardView and which holds a
 * circular image, an EditText, three text views and a UserSpinner. The inflate overloads build the
 * row from its layout and pass the root to bind. bind looks up the six children in declaration
 * order and throws on the first one that is absent, naming its id, so a built instance always
 * holds all of them.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.widget.UserSpinner;

/**
 * Final with a private constructor, so bind is the only factory and every exposed field is set
 * once.
 */
public final class AdapterTeacherTimetableDaywiseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircularImageView civTeacherTtImg;

  /**
   * Holds the editable field as EditText; bind's cast needs the view under this id to be an
   * EditText or a subclass.
   */
  @NonNull
  public final EditText etSubjectNameTeacher;

  @NonNull
  public final TextView tvPeriodNumber;

  @NonNull
  public final TextView tvTtTeacherName;

  @NonNull
  public final TextView tvTtTeacherSubject;

  /**
   * The view under this id must be a UserSpinner or a subclass, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final UserSpinner userSpinnerTeacherTimetable;

  /**
   * Only assigns the references; all null checking happens in bind before this is called.
   */
  private AdapterTeacherTimetableDaywiseBinding(@NonNull CardView rootView,
      @NonNull CircularImageView civTeacherTtImg, @NonNull EditText etSubjectNameTeacher,
      @NonNull TextView tvPeriodNumber, @NonNull TextView tvTtTeacherName,
      @NonNull TextView tvTtTeacherSubject, @NonNull UserSpinner userSpinnerTeacherTimetable) {
    this.rootView = rootView;
    this.civTeacherTtImg = civTeacherTtImg;
    this.etSubjectNameTeacher = etSubjectNameTeacher;
    this.tvPeriodNumber = tvPeriodNumber;
    this.tvTtTeacherName = tvTtTeacherName;
    this.tvTtTeacherSubject = tvTtTeacherSubject;
    this.userSpinnerTeacherTimetable = userSpinnerTeacherTimetable;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTeacherTimetableDaywiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent: the result is detached and the root's layout attributes have
    // no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeacherTimetableDaywiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with false so the call returns the card rather than parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.adapter_teacher_timetable_daywise, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeacherTimetableDaywiseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the code after this block with id left on that lookup, so only the
    // first missing view is reported; if tv_period_number and tv_tt_teacher_name are both absent,
    // the message names tv_period_number.
    missingId: {
      id = com.jalrinix.vvrs.R.id.civ_teacher_tt_img;
      CircularImageView civTeacherTtImg = (CircularImageView) rootView.findViewById(id);
      if (civTeacherTtImg == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_subject_name_teacher;
      EditText etSubjectNameTeacher = (EditText) rootView.findViewById(id);
      if (etSubjectNameTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_period_number;
      TextView tvPeriodNumber = (TextView) rootView.findViewById(id);
      if (tvPeriodNumber == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_tt_teacher_name;
      TextView tvTtTeacherName = (TextView) rootView.findViewById(id);
      if (tvTtTeacherName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_tt_teacher_subject;
      TextView tvTtTeacherSubject = (TextView) rootView.findViewById(id);
      if (tvTtTeacherSubject == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.user_spinner_teacher_timetable;
      // As the last lookup, a failure here still means the five earlier views were found, since
      // each one that failed would have broken out first.
      UserSpinner userSpinnerTeacherTimetable = (UserSpinner) rootView.findViewById(id);
      if (userSpinnerTeacherTimetable == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if the layout root is another type,
      // even after all six lookups succeeded.
      return new AdapterTeacherTimetableDaywiseBinding((CardView) rootView, civTeacherTtImg,
          etSubjectNameTeacher, tvPeriodNumber, tvTtTeacherName, tvTtTeacherSubject,
          userSpinnerTeacherTimetable);
    }
    // getResourceName expands the failing id to its full package:type/entry name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
