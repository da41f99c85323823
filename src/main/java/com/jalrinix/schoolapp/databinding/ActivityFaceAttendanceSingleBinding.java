/*
 * Binds a layout with a header, a progress bar and a list, rooted at a RelativeLayout. inflate
 * builds the layout and defers to bind. bind finds the header and wraps it in a
 * DashboardHeaderBinding, then finds the other two views, throwing a NullPointerException that
 * names the first missing id. rootView and rlMapss refer to the same RelativeLayout object.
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

public final class ActivityFaceAttendanceSingleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final ProgressBar pbBusLoader;

  @NonNull
  public final RecyclerView recBusList;

  /**
   * Set to the root itself rather than to a child found by id, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlMapss;

  private ActivityFaceAttendanceSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull ProgressBar pbBusLoader,
      @NonNull RecyclerView recBusList, @NonNull RelativeLayout rlMapss) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pbBusLoader = pbBusLoader;
    this.recBusList = recBusList;
    this.rlMapss = rlMapss;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceAttendanceSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceAttendanceSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_face_attendance_single, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceAttendanceSingleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // Unlike the management layout, every id in this bind comes from com.jalrinix.schoolapp R,
      // the same class that supplies the layout.
      id = R.id.pb_bus_loader;
      ProgressBar pbBusLoader = rootView.findViewById(id);
      if (pbBusLoader == null) {
        break missingId;
      }

      id = R.id.rec_bus_list;
      RecyclerView recBusList = rootView.findViewById(id);
      if (recBusList == null) {
        break missingId;
      }

      // No lookup or null check here: the field is just the root cast to RelativeLayout, which
      // throws ClassCastException if the layout root is another type.
      RelativeLayout rlMapss = (RelativeLayout) rootView;

      return new ActivityFaceAttendanceSingleBinding((RelativeLayout) rootView, binding_appBar,
          pbBusLoader, recBusList, rlMapss);
    }
    // id holds the id that failed, so the message names exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
