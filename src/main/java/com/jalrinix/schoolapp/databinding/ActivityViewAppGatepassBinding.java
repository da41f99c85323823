/*
 * Gives typed access to the activity_view_app_gatepass layout: a LinearLayout root with a nested
 * header, a RecyclerView, an EditText and a TextView. inflate builds the tree and calls bind. bind
 * looks the views up by id in declaration order and wraps the header in its own
 * DashboardHeaderBinding. Only after that does it run the private constructor, so no partly bound
 * instance can be made. A missing view ends in a NullPointerException naming the first absent id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityViewAppGatepassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the header view, not the view itself, so the header's children
   * are reached through this object.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final RecyclerView recAdminTermResult;

  @NonNull
  public final EditText searchBoxPass;

  @NonNull
  public final TextView submitEntry;

  private ActivityViewAppGatepassBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull RecyclerView recAdminTermResult,
      @NonNull EditText searchBoxPass, @NonNull TextView submitEntry) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recAdminTermResult = recAdminTermResult;
    this.searchBoxPass = searchBoxPass;
    this.submitEntry = submitEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewAppGatepassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewAppGatepassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching to it happens once below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_view_app_gatepass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewAppGatepassBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // app_bar comes from the imported R, while the later ids come from com.jalrinix.vvrs.R.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it is still created when a
      // later view is missing and the method throws.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.rec_admin_term_result;
      RecyclerView recAdminTermResult = rootView.findViewById(id);
      if (recAdminTermResult == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.search_box_pass;
      EditText searchBoxPass = rootView.findViewById(id);
      if (searchBoxPass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.submit_entry;
      TextView submitEntry = rootView.findViewById(id);
      if (submitEntry == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, after every lookup
      // has passed.
      return new ActivityViewAppGatepassBinding((LinearLayout) rootView, binding_appBar,
          recAdminTermResult, searchBoxPass, submitEntry);
    }
    // Because each check assigns id before searching, id here is the id whose lookup returned
    // null; its "package:type/entry" name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
