/*
 * Gives the student portal screen typed access to three views: the app_bar header, a RecyclerView
 * and a search EditText. inflate builds R.layout.activity_student_portal and passes its root to
 * bind. bind resolves the views in order and returns them, or throws naming the first id not
 * found.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityStudentPortalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final RecyclerView recStudent;

  @NonNull
  public final EditText searchBox;

  private ActivityStudentPortalBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull RecyclerView recStudent,
      @NonNull EditText searchBox) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recStudent = recStudent;
    this.searchBox = searchBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentPortalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only the root's layout params. Passing false keeps the returned view as
    // the layout root.
    View root = inflater.inflate(R.layout.activity_student_portal, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentPortalBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each check, so a break leaves it on the first missing view and skips to the
    // throw.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.rec_student;
      RecyclerView recStudent = rootView.findViewById(id);
      if (recStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.search_box;
      EditText searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      // This line is reached only after all three lookups succeed. The root must be a
      // LinearLayout, or the cast throws.
      return new ActivityStudentPortalBinding((LinearLayout) rootView, binding_appBar, recStudent,
          searchBox);
    }
    // The message ends in id/ and the entry name, e.g. id/rec_student if the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
