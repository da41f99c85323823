/*
 * Holds typed references for a layout with a linear-layout root, a record list, two pairs of from
 * and to date labels, and add, apply-filter and clear-filter text views. Either inflate overload
 * inflates the layout and gives its root to bind. bind resolves all eight views in a fixed order
 * that switches between the two id classes. The result is either an instance with every public
 * field set or a NullPointerException naming the first missing id, and nothing changes after
 * construction.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

/**
 * Instances come only from bind, through the private constructor.
 */
public final class ActivityViewSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fromDateTxtTeacher;

  @NonNull
  public final TextView fromDateViewSec;

  @NonNull
  public final RecyclerView recViewInfo;

  @NonNull
  public final TextView toDateTxtTeacher;

  @NonNull
  public final TextView toDateViewSec;

  @NonNull
  public final TextView tvAddDetail;

  @NonNull
  public final TextView tvApplyFilterSec;

  @NonNull
  public final TextView tvClearFilterSec;

  private ActivityViewSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fromDateTxtTeacher, @NonNull TextView fromDateViewSec,
      @NonNull RecyclerView recViewInfo, @NonNull TextView toDateTxtTeacher,
      @NonNull TextView toDateViewSec, @NonNull TextView tvAddDetail,
      @NonNull TextView tvApplyFilterSec, @NonNull TextView tvClearFilterSec) {
    this.rootView = rootView;
    this.fromDateTxtTeacher = fromDateTxtTeacher;
    this.fromDateViewSec = fromDateViewSec;
    this.recViewInfo = recViewInfo;
    this.toDateTxtTeacher = toDateTxtTeacher;
    this.toDateViewSec = toDateViewSec;
    this.tvAddDetail = tvAddDetail;
    this.tvApplyFilterSec = tvApplyFilterSec;
    this.tvClearFilterSec = tvClearFilterSec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root for bind; if attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_view_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewSecurityBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The two teacher date labels use com.jalrinix.schoolapp.R ids while the rest use
      // com.jalrinix.vvrs.R; each id must come from the class that matches the inflated layout.
      id = R.id.from_date_txt_teacher;
      TextView fromDateTxtTeacher = rootView.findViewById(id);
      if (fromDateTxtTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.from_date_view_sec;
      TextView fromDateViewSec = rootView.findViewById(id);
      if (fromDateViewSec == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rec_view_info;
      RecyclerView recViewInfo = rootView.findViewById(id);
      if (recViewInfo == null) {
        break missingId;
      }

      // Lookups follow the field order, so the two date labels of a pair are not checked together:
      // a missing to_date_txt_teacher is reported only after from_date_view_sec and rec_view_info
      // have been found.
      id = R.id.to_date_txt_teacher;
      TextView toDateTxtTeacher = rootView.findViewById(id);
      if (toDateTxtTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.to_date_view_sec;
      TextView toDateViewSec = rootView.findViewById(id);
      if (toDateViewSec == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_add_detail;
      TextView tvAddDetail = rootView.findViewById(id);
      if (tvAddDetail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_apply_filter_sec;
      TextView tvApplyFilterSec = rootView.findViewById(id);
      if (tvApplyFilterSec == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_clear_filter_sec;
      TextView tvClearFilterSec = rootView.findViewById(id);
      if (tvClearFilterSec == null) {
        break missingId;
      }

      // The views are passed in the constructor's parameter order, and the root must be a
      // LinearLayout or this cast throws ClassCastException.
      return new ActivityViewSecurityBinding((LinearLayout) rootView, fromDateTxtTeacher,
          fromDateViewSec, recViewInfo, toDateTxtTeacher, toDateViewSec, tvAddDetail,
          tvApplyFilterSec, tvClearFilterSec);
    }
    // For example, if both from_date_view_sec and tv_clear_filter_sec are absent, the break at
    // from_date_view_sec happens first. Only that id is reported, and the later views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
