/*
 * Keeps selectedList in step with a multi-choice dialog: checking an item adds its label from
 * itemString, and unchecking removes it.
 */
package com.jalrinix.schoolapp.online_study.teacherview

import android.content.DialogInterface

internal class ActivityChapterDetailTeacherMultiChoiceSelectionListener(private val selectedList: ArrayList<String>, private val itemString: Array<String>) : DialogInterface.OnMultiChoiceClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int, isChecked: Boolean) {
        if (isChecked)
            selectedList.add(itemString[which])
        else if (selectedList.contains(itemString[which]))
            selectedList.remove(itemString[which])

    }
}
