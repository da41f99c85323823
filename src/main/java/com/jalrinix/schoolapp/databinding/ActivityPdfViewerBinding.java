/*
 * Wraps the activity_pdf_viewer layout, whose RelativeLayout root contains an included dashboard
 * header exposed as a DashboardHeaderBinding rather than as a plain view. inflate builds the tree
 * and calls bind. bind finds the header's root by ID and passes it on to
 * DashboardHeaderBinding.bind, which does the header's own child lookups.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBarSubOnlineStudyPdf;

  private ActivityPdfViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBarSubOnlineStudyPdf) {
    this.rootView = rootView;
    this.appBarSubOnlineStudyPdf = appBarSubOnlineStudyPdf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    // When the block is left early, id names the view that was not found.
    int id;
    missingId: {
      id = R.id.app_bar_sub_online_study_pdf;
      // This is a plain View because only the header's root is needed here; its children are
      // resolved by the nested binding.
      View appBarSubOnlineStudyPdf = rootView.findViewById(id);
      if (appBarSubOnlineStudyPdf == null) {
        break missingId;
      }
      // Nothing here catches an exception from the nested bind. Such an exception leaves this
      // method before the root cast and before the missing-ID message below.
      DashboardHeaderBinding binding_appBarSubOnlineStudyPdf = DashboardHeaderBinding.bind(appBarSubOnlineStudyPdf);

      return new ActivityPdfViewerBinding((RelativeLayout) rootView, binding_appBarSubOnlineStudyPdf
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
