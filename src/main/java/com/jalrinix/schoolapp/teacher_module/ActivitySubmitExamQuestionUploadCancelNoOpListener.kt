/*
 * Dialog click listener whose onClick does nothing; as an object it holds no state.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface

internal object ActivitySubmitExamQuestionUploadCancelNoOpListener: DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }

}
