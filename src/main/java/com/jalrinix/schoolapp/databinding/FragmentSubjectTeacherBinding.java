/*
 * Binds the fragment_subject_teacher layout, rooted at a LinearLayout, to its single RecyclerView.
 * inflate creates the tree and passes it to bind, which returns a binding only if rec_sub_teacher
 * is present and otherwise throws a NullPointerException naming that id.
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

public final class FragmentSubjectTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recSubTeacher;

  private FragmentSubjectTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recSubTeacher) {
    this.rootView = rootView;
    this.recSubTeacher = recSubTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubjectTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps parent's layout params on the root while returning the root itself, not
    // the parent, so bind receives the layout root.
    View root = inflater.inflate(R.layout.fragment_subject_teacher, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectTeacherBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.rec_sub_teacher;
      RecyclerView recSubTeacher = rootView.findViewById(id);
      if (recSubTeacher == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentSubjectTeacherBinding((LinearLayout) rootView, recSubTeacher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
