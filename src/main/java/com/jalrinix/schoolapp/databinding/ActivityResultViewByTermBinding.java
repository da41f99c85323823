/*
 * Wraps the result-by-term screen layout, whose LinearLayout root holds a dashboard header, a
 * progress bar and a RecyclerView. The inflate overloads turn the layout resource into a view tree
 * and pass it to bind. bind looks up each required child by id in a fixed order and builds the
 * holder only when every child is found. When a child is absent, the lookup stops at that view and
 * throws an exception that names its resource, so callers get either a fully populated binding or
 * nothing.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityResultViewByTermBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final ProgressBar progressBarAdminTerm;

  @NonNull
  public final RecyclerView recAdminTermResult;

  private ActivityResultViewByTermBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull ProgressBar progressBarAdminTerm,
      @NonNull RecyclerView recAdminTermResult) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBarAdminTerm = progressBarAdminTerm;
    this.recAdminTermResult = recAdminTermResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultViewByTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultViewByTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root, not the
    // parent; a given parent only supplies layout parameters. Attaching is done separately below,
    // and that step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_result_view_by_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultViewByTermBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break carries the id of the view that came back null. For
    // the header, id is assigned only after the null check, which has the same effect.
    missingId: {
      View appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        id = R.id.app_bar;
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);
      id = com.jalrinix.vvrs.R.id.progressBar_admin_term;
      ProgressBar progressBarAdminTerm = rootView.findViewById(id);
      if (progressBarAdminTerm == null) {
        break missingId;
      }
      id = com.jalrinix.vvrs.R.id.rec_admin_term_result;
      RecyclerView recAdminTermResult = rootView.findViewById(id);
      if (recAdminTermResult == null) {
        break missingId;
      }
      return new ActivityResultViewByTermBinding((LinearLayout) rootView, binding_appBar,
          progressBarAdminTerm, recAdminTermResult);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view the inflated tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
