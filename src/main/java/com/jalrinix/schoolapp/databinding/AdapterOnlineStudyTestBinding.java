/*
 * Binds one test-listing card: a CardView root with nine TextViews for the action label, level,
 * paper date, description, paper time, serial number, time, total marks and total questions.
 * Callers go through an inflate overload, and both overloads end in bind. bind checks each child
 * in field order and returns a holder only when all nine are found; otherwise it throws with the
 * name of the first absent one. Every field is final and public, so callers read the views
 * directly and a holder never switches to another view tree.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterOnlineStudyTestBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Declared as a TextView, so the element with bt_exam_action must be a TextView or a subclass of
   * it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btExamAction;

  @NonNull
  public final TextView tvLevelNameStudent;

  @NonNull
  public final TextView tvPaperDate;

  @NonNull
  public final TextView tvPaperDescStudent;

  @NonNull
  public final TextView tvPaperTime;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalMark;

  @NonNull
  public final TextView tvTotalQuestion;

  /**
   * Private; bind is the only caller and passes each view only after its null check.
   */
  private AdapterOnlineStudyTestBinding(@NonNull CardView rootView, @NonNull TextView btExamAction,
      @NonNull TextView tvLevelNameStudent, @NonNull TextView tvPaperDate,
      @NonNull TextView tvPaperDescStudent, @NonNull TextView tvPaperTime,
      @NonNull TextView tvSerialNumber, @NonNull TextView tvTime, @NonNull TextView tvTotalMark,
      @NonNull TextView tvTotalQuestion) {
    this.rootView = rootView;
    this.btExamAction = btExamAction;
    this.tvLevelNameStudent = tvLevelNameStudent;
    this.tvPaperDate = tvPaperDate;
    this.tvPaperDescStudent = tvPaperDescStudent;
    this.tvPaperTime = tvPaperTime;
    this.tvSerialNumber = tvSerialNumber;
    this.tvTime = tvTime;
    this.tvTotalMark = tvTotalMark;
    this.tvTotalQuestion = tvTotalQuestion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOnlineStudyTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card is not attached and the layout params on its root are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOnlineStudyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater; a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.adapter_online_study_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOnlineStudyTestBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // With nine lookups, a layout missing both tv_paper_time and tv_total_mark reports only
    // tv_paper_time, the earlier of the two; once that view is present, the next bind reports
    // tv_total_mark.
    missingId: {
      id = com.jalrinix.vvrs.R.id.bt_exam_action;
      TextView btExamAction = rootView.findViewById(id);
      if (btExamAction == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_level_name_student;
      TextView tvLevelNameStudent = rootView.findViewById(id);
      if (tvLevelNameStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_date;
      TextView tvPaperDate = rootView.findViewById(id);
      if (tvPaperDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_desc_student;
      TextView tvPaperDescStudent = rootView.findViewById(id);
      if (tvPaperDescStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_time;
      TextView tvPaperTime = rootView.findViewById(id);
      if (tvPaperTime == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_serial_number;
      TextView tvSerialNumber = rootView.findViewById(id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_total_mark;
      TextView tvTotalMark = rootView.findViewById(id);
      if (tvTotalMark == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_total_question;
      TextView tvTotalQuestion = rootView.findViewById(id);
      if (tvTotalQuestion == null) {
        break missingId;
      }

      // Requires the layout's root element to be a CardView, otherwise the cast throws
      // ClassCastException.
      return new AdapterOnlineStudyTestBinding((CardView) rootView, btExamAction, tvLevelNameStudent,
          tvPaperDate, tvPaperDescStudent, tvPaperTime, tvSerialNumber, tvTime, tvTotalMark,
          tvTotalQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
