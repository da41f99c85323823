/*
 * Exposes the activity_calendar layout as a typed binding holding the header binding and one
 * FrameLayout. inflate builds the tree under a LinearLayout root and passes it to bind. bind
 * resolves app_bar through this app's R class and the frame through com.jalrinix.vvrs.R. If either
 * lookup returns null, bind throws a NullPointerException naming the resource.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  /**
   * Found by the id named x from com.jalrinix.vvrs.R; bind fails if that id has no view in the
   * layout.
   */
  @NonNull
  public final FrameLayout x;

  private ActivityCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull FrameLayout x) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.x = x;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      View appBar;
      id = R.id.app_bar;
      appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Bound as soon as the header is found, before the frame lookup.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // This id comes from com.jalrinix.vvrs.R and must resolve to the frame's id in this layout.
      id = com.jalrinix.vvrs.R.id.x;
      FrameLayout x = rootView.findViewById(id);
      if (x == null) {
        break missingId;
      }

      // Both required views are present at this point.
      return new ActivityCalendarBinding((LinearLayout) rootView, binding_appBar, x);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
