/*
 * Wraps an inflated receipt row layout whose root is a LinearLayout holding eleven TextViews and
 * one ImageView, and exposes each child as a final public field so callers avoid repeated lookups.
 * Both inflate overloads end in the three-argument one, which inflates the layout and passes its
 * root to bind. bind looks up every child in a fixed order and either builds the instance or
 * throws, naming the first child it could not find. Instances hold no other state, and no field
 * changes after construction.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterReceiptUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addedBy;

  @NonNull
  public final TextView admSt;

  @NonNull
  public final TextView clsSt;

  @NonNull
  public final TextView dateRec;

  @NonNull
  public final TextView fnameCst;

  @NonNull
  public final TextView mode;

  @NonNull
  public final TextView monthValue;

  @NonNull
  public final TextView nameSt;

  @NonNull
  public final TextView recNo;

  @NonNull
  public final TextView schoolAddressTv;

  @NonNull
  public final ImageView schoolLogo;

  @NonNull
  public final TextView schoolNameTv;

  private AdapterReceiptUserInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView addedBy,
      @NonNull TextView admSt, @NonNull TextView clsSt, @NonNull TextView dateRec,
      @NonNull TextView fnameCst, @NonNull TextView mode, @NonNull TextView monthValue,
      @NonNull TextView nameSt, @NonNull TextView recNo, @NonNull TextView schoolAddressTv,
      @NonNull ImageView schoolLogo, @NonNull TextView schoolNameTv) {
    this.rootView = rootView;
    this.addedBy = addedBy;
    this.admSt = admSt;
    this.clsSt = clsSt;
    this.dateRec = dateRec;
    this.fnameCst = fnameCst;
    this.mode = mode;
    this.monthValue = monthValue;
    this.nameSt = nameSt;
    this.recNo = recNo;
    this.schoolAddressTv = schoolAddressTv;
    this.schoolLogo = schoolLogo;
    this.schoolNameTv = schoolNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReceiptUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not
    // attached; the caller has to add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReceiptUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here. A non-null parent still supplies layout params for the
    // root, and attaching happens separately below so that bind receives the layout root and not
    // the parent, which inflate would return when attaching.
    View root = inflater.inflate(R.layout.adapter_receipt_user_info, parent, false);
    // With attachToParent true the caller must pass a parent; a null parent here throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReceiptUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed.
    // For example, if rec_no and school_logo are both absent, the search stops at rec_no and only
    // that name is reported.
    missingId: {
      id = R.id.added_by;
      TextView addedBy = rootView.findViewById(id);
      if (addedBy == null) {
        break missingId;
      }

      // These ids come from the com.jalrinix.vvrs R class while added_by comes from
      // com.jalrinix.schoolapp.R; both must resolve to ids present in the inflated layout.
      id = com.jalrinix.vvrs.R.id.adm_st;
      TextView admSt = rootView.findViewById(id);
      if (admSt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.cls_st;
      TextView clsSt = rootView.findViewById(id);
      if (clsSt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.date_rec;
      TextView dateRec = rootView.findViewById(id);
      if (dateRec == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.fname_cst;
      TextView fnameCst = rootView.findViewById(id);
      if (fnameCst == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.mode;
      TextView mode = rootView.findViewById(id);
      if (mode == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.month_value;
      TextView monthValue = rootView.findViewById(id);
      if (monthValue == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.name_st;
      TextView nameSt = rootView.findViewById(id);
      if (nameSt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_no;
      TextView recNo = rootView.findViewById(id);
      if (recNo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.school_address_tv;
      TextView schoolAddressTv = rootView.findViewById(id);
      if (schoolAddressTv == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.school_logo;
      ImageView schoolLogo = rootView.findViewById(id);
      if (schoolLogo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.school_name_tv;
      TextView schoolNameTv = rootView.findViewById(id);
      if (schoolNameTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new AdapterReceiptUserInfoBinding((LinearLayout) rootView, addedBy, admSt, clsSt,
          dateRec, fnameCst, mode, monthValue, nameSt, recNo, schoolAddressTv, schoolLogo,
          schoolNameTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
