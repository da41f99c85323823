/*
 * Works like the camera listener but passes request code 2. It closes the dialog in the Ref, if
 * one is set, then asks the question to check permissions.
 */
package com.jalrinix.schoolapp.teacher_module.fragment.dialog

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref

class DialogEditQuestionGalleryClickListener(
    private val dialog: Ref.ObjectRef<Dialog?>,
    private val act: FragmentActivity,
    private val question: DialogEditQuestion
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.element?.dismiss()
        question.checkMultiplePermissionsX(2, act)
    }
}
