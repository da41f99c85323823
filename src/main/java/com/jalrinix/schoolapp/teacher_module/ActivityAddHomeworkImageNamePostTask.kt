/*
 * Adds the image's file name to the JSON, then posts the wrapped JSON from the UI thread.
 */
package com.jalrinix.schoolapp.teacher_module

import org.json.JSONObject

internal class ActivityAddHomeworkImageNamePostTask(private val homework: ActivityAddHomework, private val js: JSONObject): () -> Unit {
    override fun invoke() {
        val path = homework.imagePath
        // This keeps the text after the last slash. With no slash, the index is -1 + 1 = 0, so the
        // whole path is kept.
        val imageName = path.substring(path.lastIndexOf("/")+1)

        js.put("image_name",imageName)

        val map = hashMapOf("json" to js.toString())

        homework.runOnUiThread(HomeworkPostRunnable(homework,map))
    }
}
