/*
 * Gives typed access to the activity_view_due layout: a RelativeLayout root holding a
 * MovableFloatingActionButton, a ProgressBar and a WebView. inflate inflates the layout and passes
 * the root to bind, which can also bind a tree built elsewhere. bind resolves each child by id
 * under the root and constructs the instance only when all three are found. Any absent view turns
 * into a NullPointerException carrying that id's resource name.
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

public final class ActivityViewDueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view under this id must be the app's MovableFloatingActionButton or a subclass, or the
   * typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final MovableFloatingActionButton MFABSchoolDuePdfReport;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webViewDue;

  private ActivityViewDueBinding(@NonNull RelativeLayout rootView,
      @NonNull MovableFloatingActionButton MFABSchoolDuePdfReport, @NonNull ProgressBar progressBar,
      @NonNull WebView webViewDue) {
    this.rootView = rootView;
    this.MFABSchoolDuePdfReport = MFABSchoolDuePdfReport;
    this.progressBar = progressBar;
    this.webViewDue = webViewDue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewDueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewDueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from adding the view while still using the parent for layout
    // params; attaching happens once below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_view_due, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewDueBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Ids come from com.jalrinix.vvrs.R and are checked in constructor order, so the first missing
      // one is reported.
      id = com.jalrinix.vvrs.R.id.MFAB_school_due_pdf_report;
      MovableFloatingActionButton MFABSchoolDuePdfReport = rootView.findViewById(id);
      if (MFABSchoolDuePdfReport == null) {
        break missingId;
      }

      // The lookup is scoped to this root, so the progressBar id used by other layouts does not
      // clash with it.
      id = com.jalrinix.vvrs.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.web_view_due;
      WebView webViewDue = rootView.findViewById(id);
      if (webViewDue == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type fails with ClassCastException after
      // all three children are found.
      return new ActivityViewDueBinding((RelativeLayout) rootView, MFABSchoolDuePdfReport,
          progressBar, webViewDue);
    }
    // For example, if only the WebView is missing, the first two checks pass and the message names
    // web_view_due.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
