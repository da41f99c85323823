/*
 * Binds the date_view layout: a RelativeLayout root holding a date_text TextView, a disable_view
 * View and a task_number TextView. inflate builds the layout and delegates to bind. bind looks up
 * each child by id, stops at the first one that is absent and throws with its resource name.
 * Otherwise it returns an instance whose fields are all non-null. The root is exposed twice,
 * through getRoot and through the public root field.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DateViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View disableView;

  /**
   * Same object as rootView; it is taken by cast rather than by id, so it can never trigger the
   * missing-id report.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView taskNumber;

  private DateViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateText,
      @NonNull View disableView, @NonNull RelativeLayout root, @NonNull TextView taskNumber) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.disableView = disableView;
    this.root = root;
    this.taskNumber = taskNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attachment is manual, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.date_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A break here jumps past the return to the throw, leaving id set to the lookup that failed.
    missingId: {
      id = com.jalrinix.vvrs.R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.disable_view;
      // Declared as plain View, so only the presence of disable_view is checked, not its class.
      View disableView = rootView.findViewById(id);
      if (disableView == null) {
        break missingId;
      }

      // This cast runs before task_number is looked up, so a root that is not a RelativeLayout
      // fails with ClassCastException even if every child exists.
      RelativeLayout root = (RelativeLayout) rootView;


      id = R.id.task_number;
      TextView taskNumber = rootView.findViewById(id);
      if (taskNumber == null) {
        break missingId;
      }

      return new DateViewBinding((RelativeLayout) rootView, dateText, disableView, root,
          taskNumber);
    }
    // For example, if date_text and disable_view are found but task_number is not, id still holds
    // task_number's id and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
