/*
 * Wraps the activity_payu_web_kit layout: a LinearLayout root with a TextView and a WebView found
 * by ID. The three-argument inflate never attaches during inflation and attaches afterwards only
 * on request. It then calls bind, which resolves textView1 before webView1 and throws naming the
 * first one it cannot find.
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

public final class ActivityPayuWebKitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final WebView webView1;

  private ActivityPayuWebKitBinding(@NonNull LinearLayout rootView, @NonNull TextView textView1,
      @NonNull WebView webView1) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayuWebKitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayuWebKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payu_web_kit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayuWebKitBinding bind(@NonNull View rootView) {
    // When the block is left early, id names the view that was not found.
    int id;
    // Worked case: if textView1 exists but webView1 does not, the first lookup passes, id is
    // reassigned to R.id.webView1, and the message ends with the webView1 entry name.
    missingId: {
      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = rootView.findViewById(id);
      if (webView1 == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A missing child is therefore reported
      // before any ClassCastException from a root that is not a LinearLayout.
      return new ActivityPayuWebKitBinding((LinearLayout) rootView, textView1, webView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
