/*
 * Binds the five TextViews of an inflated row whose root is a LinearLayout and hands them out as
 * final fields. The row holds the assigned class and section, a serial number, and three teacher
 * fields. An inflate overload builds the tree and passes it to bind, which can also take an
 * existing view. bind looks the children up in a fixed order and throws on the first one that is
 * absent, so any returned instance has all five.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterTeacherGenericReportViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAssignedClassSec;

  /**
   * Its lookup in bind uses a different R class from the other four fields, as noted there.
   */
  @NonNull
  public final TextView tvSrNo;

  @NonNull
  public final TextView tvTeacherDesignation;

  @NonNull
  public final TextView tvTeacherMob;

  @NonNull
  public final TextView tvTeacherName;

  private AdapterTeacherGenericReportViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAssignedClassSec, @NonNull TextView tvSrNo,
      @NonNull TextView tvTeacherDesignation, @NonNull TextView tvTeacherMob,
      @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.tvAssignedClassSec = tvAssignedClassSec;
    this.tvSrNo = tvSrNo;
    this.tvTeacherDesignation = tvTeacherDesignation;
    this.tvTeacherMob = tvTeacherMob;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTeacherGenericReportViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it stays detached and its layout params are not
    // resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeacherGenericReportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When attachToParent is true the root is added
    // here, so parent must not be null then.
    View root = inflater.inflate(R.layout.adapter_teacher_generic_report_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeacherGenericReportViewBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup the ID is written to id. A null result breaks out with that ID still
    // stored, so the error names the first missing view, for example tv_teacher_mob when the three
    // earlier lookups succeed.
    missingId: {
      id = com.jalrinix.vvrs.R.id.tv_assigned_class_sec;
      TextView tvAssignedClassSec = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_assigned_class_sec);
      if (tvAssignedClassSec == null) {
        break missingId;
      }

      // Uses com.jalrinix.schoolapp.R, not com.jalrinix.vvrs.R like the other lookups; the ID must match
      // the one in the inflated layout.
      id = R.id.tv_sr_no;
      TextView tvSrNo = rootView.findViewById(R.id.tv_sr_no);
      if (tvSrNo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_designation;
      TextView tvTeacherDesignation = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_teacher_designation);
      if (tvTeacherDesignation == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_mob;
      TextView tvTeacherMob = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_teacher_mob);
      if (tvTeacherMob == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_name;
      TextView tvTeacherName = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_teacher_name);
      if (tvTeacherName == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. A root of any other type throws
      // ClassCastException here.
      return new AdapterTeacherGenericReportViewBinding((LinearLayout) rootView, tvAssignedClassSec,
          tvSrNo, tvTeacherDesignation, tvTeacherMob, tvTeacherName);
    }
    // Converts the stored ID to its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
