/*
 * Gives typed access to the leave calendar dialog, whose LinearLayout root holds one CalendarView.
 * Both inflate overloads end in bind, which finds the calendar, reuses the root as the host field,
 * and throws naming the id if the calendar is absent.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class DialogApplyLeaveCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarViewDialog;

  @NonNull
  public final LinearLayout dialogCalendarHost;

  private DialogApplyLeaveCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarViewDialog, @NonNull LinearLayout dialogCalendarHost) {
    this.rootView = rootView;
    this.calendarViewDialog = calendarViewDialog;
    this.dialogCalendarHost = dialogCalendarHost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApplyLeaveCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApplyLeaveCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only lends layout params; addView then attaches the root, and a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_apply_leave_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplyLeaveCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      CalendarView calendarViewDialog = rootView.findViewById(com.jalrinix.vvrs.R.id.calendar_view_dialog);
      if (calendarViewDialog == null) {
        // id is assigned only here, on the one path that leaves the block, so it always holds the
        // missing id when it is read below.
        id = com.jalrinix.vvrs.R.id.calendar_view_dialog;
        break missingId;
      }

      // The host is the root itself; this cast runs after the lookup, so a missing calendar is
      // reported before any ClassCastException from a root that is not a LinearLayout.
      LinearLayout dialogCalendarHost = (LinearLayout) rootView;

      return new DialogApplyLeaveCalendarBinding((LinearLayout) rootView, calendarViewDialog,
          dialogCalendarHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
