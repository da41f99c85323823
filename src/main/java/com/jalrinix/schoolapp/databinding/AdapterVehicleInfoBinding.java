/*
 * Wraps one inflated adapter_vehicle_info tree, rooted at a CardView, and exposes its text views
 * as final fields. Both inflate overloads funnel into bind, which finds each child by id. bind
 * aborts with a NullPointerException naming the first id not found, and otherwise builds the
 * instance through the private constructor, so a returned binding never carries a missing view.
 */
package com.jalrinix.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrinix.schoolapp.R;

public final class AdapterVehicleInfoBinding implements ViewBinding {
  /**
   * Set from the view bind received, after a cast that requires the layout's top element to be a
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvVehicleInfoDriver;

  @NonNull
  public final TextView tvVehicleInfoName;

  @NonNull
  public final TextView tvVehicleInfoNumber;

  @NonNull
  public final TextView tvVehicleInfoRoute;

  @NonNull
  public final TextView tvVehicleInfoSerial;

  @NonNull
  public final TextView tvVehicleInfoViewDetail;

  private AdapterVehicleInfoBinding(@NonNull CardView rootView,
      @NonNull TextView tvVehicleInfoDriver, @NonNull TextView tvVehicleInfoName,
      @NonNull TextView tvVehicleInfoNumber, @NonNull TextView tvVehicleInfoRoute,
      @NonNull TextView tvVehicleInfoSerial, @NonNull TextView tvVehicleInfoViewDetail) {
    this.rootView = rootView;
    this.tvVehicleInfoDriver = tvVehicleInfoDriver;
    this.tvVehicleInfoName = tvVehicleInfoName;
    this.tvVehicleInfoNumber = tvVehicleInfoNumber;
    this.tvVehicleInfoRoute = tvVehicleInfoRoute;
    this.tvVehicleInfoSerial = tvVehicleInfoSerial;
    this.tvVehicleInfoViewDetail = tvVehicleInfoViewDetail;
  }

  /**
   * Hands back the CardView root, which a caller adds to a parent itself when inflate did not
   * attach it.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVehicleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root, not the parent, is returned; the parent only shapes layout
    // params, and addView below attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_vehicle_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVehicleInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Any null lookup breaks to the throw below; the return inside is reached only when all six
    // views are found.
    missingId: {
      // Each findViewById result is cast to TextView on assignment, so a view of another type at
      // one of these ids throws ClassCastException rather than being reported as missing.
      id = com.jalrinix.vvrs.R.id.tv_vehicle_info_driver;
      TextView tvVehicleInfoDriver = rootView.findViewById(id);
      if (tvVehicleInfoDriver == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_info_name;
      TextView tvVehicleInfoName = rootView.findViewById(id);
      if (tvVehicleInfoName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_info_number;
      TextView tvVehicleInfoNumber = rootView.findViewById(id);
      if (tvVehicleInfoNumber == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_info_route;
      TextView tvVehicleInfoRoute = rootView.findViewById(id);
      if (tvVehicleInfoRoute == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_info_serial;
      TextView tvVehicleInfoSerial = rootView.findViewById(id);
      if (tvVehicleInfoSerial == null) {
        break missingId;
      }

      // Checked last, so if only this view and tv_vehicle_info_driver are absent, the break comes
      // at the driver lookup and the message names that id.
      id = com.jalrinix.vvrs.R.id.tv_vehicle_info_view_detail;
      TextView tvVehicleInfoViewDetail = rootView.findViewById(id);
      if (tvVehicleInfoViewDetail == null) {
        break missingId;
      }

      return new AdapterVehicleInfoBinding((CardView) rootView, tvVehicleInfoDriver,
          tvVehicleInfoName, tvVehicleInfoNumber, tvVehicleInfoRoute, tvVehicleInfoSerial,
          tvVehicleInfoViewDetail);
    }
    // id still holds the failed lookup's id; getResourceName expands it to package:type/entry form
    // and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
