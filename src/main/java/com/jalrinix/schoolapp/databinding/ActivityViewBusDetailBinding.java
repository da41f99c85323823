/*
 * Gives typed access to the activity_view_bus_detail layout: a RelativeLayout root holding a
 * MovableFloatingActionButton, a ProgressBar and a WebView. inflate builds the tree and passes it
 * to bind. bind looks each child up under the root, stops at the first id that is absent, and
 * reports it by resource name. It constructs the instance only once all three are found, so no
 * field is ever null.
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
import com.jalrinix.schoolapp.widget.MovableFloatingActionButton;

public final class ActivityViewBusDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is typed as the app's own MovableFloatingActionButton, so the view under this id
   * must be of that class or a subclass.
   */
  @NonNull
  public final MovableFloatingActionButton MFABBusPdfReport;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webViewBusDetail;

  private ActivityViewBusDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull MovableFloatingActionButton MFABBusPdfReport, @NonNull ProgressBar progressBar,
      @NonNull WebView webViewBusDetail) {
    this.rootView = rootView;
    this.MFABBusPdfReport = MFABBusPdfReport;
    this.progressBar = progressBar;
    this.webViewBusDetail = webViewBusDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewBusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewBusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, the inflater only borrows the parent for layout params; the single
    // attach happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_view_bus_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewBusDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Ids come from com.jalrinix.vvrs.R; a view of some other class under this id fails with
      // ClassCastException, not the missing-view error.
      id = com.jalrinix.vvrs.R.id.MFAB_bus_pdf_report;
      MovableFloatingActionButton MFABBusPdfReport = rootView.findViewById(id);
      if (MFABBusPdfReport == null) {
        break missingId;
      }

      // The progressBar id is also used by other layouts, but findViewById searches only below
      // this root, so the lookup finds the bar in this tree.
      id = com.jalrinix.vvrs.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.web_view_bus_detail;
      WebView webViewBusDetail = rootView.findViewById(id);
      if (webViewBusDetail == null) {
        break missingId;
      }

      // The root cast runs last, so a non-RelativeLayout root fails with ClassCastException only
      // after all three children are found.
      return new ActivityViewBusDetailBinding((RelativeLayout) rootView, MFABBusPdfReport,
          progressBar, webViewBusDetail);
    }
    // id still holds the value set just before the failed lookup, so the message names that view
    // in "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
