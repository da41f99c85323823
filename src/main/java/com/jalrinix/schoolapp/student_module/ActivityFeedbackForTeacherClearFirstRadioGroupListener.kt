package com.jalrinix.schoolapp.student_module

import android.widget.RadioGroup

// Clears the first group once a choice is made in the second one.
internal class ActivityFeedbackForTeacherClearFirstRadioGroupListener(
    private val radioGroupFirst: RadioGroup
) : RadioGroup.OnCheckedChangeListener {
    /**
     * Clearing the second group sends -1 to this listener, and the -1 test then stops the two
     * groups clearing each other back and forth.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // -1 means no button is checked; clearing is skipped when the first group is already
        // empty.
        if (checkedId != -1 && radioGroupFirst.checkedRadioButtonId != -1) radioGroupFirst.clearCheck()
    }
}
