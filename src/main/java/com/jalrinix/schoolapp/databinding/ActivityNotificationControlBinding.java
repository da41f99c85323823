/*
 * Holds typed references for the activity_notification_control layout: a RelativeLayout root with
 * eleven CheckBoxes and a header exposed as a nested DashboardHeaderBinding. inflate creates the
 * tree and passes its root to bind. bind resolves the checkboxes in field order and the header
 * last, throwing a NullPointerException that names the first view not found. A returned binding
 * therefore always has all twelve references set.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityNotificationControlBinding implements ViewBinding {
  /**
   * bind casts the inflated root to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbAttendance;

  @NonNull
  public final CheckBox cbChat;

  @NonNull
  public final CheckBox cbExam;

  @NonNull
  public final CheckBox cbGallery;

  @NonNull
  public final CheckBox cbHomework;

  @NonNull
  public final CheckBox cbLiveClass;

  @NonNull
  public final CheckBox cbPerformance;

  @NonNull
  public final CheckBox cbStudentNotice;

  @NonNull
  public final CheckBox cbSyllabus;

  @NonNull
  public final CheckBox cbTeacherNotice;

  @NonNull
  public final CheckBox cbTimetable;

  /**
   * Header binding built from the view under id setting_header. Unlike the checkbox ids, that id
   * comes from the imported R class.
   */
  @NonNull
  public final DashboardHeaderBinding settingHeader;

  private ActivityNotificationControlBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbAttendance, @NonNull CheckBox cbChat, @NonNull CheckBox cbExam,
      @NonNull CheckBox cbGallery, @NonNull CheckBox cbHomework, @NonNull CheckBox cbLiveClass,
      @NonNull CheckBox cbPerformance, @NonNull CheckBox cbStudentNotice,
      @NonNull CheckBox cbSyllabus, @NonNull CheckBox cbTeacherNotice, @NonNull CheckBox cbTimetable,
      @NonNull DashboardHeaderBinding settingHeader) {
    this.rootView = rootView;
    this.cbAttendance = cbAttendance;
    this.cbChat = cbChat;
    this.cbExam = cbExam;
    this.cbGallery = cbGallery;
    this.cbHomework = cbHomework;
    this.cbLiveClass = cbLiveClass;
    this.cbPerformance = cbPerformance;
    this.cbStudentNotice = cbStudentNotice;
    this.cbSyllabus = cbSyllabus;
    this.cbTeacherNotice = cbTeacherNotice;
    this.cbTimetable = cbTimetable;
    this.settingHeader = settingHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater returns the layout's own root, which bind needs. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_notification_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationControlBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block for the lookups. E.g. if cb_exam is missing, cb_attendance and cb_chat were
    // found, id holds cb_exam at the break, and the nine later lookups are skipped.
    missingId: {
      id = com.jalrinix.vvrs.R.id.cb_attendance;
      CheckBox cbAttendance = rootView.findViewById(id);
      if (cbAttendance == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cb_chat;
      CheckBox cbChat = rootView.findViewById(id);
      if (cbChat == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cb_exam;
      CheckBox cbExam = rootView.findViewById(id);
      if (cbExam == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cb_gallery;
      CheckBox cbGallery = rootView.findViewById(id);
      if (cbGallery == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cb_homework;
      CheckBox cbHomework = rootView.findViewById(id);
      if (cbHomework == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cb_live_class;
      CheckBox cbLiveClass = rootView.findViewById(id);
      if (cbLiveClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cb_performance;
      CheckBox cbPerformance = rootView.findViewById(id);
      if (cbPerformance == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cb_student_notice;
      CheckBox cbStudentNotice = rootView.findViewById(id);
      if (cbStudentNotice == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cb_syllabus;
      CheckBox cbSyllabus = rootView.findViewById(id);
      if (cbSyllabus == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cb_teacher_notice;
      CheckBox cbTeacherNotice = rootView.findViewById(id);
      if (cbTeacherNotice == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cb_timetable;
      CheckBox cbTimetable = rootView.findViewById(id);
      if (cbTimetable == null) {
        break missingId;
      }

      // The header is looked up last, so a layout missing both a checkbox and the header reports
      // the checkbox.
      id = R.id.setting_header;
      View settingHeader = rootView.findViewById(id);
      if (settingHeader == null) {
        break missingId;
      }
      // Built only after the null check, so DashboardHeaderBinding.bind never receives null.
      DashboardHeaderBinding binding_settingHeader = DashboardHeaderBinding.bind(settingHeader);

      // Every lookup passed. A root that is not a RelativeLayout throws ClassCastException at this
      // cast.
      return new ActivityNotificationControlBinding((RelativeLayout) rootView, cbAttendance, cbChat,
          cbExam, cbGallery, cbHomework, cbLiveClass, cbPerformance, cbStudentNotice, cbSyllabus,
          cbTeacherNotice, cbTimetable, binding_settingHeader);
    }
    // getResourceName gives the id's package:type/name form, so the message shows the name of the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
