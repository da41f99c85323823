/*
 * Inflates activity_expense_sheet and keeps typed references to its header binding, five text
 * views and a WebView. Both inflate overloads lead to bind. bind checks app_bar first and wraps it
 * in a nested DashboardHeaderBinding, then checks the remaining IDs in a fixed order. It calls the
 * private constructor only when all are present and otherwise throws a NullPointerException naming
 * the first ID not found.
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

public final class ActivityExpenseSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final TextView fromDateTxt;

  @NonNull
  public final TextView seeData;

  @NonNull
  public final TextView toDate;

  @NonNull
  public final TextView toDateTxt;

  /**
   * The WebView is only located here. This class applies no settings to it and loads no content.
   */
  @NonNull
  public final WebView webview;

  private ActivityExpenseSheetBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull TextView fromDate,
      @NonNull TextView fromDateTxt, @NonNull TextView seeData, @NonNull TextView toDate,
      @NonNull TextView toDateTxt, @NonNull WebView webview) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fromDate = fromDate;
    this.fromDateTxt = fromDateTxt;
    this.seeData = seeData;
    this.toDate = toDate;
    this.toDateTxt = toDateTxt;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpenseSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back detached; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpenseSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the returned View is this layout's root. Attaching
    // happens only through the addView below.
    View root = inflater.inflate(R.layout.activity_expense_sheet, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpenseSheetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // In each date pair, from_date and to_date come from com.jalrinix.vvrs.R, while
      // from_date_txt and to_date_txt use this package's R. Each ID must match the inflated
      // layout.
      id = com.jalrinix.vvrs.R.id.from_date;
      TextView fromDate = (TextView) rootView.findViewById(id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.from_date_txt;
      TextView fromDateTxt = (TextView) rootView.findViewById(id);
      if (fromDateTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.see_data;
      TextView seeData = (TextView) rootView.findViewById(id);
      if (seeData == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.to_date;
      TextView toDate = (TextView) rootView.findViewById(id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.to_date_txt;
      TextView toDateTxt = (TextView) rootView.findViewById(id);
      if (toDateTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.webview;
      // This cast throws ClassCastException unless the view under webview is a WebView or a
      // subclass of it.
      WebView webview = (WebView) rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // This runs only when all seven lookups pass, and the root must be a LinearLayout.
      return new ActivityExpenseSheetBinding((LinearLayout) rootView, binding_appBar, fromDate,
          fromDateTxt, seeData, toDate, toDateTxt, webview);
    }
    // For example, if see_data and to_date are both absent, the message ends in id/see_data,
    // because see_data is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
