// Stand-in for Anko's AlertBuilder (org.jetbrains.anko, anko-commons), which no registry here
// serves. Only the members the app calls; it builds and shows a real android.app.AlertDialog.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class AlertBuilder<out D : DialogInterface>(val ctx: Context) {

    private val builder = AlertDialog.Builder(ctx)

    /**
     * In Anko, title, message and isCancelable have no usable getter; here each also reads back
     * the last value set.
     */
    var title: CharSequence = ""
        @JvmName("setTitleText")
        set(value) {
            field = value
            builder.setTitle(value)
        }

    var message: CharSequence = ""
        @JvmName("setMessageText")
        set(value) {
            field = value
            builder.setMessage(value)
        }

    var isCancelable: Boolean = true
        @JvmName("setCancelableFlag")
        set(value) {
            field = value
            builder.setCancelable(value)
        }

    // Setter-style forms, as some callers write them.
    fun setTitle(title: CharSequence) {
        this.title = title
    }

    fun setMessage(message: CharSequence) {
        this.message = message
    }

    fun setCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

    fun positiveButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    // The same button for callers that name the label argument `text`.
    fun positiveButton(text: CharSequence, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(text) { dialog, _ -> onClicked(dialog) }
    }

    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(buttonText: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(text: CharSequence, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(text) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    @Suppress("UNCHECKED_CAST")
    fun show(): D = builder.show() as D
}
