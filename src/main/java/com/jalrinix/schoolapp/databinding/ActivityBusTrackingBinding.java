/*
 * Holds typed references for the activity_bus_tracking layout: the header binding, a loading
 * progress bar, a bus list and the root layout. inflate creates the tree and calls bind. bind
 * looks up the header, the progress bar and the list by id, in that order. rlMapss gets no lookup:
 * bind assigns it the root view itself, so it and getRoot return the same object. A missing
 * header, progress bar or list makes bind throw a NullPointerException naming it.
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

public final class ActivityBusTrackingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  /**
   * Required by bind, so it is never null on a constructed binding.
   */
  @NonNull
  public final ProgressBar pbBusLoader;

  @NonNull
  public final RecyclerView recBusList;

  /**
   * The same object as rootView, because bind assigns the cast root to it rather than finding a
   * child.
   */
  @NonNull
  public final RelativeLayout rlMapss;

  private ActivityBusTrackingBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityBusTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_bus_tracking, parent, false);
    // attachToParent true with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusTrackingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Only the three lookups below can break out; rlMapss cannot trigger the missing-view
    // exception.
    missingId: {
      View appBar;
      id = R.id.app_bar;
      appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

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

      // Taken from the root with a cast, so it throws ClassCastException, not the missing-view
      // exception, if the root is not a RelativeLayout.
      RelativeLayout rlMapss = (RelativeLayout) rootView;

      return new ActivityBusTrackingBinding((RelativeLayout) rootView, binding_appBar, pbBusLoader,
          recBusList, rlMapss);
    }
    // Converts the id of the view that failed its lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
