/*
 * Binds the dialog_sorting layout: a LinearLayout root holding a header TextView and a RadioGroup
 * with three RadioButtons, rb_adm, rb_name and rb_roll. Callers read or wire the radio buttons
 * through the public fields after inflate or bind returns. bind checks every child in a fixed
 * order and throws naming the first absent id, so no field of a returned instance is null.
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

public final class DialogSortingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogSortRoot;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbAdm;

  @NonNull
  public final RadioButton rbName;

  @NonNull
  public final RadioButton rbRoll;

  @NonNull
  public final TextView tvHeaderSort;

  private DialogSortingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogSortRoot, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbAdm, @NonNull RadioButton rbName, @NonNull RadioButton rbRoll,
      @NonNull TextView tvHeaderSort) {
    this.rootView = rootView;
    this.dialogSortRoot = dialogSortRoot;
    this.radioGroup = radioGroup;
    this.rbAdm = rbAdm;
    this.rbName = rbName;
    this.rbRoll = rbRoll;
    this.tvHeaderSort = tvHeaderSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes root the layout's top view rather than parent. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_sorting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dialogSortRoot is the root itself rather than a found child, so it is the same object
      // getRoot returns and needs no null check.
      LinearLayout dialogSortRoot = (LinearLayout) rootView;

      // The lookups run in field order, and the first null leaves its id in id for the message
      // below. For example, if rb_name is missing, rb_name is reported even when rb_roll is gone
      // too.
      id = com.jalrinix.vvrs.R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_adm;
      RadioButton rbAdm = rootView.findViewById(id);
      if (rbAdm == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_name;
      RadioButton rbName = rootView.findViewById(id);
      if (rbName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.rb_roll;
      RadioButton rbRoll = rootView.findViewById(id);
      if (rbRoll == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_header_sort;
      TextView tvHeaderSort = rootView.findViewById(id);
      if (tvHeaderSort == null) {
        break missingId;
      }

      return new DialogSortingBinding((LinearLayout) rootView, dialogSortRoot, radioGroup, rbAdm,
          rbName, rbRoll, tvHeaderSort);
    }
    // Resolves the stored int id back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
