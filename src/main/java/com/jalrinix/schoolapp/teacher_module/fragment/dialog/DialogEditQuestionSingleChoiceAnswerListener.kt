package com.jalrinix.schoolapp.teacher_module.fragment.dialog

import android.widget.CompoundButton
import android.widget.RadioButton

class DialogEditQuestionSingleChoiceAnswerListener(
    private val index: Int,
    private val radioId: Int,
    private val question: DialogEditQuestion
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, b: Boolean) {
        // Checking stores this option as the answer and unchecks every other id in radioButtonIds;
        // unchecking resets the answer to -1 only when it is this option.
        if (b) {
            question.singleChoiceCorrectAns = index
            val list = question.radioButtonIds.filter { it != radioId }
            for (id in list) {
                // Unchecking another button runs that button's listener with false. That listener
                // leaves the answer alone because it now equals this index.
                val button1 = question.view?.findViewById<RadioButton>(id)
                button1?.isChecked = false
            }
        } else if (question.singleChoiceCorrectAns == index) {
            question.singleChoiceCorrectAns = -1
        }
    }
}
