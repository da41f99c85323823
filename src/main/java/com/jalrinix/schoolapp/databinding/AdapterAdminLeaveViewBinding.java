/*
 * Wraps the adapter_admin_leave_view layout, whose root is a CardView, and gives callers typed
 * references to its sixteen child views so they need no lookups of their own. Both inflate
 * overloads end in bind. bind searches the inflated tree once for each required ID and either
 * returns a holder whose fields are final and non-null, or throws naming the first view it could
 * not find. Callers then reach the children through the public fields and the card through
 * getRoot. Instances share no state, so each inflated tree gets its own holder.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.widget.UserSpinner;

public final class AdapterAdminLeaveViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircularImageView civTeacherImgLeave;

  @NonNull
  public final FrameLayout imgColorHost;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final ImageView ivLeaveDelete;

  @NonNull
  public final EditText remarkText;

  @NonNull
  public final UserSpinner spinStatus;

  @NonNull
  public final TextView tvAdmRemark;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvLeaveDate;

  @NonNull
  public final TextView tvLeaveDateApproved;

  @NonNull
  public final TextView tvSubText;

  @NonNull
  public final TextView tvTeacherDesgLeave;

  @NonNull
  public final TextView tvTeacherLeaveRemaining;

  @NonNull
  public final TextView tvTeacherMobLeave;

  @NonNull
  public final TextView tvTeacherNameLeave;

  @NonNull
  public final TextView tvTeacherTotalLeave;

  /**
   * Private so that bind is the only way to build an instance, which ensures every argument was
   * checked non-null before it is stored.
   */
  private AdapterAdminLeaveViewBinding(@NonNull CardView rootView,
      @NonNull CircularImageView civTeacherImgLeave, @NonNull FrameLayout imgColorHost,
      @NonNull ImageView ivAttachment, @NonNull ImageView ivLeaveDelete,
      @NonNull EditText remarkText, @NonNull UserSpinner spinStatus, @NonNull TextView tvAdmRemark,
      @NonNull TextView tvDetail, @NonNull TextView tvLeaveDate, @NonNull TextView tvLeaveDateApproved,
      @NonNull TextView tvSubText, @NonNull TextView tvTeacherDesgLeave,
      @NonNull TextView tvTeacherLeaveRemaining, @NonNull TextView tvTeacherMobLeave,
      @NonNull TextView tvTeacherNameLeave, @NonNull TextView tvTeacherTotalLeave) {
    this.rootView = rootView;
    this.civTeacherImgLeave = civTeacherImgLeave;
    this.imgColorHost = imgColorHost;
    this.ivAttachment = ivAttachment;
    this.ivLeaveDelete = ivLeaveDelete;
    this.remarkText = remarkText;
    this.spinStatus = spinStatus;
    this.tvAdmRemark = tvAdmRemark;
    this.tvDetail = tvDetail;
    this.tvLeaveDate = tvLeaveDate;
    this.tvLeaveDateApproved = tvLeaveDateApproved;
    this.tvSubText = tvSubText;
    this.tvTeacherDesgLeave = tvTeacherDesgLeave;
    this.tvTeacherLeaveRemaining = tvTeacherLeaveRemaining;
    this.tvTeacherMobLeave = tvTeacherMobLeave;
    this.tvTeacherNameLeave = tvTeacherNameLeave;
    this.tvTeacherTotalLeave = tvTeacherTotalLeave;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAdminLeaveViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no parent-based layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAdminLeaveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but
    // attachToRoot is always false, so bind receives the layout's own root rather than the parent.
    // Attaching, if asked for, happens separately below.
    View root = inflater.inflate(R.layout.adapter_admin_leave_view, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAdminLeaveViewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a lookup fails it still holds the ID of the view that
    // was missing at the moment control leaves the block.
    int id;
    // Lookups run in the order below, and the first null result breaks out of this labeled block,
    // skipping the constructor. Later views are not checked, so a failure reports only one missing
    // ID.
    missingId: {
      // Most IDs come from com.jalrinix.vvrs.R while a few use com.jalrinix.schoolapp.R; each lookup only
      // works if the layout defines that ID in the matching package.
      id = com.jalrinix.vvrs.R.id.civ_teacher_img_leave;
      CircularImageView civTeacherImgLeave = rootView.findViewById(id);
      if (civTeacherImgLeave == null) {
        break missingId;
      }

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

      id = com.jalrinix.vvrs.R.id.remark_text;
      EditText remarkText = rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spin_status;
      UserSpinner spinStatus = rootView.findViewById(id);
      if (spinStatus == null) {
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

      id = R.id.tv_leave_date_approved;
      TextView tvLeaveDateApproved = rootView.findViewById(id);
      if (tvLeaveDateApproved == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sub_text;
      TextView tvSubText = rootView.findViewById(id);
      if (tvSubText == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_desg_leave;
      TextView tvTeacherDesgLeave = rootView.findViewById(id);
      if (tvTeacherDesgLeave == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_leave_remaining;
      TextView tvTeacherLeaveRemaining = rootView.findViewById(id);
      if (tvTeacherLeaveRemaining == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_mob_leave;
      TextView tvTeacherMobLeave = rootView.findViewById(id);
      if (tvTeacherMobLeave == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_name_leave;
      TextView tvTeacherNameLeave = rootView.findViewById(id);
      if (tvTeacherNameLeave == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_total_leave;
      TextView tvTeacherTotalLeave = rootView.findViewById(id);
      if (tvTeacherTotalLeave == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast then throws ClassCastException
      // if the root is not a CardView.
      return new AdapterAdminLeaveViewBinding((CardView) rootView, civTeacherImgLeave, imgColorHost,
          ivAttachment, ivLeaveDelete, remarkText, spinStatus, tvAdmRemark, tvDetail, tvLeaveDate,
          tvLeaveDateApproved, tvSubText, tvTeacherDesgLeave, tvTeacherLeaveRemaining,
          tvTeacherMobLeave, tvTeacherNameLeave, tvTeacherTotalLeave);
    }
    // Converts the numeric ID into its full resource name in package:type/entry form, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if remark_text were absent from the layout, the first four lookups pass, the
    // fifth fails, and the message names remark_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
