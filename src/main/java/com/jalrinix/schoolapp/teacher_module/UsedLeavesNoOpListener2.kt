/*
 * A singleton dialog button handler whose onClick does nothing when pressed.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface

internal object UsedLeavesNoOpListener2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {}
}
