/*
 * Keeps direct references to the eight child views of the adapter_gps_data layout, so a caller can
 * fill one row without repeated lookups. The two-argument-plus-flag inflate builds the layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each child by id in a
 * fixed order and either returns an instance with every field set or throws, naming the first id
 * it could not find. The layout root must be a CardView, and getRoot returns that same card.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

// CHECKSTYLE:OFF
public final class AdapterGpsDataBinding implements ViewBinding {
  /**
   * Root card of the inflated layout; every public field below is a view that bind found by id
   * within it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivVehicleAc;

  @NonNull
  public final ImageView ivVehicleBattery;

  @NonNull
  public final ImageView ivVehicleGps;

  @NonNull
  public final ImageView ivVehicleIgnition;

  @NonNull
  public final TextView tvGpsVehicleDateTime;

  @NonNull
  public final TextView tvGpsVehicleLocAddress;

  @NonNull
  public final TextView tvGpsVehicleNameNumber;

  @NonNull
  public final View viewStatusColor;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every field.
   */
  private AdapterGpsDataBinding(@NonNull CardView rootView, @NonNull ImageView ivVehicleAc,
      @NonNull ImageView ivVehicleBattery, @NonNull ImageView ivVehicleGps,
      @NonNull ImageView ivVehicleIgnition, @NonNull TextView tvGpsVehicleDateTime,
      @NonNull TextView tvGpsVehicleLocAddress, @NonNull TextView tvGpsVehicleNameNumber,
      @NonNull View viewStatusColor) {
    this.rootView = rootView;
    this.ivVehicleAc = ivVehicleAc;
    this.ivVehicleBattery = ivVehicleBattery;
    this.ivVehicleGps = ivVehicleGps;
    this.ivVehicleIgnition = ivVehicleIgnition;
    this.tvGpsVehicleDateTime = tvGpsVehicleDateTime;
    this.tvGpsVehicleLocAddress = tvGpsVehicleLocAddress;
    this.tvGpsVehicleNameNumber = tvGpsVehicleNameNumber;
    this.viewStatusColor = viewStatusColor;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGpsDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGpsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the layout's own root. Attaching here would make inflate return
    // parent instead, which bind could not cast to CardView.
    View root = inflater.inflate(R.layout.adapter_gps_data, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGpsDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in this order: if iv_vehicle_ac and iv_vehicle_battery are found but
    // iv_vehicle_gps is not, control leaves with id set to iv_vehicle_gps, and only that name is
    // reported even if later views are also absent.
    missingId: {
      id = com.jalrinix.vvrs.R.id.iv_vehicle_ac;
      ImageView ivVehicleAc = rootView.findViewById(id);
      if (ivVehicleAc == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_vehicle_battery;
      ImageView ivVehicleBattery = rootView.findViewById(id);
      if (ivVehicleBattery == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_vehicle_gps;
      ImageView ivVehicleGps = rootView.findViewById(id);
      if (ivVehicleGps == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.iv_vehicle_ignition;
      ImageView ivVehicleIgnition = rootView.findViewById(id);
      if (ivVehicleIgnition == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_gps_vehicle_date_time;
      TextView tvGpsVehicleDateTime = rootView.findViewById(id);
      if (tvGpsVehicleDateTime == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_gps_vehicle_loc_address;
      TextView tvGpsVehicleLocAddress = rootView.findViewById(id);
      if (tvGpsVehicleLocAddress == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_gps_vehicle_name_number;
      TextView tvGpsVehicleNameNumber = rootView.findViewById(id);
      if (tvGpsVehicleNameNumber == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.view_status_color;
      View viewStatusColor = rootView.findViewById(id);
      if (viewStatusColor == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // layout root is not a CardView.
      return new AdapterGpsDataBinding((CardView) rootView, ivVehicleAc, ivVehicleBattery,
          ivVehicleGps, ivVehicleIgnition, tvGpsVehicleDateTime, tvGpsVehicleLocAddress,
          tvGpsVehicleNameNumber, viewStatusColor);
    }
    // getResourceName gives the full package:type/entry name, so the message shows the layout id
    // by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
