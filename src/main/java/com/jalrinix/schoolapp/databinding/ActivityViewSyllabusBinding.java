/*
 * Binds a screen whose RelativeLayout root holds an included header, a ProgressBar and a
 * RecyclerView. inflate creates the tree from the layout resource, then bind looks up the header,
 * the progress bar and the list in that order. The header view is wrapped in its own
 * DashboardHeaderBinding and stored as appBar. bind either returns a binding holding all three or
 * throws with the resource name of the first one not found.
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

public final class ActivityViewSyllabusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recSyl;

  private ActivityViewSyllabusBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recSyl) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.recSyl = recSyl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewSyllabusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewSyllabusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_view_syllabus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewSyllabusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The header comes first, so a missing app_bar is reported even if the other two views are
      // also absent.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Called only once the header view is known to exist. An exception from the nested bind
      // propagates before progressBar is checked.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // progressBar and rec_syl come from com.jalrinix.vvrs.R while app_bar comes from
      // com.jalrinix.schoolapp.R.
      id = com.jalrinix.vvrs.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_syl;
      RecyclerView recSyl = rootView.findViewById(id);
      if (recSyl == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, and it is applied only after every lookup has
      // succeeded.
      return new ActivityViewSyllabusBinding((RelativeLayout) rootView, binding_appBar, progressBar,
          recSyl);
    }
    // id names the failed lookup. For example, a missing list gives a message ending in a name of
    // the form package:id/rec_syl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
