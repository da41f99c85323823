/*
 * Wraps the adapter_teacher_timetable_self card layout in an object whose public fields point at
 * its six child views: a CircularImageView, an EditText, three TextViews and a UserSpinner.
 * Callers either call inflate, which builds the view tree and passes it to bind, or hand a view
 * inflated elsewhere straight to bind. bind looks each child up by id in a fixed order and builds
 * the object only when all six are found, so every field is non-null once an instance exists.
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

public final class AdapterTeacherTimetableSelfBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it is given to CardView, so the
   * layout's top element must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircularImageView civTeacherTtImg;

  @NonNull
  public final EditText etSubjectNameTeacher;

  @NonNull
  public final TextView tvPeriodNumber;

  @NonNull
  public final TextView tvTtTeacherName;

  @NonNull
  public final TextView tvTtTeacherSubject;

  @NonNull
  public final UserSpinner userSpinnerTeacherTimetable;

  /**
   * Private, so bind is the only way to create an instance, and every reference has been checked
   * for null before it gets here.
   */
  private AdapterTeacherTimetableSelfBinding(@NonNull CardView rootView,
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
  public static AdapterTeacherTimetableSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeacherTimetableSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, so a true
    // attachToParent needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_teacher_timetable_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeacherTimetableSelfBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first child
    // that was not found; if civ_teacher_tt_img and et_subject_name_teacher are found but
    // tv_period_number is not, id is tv_period_number's and the last three ids are never tried.
    missingId: {
      id = com.jalrinix.vvrs.R.id.civ_teacher_tt_img;
      CircularImageView civTeacherTtImg = rootView.findViewById(id);
      if (civTeacherTtImg == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_subject_name_teacher;
      EditText etSubjectNameTeacher = rootView.findViewById(id);
      if (etSubjectNameTeacher == null) {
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

      id = com.jalrinix.vvrs.R.id.user_spinner_teacher_timetable;
      // findViewById is generic, so this assignment casts the result, and a view of another type
      // under this id throws ClassCastException instead of breaking out.
      UserSpinner userSpinnerTeacherTimetable = rootView.findViewById(id);
      if (userSpinnerTeacherTimetable == null) {
        break missingId;
      }

      return new AdapterTeacherTimetableSelfBinding((CardView) rootView, civTeacherTtImg,
          etSubjectNameTeacher, tvPeriodNumber, tvTtTeacherName, tvTtTeacherSubject,
          userSpinnerTeacherTimetable);
    }
    // The local shares the label's name, which Java allows because labels have their own
    // namespace; getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
