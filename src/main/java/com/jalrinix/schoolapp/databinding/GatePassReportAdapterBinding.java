/*
 * Binds the gate_pass_report_adapter layout by inflating it or accepting an existing root, then
 * looking up thirteen child views and storing them in final fields for the caller. The inflate
 * overloads delegate to bind, and bind alone reaches the private constructor, so any returned
 * object has every field non-null. Every view id comes from the fully qualified vvrs R class,
 * while the layout id comes from this package's R, so a renamed id must be changed in the matching
 * class. A missing view makes bind throw with the name of the first id that failed.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class GatePassReportAdapterBinding implements ViewBinding {
  /**
   * Row root exposed through getRoot; bind stores the view it was given after casting it to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final TextView tvDateStipe;

  /**
   * A CheckBox, unlike the other fields, so it holds a checked state as well as text.
   */
  @NonNull
  public final CheckBox tvGatePassCheckStatus;

  @NonNull
  public final TextView tvGatePassDate;

  @NonNull
  public final TextView tvGatePassEntryTime;

  @NonNull
  public final TextView tvGatePassReason;

  /**
   * A separate status TextView beside the check-status CheckBox; both ids must be present for bind
   * to succeed.
   */
  @NonNull
  public final TextView tvGatePassStatus;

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
   * Private; only bind calls it, after confirming each view exists.
   */
  private GatePassReportAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBranch,
      @NonNull TextView tvDateStipe, @NonNull CheckBox tvGatePassCheckStatus,
      @NonNull TextView tvGatePassDate, @NonNull TextView tvGatePassEntryTime,
      @NonNull TextView tvGatePassReason, @NonNull TextView tvGatePassStatus,
      @NonNull TextView tvGatePassUpdatedBy, @NonNull TextView tvPassFname,
      @NonNull TextView tvPassMob, @NonNull TextView tvPassName, @NonNull TextView tvPassRoll,
      @NonNull TextView tvPassSerial) {
    this.rootView = rootView;
    this.tvBranch = tvBranch;
    this.tvDateStipe = tvDateStipe;
    this.tvGatePassCheckStatus = tvGatePassCheckStatus;
    this.tvGatePassDate = tvGatePassDate;
    this.tvGatePassEntryTime = tvGatePassEntryTime;
    this.tvGatePassReason = tvGatePassReason;
    this.tvGatePassStatus = tvGatePassStatus;
    this.tvGatePassUpdatedBy = tvGatePassUpdatedBy;
    this.tvPassFname = tvPassFname;
    this.tvPassMob = tvPassMob;
    this.tvPassName = tvPassName;
    this.tvPassRoll = tvPassRoll;
    this.tvPassSerial = tvPassSerial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatePassReportAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no parent layout parameters and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatePassReportAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row itself, not the parent; the row is added
    // afterwards only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.gate_pass_report_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatePassReportAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and landing on the
    // throw with id left at the failing lookup's value; later lookups are not tried, so only the
    // first absent view is named.
    missingId: {
      id = com.jalrinix.vvrs.R.id.tv_branch;
      TextView tvBranch = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_branch);
      if (tvBranch == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_date_stipe;
      TextView tvDateStipe = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_date_stipe);
      if (tvDateStipe == null) {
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

      id = com.jalrinix.vvrs.R.id.tv_gate_pass_status;
      TextView tvGatePassStatus = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_gate_pass_status);
      if (tvGatePassStatus == null) {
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

      // Reached only after all thirteen lookups succeed; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new GatePassReportAdapterBinding((LinearLayout) rootView, tvBranch, tvDateStipe,
          tvGatePassCheckStatus, tvGatePassDate, tvGatePassEntryTime, tvGatePassReason,
          tvGatePassStatus, tvGatePassUpdatedBy, tvPassFname, tvPassMob, tvPassName, tvPassRoll,
          tvPassSerial);
    }
    // For example, if tv_gate_pass_status is missing, the six lookups before it succeed, id holds
    // that status id, and the message ends with its id/tv_gate_pass_status resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
