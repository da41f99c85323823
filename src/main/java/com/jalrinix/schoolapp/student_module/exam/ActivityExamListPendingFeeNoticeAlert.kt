/*
 * Fills an Anko alert from a server response. The message is the response's msg field, or a fixed
 * dues reminder when msg is absent; ok only dismisses the alert.
 */
package com.jalrinix.schoolapp.student_module.exam

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder
import org.json.JSONObject

class ActivityExamListPendingFeeNoticeAlert(private val response: JSONObject) : (AlertBuilder<out DialogInterface>)->Unit{
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.title = "Pending Fee Notice"
        builder.message = response.optString("msg", "Please clear your Dues")
        builder.positiveButton("ok") { d -> d.dismiss() }
    }

}
