/*
 * Holds one JSON record that Gson maps onto fields, key by key, through each SerializedName: an id
 * plus one Int for each of eleven named keys.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so a key missing from the JSON leaves its Int at 0 instead of
 * failing.
 */
data class NotificationControlModel (
        @SerializedName ("id") val id:Int,
        @SerializedName ("gallery") val gallery:Int,
        @SerializedName ("student_notice") val student_notice:Int,
        @SerializedName ("live_class_google") val live_class_google:Int,
        @SerializedName ("teacher_notice") val teacher_notice:Int,
        @SerializedName ("homework") val homework:Int,
        @SerializedName ("syllabus") val syllabus:Int,
        @SerializedName ("performance") val performance:Int,
        @SerializedName ("attendance") val attendance:Int,
        @SerializedName ("timetable") val timetable:Int,
        @SerializedName ("exam") val exam:Int,
        @SerializedName ("chat") val chat:Int


        )
