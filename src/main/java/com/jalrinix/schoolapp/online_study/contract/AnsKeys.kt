/*
 * Carries one answered question with its options, answer lists, status, hint and solution. Gson
 * parses it through the SerializedName keys, and it is passed between Android components as a
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so the two must change together.
 */
package com.jalrinix.schoolapp.online_study.contract

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnsKeys(
    @SerializedName("qid")
    val qid: String,
    @SerializedName("qtype")
    val qtype: String,
    @SerializedName("question")
    val question: String,
    @SerializedName("q_image")
    val q_image: ArrayList<String>,
    @SerializedName("options")
    val options: ArrayList<Options>,
    @SerializedName("")
    var correct_ans: ArrayList<String>,
    @SerializedName("given_ans")
    val given_ans: ArrayList<String>,
    @SerializedName("status")
    val status: String,
    @SerializedName("hint")
    val hint: String,
    @SerializedName("solution")
    val solution: String
) : Parcelable {
    /**
     * Each string template turns a null read into the text "null" rather than null, and null lists
     * become empty lists.
     */
    constructor(parcel: Parcel) : this(
        "${parcel.readString()}",
        "${parcel.readString()}",
        "${parcel.readString()}",
        parcel.createStringArrayList() ?: arrayListOf(),
        parcel.createTypedArrayList(Options) ?: arrayListOf(),
        parcel.createStringArrayList() ?: arrayListOf(),
        parcel.createStringArrayList() ?: arrayListOf(),
        "${parcel.readString()}",
        "${parcel.readString()}",
        "${parcel.readString()}"
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(qid)
        parcel.writeString(qtype)
        parcel.writeString(question)
        parcel.writeStringList(q_image)
        // Options must be Parcelable with a Parcelable.Creator companion, which the parcel
        // constructor passes to createTypedArrayList.
        parcel.writeTypedList(options)
        parcel.writeStringList(correct_ans)
        parcel.writeStringList(given_ans)
        parcel.writeString(status)
        parcel.writeString(hint)
        parcel.writeString(solution)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static field it requires when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<AnsKeys> {
        override fun createFromParcel(parcel: Parcel): AnsKeys {
            return AnsKeys(parcel)
        }

        override fun newArray(size: Int): Array<AnsKeys?> {
            return arrayOfNulls(size)
        }
    }
}
