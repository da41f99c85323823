/*
 * Holds direct references to the five child views of an inflated card layout, so the code that
 * fills a row can reach them without looking them up again. Both inflate overloads build the view
 * tree and then hand it to bind, and bind can also be given a view that already exists. bind finds
 * the children one at a time in a fixed order and either builds the binding from all of them or
 * throws at the first one that is absent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterTaskReportBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llTeacherTask;

  @NonNull
  public final TextView tvReportContent;

  @NonNull
  public final TextView tvReportDate;

  @NonNull
  public final TextView tvReportSn;

  @NonNull
  public final TextView tvTeacherNameTask;

  private AdapterTaskReportBinding(@NonNull CardView rootView, @NonNull LinearLayout llTeacherTask,
      @NonNull TextView tvReportContent, @NonNull TextView tvReportDate,
      @NonNull TextView tvReportSn, @NonNull TextView tvTeacherNameTask) {
    this.rootView = rootView;
    this.llTeacherTask = llTeacherTask;
    this.tvReportContent = tvReportContent;
    this.tvReportDate = tvReportDate;
    this.tvReportSn = tvReportSn;
    this.tvTeacherNameTask = tvTeacherNameTask;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTaskReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to derive the root's layout params from, and nothing
    // gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTaskReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given, so the parent only
    // supplies layout params. The addView below does the attaching, which means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_task_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTaskReportBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup returns null and the break leaves the block,
    // id still names the view that was missing. For example, if the first two views are found but
    // tv_report_date is not, the error names tv_report_date.
    missingId: {
      id = com.jalrinix.vvrs.R.id.ll_teacher_task;
      LinearLayout llTeacherTask = rootView.findViewById(com.jalrinix.vvrs.R.id.ll_teacher_task);
      if (llTeacherTask == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_report_content;
      TextView tvReportContent = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_report_content);
      if (tvReportContent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_report_date;
      TextView tvReportDate = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_report_date);
      if (tvReportDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_report_sn;
      TextView tvReportSn = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_report_sn);
      if (tvReportSn == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_name_task;
      TextView tvTeacherNameTask = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_teacher_name_task);
      if (tvTeacherNameTask == null) {
        break missingId;
      }

      // The root is cast to CardView, so a root of any other type fails here with
      // ClassCastException even when every child was found.
      return new AdapterTaskReportBinding((CardView) rootView, llTeacherTask, tvReportContent,
          tvReportDate, tvReportSn, tvTeacherNameTask);
    }
    // getResourceName turns the int ID into its package:type/name text for the message, so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
