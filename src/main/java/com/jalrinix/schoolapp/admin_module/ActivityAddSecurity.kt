/*
 * Collects a security staff entry (name, phone, address and a photo), checks it and starts a
 * background upload whose reply arrives through the ResponseCallback methods. The photo can come
 * from the DialogAddFile fragment, whose results are read from FileViewModel LiveData, or from the
 * camera/gallery path that ends in onActivityResult. Both paths write the shared imageName and
 * imagePath fields, so the last image chosen is the one submitted. The progress dialog is shown
 * just before the upload and is closed in either callback.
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

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date

import kotlinx.android.synthetic.main.activity_add_security.*

import org.json.JSONObject

class ActivityAddSecurity : AppCompatActivity(),ResponseCallback {

    /**
     * Starts as "NA" and is replaced in onCreate by the stored admin id. It prefixes every
     * generated image file name and is also passed to DialogAddFile.
     */
    internal var addedBy: String = "NA"
    /**
     * Set in onCreate to a public external folder named after the app with its spaces removed,
     * plus "ImageSecurity". Camera captures from checkMultiplePermissionsX are written here.
     */
    internal var folderPath = ""
    /**
     * Full path of the current image. Glide reads it for the preview after a camera capture and in
     * setImage.
     */
    internal var imagePath=""
/**
 * Only the file name, not the path, is sent as the "image" upload parameter. Submit refuses to
 * proceed while isLegitString rejects it.
 */
private var imageName=""
    /**
     * Created in onCreate, so it is only non-null after that. It is cancelable false, so the user
     * cannot close it; only the response callbacks dismiss it.
     */
    internal var progress: ProgressDialog?=null

    /**
     * Builds the camera/gallery chooser. The dialog is declared as a var before the builder so the
     * click lambdas can dismiss it once create() assigns it. Camera passes 1 and gallery passes 2
     * into the permission check, and those numbers are later used as request codes.
     */
    private fun makeDialog(): Dialog {
        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this)
        val view = View.inflate(this, R.layout.dialog_image_selector, null)
        view.findViewById<TextView>(R.id.head).setBackgroundColor(getAppColor(this))

        view.findViewById<TextView>(R.id.camera).setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(1)
        }

        view.findViewById<TextView>(R.id.gallery).setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(2)
        }
        builder.setView(view)
        dialog = builder.create()
        return dialog
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_security)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val color = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(color)
        window?.statusBarColor = color
        tv_submit_info.setBackgroundColor(color)
        app_title.text = "Security"
        progress= ProgressDialog(this)
        progress!!.isIndeterminate=true
        progress!!.setCancelable(false)
        progress!!.setMessage("Please wait...")
        progress!!.setTitle("Saving Data")
        val loginPref=getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        // A missing "id" key yields the empty default, not "NULL". The elvis only applies when
        // getString itself returns null.
        addedBy=loginPref?.getString("id","") ?: "NULL"
        val appname= this.resources.getString(R.string.app_name)
        // Removes every whitespace character, so an app name like "My School" becomes "MySchool"
        // as the folder name.
        val noSpace = """\s""".toRegex().replace(appname, "")
        folderPath = Environment.getExternalStoragePublicDirectory(noSpace)
            .toString() + File.separator + "ImageSecurity"
        val dialog by lazy { makeDialog() }
        civ_add_image.setOnClickListener {
           checkPermissionAndLaunchPicker()
        }
        // Checks run in a fixed order, and the first failure stops the submit: internet, image,
        // name, phone present, then phone length. For example, "98765" passes the presence check
        // but gets "Invalid Number". The address is sent without any check.
        tv_submit_info.setOnClickListener {
            val name=et_security_name.text.toString()
            val phn=et_security_phone.text.toString()
            val address=et_security_address.text.toString()
            if (hasInternetWithAlert(this)){
                if (isLegitString(imageName)){
                    if (isLegitString(name)){
                        if (isLegitString(phn)){
                            if (phn.length==10){
                                progress?.show()
                                // This map is everything the upload runnable receives; the image
                                // travels as a name, not as file content here.
                                val params= mutableMapOf<String,String>("name" to name,"mobile" to phn,"address" to address,"image" to imageName)
                                uploadImageFile(params)
                            }else{
                                et_security_phone.requestFocus()
                                et_security_phone.error="Invalid Number"
                            }
                        }else{
                            et_security_phone.requestFocus()
                            et_security_phone.error="Required Field"
                        }
                    }else{
                        et_security_name.requestFocus()
                        et_security_name.error="Required Field"
                    }
                }else{
                    showShortToast(this,"Please add image")
                }
            }
        }
        observerFilePicker()
    }
    /**
     * Asks for both camera and storage write permission whether the camera (1) or the gallery (2)
     * was chosen. Nothing happens unless every permission is granted.
     */
    private fun checkMultiplePermissionsX(requestCode: Int) {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        if (requestCode == 1) {
                            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            // The name is the admin id plus the current epoch milliseconds. For
                            // example, id "7" and time 1234 give "7_1234.JPEG".
                            imageName =
                                addedBy + "_" + Date().time + ".JPEG"
                            // This must equal the path behind getPhotoFileUri(imageName), because
                            // both are folderPath + separator + imageName. onActivityResult code 1
                            // loads the photo from this path.
                            imagePath =
                                folderPath + File.separator + imageName
                            // Create a file Uri for future access
                            val file = getPhotoFileUri(imageName)

                            // Wrap File object into a content provider

                            if (Build.VERSION.SDK_INT < 24) {
                                // Below API 24 the raw file Uri is handed to the camera app.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, file)
                            } else {
                                // From API 24 up, a content Uri is used instead. Its authority is
                                // the package name plus ".provider", which must match a
                                // FileProvider registered with that authority.
                                val fileProvider = FileProvider.getUriForFile(
                                    applicationContext,
                                    packageName + ".provider", File(file.path!!)
                                )
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider)
                            }
                            // Grants the receiving app access to the Uri placed in EXTRA_OUTPUT.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // If you call startActivityForResult() using an intent that no app can handle, your app will crash.
                            // So as long as the result is not null, it's safe to use the intent.
                            if (intent.resolveActivity(packageManager) != null) {
                                // Start the image capture intent to take photo
                                startActivityForResult(intent, 1)
                            }
                        } else {
                            // Opens the system image picker; the chosen Uri returns in
                            // onActivityResult with code 2.
                            val intent =
                                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                            startActivityForResult(
                                intent,
                                2
                            )
                        }
                    } else {
                        // Once a permission is permanently denied, asking again shows no prompt,
                        // so the user is pointed to the app's settings screen instead.
                        if (report.isAnyPermissionPermanentlyDenied) {
                            showShortToast(
                                this@ActivityAddSecurity,
                                "You have rejected permission" + "\n" +
                                        "Please turn on permissions at " + "[Setting] > " + "[Apps] > " + "[" + resources.getString(
                                    R.string.app_name
                                ) + "] > [Permissions]"
                            )
                        } else {
                            showShortToast(this@ActivityAddSecurity, "Unable to proceed without permission")
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Continues the request without showing any explanation to the user.
                    token?.continuePermissionRequest()
                }
            }).onSameThread().check()
    }


    // Returns the Uri for a photo stored on disk given the fileName
    private fun getPhotoFileUri(fileName: String): Uri {
        // Makes sure the capture folder exists before its Uri is returned, so the camera app has a
        // folder to write into.
        val mediaStorageDir = File(folderPath)
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        return Uri.fromFile(File(mediaStorageDir.path + File.separator + fileName))
    }

    /**
     * Only RESULT_OK is handled, so a cancelled capture or pick leaves the earlier preview in
     * place. However, imageName and imagePath were already overwritten before a camera launch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    try {
                        // Reads the file the camera wrote to imagePath and scales it to 175x175
                        // for the preview.
                        Glide.with(this).load(imagePath).override(175, 175).into(civ_add_image)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast(this, "Unable to load image !please try again")
                    }
                }
                2 -> {
                    try {
                        // A pick result without an Intent cannot carry the chosen Uri, so it gets
                        // a toast instead.
                        if (data!=null){
                            handleResultFromChooser(data)
                        }else{
                            showShortToast(this, "Unable to load image !please try again")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast(this, "Unable to load image !please try again")
                    }
                }
            }
        }
    }

    /**
     * Resolves the picked Uri to a file path through the MediaStore DATA column and decodes the
     * full bitmap. It previews the original file, then writes a JPEG copy into a "Homework"
     * folder. That copy becomes imageName/imagePath and is announced to the media scanner.
     */
    private fun handleResultFromChooser(data: Intent) {
        val imageUri = data.data
        if (imageUri != null) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = contentResolver.query(imageUri, projection, null, null, null)
            if (cursor != null) {
                // Only the first row is read; a picker Uri points at a single image.
                cursor.moveToFirst()
                val idx = cursor.getColumnIndex(projection[0])
                val filePath = cursor.getString(idx)
                val bitmap1 = BitmapFactory.decodeFile(filePath)
                Glide.with(this).load(filePath).override(175, 175).into(civ_add_image)
                // Unlike folderPath, this folder name uses the app name with its spaces kept.
                val storageDir =
                    Environment.getExternalStoragePublicDirectory(this.resources.getString(R.string.app_name))
                        .toString() + File.separator + "Homework"
                val mediaStorageDir = File(storageDir)
                // Proceeds if the folder already exists or can be created now.
                if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
                        imageName = addedBy + "_" + Date().time + ".JPEG"
                        imagePath = mediaStorageDir.absolutePath + File.separator + imageName
                        val mediaFile = File(imagePath)
                        // createNewFile returns false when a file with this name already exists,
                        // which leads to the toast branch.
                        if (mediaFile.createNewFile()) {
                            val bos = BufferedOutputStream(FileOutputStream(mediaFile))
                            // Re-encodes the image as JPEG at quality 50, so the saved copy is
                            // usually smaller than the source.
                            bitmap1.compress(Bitmap.CompressFormat.JPEG, 50, bos)
                            bos.flush()
                            bos.close()
                            galleryAddPic(imagePath)
                        } else {
                            showShortToast(this, "Unable to make image file please try again!")
                        }

                } else {
                    showShortToast(this, "Unable to access storage")
                }
            }
            // Safe-call closes the cursor on every path where the query returned one.
            cursor?.close()
        }
    }
    /**
     * Broadcasts a media scan request for the file so gallery apps can list it.
     */
    private fun galleryAddPic(storagePath: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(storagePath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        sendBroadcast(mediaScanIntent)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles the toolbar up arrow as a back press; other menu items are left unhandled.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            false
        }
    }
    private fun uploadImageFile(postParamMap: Map<String,String>) {
        // Runs the upload on a new plain thread with this activity and the params, keeping the
        // work off the main thread.
        Thread(ActivityAddSecurityUploadImageFileRunnable(this,postParamMap)).start()
    }
    /**
     * The progress dialog is dismissed for any request code, but only code 100 is parsed. The
     * server "msg" is always toasted, and only status 1 closes the screen. For example,
     * {"status":0,"msg":"x"} shows "x" and keeps the form open. Input that is not valid JSON goes
     * to showJSONError.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this,"$requestCode->$response")
        if (progress!=null && progress!!.isShowing){
            progress!!.dismiss()
        }
        if (requestCode==100){
            try {
                val resp=JSONObject(response)
                val msg=resp.optString("msg")
                showShortToast(this,msg)
                val status=resp.optInt("status")
                if (status==1){
                   finish()
                }

            }catch (e:Exception){
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    /**
     * Logs the error, shows a generic server error and releases the progress dialog so the user
     * can retry.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this,error)
        showServerError(this)
        if (progress!=null && progress!!.isShowing){
            progress!!.dismiss()
        }
    }

    /**
     * Needs only the camera permission, then opens DialogAddFile with the admin id and the
     * "ImageSecurity" folder name. Its result comes back through the FileViewModel observers.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        val dialogAddFile = DialogAddFile.newInstance(addedBy, true, "ImageSecurity", false)
                        dialogAddFile.show(supportFragmentManager, "DialogAddFile")
                    } else {
                        if (report.isAnyPermissionPermanentlyDenied) {
                            showShortToast(
                                this@ActivityAddSecurity,
                                "You have rejected permission" + "\n" +
                                        "Please turn on permissions at " + "[Setting] > " + "[Apps] > " + "[" + resources.getString(
                                    R.string.app_name
                                ) + "] > [Permissions]"
                            )
                        } else {
                            showShortToast(
                                this@ActivityAddSecurity,
                                "Unable to proceed without permission"
                            )
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }
            }).onSameThread().check()
    }

    private fun observerFilePicker() {
        // The ViewModel is scoped to this activity through NewInstanceFactory. That gives it a
        // no-argument construction and lets it survive configuration changes.
        val fileViewModel =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(FileViewModel::class.java)
        // Captured and picked files are handled the same way; each emission replaces the current
        // image.
        fileViewModel.cameraImage.observe(
            this,
            Observer<DialogAddFile.FileModel> { model ->
                showLog(this,"cameraImage->$model")
                setImage(model)
            }
        )
        fileViewModel.pickedFile.observe(
            this,
            Observer<DialogAddFile.FileModel> { model ->
                showLog(this,"pickedFile->$model")
                setImage(model)
            }
        )
    }

    /**
     * Overwrites both fields with the model's values, then previews the new image at the same
     * 175x175 size.
     */
    private fun setImage(fileModel: DialogAddFile.FileModel) {
      imageName=fileModel.fileName
        imagePath=fileModel.filePath
        Glide.with(this).load(imagePath).override(175, 175).into(civ_add_image)
    }
}
