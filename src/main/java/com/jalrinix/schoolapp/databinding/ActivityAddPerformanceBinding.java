/*
 * Binds the activity_add_performance layout to a nested header binding, a RecyclerView and a
 * search input. inflate builds the view tree and delegates to bind. bind finds each view by id,
 * wraps the header view in its own DashboardHeaderBinding, and throws an exception naming the
 * first id it cannot find. Otherwise the private constructor stores the three parts together with
 * the LinearLayout root.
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

public final class ActivityAddPerformanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final RecyclerView recPerformanceTeacher;

  @NonNull
  public final EditText searchBox;

  private ActivityAddPerformanceBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull RecyclerView recPerformanceTeacher,
      @NonNull EditText searchBox) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recPerformanceTeacher = recPerformanceTeacher;
    this.searchBox = searchBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind then casts; the
    // parent only supplies layout parameters, and attaching when asked needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPerformanceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The header id comes from com.jalrinix.schoolapp.R while the others come from com.jalrinix.vvrs.R;
      // both must resolve within this layout.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header is bound before the remaining lookups, so it is checked first; any exception
      // raised inside DashboardHeaderBinding.bind propagates out of this method instead of
      // reaching the missing-id message below.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.rec_performance_teacher;
      RecyclerView recPerformanceTeacher = rootView.findViewById(id);
      if (recPerformanceTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.search_box;
      EditText searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      return new ActivityAddPerformanceBinding((LinearLayout) rootView, binding_appBar,
          recPerformanceTeacher, searchBox);
    }
    // If the header is found but the RecyclerView is not, id still holds rec_performance_teacher
    // here, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
