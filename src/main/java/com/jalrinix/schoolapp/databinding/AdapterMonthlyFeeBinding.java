/*
 * Binds the adapter_monthly_fee layout under a LinearLayout root: a headerHost container plus
 * three TextViews, month, monthHeader and tuition. Both inflate overloads funnel into bind. bind
 * fetches the four children by id in that order and builds the binding only when all exist;
 * otherwise it throws with the first missing id's resource name.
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

public final class AdapterMonthlyFeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout container found by header_host; like every field, it is non-null once bind
   * returns.
   */
  @NonNull
  public final LinearLayout headerHost;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView monthHeader;

  @NonNull
  public final TextView tuition;

  private AdapterMonthlyFeeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerHost, @NonNull TextView month, @NonNull TextView monthHeader,
      @NonNull TextView tuition) {
    this.rootView = rootView;
    this.headerHost = headerHost;
    this.month = month;
    this.monthHeader = monthHeader;
    this.tuition = tuition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMonthlyFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMonthlyFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies LayoutParams only; attaching is a separate addView call, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.adapter_monthly_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMonthlyFeeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the failing lookup. For example, a missing
    // month_header is reported even though header_host and month were found.
    missingId: {
      id = com.jalrinix.vvrs.R.id.header_host;
      LinearLayout headerHost = rootView.findViewById(id);
      if (headerHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.month;
      TextView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.month_header;
      TextView monthHeader = rootView.findViewById(id);
      if (monthHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tuition;
      TextView tuition = rootView.findViewById(id);
      if (tuition == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new AdapterMonthlyFeeBinding((LinearLayout) rootView, headerHost, month, monthHeader,
          tuition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
