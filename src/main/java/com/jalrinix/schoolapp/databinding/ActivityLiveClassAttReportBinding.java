/*
 * Inflates or wraps the live-class attendance report layout and looks up each of its child views
 * once, so callers read them as typed fields. Both inflate overloads end in bind, which resolves
 * every id in a fixed order, turns the app bar view into a DashboardHeaderBinding, and only then
 * calls the private constructor. If any view is absent, bind stops at that id and throws, so no
 * half-filled binding can exist.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityLiveClassAttReportBinding implements ViewBinding {
  /**
   * Root of the layout, held privately and handed out only through getRoot; bind casts it to
   * LinearLayout, so a layout whose top view is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The app bar is stored as a nested binding from DashboardHeaderBinding.bind, not as the raw
   * View, so header children are reached through appBar.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final TextView clearDataLive;

  @NonNull
  public final FrameLayout frameClsReportSpinner;

  @NonNull
  public final FrameLayout frameSecReportSpinner;

  @NonNull
  public final FrameLayout frameTeacherReportSpinner;

  @NonNull
  public final TextView fromDateLiveRep;

  @NonNull
  public final TextView fromDateTxt;

  @NonNull
  public final RecyclerView recLibrary;

  @NonNull
  public final TextView seeDataLive;

  @NonNull
  public final Spinner spinnerLiveClassRep;

  @NonNull
  public final Spinner spinnerLiveSecRep;

  @NonNull
  public final Spinner spinnerLiveTeacherRep;

  @NonNull
  public final TextView toDateLiveRep;

  @NonNull
  public final TextView toDateTxt;

  /**
   * Private, so bind is the only way in; by the time it runs every lookup has succeeded, which
   * keeps all fields non-null.
   */
  private ActivityLiveClassAttReportBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBar, @NonNull TextView clearDataLive,
      @NonNull FrameLayout frameClsReportSpinner, @NonNull FrameLayout frameSecReportSpinner,
      @NonNull FrameLayout frameTeacherReportSpinner, @NonNull TextView fromDateLiveRep,
      @NonNull TextView fromDateTxt, @NonNull RecyclerView recLibrary,
      @NonNull TextView seeDataLive, @NonNull Spinner spinnerLiveClassRep,
      @NonNull Spinner spinnerLiveSecRep, @NonNull Spinner spinnerLiveTeacherRep,
      @NonNull TextView toDateLiveRep, @NonNull TextView toDateTxt) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clearDataLive = clearDataLive;
    this.frameClsReportSpinner = frameClsReportSpinner;
    this.frameSecReportSpinner = frameSecReportSpinner;
    this.frameTeacherReportSpinner = frameTeacherReportSpinner;
    this.fromDateLiveRep = fromDateLiveRep;
    this.fromDateTxt = fromDateTxt;
    this.recLibrary = recLibrary;
    this.seeDataLive = seeDataLive;
    this.spinnerLiveClassRep = spinnerLiveClassRep;
    this.spinnerLiveSecRep = spinnerLiveSecRep;
    this.spinnerLiveTeacherRep = spinnerLiveTeacherRep;
    this.toDateLiveRep = toDateLiveRep;
    this.toDateTxt = toDateTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the views have no parent and the caller attaches the
   * root itself, for example with setContentView.
   */
  @NonNull
  public static ActivityLiveClassAttReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveClassAttReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so addView
    // below is the single attach step and the root is never added twice; parent still supplies
    // layout params when given.
    View root = inflater.inflate(R.layout.activity_live_class_att_report, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveClassAttReportBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the id of the lookup
    // that failed.
    int id;
    // Each break leaves this block and skips the return, landing on the error path with id set to
    // the view just searched for.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The found app bar view is bound in turn, so header views are resolved here too.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // Some ids come from com.jalrinix.vvrs.R and others from com.jalrinix.schoolapp.R; each lookup uses
      // the class it names, and swapping them would search for a different id.
      id = com.jalrinix.vvrs.R.id.clear_data_live;
      TextView clearDataLive = rootView.findViewById(id);
      if (clearDataLive == null) {
        break missingId;
      }

      id = R.id.frame_cls_report_spinner;
      FrameLayout frameClsReportSpinner = rootView.findViewById(id);
      if (frameClsReportSpinner == null) {
        break missingId;
      }

      id = R.id.frame_sec_report_spinner;
      FrameLayout frameSecReportSpinner = rootView.findViewById(id);
      if (frameSecReportSpinner == null) {
        break missingId;
      }

      id = R.id.frame_teacher_report_spinner;
      FrameLayout frameTeacherReportSpinner = rootView.findViewById(id);
      if (frameTeacherReportSpinner == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.from_date_live_rep;
      TextView fromDateLiveRep = rootView.findViewById(id);
      if (fromDateLiveRep == null) {
        break missingId;
      }

      id = R.id.from_date_txt;
      TextView fromDateTxt = rootView.findViewById(id);
      if (fromDateTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_library;
      RecyclerView recLibrary = rootView.findViewById(id);
      if (recLibrary == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.see_data_live;
      TextView seeDataLive = rootView.findViewById(id);
      if (seeDataLive == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_live_class_rep;
      Spinner spinnerLiveClassRep = rootView.findViewById(id);
      if (spinnerLiveClassRep == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_live_sec_rep;
      Spinner spinnerLiveSecRep = rootView.findViewById(id);
      if (spinnerLiveSecRep == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_live_teacher_rep;
      Spinner spinnerLiveTeacherRep = rootView.findViewById(id);
      if (spinnerLiveTeacherRep == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.to_date_live_rep;
      TextView toDateLiveRep = rootView.findViewById(id);
      if (toDateLiveRep == null) {
        break missingId;
      }

      id = R.id.to_date_txt;
      TextView toDateTxt = rootView.findViewById(id);
      if (toDateTxt == null) {
        break missingId;
      }

      return new ActivityLiveClassAttReportBinding((LinearLayout) rootView, binding_appBar,
          clearDataLive, frameClsReportSpinner, frameSecReportSpinner, frameTeacherReportSpinner,
          fromDateLiveRep, fromDateTxt, recLibrary, seeDataLive, spinnerLiveClassRep,
          spinnerLiveSecRep, spinnerLiveTeacherRep, toDateLiveRep, toDateTxt);
    }
    // getResourceName gives a full name of the form package:id/entry; if clear_data_live were
    // missing, the message would name that id and stop there, because later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
