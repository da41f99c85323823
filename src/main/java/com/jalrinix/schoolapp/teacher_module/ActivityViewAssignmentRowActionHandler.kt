/*
 * Routes a button press on an assignment row. Delete asks for confirmation before calling the
 * activity's deleteRequest with the model id. The other two actions open the add-more screen or
 * the edit screen, with the model under the data_model extra.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Intent
import com.jalrinix.schoolapp.model.AssignmentModel
import org.jetbrains.anko.alert

internal class ActivityViewAssignmentRowActionHandler(private val activity: ActivityViewAssignment) :
    (Int, AssignmentModel) -> Unit {
    // 1 = delete, 2 = add more, 3 = edit
    override fun invoke(buttonPressed: Int, model: AssignmentModel) {
        // Any other button code does nothing.
        when(buttonPressed) {
            1 -> {
                activity.alert {
                    title = "Delete Assignment"
                    message = "Are you sure about this action?"
                    positiveButton("Yes") { activity.deleteRequest(model.id) }
                    negativeButton("Not now") { it.dismiss() }
                }.show()
            }
            2 ->  {
                val newIntent = Intent(activity, ActivityAddMoreAssignment::class.java)
                // putExtra accepts the model here only because AssignmentModel is Serializable or
                // Parcelable.
                newIntent.putExtra("data_model", model)
                activity.startActivity(newIntent)
            }
            3 -> {
                val newIntent = Intent(activity, ActivityEditAssignment::class.java)
                newIntent.putExtra("data_model", model)
                activity.startActivity(newIntent)
            }
        }
    }
}
