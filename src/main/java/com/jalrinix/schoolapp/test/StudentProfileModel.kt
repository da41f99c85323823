/*
 * Holds one student's profile as a set of String values that Gson reads from a JSON object.
 */
package com.jalrinix.schoolapp.test

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each property from the JSON key in its SerializedName annotation, not from the
 * property name, so several properties read keys with other names; renaming a property is
 * harmless, but changing an annotation changes which key fills it.
 */
data class StudentProfileModel(
    @SerializedName("name")
    val name:String,
    @SerializedName("photo")
    val photo:String,
    @SerializedName("admissionno")
    val admissionno:String,
    @SerializedName("fincome")
    val rollNo:String,
    @SerializedName("dob")
    val dob:String,
    @SerializedName("fname")
    val fatherName:String,
    @SerializedName("mname")
    val motherName:String,
    @SerializedName("session")
    val userSession:String,
    @SerializedName("address")
    val address:String,
    @SerializedName("mobile")
    val mobile:String,
    @SerializedName("email")
    val email:String,
    @SerializedName("cast")
    val religion:String,
    @SerializedName("hygiene")
    val cast:String,
    @SerializedName("height")
    val aadhaar:String,
    @SerializedName("class_section")
    val class_section:String,

    )
