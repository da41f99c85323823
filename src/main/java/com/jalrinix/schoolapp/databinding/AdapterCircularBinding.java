/*
 * Binds the adapter_circular row, a LinearLayout with seven text views, an icon and a divider.
 * Control runs from either inflate overload into bind, which resolves nine ids in order. bind
 * calls the private constructor with all of them only when none came back null. A missing view
 * ends in a NullPointerException naming its id, so a caller never receives a partly filled holder.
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

public final class AdapterCircularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView circularDate;

  @NonNull
  public final TextView circularDetail;

  @NonNull
  public final TextView circularTitle;

  @NonNull
  public final View divider4;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView monthYear;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final TextView tvSenderNameCircular;

  @NonNull
  public final TextView tvViewFileText;

  /**
   * Private so every instance comes from bind and each of its nine views was already found.
   */
  private AdapterCircularBinding(@NonNull LinearLayout rootView, @NonNull TextView circularDate,
      @NonNull TextView circularDetail, @NonNull TextView circularTitle, @NonNull View divider4,
      @NonNull ImageView imgIcon, @NonNull TextView monthYear, @NonNull TextView readMore,
      @NonNull TextView tvSenderNameCircular, @NonNull TextView tvViewFileText) {
    this.rootView = rootView;
    this.circularDate = circularDate;
    this.circularDetail = circularDetail;
    this.circularTitle = circularTitle;
    this.divider4 = divider4;
    this.imgIcon = imgIcon;
    this.monthYear = monthYear;
    this.readMore = readMore;
    this.tvSenderNameCircular = tvSenderNameCircular;
    this.tvViewFileText = tvViewFileText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCircularBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the row comes back detached and without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only to create the row's LayoutParams; the false keeps the
    // row as the returned view.
    View root = inflater.inflate(R.layout.adapter_circular, parent, false);
    // attachToParent true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCircularBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Nine lookups run in this order; with only tv_view_file_text absent, for example, the first
    // eight succeed and id holds tv_view_file_text's id at the break.
    missingId: {
      id = com.jalrinix.vvrs.R.id.circular_date;
      TextView circularDate = rootView.findViewById(id);
      if (circularDate == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.circular_detail;
      TextView circularDetail = rootView.findViewById(id);
      if (circularDetail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.circular_title;
      TextView circularTitle = rootView.findViewById(id);
      if (circularTitle == null) {
        break missingId;
      }

      // divider4 uses the imported R id while its neighbours use com.jalrinix.vvrs ids.
      id = R.id.divider4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.img_icon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.month_year;
      TextView monthYear = rootView.findViewById(id);
      if (monthYear == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.read_more;
      TextView readMore = rootView.findViewById(id);
      if (readMore == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_sender_name_circular;
      TextView tvSenderNameCircular = rootView.findViewById(id);
      if (tvSenderNameCircular == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_view_file_text;
      TextView tvViewFileText = rootView.findViewById(id);
      if (tvViewFileText == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout itself; findViewById above also searched
      // its descendants, but this cast checks only the root.
      return new AdapterCircularBinding((LinearLayout) rootView, circularDate, circularDetail,
          circularTitle, divider4, imgIcon, monthYear, readMore, tvSenderNameCircular,
          tvViewFileText);
    }
    // getResourceName yields the package:type/entry form, so the message ends with id/ and the
    // entry name of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
