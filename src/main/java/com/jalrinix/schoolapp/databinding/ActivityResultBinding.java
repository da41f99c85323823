/*
 * Wraps the activity_result layout so callers reach its header, download button, exam spinner and
 * web view through typed fields instead of repeated lookups. Either inflate overload builds the
 * view tree and passes its root to bind. bind resolves each child by ID in a fixed order and stops
 * at the first one absent. All fields are final and set once in the private constructor, so an
 * instance always refers to the single tree it was bound to.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Button btDownloadRes;

  @NonNull
  public final LinearLayout host;

  @NonNull
  public final Spinner spinnerExam;

  @NonNull
  public final WebView webview;

  /**
   * Private so that instances come only from bind, which has already checked every view argument
   * against null.
   */
  private ActivityResultBinding(@NonNull LinearLayout rootView, @NonNull DashboardHeaderBinding appBar,
      @NonNull Button btDownloadRes, @NonNull LinearLayout host, @NonNull Spinner spinnerExam,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btDownloadRes = btDownloadRes;
    this.host = host;
    this.spinnerExam = spinnerExam;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout parameters from it, but attachment is
    // left false here and done on the next lines instead. If attachToParent is true while parent
    // is null, parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. A break out of this block therefore
    // leaves id naming exactly the view that was not found, and the code after the block turns
    // that ID into the error message.
    missingId: {
      View appBar;
      id = R.id.app_bar;
      appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.bt_download_res;
      Button btDownloadRes = rootView.findViewById(id);
      if (btDownloadRes == null) {
        break missingId;
      }

      // host is the root itself cast to LinearLayout, not a child lookup, so host and getRoot()
      // return the same object. A root of another type throws ClassCastException here, before the
      // spinner and web view are checked.
      LinearLayout host = (LinearLayout) rootView;

      id = com.jalrinix.vvrs.R.id.spinner_exam;
      Spinner spinnerExam = rootView.findViewById(id);
      if (spinnerExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityResultBinding((LinearLayout) rootView, binding_appBar, btDownloadRes, host,
          spinnerExam, webview);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // resource name, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
