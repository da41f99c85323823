/*
 * On a click, closes the dialog held in the shared Ref, if one is set, then asks the question to
 * check permissions with request code 1 and the activity.
 */
package com.jalrinix.schoolapp.teacher_module.fragment.dialog

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref

class DialogEditQuestionCameraClickListener(
    private val dialog: Ref.ObjectRef<Dialog?>,
    private val act: FragmentActivity,
    private val question: DialogEditQuestion
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.element?.dismiss()
        question.checkMultiplePermissionsX(1, act)
    }
}
