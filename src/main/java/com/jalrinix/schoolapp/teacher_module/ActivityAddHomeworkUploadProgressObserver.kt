/*
 * Copies each progress value from the LiveData onto the progress dialog's bar, so the dialog
 * follows the upload.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog

internal class ActivityAddHomeworkUploadProgressObserver(
    private val uploadProgressDialog: ProgressDialog
) : androidx.lifecycle.Observer<Int> {
    override fun onChanged(value: Int) {
        uploadProgressDialog.progress = value
    }
}
