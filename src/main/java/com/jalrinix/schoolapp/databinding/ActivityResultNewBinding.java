/*
 * Binds the activity_result_new layout, which holds a header, two download buttons and two
 * spinners, to typed final fields. inflate builds the tree and calls bind. bind looks the children
 * up one at a time and throws as soon as one is missing, so a returned binding always has every
 * field non-null. host is not a separate child; it is the root reused under a second name.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityResultNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Button btDownloadRes;

  @NonNull
  public final Button btDownloadResTerm;

  @NonNull
  public final LinearLayout host;

  @NonNull
  public final Spinner spinnerExam;

  @NonNull
  public final Spinner spinnerTerm;

  /**
   * The argument order must match the call in bind exactly, because the two Buttons and the two
   * Spinners share types and a swap would still compile.
   */
  private ActivityResultNewBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull Button btDownloadRes,
      @NonNull Button btDownloadResTerm, @NonNull LinearLayout host, @NonNull Spinner spinnerExam,
      @NonNull Spinner spinnerTerm) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btDownloadRes = btDownloadRes;
    this.btDownloadResTerm = btDownloadResTerm;
    this.host = host;
    this.spinnerExam = spinnerExam;
    this.spinnerTerm = spinnerTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the root as the
    // value handed to bind. The parent still supplies layout parameters during inflation.
    View root = inflater.inflate(R.layout.activity_result_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works like an early exit. Every failed null check breaks to the shared
    // error path below, carrying the ID last stored in id, so only the first missing view is ever
    // reported.
    missingId: {
      View appBar;
      // app_bar comes from the app's own R class while the other IDs come from
      // com.jalrinix.vvrs.R. Both are plain int constants, so findViewById treats them alike.
      id = R.id.app_bar;
      appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.bt_download_res;
      Button btDownloadRes = rootView.findViewById(id);
      if (btDownloadRes == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.bt_download_res_term;
      Button btDownloadResTerm = rootView.findViewById(id);
      if (btDownloadResTerm == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a LinearLayout fails with
      // ClassCastException before spinner_exam and spinner_term are checked.
      LinearLayout host = (LinearLayout) rootView;

      id = com.jalrinix.vvrs.R.id.spinner_exam;
      Spinner spinnerExam = rootView.findViewById(id);
      if (spinnerExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_term;
      Spinner spinnerTerm = rootView.findViewById(id);
      if (spinnerTerm == null) {
        break missingId;
      }

      return new ActivityResultNewBinding((LinearLayout) rootView, binding_appBar, btDownloadRes,
          btDownloadResTerm, host, spinnerExam, spinnerTerm);
    }
    // getResourceName converts the stored ID into its resource name for the message, for example
    // "package:id/spinner_term" when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
