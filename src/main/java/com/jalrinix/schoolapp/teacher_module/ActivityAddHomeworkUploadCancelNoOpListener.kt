/*
 * A single shared dialog button listener whose onClick ignores both arguments and does nothing.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface

internal object ActivityAddHomeworkUploadCancelNoOpListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {}
}
