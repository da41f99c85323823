/*
 * Binds the dues screen layout: the shared header, three spinners, a RecyclerView, a row of
 * section labels inside a host layout and several text views. inflate builds the tree and bind
 * resolves the header first, then twelve further children in a fixed order. Only when all are
 * present is the binding constructed, so a returned instance never holds a null field; otherwise
 * binding throws with the first missing id's name.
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

public final class ActivityDuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final Spinner classSpinner;

  @NonNull
  public final RecyclerView gridRec;

  @NonNull
  public final Spinner monthSpinner;

  /**
   * sectA, sectB, sectC and sectNa are four independent fields, each bound to its own id; they are
   * not grouped, so code handling all of them must name each one.
   */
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

  @NonNull
  public final Spinner spinnerFeeType;

  @NonNull
  public final TextView tvHeadWiseOutstanding;

  /**
   * Seven TextView and three Spinner parameters share types, so the order here must match the call
   * in bind; swapping two of the same type compiles and wires the wrong views.
   */
  private ActivityDuesBinding(@NonNull LinearLayout rootView, @NonNull DashboardHeaderBinding appBar,
      @NonNull Spinner classSpinner, @NonNull RecyclerView gridRec, @NonNull Spinner monthSpinner,
      @NonNull TextView sectA, @NonNull TextView sectB, @NonNull TextView sectC,
      @NonNull TextView sectNa, @NonNull LinearLayout sectionHost, @NonNull TextView sectionText,
      @NonNull TextView seeData, @NonNull Spinner spinnerFeeType,
      @NonNull TextView tvHeadWiseOutstanding) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.classSpinner = classSpinner;
    this.gridRec = gridRec;
    this.monthSpinner = monthSpinner;
    this.sectA = sectA;
    this.sectB = sectB;
    this.sectC = sectC;
    this.sectNa = sectNa;
    this.sectionHost = sectionHost;
    this.sectionText = sectionText;
    this.seeData = seeData;
    this.spinnerFeeType = spinnerFeeType;
    this.tvHeadWiseOutstanding = tvHeadWiseOutstanding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDuesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot() to the window or a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is added only by the explicit addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDuesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The header is resolved before any other id, so a layout that lacks app_bar fails here even
      // if every other child exists.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Any exception from DashboardHeaderBinding.bind propagates at this point, before the twelve
      // remaining lookups run.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // All ids after the header come from com.jalrinix.vvrs.R while the header id and layout come
      // from this package's R; both must resolve to the ids in the inflated layout.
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

      id = com.jalrinix.vvrs.R.id.month_spinner;
      Spinner monthSpinner = rootView.findViewById(id);
      if (monthSpinner == null) {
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

      id = com.jalrinix.vvrs.R.id.spinner_fee_type;
      Spinner spinnerFeeType = rootView.findViewById(id);
      if (spinnerFeeType == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_head_wise_outstanding;
      TextView tvHeadWiseOutstanding = rootView.findViewById(id);
      if (tvHeadWiseOutstanding == null) {
        break missingId;
      }

      // Requires a LinearLayout root; reaching this line means the header and all twelve lookups
      // returned non-null views.
      return new ActivityDuesBinding((LinearLayout) rootView, binding_appBar, classSpinner, gridRec,
          monthSpinner, sectA, sectB, sectC, sectNa, sectionHost, sectionText, seeData,
          spinnerFeeType, tvHeadWiseOutstanding);
    }
    // Example: if class_spinner and grid_rec are found but month_spinner is not, id still holds
    // the month_spinner value when the block is left, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
