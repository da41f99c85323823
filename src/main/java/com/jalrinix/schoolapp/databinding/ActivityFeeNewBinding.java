/*
 * Inflates or binds the fee layout whose root is a RelativeLayout, holding typed references to a
 * ViewPager, a TabLayout, a ProgressBar, a LinearLayout, a TextView and the included header's
 * binding. inflate produces the view tree and passes it to bind. bind resolves each view in a
 * fixed order and throws on the first one that is absent, so a returned instance never holds a
 * null view.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrinix.schoolapp.R;

/**
 * Built only by bind through the private constructor; all fields are final and set once.
 */
public final class ActivityFeeNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actHost;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout slidingTabsFee;

  @NonNull
  public final TextView tvViewPocketMoney;

  private ActivityFeeNewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout actHost,
      @NonNull DashboardHeaderBinding appBar, @NonNull ViewPager pager,
      @NonNull ProgressBar progressBar, @NonNull TabLayout slidingTabsFee,
      @NonNull TextView tvViewPocketMoney) {
    this.rootView = rootView;
    this.actHost = actHost;
    this.appBar = appBar;
    this.pager = pager;
    this.progressBar = progressBar;
    this.slidingTabsFee = slidingTabsFee;
    this.tvViewPocketMoney = tvViewPocketMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout root and not the parent; attaching
    // happens just below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fee_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeeNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error path with id set to the view that was not found;
    // later lookups are skipped.
    missingId: {
      id = com.jalrinix.vvrs.R.id.act_host;
      LinearLayout actHost = rootView.findViewById(id);
      if (actHost == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header is included as its own layout, so its root view goes to that layout's binding
      // rather than being stored directly.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sliding_tabs_fee;
      TabLayout slidingTabsFee = rootView.findViewById(id);
      if (slidingTabsFee == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_pocket_money;
      TextView tvViewPocketMoney = rootView.findViewById(id);
      if (tvViewPocketMoney == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise it throws
      // ClassCastException.
      return new ActivityFeeNewBinding((RelativeLayout) rootView, actHost, binding_appBar, pager,
          progressBar, slidingTabsFee, tvViewPocketMoney);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
