/*
 * Maps the activity_omr_scanner layout to typed fields: a LinearLayout root with a header, three
 * Spinners, two RecyclerViews and a TextView. inflate builds the views and hands the root to bind.
 * bind finds the seven children by id in field order and throws a NullPointerException naming the
 * first that is missing, so every field of a returned binding is set.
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

public final class ActivityOmrScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the header, built from the view under id app_bar by
   * DashboardHeaderBinding.bind.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Spinner classSpin;

  @NonNull
  public final RecyclerView recStudentListOmr;

  @NonNull
  public final RecyclerView sectionGrid;

  @NonNull
  public final Spinner spinnerOmrSubject;

  @NonNull
  public final Spinner spinnerOmrTerm;

  @NonNull
  public final TextView submitHouseColor;

  private ActivityOmrScannerBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull Spinner classSpin,
      @NonNull RecyclerView recStudentListOmr, @NonNull RecyclerView sectionGrid,
      @NonNull Spinner spinnerOmrSubject, @NonNull Spinner spinnerOmrTerm,
      @NonNull TextView submitHouseColor) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.classSpin = classSpin;
    this.recStudentListOmr = recStudentListOmr;
    this.sectionGrid = sectionGrid;
    this.spinnerOmrSubject = spinnerOmrSubject;
    this.spinnerOmrTerm = spinnerOmrTerm;
    this.submitHouseColor = submitHouseColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOmrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOmrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root rather than the parent; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_omr_scanner, parent, false);
    // A true flag requires a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOmrScannerBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id left at the missing view's id.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Built only once app_bar is known to be non-null.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // This id and the ones below come from com.jalrinix.vvrs.R, whereas app_bar and the layout
      // id come from the imported R.
      id = com.jalrinix.vvrs.R.id.class_spin;
      Spinner classSpin = rootView.findViewById(id);
      if (classSpin == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_student_list_omr;
      RecyclerView recStudentListOmr = rootView.findViewById(id);
      if (recStudentListOmr == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.section_grid;
      RecyclerView sectionGrid = rootView.findViewById(id);
      if (sectionGrid == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_omr_subject;
      Spinner spinnerOmrSubject = rootView.findViewById(id);
      if (spinnerOmrSubject == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_omr_term;
      Spinner spinnerOmrTerm = rootView.findViewById(id);
      if (spinnerOmrTerm == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.submit_house_color;
      TextView submitHouseColor = rootView.findViewById(id);
      if (submitHouseColor == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityOmrScannerBinding((LinearLayout) rootView, binding_appBar, classSpin,
          recStudentListOmr, sectionGrid, spinnerOmrSubject, spinnerOmrTerm, submitHouseColor);
    }
    // Reached only by break. E.g. with spinner_omr_term absent, the five earlier lookups passed,
    // the message names spinner_omr_term, and submit_house_color is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
