/*
 * Connects the adapter_teacher_leave_view layout to nine typed child fields and its CardView root.
 * inflate produces the tree and calls bind, and bind can also be applied directly to an existing
 * tree with the same IDs. bind walks the IDs in a fixed order, breaking out at the first one not
 * found and throwing with its name. An instance therefore only exists once every view has been
 * located.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * The constructor is private and only bind calls it, after every lookup has passed its null check.
 */
public final class AdapterTeacherLeaveViewBinding implements ViewBinding {
@NonNull
private final androidx.cardview.widget.CardView rootView;

@NonNull
public final FrameLayout imgColorHost;

@NonNull
public final ImageView ivAttachment;

@NonNull
public final ImageView ivLeaveDelete;

@NonNull
public final TextView tvAdmRemark;

@NonNull
public final TextView tvDetail;

@NonNull
public final TextView tvLeaveDate;

@NonNull
public final TextView tvLeaveStatus;

@NonNull
public final TextView tvSub;

@NonNull
public final TextView tvSubText;

private AdapterTeacherLeaveViewBinding(
    @NonNull androidx.cardview.widget.CardView rootView,
    @NonNull FrameLayout imgColorHost,
    @NonNull ImageView ivAttachment,
    @NonNull ImageView ivLeaveDelete,
    @NonNull TextView tvAdmRemark,
    @NonNull TextView tvDetail,
    @NonNull TextView tvLeaveDate,
    @NonNull TextView tvLeaveStatus,
    @NonNull TextView tvSub,
    @NonNull TextView tvSubText
) {
    this.rootView = rootView;
    this.imgColorHost = imgColorHost;
    this.ivAttachment = ivAttachment;
    this.ivLeaveDelete = ivLeaveDelete;
    this.tvAdmRemark = tvAdmRemark;
    this.tvDetail = tvDetail;
    this.tvLeaveDate = tvLeaveDate;
    this.tvLeaveStatus = tvLeaveStatus;
    this.tvSub = tvSub;
    this.tvSubText = tvSubText;
}

@Override
@NonNull
public androidx.cardview.widget.CardView getRoot() {
    return rootView;
}

@NonNull
public static AdapterTeacherLeaveViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root carries no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
}

@NonNull
public static AdapterTeacherLeaveViewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; a non-null parent contributes layout params,
    // and addView attaches the root only when attachToParent is true, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.adapter_teacher_leave_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static AdapterTeacherLeaveViewBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break at the first null result, and id at that moment holds the ID of
    // the missing view; for example, if iv_attachment is missing, lookups stop there and the later
    // views are never searched.
    missingId: {
      // The first ID is taken from the app's R class while the rest use com.jalrinix.vvrs.R; both must
      // resolve to views inside this layout.
      id = R.id.img_color_host;
      FrameLayout imgColorHost = rootView.findViewById(id);
      if (imgColorHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_attachment;
      ImageView ivAttachment = rootView.findViewById(id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_leave_delete;
      ImageView ivLeaveDelete = rootView.findViewById(id);
      if (ivLeaveDelete == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_adm_remark;
      TextView tvAdmRemark = rootView.findViewById(id);
      if (tvAdmRemark == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_leave_date;
      TextView tvLeaveDate = rootView.findViewById(id);
      if (tvLeaveDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_leave_status;
      TextView tvLeaveStatus = rootView.findViewById(id);
      if (tvLeaveStatus == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sub;
      TextView tvSub = rootView.findViewById(id);
      if (tvSub == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sub_text;
      TextView tvSubText = rootView.findViewById(id);
      if (tvSubText == null) {
        break missingId;
      }

      // Passing the locals in constructor order binds each field to the matching view; the cast
      // throws ClassCastException if the root is not a CardView.
      return new AdapterTeacherLeaveViewBinding((androidx.cardview.widget.CardView) rootView,
          imgColorHost, ivAttachment, ivLeaveDelete, tvAdmRemark, tvDetail, tvLeaveDate,
          tvLeaveStatus, tvSub, tvSubText);
    }
    // Converts the numeric ID into its full resource name so the NullPointerException message
    // identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
