/*
 * Binds the activity_my_class_teacher layout to a header binding, a progress bar and a
 * RecyclerView. inflate loads the layout and calls bind, which finds these three children in order
 * and builds the binding through the private constructor. The first child that is missing makes
 * bind throw a NullPointerException naming its resource.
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

public final class ActivityMyClassTeacherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding made from the app_bar child, so the header's views are reached through it.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recSubTeacher;

  private ActivityMyClassTeacherBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recSubTeacher) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.recSubTeacher = recSubTeacher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyClassTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyClassTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.activity_my_class_teacher, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyClassTeacherBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // A break out of this block skips the constructor and goes to the error path, with id set to
    // the failed lookup.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_sub_teacher;
      RecyclerView recSubTeacher = rootView.findViewById(id);
      if (recSubTeacher == null) {
        break missingId;
      }

      // ClassCastException follows if the root is not a RelativeLayout.
      return new ActivityMyClassTeacherBinding((RelativeLayout) rootView, binding_appBar,
          progressBar, recSubTeacher);
    }
    // Example: if rec_sub_teacher is missing, id ends at its id and the message ends with
    // ":id/rec_sub_teacher".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
