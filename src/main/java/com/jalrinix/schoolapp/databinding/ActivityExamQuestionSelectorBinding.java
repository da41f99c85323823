/*
 * Inflates activity_exam_question_selector and keeps typed references to a FrameLayout, the header
 * binding, three spinners, a RecyclerView, an ImageView and two text views under a RelativeLayout
 * root. Both inflate overloads hand the new view to bind. bind checks add_pic first, then the
 * remaining IDs in order, and wraps app_bar in a nested DashboardHeaderBinding. If a view is
 * missing, bind throws a NullPointerException that names it. The private constructor therefore
 * runs only with every reference present.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityExamQuestionSelectorBinding implements ViewBinding {
  /**
   * This is the RelativeLayout given to bind, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout addPic;

  /**
   * A nested binding over the app_bar view. The header's own views are reached through it.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Spinner classSpinner;

  @NonNull
  public final RecyclerView grid;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final Spinner spinnerSubjectExamQue;

  @NonNull
  public final Spinner termSpinner;

  @NonNull
  public final TextView tvSubmitQuestion;

  private ActivityExamQuestionSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addPic, @NonNull DashboardHeaderBinding appBar,
      @NonNull Spinner classSpinner, @NonNull RecyclerView grid, @NonNull ImageView imgPic,
      @NonNull TextView sectionText, @NonNull Spinner spinnerSubjectExamQue,
      @NonNull Spinner termSpinner, @NonNull TextView tvSubmitQuestion) {
    this.rootView = rootView;
    this.addPic = addPic;
    this.appBar = appBar;
    this.classSpinner = classSpinner;
    this.grid = grid;
    this.imgPic = imgPic;
    this.sectionText = sectionText;
    this.spinnerSubjectExamQue = spinnerSubjectExamQue;
    this.termSpinner = termSpinner;
    this.tvSubmitQuestion = tvSubmitQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamQuestionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back detached; nothing adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamQuestionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, so a parent only affects layout params. The manual addView
    // below is the only way the view gets attached.
    View root = inflater.inflate(R.layout.activity_exam_question_selector, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamQuestionSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // add_pic is checked before app_bar. A layout missing both therefore reports add_pic.
      id = com.jalrinix.vvrs.R.id.add_pic;
      // The cast throws ClassCastException unless the view under add_pic is a FrameLayout or a
      // subclass of it.
      FrameLayout addPic = (FrameLayout) rootView.findViewById(id);
      if (addPic == null) {
        break missingId;
      }

      // Only app_bar is taken from this package's R. Every other ID in this method comes from
      // com.jalrinix.vvrs.R.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      id = com.jalrinix.vvrs.R.id.class_spinner;
      Spinner classSpinner = (Spinner) rootView.findViewById(id);
      if (classSpinner == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.grid;
      RecyclerView grid = (RecyclerView) rootView.findViewById(id);
      if (grid == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.img_pic;
      ImageView imgPic = (ImageView) rootView.findViewById(id);
      if (imgPic == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.section_text;
      TextView sectionText = (TextView) rootView.findViewById(id);
      if (sectionText == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_subject_exam_que;
      Spinner spinnerSubjectExamQue = (Spinner) rootView.findViewById(id);
      if (spinnerSubjectExamQue == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.term_spinner;
      Spinner termSpinner = (Spinner) rootView.findViewById(id);
      if (termSpinner == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_submit_question;
      TextView tvSubmitQuestion = (TextView) rootView.findViewById(id);
      if (tvSubmitQuestion == null) {
        break missingId;
      }

      // This runs only after all nine lookups pass. The root must be a RelativeLayout, or the cast
      // throws.
      return new ActivityExamQuestionSelectorBinding((RelativeLayout) rootView, addPic, binding_appBar,
          classSpinner, grid, imgPic, sectionText, spinnerSubjectExamQue, termSpinner,
          tvSubmitQuestion);
    }
    // A missing term_spinner, for example, gives a message ending in id/term_spinner, but only if
    // every view checked before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
