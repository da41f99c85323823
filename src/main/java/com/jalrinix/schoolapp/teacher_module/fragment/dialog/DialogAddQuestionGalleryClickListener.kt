/*
 * Closes the image chooser and asks the fragment for its gallery path, request 2; once permissions
 * are granted, the pick fills the current image slot.
 */
package com.jalrinix.schoolapp.teacher_module.fragment.dialog

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicReference

class DialogAddQuestionGalleryClickListener(
    private val dialog: AtomicReference<Dialog?>,
    private val act: FragmentActivity,
    private val question: DialogAddQuestion
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.get()?.dismiss()
        question.checkMultiplePermissionsX(2, act)
    }
}
