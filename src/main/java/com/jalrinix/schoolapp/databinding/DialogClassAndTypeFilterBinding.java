/*
 * Gives typed access to the class and student type filter dialog: a LinearLayout root with a
 * header, a divider, class, section and student type spinners, and apply and clear TextViews. bind
 * resolves all seven children in field order and throws with the first missing id. The inflate
 * overloads inflate the layout and delegate to bind.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogClassAndTypeFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View div;

  @NonNull
  public final TextView head;

  @NonNull
  public final Spinner spinClass;

  @NonNull
  public final Spinner spinSection;

  @NonNull
  public final Spinner spinStudentType;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvClear;

  private DialogClassAndTypeFilterBinding(@NonNull LinearLayout rootView, @NonNull View div,
      @NonNull TextView head, @NonNull Spinner spinClass, @NonNull Spinner spinSection,
      @NonNull Spinner spinStudentType, @NonNull TextView tvApply, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.div = div;
    this.head = head;
    this.spinClass = spinClass;
    this.spinSection = spinSection;
    this.spinStudentType = spinStudentType;
    this.tvApply = tvApply;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClassAndTypeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClassAndTypeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only supplies layout params; when attachToParent is true,
    // addView attaches the root and parent must not be null.
    View root = inflater.inflate(R.layout.dialog_class_and_type_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClassAndTypeFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and the first null breaks out, so if both div and tv_clear are
      // absent, only div is named in the exception.
      id = R.id.div;
      View div = rootView.findViewById(id);
      if (div == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.head;
      TextView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spin_class;
      // findViewById is generic, so the Spinner type is checked on assignment: a view with this id
      // of another class throws ClassCastException, not the missing-view exception.
      Spinner spinClass = rootView.findViewById(id);
      if (spinClass == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.spin_section;
      Spinner spinSection = rootView.findViewById(id);
      if (spinSection == null) {
        break missingId;
      }

      // This id is taken from this app's R, while most others here come from a second R class;
      // each must equal the id used in the inflated layout.
      id = R.id.spin_student_type;
      Spinner spinStudentType = rootView.findViewById(id);
      if (spinStudentType == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_apply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      return new DialogClassAndTypeFilterBinding((LinearLayout) rootView, div, head, spinClass,
          spinSection, spinStudentType, tvApply, tvClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
