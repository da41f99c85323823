package com.jalrinix.schoolapp.online_study.contract

import android.os.Parcel
import android.os.Parcelable

//model for online test when submit paper/test or when move between screen
data class SelectedAnswerModel(
    var statusFlag: Int=3,   /// flag value  0: visited and correct    1: not visited      2: visited but notcorrect
    var questionType: Int=0, /// 1: SCQ   2: MCQ    3: Subjective
    var question: String="",     ///for SCQ/MCQ -> save selected answer,   for subjective -> save answer uri
    var answerMultiType:String="", ///for MCQ answer save with # separator
    val qid: Int                  ///for all question type, value will be question id
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them; changing either order alone mixes
     * up the values. A null string comes back as the text "null" because of toString().
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt()) {
    }

    /**
     * Write order must match the Parcel constructor: statusFlag, questionType, question,
     * answerMultiType, qid.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(statusFlag)
        parcel.writeInt(questionType)
        parcel.writeString(question)
        parcel.writeString(answerMultiType)
        parcel.writeInt(qid)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator by the name CREATOR to rebuild the model from a Parcel when it
     * moves between screens.
     */
    companion object CREATOR : Parcelable.Creator<SelectedAnswerModel> {
        override fun createFromParcel(parcel: Parcel): SelectedAnswerModel {
            return SelectedAnswerModel(parcel)
        }

        override fun newArray(size: Int): Array<SelectedAnswerModel?> {
            return arrayOfNulls(size)
        }
    }

}
