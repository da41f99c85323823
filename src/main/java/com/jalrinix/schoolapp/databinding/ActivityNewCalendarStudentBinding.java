/*
 * Holds typed references to the views of the activity_new_calendar_student layout: a LinearLayout
 * root holding one RecyclerView. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks the list up by id and throws if it is absent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityNewCalendarStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recNewCalendarStudent;

  private ActivityNewCalendarStudentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recNewCalendarStudent) {
    this.rootView = rootView;
    this.recNewCalendarStudent = recNewCalendarStudent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCalendarStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCalendarStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params to the root,
    // while the inflater returns the layout's own root rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_new_calendar_student, parent, false);
    // A true flag requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCalendarStudentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the missing view's
    // id, so the error below can name it.
    missingId: {
      id = com.jalrinix.vvrs.R.id.rec_new_calendar_student;
      RecyclerView recNewCalendarStudent = rootView.findViewById(id);
      if (recNewCalendarStudent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityNewCalendarStudentBinding((LinearLayout) rootView, recNewCalendarStudent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
