/*
 * Adds the checkbox's index to multiChoiceCorrectAnswerList on check and removes it on uncheck.
 */
package com.jalrinix.schoolapp.teacher_module.fragment.dialog

import android.widget.CompoundButton

class DialogAddQuestionMultiChoiceAnswerListener(
    private val index: Int,
    private val question: DialogAddQuestion
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            question.multiChoiceCorrectAnswerList.add(index)
        } else {
            // remove drops the value index, not the element at that position.
            question.multiChoiceCorrectAnswerList.remove(index)
        }
    }
}
