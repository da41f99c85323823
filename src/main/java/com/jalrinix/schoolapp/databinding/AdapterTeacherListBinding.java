/*
 * Binds the adapter_teacher_list layout, whose root is a LinearLayout, to ten child view fields,
 * among them a CheckBox and a CircularImageView. Inflation goes through inflate into bind, which
 * resolves every ID in order and builds the instance only after all ten are non-null. A missing
 * view stops binding at once with a NullPointerException that names it, so no instance is ever
 * built with an absent view.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jalrinix.schoolapp.R;

public final class AdapterTeacherListBinding implements ViewBinding {
/**
 * The root is typed LinearLayout, and getRoot returns it with that type rather than plain View.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final CheckBox check;

@NonNull
public final CircularImageView civTeacherImageAtt;

@NonNull
public final TextView tvAdm;

@NonNull
public final TextView tvFather;

@NonNull
public final TextView tvHolidayIndicator;

@NonNull
public final TextView tvRoll;

@NonNull
public final TextView tvStudentName;

@NonNull
public final TextView tvTeacherDesgAtt;

@NonNull
public final TextView tvTeacherMobAtt;

@NonNull
public final TextView tvTeacherNameAtt;

private AdapterTeacherListBinding(
    @NonNull LinearLayout rootView,
    @NonNull CheckBox check,
    @NonNull CircularImageView civTeacherImageAtt,
    @NonNull TextView tvAdm,
    @NonNull TextView tvFather,
    @NonNull TextView tvHolidayIndicator,
    @NonNull TextView tvRoll,
    @NonNull TextView tvStudentName,
    @NonNull TextView tvTeacherDesgAtt,
    @NonNull TextView tvTeacherMobAtt,
    @NonNull TextView tvTeacherNameAtt
) {
    this.rootView = rootView;
    this.check = check;
    this.civTeacherImageAtt = civTeacherImageAtt;
    this.tvAdm = tvAdm;
    this.tvFather = tvFather;
    this.tvHolidayIndicator = tvHolidayIndicator;
    this.tvRoll = tvRoll;
    this.tvStudentName = tvStudentName;
    this.tvTeacherDesgAtt = tvTeacherDesgAtt;
    this.tvTeacherMobAtt = tvTeacherMobAtt;
    this.tvTeacherNameAtt = tvTeacherNameAtt;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootView;
}

@NonNull
public static AdapterTeacherListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the caller to place getRoot
    // in a container.
    return inflate(inflater, null, false);
}

@NonNull
public static AdapterTeacherListBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it shape the root's layout params without attaching;
    // attachment then happens once via addView, only when attachToParent is true, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_teacher_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static AdapterTeacherListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out leaves it at the first absent view; if
    // check and civ_teacher_image_att exist but tv_adm does not, the message names tv_adm.
    missingId: {
      id = com.jalrinix.vvrs.R.id.check;
      // The CheckBox type is enforced only by the assignment cast, so another view type under this
      // ID throws ClassCastException instead of breaking out.
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.civ_teacher_image_att;
      CircularImageView civTeacherImageAtt = rootView.findViewById(id);
      if (civTeacherImageAtt == null) {
        break missingId;
      }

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

      id = com.jalrinix.vvrs.R.id.tv_student_name;
      TextView tvStudentName = rootView.findViewById(id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_desg_att;
      TextView tvTeacherDesgAtt = rootView.findViewById(id);
      if (tvTeacherDesgAtt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_mob_att;
      TextView tvTeacherMobAtt = rootView.findViewById(id);
      if (tvTeacherMobAtt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_teacher_name_att;
      TextView tvTeacherNameAtt = rootView.findViewById(id);
      if (tvTeacherNameAtt == null) {
        break missingId;
      }

      // Every local is non-null here; the cast throws ClassCastException if the bound root is not
      // a LinearLayout.
      return new AdapterTeacherListBinding((LinearLayout) rootView, check, civTeacherImageAtt,
          tvAdm, tvFather, tvHolidayIndicator, tvRoll, tvStudentName, tvTeacherDesgAtt,
          tvTeacherMobAtt, tvTeacherNameAtt);
    }
    // The numeric ID becomes a full package:type/entry resource name so the exception message
    // points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
