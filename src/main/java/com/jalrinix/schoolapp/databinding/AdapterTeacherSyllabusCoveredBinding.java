/*
 * Gives typed access to a single-checkbox row whose root is a CardView; inflate builds it from its
 * layout and bind, needing only one lookup, checks it directly with no labeled block.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterTeacherSyllabusCoveredBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The only child reference; bind guarantees it is non-null before the constructor runs.
   */
  @NonNull
  public final CheckBox cbIsSyllabusCompleted;

  private AdapterTeacherSyllabusCoveredBinding(@NonNull CardView rootView,
      @NonNull CheckBox cbIsSyllabusCompleted) {
    this.rootView = rootView;
    this.cbIsSyllabusCompleted = cbIsSyllabusCompleted;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTeacherSyllabusCoveredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeacherSyllabusCoveredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the card is returned as the root and can be cast in bind.
    View root = inflater.inflate(R.layout.adapter_teacher_syllabus_covered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeacherSyllabusCoveredBinding bind(@NonNull View rootView) {
    int id = com.jalrinix.vvrs.R.id.cb_is_syllabus_completed;
    CheckBox cbIsSyllabusCompleted = (CheckBox) rootView.findViewById(id);
    // With one lookup there is no later id to track, so the error is thrown in place, naming
    // cb_is_syllabus_completed.
    if (cbIsSyllabusCompleted == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the layout root is not a CardView, even though the checkbox was
    // found.
    return new AdapterTeacherSyllabusCoveredBinding((CardView) rootView, cbIsSyllabusCompleted);
  }
}
