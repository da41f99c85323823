/*
 * Binds the attendance report viewer layout: a movable floating action button, a progress bar and
 * a WebView inside a RelativeLayout. inflate inflates R.layout.activity_attendance_report_view,
 * attaches it to a parent only on request, and hands it to bind. bind finds the three children in
 * order and throws a NullPointerException naming the first absent one, so a returned binding holds
 * all three.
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

public final class ActivityAttendanceReportViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to RelativeLayout, so the layout's root element
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MovableFloatingActionButton MFABAccountPdfReport;

  @NonNull
  public final ProgressBar progressBarWeb;

  @NonNull
  public final WebView webViewAttReport;

  /**
   * Private: instances come only from bind, after each child has been null-checked.
   */
  private ActivityAttendanceReportViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MovableFloatingActionButton MFABAccountPdfReport,
      @NonNull ProgressBar progressBarWeb, @NonNull WebView webViewAttReport) {
    this.rootView = rootView;
    this.MFABAccountPdfReport = MFABAccountPdfReport;
    this.progressBarWeb = progressBarWeb;
    this.webViewAttReport = webViewAttReport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceReportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceReportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, with a non-null parent still used for
    // LayoutParams; a parent is required when attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_attendance_report_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceReportViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the first view that was
    // not found, for example progressBar_web if that view is absent.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.MFAB_account_pdf_report;
      MovableFloatingActionButton MFABAccountPdfReport = rootView.findViewById(com.jalrinix.vvrs.R.id.MFAB_account_pdf_report);
      if (MFABAccountPdfReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.progressBar_web;
      ProgressBar progressBarWeb = rootView.findViewById(com.jalrinix.vvrs.R.id.progressBar_web);
      if (progressBarWeb == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.web_view_att_report;
      WebView webViewAttReport = rootView.findViewById(com.jalrinix.vvrs.R.id.web_view_att_report);
      if (webViewAttReport == null) {
        break missingId;
      }

      return new ActivityAttendanceReportViewBinding((RelativeLayout) rootView,
          MFABAccountPdfReport, progressBarWeb, webViewAttReport);
    }
    // getResourceName converts the recorded id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
