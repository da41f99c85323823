/*
 * Wraps the calendar_base_view layout, a LinearLayout root with seven child views, in typed final
 * fields. Both inflate methods end in bind, which finds each child by ID and builds the binding
 * only when all seven are present, otherwise throwing with the name of the first ID not found.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;
import com.jalrinix.schoolapp.widget.WrappingGridView;

public final class CalendarBaseViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WrappingGridView calendarGrid;

  @NonNull
  public final LinearLayout calendarHeader;

  @NonNull
  public final TextView currentHeader;

  @NonNull
  public final ImageView nextIm;

  @NonNull
  public final TextView nextMonthTxt;

  @NonNull
  public final ImageView prevIm;

  @NonNull
  public final TextView prevMonthTxt;

  /**
   * Only bind calls this private constructor, after every lookup has returned a non-null view, so
   * each field is set exactly once and never holds null.
   */
  private CalendarBaseViewBinding(@NonNull LinearLayout rootView,
      @NonNull WrappingGridView calendarGrid, @NonNull LinearLayout calendarHeader,
      @NonNull TextView currentHeader, @NonNull ImageView nextIm, @NonNull TextView nextMonthTxt,
      @NonNull ImageView prevIm, @NonNull TextView prevMonthTxt) {
    this.rootView = rootView;
    this.calendarGrid = calendarGrid;
    this.calendarHeader = calendarHeader;
    this.currentHeader = currentHeader;
    this.nextIm = nextIm;
    this.nextMonthTxt = nextMonthTxt;
    this.prevIm = prevIm;
    this.prevMonthTxt = prevMonthTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarBaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created without parent-derived layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarBaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind runs on the new root; a given parent still supplies
    // the root's layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.calendar_base_view, parent, false);
    // Passing true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarBaseViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // The id variable is reassigned before every lookup, so after any break it holds the ID that
    // failed; the order below decides which ID is reported when several are absent.
    missingId: {
      // Some IDs come from com.jalrinix.vvrs.R and others from com.jalrinix.schoolapp.R; each lookup
      // succeeds only if that class's value matches the ID used in the inflated layout.
      id = com.jalrinix.vvrs.R.id.calendar_grid;
      WrappingGridView calendarGrid = rootView.findViewById(id);
      if (calendarGrid == null) {
        break missingId;
      }

      id = R.id.calendar_header;
      LinearLayout calendarHeader = rootView.findViewById(id);
      if (calendarHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.current_header;
      TextView currentHeader = rootView.findViewById(id);
      if (currentHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.next_im;
      ImageView nextIm = rootView.findViewById(id);
      if (nextIm == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.next_month_txt;
      TextView nextMonthTxt = rootView.findViewById(id);
      if (nextMonthTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.prev_im;
      ImageView prevIm = rootView.findViewById(id);
      if (prevIm == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.prev_month_txt;
      TextView prevMonthTxt = rootView.findViewById(id);
      if (prevMonthTxt == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root that is not a LinearLayout throws
      // ClassCastException.
      return new CalendarBaseViewBinding((LinearLayout) rootView, calendarGrid, calendarHeader,
          currentHeader, nextIm, nextMonthTxt, prevIm, prevMonthTxt);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
