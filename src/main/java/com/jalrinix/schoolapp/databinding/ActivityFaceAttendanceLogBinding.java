/*
 * Holds typed references to the views of the face attendance log layout so callers reach them
 * without their own lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind looks up all 25 child views by id in a fixed order and passes them to the private
 * constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its id, so a binding object only ever exists with every field
 * filled. The root must be a LinearLayout, since bind casts it to one.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * Every field is final and set once by the private constructor, so the set of view references a
 * caller sees never changes after binding.
 */
public final class ActivityFaceAttendanceLogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than as plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView absent;

  @NonNull
  public final ImageView early;

  @NonNull
  public final ImageView hf;

  @NonNull
  public final ImageView holiday;

  @NonNull
  public final ImageView late;

  /**
   * Assigned from findViewById, so the layout must declare this id on a LinearLayout or a
   * ClassCastException is thrown during bind.
   */
  @NonNull
  public final LinearLayout llCountData;

  @NonNull
  public final ImageView lv;

  @NonNull
  public final ImageView od;

  @NonNull
  public final ImageView present;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager, so the caller
   * must attach those before the list can show rows.
   */
  @NonNull
  public final RecyclerView recFaceAttLog;

  /**
   * Comes with no adapter or selection listener from this class; the caller supplies both.
   */
  @NonNull
  public final Spinner spinnerMonthFaceAttLog;

  @NonNull
  public final ImageView sunday;

  @NonNull
  public final TextView tvFaceAttendanceCount;

  @NonNull
  public final TextView tvFaceAttendanceEarly;

  @NonNull
  public final TextView tvFaceAttendanceWorking;

  @NonNull
  public final TextView tvTeacherAttendanceAbsent;

  @NonNull
  public final TextView tvTeacherAttendanceEarly;

  @NonNull
  public final TextView tvTeacherAttendanceHf;

  @NonNull
  public final TextView tvTeacherAttendanceHoliday;

  @NonNull
  public final TextView tvTeacherAttendanceLate;

  @NonNull
  public final TextView tvTeacherAttendanceLeave;

  @NonNull
  public final TextView tvTeacherAttendanceOd;

  @NonNull
  public final TextView tvTeacherAttendancePresent;

  @NonNull
  public final TextView tvTeacherAttendanceSunday;

  @NonNull
  public final TextView tvTeacherWorkingDay;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; it only stores references and makes no checks of its own.
   */
  private ActivityFaceAttendanceLogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView absent, @NonNull ImageView early, @NonNull ImageView hf,
      @NonNull ImageView holiday, @NonNull ImageView late, @NonNull LinearLayout llCountData,
      @NonNull ImageView lv, @NonNull ImageView od, @NonNull ImageView present,
      @NonNull RecyclerView recFaceAttLog, @NonNull Spinner spinnerMonthFaceAttLog,
      @NonNull ImageView sunday, @NonNull TextView tvFaceAttendanceCount,
      @NonNull TextView tvFaceAttendanceEarly, @NonNull TextView tvFaceAttendanceWorking,
      @NonNull TextView tvTeacherAttendanceAbsent, @NonNull TextView tvTeacherAttendanceEarly,
      @NonNull TextView tvTeacherAttendanceHf, @NonNull TextView tvTeacherAttendanceHoliday,
      @NonNull TextView tvTeacherAttendanceLate, @NonNull TextView tvTeacherAttendanceLeave,
      @NonNull TextView tvTeacherAttendanceOd, @NonNull TextView tvTeacherAttendancePresent,
      @NonNull TextView tvTeacherAttendanceSunday, @NonNull TextView tvTeacherWorkingDay) {
    this.rootView = rootView;
    this.absent = absent;
    this.early = early;
    this.hf = hf;
    this.holiday = holiday;
    this.late = late;
    this.llCountData = llCountData;
    this.lv = lv;
    this.od = od;
    this.present = present;
    this.recFaceAttLog = recFaceAttLog;
    this.spinnerMonthFaceAttLog = spinnerMonthFaceAttLog;
    this.sunday = sunday;
    this.tvFaceAttendanceCount = tvFaceAttendanceCount;
    this.tvFaceAttendanceEarly = tvFaceAttendanceEarly;
    this.tvFaceAttendanceWorking = tvFaceAttendanceWorking;
    this.tvTeacherAttendanceAbsent = tvTeacherAttendanceAbsent;
    this.tvTeacherAttendanceEarly = tvTeacherAttendanceEarly;
    this.tvTeacherAttendanceHf = tvTeacherAttendanceHf;
    this.tvTeacherAttendanceHoliday = tvTeacherAttendanceHoliday;
    this.tvTeacherAttendanceLate = tvTeacherAttendanceLate;
    this.tvTeacherAttendanceLeave = tvTeacherAttendanceLeave;
    this.tvTeacherAttendanceOd = tvTeacherAttendanceOd;
    this.tvTeacherAttendancePresent = tvTeacherAttendancePresent;
    this.tvTeacherAttendanceSunday = tvTeacherAttendanceSunday;
    this.tvTeacherWorkingDay = tvTeacherWorkingDay;
  }

  /**
   * Satisfies ViewBinding; the covariant LinearLayout return lets an activity pass it to
   * setContentView or use it as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceAttendanceLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, the usual form for an activity's content view; with a null
    // parent the inflater gives the root no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceAttendanceLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater.inflate with true returns
    // the parent instead of the layout root, and bind needs the layout root; parent is still used
    // here to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_face_attendance_log, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in field order and only the first missing one is reported; for example, if
   * both late and sunday were absent, id would hold the late id at the break and the message would
   * name only that one. findViewById searches the whole subtree under rootView, so a matching id
   * at any depth passes the check.
   */
  @NonNull
  public static ActivityFaceAttendanceLogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // These ids come from the com.jalrinix.vvrs R class while the layout comes from
      // com.jalrinix.schoolapp R, so both must refer to the same generated ids or every lookup returns
      // null.
      id = com.jalrinix.vvrs.R.id.absent;
      ImageView absent = rootView.findViewById(id);
      if (absent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.early;
      ImageView early = rootView.findViewById(id);
      if (early == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.hf;
      ImageView hf = rootView.findViewById(id);
      if (hf == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.holiday;
      ImageView holiday = rootView.findViewById(id);
      if (holiday == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.late;
      ImageView late = rootView.findViewById(id);
      if (late == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_count_data;
      LinearLayout llCountData = rootView.findViewById(id);
      if (llCountData == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.lv;
      ImageView lv = rootView.findViewById(id);
      if (lv == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.od;
      ImageView od = rootView.findViewById(id);
      if (od == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.present;
      ImageView present = rootView.findViewById(id);
      if (present == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_face_att_log;
      RecyclerView recFaceAttLog = rootView.findViewById(id);
      if (recFaceAttLog == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spinner_month_face_att_log;
      Spinner spinnerMonthFaceAttLog = rootView.findViewById(id);
      if (spinnerMonthFaceAttLog == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.sunday;
      ImageView sunday = rootView.findViewById(id);
      if (sunday == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_face_attendance_count;
      TextView tvFaceAttendanceCount = rootView.findViewById(id);
      if (tvFaceAttendanceCount == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_face_attendance_early;
      TextView tvFaceAttendanceEarly = rootView.findViewById(id);
      if (tvFaceAttendanceEarly == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_face_attendance_working;
      TextView tvFaceAttendanceWorking = rootView.findViewById(id);
      if (tvFaceAttendanceWorking == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_attendance_absent;
      TextView tvTeacherAttendanceAbsent = rootView.findViewById(id);
      if (tvTeacherAttendanceAbsent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_attendance_early;
      TextView tvTeacherAttendanceEarly = rootView.findViewById(id);
      if (tvTeacherAttendanceEarly == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_attendance_hf;
      TextView tvTeacherAttendanceHf = rootView.findViewById(id);
      if (tvTeacherAttendanceHf == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_attendance_holiday;
      TextView tvTeacherAttendanceHoliday = rootView.findViewById(id);
      if (tvTeacherAttendanceHoliday == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_attendance_late;
      TextView tvTeacherAttendanceLate = rootView.findViewById(id);
      if (tvTeacherAttendanceLate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_attendance_leave;
      TextView tvTeacherAttendanceLeave = rootView.findViewById(id);
      if (tvTeacherAttendanceLeave == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_attendance_od;
      TextView tvTeacherAttendanceOd = rootView.findViewById(id);
      if (tvTeacherAttendanceOd == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_attendance_present;
      TextView tvTeacherAttendancePresent = rootView.findViewById(id);
      if (tvTeacherAttendancePresent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_attendance_sunday;
      TextView tvTeacherAttendanceSunday = rootView.findViewById(id);
      if (tvTeacherAttendanceSunday == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_working_day;
      TextView tvTeacherWorkingDay = rootView.findViewById(id);
      if (tvTeacherWorkingDay == null) {
        break missingId;
      }

      // Reached only after all 25 checks pass; the cast assumes the layout root is a LinearLayout
      // and throws ClassCastException before the constructor runs if it is not.
      return new ActivityFaceAttendanceLogBinding((LinearLayout) rootView, absent, early, hf,
          holiday, late, llCountData, lv, od, present, recFaceAttLog, spinnerMonthFaceAttLog, sunday,
          tvFaceAttendanceCount, tvFaceAttendanceEarly, tvFaceAttendanceWorking,
          tvTeacherAttendanceAbsent, tvTeacherAttendanceEarly, tvTeacherAttendanceHf,
          tvTeacherAttendanceHoliday, tvTeacherAttendanceLate, tvTeacherAttendanceLeave,
          tvTeacherAttendanceOd, tvTeacherAttendancePresent, tvTeacherAttendanceSunday,
          tvTeacherWorkingDay);
    }
    // id still holds the last id tried, which is the one that failed; getResourceName turns it
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block and a layout mismatch fails here at
    // bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
