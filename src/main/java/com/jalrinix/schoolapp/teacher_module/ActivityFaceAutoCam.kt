/*
 * Launches the camera without a layout of its own. onCreate chooses a timestamped JPEG file and
 * passes its FileProvider URI to the capture intent. onActivityResult forwards the photo path with
 * the staff extras and then finishes. The chosen path is saved in the instance state, so a
 * recreated activity neither launches the camera again nor loses the file.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.jalrinix.schoolapp.utils.showShortToast
import java.io.File

/**
 * Capture step of face attendance: takes a photo of the staff member with the camera and hands it
 * to ActivityFaceAttendanceAuto, which matches it against the stored photo.
 */
class ActivityFaceAutoCam : AppCompatActivity() {
    private var photoFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance is still waiting for the earlier capture's result, so returning here
        // avoids starting a second capture.
        savedInstanceState?.getString(KEY_PHOTO_PATH)?.let { photoFile = File(it); return }
        // getExternalFilesDir returns null when external storage is unavailable; internal storage
        // is used then.
        val folder = getExternalFilesDir("face_attendance") ?: filesDir
        photoFile = File(folder, "capture_${System.currentTimeMillis()}.jpg")
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "$packageName.provider", photoFile!!))
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        if (intent.resolveActivity(packageManager) == null) {
            showShortToast(this, "Camera not available")
            finish()
        } else startActivityForResult(intent, CAPTURE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        photoFile?.let { outState.putString(KEY_PHOTO_PATH, it.absolutePath) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAPTURE && resultCode == RESULT_OK && photoFile?.exists() == true) {
            startActivity(Intent(this, ActivityFaceAttendanceAuto::class.java).apply {
                // The incoming uid and photo extras are passed on as staff_id and staff_image.
                putExtra("staff_id", intent.getStringExtra("uid"))
                putExtra("staff_image", intent.getStringExtra("photo"))
                putExtra("image_path", photoFile?.absolutePath)
            })
        }
        // Runs on cancel, failure or success alike.
        finish()
    }

    companion object {
        private const val CAPTURE = 301
        private const val KEY_PHOTO_PATH = "photo_path"
    }
}
