/*
 * Binds the activity_my_classmate layout to a header binding, a progress bar and a RecyclerView.
 * inflate loads the layout and calls bind, which looks up those three children in order and passes
 * them to the private constructor. A missing child makes bind throw a NullPointerException that
 * names its resource, so no partly filled binding is ever returned.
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

public final class ActivityMyClassmateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the app_bar child in its own binding rather than exposing it as a plain view.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recClassmate;

  private ActivityMyClassmateBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recClassmate) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.recClassmate = recClassmate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyClassmateBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it comes back detached and without a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyClassmateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind needs, instead of
    // the parent.
    View root = inflater.inflate(R.layout.activity_my_classmate, parent, false);
    // Passing true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyClassmateBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Any break out of this block leaves id naming the view that was not found and skips the
    // return.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_classmate;
      RecyclerView recClassmate = rootView.findViewById(id);
      if (recClassmate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
      return new ActivityMyClassmateBinding((RelativeLayout) rootView, binding_appBar, progressBar,
          recClassmate);
    }
    // Example: if progressBar is absent, the app_bar lookup succeeds, id stops at progressBar, and
    // rec_classmate is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
