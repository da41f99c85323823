/*
 * Closes the image chooser. Only when isBelowAndroidVersion10 returns false does it open a
 * one-file document picker for the fragment, starting with no files selected.
 */
package com.jalrinix.schoolapp.teacher_module.fragment.dialog

import android.app.Dialog
import android.view.View
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.isBelowAndroidVersion10
import droidninja.filepicker.FilePickerBuilder
import java.util.concurrent.atomic.AtomicReference

class DialogAddQuestionDocumentClickListener(
    private val dialog: AtomicReference<Dialog?>,
    private val question: DialogAddQuestion
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.get()?.dismiss()
        // Otherwise the click only closes the chooser, and the slot stays as it was.
        if(!isBelowAndroidVersion10()) {
            FilePickerBuilder.getInstance().setMaxCount(1)
                    .setSelectedFiles(ArrayList())
                    .setActivityTheme(R.style.Theme_2)
                    .pickDocument(question)
        }
    }
}
