/*
 * Binds one card of the adapter_face_attendance_log layout, exposing an ImageButton and eight text
 * views as non-null fields. inflate creates the card and passes it to bind, which looks up the
 * nine children in a fixed order, starting with ib_delete_paper and ending with tv_teacher_remark.
 * The first one absent stops the search and raises an error that names it. The private constructor
 * runs only when all nine are present, so callers never see a partly filled binding.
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

public final class AdapterFaceAttendanceLogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton ibDeletePaper;

  @NonNull
  public final TextView tvFaceAttLogDate;

  @NonNull
  public final TextView tvFaceAttLogDay;

  @NonNull
  public final TextView tvPaperAddMore;

  @NonNull
  public final TextView tvPaperEdit;

  @NonNull
  public final TextView tvPaperType;

  @NonNull
  public final TextView tvTeacherInTime;

  @NonNull
  public final TextView tvTeacherOutTime;

  @NonNull
  public final TextView tvTeacherRemark;

  /**
   * Eight of the arguments share the TextView type, so a reordered call would still compile but
   * bind the wrong views. bind passes them in field declaration order.
   */
  private AdapterFaceAttendanceLogBinding(@NonNull CardView rootView,
      @NonNull ImageButton ibDeletePaper, @NonNull TextView tvFaceAttLogDate,
      @NonNull TextView tvFaceAttLogDay, @NonNull TextView tvPaperAddMore,
      @NonNull TextView tvPaperEdit, @NonNull TextView tvPaperType,
      @NonNull TextView tvTeacherInTime, @NonNull TextView tvTeacherOutTime,
      @NonNull TextView tvTeacherRemark) {
    this.rootView = rootView;
    this.ibDeletePaper = ibDeletePaper;
    this.tvFaceAttLogDate = tvFaceAttLogDate;
    this.tvFaceAttLogDay = tvFaceAttLogDay;
    this.tvPaperAddMore = tvPaperAddMore;
    this.tvPaperEdit = tvPaperEdit;
    this.tvPaperType = tvPaperType;
    this.tvTeacherInTime = tvTeacherInTime;
    this.tvTeacherOutTime = tvTeacherOutTime;
    this.tvTeacherRemark = tvTeacherRemark;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFaceAttendanceLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout parameters are generated during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFaceAttendanceLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflater call so the card root, not the parent, is returned and
    // passed to bind. The parent still determines the generated layout parameters.
    View root = inflater.inflate(R.layout.adapter_face_attendance_log, parent, false);
    // Requires a non-null parent, since true with null throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFaceAttendanceLogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are resolved through com.jalrinix.vvrs.R against a layout inflated from
      // com.jalrinix.schoolapp.R.
      id = com.jalrinix.vvrs.R.id.ib_delete_paper;
      // The generic result of findViewById is cast on assignment, so a view of another type under
      // this id throws ClassCastException instead of being reported as missing.
      ImageButton ibDeletePaper = rootView.findViewById(id);
      if (ibDeletePaper == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_face_att_log_date;
      TextView tvFaceAttLogDate = rootView.findViewById(id);
      if (tvFaceAttLogDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_face_att_log_day;
      TextView tvFaceAttLogDay = rootView.findViewById(id);
      if (tvFaceAttLogDay == null) {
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

      id = com.jalrinix.vvrs.R.id.tv_teacher_in_time;
      TextView tvTeacherInTime = rootView.findViewById(id);
      if (tvTeacherInTime == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_out_time;
      TextView tvTeacherOutTime = rootView.findViewById(id);
      if (tvTeacherOutTime == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_remark;
      TextView tvTeacherRemark = rootView.findViewById(id);
      if (tvTeacherRemark == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a CardView.
      return new AdapterFaceAttendanceLogBinding((CardView) rootView, ibDeletePaper, tvFaceAttLogDate,
          tvFaceAttLogDay, tvPaperAddMore, tvPaperEdit, tvPaperType, tvTeacherInTime,
          tvTeacherOutTime, tvTeacherRemark);
    }
    // Reached only through a break. If the first six views are found but tv_teacher_in_time is
    // not, id holds that view's id, tv_teacher_out_time and tv_teacher_remark are never searched,
    // and the message ends with the full resource name of tv_teacher_in_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
