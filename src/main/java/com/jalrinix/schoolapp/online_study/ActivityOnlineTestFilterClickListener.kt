/*
 * Opens a three-option filter dialog; the chosen index (0 all, 1 attempted, 2 un-attempted) is
 * stored in activity.filterIndex and the list is reloaded from the server.
 */
package com.jalrinix.schoolapp.online_study

import android.view.View
import androidx.appcompat.app.AlertDialog

class ActivityOnlineTestFilterClickListener(val activity: ActivityOnlineTest) : View.OnClickListener{

    override fun onClick(v: View?) {
        val builder = AlertDialog.Builder(activity)
        builder.setItems(arrayOf("All Exams", "Attempted", "Un-attempted")) { di, i ->
            activity.filterIndex = i
            activity.loadDataFromServer()
            di.dismiss()
        }
        // Cancel leaves filterIndex unchanged and starts no reload.
        builder.setNegativeButton("Cancel", null)
        builder.setTitle("Filter Exams")
        builder.show()
    }
}
