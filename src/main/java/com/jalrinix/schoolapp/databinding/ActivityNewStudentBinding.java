/*
 * Wraps the activity_new_student layout: a LinearLayout root with a header, a class Spinner, a
 * grid RecyclerView, four section TextViews and their container, a section label and a see-data
 * TextView. inflate builds the tree and hands its root to bind. bind finds each view by id in a
 * fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. A binding therefore exists only when all ten views were found, with the header exposed
 * as a nested DashboardHeaderBinding rather than a raw View.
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

public final class ActivityNewStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included header, built by DashboardHeaderBinding.bind from the view
   * with id app_bar.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Spinner classSpinner;

  @NonNull
  public final RecyclerView gridRec;

  @NonNull
  public final TextView sectA;

  @NonNull
  public final TextView sectB;

  @NonNull
  public final TextView sectC;

  @NonNull
  public final TextView sectNa;

  @NonNull
  public final LinearLayout sectionHost;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final TextView seeData;

  private ActivityNewStudentBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull Spinner classSpinner,
      @NonNull RecyclerView gridRec, @NonNull TextView sectA, @NonNull TextView sectB,
      @NonNull TextView sectC, @NonNull TextView sectNa, @NonNull LinearLayout sectionHost,
      @NonNull TextView sectionText, @NonNull TextView seeData) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.classSpinner = classSpinner;
    this.gridRec = gridRec;
    this.sectA = sectA;
    this.sectB = sectB;
    this.sectC = sectC;
    this.sectNa = sectNa;
    this.sectionHost = sectionHost;
    this.sectionText = sectionText;
    this.seeData = seeData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the inflater returns its own root. When attachToParent
    // is true, parent must be non-null because the root is then added to it directly.
    View root = inflater.inflate(R.layout.activity_new_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewStudentBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every failed lookup breaks here with id left at the missing view's id, so
    // only the first absent view is reported even if several are missing.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The nested header binding is built only after the null check, so
      // DashboardHeaderBinding.bind never receives null.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // From here on the ids come from com.jalrinix.vvrs.R, while app_bar and the layout id come
      // from the imported R class.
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

      id = com.jalrinix.vvrs.R.id.sect_a;
      TextView sectA = rootView.findViewById(id);
      if (sectA == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sect_b;
      TextView sectB = rootView.findViewById(id);
      if (sectB == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sect_c;
      TextView sectC = rootView.findViewById(id);
      if (sectC == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sect_na;
      TextView sectNa = rootView.findViewById(id);
      if (sectNa == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.section_host;
      LinearLayout sectionHost = rootView.findViewById(id);
      if (sectionHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.section_text;
      TextView sectionText = rootView.findViewById(id);
      if (sectionText == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.see_data;
      TextView seeData = rootView.findViewById(id);
      if (seeData == null) {
        break missingId;
      }

      // All lookups passed. The root is cast to LinearLayout, and a root of another type throws
      // ClassCastException at this point.
      return new ActivityNewStudentBinding((LinearLayout) rootView, binding_appBar, classSpinner,
          gridRec, sectA, sectB, sectC, sectNa, sectionHost, sectionText, seeData);
    }
    // Reached only through a break. E.g. with sect_b absent, sect_a was found, the message names
    // sect_b, and the lookups for sect_c onward never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
