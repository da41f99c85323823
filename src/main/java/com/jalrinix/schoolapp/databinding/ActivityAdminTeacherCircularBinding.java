/*
 * Binds the activity_admin_teacher_circular layout to the same four view types and ids that
 * ActivityAdminStudentCircularBinding uses: a header, a SwipeRefreshLayout, a RecyclerView and an
 * EditText. inflate produces the tree and passes its root to bind. bind checks each id in order
 * and wraps the header with DashboardHeaderBinding.bind. It then either builds an instance holding
 * all four views or throws a NullPointerException naming the first missing id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityAdminTeacherCircularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final SwipeRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView recCircular;

  @NonNull
  public final EditText searchBox;

  private ActivityAdminTeacherCircularBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull SwipeRefreshLayout pullRefresh,
      @NonNull RecyclerView recCircular, @NonNull EditText searchBox) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pullRefresh = pullRefresh;
    this.recCircular = recCircular;
    this.searchBox = searchBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminTeacherCircularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminTeacherCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_admin_teacher_circular, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminTeacherCircularBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Runs only once the header view is found; a missing header is reported under app_bar before
      // this call.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // pull_refresh, rec_circular and search_box are looked up from com.jalrinix.vvrs.R, unlike
      // app_bar above, and each must match an id present in this layout.
      id = com.jalrinix.vvrs.R.id.pull_refresh;
      SwipeRefreshLayout pullRefresh = rootView.findViewById(id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_circular;
      RecyclerView recCircular = rootView.findViewById(id);
      if (recCircular == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.search_box;
      EditText searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      return new ActivityAdminTeacherCircularBinding((LinearLayout) rootView, binding_appBar,
          pullRefresh, recCircular, searchBox);
    }
    // The message names only the first absent view, because later views are never searched after a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
