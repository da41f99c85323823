/*
 * Lets an admin edit an existing security entry. The screen is filled from a SecurityModel passed
 * in the launching intent, the user may pick a new photo, and submitting posts the edited fields
 * to UPDATE_SECURITY_ENTRY through VolleyHandler. Photo selection goes through a camera permission
 * check and DialogAddFile. Its results come back through FileViewModel LiveData into setImage,
 * which sets imageName and imagePath. A non-empty imageName hands the parameters to
 * UploadImageFileRunnable on a background thread; otherwise updateData posts them with request
 * code 100. A progress dialog shown on submit is dismissed by either response callback, and a
 * reply with status 1 closes the screen.
 */
package com.jalrinix.schoolapp.admin_module

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.SecurityModel
import com.jalrinix.schoolapp.utils.UPDATE_SECURITY_ENTRY
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_add_security.*
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class ActivityUpdateSecurity : AppCompatActivity(), ResponseCallback {

    /**
     * Built in onCreate, shown once validation passes on submit, and dismissed by
     * onLegitResponse(String) or onErrorResponse, each of which checks isShowing first.
     */
    var progress: ProgressDialog? = null

    /**
     * Local path of the newly chosen image, set by the camera branch, the chooser branch or
     * setImage; it is the source Glide loads into the preview.
     */
    var imagePath = ""

    /**
     * Admin id read from the admin_login preferences; it prefixes generated image file names and
     * is passed to DialogAddFile.
     */
    private var addedBy = "NA"
    private var folderPath = ""
    /**
     * Entry being edited, taken from the "model" intent extra; its id and, when no new photo was
     * chosen, its image name are sent on submit.
     */
    private var securityModel: SecurityModel? = null
    /**
     * Stays empty until a new image is chosen, and its emptiness alone decides whether submit
     * uploads a file first or only posts the fields.
     */
    private var imageName: String = ""

    /**
     * Forwards to the interface's default; responses are handled in the String overload further
     * down.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        super<ResponseCallback>.onLegitResponse(response, requestCode)
    }

    /**
     * Forwards to the interface's default, like the JSONObject overload above.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_security)

        setSupportActionBar(dashboard_toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The one app colour paints the toolbar, status bar and submit button so they match.
        val colorPrimary = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(colorPrimary)

        window?.statusBarColor = colorPrimary

        tv_submit_info.setBackgroundColor(colorPrimary)

        app_title.text = "Security"

        // Not cancelable, so the user cannot dismiss it while a request is still pending.
        progress = ProgressDialog(this)
        progress!!.isIndeterminate = true
        progress!!.setCancelable(false)
        progress!!.setMessage("Please wait...")
        progress!!.setTitle("Saving Data")

        val sp = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        // getString returns the "" default when no id is stored; "NULL" is used only if the
        // preferences or the stored value are null.
        addedBy = sp?.getString("id", "") ?: "NULL"

        securityModel = intent?.getParcelableExtra("model")
        // Inside apply, this is the nullable model, so the form is filled only when the extra was
        // present.
        securityModel.apply {
            if (this != null) {
                Glide.with(this@ActivityUpdateSecurity).load(image)
                    .override(175, 175)
                    .into(civ_add_image)
                et_security_name.setText(name)
                et_security_phone.setText(mobile)
                et_security_address.setText(address)
            }
        }

        // Whitespace is stripped from the app name to form the folder name, so "School App"
        // becomes "SchoolApp".
        val folder = resources.getString(R.string.app_name).replace("\\s".toRegex(), "")
        folderPath =
            Environment.getExternalStoragePublicDirectory(folder).toString() + File.separator + "ImageSecurity"

        val fImageSelectorDialog by lazy { makeDialog() }
        civ_add_image.setOnClickListener {
            checkPermissionAndLaunchPicker()
        }

        tv_submit_info.setOnClickListener {
            val name = et_security_name.text.toString()
            val phone = et_security_phone.text.toString()
            val address = et_security_address.text.toString()

            // The connectivity check runs before field validation, so with no connection no field
            // errors are shown.
            if (!hasInternetWithAlert(this))
                return@setOnClickListener

            // Address is never checked; only name and phone must be filled in.
            if (!name.isLegitString()) {
                et_security_name.requestFocus()
                et_security_name.error = "Required Field"
                return@setOnClickListener
            }
            if (!phone.isLegitString()) {
                et_security_phone.requestFocus()
                et_security_phone.error = "Required Field"
                return@setOnClickListener
            }
            // The phone must be exactly 10 characters; "98765" or an 11-character value both stop
            // here with "Invalid Number".
            if (phone.length != 10) {
                et_security_phone.requestFocus()
                et_security_phone.error = "Invalid Number"
                return@setOnClickListener
            }

            progress?.show()

            // Without a new image, the existing name is whatever follows the last slash in the
            // model's image. For "a/b/abc.jpg", lastIndexOf gives 3, plus 1 is 4, giving
            // "abc.jpg". With no slash the index becomes 0 and the whole string is kept.
            val image = if (imageName.isLegitString())
                imageName
            else {
                val data = securityModel?.image.toString()
                val index = data.lastIndexOf("/") + 1
                data.substring(index)
            }

            // With no model, toString turns the null id and image into the text "null".
            val postParamMap = mutableMapOf<String, String>().also {
                it["id"] = securityModel?.id.toString()
                it["name"] = name
                it["mobile"] = phone
                it["address"] = address
                it["image"] = image
            }
            // Same test as above, so a freshly chosen image goes through UploadImageFileRunnable
            // and an unchanged image goes straight to updateData.
            if (imageName.isLegitString())
                uploadImageFile(postParamMap)
            else
                updateData(postParamMap)
        }

        // Registers the FileViewModel observers that deliver images picked through DialogAddFile.
        observerFilePicker()
    }

    /**
     * Builds a chooser with camera (code 1) and gallery (code 2) options. Each dismisses the
     * dialog before the permission check; dialog is read inside the listeners only after
     * builder.create() has assigned it.
     */
    private fun makeDialog(): Dialog {
        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this)
        val popupView = View.inflate(this, R.layout.dialog_image_selector, null)
        (popupView.findViewById(R.id.head) as TextView) // Header
            .setBackgroundColor(getAppColor(this))
        (popupView.findViewById(R.id.camera) as TextView)   // Camera Option
            .setOnClickListener {
                dialog?.dismiss()
                checkMultiplePermissionsX(1)
            }
        (popupView.findViewById(R.id.gallery) as TextView)  // Gallery Option
            .setOnClickListener {
                dialog?.dismiss()
                checkMultiplePermissionsX(2)
            }

        builder.setView(popupView)
        dialog = builder.create()
        return dialog
    }


    /**
     * Asks for camera and external-storage write permission through Dexter. Once both are granted
     * it starts the capture or pick intent, and the result comes back to onActivityResult under
     * the same code, 1 or 2.
     */
    private fun checkMultiplePermissionsX(requestCode: Int) {
        Dexter.withActivity(this).withPermissions(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                if (report.areAllPermissionsGranted()) {
                    if (requestCode == 1) {
                        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                        // Name is the admin id, an underscore and the current epoch milliseconds,
                        // so id 7 at 1700000000000 gives "7_1700000000000.JPEG".
                        imageName = "${addedBy}_${Date().time}.JPEG"
                        imagePath = folderPath + File.separator + imageName
                        val photoUri = getPhotoFileUri(imageName)

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        } else {
                            val file = File(photoUri.path)
                            val contentUri = FileProvider.getUriForFile(
                                applicationContext,
                                packageName + ".provider",
                                file
                            )
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri)
                        }
                        // Grants the camera app access to the Uri it writes the photo to.
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                        // Ensure that there's a camera activity to handle the intent
                        if (takePictureIntent.resolveActivity(packageManager) != null) {
                            // Start the image capture intent to take photo
                            startActivityForResult(takePictureIntent, 1)
                        }
                    } else {
                        val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        startActivityForResult(pickPhoto, 2)
                    }
                } else if (report.isAnyPermissionPermanentlyDenied) {
                    showShortToast(
                        this@ActivityUpdateSecurity,
                        "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > ["
                                + resources.getString(R.string.app_name) + "] > [Permissions]"
                    )
                } else {
                    showShortToast(
                        this@ActivityUpdateSecurity,
                        "Unable to proceed without permission"
                    )
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                permissions: List<PermissionRequest>,
                token: PermissionToken?
            ) {
                // Continues straight to the system permission prompt without showing a rationale.
                token?.continuePermissionRequest()
            }
        })
            .onSameThread()
            .check()
    }

    private fun getPhotoFileUri(imageName: String): Uri {
        // Create the storage directory if it does not exist
        val mediaStorageDir = File(folderPath)
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }

        // Create the file target for the image
        val file = File(mediaStorageDir.path + File.separator + imageName)

        // Wrap File object into a file Uri
        return Uri.fromFile(file)
    }

    /**
     * Any result other than RESULT_OK, including a cancelled capture or pick, is ignored, so
     * imageName may already hold a name set before the camera was launched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            try {
                when (requestCode) {
                    1 -> {
                        // The camera wrote straight to imagePath, set before launch, so no data
                        // Intent is needed for code 1.
                        Glide.with(this@ActivityUpdateSecurity).load(imagePath)
                            .override(175, 175)
                            .into(civ_add_image)
                    }
                    2 -> {
                        if (data != null)
                            handleResultFromChooser(data)
                        else
                            showShortToast(
                                this@ActivityUpdateSecurity,
                                "Unable to load image !please try again"
                            )
                    }
                    // Else skip picking Image from chooser
                }
            } catch (e: Exception) {
                // Any failure while loading or re-saving the image ends here with a toast, leaving
                // the activity open.
                e.printStackTrace()
                showLongToast(this@ActivityUpdateSecurity, "Unable to load image !please try again")
            }
        }
    }

    /**
     * Looks up the picked image's file path in MediaStore, previews it, then re-encodes it as a
     * new JPEG. That copy's name and path replace imageName and imagePath.
     */
    private fun handleResultFromChooser(data: Intent) {
        val selectedImage: Uri? = data.data
        if (selectedImage != null) {
            // MediaStore.Images.Media.DATA is the column holding the file's path on disk.
            val filePath = arrayOf(MediaStore.Images.Media.DATA)
            val c = contentResolver.query(selectedImage, filePath, null, null, null)
            if (c != null) {
                c.moveToFirst()
                val columnIndex = c.getColumnIndex(filePath[0])
                var picturePath = c.getString(columnIndex)
                val bitmap = BitmapFactory.decodeFile(picturePath)

                // Loading image into Glide
                Glide.with(this@ActivityUpdateSecurity).load(picturePath)
                    .override(175, 175)
                    .into(civ_add_image)

                // --------------------------------------------------------------------------------------
                // Re-process the Image and saving it
                // --------------------------------------------------------------------------------------
                // --> STEP 1: check the Directory
                val mediaStorageDir = File(
                    Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name)).toString() + File.separator + "Homework"
                )
                // mkdirs runs only when the folder is missing, and a false result ends in the
                // storage toast.
                if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {

                    // --> STEP 2: Making Image File
                    imageName = "${addedBy}_${Date().time}.JPEG"
                    imagePath = mediaStorageDir.absolutePath + File.separator + imageName
                    val file = File(imagePath)

                    // --> STEP 3: Creating File on specified path
                    if (file.createNewFile()) {

                        // --> STEP 4: Compressing & writing bitmap to newly created file
                        val bos = BufferedOutputStream(FileOutputStream(file))
                        // Re-encodes the decoded bitmap as JPEG at quality 50 into the new file.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
                        bos.flush()
                        bos.close()

                        // --> STEP 5: Update Media Gallery
                        galleryAddPic(imagePath)
                    } else
                        showShortToast(
                            this,
                            "Unable to make image file please try again!"
                        )
                } else
                    showShortToast(
                        this,
                        "Unable to access storage"
                    )
            }
            c?.close()
        }
    }



    /**
     * Broadcasts a media scanner request for the file at path.
     */
    private fun galleryAddPic(path: String) {
        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).also { mediaScanIntent ->
            val f = File(path)
            mediaScanIntent.data = Uri.fromFile(f)
            sendBroadcast(mediaScanIntent)
        }
    }
    /**
     * Only the toolbar home arrow is handled, by acting as back; other items return false without
     * calling super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Runs the upload on a new plain thread rather than the main thread, passing the activity and
     * the parameter map.
     */
    private fun uploadImageFile(postParamMap: Map<String, String>) {
        val fileUploadRunnable = UploadImageFileRunnable(this, postParamMap)
        Thread(fileUploadRunnable).start()
    }

    /**
     * Posts the fields with request code 100, which is the code onLegitResponse(String) handles.
     * Unlike the other helpers it is public.
     */
    fun updateData(postParamMap: Map<String, String>) {
        VolleyHandler.addRequestWithPostParam(
            this,
            UPDATE_SECURITY_ENTRY,
            100,
            postParamMap
        )
    }

    override fun onLegitResponse(response: String, requestCode: Int) {

        showLog(this@ActivityUpdateSecurity, "$requestCode->$response")

        if (progress != null && progress!!.isShowing)
            progress!!.dismiss()

        when (requestCode) {

            // Expects JSON holding msg and status; msg is always toasted, and only status 1
            // finishes the activity. optInt gives 0 when status is missing, so the screen stays
            // open. A reply that is not JSON goes to showJSONError.
            100 -> {
                try {
                    val jsonObject = JSONObject(response)
                    val msg = jsonObject.optString("msg")
                    showShortToast(this@ActivityUpdateSecurity, msg)
                    if (jsonObject.optInt("status") == 1) {
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this@ActivityUpdateSecurity)
                }
            }
        }
    }

    /**
     * Any network or server failure leaves the form as it was, so the user can submit again.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {

        showLog(this@ActivityUpdateSecurity, error)
        showServerError(this@ActivityUpdateSecurity)
        if (progress != null && progress!!.isShowing)
            progress!!.dismiss()

    }

    // Using new File Picker
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this).withPermissions(
            Manifest.permission.CAMERA
        ).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {

                if (report.areAllPermissionsGranted()) {
                    val dialog = DialogAddFile.newInstance(
                        addedBy, true, "ImageSecurity", false
                    )
                    dialog.show(supportFragmentManager, "DialogAddFile")
                } else if (report.isAnyPermissionPermanentlyDenied) {
                    showShortToast(
                        this@ActivityUpdateSecurity,
                        "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > ["
                                + resources.getString(R.string.app_name) + "] > [Permissions]"
                    )
                } else {
                    showShortToast(
                        this@ActivityUpdateSecurity,
                        "Unable to proceed without permission"
                    )
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                permissions: List<PermissionRequest>,
                token: PermissionToken?
            ) {
                token?.continuePermissionRequest()
            }
        })
            .onSameThread()
            .check()
    }

    /**
     * The ViewModel is scoped to this activity, and both LiveData streams observe with the
     * activity as lifecycle owner, so updates arrive only while it is active. Both streams end in
     * setImage.
     */
    private fun observerFilePicker() {
        val fileViewModel = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(FileViewModel::class.java)

        with(fileViewModel) {
            // When camera intent receives image
            cameraImage.observe(
                this@ActivityUpdateSecurity,
                Observer { fileModel ->
                    showLog(this@ActivityUpdateSecurity, "cameraImage->$fileModel")
                    setImage(fileModel)
                })

            // When File-Picker Dialog Receives a file/image
            pickedFile.observe(
                this@ActivityUpdateSecurity,
                Observer { fileModel ->
                    showLog(this@ActivityUpdateSecurity, "pickedFile->$fileModel")
                    setImage(fileModel)
                })
        }
    }

    /**
     * Overwrites any earlier choice, so the next submit uploads this file and sends its name as
     * the image.
     */
    private fun setImage(fileModel: DialogAddFile.FileModel) {
        imageName = fileModel.fileName
        imagePath = fileModel.filePath

        Glide.with(this@ActivityUpdateSecurity).load(imagePath)
            .override(175, 175)
            .into(civ_add_image)
    }

}
