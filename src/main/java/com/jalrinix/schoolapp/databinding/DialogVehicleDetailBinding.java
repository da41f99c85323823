/*
 * Binds the vehicle detail dialog layout, giving typed access to a nested header binding, three
 * image views and nineteen text views under a LinearLayout root. The inflate overloads create the
 * layout and pass its root to bind. bind looks up each child in a fixed order, builds the header's
 * own binding from its view, and passes everything to the private constructor. A missing view
 * stops the lookups and throws a NullPointerException naming that id. Callers read the public
 * fields to fill the dialog and show getRoot.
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

public final class DialogVehicleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the header_setting view by DialogHeaderBinding.bind, so its children
   * are reached through this object and not found directly here.
   */
  @NonNull
  public final DialogHeaderBinding headerSetting;

  /**
   * Like every view field here, it is final and set once in the constructor; callers may change
   * the view's content but not which view the field refers to.
   */
  @NonNull
  public final ImageView imAdharPhoto;

  @NonNull
  public final ImageView imDlPhoto;

  @NonNull
  public final ImageView ivInsurance;

  @NonNull
  public final TextView tvVehicleDetailCapacity;

  @NonNull
  public final TextView tvVehicleDetailDlValidity;

  @NonNull
  public final TextView tvVehicleDetailDriverName;

  @NonNull
  public final TextView tvVehicleDetailDriverNo;

  @NonNull
  public final TextView tvVehicleDetailFitnessValidity;

  @NonNull
  public final TextView tvVehicleDetailInsuranceValidity;

  @NonNull
  public final TextView tvVehicleDetailKmpd;

  @NonNull
  public final TextView tvVehicleDetailMileage;

  @NonNull
  public final TextView tvVehicleDetailName;

  @NonNull
  public final TextView tvVehicleDetailNumber;

  @NonNull
  public final TextView tvVehicleDetailPermitValidity;

  @NonNull
  public final TextView tvVehicleDetailPollutionValidity;

  @NonNull
  public final TextView tvVehicleDetailRoadTaxValidity;

  @NonNull
  public final TextView tvVehicleDetailRoute;

  @NonNull
  public final TextView tvVehicleDetailTrnsOne;

  @NonNull
  public final TextView tvVehicleDetailTrnsOneMob;

  @NonNull
  public final TextView tvVehicleDetailTrnsTwo;

  @NonNull
  public final TextView tvVehicleDetailTrnsTwoMob;

  @NonNull
  public final TextView tvVehicleDetailType;

  /**
   * Takes the root plus 23 child references in the same order bind finds them: the header binding,
   * three images and nineteen text views; it only stores them.
   */
  private DialogVehicleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull DialogHeaderBinding headerSetting, @NonNull ImageView imAdharPhoto,
      @NonNull ImageView imDlPhoto, @NonNull ImageView ivInsurance,
      @NonNull TextView tvVehicleDetailCapacity, @NonNull TextView tvVehicleDetailDlValidity,
      @NonNull TextView tvVehicleDetailDriverName, @NonNull TextView tvVehicleDetailDriverNo,
      @NonNull TextView tvVehicleDetailFitnessValidity,
      @NonNull TextView tvVehicleDetailInsuranceValidity, @NonNull TextView tvVehicleDetailKmpd,
      @NonNull TextView tvVehicleDetailMileage, @NonNull TextView tvVehicleDetailName,
      @NonNull TextView tvVehicleDetailNumber, @NonNull TextView tvVehicleDetailPermitValidity,
      @NonNull TextView tvVehicleDetailPollutionValidity,
      @NonNull TextView tvVehicleDetailRoadTaxValidity, @NonNull TextView tvVehicleDetailRoute,
      @NonNull TextView tvVehicleDetailTrnsOne, @NonNull TextView tvVehicleDetailTrnsOneMob,
      @NonNull TextView tvVehicleDetailTrnsTwo, @NonNull TextView tvVehicleDetailTrnsTwoMob,
      @NonNull TextView tvVehicleDetailType) {
    this.rootView = rootView;
    this.headerSetting = headerSetting;
    this.imAdharPhoto = imAdharPhoto;
    this.imDlPhoto = imDlPhoto;
    this.ivInsurance = ivInsurance;
    this.tvVehicleDetailCapacity = tvVehicleDetailCapacity;
    this.tvVehicleDetailDlValidity = tvVehicleDetailDlValidity;
    this.tvVehicleDetailDriverName = tvVehicleDetailDriverName;
    this.tvVehicleDetailDriverNo = tvVehicleDetailDriverNo;
    this.tvVehicleDetailFitnessValidity = tvVehicleDetailFitnessValidity;
    this.tvVehicleDetailInsuranceValidity = tvVehicleDetailInsuranceValidity;
    this.tvVehicleDetailKmpd = tvVehicleDetailKmpd;
    this.tvVehicleDetailMileage = tvVehicleDetailMileage;
    this.tvVehicleDetailName = tvVehicleDetailName;
    this.tvVehicleDetailNumber = tvVehicleDetailNumber;
    this.tvVehicleDetailPermitValidity = tvVehicleDetailPermitValidity;
    this.tvVehicleDetailPollutionValidity = tvVehicleDetailPollutionValidity;
    this.tvVehicleDetailRoadTaxValidity = tvVehicleDetailRoadTaxValidity;
    this.tvVehicleDetailRoute = tvVehicleDetailRoute;
    this.tvVehicleDetailTrnsOne = tvVehicleDetailTrnsOne;
    this.tvVehicleDetailTrnsOneMob = tvVehicleDetailTrnsOneMob;
    this.tvVehicleDetailTrnsTwo = tvVehicleDetailTrnsTwo;
    this.tvVehicleDetailTrnsTwoMob = tvVehicleDetailTrnsTwoMob;
    this.tvVehicleDetailType = tvVehicleDetailType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root rather than the parent, which bind needs so
    // its search and LinearLayout cast apply to this layout.
    View root = inflater.inflate(R.layout.dialog_vehicle_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVehicleDetailBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of id names, from header_setting to
    // tv_vehicle_detail_type, and each assigns id before searching so the first missing one is the
    // one reported; if both mileage and route views are absent, mileage is named.
    missingId: {
      // This id comes from the app's own R class while the rest come from com.jalrinix.vvrs.R; both
      // have to resolve to ids present in the inflated layout.
      id = R.id.header_setting;
      // The header is found as a plain View because only its binding is kept, not the view itself.
      View headerSetting = rootView.findViewById(id);
      if (headerSetting == null) {
        break missingId;
      }
      // The header binding is built before the remaining lookups; if DialogHeaderBinding.bind
      // throws, none of the lookups below run.
      DialogHeaderBinding binding_headerSetting = DialogHeaderBinding.bind(headerSetting);

      // The three image lookups come next, in the order im_adhar_photo, im_dl_photo, iv_insurance.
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

      id = com.jalrinix.vvrs.R.id.iv_insurance;
      ImageView ivInsurance = rootView.findViewById(id);
      if (ivInsurance == null) {
        break missingId;
      }

      // From here on, each of the nineteen text views follows the same pattern: set id, search
      // below the root, break on null.
      id = com.jalrinix.vvrs.R.id.tv_vehicle_detail_capacity;
      TextView tvVehicleDetailCapacity = rootView.findViewById(id);
      if (tvVehicleDetailCapacity == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_detail_dl_validity;
      TextView tvVehicleDetailDlValidity = rootView.findViewById(id);
      if (tvVehicleDetailDlValidity == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_detail_driver_name;
      TextView tvVehicleDetailDriverName = rootView.findViewById(id);
      if (tvVehicleDetailDriverName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_detail_driver_no;
      TextView tvVehicleDetailDriverNo = rootView.findViewById(id);
      if (tvVehicleDetailDriverNo == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so these views may sit at any depth under the
      // root, including inside the header, as long as the id matches.
      id = com.jalrinix.vvrs.R.id.tv_vehicle_detail_fitness_validity;
      TextView tvVehicleDetailFitnessValidity = rootView.findViewById(id);
      if (tvVehicleDetailFitnessValidity == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_detail_insurance_validity;
      TextView tvVehicleDetailInsuranceValidity = rootView.findViewById(id);
      if (tvVehicleDetailInsuranceValidity == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_detail_kmpd;
      TextView tvVehicleDetailKmpd = rootView.findViewById(id);
      if (tvVehicleDetailKmpd == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_detail_mileage;
      TextView tvVehicleDetailMileage = rootView.findViewById(id);
      if (tvVehicleDetailMileage == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_detail_name;
      TextView tvVehicleDetailName = rootView.findViewById(id);
      if (tvVehicleDetailName == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_detail_number;
      TextView tvVehicleDetailNumber = rootView.findViewById(id);
      if (tvVehicleDetailNumber == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_detail_permit_validity;
      TextView tvVehicleDetailPermitValidity = rootView.findViewById(id);
      if (tvVehicleDetailPermitValidity == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_detail_pollution_validity;
      TextView tvVehicleDetailPollutionValidity = rootView.findViewById(id);
      if (tvVehicleDetailPollutionValidity == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_detail_road_tax_validity;
      TextView tvVehicleDetailRoadTaxValidity = rootView.findViewById(id);
      if (tvVehicleDetailRoadTaxValidity == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_detail_route;
      TextView tvVehicleDetailRoute = rootView.findViewById(id);
      if (tvVehicleDetailRoute == null) {
        break missingId;
      }

      // The trns_one and trns_two views and their _mob partners are found as four separate views;
      // nothing here links a pair.
      id = com.jalrinix.vvrs.R.id.tv_vehicle_detail_trns_one;
      TextView tvVehicleDetailTrnsOne = rootView.findViewById(id);
      if (tvVehicleDetailTrnsOne == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_detail_trns_one_mob;
      TextView tvVehicleDetailTrnsOneMob = rootView.findViewById(id);
      if (tvVehicleDetailTrnsOneMob == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_detail_trns_two;
      TextView tvVehicleDetailTrnsTwo = rootView.findViewById(id);
      if (tvVehicleDetailTrnsTwo == null) {
        break missingId;
      }

      id = com.jalrinix.vvrs.R.id.tv_vehicle_detail_trns_two_mob;
      TextView tvVehicleDetailTrnsTwoMob = rootView.findViewById(id);
      if (tvVehicleDetailTrnsTwoMob == null) {
        break missingId;
      }

      // The last lookup; passing it means all 23 children were found.
      id = com.jalrinix.vvrs.R.id.tv_vehicle_detail_type;
      TextView tvVehicleDetailType = rootView.findViewById(id);
      if (tvVehicleDetailType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even though every
      // child was found.
      return new DialogVehicleDetailBinding((LinearLayout) rootView, binding_headerSetting,
          imAdharPhoto, imDlPhoto, ivInsurance, tvVehicleDetailCapacity, tvVehicleDetailDlValidity,
          tvVehicleDetailDriverName, tvVehicleDetailDriverNo, tvVehicleDetailFitnessValidity,
          tvVehicleDetailInsuranceValidity, tvVehicleDetailKmpd, tvVehicleDetailMileage,
          tvVehicleDetailName, tvVehicleDetailNumber, tvVehicleDetailPermitValidity,
          tvVehicleDetailPollutionValidity, tvVehicleDetailRoadTaxValidity, tvVehicleDetailRoute,
          tvVehicleDetailTrnsOne, tvVehicleDetailTrnsOneMob, tvVehicleDetailTrnsTwo,
          tvVehicleDetailTrnsTwoMob, tvVehicleDetailType);
    }
    // id holds the value of the lookup that failed, which getResourceName renders as
    // package:id/name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
