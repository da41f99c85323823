/*
 * Binds the circular list layout: an included header, a search field and a RecyclerView inside a
 * pull-to-refresh container. inflate builds the layout and passes the root to bind. bind resolves
 * the header, wraps it in DashboardHeaderBinding, then finds the other three children. If any is
 * missing it throws a NullPointerException naming the id, so a returned binding has every field
 * set.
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

public final class ActivityCircularBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout before storing it here, so the layout root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Header children are reached through this nested binding rather than through fields on this
   * class.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final SwipeRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView recCircular;

  @NonNull
  public final EditText searchBox;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private ActivityCircularBinding(@NonNull LinearLayout rootView,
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
  public static ActivityCircularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand when attachToParent is true, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_circular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircularBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The header id is from com.jalrinix.schoolapp.R. The other three lookups use
      // com.jalrinix.vvrs.R ids, and all of them must exist in this layout.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a problem inside the header is reported ahead of a
      // missing list or search field.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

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

      // The LinearLayout cast happens last, so a wrong root type is seen only when all children
      // were found.
      return new ActivityCircularBinding((LinearLayout) rootView, binding_appBar, pullRefresh,
          recCircular, searchBox);
    }
    // id holds the id whose lookup failed, and getResourceName renders it as a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
