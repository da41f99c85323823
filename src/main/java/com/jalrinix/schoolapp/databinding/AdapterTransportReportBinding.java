/*
 * Binds the adapter_transport_report card and exposes eighteen children: three ImageViews, one
 * LinearLayout and fourteen TextViews. inflate builds the tree from that layout and hands it to
 * bind, and bind can also be given a view inflated elsewhere. bind looks the children up one by
 * one in field order; the first lookup that returns null ends the search, and the exception names
 * that id. Only when all eighteen are found does the private constructor run, so every public
 * field of a returned instance is set. The root is cast to CardView, so the layout must have a
 * CardView at its top.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterTransportReportBinding implements ViewBinding {
  /**
   * Returned by getRoot and not otherwise exposed; it is the same view passed to bind, cast to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imAdharPhoto;

  @NonNull
  public final ImageView imDlPhoto;

  @NonNull
  public final ImageView imDriverPhoto;

  @NonNull
  public final LinearLayout lela;

  @NonNull
  public final TextView tvBusLocation;

  @NonNull
  public final TextView tvBusRoute;

  @NonNull
  public final TextView tvDriverMob;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvInChargeMob1;

  @NonNull
  public final TextView tvInChargeMob2;

  @NonNull
  public final TextView tvIncharge1;

  @NonNull
  public final TextView tvIncharge2;

  @NonNull
  public final TextView tvKmPerDay;

  @NonNull
  public final TextView tvMaxStudent;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvTransportSerial;

  @NonNull
  public final TextView tvVehicleNo;

  @NonNull
  public final TextView tvVehicleType;

  /**
   * Takes nineteen arguments, fourteen of them TextViews, so a reordering here or in the call from
   * bind compiles silently yet wires text into the wrong views; both lists must stay in the same
   * order.
   */
  private AdapterTransportReportBinding(@NonNull CardView rootView,
      @NonNull ImageView imAdharPhoto, @NonNull ImageView imDlPhoto,
      @NonNull ImageView imDriverPhoto, @NonNull LinearLayout lela, @NonNull TextView tvBusLocation,
      @NonNull TextView tvBusRoute, @NonNull TextView tvDriverMob, @NonNull TextView tvDriverName,
      @NonNull TextView tvInChargeMob1, @NonNull TextView tvInChargeMob2,
      @NonNull TextView tvIncharge1, @NonNull TextView tvIncharge2, @NonNull TextView tvKmPerDay,
      @NonNull TextView tvMaxStudent, @NonNull TextView tvMileage,
      @NonNull TextView tvTransportSerial, @NonNull TextView tvVehicleNo,
      @NonNull TextView tvVehicleType) {
    this.rootView = rootView;
    this.imAdharPhoto = imAdharPhoto;
    this.imDlPhoto = imDlPhoto;
    this.imDriverPhoto = imDriverPhoto;
    this.lela = lela;
    this.tvBusLocation = tvBusLocation;
    this.tvBusRoute = tvBusRoute;
    this.tvDriverMob = tvDriverMob;
    this.tvDriverName = tvDriverName;
    this.tvInChargeMob1 = tvInChargeMob1;
    this.tvInChargeMob2 = tvInChargeMob2;
    this.tvIncharge1 = tvIncharge1;
    this.tvIncharge2 = tvIncharge2;
    this.tvKmPerDay = tvKmPerDay;
    this.tvMaxStudent = tvMaxStudent;
    this.tvMileage = tvMileage;
    this.tvTransportSerial = tvTransportSerial;
    this.tvVehicleNo = tvVehicleNo;
    this.tvVehicleType = tvVehicleType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTransportReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent for its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTransportReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_transport_report, parent, false);
    // The inflater is always told not to attach, so this explicit add is the only attachment, and
    // it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTransportReportBinding bind(@NonNull View rootView) {
    int id;
    // Eighteen lookups run in the order below; each stores its id first, so on a break id names
    // exactly the lookup that failed, for example tv_driver_mob if the three images, lela,
    // tv_bus_location, tv_bus_route and tv_driver_mob itself are tried and only the last returns
    // null.
    missingId: {
      id = com.jalrinix.vvrs.R.id.im_adhar_photo;
      ImageView imAdharPhoto = rootView.findViewById(id);
      if (imAdharPhoto == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.im_dl_photo;
      ImageView imDlPhoto = rootView.findViewById(id);
      if (imDlPhoto == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.im_driver_photo;
      ImageView imDriverPhoto = rootView.findViewById(id);
      if (imDriverPhoto == null) {
        break missingId;
      }

      // lela's id comes from com.jalrinix.schoolapp.R, while the other ids here use com.jalrinix.vvrs.R.
      id = R.id.lela;
      // findViewById is generic, so assigning to a LinearLayout local casts the result; a view of
      // another type under this id throws ClassCastException instead of reaching the missing-view
      // message.
      LinearLayout lela = rootView.findViewById(id);
      if (lela == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_bus_location;
      TextView tvBusLocation = rootView.findViewById(id);
      if (tvBusLocation == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_bus_route;
      TextView tvBusRoute = rootView.findViewById(id);
      if (tvBusRoute == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_driver_mob;
      TextView tvDriverMob = rootView.findViewById(id);
      if (tvDriverMob == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_driver_name;
      TextView tvDriverName = rootView.findViewById(id);
      if (tvDriverName == null) {
        break missingId;
      }

      // tv_in_charge_mob_1, tv_in_charge_mob_2, tv_incharge_1 and tv_incharge_2 are four separate
      // ids, each checked on its own, so the layout must define all four.
      id = com.jalrinix.vvrs.R.id.tv_in_charge_mob_1;
      TextView tvInChargeMob1 = rootView.findViewById(id);
      if (tvInChargeMob1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_in_charge_mob_2;
      TextView tvInChargeMob2 = rootView.findViewById(id);
      if (tvInChargeMob2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_incharge_1;
      TextView tvIncharge1 = rootView.findViewById(id);
      if (tvIncharge1 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_incharge_2;
      TextView tvIncharge2 = rootView.findViewById(id);
      if (tvIncharge2 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_km_per_day;
      TextView tvKmPerDay = rootView.findViewById(id);
      if (tvKmPerDay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_max_student;
      TextView tvMaxStudent = rootView.findViewById(id);
      if (tvMaxStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_mileage;
      TextView tvMileage = rootView.findViewById(id);
      if (tvMileage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_transport_serial;
      TextView tvTransportSerial = rootView.findViewById(id);
      if (tvTransportSerial == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_no;
      TextView tvVehicleNo = rootView.findViewById(id);
      if (tvVehicleNo == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means none of the eighteen breaks fired.
      id = com.jalrinix.vvrs.R.id.tv_vehicle_type;
      TextView tvVehicleType = rootView.findViewById(id);
      if (tvVehicleType == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one; the CardView cast can
      // still throw ClassCastException for a root of another type.
      return new AdapterTransportReportBinding((CardView) rootView, imAdharPhoto, imDlPhoto,
          imDriverPhoto, lela, tvBusLocation, tvBusRoute, tvDriverMob, tvDriverName, tvInChargeMob1,
          tvInChargeMob2, tvIncharge1, tvIncharge2, tvKmPerDay, tvMaxStudent, tvMileage,
          tvTransportSerial, tvVehicleNo, tvVehicleType);
    }
    // Runs only after a break, with id set to the failed lookup; the message is "Missing required
    // view with ID: " followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
