/*
 * Inflates activity_exam_assessment and keeps typed references to its header binding, two
 * spinners, two RecyclerViews and three text views. Both inflate overloads finish in bind, so
 * every instance has passed the same checks: each ID is looked up in a fixed order, the app_bar
 * view is wrapped as a DashboardHeaderBinding, and only then is the private constructor called.
 * The first view that is not found stops the checks and is named in a NullPointerException, so
 * bind never returns a partial binding.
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

public final class ActivityExamAssessmentBinding implements ViewBinding {
  /**
   * This is the LinearLayout passed to bind, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Spinner classSpin;

  /**
   * Both RecyclerViews are only located here. This class sets no adapter or layout manager on
   * them.
   */
  @NonNull
  public final RecyclerView recEditPerformanceTeacher;

  @NonNull
  public final RecyclerView sectionGrid;

  @NonNull
  public final TextView sectionTxt;

  @NonNull
  public final Spinner spinExamSubjective;

  @NonNull
  public final TextView submitPerformance;

  @NonNull
  public final TextView tvViewExamData;

  private ActivityExamAssessmentBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull Spinner classSpin,
      @NonNull RecyclerView recEditPerformanceTeacher, @NonNull RecyclerView sectionGrid,
      @NonNull TextView sectionTxt, @NonNull Spinner spinExamSubjective,
      @NonNull TextView submitPerformance, @NonNull TextView tvViewExamData) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.classSpin = classSpin;
    this.recEditPerformanceTeacher = recEditPerformanceTeacher;
    this.sectionGrid = sectionGrid;
    this.sectionTxt = sectionTxt;
    this.spinExamSubjective = spinExamSubjective;
    this.submitPerformance = submitPerformance;
    this.tvViewExamData = tvViewExamData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back detached, with no parent to supply layout params, and the caller
    // attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the returned View is this layout's root. The real
    // flag only decides the manual addView below.
    View root = inflater.inflate(R.layout.activity_exam_assessment, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this throws a NullPointerException before
      // any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamAssessmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Anything thrown by DashboardHeaderBinding.bind passes out uncaught, before any of the
      // later views are checked.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // Most IDs here come from com.jalrinix.vvrs.R while app_bar and submit_performance use this
      // package's R; either must match the inflated layout.
      id = com.jalrinix.vvrs.R.id.class_spin;
      // findViewById returns a plain View, so each cast below throws ClassCastException if the
      // layout puts a different widget type under that ID. Here, for example, class_spin must be a
      // Spinner.
      Spinner classSpin = (Spinner) rootView.findViewById(id);
      if (classSpin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_edit_performance_teacher;
      RecyclerView recEditPerformanceTeacher = (RecyclerView) rootView.findViewById(id);
      if (recEditPerformanceTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.section_grid;
      RecyclerView sectionGrid = (RecyclerView) rootView.findViewById(id);
      if (sectionGrid == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.section_txt;
      TextView sectionTxt = (TextView) rootView.findViewById(id);
      if (sectionTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spin_exam_subjective;
      Spinner spinExamSubjective = (Spinner) rootView.findViewById(id);
      if (spinExamSubjective == null) {
        break missingId;
      }

      id = R.id.submit_performance;
      TextView submitPerformance = (TextView) rootView.findViewById(id);
      if (submitPerformance == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_exam_data;
      TextView tvViewExamData = (TextView) rootView.findViewById(id);
      if (tvViewExamData == null) {
        break missingId;
      }

      // This runs only when all eight lookups succeed. The root cast requires the layout's top
      // element to be a LinearLayout.
      return new ActivityExamAssessmentBinding((LinearLayout) rootView, binding_appBar, classSpin,
          recEditPerformanceTeacher, sectionGrid, sectionTxt, spinExamSubjective, submitPerformance,
          tvViewExamData);
    }
    // The checks run in order, so if section_grid and tv_view_exam_data are both absent, the
    // message ends in id/section_grid, the one found missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
