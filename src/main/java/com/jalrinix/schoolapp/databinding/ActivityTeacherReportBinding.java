/*
 * Wraps the views of the activity_teacher_report layout so callers get typed, non-null references
 * instead of repeated findViewById calls. Both inflate overloads inflate the layout, optionally
 * attach it to a parent, and pass the root to bind. bind looks up fifteen child ids in a fixed
 * order and stops at the first one that is missing; otherwise it builds the object through the
 * private constructor. Every public field is final and set once. getRoot returns the same
 * RelativeLayout that bind received, which is also exposed as xcv.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.widget.MovableFloatingActionButton;

/**
 * Instances come only from inflate or bind, because the constructor is private. Holding one keeps
 * every listed view reachable for as long as the binding lives.
 */
public final class ActivityTeacherReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MovableFloatingActionButton MFABReport;

  @NonNull
  public final TextView boardExam;

  @NonNull
  public final TextView cbseExam;

  @NonNull
  public final LinearLayout layoutClsSec;

  @NonNull
  public final ProgressBar progressBarTeacherReport;

  @NonNull
  public final RecyclerView recTeacherRoleReport;

  @NonNull
  public final EditText searchBoxTeacherRole;

  @NonNull
  public final LinearLayout selectorHost;

  @NonNull
  public final Spinner spinnerClassTeacherRole;

  @NonNull
  public final Spinner spinnerSectionTeacherRole;

  @NonNull
  public final TextView tvAttReport;

  @NonNull
  public final TextView tvClsTeacher;

  @NonNull
  public final TextView tvHomeworkReport;

  @NonNull
  public final TextView tvNoDataReport;

  @NonNull
  public final TextView tvSubTeacher;

  /**
   * Not a child lookup: bind fills this with the root view itself, so xcv and getRoot() refer to
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout xcv;

  /**
   * Only stores the references. All null checks happen in bind before this is called, which is why
   * every parameter can be marked non-null.
   */
  private ActivityTeacherReportBinding(@NonNull RelativeLayout rootView,
      @NonNull MovableFloatingActionButton MFABReport, @NonNull TextView boardExam,
      @NonNull TextView cbseExam, @NonNull LinearLayout layoutClsSec,
      @NonNull ProgressBar progressBarTeacherReport, @NonNull RecyclerView recTeacherRoleReport,
      @NonNull EditText searchBoxTeacherRole, @NonNull LinearLayout selectorHost,
      @NonNull Spinner spinnerClassTeacherRole, @NonNull Spinner spinnerSectionTeacherRole,
      @NonNull TextView tvAttReport, @NonNull TextView tvClsTeacher,
      @NonNull TextView tvHomeworkReport, @NonNull TextView tvNoDataReport,
      @NonNull TextView tvSubTeacher, @NonNull RelativeLayout xcv) {
    this.rootView = rootView;
    this.MFABReport = MFABReport;
    this.boardExam = boardExam;
    this.cbseExam = cbseExam;
    this.layoutClsSec = layoutClsSec;
    this.progressBarTeacherReport = progressBarTeacherReport;
    this.recTeacherRoleReport = recTeacherRoleReport;
    this.searchBoxTeacherRole = searchBoxTeacherRole;
    this.selectorHost = selectorHost;
    this.spinnerClassTeacherRole = spinnerClassTeacherRole;
    this.spinnerSectionTeacherRole = spinnerSectionTeacherRole;
    this.tvAttReport = tvAttReport;
    this.tvClsTeacher = tvClsTeacher;
    this.tvHomeworkReport = tvHomeworkReport;
    this.tvNoDataReport = tvNoDataReport;
    this.tvSubTeacher = tvSubTeacher;
    this.xcv = xcv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and nothing is
    // attached. The caller must add getRoot() to a window or view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attaching is
    // always false here and is done by addView below. That keeps root as the layout's own root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_teacher_report, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callable on any view already inflated from this layout. The root must be a RelativeLayout, or
   * the casts at the end throw ClassCastException, and that only happens after all fifteen lookups
   * have succeeded.
   */
  @NonNull
  public static ActivityTeacherReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // These ids come from com.jalrinix.vvrs.R, not the imported com.jalrinix.schoolapp.R that names the
      // layout; both must resolve to the ids in the inflated layout.
      id = com.jalrinix.vvrs.R.id.MFAB_report;
      MovableFloatingActionButton MFABReport = rootView.findViewById(id);
      if (MFABReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.board_exam;
      TextView boardExam = rootView.findViewById(id);
      if (boardExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cbse_exam;
      TextView cbseExam = rootView.findViewById(id);
      if (cbseExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.layout_cls_sec;
      LinearLayout layoutClsSec = rootView.findViewById(id);
      if (layoutClsSec == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.progressBar_teacher_report;
      ProgressBar progressBarTeacherReport = rootView.findViewById(id);
      if (progressBarTeacherReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_teacher_role_report;
      RecyclerView recTeacherRoleReport = rootView.findViewById(id);
      if (recTeacherRoleReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.search_box_teacher_role;
      EditText searchBoxTeacherRole = rootView.findViewById(id);
      if (searchBoxTeacherRole == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.selector_host;
      LinearLayout selectorHost = rootView.findViewById(id);
      if (selectorHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_class_teacher_role;
      Spinner spinnerClassTeacherRole = rootView.findViewById(id);
      if (spinnerClassTeacherRole == null) {
        // Worked case: if spinner_class_teacher_role is absent, the eight lookups before it
        // succeed, this break runs, and id still holds the spinner's id when control reaches the
        // throw.
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_section_teacher_role;
      Spinner spinnerSectionTeacherRole = rootView.findViewById(id);
      if (spinnerSectionTeacherRole == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_att_report;
      TextView tvAttReport = rootView.findViewById(id);
      if (tvAttReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_cls_teacher;
      TextView tvClsTeacher = rootView.findViewById(id);
      if (tvClsTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_homework_report;
      TextView tvHomeworkReport = rootView.findViewById(id);
      if (tvHomeworkReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_no_data_report;
      TextView tvNoDataReport = rootView.findViewById(id);
      if (tvNoDataReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sub_teacher;
      TextView tvSubTeacher = rootView.findViewById(id);
      if (tvSubTeacher == null) {
        break missingId;
      }

      // Casts the same root object that is also passed to the constructor as rootView; no new view
      // is created.
      RelativeLayout xcv = (RelativeLayout) rootView;

      return new ActivityTeacherReportBinding((RelativeLayout) rootView, MFABReport, boardExam,
          cbseExam, layoutClsSec, progressBarTeacherReport, recTeacherRoleReport,
          searchBoxTeacherRole, selectorHost, spinnerClassTeacherRole, spinnerSectionTeacherRole,
          tvAttReport, tvClsTeacher, tvHomeworkReport, tvNoDataReport, tvSubTeacher, xcv);
    }
    // Reached only by a break, so id is the first missing view in lookup order. getResourceName
    // turns the int into its package:type/name form, and throws Resources.NotFoundException
    // instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Views after the missing one are never checked, so one exception reports only one absent id
    // even if several are gone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
