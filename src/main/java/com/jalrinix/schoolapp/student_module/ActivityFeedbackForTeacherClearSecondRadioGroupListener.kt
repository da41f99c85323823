package com.jalrinix.schoolapp.student_module

import android.widget.RadioGroup

// Clears the second group once a choice is made in the first one.
internal class ActivityFeedbackForTeacherClearSecondRadioGroupListener(
    private val radioGroupSecond: RadioGroup
) : RadioGroup.OnCheckedChangeListener {
    /**
     * Together with the first-group listener, this keeps at most one button checked across both
     * groups.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // -1 means nothing is checked, so a group that is already empty is left alone.
        if (checkedId != -1 && radioGroupSecond.checkedRadioButtonId != -1) radioGroupSecond.clearCheck()
    }
}
