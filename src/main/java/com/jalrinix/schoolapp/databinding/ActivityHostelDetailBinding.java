/*
 * Binds the activity_hostel_detail layout: a header sub-binding, a Spinner, a RecyclerView, a
 * LinearLayout and six text views under one LinearLayout root. Both inflate overloads end in bind,
 * which walks the ten ids in a fixed order with one shared id variable and a labeled block. The
 * first id whose view is absent stops the walk and is named in a NullPointerException; when all
 * are present, the views go to the private constructor, which stores them in public final fields
 * that are never reassigned.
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

public final class ActivityHostelDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Typed as LinearLayout, so the view under section_host must be one; any other type fails the
   * cast in bind.
   */
  @NonNull
  public final LinearLayout sectionHost;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final TextView seeData;

  private ActivityHostelDetailBinding(@NonNull LinearLayout rootView,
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
  public static ActivityHostelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHostelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hostel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHostelDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Building the header sub-binding is handed to DashboardHeaderBinding.bind; it runs before
      // any other lookup, so a fault inside the header surfaces first.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // Every lookup from here uses com.jalrinix.vvrs.R ids, so renaming a view in the layout must
      // keep that class in step.
      id = com.jalrinix.vvrs.R.id.class_spinner;
      // The assignment casts to Spinner; a view of another type with this id throws
      // ClassCastException, not the missing-view exception.
      Spinner classSpinner = rootView.findViewById(id);
      if (classSpinner == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.grid_rec;
      RecyclerView gridRec = rootView.findViewById(id);
      if (gridRec == null) {
        break missingId;
      }

      // The four section views are checked in the order a, b, c, na; if sect_b and sect_na are
      // both absent, only sect_b is named, because the block exits on the first miss.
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

      // Each argument lands in the field of the same position in the constructor; the four sect
      // TextViews share a type, so an order mistake would still compile.
      return new ActivityHostelDetailBinding((LinearLayout) rootView, binding_appBar, classSpinner,
          gridRec, sectA, sectB, sectC, sectNa, sectionHost, sectionText, seeData);
    }
    // Only reached through a break, so id is always the value that was just searched for and not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
