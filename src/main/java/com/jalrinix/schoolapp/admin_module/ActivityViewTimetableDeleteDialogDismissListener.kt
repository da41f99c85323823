package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface

object ActivityViewTimetableDeleteDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // Dismisses the delete dialog without taking any action.
        dialogInterface!!.dismiss()
    }
}
