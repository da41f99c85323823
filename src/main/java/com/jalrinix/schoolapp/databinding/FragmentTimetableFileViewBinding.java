/*
 * Binds the two views of the fragment_timetable_file_view layout, a progress bar and a
 * RecyclerView, under a RelativeLayout root. Inflation and attachment feed the root into bind,
 * which looks up each child by ID and throws if one is missing. Otherwise it builds an instance
 * that holds them in final fields.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class FragmentTimetableFileViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recStudentTimetableUnified;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private FragmentTimetableFileViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recStudentTimetableUnified) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recStudentTimetableUnified = recStudentTimetableUnified;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimetableFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimetableFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so the returned view is the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.fragment_timetable_file_view, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimetableFileViewBinding bind(@NonNull View rootView) {
    int id;
    // If either lookup returns null, control breaks out here while id still holds that lookup's
    // ID.
    missingId: {
      id = com.jalrinix.vvrs.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // This lookup uses the ID class from the same R that supplied the layout. The progress bar
      // lookup above uses a different R class.
      id = R.id.rec_student_timetable_unified;
      RecyclerView recStudentTimetableUnified = rootView.findViewById(id);
      if (recStudentTimetableUnified == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new FragmentTimetableFileViewBinding((RelativeLayout) rootView, progressBar,
          recStudentTimetableUnified);
    }
    // Builds the error text from the readable resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
