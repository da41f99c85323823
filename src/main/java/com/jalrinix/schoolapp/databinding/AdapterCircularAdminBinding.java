/*
 * Binds the adapter_circular_admin row, a LinearLayout with date, title, detail, month and
 * read-more text views, an icon, a delete icon and a divider. inflate creates the row and always
 * delegates to bind. bind resolves eight ids in a fixed order and builds the holder only when each
 * one is present. Every field is final and non-null in a returned instance, so callers can use
 * them without null checks.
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

public final class AdapterCircularAdminBinding implements ViewBinding {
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

  /**
   * Typed as ImageView; a view under im_delete_circular of another type fails with
   * ClassCastException at its lookup in bind.
   */
  @NonNull
  public final ImageView imDeleteCircular;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView monthYear;

  @NonNull
  public final TextView readMore;

  private AdapterCircularAdminBinding(@NonNull LinearLayout rootView,
      @NonNull TextView circularDate, @NonNull TextView circularDetail,
      @NonNull TextView circularTitle, @NonNull View divider4,
      @NonNull ImageView imDeleteCircular, @NonNull ImageView imgIcon, @NonNull TextView monthYear,
      @NonNull TextView readMore) {
    this.rootView = rootView;
    this.circularDate = circularDate;
    this.circularDetail = circularDetail;
    this.circularTitle = circularTitle;
    this.divider4 = divider4;
    this.imDeleteCircular = imDeleteCircular;
    this.imgIcon = imgIcon;
    this.monthYear = monthYear;
    this.readMore = readMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCircularAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the row is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCircularAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater's return value the row itself; with true it would return
    // the parent instead of the row.
    View root = inflater.inflate(R.layout.adapter_circular_admin, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCircularAdminBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Suppose circular_detail and read_more are both absent: the lookup for circular_detail breaks
    // out second, so the error names circular_detail and read_more is not looked up.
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

      // divider4 is the one id here taken from the imported R class; the others come from
      // com.jalrinix.vvrs.
      id = R.id.divider4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.im_delete_circular;
      ImageView imDeleteCircular = rootView.findViewById(id);
      if (imDeleteCircular == null) {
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

      // The root argument must itself be a LinearLayout, or this cast throws.
      return new AdapterCircularAdminBinding((LinearLayout) rootView, circularDate, circularDetail,
          circularTitle, divider4, imDeleteCircular, imgIcon, monthYear, readMore);
    }
    // The id is turned back into its resource name for the message; an id unknown to these
    // resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
