/*
 * Holds one OMR question-answer pairing with its mark, filled from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle the four
 * ints in the same order. CREATOR lets the framework rebuild instances from that order.
 */
package com.jalrinix.schoolapp.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QuestionAnswerOMRModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("question")
    val question: Int,
    @SerializedName("answer")
    val answer: Int,
    @SerializedName("mark")
    val mark: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * The order id, question, answer, mark must stay in step with the reads in the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(question)
        parcel.writeInt(answer)
        parcel.writeInt(mark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionAnswerOMRModel> {
        override fun createFromParcel(parcel: Parcel): QuestionAnswerOMRModel {
            return QuestionAnswerOMRModel(parcel)
        }

        override fun newArray(size: Int): Array<QuestionAnswerOMRModel?> {
            return arrayOfNulls(size)
        }
    }

}
