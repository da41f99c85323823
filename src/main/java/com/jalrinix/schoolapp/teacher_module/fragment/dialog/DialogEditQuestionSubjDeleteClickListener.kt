/*
 * Click listener that only dismisses its dialog, whatever button index it is given.
 */
package com.jalrinix.schoolapp.teacher_module.fragment.dialog

import android.content.DialogInterface

object DialogEditQuestionSubjDeleteClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
