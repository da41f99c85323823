/*
 * Binds the adapter_criteria_child layout, giving typed access to its rec_tv_student_name text
 * view and its UserSpinner. inflate creates the layout and calls bind, which checks both children
 * in order and throws on the first one absent, so both public fields are always set on a returned
 * binding.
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

import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.widget.UserSpinner;

public final class AdapterCriteriaChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recTvStudentName;

  @NonNull
  public final UserSpinner userSpinnerGradeIndicator;

  private AdapterCriteriaChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recTvStudentName, @NonNull UserSpinner userSpinnerGradeIndicator) {
    this.rootView = rootView;
    this.recTvStudentName = recTvStudentName;
    this.userSpinnerGradeIndicator = userSpinnerGradeIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCriteriaChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the returned root carries no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCriteriaChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so it returns the layout root that bind expects
    // rather than the parent.
    View root = inflater.inflate(R.layout.adapter_criteria_child, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCriteriaChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are read from com.jalrinix.vvrs.R while the layout uses com.jalrinix.schoolapp.R. The two must
      // agree for these lookups to find anything.
      id = com.jalrinix.vvrs.R.id.rec_tv_student_name;
      TextView recTvStudentName = rootView.findViewById(id);
      if (recTvStudentName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.user_spinner_grade_indicator;
      UserSpinner userSpinnerGradeIndicator = rootView.findViewById(id);
      if (userSpinnerGradeIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new AdapterCriteriaChildBinding((LinearLayout) rootView, recTvStudentName,
          userSpinnerGradeIndicator);
    }
    // Only reached by a break. If rec_tv_student_name is found but user_spinner_grade_indicator is
    // not, id still holds the spinner's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
