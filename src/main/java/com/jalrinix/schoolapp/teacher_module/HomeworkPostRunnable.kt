/*
 * Shows the add-homework screen's progress dialog, then hands the form map to VolleyHandler as a
 * POST to HOMEWORK_ASSIGN.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.HOMEWORK_ASSIGN
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

internal class HomeworkPostRunnable(
    private val homework: ActivityAddHomework, private val map: HashMap<String,String>
): Runnable {
    override fun run() {
        // If progress is null, no dialog appears but the request is still sent.
        homework.progress?.show()
        VolleyHandler.addRequestWithPostParam(homework,HOMEWORK_ASSIGN,300,map)
    }
}
