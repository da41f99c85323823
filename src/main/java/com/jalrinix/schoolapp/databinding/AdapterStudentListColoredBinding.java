/*
 * Binds the adapter_student_list_colored layout, a LinearLayout root with a CheckBox and five
 * TextViews, to public final fields. llStudentListHost is the root view itself rather than a
 * looked-up child. Both inflate overloads end in bind, which checks six child ids in order and
 * throws on the first missing one, so a returned binding never holds a null view.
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

public final class AdapterStudentListColoredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox check;

  /**
   * Set in bind to the same object as rootView, not to a separate child.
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
  public final TextView tvStudentName;

  private AdapterStudentListColoredBinding(@NonNull LinearLayout rootView, @NonNull CheckBox check,
      @NonNull LinearLayout llStudentListHost, @NonNull TextView tvAdm, @NonNull TextView tvFather,
      @NonNull TextView tvHolidayIndicator, @NonNull TextView tvRoll,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.check = check;
    this.llStudentListHost = llStudentListHost;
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
  public static AdapterStudentListColoredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root takes no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudentListColoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the call return the new root for bind even when a parent is given.
    // The parent still supplies layout params, and addView then needs it non-null.
    View root = inflater.inflate(R.layout.adapter_student_list_colored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudentListColoredBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // On a break, id keeps the last id tried. For instance, if check exists but tv_adm does not,
    // the exception message names tv_adm.
    missingId: {
      id = com.jalrinix.vvrs.R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      // The host is the root cast directly, so it needs no lookup or null check. A root that is
      // not a LinearLayout throws ClassCastException here, before the text views are searched.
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

      id = com.jalrinix.vvrs.R.id.tv_student_name;
      TextView tvStudentName = rootView.findViewById(id);
      if (tvStudentName == null) {
        break missingId;
      }

      return new AdapterStudentListColoredBinding((LinearLayout) rootView, check, llStudentListHost,
          tvAdm, tvFather, tvHolidayIndicator, tvRoll, tvStudentName);
    }
    // Turns the id into its resource name so the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
