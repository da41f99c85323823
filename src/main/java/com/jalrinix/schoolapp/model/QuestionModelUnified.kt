/*
 * Carries a question with four text answers, four answer images and a list of correct answer
 * numbers across Android Parcels. writeToParcel writes the ints and strings in declaration order,
 * then the correct-answer list as a length followed by its elements. Creator reads the same
 * sequence into locals and builds the object from them, so the two methods must change together.
 */
package com.jalrinix.schoolapp.model

import android.os.Parcel
import android.os.Parcelable

data class QuestionModelUnified(
    val qid: Int,
    val queType: String,
    val queTypeNumber: Int,
    val question: String,
    val queImage: String,
    val answer1: String,
    val answerImage1: String,
    val answer2: String,
    val answerImage2: String,
    val answer3: String,
    val answerImage3: String,
    val answer4: String,
    val answerImage4: String,
    val correctAnswerList: List<Int>,
) : QuestionSuper(1) {
    /**
     * questionFormat is not written here; the QuestionSuper(1) call in the declaration supplies it
     * when Creator constructs the object.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(qid)
            writeString(queType)
            writeInt(queTypeNumber)
            writeString(question)
            writeString(queImage)
            writeString(answer1)
            writeString(answerImage1)
            writeString(answer2)
            writeString(answerImage2)
            writeString(answer3)
            writeString(answerImage3)
            writeString(answer4)
            writeString(answerImage4)
            // The size prefix tells the reader how many ints follow: for example, [1, 3] is
            // written as 2, 1, 3.
            writeInt(correctAnswerList.size)
            correctAnswerList.forEach {
                writeInt(it)
            }

        }
    }


    class Creator() : Parcelable.Creator<QuestionModelUnified> {
        override fun createFromParcel(input: Parcel): QuestionModelUnified {

            val qid = input.readInt()
            val queType = input.readString()
            val queTypeNumber = input.readInt()
            val question = input.readString()
            val queImage = input.readString()
            val answer1 = input.readString()
            val answerImage1 = input.readString()
            val answer2 = input.readString()
            val answerImage2 = input.readString()
            val answer3 = input.readString()
            val answerImage3 = input.readString()
            val answer4 = input.readString()
            val answerImage4 = input.readString()
            val correctAnswerCount = input.readInt()
            val correctAnswerList = ArrayList<Int>(correctAnswerCount)
            // For a count of 0 the range 1..0 is empty, so no ints are read and the list stays
            // empty; otherwise exactly count ints are consumed.
            for (i in 1..correctAnswerCount) {
                correctAnswerList.add(input.readInt())
            }


            // A null string fails only here, at its !!, after every value has been read.
            return QuestionModelUnified(
                qid,
                queType!!,
                queTypeNumber,
                question!!,
                queImage!!,
                answer1!!,
                answerImage1!!,
                answer2!!,
                answerImage2!!,
                answer3!!,
                answerImage3!!,
                answer4!!,
                answerImage4!!,
                correctAnswerList
            )
        }

        override fun newArray(size: Int): Array<QuestionModelUnified?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionModelUnified> = Creator()
    }
}
