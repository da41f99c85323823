/*
 * Gives typed access to the views of the activity_online_payment layout. inflate builds the view
 * tree and passes its root to bind. bind finds five child views by id and stores them, with the
 * root cast to RelativeLayout, in final fields. If any id is absent, bind throws
 * NullPointerException naming the first id it could not find, so a broken layout fails when the
 * screen is built.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrinix.schoolapp.R;

public final class ActivityOnlinePaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actHost;

  @NonNull
  public final ViewPager feePager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout slidingTabsFeePay;

  @NonNull
  public final WebView web;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private ActivityOnlinePaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actHost, @NonNull ViewPager feePager,
      @NonNull ProgressBar progressBar, @NonNull TabLayout slidingTabsFeePay,
      @NonNull WebView web) {
    this.rootView = rootView;
    this.actHost = actHost;
    this.feePager = feePager;
    this.progressBar = progressBar;
    this.slidingTabsFeePay = slidingTabsFeePay;
    this.web = web;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not apply the layout params of the XML root element,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false, so inflate returns the layout root rather than the
    // parent, and bind receives that root. The parent still supplies layout params. If
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_online_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlinePaymentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed.
      id = com.jalrinix.vvrs.R.id.act_host;
      LinearLayout actHost = rootView.findViewById(com.jalrinix.vvrs.R.id.act_host);
      if (actHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.fee_pager;
      ViewPager feePager = rootView.findViewById(com.jalrinix.vvrs.R.id.fee_pager);
      if (feePager == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(com.jalrinix.vvrs.R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sliding_tabs_fee_pay;
      TabLayout slidingTabsFeePay = rootView.findViewById(com.jalrinix.vvrs.R.id.sliding_tabs_fee_pay);
      if (slidingTabsFeePay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.web;
      WebView web = rootView.findViewById(com.jalrinix.vvrs.R.id.web);
      if (web == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root throws
      // ClassCastException here.
      return new ActivityOnlinePaymentBinding((RelativeLayout) rootView, actHost, feePager,
          progressBar, slidingTabsFeePay, web);
    }
    // Reached only by a break. getResourceName turns the int id into a readable package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
