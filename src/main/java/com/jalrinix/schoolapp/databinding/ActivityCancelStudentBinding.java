/*
 * Gives typed access to the activity_cancel_student layout: a movable floating action button, a
 * progress bar and a WebView under a RelativeLayout root. inflate builds the tree and hands the
 * root to bind. bind looks up the three views by id in that order and passes them to the private
 * constructor. A missing view makes bind throw a NullPointerException with the resource name of
 * the first absent id. No header binding is involved.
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

public final class ActivityCancelStudentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts to RelativeLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's MovableFloatingActionButton, so the view declared under this id in the
   * layout must be of that class for the assignment to succeed.
   */
  @NonNull
  public final MovableFloatingActionButton MFABCancelStudentPdfReport;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webViewCancelStudent;

  private ActivityCancelStudentBinding(@NonNull RelativeLayout rootView,
      @NonNull MovableFloatingActionButton MFABCancelStudentPdfReport,
      @NonNull ProgressBar progressBar, @NonNull WebView webViewCancelStudent) {
    this.rootView = rootView;
    this.MFABCancelStudentPdfReport = MFABCancelStudentPdfReport;
    this.progressBar = progressBar;
    this.webViewCancelStudent = webViewCancelStudent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the view returned to bind is the layout root.
    View root = inflater.inflate(R.layout.activity_cancel_student, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelStudentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A failed lookup breaks out here with id holding the id that had no view.
    missingId: {
      // All three ids in this class come from com.jalrinix.vvrs.R, so they must resolve to the ids
      // in activity_cancel_student.
      id = com.jalrinix.vvrs.R.id.MFAB_cancel_student_pdf_report;
      MovableFloatingActionButton MFABCancelStudentPdfReport = rootView.findViewById(id);
      if (MFABCancelStudentPdfReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.web_view_cancel_student;
      WebView webViewCancelStudent = rootView.findViewById(id);
      if (webViewCancelStudent == null) {
        break missingId;
      }

      // Built only after the button, progress bar and WebView were all found.
      return new ActivityCancelStudentBinding((RelativeLayout) rootView,
          MFABCancelStudentPdfReport, progressBar, webViewCancelStudent);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
