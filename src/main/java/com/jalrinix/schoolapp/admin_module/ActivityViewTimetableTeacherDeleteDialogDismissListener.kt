package com.jalrinix.schoolapp.admin_module

import android.content.DialogInterface

object ActivityViewTimetableTeacherDeleteDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // Dismisses the teacher delete dialog without taking any action.
        dialogInterface!!.dismiss()
    }
    
}
