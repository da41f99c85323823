/*
 * Binds the activity_transport_new layout to typed fields: a DashboardHeaderBinding for the
 * included header, three ImageViews and eleven TextViews. The inflate methods build the view tree
 * and then delegate to bind, which is also the entry point for a root inflated elsewhere. bind
 * checks every ID in the same order as the fields and creates the binding only when all of them
 * resolve. A single missing view aborts the whole bind with an exception that names that view's
 * ID, so no field is ever null once construction has finished.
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
 * Immutable after construction. Every public field is final and was verified non-null by bind.
 */
public final class ActivityTransportNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included header layout, so its inner views are reached through
   * DashboardHeaderBinding rather than looked up again here.
   */
  @NonNull
  public final DashboardHeaderBinding appBarTransportStudent;

  @NonNull
  public final ImageView imAdharPhotoStudent;

  @NonNull
  public final ImageView imDlPhotoStudent;

  @NonNull
  public final ImageView imDriverPhotoStudent;

  @NonNull
  public final TextView tvBusLocationStudent;

  @NonNull
  public final TextView tvBusPickUpPointStudent;

  @NonNull
  public final TextView tvBusRouteStudent;

  @NonNull
  public final TextView tvDriverMobStudent;

  @NonNull
  public final TextView tvDriverNameStudent;

  @NonNull
  public final TextView tvInChargeMob1Student;

  @NonNull
  public final TextView tvInChargeMob2Student;

  @NonNull
  public final TextView tvIncharge1Student;

  @NonNull
  public final TextView tvIncharge2Student;

  @NonNull
  public final TextView tvVehicleNoStudent;

  @NonNull
  public final TextView tvVehicleTypeStudent;

  /**
   * Only bind calls this, passing views in the same order as the field declarations.
   */
  private ActivityTransportNewBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardHeaderBinding appBarTransportStudent,
      @NonNull ImageView imAdharPhotoStudent, @NonNull ImageView imDlPhotoStudent,
      @NonNull ImageView imDriverPhotoStudent, @NonNull TextView tvBusLocationStudent,
      @NonNull TextView tvBusPickUpPointStudent, @NonNull TextView tvBusRouteStudent,
      @NonNull TextView tvDriverMobStudent, @NonNull TextView tvDriverNameStudent,
      @NonNull TextView tvInChargeMob1Student, @NonNull TextView tvInChargeMob2Student,
      @NonNull TextView tvIncharge1Student, @NonNull TextView tvIncharge2Student,
      @NonNull TextView tvVehicleNoStudent, @NonNull TextView tvVehicleTypeStudent) {
    this.rootView = rootView;
    this.appBarTransportStudent = appBarTransportStudent;
    this.imAdharPhotoStudent = imAdharPhotoStudent;
    this.imDlPhotoStudent = imDlPhotoStudent;
    this.imDriverPhotoStudent = imDriverPhotoStudent;
    this.tvBusLocationStudent = tvBusLocationStudent;
    this.tvBusPickUpPointStudent = tvBusPickUpPointStudent;
    this.tvBusRouteStudent = tvBusRouteStudent;
    this.tvDriverMobStudent = tvDriverMobStudent;
    this.tvDriverNameStudent = tvDriverNameStudent;
    this.tvInChargeMob1Student = tvInChargeMob1Student;
    this.tvInChargeMob2Student = tvInChargeMob2Student;
    this.tvIncharge1Student = tvIncharge1Student;
    this.tvIncharge2Student = tvIncharge2Student;
    this.tvVehicleNoStudent = tvVehicleNoStudent;
    this.tvVehicleTypeStudent = tvVehicleTypeStudent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, which is the view to hand to setContentView or to add to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityTransportNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no container layout
    // params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransportNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which bind needs for its lookups and its LinearLayout cast. When attachToParent is true,
    // addView then attaches that root by hand, and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_transport_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransportNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    // Each lookup sets id before calling findViewById, so a break always leaves id pointing at the
    // view that was absent.
    missingId: {
      id = R.id.app_bar_transport_student;
      View appBarTransportStudent = rootView.findViewById(id);
      if (appBarTransportStudent == null) {
        break missingId;
      }
      // The header binding is built before the remaining lookups, so a header that
      // DashboardHeaderBinding cannot bind fails first, even if later views are also missing.
      DashboardHeaderBinding binding_appBarTransportStudent = DashboardHeaderBinding.bind(appBarTransportStudent);

      // Apart from the header, these IDs come from com.jalrinix.vvrs.R, not com.jalrinix.schoolapp.R;
      // moving a view's ID to the other R class breaks the lookup.
      id = com.jalrinix.vvrs.R.id.im_adhar_photo_student;
      ImageView imAdharPhotoStudent = rootView.findViewById(id);
      if (imAdharPhotoStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.im_dl_photo_student;
      ImageView imDlPhotoStudent = rootView.findViewById(id);
      if (imDlPhotoStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.im_driver_photo_student;
      ImageView imDriverPhotoStudent = rootView.findViewById(id);
      if (imDriverPhotoStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_bus_location_student;
      TextView tvBusLocationStudent = rootView.findViewById(id);
      if (tvBusLocationStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_bus_pick_up_point_student;
      TextView tvBusPickUpPointStudent = rootView.findViewById(id);
      if (tvBusPickUpPointStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_bus_route_student;
      TextView tvBusRouteStudent = rootView.findViewById(id);
      if (tvBusRouteStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_driver_mob_student;
      TextView tvDriverMobStudent = rootView.findViewById(id);
      if (tvDriverMobStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_driver_name_student;
      TextView tvDriverNameStudent = rootView.findViewById(id);
      if (tvDriverNameStudent == null) {
        break missingId;
      }

      // These two IDs are spelled in_charge, while the matching name fields below use incharge;
      // each lookup must use the ID exactly as it is spelled in the layout.
      id = com.jalrinix.vvrs.R.id.tv_in_charge_mob_1_student;
      TextView tvInChargeMob1Student = rootView.findViewById(id);
      if (tvInChargeMob1Student == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_in_charge_mob_2_student;
      TextView tvInChargeMob2Student = rootView.findViewById(id);
      if (tvInChargeMob2Student == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_incharge_1_student;
      TextView tvIncharge1Student = rootView.findViewById(id);
      if (tvIncharge1Student == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_incharge_2_student;
      TextView tvIncharge2Student = rootView.findViewById(id);
      if (tvIncharge2Student == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_no_student;
      TextView tvVehicleNoStudent = rootView.findViewById(id);
      if (tvVehicleNoStudent == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_type_student;
      TextView tvVehicleTypeStudent = rootView.findViewById(id);
      if (tvVehicleTypeStudent == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root element is some
      // other type, even though every lookup succeeded.
      return new ActivityTransportNewBinding((LinearLayout) rootView,
          binding_appBarTransportStudent, imAdharPhotoStudent, imDlPhotoStudent,
          imDriverPhotoStudent, tvBusLocationStudent, tvBusPickUpPointStudent, tvBusRouteStudent,
          tvDriverMobStudent, tvDriverNameStudent, tvInChargeMob1Student, tvInChargeMob2Student,
          tvIncharge1Student, tvIncharge2Student, tvVehicleNoStudent, tvVehicleTypeStudent);
    }
    // getResourceName turns the int ID back into its package:type/entry name for the message. For
    // example, if tv_vehicle_no_student is absent, the text ends in id/tv_vehicle_no_student.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
