/*
 * Lets an admin pick several teachers and attach files, then saves one timetable record for all of
 * them. Teacher choices come back from DialogTeacherList through sel, which keeps two
 * LinkedHashMaps keyed by list position: one holds display names and the other holds teacher ids.
 * Attachments reach imgList from the FileViewModel LiveData observers, from the onActivityResult
 * branches and from saveUriFile, and the AdapterFileUploader is refreshed from that list. Saving
 * first posts the teacher ids, file names and session with request code 600. Only a reply with
 * status 1 starts the background upload runnable, so the record must be accepted before any file
 * is sent.
 */
package com.jalrinix.schoolapp.admin_module

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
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
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.VolleyError
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterFileUploader
import com.jalrinix.schoolapp.fragment.dialog.DialogTeacherList
import com.jalrinix.schoolapp.model.ImageModel
import com.jalrinix.schoolapp.utils.POST_TEACHER_TIMETABLE_MULTI
import com.jalrinix.schoolapp.utils.TEACHER_LIST
import com.jalrinix.schoolapp.utils.GridSpacingItemDecoration
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.copyFile
import com.jalrinix.schoolapp.utils.generateDocumentName
import com.jalrinix.schoolapp.utils.isBelowAndroidVersion10
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

import droidninja.filepicker.FilePickerBuilder

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ResponseCallback so that VolleyHandler replies arrive in the onLegitResponse
 * overloads, which are told apart by request code (600 for the save, 100 for the teacher list). It
 * implements DialogTeacherList.OnClassSelected so that teacher ticks arrive in sel.
 */
class ActivityAddTeacherTimetableMulti:AppCompatActivity(),ResponseCallback, DialogTeacherList.OnClassSelected {

    /**
     * Shown when the save request starts. Within this class it is dismissed only after a reply
     * with a status other than 1 or after a parse error.
     */
    internal var progress: ProgressDialog?=null
    internal var progressImageLoader:ProgressDialog?=null
    /**
     * Name and full path of the last gallery image handled by handleResultFromChooser. They are
     * set once the Timetable folder is available, which happens before the file itself is created.
     * Until then both are "NA".
     */
    private var imagePath: String="NA"
    private var imageName: String="NA"
    /**
     * Academic session from the intent, or an empty string when the extra is missing. It is sent
     * with the save and passed on to DialogTeacherList and to the teacher-list URL.
     */
    internal var session: String=""
    /**
     * onCreate replaces the "NA" default with the user_id extra, or with an empty string, so this
     * is non-null after onCreate. It prefixes generated image and document names.
     */
    internal var addedBy:String?="NA"
    /**
     * Set to true only after handleResultFromChooser has written its JPEG.
     */
    private var isImageAdded:Boolean=false
    /**
     * Previews the attachments. It is fed from imgList paths, either one path at a time through
     * updateList or as the whole list through refreshWhole.
     */
    internal var imageAdapter= AdapterFileUploader()
    /**
     * Attachments to send, in the order they were added. Each ImageModel's name goes into the save
     * request's file array, and the list size is what onAddImage checks against 50.
     */
    val imgList = ArrayList<ImageModel>()
    /**
     * Public external folder named after the app name with all whitespace removed, plus
     * AdminTeacherTimetable. For example, an app name "School App" gives
     * .../SchoolApp/AdminTeacherTimetable.
     */
    internal var folderPath:String=""

    /**
     * Display names of ticked teachers, keyed by their position in DialogTeacherList. Insertion
     * order sets the order of names in the label.
     */
    private val selectionMap = LinkedHashMap<Int, String>()
    /**
     * Teacher ids stored under the same keys as selectionMap. sel always changes both maps
     * together, so their key sets match. The save sends these values.
     */
    private val selectionMapTeacher = LinkedHashMap<Int, String>()
    /**
     * Filled by the request-100 reply with (idno, name) pairs, after a placeholder whose id is
     * "0".
     */
    private val teacherList = ArrayList<Pair<String,String>>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_teacher_timetable_multi)
        (findViewById<View>(R.id.app_title) as TextView).text = "Add Timetable"
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The app colour tints the toolbar and the save button. From Lollipop on, it also tints
        // the status bar.
        val colorCode = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(colorCode)
        findViewById<Button>(R.id.bt_save_timetable).setBackgroundColor(colorCode)
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = colorCode
        }

        // Both progress dialogs are non-cancelable, so the user cannot dismiss them while work is
        // running.
        progressImageLoader = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Loading Images")
        }

        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Saving Data")
        }
        session = intent.getStringExtra("session")?:""
        addedBy = intent.getStringExtra("user_id")?:""

        //New image path
        folderPath = Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name).replace(Regex("\\s"),""))
            .toString() + File.separator + "AdminTeacherTimetable"

        val dialog: Dialog by lazy { makeDialogNew() }

        //handle adding and removing attachments
        imageAdapter.setOnItemTapListener(object : AdapterFileUploader.OnItemTapListener{
            // Up to 49 existing attachments, one more may be added. At 50, only a toast is shown
            // and no permission check or picker runs.
            override fun onAddImage() {
                if (imgList.size<50) {
                    checkPermissionAndLaunchPicker()
                } else {
                    showShortToast(this@ActivityAddTeacherTimetableMulti, "50 files can be added at a time")
                }
            }

            // Removing the entry here drops it from the save request's file array. The adapter is
            // not refreshed from this callback.
            override fun onTap(pos: Int) {
                imgList.removeAt(pos)
            }


        })
        findViewById<RecyclerView>(R.id.rec_attached_file).adapter=imageAdapter
        findViewById<RecyclerView>(R.id.rec_attached_file).addItemDecoration(GridSpacingItemDecoration(3, 30, false))

        // Checks run in order: connectivity, then teacher selection, then attachments. The request
        // is sent only when all three pass.
        findViewById<Button>(R.id.bt_save_timetable).setOnClickListener {
            if (!hasInternetWithAlert(this))
                return@setOnClickListener

            // The check reads selectionMap while the ids come from selectionMapTeacher. Because
            // sel keeps both maps on the same keys, either map gives the same answer.
            if (selectionMap.isEmpty())
                showShortToast(this, "Please select teacher")
            else if (imgList.isNotEmpty()){
                progress?.show()
                // Ids are taken in tick order. For example, the map {2:"11", 5:"17"} gives the
                // array ["11","17"].
                val teacherIds = JSONArray()
                for (data in selectionMapTeacher) {
                    teacherIds.put(data.value)
                }
                // teacher_id and file are sent as JSON array strings, not as repeated fields. For
                // example, two attachments a.JPEG and b.pdf give file = ["a.JPEG","b.pdf"].
                val params=  mutableMapOf("teacher_id" to teacherIds.toString(), "file" to JSONArray(imgList.map { it.imgName }).toString(), "session" to session)
                // Request code 600 sends the reply to the String overload of onLegitResponse.
                VolleyHandler.addRequestWithPostParam(this, POST_TEACHER_TIMETABLE_MULTI, 600, params)
            }
            else
                showShortToast(this, "Please add attachment to save")
        }

        // Reopening the teacher dialog clears both maps first, so each pass starts a fresh
        // selection. The label keeps its old text until the next sel call rewrites it.
        findViewById<TextView>(R.id.tv_teacher_timetable_add_multi).setOnClickListener {
            selectionMap.clear()
            selectionMapTeacher.clear()
            val dialogClass = DialogTeacherList()
            val b = Bundle()
            b.putString("session", session)
            dialogClass.arguments = b
            dialogClass.show(supportFragmentManager, "da")
        }

        // The observers are registered once, bound to this activity's lifecycle.
        observerFilePicker()
    }

    override fun onStart() {
        super.onStart()
    }
    /**
     * Builds a delete confirmation dialog whose buttons are handled by the named listener objects.
     * It only creates the dialog; it does not show it.
     */
    private fun makeDeleteDialog(): AlertDialog {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Delete Timetable")
        builder.setMessage("Are you sure you want to delete? This action is irreversible")
        builder.setNegativeButton("Not now", ActivityAddTeacherTimetableMultiDeleteDialogDismissListener)
        builder.setPositiveButton("Yes", ActivityAddTeacherTimetableMultiDeleteDialogNoOpListener)
        return builder.create()
    }

    //make dailog for selecting imgae
    private fun makeDialogNew(): android.app.Dialog {
        // The click lambdas capture dialog before it is assigned. It is set from builder.create()
        // before any click can happen, so each button closes the chooser before acting.
        var dialog: android.app.Dialog? = null
        val builder = AlertDialog.Builder(this)
        val viewInflated = View.inflate(this, R.layout.dialog_file_selector, null)
        viewInflated.findViewById<TextView>(R.id.camera).setOnClickListener {
            dialog?.dismiss()
            // Camera passes 1 and gallery passes 2, the same numbers onActivityResult tests.
            checkMultiplePermissionsX(1)
        }
        viewInflated.findViewById<TextView>(R.id.gallery).setOnClickListener {
            dialog?.dismiss()
            checkMultiplePermissionsX(2)
        }
        // The AdminTime folder is made while the chooser is built. scanMedia is called only when
        // the folder was just created.
        var  dir = Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name).replace(Regex("\\s"),"")+"/AdminTime")
        if (!dir.exists()){
            dir.mkdirs()
            scanMedia(this,dir)
        }
        viewInflated.findViewById<TextView>(R.id.tv_doc).setOnClickListener {
            dialog?.dismiss()
            // The document picker opens only when isBelowAndroidVersion10() returns false. It
            // allows at most 10 files and starts with nothing preselected.
            if (!isBelowAndroidVersion10())
                FilePickerBuilder.getInstance().setMaxCount(10).setSelectedFiles(arrayListOf())
                    .setActivityTheme(R.style.Theme_2).pickDocument(this)
        }
        builder.setView(viewInflated)
        dialog = builder.create()
        return dialog!!
    }

    //check multiple permission
    private fun checkMultiplePermissionsX(req:Int) {
        // Requests camera and write-storage permission together. The listener is given the
        // activity and req.
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(ActivityAddTeacherTimetableMultiImagePermissionListener(this, req))
            .onSameThread()
            .check()
    }

    /**
     * Only RESULT_OK is handled. An exception in any branch, including a failed copy, ends in a
     * stack trace and a long toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                //When an Image is captured from camera
                if (requestCode == 1) {
                    // Assumes the captured image was already appended to imgList; saveUriFile
                    // appends before it writes. With an empty list, get(-1) throws and the catch
                    // block handles it.
                    imageAdapter.updateList(imgList.get(imgList.size - 1).path)

                }
                else if (requestCode == 2) {
                    if (data != null) {
                        handleResultFromChooser(data)
                    } else {
                        showShortToast(this, "Unable to load image !please try again")
                    }
                } else if (requestCode==234) {//file picker
                    // Document paths come from the SELECTED_DOCS extra. A missing extra leaves the
                    // list empty, so nothing happens.
                    if (data!=null) {
                        val pdf: ArrayList<String> = arrayListOf()
                        val dt = data.getStringArrayListExtra("SELECTED_DOCS")
                        if (dt != null) {
                            pdf.addAll(dt)
                        }
                        if (pdf.isNotEmpty()){
                            val dir = Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name).replace(Regex("\\s"),"")+"/AdminTime")
                            if (!dir.exists()) {
                                dir.mkdirs()
                                scanMedia(this, dir)
                            }
                            for (pdfUrl in pdf) {
                                // The extension is the text after the last dot, or empty when
                                // there is no dot. For example, /x/plan.v2.pdf gives pdf.
                                val extension = pdfUrl.substringAfterLast(".","")
                                val fileName = generateDocumentName(extension,addedBy ?: "")
                                val path = dir.absolutePath + "/" + fileName
                                val file = File(path)
                                // The target file is created empty first, then copyFile fills it
                                // from the picked path.
                                file.createNewFile()
                                copyFile(this, File(pdfUrl), file)
                                imgList.add(ImageModel(fileName, file.absolutePath))
                                // refreshWhole runs once for each copied document, each time with
                                // the full list so far.
                                imageAdapter.refreshWhole(imgList.map { it.path })
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()

                showLongToast(this, "Unable to load image !please try again")
            }
        }
    }

    /**
     * Turns a gallery Uri into a file path through the MediaStore DATA column, then decodes the
     * image. It rewrites the image as a quality-50 JPEG under the app-name/Timetable folder.
     * Unlike folderPath, that folder name keeps any spaces in the app name.
     */
    private fun handleResultFromChooser(data: Intent) {
        //for images from gallery
        // File to store the bitmap image
        var tempFile: File? = null

        //Get bitmap from gallery uri
        val uri = data.data
        if (uri != null) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = contentResolver.query(uri, projection, null, null, null)
            if (cursor != null) {
                cursor.moveToFirst()
                val bitmap = BitmapFactory.decodeFile(
                    cursor.getString(
                        cursor.getColumnIndex(
                            projection[0]
                        )
                    )
                )

                //create new directory to save compressed bitmap
                val dir =
                    File(
                        Environment.getExternalStoragePublicDirectory(
                            resources.getString(R.string.app_name)
                        ).toString() + File.separator + "Timetable"
                    )
                // The folder counts as available if it already exists or if mkdirs succeeds.
                val isDirectoryCreated = dir.exists() || dir.mkdirs()
                if (isDirectoryCreated) {
                    // For example, addedBy "12" gives a name like 12_<current millis>.JPEG.
                    imageName = "${addedBy}_${Date().time}.JPEG"
                    imagePath = dir.absolutePath + File.separator + imageName
                    tempFile = File(imagePath)
                    // createNewFile returns false when the file already exists, so a second image
                    // in the same millisecond gets the toast instead.
                    val fileCreated = tempFile.createNewFile()
                    if (fileCreated) {
                        //create output stream to write bitmap to the file
                        val fos = BufferedOutputStream(FileOutputStream(tempFile))
                        //compress bitmap with output stream
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos)
                        fos.flush()
                        fos.close()

                        // Set only after the stream has been flushed and closed.
                        isImageAdded=true

                        //make the image visible in the gallery
                        galleryAddPic(imagePath)
                    } else {
                        showShortToast(this, "Unable to make image file please try again!")
                    }
                } else {
                    showShortToast(this, "Unable to access storage")
                }
            }
            // Closed outside the null check; the safe call makes a null cursor a no-op.
            cursor?.close()
        }
    }

    // saves the bitmap as a JPEG in folderPath and adds it to the attachment list
    fun saveUriFile(imageBitmap: Bitmap) {
        //create new directory to save compressed bitmap
        var dir = File(folderPath)
        // Same naming pattern as handleResultFromChooser, but the file goes under folderPath.
        var imageName = addedBy + "_" + Date().time + ".JPEG"
        var imagePath = dir.absolutePath + File.separator + imageName
        // Appending before writing lets the request-1 branch of onActivityResult find this path as
        // the last entry. The entry stays in the list even if the folder or file step below fails.
        imgList.add(ImageModel(imageName, imagePath))
        val isDirectoryCreated = dir.exists() || dir.mkdirs()
        if (isDirectoryCreated) {
            val tempFile = File(imagePath)
            // Fails when a file with this name already exists, which leads to the toast.
            val fileCreated = tempFile.createNewFile()
            if (fileCreated) {
                val fos = BufferedOutputStream(FileOutputStream(tempFile))
                // Quality 50 on the 0–100 JPEG scale.
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos)
                fos.flush()
                fos.close()
                //show to user
                galleryAddPic(imagePath)
            } else {
                showShortToast(this, "Unable to make image file please try again!")
            }
        } else {
            showShortToast(this, "Unable to access storage")
        }
    }

    // to add image in gallery and refresh changes
    private fun galleryAddPic(path: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(path)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        sendBroadcast(mediaScanIntent)
    }

    //returns a file uri for imageName inside folderPath
    fun getPhotoFileUri(imageName: String): Uri {
        //external path to store file
        val file = File(folderPath)
        // Ensure that the directory exists
        if (!file.exists()) {
            // Only the folder is created here; the image file itself is not created by this
            // method.
            file.mkdirs()
        }
        // For example, name a.JPEG gives a file Uri for folderPath/a.JPEG.
        return Uri.fromFile(File(file.path + File.separator + imageName))
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow acts like the back button. Other menu items are not handled here.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else false
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        // Only the save reply (600) is handled; other codes are ignored.
        if (requestCode==600) {
            try {
                val jObj = JSONObject(response)
                // optInt returns 0 when status is missing, so a reply without a status is treated
                // as a failure.
                val sts = jObj.optInt("status")
                if(sts==1){
                    uploadImageAPI()
                }else {
                    if (progress != null && progress!!.isShowing) {
                        progress!!.dismiss()
                    }
                    // getString throws when msg is absent, which sends control to the catch block
                    // and the JSON error.
                    val msg = jObj.getString("msg")
                    showShortToast(this, msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (progress != null && progress!!.isShowing) {
                    progress!!.dismiss()
                }
                showJSONError(this)
            }
        }
    }

    // Call runnable to upload image to server
    private fun uploadImageAPI(){
        // The upload runs on a new thread, so the progress dialog is still showing when this
        // method returns.
        val run = ActivityAddTeacherTimetableMultiUploadImageAPIRunnable(this)
        Thread(run).start()

    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        // Only the teacher-list reply (100) is handled.
        if (requestCode==100) {
            try {
                if (response.optInt("status") == 1) {
                    val arr = response.getJSONArray("data")
                    teacherList.clear()
                    // The placeholder sits at index 0, so real teachers start at index 1.
                    teacherList.add(Pair("0", "Please select teacher"))
                    for (i in 0 until arr.length()) {
                        val ob = arr.getJSONObject(i)
                        // optString gives an empty string for a missing idno or name rather than
                        // throwing.
                        teacherList.add(Pair(ob.optString("idno"), ob.optString("name")))
                    }

                } else {
                    val msg = response.getString("msg")
                    showShortToast(this, msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this@ActivityAddTeacherTimetableMulti)
            }
        }
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        // Defers to the ResponseCallback default; this class uses no JSONArray replies.
        super.onLegitResponse(response, requestCode)
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // Every request code gets the same server-error message. The request code appears only in
        // the log.
        showServerError(this@ActivityAddTeacherTimetableMulti)
        showLog(this@ActivityAddTeacherTimetableMulti, "$error/-----$requestCode")
    }

    /**
     * Requests read and write storage permission. When both are granted and the device is online,
     * it requests the teacher list for the session with request code 100.
     */
    private fun checkPermission() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        if (hasInternet(this@ActivityAddTeacherTimetableMulti)) {
                            VolleyHandler.addRequestWithoutPostParam(
                                this@ActivityAddTeacherTimetableMulti,
                                "$TEACHER_LIST?session=$session",
                                100, 2
                            )
                        }

                    } else {
                        when {
                            // A permanent denial shows the settings path built from the app name.
                            // Any other denial shows a generic toast.
                            report.isAnyPermissionPermanentlyDenied -> showShortToast(
                                this@ActivityAddTeacherTimetableMulti,
                                "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [" + resources.getString(
                                            R.string.app_name
                                        ) + "] > [Permissions]"
                            )
                            else -> showShortToast(
                                this@ActivityAddTeacherTimetableMulti,
                                "Unable to proceed without permission"
                            )
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken?
                ) {
                    // Continuing right away lets the system permission prompt appear without a
                    // custom rationale.
                    token?.continuePermissionRequest()
                }
            })
            .onSameThread()
            .check()
    }

    /**
     * Only camera permission is required before DialogAddFile opens. The dialog's results come
     * back through FileViewModel, not onActivityResult.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        // If addedBy is null, "NA" is passed as the owner id.
                        DialogAddFile.newInstance(addedBy ?: "NA",false,"TeacherTimetable",true)
                            .show(supportFragmentManager, "DialogAddFile")
                    } else {
                        when {
                            report.isAnyPermissionPermanentlyDenied -> showShortToast(
                                this@ActivityAddTeacherTimetableMulti,
                                "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [" + resources.getString(
                                    R.string.app_name
                                ) + "] > [Permissions]"
                            )
                            else -> showShortToast(
                                this@ActivityAddTeacherTimetableMulti,
                                "Unable to proceed without permission"
                            )
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }
            })
            .onSameThread()
            .check()
    }

    private fun observerFilePicker() {
        // The model comes from this activity's ViewModelStore, so any fragment that reads it
        // through the activity gets the same instance. Each LiveData emission appends to imgList.
        val model = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(FileViewModel::class.java)


        // A camera result adds one entry and appends just its path to the adapter.
        model.cameraImage.observe(this, Observer {
            showLog(this, "cameraImage->$it")
            imgList.add(ImageModel(it.fileName, it.filePath))
            imageAdapter.updateList(it.filePath)
        })

        // A single picked file is wrapped in a list so it shares the multi-file path.
        model.pickedFile
            .observe(this, Observer {
                showLog(this, "pickedFile->$it")
                updateRecyclerView(listOf(it))
            })

        model.pickedFileList
            .observe(this, Observer {
                showLog(this, "pickedFileList->$it")
                updateRecyclerView(it)
            })
    }

    /**
     * Appends every picked file to imgList, then rebuilds the adapter from the whole list once.
     */
    private fun updateRecyclerView(fileList: List<DialogAddFile.FileModel>) {
        fileList.forEach { fileModel ->
            imgList.add(ImageModel(fileModel.fileName, fileModel.filePath))
        }
        imageAdapter.refreshWhole(imgList.map { it.path })
    }

    /**
     * Ticking stores the name and id under pos, and unticking removes both. Putting an existing
     * key keeps its place in the LinkedHashMap, so re-ticking does not reorder the names.
     */
    override fun sel(pos: Int, str: String, isChecked: Boolean, teacherId: String) {
        if (isChecked) {
            selectionMap[pos] = str
            selectionMapTeacher[pos] = teacherId
        }
        else {
            selectionMap.remove(pos)
            selectionMapTeacher.remove(pos)
        }
        // This local str hides the parameter; from here on, str is the label being built.
        var str = "Teacher: "
        // The names are joined with commas in insertion order. For example, ticking 2 as "A" and
        // then 5 as "B" gives "Teacher: A,B", and unticking 2 gives "Teacher: B". With nothing
        // ticked, the label is just "Teacher: ".
        for ((index, data) in selectionMap.entries.withIndex()) {
            val value = data.value
            str += if (index == 0)
                value
            else
                ",$value"
        }
        findViewById<TextView>(R.id.tv_teacher_timetable_add_multi).text = str
    }
}
