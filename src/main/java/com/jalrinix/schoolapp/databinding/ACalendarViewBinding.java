/*
 * Binds the a_calendar_view layout to typed fields: a LinearLayout root holding a RecyclerView
 * grid, header containers, a current-month TextView, and previous/next ImageView and TextView
 * pairs. Callers either inflate the layout through inflate(), which always ends in bind(), or pass
 * an already inflated view straight to bind(). bind() looks up each child by id in a fixed order
 * and builds the binding only once all eight are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ACalendarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView calendarGrid;

  @NonNull
  public final LinearLayout calendarHeader;

  @NonNull
  public final TextView currentHeader;

  @NonNull
  public final LinearLayout monthHeaderHost;

  @NonNull
  public final ImageView nextIm;

  @NonNull
  public final TextView nextMonthTxt;

  @NonNull
  public final ImageView prevIm;

  @NonNull
  public final TextView prevMonthTxt;

  private ACalendarViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView calendarGrid, @NonNull LinearLayout calendarHeader,
      @NonNull TextView currentHeader, @NonNull LinearLayout monthHeaderHost,
      @NonNull ImageView nextIm, @NonNull TextView nextMonthTxt, @NonNull ImageView prevIm,
      @NonNull TextView prevMonthTxt) {
    this.rootView = rootView;
    this.calendarGrid = calendarGrid;
    this.calendarHeader = calendarHeader;
    this.currentHeader = currentHeader;
    this.monthHeaderHost = monthHeaderHost;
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
  public static ACalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ACalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so it returns the layout's own root rather than
    // parent. The addView below attaches it when asked, and bind() still receives the root.
    View root = inflater.inflate(R.layout.a_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ACalendarViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so whichever findViewById returns null leaves its own
    // id in place when break leaves the block. For example, if next_im is missing, id holds
    // next_im's id and the code after the block reports it.
    missingId: {
      id = com.jalrinix.vvrs.R.id.calendar_grid;
      RecyclerView calendarGrid = rootView.findViewById(com.jalrinix.vvrs.R.id.calendar_grid);
      if (calendarGrid == null) {
        break missingId;
      }

      id = R.id.calendar_header;
      LinearLayout calendarHeader = rootView.findViewById(R.id.calendar_header);
      if (calendarHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.current_header;
      TextView currentHeader = rootView.findViewById(com.jalrinix.vvrs.R.id.current_header);
      if (currentHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.month_header_host;
      LinearLayout monthHeaderHost = rootView.findViewById(com.jalrinix.vvrs.R.id.month_header_host);
      if (monthHeaderHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.next_im;
      ImageView nextIm = rootView.findViewById(com.jalrinix.vvrs.R.id.next_im);
      if (nextIm == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.next_month_txt;
      TextView nextMonthTxt = rootView.findViewById(com.jalrinix.vvrs.R.id.next_month_txt);
      if (nextMonthTxt == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.prev_im;
      ImageView prevIm = rootView.findViewById(com.jalrinix.vvrs.R.id.prev_im);
      if (prevIm == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.prev_month_txt;
      TextView prevMonthTxt = rootView.findViewById(com.jalrinix.vvrs.R.id.prev_month_txt);
      if (prevMonthTxt == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes it throw
      // ClassCastException.
      return new ACalendarViewBinding((LinearLayout) rootView, calendarGrid, calendarHeader,
          currentHeader, monthHeaderHost, nextIm, nextMonthTxt, prevIm, prevMonthTxt);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
