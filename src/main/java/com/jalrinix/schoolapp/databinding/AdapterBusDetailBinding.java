/*
 * Holds typed references to a button and four text views in an inflated adapter_bus_detail layout,
 * whose root is a LinearLayout. inflate builds the tree and passes its root to bind, which
 * resolves each view by id and returns the binding or throws a NullPointerException naming the
 * first missing id.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterBusDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only view here whose id comes from the app's R class; the four text views use the vvrs R
   * class.
   */
  @NonNull
  public final Button btViewOnMap;

  /**
   * Uses the same vvrs header id as AdapterBirthdayBinding; each bind searches only its own root's
   * subtree, so the shared id never makes one binding pick up the other's view.
   */
  @NonNull
  public final TextView header;

  @NonNull
  public final TextView tvBusName;

  @NonNull
  public final TextView tvBusNumber;

  @NonNull
  public final TextView tvDriverName;

  /**
   * Only bind calls this; the four TextView parameters run header, bus name, bus number, driver
   * name, and the call must keep that order.
   */
  private AdapterBusDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btViewOnMap,
      @NonNull TextView header, @NonNull TextView tvBusName, @NonNull TextView tvBusNumber,
      @NonNull TextView tvDriverName) {
    this.rootView = rootView;
    this.btViewOnMap = btViewOnMap;
    this.header = header;
    this.tvBusName = tvBusName;
    this.tvBusNumber = tvBusNumber;
    this.tvDriverName = tvDriverName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the new root, not parent; parent must be non-null if
    // attachToParent is true because of parent.addView.
    View root = inflater.inflate(R.layout.adapter_bus_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBusDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_view_on_map;
      Button btViewOnMap = rootView.findViewById(R.id.bt_view_on_map);
      if (btViewOnMap == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.header;
      TextView header = rootView.findViewById(com.jalrinix.vvrs.R.id.header);
      if (header == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_bus_name;
      TextView tvBusName = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_bus_name);
      if (tvBusName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_bus_number;
      TextView tvBusNumber = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_bus_number);
      if (tvBusNumber == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_driver_name;
      TextView tvDriverName = rootView.findViewById(com.jalrinix.vvrs.R.id.tv_driver_name);
      if (tvDriverName == null) {
        break missingId;
      }

      return new AdapterBusDetailBinding((LinearLayout) rootView, btViewOnMap, header, tvBusName,
          tvBusNumber, tvDriverName);
    }
    // Example: if tv_bus_number is absent, id still holds its value from just before the failed
    // lookup and the message names tv_bus_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
