/*
 * Keeps the question's multiChoiceCorrectAnswerList in step with one option's check box: checking
 * adds the option's index and unchecking removes it.
 */
package com.jalrinix.schoolapp.teacher_module.fragment.dialog

import android.widget.CompoundButton

class DialogEditQuestionMultiChoiceAnswerListener(
    private val index: Int,
    private val question: DialogEditQuestion
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, b: Boolean) {
        if (b) {
            question.multiChoiceCorrectAnswerList.add(index)
        } else {
            question.multiChoiceCorrectAnswerList.remove(index)
        }
    }
}
