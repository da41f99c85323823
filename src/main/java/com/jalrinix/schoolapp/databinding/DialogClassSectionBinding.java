/*
 * Gives typed access to the class and section selection dialog: a LinearLayout root with a
 * select-all CheckBox, an included header, a RecyclerView and a save TextView. bind resolves them
 * in that order, wraps the header view in its own DialogHeaderBinding, and throws naming the first
 * missing id. The inflate overloads inflate the layout and delegate to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogClassSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectAllClass;

  @NonNull
  public final DialogHeaderBinding headerSetting;

  @NonNull
  public final RecyclerView recGroupChatReader;

  @NonNull
  public final TextView tvSaveSelection;

  private DialogClassSectionBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelectAllClass, @NonNull DialogHeaderBinding headerSetting,
      @NonNull RecyclerView recGroupChatReader, @NonNull TextView tvSaveSelection) {
    this.rootView = rootView;
    this.cbSelectAllClass = cbSelectAllClass;
    this.headerSetting = headerSetting;
    this.recGroupChatReader = recGroupChatReader;
    this.tvSaveSelection = tvSaveSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClassSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClassSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only supplies layout params; when attachToParent is true,
    // addView attaches the root and parent must not be null.
    View root = inflater.inflate(R.layout.dialog_class_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClassSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.jalrinix.vvrs.R.id.cb_select_all_class;
      CheckBox cbSelectAllClass = rootView.findViewById(id);
      if (cbSelectAllClass == null) {
        break missingId;
      }

      id = R.id.header_setting;
      // The header is an included layout, fetched as a plain View and wrapped below; this method
      // only reports header_setting itself as missing, not views inside it.
      View headerSetting = rootView.findViewById(id);
      if (headerSetting == null) {
        break missingId;
      }
      // Wrapping happens before the list lookup, so anything thrown by DialogHeaderBinding.bind
      // surfaces before a missing rec_group_chat_reader is checked.
      DialogHeaderBinding binding_headerSetting = DialogHeaderBinding.bind(headerSetting);

      id = com.jalrinix.vvrs.R.id.rec_group_chat_reader;
      RecyclerView recGroupChatReader = rootView.findViewById(id);
      if (recGroupChatReader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_save_selection;
      TextView tvSaveSelection = rootView.findViewById(id);
      if (tvSaveSelection == null) {
        break missingId;
      }

      // The root cast is unchecked and runs only after all four lookups succeed, so a root that is
      // not a LinearLayout throws ClassCastException here.
      return new DialogClassSectionBinding((LinearLayout) rootView, cbSelectAllClass,
          binding_headerSetting, recGroupChatReader, tvSaveSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
