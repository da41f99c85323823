/*
 * Records the checked single-choice index in the fragment and unchecks the other buttons.
 */
package com.jalrinix.schoolapp.teacher_module.fragment.dialog

import android.widget.CompoundButton
import android.widget.RadioButton

class DialogAddQuestionSingleChoiceAnswerListener(
    private val index: Int,
    private val radioId: Int,
    private val question: DialogAddQuestion
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            question.singleChoiceCorrectAns = index
            // Uncheck every other radio button so only one answer stays selected
            question.radioButtonIds.filter { it != radioId }.forEach {
                // view is null when the fragment has no view; the ?. calls then skip unchecking.
                val radioButton = question.view?.findViewById<RadioButton>(it)
                radioButton?.isChecked = false
            }
        } else {
            // The answer is cleared only if this button held it, so an uncheck caused by another
            // button's check keeps the new index.
            if (question.singleChoiceCorrectAns == index) {
                question.singleChoiceCorrectAns = -1
            }
        }
    }
}
