/*
 * Base Parcelable for questions, holding a questionFormat number that the subclasses shown fix at
 * 1 or 2; alone it writes and reads that single int.
 */
package com.jalrinix.schoolapp.model

import android.os.Parcel
import android.os.Parcelable

open class QuestionSuper(val questionFormat: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionFormat)
    }

    class Creator() : Parcelable.Creator<QuestionSuper> {
        override fun createFromParcel(input: Parcel): QuestionSuper {
            val questionFormat = input.readInt()
            return QuestionSuper(questionFormat)
        }

        override fun newArray(size: Int): Array<QuestionSuper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionSuper> = Creator()
    }


}
