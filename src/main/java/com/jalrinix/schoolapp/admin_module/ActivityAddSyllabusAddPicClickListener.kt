/*
 * Shows the lazily created dialog on each click, creating it on first access; a null dialog makes
 * clicks do nothing.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.Dialog
import android.view.View
import kotlin.Lazy
import kotlin.reflect.KProperty

class ActivityAddSyllabusAddPicClickListener(private val dialog : Lazy<Dialog?>, private val dialogMetadata : KProperty<*>?) : View.OnClickListener
{
    override fun onClick(v: View?) {
        dialog.value?.show()
    }
}
