/*
 * Binds the activity_new_payment_webview layout, a LinearLayout root with a TextView and a
 * WebView, to typed fields. inflate creates the views and delegates to bind. bind resolves
 * textView1 and then webView1 by id and throws if either is absent, so a returned binding always
 * holds both.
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

public final class ActivityNewPaymentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final WebView webView1;

  private ActivityNewPaymentWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView1, @NonNull WebView webView1) {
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
  public static ActivityNewPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; parent still supplies its
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_new_payment_webview, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPaymentWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null ends the block with id still holding that
    // view's id; e.g. if webView1 is missing, textView1 was found and the message names webView1.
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

      return new ActivityNewPaymentWebviewBinding((LinearLayout) rootView, textView1, webView1);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
