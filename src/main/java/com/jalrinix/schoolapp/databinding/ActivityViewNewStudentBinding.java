/*
 * Holds typed references for a student-detail layout: a relative-layout root with a
 * MovableFloatingActionButton, a progress bar and a web view. Either inflate overload inflates the
 * layout and passes its root to bind. bind resolves the three views in order and returns an
 * instance, or throws on the first missing id. The fields never change after construction.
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

public final class ActivityViewNewStudentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MovableFloatingActionButton MFABNewStudentPdfReport;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webViewStudentDetail;

  private ActivityViewNewStudentBinding(@NonNull RelativeLayout rootView,
      @NonNull MovableFloatingActionButton MFABNewStudentPdfReport,
      @NonNull ProgressBar progressBar, @NonNull WebView webViewStudentDetail) {
    this.rootView = rootView;
    this.MFABNewStudentPdfReport = MFABNewStudentPdfReport;
    this.progressBar = progressBar;
    this.webViewStudentDetail = webViewStudentDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewNewStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewNewStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that its own root is returned; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_view_new_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewNewStudentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Every id in this method comes from com.jalrinix.vvrs.R, while the layout comes from
      // com.jalrinix.schoolapp.R.layout. Because findViewById has a generic return type, a view of
      // another class under this id fails with ClassCastException at the assignment.
      id = com.jalrinix.vvrs.R.id.MFAB_new_student_pdf_report;
      MovableFloatingActionButton MFABNewStudentPdfReport = rootView.findViewById(id);
      if (MFABNewStudentPdfReport == null) {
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

      // The root must be a RelativeLayout; any other root type fails this cast.
      return new ActivityViewNewStudentBinding((RelativeLayout) rootView,
          MFABNewStudentPdfReport, progressBar, webViewStudentDetail);
    }
    // For example, with progressBar absent, the button lookup passes and id holds the progressBar
    // id; the web view is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
