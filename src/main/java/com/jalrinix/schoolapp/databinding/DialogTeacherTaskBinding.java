/*
 * Binds the dialog_teacher_task layout: a save Button, a header TextView and an EditText under a
 * LinearLayout root that is also exposed as dialogSortRoot. Callers use the fields after inflate
 * or bind returns. bind throws instead of returning when any child is missing.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogTeacherTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSaveData;

  @NonNull
  public final LinearLayout dialogSortRoot;

  @NonNull
  public final TextView tvNotesHeader;

  @NonNull
  public final EditText tvNotesView;

  private DialogTeacherTaskBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSaveData, @NonNull LinearLayout dialogSortRoot,
      @NonNull TextView tvNotesHeader, @NonNull EditText tvNotesView) {
    this.rootView = rootView;
    this.buttonSaveData = buttonSaveData;
    this.dialogSortRoot = dialogSortRoot;
    this.tvNotesHeader = tvNotesHeader;
    this.tvNotesView = tvNotesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeacherTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeacherTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than parent. parent is required only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_teacher_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeacherTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // button_save_data is checked first, so it is the id reported if it and later views are all
      // absent.
      id = com.jalrinix.vvrs.R.id.button_save_data;
      Button buttonSaveData = rootView.findViewById(id);
      if (buttonSaveData == null) {
        break missingId;
      }

      // The root cast sits between lookups but does not touch id. A failing cast therefore throws
      // ClassCastException rather than producing the missing-id message.
      LinearLayout dialogSortRoot = (LinearLayout) rootView;

      id = com.jalrinix.vvrs.R.id.tv_notes_header;
      TextView tvNotesHeader = rootView.findViewById(id);
      if (tvNotesHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_notes_view;
      EditText tvNotesView = rootView.findViewById(id);
      if (tvNotesView == null) {
        break missingId;
      }

      return new DialogTeacherTaskBinding((LinearLayout) rootView, buttonSaveData, dialogSortRoot,
          tvNotesHeader, tvNotesView);
    }
    // Only a break reaches here, and id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
