/*
 * Holds typed references to the views of the fragment_hw_teacher_wise layout, whose root must be a
 * LinearLayout. Either inflate overload builds the view tree and hands it to bind, which finds
 * eleven child views by id and passes them with the root to the private constructor. bind can also
 * be called directly on a tree inflated elsewhere. Every reference is final and set once, so a
 * binding stays tied to the one tree it was built from, and a missing view stops construction with
 * a NullPointerException naming that view's id.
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

public final class FragmentHwTeacherWiseBinding implements ViewBinding {
  /**
   * Same object bind received, cast to LinearLayout; getRoot returns it so callers get the layout
   * root without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once by the constructor from a lookup in bind that has
   * already rejected null, so readers can use it without null checks.
   */
  @NonNull
  public final MovableFloatingActionButton MFABHomeworkTeacherWisePdfReport;

  @NonNull
  public final TextView fromDateHwTeacherWise;

  @NonNull
  public final TextView fromDateTxt;

  @NonNull
  public final ProgressBar progressBarTeacherHwTeacherWise;

  @NonNull
  public final RecyclerView recTeacherHwTeacherWise;

  @NonNull
  public final EditText searchBoxTeacherHwTeacherWise;

  @NonNull
  public final Spinner spinnerClassHwTeacherWise;

  @NonNull
  public final TextView toDateHwTeacherWise;

  @NonNull
  public final TextView toDateTxt;

  @NonNull
  public final TextView tvHwDetailTeacherWise;

  @NonNull
  public final TextView tvNoDataHwTeacherWise;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private FragmentHwTeacherWiseBinding(@NonNull LinearLayout rootView,
      @NonNull MovableFloatingActionButton MFABHomeworkTeacherWisePdfReport,
      @NonNull TextView fromDateHwTeacherWise, @NonNull TextView fromDateTxt,
      @NonNull ProgressBar progressBarTeacherHwTeacherWise,
      @NonNull RecyclerView recTeacherHwTeacherWise,
      @NonNull EditText searchBoxTeacherHwTeacherWise,
      @NonNull Spinner spinnerClassHwTeacherWise, @NonNull TextView toDateHwTeacherWise,
      @NonNull TextView toDateTxt, @NonNull TextView tvHwDetailTeacherWise,
      @NonNull TextView tvNoDataHwTeacherWise) {
    this.rootView = rootView;
    this.MFABHomeworkTeacherWisePdfReport = MFABHomeworkTeacherWisePdfReport;
    this.fromDateHwTeacherWise = fromDateHwTeacherWise;
    this.fromDateTxt = fromDateTxt;
    this.progressBarTeacherHwTeacherWise = progressBarTeacherHwTeacherWise;
    this.recTeacherHwTeacherWise = recTeacherHwTeacherWise;
    this.searchBoxTeacherHwTeacherWise = searchBoxTeacherHwTeacherWise;
    this.spinnerClassHwTeacherWise = spinnerClassHwTeacherWise;
    this.toDateHwTeacherWise = toDateHwTeacherWise;
    this.toDateTxt = toDateTxt;
    this.tvHwDetailTeacherWise = tvHwDetailTeacherWise;
    this.tvNoDataHwTeacherWise = tvNoDataHwTeacherWise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater creates no layout params for the root, so layout_ attributes
   * on the root in XML have no effect until the caller attaches it with params of its own.
   */
  @NonNull
  public static FragmentHwTeacherWiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHwTeacherWiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach false: the root gets layout params matching the parent's
    // type, and the returned view is the layout root itself rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_hw_teacher_wise, parent, false);
    // attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHwTeacherWiseBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is
    // written before each lookup, so at a break it holds the id of the view that was not found.
    missingId: {
      id = R.id.MFAB_homework_teacher_wise_pdf_report;
      // findViewById searches rootView and its descendants and casts the result to the declared
      // type, so a view with this id of another class throws ClassCastException instead of the
      // missing-view error.
      MovableFloatingActionButton MFABHomeworkTeacherWisePdfReport = rootView.findViewById(id);
      if (MFABHomeworkTeacherWisePdfReport == null) {
        break missingId;
      }

      id = R.id.from_date_hw_teacher_wise;
      TextView fromDateHwTeacherWise = rootView.findViewById(id);
      if (fromDateHwTeacherWise == null) {
        break missingId;
      }

      id = R.id.from_date_txt;
      TextView fromDateTxt = rootView.findViewById(id);
      if (fromDateTxt == null) {
        break missingId;
      }

      id = R.id.progressBar_teacher_hw_teacher_wise;
      ProgressBar progressBarTeacherHwTeacherWise = rootView.findViewById(id);
      if (progressBarTeacherHwTeacherWise == null) {
        break missingId;
      }

      id = R.id.rec_teacher_hw_teacher_wise;
      RecyclerView recTeacherHwTeacherWise = rootView.findViewById(id);
      if (recTeacherHwTeacherWise == null) {
        break missingId;
      }

      id = R.id.search_box_teacher_hw_teacher_wise;
      EditText searchBoxTeacherHwTeacherWise = rootView.findViewById(id);
      if (searchBoxTeacherHwTeacherWise == null) {
        break missingId;
      }

      id = R.id.spinner_class_hw_teacher_wise;
      Spinner spinnerClassHwTeacherWise = rootView.findViewById(id);
      if (spinnerClassHwTeacherWise == null) {
        break missingId;
      }

      id = R.id.to_date_hw_teacher_wise;
      TextView toDateHwTeacherWise = rootView.findViewById(id);
      if (toDateHwTeacherWise == null) {
        break missingId;
      }

      id = R.id.to_date_txt;
      TextView toDateTxt = rootView.findViewById(id);
      if (toDateTxt == null) {
        break missingId;
      }

      id = R.id.tv_hw_detail_teacher_wise;
      TextView tvHwDetailTeacherWise = rootView.findViewById(id);
      if (tvHwDetailTeacherWise == null) {
        break missingId;
      }

      id = R.id.tv_no_data_hw_teacher_wise;
      TextView tvNoDataHwTeacherWise = rootView.findViewById(id);
      if (tvNoDataHwTeacherWise == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentHwTeacherWiseBinding((LinearLayout) rootView,
          MFABHomeworkTeacherWisePdfReport, fromDateHwTeacherWise, fromDateTxt,
          progressBarTeacherHwTeacherWise, recTeacherHwTeacherWise, searchBoxTeacherHwTeacherWise,
          spinnerClassHwTeacherWise, toDateHwTeacherWise, toDateTxt, tvHwDetailTeacherWise,
          tvNoDataHwTeacherWise);
    }
    // Example: if from_date_txt is absent, the first two lookups succeed and id still holds
    // R.id.from_date_txt at the break. The message then ends with that id's resource name in
    // package:type/entry form, ending in id/from_date_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
