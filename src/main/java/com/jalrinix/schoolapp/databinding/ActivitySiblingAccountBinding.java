/*
 * Wraps the sibling account screen layout, a LinearLayout root with a dashboard header and one
 * RecyclerView. inflate builds the view tree from the layout resource and hands it to bind. bind
 * resolves the header and then the list. It returns a binding only when both exist and otherwise
 * throws with the missing view's resource name.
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

public final class ActivitySiblingAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  /**
   * Although its name starts with tv, this field is a RecyclerView, because bind looks it up with
   * that type.
   */
  @NonNull
  public final RecyclerView tvSiblingAccountList;

  private ActivitySiblingAccountBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull RecyclerView tvSiblingAccountList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tvSiblingAccountList = tvSiblingAccountList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySiblingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySiblingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root; the parent, if given, supplies layout parameters
    // and receives the view only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sibling_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySiblingAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A missing app_bar makes the exception name app_bar. A missing list makes it name
    // tv_sibling_account_list.
    missingId: {
      View appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        id = R.id.app_bar;
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);
      id = com.jalrinix.vvrs.R.id.tv_sibling_account_list;
      RecyclerView tvSiblingAccountList = rootView.findViewById(id);
      if (tvSiblingAccountList == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a different root type throws ClassCastException here.
      return new ActivitySiblingAccountBinding((LinearLayout) rootView, binding_appBar,
          tvSiblingAccountList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
