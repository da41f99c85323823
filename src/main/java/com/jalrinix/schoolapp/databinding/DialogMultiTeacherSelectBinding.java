/*
 * Binds the multi-teacher selection dialog layout, which has the same shape as the class selection
 * one: a select-all checkbox, an included header and a RecyclerView under a linear-layout root.
 * bind resolves them in that order, binding the header through DialogHeaderBinding.bind, and
 * throws at the first missing child.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogMultiTeacherSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectAllItem;

  @NonNull
  public final DialogHeaderBinding headerSetting;

  /**
   * Found through the list_class id, the same id the class selection binding uses, so this layout
   * must also declare that id.
   */
  @NonNull
  public final RecyclerView listClass;

  /**
   * Private; bind calls it only after every lookup succeeded.
   */
  private DialogMultiTeacherSelectBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelectAllItem, @NonNull DialogHeaderBinding headerSetting,
      @NonNull RecyclerView listClass) {
    this.rootView = rootView;
    this.cbSelectAllItem = cbSelectAllItem;
    this.headerSetting = headerSetting;
    this.listClass = listClass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiTeacherSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiTeacherSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_multi_teacher_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiTeacherSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.cb_select_all_item;
      CheckBox cbSelectAllItem = rootView.findViewById(id);
      if (cbSelectAllItem == null) {
        break missingId;
      }

      id = R.id.header_setting;
      View headerSetting = rootView.findViewById(id);
      if (headerSetting == null) {
        break missingId;
      }
      // A failing header child raises its own exception from this call before the list is checked.
      DialogHeaderBinding binding_headerSetting = DialogHeaderBinding.bind(headerSetting);

      id = com.jalrinix.vvrs.R.id.list_class;
      RecyclerView listClass = rootView.findViewById(id);
      if (listClass == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogMultiTeacherSelectBinding((LinearLayout) rootView, cbSelectAllItem,
          binding_headerSetting, listClass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
