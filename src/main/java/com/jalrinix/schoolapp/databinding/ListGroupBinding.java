/*
 * Binds the list_group layout: a LinearLayout root containing a nested LinearLayout and five
 * TextViews. Both inflate overloads use this app's list_group layout id and pass the tree to bind.
 * bind checks six ids in a fixed order and returns a binding only when every one is found;
 * otherwise it throws with the missing id's resource name.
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

public final class ListGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountHeader;

  /**
   * Looked up by id, unlike rootView, which is simply the view passed to bind.
   */
  @NonNull
  public final LinearLayout headerHost;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final TextView monthHeader;

  @NonNull
  public final TextView paidAmtHeader;

  @NonNull
  public final TextView statusHeader;

  private ListGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView amountHeader,
      @NonNull LinearLayout headerHost, @NonNull TextView listTitle, @NonNull TextView monthHeader,
      @NonNull TextView paidAmtHeader, @NonNull TextView statusHeader) {
    this.rootView = rootView;
    this.amountHeader = amountHeader;
    this.headerHost = headerHost;
    this.listTitle = listTitle;
    this.monthHeader = monthHeader;
    this.paidAmtHeader = paidAmtHeader;
    this.statusHeader = statusHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives layout params without attaching; attaching happens
    // below only on request.
    View root = inflater.inflate(R.layout.list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGroupBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookup order is amount_header, header_host, listTitle, month_header, paid_amt_header,
      // status_header. For example, with month_header and status_header both absent, the message
      // names month_header because the scan stops at the first gap.
      id = com.jalrinix.vvrs.R.id.amount_header;
      TextView amountHeader = rootView.findViewById(id);
      if (amountHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.header_host;
      LinearLayout headerHost = rootView.findViewById(id);
      if (headerHost == null) {
        break missingId;
      }

      // This id alone is read from this app's R; the others come from com.jalrinix.vvrs.R, so a rename
      // in either class changes which lookup fails.
      id = R.id.listTitle;
      TextView listTitle = rootView.findViewById(id);
      if (listTitle == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.month_header;
      TextView monthHeader = rootView.findViewById(id);
      if (monthHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.paid_amt_header;
      TextView paidAmtHeader = rootView.findViewById(id);
      if (paidAmtHeader == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.status_header;
      TextView statusHeader = rootView.findViewById(id);
      if (statusHeader == null) {
        break missingId;
      }

      // The cast to LinearLayout is reached only after all six views resolve; a different root
      // type then throws ClassCastException.
      return new ListGroupBinding((LinearLayout) rootView, amountHeader, headerHost, listTitle,
          monthHeader, paidAmtHeader, statusHeader);
    }
    // id still holds the value from the failed lookup, so its resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
