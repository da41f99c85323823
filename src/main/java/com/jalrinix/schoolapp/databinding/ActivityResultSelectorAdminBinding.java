/*
 * Binds the activity_result_selector_admin layout to twenty typed final fields: a header, several
 * spinners, two RecyclerViews, a LinearLayout, many TextViews and a plain divider View. inflate
 * builds the tree under a RelativeLayout root and passes the root to bind. bind walks the children
 * in a fixed order and throws a NullPointerException naming the first ID it cannot find. Because
 * every lookup must succeed before the constructor runs, callers can use any field without null
 * checks for as long as they keep the binding.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityResultSelectorAdminBinding implements ViewBinding {
  /**
   * Kept separately from the public fields and exposed through getRoot, typed as RelativeLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Spinner classSpinner;

  @NonNull
  public final Spinner classSpinnerTermResultAdmin;

  @NonNull
  public final TextView examWiseGlanceAdmin;

  @NonNull
  public final TextView examWiseResultAdmin;

  /**
   * Declared as RecyclerView, so the view found for grid must be a RecyclerView. The generic
   * findViewById casts on assignment and throws ClassCastException otherwise.
   */
  @NonNull
  public final RecyclerView grid;

  @NonNull
  public final RecyclerView gridTermAdmin;

  @NonNull
  public final LinearLayout llCbseTermHost;

  @NonNull
  public final TextView percentList;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final TextView sectionTextTermAdmin;

  @NonNull
  public final Spinner spinnerExamResultAdmin;

  @NonNull
  public final Spinner termSpinner;

  @NonNull
  public final TextView tvTerm1;

  @NonNull
  public final TextView tvTerm2;

  @NonNull
  public final TextView tvTermResult;

  @NonNull
  public final TextView tvTermWiseCummulative;

  @NonNull
  public final TextView tvTermWiseGlance;

  @NonNull
  public final TextView tvTermWiseResultAdmin;

  /**
   * Typed as plain View, so any widget carrying the view_divider ID satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Twenty-one parameters, many of them TextView or Spinner, so a reordering here or at the call
   * in bind would still compile while silently swapping fields. The two lists must be kept in
   * step.
   */
  private ActivityResultSelectorAdminBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull Spinner classSpinner,
      @NonNull Spinner classSpinnerTermResultAdmin, @NonNull TextView examWiseGlanceAdmin,
      @NonNull TextView examWiseResultAdmin, @NonNull RecyclerView grid,
      @NonNull RecyclerView gridTermAdmin, @NonNull LinearLayout llCbseTermHost,
      @NonNull TextView percentList, @NonNull TextView sectionText,
      @NonNull TextView sectionTextTermAdmin, @NonNull Spinner spinnerExamResultAdmin,
      @NonNull Spinner termSpinner, @NonNull TextView tvTerm1, @NonNull TextView tvTerm2,
      @NonNull TextView tvTermResult, @NonNull TextView tvTermWiseCummulative,
      @NonNull TextView tvTermWiseGlance, @NonNull TextView tvTermWiseResultAdmin,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.classSpinner = classSpinner;
    this.classSpinnerTermResultAdmin = classSpinnerTermResultAdmin;
    this.examWiseGlanceAdmin = examWiseGlanceAdmin;
    this.examWiseResultAdmin = examWiseResultAdmin;
    this.grid = grid;
    this.gridTermAdmin = gridTermAdmin;
    this.llCbseTermHost = llCbseTermHost;
    this.percentList = percentList;
    this.sectionText = sectionText;
    this.sectionTextTermAdmin = sectionTextTermAdmin;
    this.spinnerExamResultAdmin = spinnerExamResultAdmin;
    this.termSpinner = termSpinner;
    this.tvTerm1 = tvTerm1;
    this.tvTerm2 = tvTerm2;
    this.tvTermResult = tvTermResult;
    this.tvTermWiseCummulative = tvTermWiseCummulative;
    this.tvTermWiseGlance = tvTermWiseGlance;
    this.tvTermWiseResultAdmin = tvTermWiseResultAdmin;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultSelectorAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultSelectorAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, while attachment is done by hand
    // below. Passing attachToParent true with a null parent makes parent.addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_result_selector_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultSelectorAdminBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first. Any failed null check breaks out of this block with
    // id still naming the missing view, and the throw after the block reports it. Only the first
    // missing view in this order is reported, even if several are absent.
    missingId: {
      View appBar;
      id = R.id.app_bar;
      appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The found header view is handed to DashboardHeaderBinding.bind, and its result is what the
      // appBar field holds.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.class_spinner;
      Spinner classSpinner = rootView.findViewById(id);
      if (classSpinner == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.class_spinner_term_result_admin;
      Spinner classSpinnerTermResultAdmin = rootView.findViewById(id);
      if (classSpinnerTermResultAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.exam_wise_glance_admin;
      TextView examWiseGlanceAdmin = rootView.findViewById(id);
      if (examWiseGlanceAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.exam_wise_result_admin;
      TextView examWiseResultAdmin = rootView.findViewById(id);
      if (examWiseResultAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.grid;
      RecyclerView grid = rootView.findViewById(id);
      if (grid == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.grid_term_admin;
      RecyclerView gridTermAdmin = rootView.findViewById(id);
      if (gridTermAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_cbse_term_host;
      LinearLayout llCbseTermHost = rootView.findViewById(id);
      if (llCbseTermHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.percent_list;
      TextView percentList = rootView.findViewById(id);
      if (percentList == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.section_text;
      TextView sectionText = rootView.findViewById(id);
      if (sectionText == null) {
        break missingId;
      }

      // section_text_term_admin, like app_bar, is read from the app's own R class, while the other
      // children use com.jalrinix.vvrs.R. Both are int constants, so findViewById handles them the
      // same way.
      id = R.id.section_text_term_admin;
      TextView sectionTextTermAdmin = rootView.findViewById(id);
      if (sectionTextTermAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_exam_result_admin;
      Spinner spinnerExamResultAdmin = rootView.findViewById(id);
      if (spinnerExamResultAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.term_spinner;
      Spinner termSpinner = rootView.findViewById(id);
      if (termSpinner == null) {
        break missingId;
      }

      // tv_term_1 and tv_term_2 are looked up separately, so a layout that has only one of them
      // fails on the other's ID.
      id = com.jalrinix.vvrs.R.id.tv_term_1;
      TextView tvTerm1 = rootView.findViewById(id);
      if (tvTerm1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_term_2;
      TextView tvTerm2 = rootView.findViewById(id);
      if (tvTerm2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_term_result;
      TextView tvTermResult = rootView.findViewById(id);
      if (tvTermResult == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_term_wise_cummulative;
      TextView tvTermWiseCummulative = rootView.findViewById(id);
      if (tvTermWiseCummulative == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_term_wise_glance;
      TextView tvTermWiseGlance = rootView.findViewById(id);
      if (tvTermWiseGlance == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_term_wise_result_admin;
      TextView tvTermWiseResultAdmin = rootView.findViewById(id);
      if (tvTermWiseResultAdmin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup has succeeded. A root of
      // another type therefore surfaces as ClassCastException here, not as a missing-view error.
      return new ActivityResultSelectorAdminBinding((RelativeLayout) rootView, binding_appBar,
          classSpinner, classSpinnerTermResultAdmin, examWiseGlanceAdmin, examWiseResultAdmin, grid,
          gridTermAdmin, llCbseTermHost, percentList, sectionText, sectionTextTermAdmin,
          spinnerExamResultAdmin, termSpinner, tvTerm1, tvTerm2, tvTermResult,
          tvTermWiseCummulative, tvTermWiseGlance, tvTermWiseResultAdmin, viewDivider);
    }
    // Reached only by a break. getResourceName maps the ID left in id to its readable name so the
    // message identifies the absent view, for example "package:id/grid_term_admin" if that lookup
    // was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
