/*
 * On a long press of a chatkit message, asks for confirmation and, on "Yes", removes the child
 * keyed by the message id under the activity's rootRef; "No" only closes the dialog.
 */
package com.jalrinix.schoolapp.chat_new

import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.messages.MessagesListAdapter
import org.jetbrains.anko.alert

internal class ChatHandlerActivityDeleteMessageLongClickListener<MESSAGE:IMessage>(val activity: ChatHandlerActivity):MessagesListAdapter.OnMessageLongClickListener<IMessage> {
    override fun onMessageLongClick(msgx: IMessage?) {
      activity.alert {
            title = "Delete Message?"
            message = "Are you sure you want to delete? This action is irreversible"
            positiveButton(text = "Yes"){
                    // The ?. chain skips the removal when rootRef is null; the dialog is dismissed
                    // either way.
                    activity
                        .rootRef
                        ?.child(msgx!!.id)
                        ?.removeValue()

                it.dismiss()
                }
                negativeButton(text = "No") {
                    it.dismiss()

                }
            }.show()
    }
}
