/*
 * Binds the list_item_leave_record layout: a LinearLayout root with four TextViews and a nested
 * LinearLayout. inflate creates the tree from this app's layout id, optionally attaches it to a
 * parent by hand, and calls bind. bind resolves the five child ids and either builds the binding
 * or throws NullPointerException naming the absent one. The binding keeps the views in final
 * fields, so one instance always refers to the same tree.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ListItemLeaveRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final LinearLayout headerLeaveLayout;

  @NonNull
  public final TextView leaveTypeTextView;

  @NonNull
  public final TextView numberOfDaysTextView;

  @NonNull
  public final TextView serialNumberTextView;

  private ListItemLeaveRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTextView, @NonNull LinearLayout headerLeaveLayout,
      @NonNull TextView leaveTypeTextView, @NonNull TextView numberOfDaysTextView,
      @NonNull TextView serialNumberTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.headerLeaveLayout = headerLeaveLayout;
    this.leaveTypeTextView = leaveTypeTextView;
    this.numberOfDaysTextView = numberOfDaysTextView;
    this.serialNumberTextView = serialNumberTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflated root has no layout params from a container and stays detached.
   */
  @NonNull
  public static ListItemLeaveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLeaveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given but attach forced false, parent only informs layout params. With
    // attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_item_leave_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids all come from com.jalrinix.vvrs.R; the first view not found, in the order below, is the one
   * named in the exception.
   */
  @NonNull
  public static ListItemLeaveRecordBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Example: if only numberOfDaysTextView is missing, the first three lookups succeed and the
      // fourth breaks out with that id.
      id = com.jalrinix.vvrs.R.id.dateTextView;
      TextView dateTextView = rootView.findViewById(id);
      if (dateTextView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.header_leave_layout;
      LinearLayout headerLeaveLayout = rootView.findViewById(id);
      if (headerLeaveLayout == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.leaveTypeTextView;
      TextView leaveTypeTextView = rootView.findViewById(id);
      if (leaveTypeTextView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.numberOfDaysTextView;
      TextView numberOfDaysTextView = rootView.findViewById(id);
      if (numberOfDaysTextView == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.serialNumberTextView;
      TextView serialNumberTextView = rootView.findViewById(id);
      if (serialNumberTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root is then cast, throwing
      // ClassCastException if it is not a LinearLayout.
      return new ListItemLeaveRecordBinding((LinearLayout) rootView, dateTextView,
          headerLeaveLayout, leaveTypeTextView, numberOfDaysTextView, serialNumberTextView);
    }
    // Turns the numeric id into a readable package:type/entry name so the message shows which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
