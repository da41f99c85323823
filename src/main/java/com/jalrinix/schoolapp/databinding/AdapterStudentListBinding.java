/*
 * Binds the adapter_student_list layout, a LinearLayout root with a CheckBox and five TextViews,
 * to public final fields. The two inflate overloads both reach bind, which is also the entry point
 * for a root inflated elsewhere. bind checks each child id in order and throws a
 * NullPointerException naming the first missing one, so every field of a returned binding is set.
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

public final class AdapterStudentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox check;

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

  private AdapterStudentListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox check,
      @NonNull TextView tvAdm, @NonNull TextView tvFather, @NonNull TextView tvHolidayIndicator,
      @NonNull TextView tvRoll, @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.check = check;
    this.tvAdm = tvAdm;
    this.tvFather = tvFather;
    this.tvHolidayIndicator = tvHolidayIndicator;
    this.tvRoll = tvRoll;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStudentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root for bind. When attachToParent is
    // true the root is added afterward, and parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_student_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup so that on a break it names the view not found. With tv_father
    // missing, check and tv_adm pass and the message carries tv_father's name.
    missingId: {
      id = com.jalrinix.vvrs.R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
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

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with
      // ClassCastException after all six lookups.
      return new AdapterStudentListBinding((LinearLayout) rootView, check, tvAdm, tvFather,
          tvHolidayIndicator, tvRoll, tvStudentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
