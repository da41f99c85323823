/*
 * Binds the adapter_student_list_late layout, a LinearLayout root with a CheckBox and five
 * TextViews, to public final fields. llStudentListHost is not looked up but set to the root
 * itself. A caller gets an instance from either inflate overload or by handing an inflated root to
 * bind. bind searches six child ids in turn and throws on the first absent one, so no field of a
 * returned binding is null.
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

public final class AdapterStudentListLateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox check;

  /**
   * Holds the root view itself, so it and getRoot return the same object.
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

  private AdapterStudentListLateBinding(@NonNull LinearLayout rootView, @NonNull CheckBox check,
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
  public static AdapterStudentListLateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudentListLateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so inflate hands back the new root, which bind needs, rather than the parent.
    // When attachToParent is true, addView requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_student_list_late, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudentListLateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id always holds the id being searched, so a break reports the first view not found. With
    // only tv_roll absent, check, tv_adm, tv_father and tv_holiday_indicator pass and the message
    // names tv_roll.
    missingId: {
      id = com.jalrinix.vvrs.R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      // Cast straight from the root without any id lookup. It fails with ClassCastException here,
      // ahead of the text view searches, if the root is not a LinearLayout.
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

      return new AdapterStudentListLateBinding((LinearLayout) rootView, check, llStudentListHost,
          tvAdm, tvFather, tvHolidayIndicator, tvRoll, tvStudentName);
    }
    // Resolves the id to its resource name to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
