/*
 * Binds a layout whose RelativeLayout root holds an included header, a ProgressBar and a WebView
 * to typed fields. inflate inflates the layout and calls bind, which finds each view by ID in that
 * order, returns a fully populated instance when all are present, and otherwise throws a
 * NullPointerException with the name of the first missing ID.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityOnlineStudyWebViewBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, the type getRoot returns, which is why bind must cast the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBarSubOnlineStudyWeb;

  @NonNull
  public final ProgressBar progressBarWeb;

  @NonNull
  public final WebView webViewCommon;

  private ActivityOnlineStudyWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBarSubOnlineStudyWeb,
      @NonNull ProgressBar progressBarWeb, @NonNull WebView webViewCommon) {
    this.rootView = rootView;
    this.appBarSubOnlineStudyWeb = appBarSubOnlineStudyWeb;
    this.progressBarWeb = progressBarWeb;
    this.webViewCommon = webViewCommon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineStudyWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineStudyWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root, not the parent, is returned; parent must be non-null
    // if attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.activity_online_study_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineStudyWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar_sub_online_study_web;
      View appBarSubOnlineStudyWeb = rootView.findViewById(id);
      if (appBarSubOnlineStudyWeb == null) {
        break missingId;
      }
      // Only the header's presence is checked here; it is then wrapped through
      // DashboardHeaderBinding.bind, and that wrapper is what the field holds.
      DashboardHeaderBinding binding_appBarSubOnlineStudyWeb = DashboardHeaderBinding.bind(appBarSubOnlineStudyWeb);

      id = com.jalrinix.vvrs.R.id.progressBar_web;
      ProgressBar progressBarWeb = rootView.findViewById(id);
      if (progressBarWeb == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.web_view_common;
      WebView webViewCommon = rootView.findViewById(id);
      if (webViewCommon == null) {
        break missingId;
      }

      return new ActivityOnlineStudyWebViewBinding((RelativeLayout) rootView,
          binding_appBarSubOnlineStudyWeb, progressBarWeb, webViewCommon);
    }
    // getResourceName resolves the failing ID, for example web_view_common, into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
