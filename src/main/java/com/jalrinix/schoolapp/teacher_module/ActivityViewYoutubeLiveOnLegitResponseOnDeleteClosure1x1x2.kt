package com.jalrinix.schoolapp.teacher_module

import android.content.DialogInterface

/**
 * Dialog callback that only dismisses the dialog.
 */
internal object ActivityViewYoutubeLiveOnLegitResponseOnDeleteClosure1x1x2 : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
