/*
 * Holds a role read from JSON by Gson and passed between Android components as a Parcelable. The
 * parcel constructor must read the five fields in the order writeToParcel writes them.
 */
package com.jalrinix.schoolapp.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdminRoleModel(
	@SerializedName("id") val id:Int,
	@SerializedName("name") val name:String,
	@SerializedName("status") val status:Int,
	@SerializedName("make_discount_status") val makeDiscountStatus:Int,
	@SerializedName("reset_discount_status") val resetDiscountStatus:Int
):Parcelable {
	/**
	 * Turns a null name from the parcel into an empty string for the non-null property.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readString() ?: "",
		parcel.readInt(),
		parcel.readInt(),
		parcel.readInt()) {
	}
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(id)
		parcel.writeString(name)
		parcel.writeInt(status)
		parcel.writeInt(makeDiscountStatus)
		parcel.writeInt(resetDiscountStatus)
	}
	
	override fun describeContents(): Int {
		return 0
	}
	
	/**
	 * Naming the companion CREATOR gives Android the static field it uses to rebuild instances.
	 */
	companion object CREATOR : Parcelable.Creator<AdminRoleModel> {
		override fun createFromParcel(parcel: Parcel): AdminRoleModel {
			return AdminRoleModel(parcel)
		}
		
		override fun newArray(size: Int): Array<AdminRoleModel?> {
			return arrayOfNulls(size)
		}
	}
}
