/*
 * Binds the activity_report_card_entry_selector layout: a header wrapped in
 * DashboardHeaderBinding, six Spinners and two TextViews. Both inflate overloads hand the new root
 * to bind. bind finds each view by id in field order and builds the binding only if all nine are
 * present. Otherwise it throws a NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityReportCardEntrySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding made from the header view rather than the view itself.
   */
  @NonNull
  public final DashboardHeaderBinding appBarReportCard;

  @NonNull
  public final Spinner spinnerClassReportEntry;

  /**
   * The *Term spinners are separate views with their own ids and are looked up after their plain
   * counterparts in bind; each must be a Spinner or a subclass because of the cast there.
   */
  @NonNull
  public final Spinner spinnerClassReportEntryTerm;

  @NonNull
  public final Spinner spinnerExamReportEntry;

  @NonNull
  public final Spinner spinnerSectionReportEntry;

  @NonNull
  public final Spinner spinnerSectionReportEntryTerm;

  @NonNull
  public final Spinner spinnerTermReportEntry;

  @NonNull
  public final TextView tvViewDataReportEntryByTerm;

  @NonNull
  public final TextView tvViewDataReportEntryByTermName;

  /**
   * Private, so only bind creates instances, after every lookup has returned a view.
   */
  private ActivityReportCardEntrySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBarReportCard,
      @NonNull Spinner spinnerClassReportEntry, @NonNull Spinner spinnerClassReportEntryTerm,
      @NonNull Spinner spinnerExamReportEntry, @NonNull Spinner spinnerSectionReportEntry,
      @NonNull Spinner spinnerSectionReportEntryTerm, @NonNull Spinner spinnerTermReportEntry,
      @NonNull TextView tvViewDataReportEntryByTerm,
      @NonNull TextView tvViewDataReportEntryByTermName) {
    this.rootView = rootView;
    this.appBarReportCard = appBarReportCard;
    this.spinnerClassReportEntry = spinnerClassReportEntry;
    this.spinnerClassReportEntryTerm = spinnerClassReportEntryTerm;
    this.spinnerExamReportEntry = spinnerExamReportEntry;
    this.spinnerSectionReportEntry = spinnerSectionReportEntry;
    this.spinnerSectionReportEntryTerm = spinnerSectionReportEntryTerm;
    this.spinnerTermReportEntry = spinnerTermReportEntry;
    this.tvViewDataReportEntryByTerm = tvViewDataReportEntryByTerm;
    this.tvViewDataReportEntryByTermName = tvViewDataReportEntryByTermName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportCardEntrySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the root's layout_* attributes have no container to build
    // parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportCardEntrySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attaching is done by addView below, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_report_card_entry_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind comes after the attach, a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityReportCardEntrySelectorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Only the header id comes from com.jalrinix.schoolapp.R; the others come from
      // com.jalrinix.vvrs.R. Several ids match those in ActivityReportCardEntryBinding, which is
      // harmless because each bind searches only within the root it is given.
      id = R.id.app_bar_report_card;
      View appBarReportCard = rootView.findViewById(id);
      if (appBarReportCard == null) {
        break missingId;
      }
      // Bound immediately after the header is found; a later missing view discards this nested
      // binding along with the rest.
      DashboardHeaderBinding binding_appBarReportCard = DashboardHeaderBinding.bind(appBarReportCard);

      id = com.jalrinix.vvrs.R.id.spinner_class_report_entry;
      Spinner spinnerClassReportEntry = rootView.findViewById(id);
      if (spinnerClassReportEntry == null) {
        break missingId;
      }

      // For example, if spinner_class_report_entry exists but spinner_class_report_entry_term does
      // not, the break leaves id on the *_term id, and the exception names it.
      id = com.jalrinix.vvrs.R.id.spinner_class_report_entry_term;
      Spinner spinnerClassReportEntryTerm = rootView.findViewById(id);
      if (spinnerClassReportEntryTerm == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_exam_report_entry;
      Spinner spinnerExamReportEntry = rootView.findViewById(id);
      if (spinnerExamReportEntry == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_section_report_entry;
      Spinner spinnerSectionReportEntry = rootView.findViewById(id);
      if (spinnerSectionReportEntry == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_section_report_entry_term;
      Spinner spinnerSectionReportEntryTerm = rootView.findViewById(id);
      if (spinnerSectionReportEntryTerm == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_term_report_entry;
      Spinner spinnerTermReportEntry = rootView.findViewById(id);
      if (spinnerTermReportEntry == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_data_report_entry_by_term;
      TextView tvViewDataReportEntryByTerm = rootView.findViewById(id);
      if (tvViewDataReportEntryByTerm == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_data_report_entry_by_term_name;
      TextView tvViewDataReportEntryByTermName = rootView.findViewById(id);
      if (tvViewDataReportEntryByTermName == null) {
        break missingId;
      }

      // All arguments are non-null at this point because every null check above breaks out first.
      // The cast requires a LinearLayout root.
      return new ActivityReportCardEntrySelectorBinding((LinearLayout) rootView,
          binding_appBarReportCard, spinnerClassReportEntry, spinnerClassReportEntryTerm,
          spinnerExamReportEntry, spinnerSectionReportEntry, spinnerSectionReportEntryTerm,
          spinnerTermReportEntry, tvViewDataReportEntryByTerm, tvViewDataReportEntryByTermName);
    }
    // Reached only via a break, with id on the failing lookup. getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
