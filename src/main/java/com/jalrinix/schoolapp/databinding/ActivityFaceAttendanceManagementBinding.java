/*
 * Binds the face attendance management layout: a header, a sort button, a staff list and a search
 * box under a LinearLayout root. inflate builds the layout and defers to bind. bind wraps the
 * header in its own DashboardHeaderBinding before looking up the other three views, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityFaceAttendanceManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a nested binding rather than a raw view, so the header's own children are reached
   * through this object.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Button btSortStaffList;

  /**
   * No adapter is set by this class; the caller attaches one.
   */
  @NonNull
  public final RecyclerView rvStaffList;

  @NonNull
  public final EditText searchBox;

  private ActivityFaceAttendanceManagementBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull Button btSortStaffList,
      @NonNull RecyclerView rvStaffList, @NonNull EditText searchBox) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btSortStaffList = btSortStaffList;
    this.rvStaffList = rvStaffList;
    this.searchBox = searchBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceAttendanceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceAttendanceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is taken from com.jalrinix.schoolapp R while most ids below come from
    // com.jalrinix.vvrs R.
    View root = inflater.inflate(R.layout.activity_face_attendance_management, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceAttendanceManagementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The header view must be found before DashboardHeaderBinding.bind is called, because that
      // call receives the view itself; a missing header stops here with the app_bar id in the
      // message.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.bt_sort_staff_list;
      Button btSortStaffList = rootView.findViewById(id);
      if (btSortStaffList == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rv_staff_list;
      RecyclerView rvStaffList = rootView.findViewById(id);
      if (rvStaffList == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.search_box;
      EditText searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      // Each local is non-null by this point; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityFaceAttendanceManagementBinding((LinearLayout) rootView, binding_appBar,
          btSortStaffList, rvStaffList, searchBox);
    }
    // id holds the id that failed, which getResourceName turns into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
