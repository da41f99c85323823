/*
 * Opens a three-choice dialog and stores the picked position in the list's filterIndex: 0 for all,
 * 1 for attempted, 2 for un-attempted. The list then reloads from the server.
 */
package com.jalrinix.schoolapp.student_module.exam

import android.view.View
import androidx.appcompat.app.AlertDialog

class ActivityExamListFilterExamClickListener(private val list: ActivityExamList) : View.OnClickListener{

    override fun onClick(view: View?) {
        val builder =
            AlertDialog.Builder(list)
        builder.setItems(arrayOf("All Exams", "Attempted", "Un-attempted")) { dialog, which ->
            list.filterIndex = which
            list.loadDataFromServer()
            dialog.dismiss()
        }
        builder.setNegativeButton("Cancel", null)
        builder.setTitle("Filter Exams")
        builder.show()
    }

}
