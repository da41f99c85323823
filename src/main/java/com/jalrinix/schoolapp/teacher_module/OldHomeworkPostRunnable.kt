/*
 * Does the same as HomeworkPostRunnable for ActivityAddHomework_old_1: shows its progress dialog,
 * then posts the map to HOMEWORK_ASSIGN through VolleyHandler.
 */
package com.jalrinix.schoolapp.teacher_module

import com.jalrinix.schoolapp.utils.HOMEWORK_ASSIGN
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

internal class OldHomeworkPostRunnable(
    private val homework: ActivityAddHomework_old_1, private val map: HashMap<String,String>
): Runnable {
    override fun run() {
        homework.progress?.show()
        VolleyHandler.addRequestWithPostParam(homework,HOMEWORK_ASSIGN,300,map)
    }
}
