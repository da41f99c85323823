package com.jalrinix.schoolapp.online_study.contract

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One practice question of a chapter (server keys as below): the question with its images, the
 * solution with its images, its mark and the session it was asked in.
 */
@Parcelize
data class PracticeModel(
    @SerializedName("qid")
    val qid: String,
    @SerializedName("qtype")
    val qtype: String,
    @SerializedName("question")
    val question: String,
    @SerializedName("q_image")
    val q_image: List<String>,
    @SerializedName("solution")
    val solution: String,
    @SerializedName("sol_image")
    val sol_image: List<String>,
    @SerializedName("quemark")
    val quemark: String,
    @SerializedName("quesession")
    val quesession: String
) : Parcelable
