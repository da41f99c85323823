/*
 * Binds the adapter_teacher_leave_detail layout, exposing ten child views and its CardView root as
 * final fields. The inflate overloads create the view tree and pass it to bind, which checks each
 * ID in turn and returns a populated instance only when all ten are found. On the first absent
 * view bind throws a NullPointerException carrying that view's resource name, so callers either
 * get every field non-null or nothing.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class AdapterTeacherLeaveDetailBinding implements ViewBinding {
/**
 * Returned by getRoot with the CardView type rather than plain View.
 */
@NonNull
private final androidx.cardview.widget.CardView rootView;

@NonNull
public final CircularImageView civTeacherImg;

@NonNull
public final LinearLayout laySub;

@NonNull
public final TextView tvApprovedCount;

@NonNull
public final TextView tvLeaveDateApprovedTeacher;

@NonNull
public final TextView tvTeacherDesignation;

@NonNull
public final TextView tvTeacherMob;

@NonNull
public final TextView tvTeacherName;

@NonNull
public final TextView tvTeacherName1;

@NonNull
public final TextView tvTeacherRemainingCl;

@NonNull
public final TextView tvTeacherTotalCl;

private AdapterTeacherLeaveDetailBinding(
    @NonNull androidx.cardview.widget.CardView rootView,
    @NonNull CircularImageView civTeacherImg,
    @NonNull LinearLayout laySub,
    @NonNull TextView tvApprovedCount,
    @NonNull TextView tvLeaveDateApprovedTeacher,
    @NonNull TextView tvTeacherDesignation,
    @NonNull TextView tvTeacherMob,
    @NonNull TextView tvTeacherName,
    @NonNull TextView tvTeacherName1,
    @NonNull TextView tvTeacherRemainingCl,
    @NonNull TextView tvTeacherTotalCl
) {
    this.rootView = rootView;
    this.civTeacherImg = civTeacherImg;
    this.laySub = laySub;
    this.tvApprovedCount = tvApprovedCount;
    this.tvLeaveDateApprovedTeacher = tvLeaveDateApprovedTeacher;
    this.tvTeacherDesignation = tvTeacherDesignation;
    this.tvTeacherMob = tvTeacherMob;
    this.tvTeacherName = tvTeacherName;
    this.tvTeacherName1 = tvTeacherName1;
    this.tvTeacherRemainingCl = tvTeacherRemainingCl;
    this.tvTeacherTotalCl = tvTeacherTotalCl;
}

@Override
@NonNull
public androidx.cardview.widget.CardView getRoot() {
    return rootView;
}

@NonNull
public static AdapterTeacherLeaveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with a null parent and attachToParent
    // false.
    return inflate(inflater, null, false);
}

@NonNull
public static AdapterTeacherLeaveDetailBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call; when attachToParent is true the explicit addView
    // attaches the root, which throws if parent is null.
    View root = inflater.inflate(R.layout.adapter_teacher_leave_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static AdapterTeacherLeaveDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is updated before each one, so a failure at lay_sub, say,
    // leaves id equal to lay_sub's ID for the message below.
    missingId: {
      id = com.jalrinix.vvrs.R.id.civ_teacher_img;
      CircularImageView civTeacherImg = rootView.findViewById(id);
      if (civTeacherImg == null) {
        break missingId;
      }

      // The LinearLayout type is checked only by the assignment cast, so a different view type
      // under lay_sub throws ClassCastException rather than breaking out.
      id = com.jalrinix.vvrs.R.id.lay_sub;
      LinearLayout laySub = rootView.findViewById(id);
      if (laySub == null) {
        break missingId;
      }

      // This ID and some below come from the app's own R class while the others come from
      // com.jalrinix.vvrs.R; both must name views present in this layout.
      id = R.id.tv_approved_count;
      TextView tvApprovedCount = rootView.findViewById(id);
      if (tvApprovedCount == null) {
        break missingId;
      }

      id = R.id.tv_leave_date_approved_teacher;
      TextView tvLeaveDateApprovedTeacher = rootView.findViewById(id);
      if (tvLeaveDateApprovedTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_designation;
      TextView tvTeacherDesignation = rootView.findViewById(id);
      if (tvTeacherDesignation == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_mob;
      TextView tvTeacherMob = rootView.findViewById(id);
      if (tvTeacherMob == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_name;
      TextView tvTeacherName = rootView.findViewById(id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // tvTeacherName1 is bound to R.id.tv_teacher_name_ from the app's R class, a different ID
      // from the tv_teacher_name looked up just above, so the layout must contain both.
      id = R.id.tv_teacher_name_;
      TextView tvTeacherName1 = rootView.findViewById(id);
      if (tvTeacherName1 == null) {
        break missingId;
      }

      id = R.id.tv_teacher_remaining_cl;
      TextView tvTeacherRemainingCl = rootView.findViewById(id);
      if (tvTeacherRemainingCl == null) {
        break missingId;
      }

      id = R.id.tv_teacher_total_cl;
      TextView tvTeacherTotalCl = rootView.findViewById(id);
      if (tvTeacherTotalCl == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root view is not a CardView.
      return new AdapterTeacherLeaveDetailBinding((androidx.cardview.widget.CardView) rootView,
          civTeacherImg, laySub, tvApprovedCount, tvLeaveDateApprovedTeacher,
          tvTeacherDesignation, tvTeacherMob, tvTeacherName, tvTeacherName1, tvTeacherRemainingCl,
          tvTeacherTotalCl);
    }
    // The stored ID is turned into its full resource name so the thrown message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
