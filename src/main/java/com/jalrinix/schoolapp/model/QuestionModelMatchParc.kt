/*
 * Carries a matching-type question across Android Parcels: writeToParcel writes the id, type
 * fields, text and image, then has each of the four MatchAnswerModelParc answers write itself.
 * Creator reads the same values back in that order to rebuild the object.
 */
package com.jalrinix.schoolapp.model

import android.os.Parcel
import android.os.Parcelable

data class QuestionModelMatchParc(
    val qid: Int,
    val queType: String,
    val queTypeNumber: Int,
    val question: String,
    val queImage: String,
    val answer1: MatchAnswerModelParc,
    val answer2: MatchAnswerModelParc,
    val answer3: MatchAnswerModelParc,
    val answer4: MatchAnswerModelParc,
) :
    QuestionSuper(2) {
    /**
     * The superclass write is not called, so questionFormat never enters the parcel; the
     * QuestionSuper(2) constructor call restores it on every rebuild.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(qid)
            writeString(queType)
            writeInt(queTypeNumber)
            writeString(question)
            writeString(queImage)
            answer1.writeToParcel(this, 0)
            answer2.writeToParcel(this, 0)
            answer3.writeToParcel(this, 0)
            answer4.writeToParcel(this, 0)
        }
    }


    class Creator() : Parcelable.Creator<QuestionModelMatchParc> {
        override fun createFromParcel(input: Parcel): QuestionModelMatchParc {
            // Arguments are read in exactly the order writeToParcel wrote them; a null string read
            // throws at its !! and stops the rebuild.
            return QuestionModelMatchParc(
                input.readInt(),
                input.readString()!!,
                input.readInt(),
                input.readString()!!,
                input.readString()!!,
                MatchAnswerModelParc.CREATOR.createFromParcel(input)!!,
                MatchAnswerModelParc.CREATOR.createFromParcel(input)!!,
                MatchAnswerModelParc.CREATOR.createFromParcel(input)!!,
                MatchAnswerModelParc.CREATOR.createFromParcel(input)!!
            )
        }

        override fun newArray(size: Int): Array<QuestionModelMatchParc?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionModelMatchParc> = Creator()
    }
}
