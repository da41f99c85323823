/*
 * Binds the ten children of an inflated layout whose root is a LinearLayout: six TextViews, two
 * ImageViews and one plain View. An adapter gets them as final fields in place of repeated
 * lookups. An inflate overload creates the tree and then calls bind, or bind can be called
 * directly on an existing view. bind checks every child in a fixed order and throws on the first
 * that is absent, so a returned binding always carries all ten references.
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

public final class AdapterTeacherCircularByAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView circularDate;

  @NonNull
  public final TextView circularDetail;

  @NonNull
  public final TextView circularTitle;

  /**
   * Typed as a plain View, so any view class in the layout with this ID passes the lookup without
   * a cast failure.
   */
  @NonNull
  public final View divider4;

  /**
   * One of two ImageView fields. The layout view must be an ImageView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView imDeleteCircular;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView monthYear;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final TextView tvSenderName;

  @NonNull
  public final TextView tvViewTeachers;

  private AdapterTeacherCircularByAdminBinding(@NonNull LinearLayout rootView,
      @NonNull TextView circularDate, @NonNull TextView circularDetail,
      @NonNull TextView circularTitle, @NonNull View divider4, @NonNull ImageView imDeleteCircular,
      @NonNull ImageView imgIcon, @NonNull TextView monthYear, @NonNull TextView readMore,
      @NonNull TextView tvSenderName, @NonNull TextView tvViewTeachers) {
    this.rootView = rootView;
    this.circularDate = circularDate;
    this.circularDetail = circularDetail;
    this.circularTitle = circularTitle;
    this.divider4 = divider4;
    this.imDeleteCircular = imDeleteCircular;
    this.imgIcon = imgIcon;
    this.monthYear = monthYear;
    this.readMore = readMore;
    this.tvSenderName = tvSenderName;
    this.tvViewTeachers = tvViewTeachers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTeacherCircularByAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTeacherCircularByAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here. When attachToParent is true, the root is added to parent
    // afterward, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.adapter_teacher_circular_by_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTeacherCircularByAdminBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. Because id is
    // reassigned just before each lookup, it holds whichever view was missing. For example, if
    // only read_more is absent, the message names read_more.
    missingId: {
      id = com.jalrinix.vvrs.R.id.circular_date;
      TextView circularDate = rootView.findViewById(com.jalrinix.vvrs.R.id.circular_date);
      if (circularDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.circular_detail;
      TextView circularDetail = rootView.findViewById(com.jalrinix.vvrs.R.id.circular_detail);
      if (circularDetail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.circular_title;
      TextView circularTitle = rootView.findViewById(com.jalrinix.vvrs.R.id.circular_title);
      if (circularTitle == null) {
        break missingId;
      }

      // This ID comes from R in com.jalrinix.schoolapp, unlike the other IDs, which come from
      // com.jalrinix.vvrs.R; both must resolve to the ID used in the inflated layout.
      id = R.id.divider4;
      View divider4 = rootView.findViewById(R.id.divider4);
      if (divider4 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.im_delete_circular;
      ImageView imDeleteCircular = rootView.findViewById(com.jalrinix.vvrs.R.id.im_delete_circular);
      if (imDeleteCircular == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(com.jalrinix.vvrs.R.id.img_icon);
      if (imgIcon == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.month_year;
      TextView monthYear = rootView.findViewById(com.jalrinix.vvrs.R.id.month_year);
      if (monthYear == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.read_more;
      TextView readMore = rootView.findViewById(com.jalrinix.vvrs.R.id.read_more);
      if (readMore == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sender_name;
      TextView tvSenderName = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_sender_name);
      if (tvSenderName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_teachers;
      TextView tvViewTeachers = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_view_teachers);
      if (tvViewTeachers == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A different root type throws ClassCastException here,
      // after every child lookup has succeeded.
      return new AdapterTeacherCircularByAdminBinding((LinearLayout) rootView, circularDate,
          circularDetail, circularTitle, divider4, imDeleteCircular, imgIcon, monthYear, readMore,
          tvSenderName, tvViewTeachers);
    }
    // The stored ID is converted to its package:type/name string so the thrown message says which
    // required view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
