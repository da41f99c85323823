/*
 * Shows the lazily built dialog on click, creating it at the first tap; a null dialog does
 * nothing.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.Dialog
import android.view.View

class ActivityAddTimetableAddPicClickListener(private val dialog: Lazy<Dialog?>) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.value?.show()
    }

}
