/*
 * Copies each upload progress value from the LiveData into the progress dialog's bar.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import androidx.lifecycle.Observer

internal class ActivitySubmitExamQuestionUploadProgressObserver(private val uploadProgressDialog:ProgressDialog) : Observer<Int> {
    override fun onChanged(value: Int) {
        //value updating
        uploadProgressDialog.progress = value
    }
}
