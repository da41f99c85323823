/*
 * Binds the multi-class selection dialog: a select-all checkbox, an included header and a
 * RecyclerView list under a linear-layout root. bind checks the checkbox, then finds the header
 * and binds it through DialogHeaderBinding.bind, then finds the list, stopping at the first
 * failure. Nothing here sets an adapter or layout manager on the list.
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

public final class DialogMultiClassSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectAllItem;

  /**
   * Holds the nested header binding, whose own fields give the title, back button and container.
   */
  @NonNull
  public final DialogHeaderBinding headerSetting;

  @NonNull
  public final RecyclerView listClass;

  private DialogMultiClassSelectBinding(@NonNull LinearLayout rootView,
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
  public static DialogMultiClassSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiClassSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only affects layout parameters; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_multi_class_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiClassSelectBinding bind(@NonNull View rootView) {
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
      // Errors from the header's children surface here, before list_class is looked up.
      DialogHeaderBinding binding_headerSetting = DialogHeaderBinding.bind(headerSetting);

      id = com.jalrinix.vvrs.R.id.list_class;
      RecyclerView listClass = rootView.findViewById(id);
      if (listClass == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogMultiClassSelectBinding((LinearLayout) rootView, cbSelectAllItem,
          binding_headerSetting, listClass);
    }
    // Reached with id set to whichever lookup returned null, giving that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
