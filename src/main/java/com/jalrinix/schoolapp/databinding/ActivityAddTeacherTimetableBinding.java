/*
 * Binds the activity_add_teacher_timetable layout, which has a save button, an attached-file
 * RecyclerView and a teacher spinner under a LinearLayout root. inflate creates the tree and
 * passes it to bind. bind checks the three ids in order and builds the binding, or throws naming
 * the first missing id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAddTeacherTimetableBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSaveTimetable;

  @NonNull
  public final RecyclerView recAttachedFile;

  @NonNull
  public final Spinner teacherSpinner;

  private ActivityAddTeacherTimetableBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSaveTimetable, @NonNull RecyclerView recAttachedFile,
      @NonNull Spinner teacherSpinner) {
    this.rootView = rootView;
    this.btSaveTimetable = btSaveTimetable;
    this.recAttachedFile = recAttachedFile;
    this.teacherSpinner = teacherSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTeacherTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTeacherTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the optional addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_teacher_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTeacherTimetableBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // No header view is bound in this layout, so the order is just button, list, spinner; that
      // order decides which id is reported when several are missing.
      id = com.jalrinix.vvrs.R.id.bt_save_timetable;
      Button btSaveTimetable = rootView.findViewById(id);
      if (btSaveTimetable == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_attached_file;
      RecyclerView recAttachedFile = rootView.findViewById(id);
      if (recAttachedFile == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.teacher_spinner;
      Spinner teacherSpinner = rootView.findViewById(id);
      if (teacherSpinner == null) {
        break missingId;
      }

      // If the root element is not a LinearLayout, this cast throws ClassCastException after all
      // three lookups have passed.
      return new ActivityAddTeacherTimetableBinding((LinearLayout) rootView, btSaveTimetable,
          recAttachedFile, teacherSpinner);
    }
    // The message uses the resource name of whichever id was assigned last before the break, for
    // example the teacher_spinner entry when only the spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
