package com.jalrinix.schoolapp.test

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A vehicle of the transport report, with its staff, validity dates and document images. */
@Parcelize
data class VehicleInfoModel(
    val name: String,
    val vehicle_no: String,
    val vehicle_type: String,
    val no_of_stduent: String,
    val route: String,
    val mileage: String,
    val km_per_day: String,
    val driver_name: String,
    val driver_no: String,
    val conductor_name: String,
    val conductor_no: String,
    val incharge_name: String,
    val incharge_no: String,
    val insurance_validity: String,
    val tax_validity: String,
    val poll_validity: String,
    val fitness_validity: String,
    val permit_validity: String,
    val dl_validity: String,
    val adharphoto: String,
    val driving_license: String,
    val insurance: String
) : Parcelable
