/*
 * Binds the activity_result_print layout, which has a print button, a result host, a progress bar
 * and a web view, to typed final fields. The inflate overloads build the tree and pass its root to
 * bind. bind finds each child by ID and throws on the first absent one. This layout has no header
 * binding, and its host is looked up by ID rather than taken from the root.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityResultPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btPrintButton;

  @NonNull
  public final LinearLayout hostPrintResult;

  @NonNull
  public final ProgressBar progressWebResPrint;

  @NonNull
  public final WebView wvResultPrint;

  /**
   * Only bind calls this constructor, after every argument has passed its null check.
   */
  private ActivityResultPrintBinding(@NonNull LinearLayout rootView, @NonNull Button btPrintButton,
      @NonNull LinearLayout hostPrintResult, @NonNull ProgressBar progressWebResPrint,
      @NonNull WebView wvResultPrint) {
    this.rootView = rootView;
    this.btPrintButton = btPrintButton;
    this.hostPrintResult = hostPrintResult;
    this.progressWebResPrint = progressWebResPrint;
    this.wvResultPrint = wvResultPrint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only. Attaching happens on the next lines, which
    // need a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_result_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultPrintBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches. A failed search breaks out with that id still set, and
    // the statements after the block build the message from it.
    missingId: {
      id = com.jalrinix.vvrs.R.id.bt_print_button;
      Button btPrintButton = rootView.findViewById(id);
      if (btPrintButton == null) {
        break missingId;
      }

      // hostPrintResult is resolved by ID like the other children, so it is not assumed to be the
      // root.
      id = com.jalrinix.vvrs.R.id.host_print_result;
      LinearLayout hostPrintResult = rootView.findViewById(id);
      if (hostPrintResult == null) {
        break missingId;
      }

      // findViewById is generic and the assignment inserts the cast, so a view with this ID that
      // is not a ProgressBar throws ClassCastException rather than breaking to the missing-view
      // path.
      id = com.jalrinix.vvrs.R.id.progress_web_res_print;
      ProgressBar progressWebResPrint = rootView.findViewById(id);
      if (progressWebResPrint == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.wv_result_print;
      WebView wvResultPrint = rootView.findViewById(id);
      if (wvResultPrint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed. A root of another
      // type therefore fails here with ClassCastException, not with the missing-view exception.
      return new ActivityResultPrintBinding((LinearLayout) rootView, btPrintButton, hostPrintResult,
          progressWebResPrint, wvResultPrint);
    }
    // Converts the numeric ID of the first absent view into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
