/*
 * On click, builds an Anko alert on the given ActivityResultNew from LegitResponseBuilder, passing
 * this listener itself with its arn and response, then shows it.
 */
package com.jalrinix.schoolapp.student_module

import android.view.View
import org.jetbrains.anko.alert
import org.json.JSONObject

internal class LegitResponseClickListener(internal val arn: ActivityResultNew, internal val response: JSONObject) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val alertBuilder = arn.alert(LegitResponseBuilder(this))
        alertBuilder.show()
    }
}
