/*
 * Gives typed access to the twelve child views of the homework class-wise layout, whose root is a
 * LinearLayout. A caller either calls inflate, which creates the layout and passes its root to
 * bind, or calls bind with a root it already has. bind finds each view by ID in a fixed order and
 * passes them to the private constructor only if every lookup succeeds. Otherwise it throws with
 * the resource name of the first missing ID. Each field is final and set once, so one binding
 * always refers to the views under one root.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.widget.MovableFloatingActionButton;

public final class FragmentHomeworkClassWiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MovableFloatingActionButton MFABHomeworkClassWisePdfReport;

  @NonNull
  public final TextView fromDateHwClasswise;

  @NonNull
  public final TextView fromDateTxt;

  @NonNull
  public final ProgressBar progressBarTeacherHwReport;

  @NonNull
  public final RecyclerView recTeacherHwClasswise;

  @NonNull
  public final EditText searchBoxTeacherHw;

  @NonNull
  public final Spinner spinnerClassHw;

  @NonNull
  public final Spinner spinnerSectionHw;

  @NonNull
  public final TextView toDateHwClasswise;

  @NonNull
  public final TextView toDateTxt;

  @NonNull
  public final TextView tvHwDetailTeacher;

  @NonNull
  public final TextView tvNoDataHwReport;

  private FragmentHomeworkClassWiseBinding(@NonNull LinearLayout rootView,
      @NonNull MovableFloatingActionButton MFABHomeworkClassWisePdfReport,
      @NonNull TextView fromDateHwClasswise, @NonNull TextView fromDateTxt,
      @NonNull ProgressBar progressBarTeacherHwReport,
      @NonNull RecyclerView recTeacherHwClasswise, @NonNull EditText searchBoxTeacherHw,
      @NonNull Spinner spinnerClassHw, @NonNull Spinner spinnerSectionHw,
      @NonNull TextView toDateHwClasswise, @NonNull TextView toDateTxt,
      @NonNull TextView tvHwDetailTeacher, @NonNull TextView tvNoDataHwReport) {
    this.rootView = rootView;
    this.MFABHomeworkClassWisePdfReport = MFABHomeworkClassWisePdfReport;
    this.fromDateHwClasswise = fromDateHwClasswise;
    this.fromDateTxt = fromDateTxt;
    this.progressBarTeacherHwReport = progressBarTeacherHwReport;
    this.recTeacherHwClasswise = recTeacherHwClasswise;
    this.searchBoxTeacherHw = searchBoxTeacherHw;
    this.spinnerClassHw = spinnerClassHw;
    this.spinnerSectionHw = spinnerSectionHw;
    this.toDateHwClasswise = toDateHwClasswise;
    this.toDateTxt = toDateTxt;
    this.tvHwDetailTeacher = tvHwDetailTeacher;
    this.tvNoDataHwReport = tvNoDataHwReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that bind received, so the caller can hand the whole layout to
    // its host while still using the typed fields.
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkClassWiseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes in the XML are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkClassWiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, which is what bind and its cast need. When parent is given, it still supplies
    // the layout params.
    View root = inflater.inflate(R.layout.fragment_homework_class_wise, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this line throws
      // NullPointerException; the @Nullable on parent only holds with attachToParent false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkClassWiseBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // Most IDs in this method come from com.jalrinix.vvrs.R while the layout and two IDs come from
      // com.jalrinix.schoolapp.R. Both classes must resolve to the same IDs that the inflated layout
      // uses, or the lookups return null and bind throws.
      id = com.jalrinix.vvrs.R.id.MFAB_homework_class_wise_pdf_report;
      MovableFloatingActionButton MFABHomeworkClassWisePdfReport = rootView.findViewById(id);
      if (MFABHomeworkClassWisePdfReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.from_date_hw_classwise;
      TextView fromDateHwClasswise = rootView.findViewById(id);
      if (fromDateHwClasswise == null) {
        break missingId;
      }

      id = R.id.from_date_txt;
      TextView fromDateTxt = rootView.findViewById(id);
      if (fromDateTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.progressBar_teacher_hw_report;
      ProgressBar progressBarTeacherHwReport = rootView.findViewById(id);
      if (progressBarTeacherHwReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_teacher_hw_classwise;
      RecyclerView recTeacherHwClasswise = rootView.findViewById(id);
      if (recTeacherHwClasswise == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.search_box_teacher_hw;
      EditText searchBoxTeacherHw = rootView.findViewById(id);
      if (searchBoxTeacherHw == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_class_hw;
      Spinner spinnerClassHw = rootView.findViewById(id);
      if (spinnerClassHw == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_section_hw;
      Spinner spinnerSectionHw = rootView.findViewById(id);
      if (spinnerSectionHw == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.to_date_hw_classwise;
      TextView toDateHwClasswise = rootView.findViewById(id);
      if (toDateHwClasswise == null) {
        break missingId;
      }

      id = R.id.to_date_txt;
      TextView toDateTxt = rootView.findViewById(id);
      if (toDateTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_hw_detail_teacher;
      TextView tvHwDetailTeacher = rootView.findViewById(id);
      if (tvHwDetailTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_no_data_hw_report;
      TextView tvNoDataHwReport = rootView.findViewById(id);
      if (tvNoDataHwReport == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type makes bind
      // throw ClassCastException instead.
      return new FragmentHomeworkClassWiseBinding((LinearLayout) rootView,
          MFABHomeworkClassWisePdfReport, fromDateHwClasswise, fromDateTxt,
          progressBarTeacherHwReport, recTeacherHwClasswise, searchBoxTeacherHw, spinnerClassHw,
          spinnerSectionHw, toDateHwClasswise, toDateTxt, tvHwDetailTeacher, tvNoDataHwReport);
    }
    // getResourceName turns the numeric ID into a full package:type/entry name for the message,
    // and itself throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
