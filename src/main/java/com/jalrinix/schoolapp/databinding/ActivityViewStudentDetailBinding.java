/*
 * Binds a screen whose RelativeLayout root holds a MovableFloatingActionButton, a ProgressBar and
 * a WebView. inflate builds the view tree from the layout resource and hands it to bind. bind
 * finds each child by id and returns a binding whose final fields point at those views, or throws
 * naming the first view it could not find. A binding is built once for each inflated tree and
 * always refers to that tree.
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

public final class ActivityViewStudentDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MovableFloatingActionButton MFABStudentDetailPdfReport;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webViewStudentDetail;

  private ActivityViewStudentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull MovableFloatingActionButton MFABStudentDetailPdfReport,
      @NonNull ProgressBar progressBar, @NonNull WebView webViewStudentDetail) {
    this.rootView = rootView;
    this.MFABStudentDetailPdfReport = MFABStudentDetailPdfReport;
    this.progressBar = progressBar;
    this.webViewStudentDetail = webViewStudentDetail;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewStudentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewStudentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater take layout params from parent
    // without adding the view. The addView below then attaches it with those params. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_view_student_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewStudentDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids here come from com.jalrinix.vvrs.R while the layout comes from com.jalrinix.schoolapp.R, so
      // both must agree on the same resource values.
      id = com.jalrinix.vvrs.R.id.MFAB_student_detail_pdf_report;
      MovableFloatingActionButton MFABStudentDetailPdfReport = rootView.findViewById(id);
      if (MFABStudentDetailPdfReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.web_view_student_detail;
      WebView webViewStudentDetail = rootView.findViewById(id);
      if (webViewStudentDetail == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Any other root type throws
      // ClassCastException here, after all three lookups have passed.
      return new ActivityViewStudentDetailBinding((RelativeLayout) rootView,
          MFABStudentDetailPdfReport, progressBar, webViewStudentDetail);
    }
    // Only a break reaches this line, so id still holds the id that was not found. For example, a
    // missing progress bar gives a message ending in a name of the form package:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
