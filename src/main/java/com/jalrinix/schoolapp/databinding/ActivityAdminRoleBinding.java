/*
 * Binds the activity_admin_role layout to two typed views: a header, wrapped through
 * DashboardHeaderBinding.bind, and a RecyclerView. inflate creates the tree and passes its root to
 * bind. bind checks each id in order and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class ActivityAdminRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final RecyclerView rvRoleList;

  private ActivityAdminRoleBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull RecyclerView rvRoleList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvRoleList = rvRoleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_admin_role, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminRoleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header lookup comes first, so a missing header is reported before rv_role_list is
      // searched.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.rv_role_list;
      RecyclerView rvRoleList = rootView.findViewById(id);
      if (rvRoleList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; both fields are final, so the references stay fixed for
      // the life of this instance.
      return new ActivityAdminRoleBinding((LinearLayout) rootView, binding_appBar, rvRoleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
