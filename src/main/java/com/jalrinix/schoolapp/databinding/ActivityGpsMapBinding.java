/*
 * Binds the GPS map screen to typed references for a card, four vehicle status icons and six text
 * fields. inflate builds the tree and passes it to bind. bind checks eleven ids in a fixed order
 * and throws on the first one missing. No nested bindings are made here, so each field is the view
 * itself, and getRoot returns the RelativeLayout that holds them.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class ActivityGpsMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The card is the first view bind looks for. If it is missing, the exception names
   * cv_time_distance whatever else is absent.
   */
  @NonNull
  public final CardView cvTimeDistance;

  /**
   * Four status icons come next, in the order ac, battery, gps, ignition; the constructor and bind
   * take them in that same order.
   */
  @NonNull
  public final ImageView ivVehicleAc;

  @NonNull
  public final ImageView ivVehicleBattery;

  @NonNull
  public final ImageView ivVehicleGps;

  @NonNull
  public final ImageView ivVehicleIgnition;

  @NonNull
  public final TextView tvGpsMapDriverName;

  @NonNull
  public final TextView tvGpsMapOdometer;

  @NonNull
  public final TextView tvGpsMapSpeed;

  @NonNull
  public final TextView tvGpsMapVehicleAddress;

  @NonNull
  public final TextView tvLocDistance;

  @NonNull
  public final TextView tvLocDuration;

  /**
   * Private, so instances come only from bind. Nine of the parameters are ImageView or TextView
   * pairs that share a type, so swapped arguments would compile without error.
   */
  private ActivityGpsMapBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvTimeDistance,
      @NonNull ImageView ivVehicleAc, @NonNull ImageView ivVehicleBattery,
      @NonNull ImageView ivVehicleGps, @NonNull ImageView ivVehicleIgnition,
      @NonNull TextView tvGpsMapDriverName, @NonNull TextView tvGpsMapOdometer,
      @NonNull TextView tvGpsMapSpeed, @NonNull TextView tvGpsMapVehicleAddress,
      @NonNull TextView tvLocDistance, @NonNull TextView tvLocDuration) {
    this.rootView = rootView;
    this.cvTimeDistance = cvTimeDistance;
    this.ivVehicleAc = ivVehicleAc;
    this.ivVehicleBattery = ivVehicleBattery;
    this.ivVehicleGps = ivVehicleGps;
    this.ivVehicleIgnition = ivVehicleIgnition;
    this.tvGpsMapDriverName = tvGpsMapDriverName;
    this.tvGpsMapOdometer = tvGpsMapOdometer;
    this.tvGpsMapSpeed = tvGpsMapSpeed;
    this.tvGpsMapVehicleAddress = tvGpsMapVehicleAddress;
    this.tvLocDistance = tvLocDistance;
    this.tvLocDuration = tvLocDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGpsMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGpsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent is passed only for layout params, and attaching needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_gps_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGpsMapBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the exception path report the right view
      // after a break.
      id = R.id.cv_time_distance;
      CardView cvTimeDistance = rootView.findViewById(id);
      if (cvTimeDistance == null) {
        break missingId;
      }

      // The icon and vehicle-text ids come from com.jalrinix.vvrs.R, while cv_time_distance and
      // the two location text ids come from the imported R.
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

      id = com.jalrinix.vvrs.R.id.tv_gps_map_driver_name;
      TextView tvGpsMapDriverName = rootView.findViewById(id);
      if (tvGpsMapDriverName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_gps_map_odometer;
      TextView tvGpsMapOdometer = rootView.findViewById(id);
      if (tvGpsMapOdometer == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_gps_map_speed;
      TextView tvGpsMapSpeed = rootView.findViewById(id);
      if (tvGpsMapSpeed == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_gps_map_vehicle_address;
      TextView tvGpsMapVehicleAddress = rootView.findViewById(id);
      if (tvGpsMapVehicleAddress == null) {
        break missingId;
      }

      // The two location text views are the last checks, so they are reported only when every
      // earlier view was found.
      id = R.id.tv_loc_distance;
      TextView tvLocDistance = rootView.findViewById(id);
      if (tvLocDistance == null) {
        break missingId;
      }

      id = R.id.tv_loc_duration;
      TextView tvLocDuration = rootView.findViewById(id);
      if (tvLocDuration == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for any other root type, even after
      // all eleven views were found.
      return new ActivityGpsMapBinding((RelativeLayout) rootView, cvTimeDistance, ivVehicleAc,
          ivVehicleBattery, ivVehicleGps, ivVehicleIgnition, tvGpsMapDriverName,
          tvGpsMapOdometer, tvGpsMapSpeed, tvGpsMapVehicleAddress, tvLocDistance, tvLocDuration);
    }
    // Turns the id of the first missing view into its resource name for the exception message;
    // bind never returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
