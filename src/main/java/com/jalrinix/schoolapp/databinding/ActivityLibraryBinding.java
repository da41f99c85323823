/*
 * Binds the activity_library layout: a LinearLayout root holding a header, a SwipeRefreshLayout
 * and a RecyclerView. inflate loads the layout and delegates to bind. bind resolves the header
 * through the app's R class and wraps it in a DashboardHeaderBinding, then finds the refresh
 * layout and the list through com.jalrinix.vvrs.R. It throws naming the first id that is missing.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  /**
   * The refresh layout is held separately from the list; refresh listeners and the refreshing
   * state are left to the code using this binding.
   */
  @NonNull
  public final SwipeRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView recLibrary;

  /**
   * Private; only bind creates instances, and only after all three views are found.
   */
  private ActivityLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull SwipeRefreshLayout pullRefresh,
      @NonNull RecyclerView recLibrary) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pullRefresh = pullRefresh;
    this.recLibrary = recLibrary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens separately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header's children are bound from the found header view before the refresh layout and
      // list are looked up.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.pull_refresh;
      SwipeRefreshLayout pullRefresh = rootView.findViewById(id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_library;
      RecyclerView recLibrary = rootView.findViewById(id);
      if (recLibrary == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityLibraryBinding((LinearLayout) rootView, binding_appBar, pullRefresh,
          recLibrary);
    }
    // For example, if app_bar and pull_refresh are found but rec_library is not, the message names
    // rec_library.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
