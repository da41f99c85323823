/*
 * Binds the activity_result_selector layout, which has a header, class and term spinners, a
 * RecyclerView grid and several TextViews, to typed final fields under a RelativeLayout root.
 * Either inflate overload creates the tree and passes it to bind. bind resolves each child by ID
 * in a fixed sequence and throws on the first one missing. A successfully built binding therefore
 * has every field non-null, and no field changes after construction.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityResultSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Spinner classSpinner;

  @NonNull
  public final RecyclerView grid;

  @NonNull
  public final TextView makeResult;

  @NonNull
  public final TextView makeResultExtra;

  @NonNull
  public final TextView percentList;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final Spinner termSpinner;

  @NonNull
  public final TextView tvTeacherExamGlance;

  @NonNull
  public final TextView tvTeacherExamReport;

  /**
   * Private, so instances only come from bind, which has already null-checked each view. The
   * argument order has to match the call in bind, since several parameters share the TextView
   * type.
   */
  private ActivityResultSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull Spinner classSpinner,
      @NonNull RecyclerView grid, @NonNull TextView makeResult, @NonNull TextView makeResultExtra,
      @NonNull TextView percentList, @NonNull TextView sectionText, @NonNull Spinner termSpinner,
      @NonNull TextView tvTeacherExamGlance, @NonNull TextView tvTeacherExamReport) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.classSpinner = classSpinner;
    this.grid = grid;
    this.makeResult = makeResult;
    this.makeResultExtra = makeResultExtra;
    this.percentList = percentList;
    this.sectionText = sectionText;
    this.termSpinner = termSpinner;
    this.tvTeacherExamGlance = tvTeacherExamGlance;
    this.tvTeacherExamReport = tvTeacherExamReport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attachment is done explicitly afterwards, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_result_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultSelectorBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search. Breaking out of this labeled block on a null result
    // keeps the ID of the missing view in id for the error path after the block.
    missingId: {
      View appBar;
      id = R.id.app_bar;
      appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header found by app_bar is wrapped by DashboardHeaderBinding.bind, and its result is
      // what the appBar field holds.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.class_spinner;
      Spinner classSpinner = rootView.findViewById(id);
      if (classSpinner == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.grid;
      // The generic findViewById casts to RecyclerView on assignment, so a view with this ID but
      // another type throws ClassCastException instead of taking the missing-view path.
      RecyclerView grid = rootView.findViewById(id);
      if (grid == null) {
        break missingId;
      }

      // make_result and make_result_extra are two separate required views, and each has its own
      // null check and break.
      id = com.jalrinix.vvrs.R.id.make_result;
      TextView makeResult = rootView.findViewById(id);
      if (makeResult == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.make_result_extra;
      TextView makeResultExtra = rootView.findViewById(id);
      if (makeResultExtra == null) {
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

      id = com.jalrinix.vvrs.R.id.term_spinner;
      Spinner termSpinner = rootView.findViewById(id);
      if (termSpinner == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_exam_glance;
      TextView tvTeacherExamGlance = rootView.findViewById(id);
      if (tvTeacherExamGlance == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_exam_report;
      TextView tvTeacherExamReport = rootView.findViewById(id);
      if (tvTeacherExamReport == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed. A root of another type
      // therefore fails here with ClassCastException.
      return new ActivityResultSelectorBinding((RelativeLayout) rootView, binding_appBar,
          classSpinner, grid, makeResult, makeResultExtra, percentList, sectionText, termSpinner,
          tvTeacherExamGlance, tvTeacherExamReport);
    }
    // Converts the numeric ID of the first missing view into its resource name, so the
    // NullPointerException text names the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
