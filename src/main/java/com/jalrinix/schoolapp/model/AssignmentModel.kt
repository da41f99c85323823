/*
 * Holds one assignment record that Gson parses from JSON and that passes between Android
 * components as a Parcelable. Each SerializedName gives the JSON key for its property.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor reads them back
 * in that same order. CREATOR calls that constructor when an instance is rebuilt.
 */
package com.jalrinix.schoolapp.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AssignmentModel(

    @SerializedName("id") val id: Int,
    @SerializedName("class") val className: String,
    @SerializedName("parent_subject") val parent_subject: Int,
    @SerializedName("sub_subject") val sub_subject: Int,
    @SerializedName("chapter") val chapter: Int,
    @SerializedName("key_terms") val key_terms: String,
    @SerializedName("mind_map") val mind_map: String,
    @SerializedName("key_notes") val key_notes: String,
    @SerializedName("videos") val videos: String,
    @SerializedName("practical_projects") val practical_projects: String,
    @SerializedName("questions_info") val questions_info: String,
    @SerializedName("session") val session: String,

    @SerializedName("create_date") val create_date: String,

    @SerializedName("parent_subject_name") val parent_subject_name: String,
    @SerializedName("sub_subject_name") val sub_subject_name: String,
    @SerializedName("chapter_name") val chapter_name: String,
    @SerializedName("added_by_name") val added_by_name: String
) : Parcelable {

    /**
     * A Parcel stores no field names, so values must be read in exactly the order writeToParcel
     * wrote them. Swapping two readInt calls would put chapter into sub_subject. Each !! makes a
     * null string in the parcel throw NullPointerException here.
     */
    constructor(parcel: android.os.Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),

        parcel.readString()!!, // key_terms
        parcel.readString()!!, // mind_map
        parcel.readString()!!, // key_notes
        parcel.readString()!!, // videos

        parcel.readString()!!, // practical_projects
        parcel.readString()!!, // questions_info

        parcel.readString()!!, // session
        parcel.readString()!!, // create_date

        parcel.readString()!!, // parent_subject_name
        parcel.readString()!!, // sub_subject_name

        parcel.readString()!!, // chapter_name
        parcel.readString()!!  // added_by_name
    )

    /**
     * This write order is the layout the Parcel constructor depends on. A new property needs its
     * write and its read added at the same position.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(className)
        parcel.writeInt(parent_subject)
        parcel.writeInt(sub_subject)
        parcel.writeInt(chapter)

        parcel.writeString(key_terms)
        parcel.writeString(mind_map)
        parcel.writeString(key_notes)
        parcel.writeString(videos)

        parcel.writeString(practical_projects)
        parcel.writeString(questions_info)

        parcel.writeString(session)
        parcel.writeString(create_date)

        parcel.writeString(parent_subject_name)
        parcel.writeString(sub_subject_name)

        parcel.writeString(chapter_name)
        parcel.writeString(added_by_name)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on the class, which
     * Android reads to unparcel instances.
     */
    companion object CREATOR : android.os.Parcelable.Creator<AssignmentModel> {
        override fun createFromParcel(parcel: android.os.Parcel): AssignmentModel {
            return AssignmentModel(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<AssignmentModel?> {
            return arrayOfNulls(size)
        }
    }
}
