/*
 * Binds the activity_report_card_entry layout, whose required views are a header, a RecyclerView,
 * four Spinners and four TextViews. Both inflate overloads funnel into bind. bind looks up each id
 * in field order, wraps the header view with DashboardHeaderBinding.bind, and constructs the
 * binding only when all ten views are present. Otherwise it throws a NullPointerException naming
 * the first missing id.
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

public final class ActivityReportCardEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stores the nested binding produced from the header view, not the view; the header's raw view
   * is not kept as its own field.
   */
  @NonNull
  public final DashboardHeaderBinding appBarReportCard;

  @NonNull
  public final RecyclerView recReportEntry;

  /**
   * Each Spinner field relies on findViewById's cast in bind, so the elements with these ids must
   * be Spinner or a subclass.
   */
  @NonNull
  public final Spinner spinnerClassReportEntry;

  @NonNull
  public final Spinner spinnerExamReportEntry;

  @NonNull
  public final Spinner spinnerSectionReportEntry;

  @NonNull
  public final Spinner spinnerTermReportEntry;

  /**
   * These three TextView fields are assigned in bind the same way, and each must exist in the
   * layout even if a screen never uses it.
   */
  @NonNull
  public final TextView tvSaveEntry;

  @NonNull
  public final TextView tvViewDataReportEntry;

  @NonNull
  public final TextView tvViewDataReportEntryByTerm;

  @NonNull
  public final TextView tvViewDataReportEntryByTermName;

  /**
   * Private, so instances exist only after bind has found every view; no field can be null.
   */
  private ActivityReportCardEntryBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBarReportCard, @NonNull RecyclerView recReportEntry,
      @NonNull Spinner spinnerClassReportEntry, @NonNull Spinner spinnerExamReportEntry,
      @NonNull Spinner spinnerSectionReportEntry, @NonNull Spinner spinnerTermReportEntry,
      @NonNull TextView tvSaveEntry, @NonNull TextView tvViewDataReportEntry,
      @NonNull TextView tvViewDataReportEntryByTerm,
      @NonNull TextView tvViewDataReportEntryByTermName) {
    this.rootView = rootView;
    this.appBarReportCard = appBarReportCard;
    this.recReportEntry = recReportEntry;
    this.spinnerClassReportEntry = spinnerClassReportEntry;
    this.spinnerExamReportEntry = spinnerExamReportEntry;
    this.spinnerSectionReportEntry = spinnerSectionReportEntry;
    this.spinnerTermReportEntry = spinnerTermReportEntry;
    this.tvSaveEntry = tvSaveEntry;
    this.tvViewDataReportEntry = tvViewDataReportEntry;
    this.tvViewDataReportEntryByTerm = tvViewDataReportEntryByTerm;
    this.tvViewDataReportEntryByTermName = tvViewDataReportEntryByTermName;
  }

  /**
   * Returns the LinearLayout root passed to bind, so callers can attach or show the whole screen
   * through one call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportCardEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the root's layout_* attributes then have no container
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportCardEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the parent only supplies layout parameters. Attaching
    // happens in the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_report_card_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityReportCardEntryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The header id comes from com.jalrinix.schoolapp.R, while the other ids come from
      // com.jalrinix.vvrs.R.
      id = R.id.app_bar_report_card;
      View appBarReportCard = rootView.findViewById(id);
      if (appBarReportCard == null) {
        break missingId;
      }
      // The header is bound before the other lookups; if a later view turns out missing, this
      // nested binding is discarded and never reaches the caller.
      DashboardHeaderBinding binding_appBarReportCard = DashboardHeaderBinding.bind(appBarReportCard);

      id = com.jalrinix.vvrs.R.id.rec_report_entry;
      // Lookups stop at the first null. For example, with the header and rec_report_entry present
      // but spinner_exam_report_entry absent, id holds that spinner's id at the break, so it alone
      // is named.
      RecyclerView recReportEntry = rootView.findViewById(id);
      if (recReportEntry == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_class_report_entry;
      Spinner spinnerClassReportEntry = rootView.findViewById(id);
      if (spinnerClassReportEntry == null) {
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

      id = com.jalrinix.vvrs.R.id.spinner_term_report_entry;
      Spinner spinnerTermReportEntry = rootView.findViewById(id);
      if (spinnerTermReportEntry == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_save_entry;
      TextView tvSaveEntry = rootView.findViewById(id);
      if (tvSaveEntry == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_data_report_entry;
      TextView tvViewDataReportEntry = rootView.findViewById(id);
      if (tvViewDataReportEntry == null) {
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

      // Each argument is non-null because any failed lookup above breaks out before here. The cast
      // requires the root to be a LinearLayout.
      return new ActivityReportCardEntryBinding((LinearLayout) rootView, binding_appBarReportCard,
          recReportEntry, spinnerClassReportEntry, spinnerExamReportEntry, spinnerSectionReportEntry,
          spinnerTermReportEntry, tvSaveEntry, tvViewDataReportEntry, tvViewDataReportEntryByTerm,
          tvViewDataReportEntryByTermName);
    }
    // getResourceName converts the failing numeric id into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
