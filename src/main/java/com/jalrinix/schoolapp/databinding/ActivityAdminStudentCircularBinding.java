/*
 * Binds the activity_admin_student_circular layout: a header, a SwipeRefreshLayout, a RecyclerView
 * and an EditText under a LinearLayout root. Both inflate overloads inflate without attaching and
 * pass the new root to bind. bind finds each view by id, wraps the header through
 * DashboardHeaderBinding.bind, and constructs the instance only when all four lookups succeed. The
 * first missing id ends bind with a NullPointerException naming it.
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

public final class ActivityAdminStudentCircularBinding implements ViewBinding {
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

  private ActivityAdminStudentCircularBinding(@NonNull LinearLayout rootView,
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
  public static ActivityAdminStudentCircularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminStudentCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind expects;
    // attaching, when asked for, happens right after and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_admin_student_circular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminStudentCircularBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it names the view that was null.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // The refresh, list and search ids come from com.jalrinix.vvrs.R, while the header id comes from
      // com.jalrinix.schoolapp.R.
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

      // Reached only if all four views are non-null; the cast throws a ClassCastException when the
      // layout root is not a LinearLayout.
      return new ActivityAdminStudentCircularBinding((LinearLayout) rootView, binding_appBar,
          pullRefresh, recCircular, searchBox);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
