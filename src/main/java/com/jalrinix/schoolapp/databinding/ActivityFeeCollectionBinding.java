/*
 * Inflates or binds the fee collection layout and holds typed references to its views: a
 * LinearLayout root, a RecyclerView, a WebView, a nested LinearLayout, several TextViews and the
 * included header's own binding. Callers use inflate, which inflates the layout and then calls
 * bind, or call bind directly on a view tree they already have. bind looks up each view once, in a
 * fixed order, and throws on the first one it cannot find, so a returned instance always has all
 * of its final fields set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * Instances come only from bind, because the constructor is private, so no instance can exist with
 * an unresolved view.
 */
public final class ActivityFeeCollectionBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountHeader;

  /**
   * A nested binding rather than a raw view, built in bind from the view found under the app_bar
   * id.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final TextView fromDateTxt;

  @NonNull
  public final LinearLayout headerHost;

  @NonNull
  public final TextView monthHeader;

  @NonNull
  public final TextView paidAmtHeader;

  @NonNull
  public final RecyclerView recFeeCollection;

  @NonNull
  public final TextView seeData;

  @NonNull
  public final TextView statusHeader;

  @NonNull
  public final TextView toDate;

  @NonNull
  public final TextView toDateTxt;

  @NonNull
  public final WebView webview;

  /**
   * Only stores references; every null check has already happened in bind before this runs.
   */
  private ActivityFeeCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountHeader, @NonNull DashboardHeaderBinding appBar,
      @NonNull TextView fromDate, @NonNull TextView fromDateTxt, @NonNull LinearLayout headerHost,
      @NonNull TextView monthHeader, @NonNull TextView paidAmtHeader,
      @NonNull RecyclerView recFeeCollection, @NonNull TextView seeData,
      @NonNull TextView statusHeader, @NonNull TextView toDate, @NonNull TextView toDateTxt,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.amountHeader = amountHeader;
    this.appBar = appBar;
    this.fromDate = fromDate;
    this.fromDateTxt = fromDateTxt;
    this.headerHost = headerHost;
    this.monthHeader = monthHeader;
    this.paidAmtHeader = paidAmtHeader;
    this.recFeeCollection = recFeeCollection;
    this.seeData = seeData;
    this.statusHeader = statusHeader;
    this.toDate = toDate;
    this.toDateTxt = toDateTxt;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outermost view of the layout, which is what callers pass to setContentView or
    // add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityFeeCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated; attach is always false here so
    // the inflater returns the layout root rather than the parent, and bind receives that root.
    View root = inflater.inflate(R.layout.activity_fee_collection, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeeCollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a missing view breaks out to the error path below with id still holding that
    // view's id, and reaching the return means all lookups succeeded. For example, if from_date is
    // absent, amount_header and app_bar pass, id is left at the from_date id, and the later
    // lookups never run.
    missingId: {
      id = com.jalrinix.vvrs.R.id.amount_header;
      TextView amountHeader = rootView.findViewById(id);
      if (amountHeader == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The included header's root view is handed to the header binding's own bind.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.from_date;
      TextView fromDate = rootView.findViewById(id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.from_date_txt;
      TextView fromDateTxt = rootView.findViewById(id);
      if (fromDateTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.header_host;
      LinearLayout headerHost = rootView.findViewById(id);
      if (headerHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.month_header;
      TextView monthHeader = rootView.findViewById(id);
      if (monthHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.paid_amt_header;
      TextView paidAmtHeader = rootView.findViewById(id);
      if (paidAmtHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_fee_collection;
      RecyclerView recFeeCollection = rootView.findViewById(id);
      if (recFeeCollection == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.see_data;
      TextView seeData = rootView.findViewById(id);
      if (seeData == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.status_header;
      TextView statusHeader = rootView.findViewById(id);
      if (statusHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.to_date;
      TextView toDate = rootView.findViewById(id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.to_date_txt;
      TextView toDateTxt = rootView.findViewById(id);
      if (toDateTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFeeCollectionBinding((LinearLayout) rootView, amountHeader,
          binding_appBar, fromDate, fromDateTxt, headerHost, monthHeader, paidAmtHeader,
          recFeeCollection, seeData, statusHeader, toDate, toDateTxt, webview);
    }
    // Turns the numeric id of the first missing view into its resource name so the exception
    // message can name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
