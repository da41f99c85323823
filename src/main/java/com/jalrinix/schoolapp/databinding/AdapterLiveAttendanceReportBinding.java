/*
 * Binds the adapter_live_attendance_report layout, a LinearLayout root with ten required TextView
 * children, to a typed object whose public fields expose those views. Either inflate method
 * creates the layout and delegates to bind, and bind can also be called on a view inflated
 * elsewhere. bind checks the ten ids one by one in the same order as the fields and throws a
 * NullPointerException naming the first absent one, so a binding exists only when all ten views
 * were found.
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

public final class AdapterLiveAttendanceReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeleteAttRecord;

  @NonNull
  public final TextView tvRepAdm;

  @NonNull
  public final TextView tvRepChapter;

  @NonNull
  public final TextView tvRepClass;

  @NonNull
  public final TextView tvRepDate;

  @NonNull
  public final TextView tvRepName;

  @NonNull
  public final TextView tvRepRoll;

  @NonNull
  public final TextView tvRepSn;

  @NonNull
  public final TextView tvRepTeacher;

  @NonNull
  public final TextView tvRepTopic;

  /**
   * Private, so within this class instances come only from bind after every child has passed its
   * null check.
   */
  private AdapterLiveAttendanceReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeleteAttRecord, @NonNull TextView tvRepAdm,
      @NonNull TextView tvRepChapter, @NonNull TextView tvRepClass, @NonNull TextView tvRepDate,
      @NonNull TextView tvRepName, @NonNull TextView tvRepRoll, @NonNull TextView tvRepSn,
      @NonNull TextView tvRepTeacher, @NonNull TextView tvRepTopic) {
    this.rootView = rootView;
    this.tvDeleteAttRecord = tvDeleteAttRecord;
    this.tvRepAdm = tvRepAdm;
    this.tvRepChapter = tvRepChapter;
    this.tvRepClass = tvRepClass;
    this.tvRepDate = tvRepDate;
    this.tvRepName = tvRepName;
    this.tvRepRoll = tvRepRoll;
    this.tvRepSn = tvRepSn;
    this.tvRepTeacher = tvRepTeacher;
    this.tvRepTopic = tvRepTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLiveAttendanceReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is unattached and, with no parent, its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLiveAttendanceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return this layout's root, not parent,
    // so bind receives the view it searches; the manual addView then attaches it and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_live_attendance_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLiveAttendanceReportBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last; it is reported if that view is missing.
    int id;
    // A missing view breaks out of this labelled block with id still holding that view's id. For
    // example, if tv_rep_class is absent, the lookups of tv_delete_att_record, tv_rep_adm and
    // tv_rep_chapter succeed, tv_rep_class fails, the message names tv_rep_class, and tv_rep_date
    // onward are never searched.
    missingId: {
      id = com.jalrinix.vvrs.R.id.tv_delete_att_record;
      // findViewById searches rootView and its descendants, so a matching view nested at any depth
      // satisfies the check.
      TextView tvDeleteAttRecord = rootView.findViewById(id);
      if (tvDeleteAttRecord == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_rep_adm;
      TextView tvRepAdm = rootView.findViewById(id);
      if (tvRepAdm == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_rep_chapter;
      TextView tvRepChapter = rootView.findViewById(id);
      if (tvRepChapter == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_rep_class;
      TextView tvRepClass = rootView.findViewById(id);
      if (tvRepClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_rep_date;
      TextView tvRepDate = rootView.findViewById(id);
      if (tvRepDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_rep_name;
      TextView tvRepName = rootView.findViewById(id);
      if (tvRepName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_rep_roll;
      TextView tvRepRoll = rootView.findViewById(id);
      if (tvRepRoll == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_rep_sn;
      TextView tvRepSn = rootView.findViewById(id);
      if (tvRepSn == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_rep_teacher;
      TextView tvRepTeacher = rootView.findViewById(id);
      if (tvRepTeacher == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_rep_topic;
      TextView tvRepTopic = rootView.findViewById(id);
      if (tvRepTopic == null) {
        break missingId;
      }

      // Every lookup above succeeded by this point; the cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new AdapterLiveAttendanceReportBinding((LinearLayout) rootView, tvDeleteAttRecord,
          tvRepAdm, tvRepChapter, tvRepClass, tvRepDate, tvRepName, tvRepRoll, tvRepSn, tvRepTeacher,
          tvRepTopic);
    }
    // getResourceName maps the numeric id back to its resource name, making the failure message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
