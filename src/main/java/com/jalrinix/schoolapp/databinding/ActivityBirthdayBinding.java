/*
 * Binds the activity_birthday layout, whose root is a RelativeLayout. inflate builds the tree, and
 * bind fetches the app_bar header, a progress bar and a RecyclerView by ID before calling the
 * private constructor. If app_bar is missing, the other two are never looked up and the exception
 * names app_bar. Otherwise the exception names the first of progressBar and rec_birthday that is
 * missing.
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

@SuppressWarnings("ALL")
public final class ActivityBirthdayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recBirthday;

  private ActivityBirthdayBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recBirthday) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.recBirthday = recBirthday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens afterwards, so bind always
    // receives the RelativeLayout root.
    View root = inflater.inflate(R.layout.activity_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBirthdayBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding after the null check, so
      // DashboardHeaderBinding.bind is never called with null.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(com.jalrinix.vvrs.R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_birthday;
      RecyclerView recBirthday = rootView.findViewById(com.jalrinix.vvrs.R.id.rec_birthday);
      if (recBirthday == null) {
        break missingId;
      }

      // The cast needs the given root to be a RelativeLayout. A root of another type fails here
      // with ClassCastException rather than with the missing-view message.
      return new ActivityBirthdayBinding((RelativeLayout) rootView, binding_appBar, progressBar,
          recBirthday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
