/*
 * Keeps selectedList in step with a multi-choice dialog. Checking item which adds its string, and
 * unchecking removes the first equal string if one is present.
 */
package com.jalrinix.schoolapp.student_module.exam

import android.content.DialogInterface

class ActivityExamListMarksMultiChoiceListener(private val selectedList: ArrayList<String>, private val itemString: Array<String>) : DialogInterface.OnMultiChoiceClickListener{
    override fun onClick(dialog: DialogInterface, which: Int, isChecked: Boolean) {

        if (isChecked) {
            selectedList.add(itemString[which])
        } else if (selectedList.contains(itemString[which])) {
            selectedList.remove(itemString[which])
        }
    }
}
