/*
 * Wraps the views of the adapter_single_face_attendance layout, a CardView root with one
 * ImageButton and eight TextViews, in typed final fields. The one-argument inflate delegates to
 * the three-argument one, which inflates, optionally attaches, and hands the root to bind. bind
 * looks up the nine children in declaration order and stops at the first absent one, so a
 * constructed instance has no null field.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterSingleFaceAttendanceBinding implements ViewBinding {
  /**
   * The layout root, typed as CardView because bind casts to it; getRoot returns this same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton ibDeletePaper;

  @NonNull
  public final TextView tvInTimeReport;

  @NonNull
  public final TextView tvIndexReport;

  @NonNull
  public final TextView tvNameReport;

  @NonNull
  public final TextView tvOutTimeReport;

  @NonNull
  public final TextView tvPaperAddMore;

  @NonNull
  public final TextView tvPaperEdit;

  @NonNull
  public final TextView tvPaperType;

  @NonNull
  public final TextView tvRemarkReport;

  private AdapterSingleFaceAttendanceBinding(@NonNull CardView rootView,
      @NonNull ImageButton ibDeletePaper, @NonNull TextView tvInTimeReport,
      @NonNull TextView tvIndexReport, @NonNull TextView tvNameReport,
      @NonNull TextView tvOutTimeReport, @NonNull TextView tvPaperAddMore,
      @NonNull TextView tvPaperEdit, @NonNull TextView tvPaperType,
      @NonNull TextView tvRemarkReport) {
    this.rootView = rootView;
    this.ibDeletePaper = ibDeletePaper;
    this.tvInTimeReport = tvInTimeReport;
    this.tvIndexReport = tvIndexReport;
    this.tvNameReport = tvNameReport;
    this.tvOutTimeReport = tvOutTimeReport;
    this.tvPaperAddMore = tvPaperAddMore;
    this.tvPaperEdit = tvPaperEdit;
    this.tvPaperType = tvPaperType;
    this.tvRemarkReport = tvRemarkReport;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSingleFaceAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root carries no parent-derived layout params until
    // a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSingleFaceAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the card itself, not the parent, which is what
    // bind expects to cast.
    View root = inflater.inflate(R.layout.adapter_single_face_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSingleFaceAttendanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block replaces nine nested checks: each break skips straight to the throw below,
    // with id naming the view that was missing.
    missingId: {
      // Lookups run top to bottom, so when several views are missing, the exception names only the
      // first, here the delete button.
      id = com.jalrinix.vvrs.R.id.ib_delete_paper;
      ImageButton ibDeletePaper = rootView.findViewById(id);
      if (ibDeletePaper == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_in_time_report;
      TextView tvInTimeReport = rootView.findViewById(id);
      if (tvInTimeReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_index_report;
      TextView tvIndexReport = rootView.findViewById(id);
      if (tvIndexReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_name_report;
      TextView tvNameReport = rootView.findViewById(id);
      if (tvNameReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_out_time_report;
      TextView tvOutTimeReport = rootView.findViewById(id);
      if (tvOutTimeReport == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_add_more;
      TextView tvPaperAddMore = rootView.findViewById(id);
      if (tvPaperAddMore == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_edit;
      TextView tvPaperEdit = rootView.findViewById(id);
      if (tvPaperEdit == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_paper_type;
      TextView tvPaperType = rootView.findViewById(id);
      if (tvPaperType == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_remark_report;
      TextView tvRemarkReport = rootView.findViewById(id);
      if (tvRemarkReport == null) {
        break missingId;
      }

      // Reached only after all nine views were found; the cast fails with ClassCastException if
      // the layout root is not a CardView.
      return new AdapterSingleFaceAttendanceBinding((CardView) rootView, ibDeletePaper,
          tvInTimeReport, tvIndexReport, tvNameReport, tvOutTimeReport, tvPaperAddMore,
          tvPaperEdit, tvPaperType, tvRemarkReport);
    }
    // getResourceName renders the numeric id as its package:type/entry name, so the message
    // identifies the missing view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
