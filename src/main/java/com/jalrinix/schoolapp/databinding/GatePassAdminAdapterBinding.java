/*
 * Binds the gate_pass_admin_adapter layout: it inflates the layout or takes an existing root,
 * finds twenty child views by id, and keeps them in final fields so callers reach each widget
 * without repeated lookups. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor, so an instance exists only after every lookup has returned a view. If any
 * view is absent, bind throws instead of returning a partly filled object. The root must be a
 * LinearLayout, since bind casts it before constructing the binding.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrinix.schoolapp.R;

public final class GatePassAdminAdapterBinding implements ViewBinding {
  /**
   * Root of the inflated row, kept private and handed out through getRoot; it is the same view
   * object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fromDateAttTeacher;

  @NonNull
  public final TextView fromDateTxtTeacher;

  @NonNull
  public final LinearLayout llChangeDateAppointment;

  /**
   * The three RadioButtons and the RadioGroup after them are bound as separate fields, each by its
   * own id; bind does not check how they are nested, only that each id resolves somewhere under
   * the root.
   */
  @NonNull
  public final RadioButton rgStudentAttAbsent;

  @NonNull
  public final RadioButton rgStudentAttPending;

  @NonNull
  public final RadioButton rgStudentAttPresent;

  @NonNull
  public final RadioGroup rgStudentAttendanceLate;

  /**
   * Typed as TextInputEditText and TextInputLayout rather than plain views, so callers get the
   * Material text-field API directly; if the layout swapped in a different widget class, bind
   * would fail with a ClassCastException when the found view is assigned.
   */
  @NonNull
  public final TextInputEditText tietGatePassRemark;

  @NonNull
  public final TextInputLayout tilLeaveDate;

  @NonNull
  public final TextView tvBranch;

  /**
   * Despite the tv prefix this field is a CheckBox, so it carries a checked state besides its
   * text.
   */
  @NonNull
  public final CheckBox tvGatePassCheckStatus;

  @NonNull
  public final TextView tvGatePassDate;

  @NonNull
  public final TextView tvGatePassEntryTime;

  @NonNull
  public final TextView tvGatePassReason;

  @NonNull
  public final TextView tvGatePassUpdatedBy;

  @NonNull
  public final TextView tvPassFname;

  @NonNull
  public final TextView tvPassMob;

  @NonNull
  public final TextView tvPassName;

  @NonNull
  public final TextView tvPassRoll;

  @NonNull
  public final TextView tvPassSerial;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself only stores them.
   */
  private GatePassAdminAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fromDateAttTeacher, @NonNull TextView fromDateTxtTeacher,
      @NonNull LinearLayout llChangeDateAppointment, @NonNull RadioButton rgStudentAttAbsent,
      @NonNull RadioButton rgStudentAttPending, @NonNull RadioButton rgStudentAttPresent,
      @NonNull RadioGroup rgStudentAttendanceLate, @NonNull TextInputEditText tietGatePassRemark,
      @NonNull TextInputLayout tilLeaveDate, @NonNull TextView tvBranch,
      @NonNull CheckBox tvGatePassCheckStatus, @NonNull TextView tvGatePassDate,
      @NonNull TextView tvGatePassEntryTime, @NonNull TextView tvGatePassReason,
      @NonNull TextView tvGatePassUpdatedBy, @NonNull TextView tvPassFname,
      @NonNull TextView tvPassMob, @NonNull TextView tvPassName, @NonNull TextView tvPassRoll,
      @NonNull TextView tvPassSerial) {
    this.rootView = rootView;
    this.fromDateAttTeacher = fromDateAttTeacher;
    this.fromDateTxtTeacher = fromDateTxtTeacher;
    this.llChangeDateAppointment = llChangeDateAppointment;
    this.rgStudentAttAbsent = rgStudentAttAbsent;
    this.rgStudentAttPending = rgStudentAttPending;
    this.rgStudentAttPresent = rgStudentAttPresent;
    this.rgStudentAttendanceLate = rgStudentAttendanceLate;
    this.tietGatePassRemark = tietGatePassRemark;
    this.tilLeaveDate = tilLeaveDate;
    this.tvBranch = tvBranch;
    this.tvGatePassCheckStatus = tvGatePassCheckStatus;
    this.tvGatePassDate = tvGatePassDate;
    this.tvGatePassEntryTime = tvGatePassEntryTime;
    this.tvGatePassReason = tvGatePassReason;
    this.tvGatePassUpdatedBy = tvGatePassUpdatedBy;
    this.tvPassFname = tvPassFname;
    this.tvPassMob = tvPassMob;
    this.tvPassName = tvPassName;
    this.tvPassRoll = tvPassRoll;
    this.tvPassSerial = tvPassSerial;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers need no cast to
   * use LinearLayout methods on the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatePassAdminAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated with no parent to resolve its layout
    // parameters against and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatePassAdminAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the row itself rather than the
    // parent, while a non-null parent still supplies layout parameters; the row is added by hand
    // only when asked, and that step needs parent to be non-null or addView throws.
    View root = inflater.inflate(R.layout.gate_pass_admin_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatePassAdminAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block acts as a single exit: each failed lookup breaks out, skipping the
    // constructor, and falls through to the throw with id still holding the failing lookup's id,
    // so only the first missing view is reported even if several are absent.
    missingId: {
      // Most ids come from com.jalrinix.vvrs.R while a few come from this package's R, so an id
      // renamed in one resource set must be changed in the matching R class.
      id = com.jalrinix.vvrs.R.id.from_date_att_teacher;
      // findViewById searches rootView and all its descendants, so a view may sit at any depth
      // under the root, but if an id occurs twice only the first match found is bound.
      TextView fromDateAttTeacher = rootView.findViewById(com.jalrinix.vvrs.R.id.from_date_att_teacher);
      if (fromDateAttTeacher == null) {
        break missingId;
      }

      id = R.id.from_date_txt_teacher;
      TextView fromDateTxtTeacher = rootView.findViewById(R.id.from_date_txt_teacher);
      if (fromDateTxtTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_change_date_appointment;
      LinearLayout llChangeDateAppointment = rootView.findViewById(com.jalrinix.vvrs.R.id.ll_change_date_appointment);
      if (llChangeDateAppointment == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_student_att_absent;
      RadioButton rgStudentAttAbsent = rootView.findViewById(com.jalrinix.vvrs.R.id.rg_student_att_absent);
      if (rgStudentAttAbsent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_student_att_pending;
      RadioButton rgStudentAttPending = rootView.findViewById(com.jalrinix.vvrs.R.id.rg_student_att_pending);
      if (rgStudentAttPending == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_student_att_present;
      RadioButton rgStudentAttPresent = rootView.findViewById(com.jalrinix.vvrs.R.id.rg_student_att_present);
      if (rgStudentAttPresent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rg_student_attendance_late;
      RadioGroup rgStudentAttendanceLate = rootView.findViewById(com.jalrinix.vvrs.R.id.rg_student_attendance_late);
      if (rgStudentAttendanceLate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tiet_gate_pass_remark;
      TextInputEditText tietGatePassRemark = rootView.findViewById(com.jalrinix.vvrs.R.id.tiet_gate_pass_remark);
      if (tietGatePassRemark == null) {
        break missingId;
      }

      id = R.id.til_leave_date;
      TextInputLayout tilLeaveDate = rootView.findViewById(R.id.til_leave_date);
      if (tilLeaveDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_branch;
      TextView tvBranch = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_branch);
      if (tvBranch == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_gate_pass_check_status;
      CheckBox tvGatePassCheckStatus = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_gate_pass_check_status);
      if (tvGatePassCheckStatus == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_gate_pass_date;
      TextView tvGatePassDate = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_gate_pass_date);
      if (tvGatePassDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_gate_pass_entry_time;
      TextView tvGatePassEntryTime = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_gate_pass_entry_time);
      if (tvGatePassEntryTime == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_gate_pass_reason;
      TextView tvGatePassReason = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_gate_pass_reason);
      if (tvGatePassReason == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_gate_pass_updated_by;
      TextView tvGatePassUpdatedBy = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_gate_pass_updated_by);
      if (tvGatePassUpdatedBy == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_pass_fname;
      TextView tvPassFname = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_pass_fname);
      if (tvPassFname == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_pass_mob;
      TextView tvPassMob = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_pass_mob);
      if (tvPassMob == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_pass_name;
      TextView tvPassName = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_pass_name);
      if (tvPassName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_pass_roll;
      TextView tvPassRoll = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_pass_roll);
      if (tvPassRoll == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_pass_serial;
      TextView tvPassSerial = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_pass_serial);
      if (tvPassSerial == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout, since nothing earlier checks its type.
      return new GatePassAdminAdapterBinding((LinearLayout) rootView, fromDateAttTeacher,
          fromDateTxtTeacher, llChangeDateAppointment, rgStudentAttAbsent, rgStudentAttPending,
          rgStudentAttPresent, rgStudentAttendanceLate, tietGatePassRemark, tilLeaveDate, tvBranch,
          tvGatePassCheckStatus, tvGatePassDate, tvGatePassEntryTime, tvGatePassReason,
          tvGatePassUpdatedBy, tvPassFname, tvPassMob, tvPassName, tvPassRoll, tvPassSerial);
    }
    // getResourceName gives the full package:type/entry name of the failed id; for example, if
    // tv_branch is missing, the first nine lookups succeed, id holds the tv_branch id, and the
    // message ends in id/tv_branch.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with a missing
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
