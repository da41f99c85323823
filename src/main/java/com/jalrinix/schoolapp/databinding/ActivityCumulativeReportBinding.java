/*
 * Holds typed references to the cumulative report screen: the header binding, two Spinner views, a
 * RecyclerView and two TextView views, all under a LinearLayout root. inflate creates the tree
 * from its layout resource and passes it to bind. bind looks up each view in a fixed order and
 * stops at the first one missing. Callers reach the top view through getRoot and the widgets
 * through the public final fields, which are set once in the private constructor.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityCumulativeReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Spinner classSpinner;

  @NonNull
  public final RecyclerView gridRec;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final Spinner spinnerTermCumulativeReport;

  @NonNull
  public final TextView tvCumulativeReportSearch;

  private ActivityCumulativeReportBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull Spinner classSpinner,
      @NonNull RecyclerView gridRec, @NonNull TextView sectionText,
      @NonNull Spinner spinnerTermCumulativeReport, @NonNull TextView tvCumulativeReportSearch) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.classSpinner = classSpinner;
    this.gridRec = gridRec;
    this.sectionText = sectionText;
    this.spinnerTermCumulativeReport = spinnerTermCumulativeReport;
    this.tvCumulativeReportSearch = tvCumulativeReportSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCumulativeReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCumulativeReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; it is added to parent only when
    // attachToParent is true, so the returned binding always wraps the inflated layout rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_cumulative_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCumulativeReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup assigns id before searching, so a break always leaves id set to the view that
    // was not found. Because lookups run in order, only the first absent view is reported even
    // when several are missing.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // The widget ids below come from the com.jalrinix.vvrs resource class, while the header id
      // comes from this module's R; the view tree must contain views carrying exactly those ids.
      id = com.jalrinix.vvrs.R.id.class_spinner;
      Spinner classSpinner = rootView.findViewById(id);
      if (classSpinner == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.grid_rec;
      RecyclerView gridRec = rootView.findViewById(id);
      if (gridRec == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.section_text;
      TextView sectionText = rootView.findViewById(id);
      if (sectionText == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_term_cumulative_report;
      Spinner spinnerTermCumulativeReport = rootView.findViewById(id);
      if (spinnerTermCumulativeReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_cumulative_report_search;
      TextView tvCumulativeReportSearch = rootView.findViewById(id);
      if (tvCumulativeReportSearch == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new ActivityCumulativeReportBinding((LinearLayout) rootView, binding_appBar,
          classSpinner, gridRec, sectionText, spinnerTermCumulativeReport, tvCumulativeReportSearch
          );
    }
    // For example, if class_spinner is found but grid_rec is absent, id is the grid_rec id and the
    // exception text ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
