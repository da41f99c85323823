/*
 * Binds the adapter_total_face_attendance card, whose children are seven TextViews and nothing
 * else. inflate creates the view tree from that layout and forwards it to bind, which callers may
 * also invoke directly on a view inflated elsewhere. bind resolves the seven ids one after another
 * and runs the private constructor only when all succeed; otherwise it throws, naming the first id
 * that was missing. Every field is final and set once, so a binding keeps pointing at the same
 * views for its whole life.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterTotalFaceAttendanceBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only accessor; bind's cast makes a CardView root a requirement of
   * the layout.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvAbsentTotalReport;

  @NonNull
  public final TextView tvFnameTotalReport;

  @NonNull
  public final TextView tvHdaysTotalReport;

  @NonNull
  public final TextView tvIndexReport;

  @NonNull
  public final TextView tvNameTotalReport;

  @NonNull
  public final TextView tvPresentTotalReport;

  @NonNull
  public final TextView tvWdaysTotalReport;

  /**
   * All seven children share the TextView type, so the compiler cannot catch swapped arguments;
   * the call in bind must pass them in exactly this parameter order.
   */
  private AdapterTotalFaceAttendanceBinding(@NonNull CardView rootView,
      @NonNull TextView tvAbsentTotalReport, @NonNull TextView tvFnameTotalReport,
      @NonNull TextView tvHdaysTotalReport, @NonNull TextView tvIndexReport,
      @NonNull TextView tvNameTotalReport, @NonNull TextView tvPresentTotalReport,
      @NonNull TextView tvWdaysTotalReport) {
    this.rootView = rootView;
    this.tvAbsentTotalReport = tvAbsentTotalReport;
    this.tvFnameTotalReport = tvFnameTotalReport;
    this.tvHdaysTotalReport = tvHdaysTotalReport;
    this.tvIndexReport = tvIndexReport;
    this.tvNameTotalReport = tvNameTotalReport;
    this.tvPresentTotalReport = tvPresentTotalReport;
    this.tvWdaysTotalReport = tvWdaysTotalReport;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTotalFaceAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is supplied, so the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTotalFaceAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_total_face_attendance, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, because the
    // inflater was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTotalFaceAttendanceBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup, so a break leaves id at the first failure; with
    // tv_absent_total_report and tv_fname_total_report present and tv_hdays_total_report absent,
    // the message names tv_hdays_total_report and the four later ids are not checked.
    missingId: {
      id = com.jalrinix.vvrs.R.id.tv_absent_total_report;
      TextView tvAbsentTotalReport = rootView.findViewById(id);
      if (tvAbsentTotalReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_fname_total_report;
      TextView tvFnameTotalReport = rootView.findViewById(id);
      if (tvFnameTotalReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_hdays_total_report;
      TextView tvHdaysTotalReport = rootView.findViewById(id);
      if (tvHdaysTotalReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_index_report;
      TextView tvIndexReport = rootView.findViewById(id);
      if (tvIndexReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_name_total_report;
      TextView tvNameTotalReport = rootView.findViewById(id);
      if (tvNameTotalReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_present_total_report;
      TextView tvPresentTotalReport = rootView.findViewById(id);
      if (tvPresentTotalReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_wdays_total_report;
      TextView tvWdaysTotalReport = rootView.findViewById(id);
      if (tvWdaysTotalReport == null) {
        break missingId;
      }

      return new AdapterTotalFaceAttendanceBinding((CardView) rootView, tvAbsentTotalReport,
          tvFnameTotalReport, tvHdaysTotalReport, tvIndexReport, tvNameTotalReport,
          tvPresentTotalReport, tvWdaysTotalReport);
    }
    // getResourceName gives the full resource name for the message, and throws
    // Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
