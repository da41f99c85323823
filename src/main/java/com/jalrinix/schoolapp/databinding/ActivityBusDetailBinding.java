/*
 * Gives typed references to the views of the activity_bus_detail layout, so callers can reach them
 * without repeated findViewById calls. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by id in a fixed order and hands the results to
 * the private constructor. The view under app_bar is wrapped in its own DashboardHeaderBinding
 * rather than kept as a plain view. If any lookup returns null, bind stops at that view and throws
 * a NullPointerException naming its resource, so an instance never holds a null view.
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

/**
 * Instances come only from inflate or bind, because the constructor is private; every field is
 * final and set once.
 */
public final class ActivityBusDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so a root of any other
   * type makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a raw view: callers reach the header's children through it.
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

  private ActivityBusDetailBinding(@NonNull LinearLayout rootView, @NonNull DashboardHeaderBinding appBar,
      @NonNull Spinner classSpinner, @NonNull RecyclerView gridRec, @NonNull TextView sectA,
      @NonNull TextView sectB, @NonNull TextView sectC, @NonNull TextView sectNa,
      @NonNull LinearLayout sectionHost, @NonNull TextView sectionText, @NonNull TextView seeData) {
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
  public static ActivityBusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means the returned view is always the layout root; attaching here would
    // return the parent instead, and bind could not cast or search that as intended.
    View root = inflater.inflate(R.layout.activity_bus_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Labeled block: a failed lookup jumps past it with id still holding the id just tried, and
    // only a full pass reaches the return inside.
    missingId: {
      View appBar;
      id = R.id.app_bar;
      appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, before the other lookups, so its bind runs
      // even if a later view here is missing.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // These ids come from com.jalrinix.vvrs.R while app_bar uses com.jalrinix.schoolapp.R; both must
      // resolve to the ids in this layout.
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

      // Reached only when all ten lookups returned non-null.
      return new ActivityBusDetailBinding((LinearLayout) rootView, binding_appBar, classSpinner,
          gridRec, sectA, sectB, sectC, sectNa, sectionHost, sectionText, seeData);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
