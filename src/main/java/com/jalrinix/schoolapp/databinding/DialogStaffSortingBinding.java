/*
 * Binds the dialog_staff_sorting layout: a LinearLayout root with a header TextView and a
 * RadioGroup of two RadioButtons, rb_staff_mob_sort and rb_staff_name_sort. inflate creates the
 * tree and passes its root to bind, which looks up each child once and stores it in a final field.
 * A missing child ends binding with an exception instead of a partly filled object.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogStaffSortingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogSortRoot;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbStaffMobSort;

  @NonNull
  public final RadioButton rbStaffNameSort;

  @NonNull
  public final TextView tvHeaderSort;

  private DialogStaffSortingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogSortRoot, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbStaffMobSort, @NonNull RadioButton rbStaffNameSort,
      @NonNull TextView tvHeaderSort) {
    this.rootView = rootView;
    this.dialogSortRoot = dialogSortRoot;
    this.radioGroup = radioGroup;
    this.rbStaffMobSort = rbStaffMobSort;
    this.rbStaffNameSort = rbStaffNameSort;
    this.tvHeaderSort = tvHeaderSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStaffSortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStaffSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent from becoming the return value, so bind receives the dialog's own
    // root. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_staff_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStaffSortingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as dialogSortRoot, and the cast throws ClassCastException before any
      // lookup if the root is not a LinearLayout.
      LinearLayout dialogSortRoot = (LinearLayout) rootView;

      // id is overwritten before each lookup, so after a break it holds the id of the first view
      // not found. The radio group is checked before its buttons.
      id = com.jalrinix.vvrs.R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_staff_mob_sort;
      RadioButton rbStaffMobSort = rootView.findViewById(id);
      if (rbStaffMobSort == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_staff_name_sort;
      RadioButton rbStaffNameSort = rootView.findViewById(id);
      if (rbStaffNameSort == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_header_sort;
      TextView tvHeaderSort = rootView.findViewById(id);
      if (tvHeaderSort == null) {
        break missingId;
      }

      return new DialogStaffSortingBinding((LinearLayout) rootView, dialogSortRoot, radioGroup,
          rbStaffMobSort, rbStaffNameSort, tvHeaderSort);
    }
    // Turns that int id into its full resource name, such as one ending in id/rb_staff_mob_sort,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
