/*
 * Wraps the teacher leave layout, whose root is a RelativeLayout, in a holder of twelve typed
 * child references. These are a nested header binding, text inputs, an image, a list and several
 * labels. Both inflate overloads end in bind, which resolves the children one after another and
 * keeps the id of the current lookup. The first miss breaks out and is thrown as a
 * NullPointerException naming that id. An instance therefore exists only when every child was
 * found.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrinix.schoolapp.R;

public final class ActivityApplyLeaveTeacherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DashboardHeaderBinding appBarTeacherLeave;

  @NonNull
  public final TextInputEditText etLeaveDetail;

  @NonNull
  public final TextInputEditText etLeaveSubject;

  @NonNull
  public final ImageView flLeavePic;

  @NonNull
  public final RecyclerView recLeaveList;

  @NonNull
  public final TextInputEditText tietLeaveDate;

  @NonNull
  public final TextInputLayout tilLeaveDate;

  @NonNull
  public final TextView tvApplyLeaveTeacher;

  @NonNull
  public final TextView tvLeaveCount;

  @NonNull
  public final TextView tvLeaveLeft;

  @NonNull
  public final TextView tvLeaveTotal;

  @NonNull
  public final TextView tvLeaveUsed;

  private ActivityApplyLeaveTeacherBinding(@NonNull RelativeLayout rootView,
      @NonNull DashboardHeaderBinding appBarTeacherLeave,
      @NonNull TextInputEditText etLeaveDetail, @NonNull TextInputEditText etLeaveSubject,
      @NonNull ImageView flLeavePic, @NonNull RecyclerView recLeaveList,
      @NonNull TextInputEditText tietLeaveDate, @NonNull TextInputLayout tilLeaveDate,
      @NonNull TextView tvApplyLeaveTeacher, @NonNull TextView tvLeaveCount,
      @NonNull TextView tvLeaveLeft, @NonNull TextView tvLeaveTotal,
      @NonNull TextView tvLeaveUsed) {
    this.rootView = rootView;
    this.appBarTeacherLeave = appBarTeacherLeave;
    this.etLeaveDetail = etLeaveDetail;
    this.etLeaveSubject = etLeaveSubject;
    this.flLeavePic = flLeavePic;
    this.recLeaveList = recLeaveList;
    this.tietLeaveDate = tietLeaveDate;
    this.tilLeaveDate = tilLeaveDate;
    this.tvApplyLeaveTeacher = tvApplyLeaveTeacher;
    this.tvLeaveCount = tvLeaveCount;
    this.tvLeaveLeft = tvLeaveLeft;
    this.tvLeaveTotal = tvLeaveTotal;
    this.tvLeaveUsed = tvLeaveUsed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyLeaveTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyLeaveTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the flag is honoured by the explicit addView below, so the
    // parent can still supply layout params. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_apply_leave_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyLeaveTeacherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the same order as the constructor's parameters, and a break from any of them
    // leaves id at the failing value. For example, if tv_leave_count is absent, the twelve-step
    // chain stops at step nine and the lookups for tv_leave_left, tv_leave_total and tv_leave_used
    // never run.
    missingId: {
      id = R.id.app_bar_teacher_leave;
      View appBarTeacherLeave = rootView.findViewById(id);
      if (appBarTeacherLeave == null) {
        break missingId;
      }
      // The nested header is bound only after its view has been confirmed present, so a missing
      // header is reported under its own id.
      DashboardHeaderBinding binding_appBarTeacherLeave = DashboardHeaderBinding.bind(appBarTeacherLeave);

      id = com.jalrinix.vvrs.R.id.et_leave_detail;
      TextInputEditText etLeaveDetail = rootView.findViewById(id);
      if (etLeaveDetail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.et_leave_subject;
      TextInputEditText etLeaveSubject = rootView.findViewById(id);
      if (etLeaveSubject == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.fl_leave_pic;
      ImageView flLeavePic = rootView.findViewById(id);
      if (flLeavePic == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_leave_list;
      RecyclerView recLeaveList = rootView.findViewById(id);
      if (recLeaveList == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tiet_leave_date;
      TextInputEditText tietLeaveDate = rootView.findViewById(id);
      if (tietLeaveDate == null) {
        break missingId;
      }

      // The date layout and its edit text are each found by their own id and kept as separate
      // fields.
      id = R.id.til_leave_date;
      TextInputLayout tilLeaveDate = rootView.findViewById(id);
      if (tilLeaveDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_apply_leave_teacher;
      TextView tvApplyLeaveTeacher = rootView.findViewById(id);
      if (tvApplyLeaveTeacher == null) {
        break missingId;
      }

      id = R.id.tv_leave_count;
      TextView tvLeaveCount = rootView.findViewById(id);
      if (tvLeaveCount == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_leave_left;
      TextView tvLeaveLeft = rootView.findViewById(id);
      if (tvLeaveLeft == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_leave_total;
      TextView tvLeaveTotal = rootView.findViewById(id);
      if (tvLeaveTotal == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_leave_used;
      TextView tvLeaveUsed = rootView.findViewById(id);
      if (tvLeaveUsed == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the root view is another layout
      // type.
      return new ActivityApplyLeaveTeacherBinding((RelativeLayout) rootView,
          binding_appBarTeacherLeave, etLeaveDetail, etLeaveSubject, flLeavePic, recLeaveList,
          tietLeaveDate, tilLeaveDate, tvApplyLeaveTeacher, tvLeaveCount, tvLeaveLeft, tvLeaveTotal,
          tvLeaveUsed);
    }
    // getResourceName maps the stored failing id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
