/*
 * Lets the user rotate and crop an image file in place, then reports the saved path to the hosting
 * activity. The "file_path" argument becomes a Uri that is loaded into a CropImageView; the rotate
 * buttons turn it by 90 degrees either way and the done button crops it. The cropped bitmap is
 * written back over the same path as a JPEG on a background thread, after which the listener is
 * called and the dialog closes on the UI thread.
 */
package com.jalrinix.schoolapp.fragment.dialog

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.CropCallback
import com.isseiaoki.simplecropview.callback.LoadCallback
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.fragment.meds.ImageSavedListener
import com.jalrinix.schoolapp.utils.isLegitString
import kotlinx.android.synthetic.main.dialog_fragment_image_editor.view.*
import org.jetbrains.anko.runOnUiThread
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class DialogImageEditor : DialogFragment() {
    private var imageSavedListener: ImageSavedListener? =null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme)
        // Set only when the activity implements ImageSavedListener; otherwise it stays null and
        // the crop is saved without any notification.
        imageSavedListener = activity as? ImageSavedListener
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_fragment_image_editor, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val path = arguments?.getString("file_path","")?:  ""
        // The buttons are wired only inside editImage, so when isLegitString rejects the path they
        // do nothing.
        if (path.isLegitString()){
            editImage(getURIFromPath(path), path)
        }
    }

    private fun editImage(fileUri: Uri, imagePath: String) {
        val callback: CropCallback = object : CropCallback {
            override fun onSuccess(cropped: Bitmap?) {
                if (cropped != null) {
                    // Encoding and writing a full-quality JPEG runs off the main thread; only the
                    // callback and dismiss return to the UI thread.
                    val thread = Thread {
                        // Writes to the source path, so the crop replaces the original file.
                        val outStream = BufferedOutputStream(FileOutputStream(imagePath))
                        cropped.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                        outStream.flush()
                        outStream.close()
                        // If the fragment has been detached, context is null and neither the
                        // listener nor dismiss runs.
                        context?.runOnUiThread {
                            imageSavedListener?.onImageSaved(imagePath)
                            dismiss()
                        }
                    }
                    thread.start()
                }
            }
            override fun onError(e: Throwable) {

            }
        }
        val loadCallback: LoadCallback = object : LoadCallback {
            override fun onSuccess() {}
            override fun onError(e: Throwable) {}
        }
        requireView().cropImageView.load(fileUri).execute(loadCallback)
        requireView().buttonRotateLeft.setOnClickListener {
            requireView().cropImageView.rotateImage(
                CropImageView.RotateDegrees.ROTATE_M90D
            )
        }
        requireView().buttonRotateRight.setOnClickListener {
            requireView().cropImageView.rotateImage(
                CropImageView.RotateDegrees.ROTATE_90D
            )
        }
        requireView().buttonDone.setOnClickListener {
            // Crops from the same Uri that was loaded, applying the current rotation and frame.
            requireView().cropImageView.crop(fileUri).execute(
                callback
            )
        }
    }


    private fun getURIFromPath(filePath: String): Uri{
        val file = File(filePath)
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(file)
        } else {
            FileProvider.getUriForFile(
                requireContext(),
                requireContext().packageName + ".provider",
                file
            )
        }
    }
}
