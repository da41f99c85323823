/*
 * Mirrors a multi-choice dialog into selectedList: a checked item's label is appended, and an
 * unchecked one is removed if present.
 */
package com.jalrinix.schoolapp.online_study.teacherview

import android.content.DialogInterface

internal class ActivityOnlineTestTeacherMultiChoiceSelectionListener(
    private val selectedList: ArrayList<String>,
    private val itemString: Array<String>
) : DialogInterface.OnMultiChoiceClickListener {

    /**
     * i indexes itemString; b is the item's new checked state.
     */
    override fun onClick(dp: DialogInterface, i: Int, b: Boolean) {
        when {
            b -> selectedList += itemString[i]
            itemString[i] in selectedList -> selectedList -= itemString[i]
        }
    }
}
