package com.jalrinix.schoolapp.student_module

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

/**
 * The switch-account question of SiblingAccountTapListener: "Yes" logs in to the sibling's account.
 */
fun tapDialog(listener: SiblingAccountTapListener, name: String, admNo: String): AlertBuilder<DialogInterface>.() -> Unit = {
    title = "Switch Account?"
    message = "Do you want to switch account to $name"
    positiveButton("Yes") { listener.activity.checkLogin(admNo) }
    negativeButton("No") { it.dismiss() }
}
