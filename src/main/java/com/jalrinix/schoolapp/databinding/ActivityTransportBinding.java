/*
 * Connects the views of the activity_transport layout to typed final fields, so callers can reach
 * them without their own lookups. Callers either use an inflate method, which builds the view tree
 * and passes it on to bind, or hand an already inflated root straight to bind. bind looks up each
 * required ID in a fixed order and wraps the header in a DashboardHeaderBinding. It builds the
 * object only once every lookup has succeeded, and otherwise throws with the name of the first ID
 * it failed to find. The fields are set once, so they describe the tree as it stood when bind ran.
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

/**
 * Holds one reference per required view. The root stays private and is exposed through getRoot, as
 * ViewBinding requires.
 */
public final class ActivityTransportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a raw View: bind wraps the view found under app_bar with
   * DashboardHeaderBinding.bind.
   */
  @NonNull
  public final DashboardHeaderBinding appBar;

  @NonNull
  public final LinearLayout busDriverLay;

  @NonNull
  public final LinearLayout busInchargeLay;

  @NonNull
  public final LinearLayout busStopLay;

  @NonNull
  public final TextView conductMob;

  @NonNull
  public final TextView conductName;

  @NonNull
  public final View divider5;

  @NonNull
  public final TextView driverMob;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView dropRoute;

  @NonNull
  public final ImageView imBusStop;

  @NonNull
  public final ImageView imDriver;

  @NonNull
  public final ImageView imIncharge;

  @NonNull
  public final TextView inchargeMob;

  @NonNull
  public final TextView inchargeName;

  @NonNull
  public final TextView pickRoute;

  @NonNull
  public final TextView ty;

  /**
   * Private, so instances come only from bind, after it has checked that every argument was found.
   */
  private ActivityTransportBinding(@NonNull LinearLayout rootView, @NonNull DashboardHeaderBinding appBar,
      @NonNull LinearLayout busDriverLay, @NonNull LinearLayout busInchargeLay,
      @NonNull LinearLayout busStopLay, @NonNull TextView conductMob,
      @NonNull TextView conductName, @NonNull View divider5, @NonNull TextView driverMob,
      @NonNull TextView driverName, @NonNull TextView dropRoute, @NonNull ImageView imBusStop,
      @NonNull ImageView imDriver, @NonNull ImageView imIncharge, @NonNull TextView inchargeMob,
      @NonNull TextView inchargeName, @NonNull TextView pickRoute, @NonNull TextView ty) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.busDriverLay = busDriverLay;
    this.busInchargeLay = busInchargeLay;
    this.busStopLay = busStopLay;
    this.conductMob = conductMob;
    this.conductName = conductName;
    this.divider5 = divider5;
    this.driverMob = driverMob;
    this.driverName = driverName;
    this.dropRoute = dropRoute;
    this.imBusStop = imBusStop;
    this.imDriver = imDriver;
    this.imIncharge = imIncharge;
    this.inchargeMob = inchargeMob;
    this.inchargeName = inchargeName;
    this.pickRoute = pickRoute;
    this.ty = ty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true LayoutInflater
    // returns the parent, and bind would then search and cast the wrong view; here the parent only
    // supplies layout params. parent must be non-null whenever attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_transport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransportBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    // id is declared outside the labelled block so that it still holds the failing ID after a
    // break.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The header is bound as soon as its include is found, so any failure inside
      // DashboardHeaderBinding.bind surfaces before the later IDs here are checked.
      DashboardHeaderBinding binding_appBar = DashboardHeaderBinding.bind(appBar);

      // Most IDs come from com.jalrinix.vvrs.R and a few from com.jalrinix.schoolapp.R; a view renamed in
      // the layout must keep its ID in the same R class or the lookup will miss it.
      id = com.jalrinix.vvrs.R.id.bus_driver_lay;
      LinearLayout busDriverLay = rootView.findViewById(id);
      if (busDriverLay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.bus_incharge_lay;
      LinearLayout busInchargeLay = rootView.findViewById(id);
      if (busInchargeLay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.bus_stop_lay;
      LinearLayout busStopLay = rootView.findViewById(id);
      if (busStopLay == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.conduct_mob;
      TextView conductMob = rootView.findViewById(id);
      if (conductMob == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.conduct_name;
      TextView conductName = rootView.findViewById(id);
      if (conductName == null) {
        break missingId;
      }

      id = R.id.divider5;
      // Kept as a plain View, so its widget type in the layout can change without touching this
      // class.
      View divider5 = rootView.findViewById(id);
      if (divider5 == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.driver_mob;
      TextView driverMob = rootView.findViewById(id);
      if (driverMob == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.driver_name;
      TextView driverName = rootView.findViewById(id);
      if (driverName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.drop_route;
      TextView dropRoute = rootView.findViewById(id);
      if (dropRoute == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.im_bus_stop;
      ImageView imBusStop = rootView.findViewById(id);
      if (imBusStop == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.im_driver;
      ImageView imDriver = rootView.findViewById(id);
      if (imDriver == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.im_incharge;
      ImageView imIncharge = rootView.findViewById(id);
      if (imIncharge == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.incharge_mob;
      TextView inchargeMob = rootView.findViewById(id);
      if (inchargeMob == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.incharge_name;
      TextView inchargeName = rootView.findViewById(id);
      if (inchargeName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.pick_route;
      TextView pickRoute = rootView.findViewById(id);
      if (pickRoute == null) {
        break missingId;
      }

      id = R.id.ty;
      TextView ty = rootView.findViewById(id);
      if (ty == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityTransportBinding((LinearLayout) rootView, binding_appBar, busDriverLay,
          busInchargeLay, busStopLay, conductMob, conductName, divider5, driverMob, driverName,
          dropRoute, imBusStop, imDriver, imIncharge, inchargeMob, inchargeName, pickRoute, ty);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry form, so a
    // missing bus_stop_lay yields a message ending in id/bus_stop_lay. If the ID is unknown to
    // these resources, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
