/*
 * Binds the adapter_calendar_new_student row: a LinearLayout root with four text views and two
 * nested LinearLayouts. inflate builds the row and delegates to bind, and bind can also wrap a row
 * inflated elsewhere. Every id here comes from com.jalrinix.vvrs.R while the layout comes from the
 * imported R, so the layout must use those ids. bind checks six ids in order, and the constructor
 * runs only when all six were found.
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

public final class AdapterCalendarNewStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView circularDate;

  /**
   * Typed as LinearLayout, so the view under img_host must be a LinearLayout or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout imgHost;

  @NonNull
  public final LinearLayout llHostCalNew;

  @NonNull
  public final TextView monthYear;

  @NonNull
  public final TextView tvMonthHeader;

  @NonNull
  public final TextView tvTxtNameCal;

  private AdapterCalendarNewStudentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView circularDate, @NonNull LinearLayout imgHost,
      @NonNull LinearLayout llHostCalNew, @NonNull TextView monthYear,
      @NonNull TextView tvMonthHeader, @NonNull TextView tvTxtNameCal) {
    this.rootView = rootView;
    this.circularDate = circularDate;
    this.imgHost = imgHost;
    this.llHostCalNew = llHostCalNew;
    this.monthYear = monthYear;
    this.tvMonthHeader = tvMonthHeader;
    this.tvTxtNameCal = tvTxtNameCal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCalendarNewStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCalendarNewStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the row rather than a parent relies on the false passed here; attachToParent is
    // applied separately.
    View root = inflater.inflate(R.layout.adapter_calendar_new_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCalendarNewStudentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // If month_year is the first absent view, the three before it were found and id holds
    // month_year when control breaks out.
    missingId: {
      id = com.jalrinix.vvrs.R.id.circular_date;
      TextView circularDate = rootView.findViewById(id);
      if (circularDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.img_host;
      LinearLayout imgHost = rootView.findViewById(id);
      if (imgHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.ll_host_cal_new;
      LinearLayout llHostCalNew = rootView.findViewById(id);
      if (llHostCalNew == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.month_year;
      TextView monthYear = rootView.findViewById(id);
      if (monthYear == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_month_header;
      TextView tvMonthHeader = rootView.findViewById(id);
      if (tvMonthHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_txt_name_cal;
      TextView tvTxtNameCal = rootView.findViewById(id);
      if (tvTxtNameCal == null) {
        break missingId;
      }

      // Needs the root itself to be a LinearLayout.
      return new AdapterCalendarNewStudentBinding((LinearLayout) rootView, circularDate, imgHost,
          llHostCalNew, monthYear, tvMonthHeader, tvTxtNameCal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
