/*
 * Holds one parsed summary response, with Gson filling each field from the JSON key in its
 * @SerializedName. Money figures arrive as strings, while status and head counts arrive as
 * integers. Payments come as a list of PaymentModel entries.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * Property names need not match the keys. For example, the key transport fills transportFee, so
 * renaming a property leaves parsing unchanged while its annotation stays.
 */
data class AccountModel(
	@SerializedName("status") val status:Int,
	@SerializedName("income") val income:String,
	@SerializedName("expense") val expense:String,
	@SerializedName("registration") val registration:String,
	@SerializedName("hostel") val hostel:String,
	@SerializedName("total_collection") val total_collection:String,
	@SerializedName("discount") val discount:String,
	@SerializedName("collections") val collections:List<PaymentModel>,

	@SerializedName("total_student") val total_student:Int,
	@SerializedName("total_absent") val total_absent:Int,
	@SerializedName("total_present") val total_present:Int,

	@SerializedName("total_teacher") val total_teacher:Int,
	@SerializedName("teacher_absent") val teacher_absent:Int,
	@SerializedName("teacher_present") val teacher_present:Int,

	@SerializedName("transport") val transportFee:String,
	@SerializedName("inventory") val inventory:String

)
