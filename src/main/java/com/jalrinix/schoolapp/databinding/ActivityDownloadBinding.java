/*
 * Binds the download screen layout, exposing the shared header binding, a text view and a WebView.
 * The layout and the header id come from this package's R while the two other ids come from
 * another R class. Both inflate methods pass the new root to bind, which builds the binding only
 * when all three children are found.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final TextView tx;

  /**
   * The WebView is only looked up and stored; nothing in this class loads content into it or
   * configures it.
   */
  @NonNull
  public final WebView web;

  private ActivityDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull TextView tx, @NonNull WebView web) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tx = tx;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate does not add the root itself; the explicit add below
    // runs only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding before tx and web are looked up, so any
      // exception from DashboardHeaderBinding.bind propagates before those two are checked.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // These ids come from com.jalrinix.vvrs.R rather than this package's R, so they must match the
      // ids the inflated layout actually assigns, or the lookup returns null.
      id = com.jalrinix.vvrs.R.id.tx;
      TextView tx = rootView.findViewById(id);
      if (tx == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.web;
      WebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      // Requires a LinearLayout root; by this point app_bar, tx and web have all been found.
      return new ActivityDownloadBinding((LinearLayout) rootView, binding_appBar, tx, web);
    }
    // Resolves the name through the root's resources, so an id from either R class is reported as
    // long as those resources contain it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
