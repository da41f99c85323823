/*
 * Holds one vehicle's status record, with each property bound through Gson's SerializedName to a
 * capitalised JSON key such as "Vehicle_No" or "Latitude". The class also implements Android's
 * Parcelable so a record can be put into an Intent or Bundle and rebuilt on the other side.
 * writeToParcel flattens all 31 properties in declaration order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.jalrinix.schoolapp.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Most readings, including door, ignition and power states, are kept as strings. Only latitude and
 * longitude are doubles, and only speed, odometer and angle are ints, so the parcel code must use
 * the matching typed call at each of these positions.
 */
data class VehicleDataModel(
    @SerializedName("Vehicle_Name")
    val vehicle_Name: String,
    @SerializedName("Company")
    val company: String,
    @SerializedName("Temperature")
    val temperature: String,
    @SerializedName("Latitude")
    val latitude: Double,
    @SerializedName("GPS")
    val gPS: String,
    @SerializedName("Vehicle_No")
    val vehicle_No: String,
    @SerializedName("Door1")
    val door1: String,
    @SerializedName("Door4")
    val door4: String,
    @SerializedName("Branch")
    val branch: String,
    @SerializedName("Vehicletype")
    val vehicletype: String,
    @SerializedName("Door2")
    val door2: String,
    @SerializedName("Door3")
    val door3: String,
    @SerializedName("GPSActualTime")
    val gPSActualTime: String,
    @SerializedName("Datetime")
    val datetime: String,
    @SerializedName("Status")
    val status: String,
    @SerializedName("DeviceModel")
    val deviceModel: String,
    @SerializedName("Speed")
    val speed: Int,
    @SerializedName("AC")
    val aC: String,
    @SerializedName("Imeino")
    val imeino: String,
    @SerializedName("Odometer")
    val odometer: Int,
    @SerializedName("POI")
    val pOI: String,
    @SerializedName("Driver_Middle_Name")
    val driver_Middle_Name: String,
    @SerializedName("Longitude")
    val longitude: Double,
    @SerializedName("IGN")
    val iGN: String,
    @SerializedName("Driver_First_Name")
    val driver_First_Name: String,
    @SerializedName("Angle")
    val angle: Int,
    @SerializedName("SOS")
    val sOS: String,
    @SerializedName("Fuel")
    val fuel: List<String>,
    @SerializedName("Driver_Last_Name")
    val driver_Last_Name: String,
    @SerializedName("Power")
    val power: String,
    @SerializedName("Location")
    val location: String
) : Parcelable {
    // Parcel has no field names, so the value read at each position goes to the constructor
    // parameter in that same position. The typed reads must line up with writeToParcel: readDouble
    // is the 4th and 23rd value, readInt the 17th, 20th and 26th, and the list the 28th. A null
    // string read back becomes "" and a null list becomes an empty list, so a rebuilt record never
    // holds null.
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.createStringArrayList() ?: listOf(),
        parcel.readString()?: "",
        parcel.readString()?: "",
        parcel.readString()?: "",
        ) {
    }

    // The write order must stay in step with the Parcel constructor above. Adding, removing or
    // moving a property means changing both places the same way, or later values are read into the
    // wrong fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicle_Name)
        parcel.writeString(company)
        parcel.writeString(temperature)
        parcel.writeDouble(latitude)
        parcel.writeString(gPS)
        parcel.writeString(vehicle_No)
        parcel.writeString(door1)
        parcel.writeString(door4)
        parcel.writeString(branch)
        parcel.writeString(vehicletype)
        parcel.writeString(door2)
        parcel.writeString(door3)
        parcel.writeString(gPSActualTime)
        parcel.writeString(datetime)
        parcel.writeString(status)
        parcel.writeString(deviceModel)
        parcel.writeInt(speed)
        parcel.writeString(aC)
        parcel.writeString(imeino)
        parcel.writeInt(odometer)
        parcel.writeString(pOI)
        parcel.writeString(driver_Middle_Name)
        parcel.writeDouble(longitude)
        parcel.writeString(iGN)
        parcel.writeString(driver_First_Name)
        parcel.writeInt(angle)
        parcel.writeString(sOS)
        // Writes a length followed by each entry, which createStringArrayList reads back as an
        // ArrayList.
        parcel.writeStringList(fuel)
        parcel.writeString(driver_Last_Name)
        parcel.writeString(power)
        parcel.writeString(location)
    }

    // Returns 0 because the record holds only strings, numbers and a string list and no file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up a static field called CREATOR on Parcelable classes, so naming the
    // companion object CREATOR provides that field.
    companion object CREATOR : Parcelable.Creator<VehicleDataModel> {
        override fun createFromParcel(parcel: Parcel): VehicleDataModel {
            return VehicleDataModel(parcel)
        }

        /**
         * Returns an array of empty slots for the framework to fill with rebuilt records.
         */
        override fun newArray(size: Int): Array<VehicleDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
