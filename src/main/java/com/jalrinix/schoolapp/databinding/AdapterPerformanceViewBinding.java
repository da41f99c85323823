/*
 * Holds typed references to the views of the adapter_performance_view layout: a CardView root with
 * date and detail TextViews, a FrameLayout host and a read-more TextView. The inflate overloads
 * build the layout and then call bind. bind fails fast with a NullPointerException naming the
 * first child it cannot find, so a layout edit that drops or renames one of these ids shows up as
 * soon as the layout is bound.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterPerformanceViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView detail;

  @NonNull
  public final FrameLayout imgHost;

  @NonNull
  public final TextView tvReadMore;

  private AdapterPerformanceViewBinding(@NonNull CardView rootView, @NonNull TextView date,
      @NonNull TextView detail, @NonNull FrameLayout imgHost, @NonNull TextView tvReadMore) {
    this.rootView = rootView;
    this.date = date;
    this.detail = detail;
    this.imgHost = imgHost;
    this.tvReadMore = tvReadMore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPerformanceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPerformanceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_performance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPerformanceViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in the order date, detail, img_host, tv_read_more. If detail is absent, id
    // already holds the detail id when the break leaves the block, so that is the id reported.
    missingId: {
      id = com.jalrinix.vvrs.R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.detail;
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.img_host;
      FrameLayout imgHost = rootView.findViewById(id);
      if (imgHost == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_read_more;
      TextView tvReadMore = rootView.findViewById(id);
      if (tvReadMore == null) {
        break missingId;
      }

      // The cast assumes a CardView root; any other root type throws ClassCastException here.
      return new AdapterPerformanceViewBinding((CardView) rootView, date, detail, imgHost,
          tvReadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
