/*
 * Handles a dialog click by walking each color name alongside its checked flag at the same index.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface

/**
 * arrayChecked is read at every index of arrayColors, so it must hold at least as many entries.
 */
class ColorDialogListener(
    private val arrayColors: Array<String>,
    private val arrayChecked: BooleanArray
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        for (i in arrayColors.indices) {
            val check = arrayChecked[i]
        }
    }
}
