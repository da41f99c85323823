/*
 * Shows the lazily built dialog on click; the first click creates it, and a null dialog is
 * ignored.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.Dialog
import android.view.View
import kotlin.Lazy

class DialogClickListener(private val dialog : Lazy<Dialog?>) : View.OnClickListener
{
    override fun onClick(v: View?) {
        dialog.value?.show()
    }
}
