/*
 * On click, shows the dialog held by the Lazy, creating it on first access. If the value is null,
 * nothing happens.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.Dialog
import android.view.View
import kotlin.Lazy

internal class ActivityAddHomeworkOld1AddPicClickListener(private val dialog: Lazy<Dialog?>) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.value?.show()
    }
}
