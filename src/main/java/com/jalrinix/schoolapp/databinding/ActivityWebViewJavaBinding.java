/*
 * Binds a screen whose LinearLayout root holds a ProgressBar and a WebView. inflate creates the
 * tree from the layout resource and passes it to bind, which returns a binding holding both views
 * or throws naming the first one absent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityWebViewJavaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressWeb;

  @NonNull
  public final WebView webview;

  private ActivityWebViewJavaBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressWeb, @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressWeb = progressWeb;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewJavaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewJavaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below and not by the inflater. When attachToParent is true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_web_view_java, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewJavaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Both ids come from com.jalrinix.vvrs.R while the layout comes from com.jalrinix.schoolapp.R.
      id = com.jalrinix.vvrs.R.id.progress_web;
      ProgressBar progressWeb = rootView.findViewById(id);
      if (progressWeb == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Requires a LinearLayout root. The cast runs only after both lookups succeed, so a wrong
      // root type throws ClassCastException rather than the missing-view error.
      return new ActivityWebViewJavaBinding((LinearLayout) rootView, progressWeb, webview);
    }
    // If progress_web is missing, the WebView is never looked up, and the message names only
    // progress_web.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
