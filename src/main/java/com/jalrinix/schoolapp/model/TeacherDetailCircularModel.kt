/*
 * Holds one teacher's name and mobile as read from JSON, and formats them as a single display
 * line.
 */
package com.jalrinix.schoolapp.model

import com.google.gson.annotations.SerializedName
import com.jalrinix.schoolapp.utils.isDisplayableString

data class TeacherDetailCircularModel(
    @SerializedName("name") val name: String,
    @SerializedName("mobile") val mobile: String
)
{
    override fun toString(): String {
        // The result has the form "<name> (Mob: <m>)", where m is whatever isDisplayableString
        // returns for the mobile.
        return name + " (Mob: " + mobile.isDisplayableString()+")"
    }
}
