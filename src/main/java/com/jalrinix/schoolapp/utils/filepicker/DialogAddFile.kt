/*
 * Shows a dialog that lets the user pick documents from storage, take a photo with the camera, or
 * cancel. Options come from the arguments bundle built by newInstance and are read in onCreate.
 * Files are written to an app-specific external directory named by the folder argument: picked
 * documents are copied there through the content resolver, and the camera app writes photos there
 * through a file URI. Results go to a FileViewModel scoped to the host activity rather than to a
 * callback. Multiple picks are copied on a background thread and posted from the UI thread.
 */
package com.jalrinix.schoolapp.utils.filepicker

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.WorkerThread
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.showLog
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dialog to create and collect files from Camera and Storage
 */
class DialogAddFile: DialogFragment() {

    /**
     * When true the picker may return several files, which arrive in clipData instead of data.
     */
    private var allowMultipleSelection = false
    /**
     * Obtained in onCreate from the host activity, so the activity observes the same instance.
     */
    private var fileViewModel: FileViewModel? = null
    /**
     * Takes precedence over pickImageOnly when the MIME filter is chosen, and also hides the
     * camera option.
     */
    private var pdfOnly = false
    private var pickImageOnly = false
    /**
     * Name and full path of the pending photo, set in openCamera before launch and read back when
     * the camera result arrives.
     */
    private var imageName = ""
    private var imagePath = ""
    /**
     * Default picker filter: office documents, plain text and common image formats.
     */
    private val mimeTypeArray = arrayOf(
        "application/pdf", "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation", "text/plain", "image/jpeg", "image/png",
        "image/webp", "image/bmp", "image/x-ms-bmp"
    )
    private val imageMimeTypeArray = arrayOf(
        "image/jpeg", "image/png",
        "image/webp", "image/bmp", "image/x-ms-bmp"
    )
    private val pdfMime = arrayOf("application/pdf")
    /**
     * Absolute path of the per-folder external files directory; stays empty if there is no context
     * or the directory is unavailable.
     */
    private var parentFolderPath = ""
    /**
     * Embedded in every generated file name to mark which caller produced it.
     */
    private var fileTag: String = "file"

    companion object {
        const val TAG = "DialogAddFile"

        //file type constants
        const val FILE_TYPE_IMAGE = 10
        /**
         * Returned by getFileType for any MIME type that does not start with image/.
         */
        const val FILE_TYPE_DOCUMENT = 20

        /**
         * Request codes that let onActivityResult tell the picker result from the camera result.
         */
        private const val REQUEST_FILE_PICKER = 6500
        private const val REQUEST_CAMERA = 7500

        private const val KEY_FOLDER_NAME = "folder_name"
        private const val KEY_FILE_TAG = "file_tag"
        private const val KEY_MULTI_FILE_SELECTION = "multiple_selection_allowed"
        private const val KEY_PICK_IMAGE_ONLY = "pick_image_only"
        private const val KEY_IMAGE_NAME = "image_name"
        private const val KEY_IMAGE_PATH = "image_path"

        /**
         * Gives 14 digits to the second around an underscore, so two camera shots with the same
         * tag in the same second get the same name; Locale.ROOT keeps the digits ASCII on any
         * device locale.
         */
        @SuppressLint("ConstantLocale")
        private val GENERIC_DATE_TIME_FORMAT = SimpleDateFormat(
            "ddMMyyyy_HHmmss",
            Locale.ROOT
        )

        /**
         * Sets up the file picker fragment
         * @param pickImageOnly if set true, only allows image files to be picked
         */
        fun newInstance(
            fileTag: String,
            pickImageOnly: Boolean = false,
            folderName: String = "generic_file",
            isMultiSelectionEnable: Boolean = false,
            isOnlyPDF:Boolean =false
        ): DialogAddFile {
            // Each key written here is read back in onCreate; the PDF key is a literal, so both
            // spellings must stay identical.
            val args = Bundle()
            args.putBoolean(KEY_MULTI_FILE_SELECTION, isMultiSelectionEnable);
            args.putString(KEY_FILE_TAG, fileTag)
            args.putString(KEY_FOLDER_NAME, folderName)
            args.putBoolean(KEY_PICK_IMAGE_ONLY, pickImageOnly)
            args.putBoolean("pdf_only", isOnlyPDF)

            val fragment = DialogAddFile()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Matches newInstance's default for when no arguments bundle is present.
        var folderName = "generic_file"
        arguments?.apply {
            allowMultipleSelection = this.getBoolean(KEY_MULTI_FILE_SELECTION, false)
            fileTag = this.getString(KEY_FILE_TAG, "file")
            folderName = this.getString(KEY_FOLDER_NAME, "generic_file")
            pickImageOnly = this.getBoolean(KEY_PICK_IMAGE_ONLY, false)
            pdfOnly = this.getBoolean("pdf_only", false)
        }
        // A photo the camera is still taking when the fragment is recreated keeps its name and
        // path.
        savedInstanceState?.apply {
            imageName = this.getString(KEY_IMAGE_NAME, "")
            imagePath = this.getString(KEY_IMAGE_PATH, "")
        }
        // A null directory falls back to an empty path rather than failing here.
        parentFolderPath = context?.getExternalFilesDir(folderName)?.absolutePath ?: ""

        //view model
        fileViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[FileViewModel::class.java]
    }

    /**
     * Keeps the pending photo's name and path so a recreated fragment can still report it when the
     * camera returns.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_IMAGE_NAME, imageName)
        outState.putString(KEY_IMAGE_PATH, imagePath)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_add_file, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to full width and clears the default dialog background so only the
        // layout's own background shows.
        dialog?.window?.also {
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (pdfOnly){
            val cameraView: TextView = requireView().findViewById(R.id.camera)
            cameraView.visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.gallery).setOnClickListener {
            openStorageAccess()
        }

        requireView().findViewById<TextView>(R.id.camera).setOnClickListener {
            //open camera and get a pic
            openCamera()
        }

        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
    }

    /**
     * The wildcard type is narrowed by EXTRA_MIME_TYPES; CATEGORY_OPENABLE limits results to URIs
     * that openInputStream can read.
     */
    private fun openStorageAccess() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultipleSelection)

        // Order of choice: PDF only, then images only, otherwise the full list.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, if(pdfOnly) pdfMime else if(pickImageOnly) imageMimeTypeArray else mimeTypeArray)

        startActivityForResult(intent, REQUEST_FILE_PICKER)
    }

    /**
     * The name and path are fixed before launch because, with EXTRA_OUTPUT, the camera writes the
     * image to that URI and the result intent carries no file.
     */
    private fun openCamera() {
        imageName = getFileName()
        imagePath = parentFolderPath + File.separator + imageName
        context?.also {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { intent ->
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getURIFromPath(imagePath))
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // If no activity handles the capture intent, a toast points the user to the file
                // picker instead.
                if (intent.resolveActivity(it.packageManager) != null) {
                    startActivityForResult(intent, REQUEST_CAMERA)
                } else
                    Toast.makeText(
                        it,
                        "Unable to open camera please use file picker", Toast.LENGTH_SHORT
                    ).show()
            }
        }
    }

    /**
     * Below API 24 a plain file URI is used; from 24 on a FileProvider content URI with authority
     * packageName + ".provider", which must match the app's declared provider whose paths cover
     * parentFolderPath, or getUriForFile throws.
     */
    private fun getURIFromPath(filePath: String): Uri {
        val file = File(filePath)
        return if (Build.VERSION.SDK_INT < 24) {
            Uri.fromFile(file)
        } else {
            // Throws if the fragment is no longer attached to a context.
            val auth = context!!.packageName + ".provider"
            FileProvider.getUriForFile(
                context!!,
                auth,
                file
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Cancelled or failed results return without dismissing, so the dialog stays open for
            // another choice.
            resultCode != Activity.RESULT_OK -> return
            requestCode == REQUEST_CAMERA -> {
                // imageName and imagePath were set in openCamera before the camera started, and
                // are kept in the saved state if the fragment is recreated meanwhile.
                fileViewModel?.sendCameraFile(
                    FileModel(
                        imageName,
                        imagePath
                    )
                )
                dismiss()
            }
            requestCode == REQUEST_FILE_PICKER -> {
                // A single selection arrives in data; when several are chosen data is null and the
                // items are in clipData.
                val fileUri = data?.data
                if (fileUri != null) {
                    //return single file
                    fileViewModel?.sendPickedFile(
                        saveFileUsingUri(
                            fileUri,
                            -1
                        )
                    )
                    dismiss()
                } else {
                    //clip data, return multiple files
                    Thread {
                        showLog("start thrrad time")
                        val pickedFileList = getFileFromClipData(data?.clipData)
                        showLog("end thrrad time")
                        activity?.also {
                            it.runOnUiThread {
                                fileViewModel?.sendFileList(pickedFileList)
                                // Runs on the main thread after the list is posted; the copy has
                                // already finished, so dismissing here does not cut the work short.
                                dismiss()
                            }
                        }
                    }.apply { start() }
                }
            }
        }
    }

    /**
     * Copies the items in order, passing each position so names end _pick1, _pick2 and so on;
     * items that fail are skipped, so the list can be shorter than itemCount, and null clipData
     * gives an empty list.
     */
    @WorkerThread
    internal fun getFileFromClipData(clipData: ClipData?): List<FileModel> {
        val fileModelList = mutableListOf<FileModel>()
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) {
                val item = clipData.getItemAt(i)
                val saveFileUsingUri = saveFileUsingUri(
                    item.uri,
                    i
                )
                if (saveFileUsingUri != null) {
                    fileModelList.add(saveFileUsingUri)
                }
            }
        }
        return fileModelList
    }

    /**
     * Returns null if the URI, context, MIME type, extension or input stream is missing; otherwise
     * copies into parentFolderPath. Example: application/pdf maps to extension pdf and type
     * document, so index 0 gives doc_<tag>_<stamp>_pick1.pdf; a single pick passes -1 and gets
     * _pick0.
     */
    private fun saveFileUsingUri(fileUri: Uri?, loopIndex: Int): FileModel? {
        if (fileUri == null) return null
        val contentResolver = context?.contentResolver ?: return null

        //get extension
        val mimeType = contentResolver.getType(fileUri) ?: return null
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: return null

        val inputStream = contentResolver.openInputStream(fileUri) ?: return null
        val fileType = getFileType(mimeType)

        //create a new file in parent directory and copy the file
        val fileName = makePickerFileName(fileType, extension, loopIndex)
        val file = File(parentFolderPath, fileName)
        // If a file of that name already exists, createNewFile leaves it and the stream below
        // overwrites its contents.
        file.createNewFile()
        // use closes the output stream once the copy finishes or throws.
        FileOutputStream(file).use { inputStream.copyTo(it) }
        return FileModel(fileName, file.absolutePath, fileType)
    }

    /**
     * With tag "file" this gives img_file_<stamp>.jpeg.
     */
    private fun getFileName(): String {
        val sdf =
            GENERIC_DATE_TIME_FORMAT
        return "img_$fileTag" + "_" + sdf.format(Date()) + ".jpeg"
    }

    private fun makePickerFileName(fileType: Int, fileExtension: String, index: Int): String {
        val sdf =
            GENERIC_DATE_TIME_FORMAT
        // Only the image/ prefix picks "img"; every other type, PDF and text included, is labelled
        // "doc".
        val fileDescription = if (fileType == FILE_TYPE_IMAGE) "img" else "doc"
        return "${fileDescription}" + "_$fileTag" + "_" + sdf.format(Date()) + "_pick" + (index + 1) + "." + fileExtension
    }

    private fun getFileType(mimeType: String): Int {
        // Case-insensitive, so IMAGE/PNG also counts as an image.
        return if (mimeType.startsWith("image/", true))
            FILE_TYPE_IMAGE
        else FILE_TYPE_DOCUMENT
    }

    interface OnActionCompletedListener {
        /**
         * Default empty bodies make the two picker callbacks optional; only the camera callback
         * must be implemented.
         */
        fun onSingleFileSelected(fileModel: FileModel?) {}
        fun onMultiFileSelected(fileList: List<FileModel>) {}
        fun onImageAcquiredFromCamera(fileModel: FileModel)
    }

    /**
     * fileType defaults to image, which is what camera results get since only name and path are
     * passed for them.
     */
    data class FileModel(
        val fileName: String,
        val filePath: String,
        val fileType: Int = FILE_TYPE_IMAGE
    )
}
