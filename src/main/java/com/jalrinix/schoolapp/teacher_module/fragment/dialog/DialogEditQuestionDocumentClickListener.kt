/*
 * On a click, closes the dialog held in the Ref. Unless isBelowAndroidVersion10() returns true, it
 * then opens a document picker started from the question.
 */
package com.jalrinix.schoolapp.teacher_module.fragment.dialog

import android.app.Dialog
import android.view.View
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.isBelowAndroidVersion10
import droidninja.filepicker.FilePickerBuilder
import kotlin.jvm.internal.Ref

class DialogEditQuestionDocumentClickListener(
    private val dialog: Ref.ObjectRef<Dialog?>,
    private val question: DialogEditQuestion
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.element?.dismiss()
        if (!isBelowAndroidVersion10()) {
            // Max count 1 with an empty preselection lets at most one new document be picked.
            FilePickerBuilder.instance
                .setMaxCount(1)
                .setSelectedFiles(arrayListOf<String>())
                .setActivityTheme(R.style.Theme_2)
                .pickDocument(question)
        }
    }
}
