/*
 * Binds the layout of a screen holding a web view and a progress bar. inflate builds the view tree
 * from the layout resource and hands it to bind. bind looks up both views by id and wraps them
 * with the root in one object. The root must be a RelativeLayout that holds both views, or bind
 * throws instead of returning a partial binding.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityWebViewRotationBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ProgressBar progressBarWebView;

  public final WebView webViewRotation;

  private ActivityWebViewRotationBinding(RelativeLayout rootView, ProgressBar progressBarWebView,
      WebView webViewRotation) {
    this.rootView = rootView;
    this.progressBarWebView = progressBarWebView;
    this.webViewRotation = webViewRotation;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityWebViewRotationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand, so the returned root is the
   * inflated layout rather than the parent. attachToParent true with a null parent throws a
   * NullPointerException at addView.
   */
  public static ActivityWebViewRotationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view_rotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebViewRotationBinding bind(View rootView) {
    int id;
    // id keeps the last id looked up, so a break from this block reports the first view found
    // missing. For example, a layout without the web view throws naming web_view_rotation.
    missingId: {
      // These ids come from com.jalrinix.vvrs.R while the layout comes from com.jalrinix.schoolapp.R; both
      // must resolve to the same views or bind() throws.
      id = com.jalrinix.vvrs.R.id.progressBar_web_view;
      ProgressBar progressBarWebView = rootView.findViewById(id);
      if (progressBarWebView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.web_view_rotation;
      WebView webViewRotation = rootView.findViewById(id);
      if (webViewRotation == null) {
        break missingId;
      }

      return new ActivityWebViewRotationBinding((RelativeLayout) rootView, progressBarWebView,
          webViewRotation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
