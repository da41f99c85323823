/*
 * Wraps the live class screen layout and resolves its app bar header, a paging view and two lists
 * by id. inflate builds the views and passes the root to bind; bind checks each id in order and
 * builds the binding only when all are found, otherwise it throws naming the first missing id.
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
import com.jalrinix.schoolapp.widget.WrappingViewPager;

public final class ActivityLiveClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  /**
   * Declared as WrappingViewPager, so the view with pager_item must be that class or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final WrappingViewPager pagerItem;

  @NonNull
  public final RecyclerView recLiveTeacher;

  @NonNull
  public final RecyclerView recUpcomingClass;

  /**
   * Typed as LinearLayout, not TextView, so the layout must use a LinearLayout for tv_upcoming.
   */
  @NonNull
  public final LinearLayout tvUpcoming;

  private ActivityLiveClassBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull WrappingViewPager pagerItem,
      @NonNull RecyclerView recLiveTeacher, @NonNull RecyclerView recUpcomingClass,
      @NonNull LinearLayout tvUpcoming) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pagerItem = pagerItem;
    this.recLiveTeacher = recLiveTeacher;
    this.recUpcomingClass = recUpcomingClass;
    this.tvUpcoming = tvUpcoming;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachment, if asked for, is done only by addView below, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveClassBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup skips the return and reaches the error path with id still
    // holding the failed id.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.pager_item;
      WrappingViewPager pagerItem = rootView.findViewById(id);
      if (pagerItem == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_live_teacher;
      RecyclerView recLiveTeacher = rootView.findViewById(id);
      if (recLiveTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_upcoming_class;
      RecyclerView recUpcomingClass = rootView.findViewById(id);
      if (recUpcomingClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_upcoming;
      LinearLayout tvUpcoming = rootView.findViewById(id);
      if (tvUpcoming == null) {
        break missingId;
      }

      return new ActivityLiveClassBinding((LinearLayout) rootView, binding_appBar, pagerItem,
          recLiveTeacher, recUpcomingClass, tvUpcoming);
    }
    // The exception names the first id in lookup order that is not found, for example pager_item
    // when both it and rec_live_teacher are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
