/*
 * Wraps the views of the adapter_student_bus_attendance layout, a LinearLayout root with a
 * CheckBox and eight TextViews, in typed final fields. bind finds each child by id in a fixed
 * order and throws naming the first absent id; llStudentListHost is not looked up but is the root
 * itself, so it and getRoot return the same object. Both inflate overloads end in bind, and a
 * constructed binding has no null field.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterStudentBusAttendanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox check;

  /**
   * Holds the same LinearLayout as rootView, assigned in bind from the root rather than found by
   * id.
   */
  @NonNull
  public final LinearLayout llStudentListHost;

  @NonNull
  public final TextView tvAdm;

  @NonNull
  public final TextView tvFather;

  @NonNull
  public final TextView tvHolidayIndicator;

  @NonNull
  public final TextView tvRoll;

  @NonNull
  public final TextView tvStudentBusAttClass;

  @NonNull
  public final TextView tvStudentBusAttPhone;

  @NonNull
  public final TextView tvStudentBusPickup;

  @NonNull
  public final TextView tvStudentName;

  private AdapterStudentBusAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox check, @NonNull LinearLayout llStudentListHost, @NonNull TextView tvAdm,
      @NonNull TextView tvFather, @NonNull TextView tvHolidayIndicator, @NonNull TextView tvRoll,
      @NonNull TextView tvStudentBusAttClass, @NonNull TextView tvStudentBusAttPhone,
      @NonNull TextView tvStudentBusPickup, @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.check = check;
    this.llStudentListHost = llStudentListHost;
    this.tvAdm = tvAdm;
    this.tvFather = tvFather;
    this.tvHolidayIndicator = tvHolidayIndicator;
    this.tvRoll = tvRoll;
    this.tvStudentBusAttClass = tvStudentBusAttClass;
    this.tvStudentBusAttPhone = tvStudentBusAttPhone;
    this.tvStudentBusPickup = tvStudentBusPickup;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStudentBusAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: a container must add getRoot to its hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudentBusAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the row root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.adapter_student_bus_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudentBusAttendanceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The CheckBox lookup comes first, so a missing checkbox is reported before any text view.
      id = com.jalrinix.vvrs.R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      // The root itself serves as this field, so no lookup can fail here and id keeps the CheckBox
      // id until the next assignment; a root that is not a LinearLayout throws ClassCastException
      // at this cast, before the remaining lookups.
      LinearLayout llStudentListHost = (LinearLayout) rootView;

      id = com.jalrinix.vvrs.R.id.tv_adm;
      TextView tvAdm = rootView.findViewById(id);
      if (tvAdm == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_father;
      TextView tvFather = rootView.findViewById(id);
      if (tvFather == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_holiday_indicator;
      TextView tvHolidayIndicator = rootView.findViewById(id);
      if (tvHolidayIndicator == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_roll;
      TextView tvRoll = rootView.findViewById(id);
      if (tvRoll == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_bus_att_class;
      TextView tvStudentBusAttClass = rootView.findViewById(id);
      if (tvStudentBusAttClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_bus_att_phone;
      TextView tvStudentBusAttPhone = rootView.findViewById(id);
      if (tvStudentBusAttPhone == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_bus_pickup;
      TextView tvStudentBusPickup = rootView.findViewById(id);
      if (tvStudentBusPickup == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_student_name;
      TextView tvStudentName = rootView.findViewById(id);
      if (tvStudentName == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as llStudentListHost, since
      // both name the same view.
      return new AdapterStudentBusAttendanceBinding((LinearLayout) rootView, check,
          llStudentListHost, tvAdm, tvFather, tvHolidayIndicator, tvRoll, tvStudentBusAttClass,
          tvStudentBusAttPhone, tvStudentBusPickup, tvStudentName);
    }
    // Resolves the failed id to its resource name for the message; bind reports a layout lacking a
    // required view only through this exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
