/*
 * Binds a layout holding a progress bar and a web view. inflate creates the views from the layout
 * resource, and bind finds both by id and returns them with the RelativeLayout root. The ids
 * checked in bind come from com.jalrinix.vvrs.R, while the inflated layout comes from
 * com.jalrinix.schoolapp.R.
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

public final class ActivityWorldlinePaymentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ProgressBar progressBar;

  public final WebView wvWorldlinePay;

  private ActivityWorldlinePaymentBinding(RelativeLayout rootView, ProgressBar progressBar,
      WebView wvWorldlinePay) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.wvWorldlinePay = wvWorldlinePay;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityWorldlinePaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, the parent is only handed to the inflater and the root stays
   * detached. When it is true, the root is added to the parent after inflation.
   */
  public static ActivityWorldlinePaymentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_worldline_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the progress bar first and the web view second, and the first null ends the labeled
   * block. The exception names the resource of whichever view was missing. A root that is not a
   * RelativeLayout fails at the cast with a ClassCastException.
   */
  public static ActivityWorldlinePaymentBinding bind(View rootView) {
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.wv_worldline_pay;
      WebView wvWorldlinePay = rootView.findViewById(id);
      if (wvWorldlinePay == null) {
        break missingId;
      }

      return new ActivityWorldlinePaymentBinding((RelativeLayout) rootView, progressBar,
          wvWorldlinePay);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
