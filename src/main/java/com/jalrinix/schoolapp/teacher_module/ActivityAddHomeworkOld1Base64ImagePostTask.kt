/*
 * Decodes the stored image, compresses it to JPEG at quality 50 and Base64-encodes the bytes. It
 * puts the name and the encoded data into the JSON, then posts the wrapped JSON from the UI
 * thread.
 */
package com.jalrinix.schoolapp.teacher_module

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import org.json.JSONObject
import java.io.ByteArrayOutputStream

internal class ActivityAddHomeworkOld1Base64ImagePostTask(private val homework: ActivityAddHomework_old_1, private val js: JSONObject): () -> Unit {
    override fun invoke() {
        val bitmap = BitmapFactory.decodeFile(homework.imagePath)
        val baos = ByteArrayOutputStream()
        // If the file cannot be decoded, bitmap is null and nothing is written to the stream.
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, baos)
        val imageBytes = baos.toByteArray()

        val encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT)

        js.put("image_name",homework.imageName)
        js.put("image",encodedImage)

        val map = hashMapOf("json" to js.toString())

        homework.runOnUiThread(OldHomeworkPostRunnable(homework,map))
    }
}
