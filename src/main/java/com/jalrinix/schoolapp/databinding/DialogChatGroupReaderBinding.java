/*
 * Gives typed access to the group chat reader dialog: a LinearLayout root with an included header
 * and a RecyclerView. bind finds the header view, wraps it in its own DialogHeaderBinding, then
 * finds the list; the inflate overloads inflate the layout and delegate to bind.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogChatGroupReaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogHeaderBinding headerSetting;

  @NonNull
  public final RecyclerView recGroupChatReader;

  private DialogChatGroupReaderBinding(@NonNull LinearLayout rootView,
      @NonNull DialogHeaderBinding headerSetting, @NonNull RecyclerView recGroupChatReader) {
    this.rootView = rootView;
    this.headerSetting = headerSetting;
    this.recGroupChatReader = recGroupChatReader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatGroupReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatGroupReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only supplies layout params; when attachToParent is true,
    // addView attaches the root and parent must not be null.
    View root = inflater.inflate(R.layout.dialog_chat_group_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatGroupReaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header_setting;
      // The header is an included layout, so it is fetched as a plain View and wrapped below; this
      // method's message only names header_setting itself as missing.
      View headerSetting = rootView.findViewById(id);
      if (headerSetting == null) {
        break missingId;
      }
      DialogHeaderBinding binding_headerSetting = DialogHeaderBinding.bind(headerSetting);

      id = com.jalrinix.vvrs.R.id.rec_group_chat_reader;
      RecyclerView recGroupChatReader = rootView.findViewById(id);
      if (recGroupChatReader == null) {
        break missingId;
      }

      // The root is cast only once every child is found, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new DialogChatGroupReaderBinding((LinearLayout) rootView, binding_headerSetting,
          recGroupChatReader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
