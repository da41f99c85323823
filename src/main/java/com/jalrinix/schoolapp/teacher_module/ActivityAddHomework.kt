/*
 * Lets a teacher assign homework by picking a class, a subject and optionally a section, writing
 * details, optionally attaching one file, and submitting. When online, onCreate requests
 * class/section data (code 100), subjects (200) and app info (2500), and the onLegitResponse
 * callbacks dispatch on those codes to fill spinners and shared fields. Submitting runs
 * proceedHomework and then saveDataOnServer, which either posts the JSON at once (300) or first
 * uploads the attachment, and also queues a push notification (400). After a save, a student list
 * (500) may trigger one SMS per matching student, counted in atomicInt until the last reply.
 */
package com.jalrinix.schoolapp.teacher_module

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.model.FileModel
import com.jalrinix.schoolapp.model.SubjectModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterHomeworkFile
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.SubjectSpinnerAdapter
import com.jalrinix.schoolapp.utils.GET_HOMEWORK_CLASS_SECTION
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.HOMEWORK_ASSIGN
import com.jalrinix.schoolapp.utils.HOMEWORK_FILE_UPLOADER
import com.jalrinix.schoolapp.utils.PUSH_NOTIFICATION_API
import com.jalrinix.schoolapp.utils.SMS_SERVER_API
import com.jalrinix.schoolapp.utils.STUDENT
import com.jalrinix.schoolapp.utils.SUBJECT
import com.jalrinix.schoolapp.utils.checkMultiplePermissions
import com.jalrinix.schoolapp.utils.copyFile
import com.jalrinix.schoolapp.utils.generateDocumentName
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hideKeyboard
import com.jalrinix.schoolapp.utils.isBelowAndroidVersion10
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.FilePickerConst

import kotlinx.android.synthetic.main.activity_add_homework.*

import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class ActivityAddHomework : AppCompatActivity(), View.OnClickListener, ResponseCallback {
    /**
     * Tinted copy of the slim blue chip, built only on API 21 and above; below that it stays null
     * and is handed to every SectionAdapter as is.
     */
    internal var appColorDrawable: Drawable? = null
    /**
     * Taken from att_cl_ctr in the class response and 0 until that arrives. Only the value 2
     * switches the section grid to the selected class's own sections and makes a section mandatory
     * on submit.
     */
    internal var homeworkControlFlag: Int = 0
    /**
     * lateinit: the document branch of onActivityResult reads it, so it must be assigned, as
     * makeDialog does, before that branch runs, or Kotlin throws on access.
     */
    private lateinit var folderFile: File
    /**
     * Blocking dialog shown by saveDataByApi; the string response callback and onErrorResponse
     * dismiss it.
     */
    internal var progress: ProgressDialog? = null
    private var progressImageLoader: ProgressDialog? = null
    /**
     * Keyed by the four fixed section chip view ids; onClick leaves at most one entry true, the
     * one for the tapped id.
     */
    private val sectionMap: MutableMap<Int, Boolean> =
        mutableMapOf(
            com.jalrinix.vvrs.R.id.sect_na to false,
            com.jalrinix.vvrs.R.id.sect_a to false,
            com.jalrinix.vvrs.R.id.sect_b to false,
            com.jalrinix.vvrs.R.id.sect_c to false
        )
    /**
     * Section name from the section grid; empty until a tap, and sent as is, so an empty value
     * means no section in the save JSON, the push payload and the SMS filter.
     */
    private var section = ""
    private var adapterHomeworkFile: AdapterHomeworkFile? = null
    /**
     * Set from homework_sms_status in the app info response (2500); SMS go out only when it is 1,
     * so with the default 0 none are sent if that response never arrives.
     */
    private var isSMSAllowed = 0
    /**
     * Every subject from response 200; the class spinner listener filters it by class name each
     * time a class is picked.
     */
    private val subjectList = ArrayList<SubjectModel>()
    /**
     * Path of the single attachment; the literal "NA" means none, which saveDataOnServer checks to
     * skip the upload. Each new pick overwrites it.
     */
    internal var imagePath: String = "NA"
    /**
     * Teacher id from the idno preference; used in the class-section query and in generated file
     * names.
     */
    internal var addedBy: String? = "NA"
    var session: String? = ""
    var schoolID: String? = ""
    /**
     * Number of SMS requests still awaiting a reply; raised once per SMS in case 500 and lowered
     * once per string response coded 5000 or above.
     */
    private val atomicInt = AtomicInteger(0)
    /**
     * Class name to its list of sections, built from class_sec_mapping; never cleared, so a
     * repeated mapping row or a second 100 response appends again.
     */
    private val classSectionMap = HashMap<String, ArrayList<String>>()
    /**
     * Attachment grid entries; onTap removes by position and onAddImage stops adding at 50.
     */
    private val imgList = arrayListOf<FileModel>()

    /**
     * Order matters here: the login preferences are read before the network requests go out,
     * because request 100 puts addedBy into its URL.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_homework)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        // The status bar color and the drawable tint need API 21; below that only the toolbar and
        // the button take the app color.
        if (Build.VERSION.SDK_INT >= 21) {
            window?.statusBarColor = appColor
            appColorDrawable =
                resources.getDrawable(R.drawable.chip_blue_slim, null)?.apply { setTint(appColor) }
        }
        assign_homework.setBackgroundColor(appColor)
        app_title.text = "Assign Homework"
        progress = ProgressDialog(this@ActivityAddHomework).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Saving Data")
        }
        progressImageLoader = ProgressDialog(this@ActivityAddHomework).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Loading Images")
        }
        grid_rec.setHasFixedSize(true)
        // Section chips are laid out four per row.
        grid_rec.layoutManager = GridLayoutManager(this@ActivityAddHomework, 4)
        sect_na.setOnClickListener(this)
        sect_a.setOnClickListener(this)
        sect_b.setOnClickListener(this)
        sect_c.setOnClickListener(this)
        // The subject spinner starts with only its placeholder, which proceedHomework treats as no
        // subject by checking position 0.
        class_spinner2.adapter = SubjectSpinnerAdapter(
            this@ActivityAddHomework,
            arrayListOf(SubjectModel("0", "", "Please select subject"))
        )
        // Reused by every section grid rebuilt on a class change; a tap only records the section
        // name.
        val sectionTapListener = object : SectionAdapter.OnItemTapListener {
            override fun onTap(sectionName: String) {
                section = sectionName
            }
        }
        val emptySubjectSpinner =
            arrayListOf(SubjectModel("0", "", "Please select subject"))

        class_spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                // Position 0 is the "Please select class" placeholder added in the 100 handler, so
                // choosing it resets the subject spinner to the placeholder alone.
                if (position == 0) {
                    class_spinner2.adapter =
                        SubjectSpinnerAdapter(this@ActivityAddHomework, emptySubjectSpinner)
                } else {
                    if (view != null) {
                        // The class name comes from the selected row's TextView and is matched
                        // case-insensitively against SubjectModel.className, so picking "class 5"
                        // also matches subjects stored under "Class 5".
                        val className = (view as? TextView)?.text.toString()
                        val matchingSubjects =
                            subjectList.filter { it.className.equals(className, true) }
                        val filterSubjects = matchingSubjects.toMutableList()
                        // The placeholder is prepended so index 0 still means no subject; when no
                        // subject matches, the shared placeholder-only list is used instead.
                        filterSubjects.add(0, SubjectModel("0", "", "Please select subject"))
                        if (matchingSubjects.isNotEmpty()) {
                            class_spinner2.adapter = SubjectSpinnerAdapter(
                                this@ActivityAddHomework,
                                filterSubjects
                            )
                        } else {
                            class_spinner2.adapter = SubjectSpinnerAdapter(
                                this@ActivityAddHomework,
                                emptySubjectSpinner
                            )
                        }
                    }
                }
                // Per-class sections apply only when homeworkControlFlag is 2; otherwise the grid
                // keeps what the 100 response built. A class with no classSectionMap entry hides
                // the grid, and a hidden grid makes submit skip the section check.
                if (homeworkControlFlag == 2) {
                    if (position != 0) {
                        val className = class_spinner.selectedItem.toString()
                        if (classSectionMap.containsKey(className)) {
                            section_text.visibility = View.VISIBLE
                            grid_rec.visibility = View.VISIBLE
                            val sectionList: ArrayList<String> = classSectionMap[className] ?: ArrayList()
                            val adapter = SectionAdapter(sectionList, appColorDrawable)
                            adapter.setOnItemTapListener(sectionTapListener)
                            grid_rec.adapter = adapter
                        } else {
                            section_text.visibility = View.GONE
                            grid_rec.visibility = View.GONE
                        }
                    } else {
                        section_text.visibility = View.GONE
                        grid_rec.visibility = View.GONE
                    }

                }
            }
        }
        add_pic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                checkPermissionAndLaunchPicker()
            }

        })
        // The teacher_login preferences hold session, school_id and idno; a missing key falls back
        // to an empty string.
        val sessionData = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        sessionData.apply {
            session = sessionData.getString("session", "")
            schoolID = sessionData.getString("school_id", "")
            addedBy = sessionData.getString("idno", "")
        }
        rec_homework_file.setHasFixedSize(true)
        rec_homework_file.layoutManager =
            GridLayoutManager(this@ActivityAddHomework, 3)
        adapterHomeworkFile = AdapterHomeworkFile()
        adapterHomeworkFile?.setOnItemTapListener(object : AdapterHomeworkFile.OnItemTapListener {
            override fun onTap(position: Int) {
                // Removes the tapped entry from imgList by its position.
                imgList.removeAt(position)
            }

            override fun onAddImage() {
                // Below 50 entries it opens the picker; at 50 or more only a toast is shown.
                if (imgList.size < 50) {
                    checkPermissionAndLaunchPicker()
                } else {
                    showShortToast(
                        this@ActivityAddHomework,
                        "50 files can be added at a time"
                    )
                }

            }
        })
        rec_homework_file.adapter = adapterHomeworkFile
        // Both lookups go out only when online; offline the subject spinner keeps its placeholder
        // and no class list is loaded. Replies arrive in onLegitResponse under codes 100 and 200.
        if (hasInternet()) {
            VolleyHandler.addRequestWithoutPostParam(
                this,
                "${GET_HOMEWORK_CLASS_SECTION}?id=$addedBy",
                100,
                2
            )
            VolleyHandler.addRequestWithoutPostParam(
                this,
                SUBJECT,
                200,
                2
            )
        }
        assign_homework.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Checks run in order: internet, then class, then section. A hidden section grid
                // skips the section check; a visible one blocks only when homeworkControlFlag is 2
                // and section fails isLegitString, so with any other flag an empty section is
                // submitted.
                if (hasInternet()) {
                    val detailStr = et_detail.text.toString()
                    if (class_spinner.selectedItemPosition != 0) {
                        if (grid_rec.visibility == View.GONE) {
                            proceedHomework(detailStr)
                        } else if (homeworkControlFlag == 2 && !section.isLegitString()) {
                            showShortToast(this@ActivityAddHomework, "Please select section to proceed")
                        } else {
                            proceedHomework(detailStr)
                        }
                    } else {
                        showShortToast(
                            this@ActivityAddHomework,
                            "Please select class"
                        )
                    }
                } else {
                    showInternetUnavailable(this@ActivityAddHomework)
                }

            }
        })
        // App info (2500) supplies the SMS switch; when offline it is not requested and
        // isSMSAllowed stays 0.
        if (hasInternet())
            VolleyHandler.addRequestWithoutPostParam(
                this,
                APP_INFO_API,
                2500,
                2
            )
        // Starts observing the file picker's LiveData, so a pick from DialogAddFile ends up in
        // imagePath.
        observerFilePicker()
    }

    /**
     * Validates subject and details, then starts the save and the push notification together; the
     * push request is queued at once and does not wait for the save's outcome.
     */
    private fun proceedHomework(detailStr: String) {
        if (class_spinner2.selectedItemPosition != 0) {
            if (detailStr.isNotEmpty()) {
                hideKeyboard(this)
                val className = class_spinner.selectedItem.toString()
                // The selected item is cast to SubjectModel; any other item type leaves
                // subjectname null.
                val subjectName = (class_spinner2.selectedItem as? SubjectModel)?.subject
                val jsonParam = JSONObject()
                jsonParam.put("classname", className)
                jsonParam.put("section", section)
                jsonParam.put("subjectname", subjectName)
                jsonParam.put("detail", detailStr)
                jsonParam.put("session", session)
                jsonParam.put("school_id", schoolID)
                jsonParam.put("Added_by", addedBy)
                saveDataOnServer(jsonParam)
                // The push payload holds plain strings; session.toString() turns a null session
                // into the text "null".
                val hashMapOf = mutableMapOf(
                    "class" to className,
                    "msg" to detailStr,
                    "session" to session.toString(),
                    "title" to "Homework",
                    "section" to section
                )
                VolleyHandler.addRequestWithPostParam(
                    this,
                    PUSH_NOTIFICATION_API,
                    400,
                    hashMapOf
                )
            } else {
                showShortToast(
                    this@ActivityAddHomework,
                    "Please enter content details"
                )
            }
        } else {
            showShortToast(
                this@ActivityAddHomework,
                "Please select subject"
            )
        }
    }

    private fun hitBase64API(jsonParam: JSONObject) {
        showLog(this, imagePath)
        uploadFileData()
        try {
            val thread = Thread(
                ActivityAddHomeworkLambdaRunnable(
                    ActivityAddHomeworkImageNamePostTask(this, jsonParam)
                )
            )
            thread.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * image_name is the last path segment of imagePath: "/sdcard/App/Homework/T1_42.PNG" gives
     * "T1_42.PNG", and "NA", having no slash, stays "NA". Only "NA" goes straight to
     * saveDataByApi; any real path is uploaded first.
     */
    private fun saveDataOnServer(jsonParam: JSONObject) {
        val file_name = imagePath.substringAfterLast("/")
        jsonParam.put("image_name", file_name)
        if (imagePath == "NA") {
            saveDataByApi(jsonParam)
        } else {
            uploadFileWithFlow(imagePath, file_name, jsonParam)
        }
    }


    /**
     * The SMS request posts its JSON as a string under the single form key json; reqCode is 5000
     * plus the student's index, which onLegitResponse uses to count replies down.
     */
    private fun sendSMS(phone: String, msg: String, reqCode: Int) {
        val jsonParam = JSONObject()
        jsonParam.put("mobile", phone)
        jsonParam.put("str", msg)
        jsonParam.put("session", session)
        jsonParam.put("page", "Android/Teacher/AddHomework")
        jsonParam.put("school_id", schoolID)
        jsonParam.put("Added_by", addedBy)
        val paramNew = HashMap<String, String>()
        paramNew["json"] = jsonParam.toString()
        VolleyHandler.addRequestWithPostParam(
            this,
            SMS_SERVER_API,
            reqCode,
            paramNew
        )
    }

    /**
     * String replies dismiss the save dialog first. Code 300 with status 1 shows the server's data
     * text and then requests the session's students (500) for SMS; any other status shows msg. A
     * parse error or missing key lands in the catch and shows a JSON error.
     */
    override fun onLegitResponse(response: String, reqCode: Int) {
        showLog(this, response)
        if (progress?.isShowing == true) {
            progress?.dismiss()
        }
        try {
            if (reqCode == 300) {
                val res = JSONObject(response)
                val status = res.optInt("status")
                if (status == 1) {
                    val msg = res.getString("data")
                    showShortToast(this, msg)
                    VolleyHandler.addRequestWithoutPostParam(
                        this,
                        "$STUDENT?session=$session",
                        500,
                        2
                    )
                } else {
                    val msg = res.getString("msg")
                    showShortToast(
                        this,
                        msg
                    )
                }
            } else if (reqCode in 5000..Int.MAX_VALUE) {
                // Example: students at indices 2, 7 and 9 match, giving codes 5002, 5007 and 5009
                // and a count of 3; whichever reply arrives third takes it to 0 and closes the
                // screen.
                if (atomicInt.decrementAndGet() == 0) {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this@ActivityAddHomework)
        }
    }

    /**
     * JSON replies are dispatched by code only when status is 1; any other status resets the class
     * spinner for 100 or shows msg for every other code.
     */
    override fun onLegitResponse(response: JSONObject, reqCode: Int) {
        showLog(this, response)
        try {
            val status = response.optInt("status")
            if (status == 1) {
                when (reqCode) {
                    100 -> {
                        val classList = ArrayList<String>()
                        val sectionList = ArrayList<String>()
                        val data = response.getJSONObject("data")
                        val className = data.getJSONArray("class")
                        val section = data.getJSONArray("section")
                        // class and section come from data, but class_sec_mapping is read from the
                        // top level of the response.
                        val classSectionMapping = response.getJSONArray("class_sec_mapping")
                        val att_cl_ctr = data.optInt("att_cl_ctr")
                        // optInt yields 0 when att_cl_ctr is missing, which keeps the per-class
                        // section mode off.
                        homeworkControlFlag = att_cl_ctr
                        val classNameLength = className.length()
                        for (i in 0 until classNameLength) {
                            classList.add(className.getString(i))
                        }
                        val sectionLength = section.length()
                        for (i in 0 until sectionLength) {
                            sectionList.add(section.getString(i))
                        }
                        val classSectionMappingLength = classSectionMapping.length()
                        for (i in 0 until classSectionMappingLength) {
                            val classSectionObject =
                                classSectionMapping.getJSONObject(i)
                            val clsName = classSectionObject.getString("class")
                            val clsSec = classSectionObject.getString("section")
                            // Rows are grouped by class name: rows for class X with sections A and
                            // B give X mapped to [A, B].
                            if (classSectionMap.containsKey(clsName)) {
                                classSectionMap[clsName]?.add(clsSec)
                            } else {
                                classSectionMap[clsName] = arrayListOf(clsSec)
                            }
                        }
                        // The placeholder at index 0 is what both class checks treat as no class.
                        classList.add(0, "Please select class")
                        class_spinner.adapter =
                            BookTypeSpinnerAdapter(
                                this@ActivityAddHomework,
                                classList.toTypedArray()
                            )
                        // The first grid lists every section from data.section whatever the class;
                        // with flag 2 the class listener later replaces it with the selected
                        // class's sections.
                        if (sectionList.isNotEmpty()) {
                            section_text.visibility = View.VISIBLE
                            grid_rec.visibility = View.VISIBLE
                            val adapter = SectionAdapter(sectionList, appColorDrawable)
                            adapter.setOnItemTapListener(object : SectionAdapter.OnItemTapListener {
                                override fun onTap(sectionName: String) {
                                    this@ActivityAddHomework.section = sectionName
                                }
                            })

                            grid_rec.adapter = adapter
                        } else {
                            section_text.visibility = View.GONE
                            grid_rec.visibility = View.GONE
                        }
                    }
                    200 -> {
                        // Cleared first so a repeated 200 reply replaces the list instead of
                        // extending it.
                        subjectList.clear()
                        val jsonArray = response.getJSONArray("data")
                        val length = jsonArray.length()
                        for (i in 0 until length) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            val snoId = jsonObject.getString("id")
                            val className = jsonObject.getString("class")
                            val subject = jsonObject.getString("subject")
                            subjectList.add(SubjectModel(snoId, className, subject))
                        }
                    }
                    2500 -> {
                        // getInt throws when homework_sms_status is missing, which goes to the
                        // catch and leaves isSMSAllowed unchanged.
                        if (response.optInt("status") == 1) {
                            isSMSAllowed = response.getJSONObject("data")
                                .getJSONObject("status-info").getInt("homework_sms_status")
                        }
                    }
                    500 -> {
                        // Without the SMS switch from 2500 the screen closes straight after the
                        // student list arrives.
                        if (isSMSAllowed == 1) {
                            val jsonArray = response.getJSONObject("data")
                                .getJSONArray("student")
                            val length = jsonArray.length()
                            for (i in 0 until length) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                val className = jsonObject.getString("class")
                                val section = jsonObject.getString("section")
                                // Students must match the selected class case-insensitively; when
                                // a section is chosen they must match it too, otherwise every
                                // student of the class gets the SMS. The counter is raised before
                                // each send. If no student matches, nothing is sent and finish is
                                // not called here.
                                if (className.equals(class_spinner.selectedItem.toString(), true)) {
                                    if (this@ActivityAddHomework.section.isNotEmpty()) {
                                        if (section.equals(this@ActivityAddHomework.section, true)) {
                                            atomicInt.incrementAndGet()
                                            val phone = jsonObject.getString("mobile")
                                            sendSMS(
                                                phone,
                                                et_detail.text.toString(),
                                                5000 + i
                                            )
                                        }
                                    } else {
                                        atomicInt.incrementAndGet()
                                        val phone = jsonObject.getString("mobile")
                                        sendSMS(
                                            phone,
                                            et_detail.text.toString(),
                                            5000 + i
                                        )
                                    }
                                }
                            }
                        } else {
                            finish()
                        }
                    }
                    // A JSON-shaped reply to the save shows its data text and closes at once, with
                    // no SMS step.
                    300 -> {
                        val msg = response.getString("data")
                        showShortToast(this, msg)
                        finish()
                    }
                }
            } else {
                // A failed class lookup leaves only the placeholder, so submit stops at "Please
                // select class".
                if (reqCode == 100) {
                    class_spinner.adapter =
                        BookTypeSpinnerAdapter(
                            this,
                            arrayOf("Please select class")
                        )
                } else {
                    val msg = response.getString("msg")
                    showShortToast(this, msg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this@ActivityAddHomework)
        }
    }


    /**
     * Every failed request, whatever its code, dismisses the save dialog and shows the same server
     * error.
     */
    override fun onErrorResponse(error: VolleyError, reqCode: Int) {
        showLog(this, error)
        if (progress?.isShowing == true) {
            progress?.dismiss()
        }
        showServerError(this)
    }

    /**
     * Handles the four section chips: each child of section_host goes back to the blue chip, then
     * the tapped view turns orange and becomes the only true entry in sectionMap. These chips do
     * not set section; that comes from the SectionAdapter tap listeners.
     */
    override fun onClick(v: View?) {
        for (i in 0 until section_host.childCount) {
            section_host.getChildAt(i)
                .setBackgroundResource(R.drawable.chip_blue_slim)
        }
        v?.run {
            v.setBackgroundResource(R.drawable.chip_orange_slim)
            for (item in sectionMap.entries) {
                sectionMap[item.key] = (item.key == this.id)
            }
        }

    }




    /**
     * The toolbar's up arrow acts as back; any other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }

    private fun makeDialog(): Dialog? {
        var dialog: Dialog? = null
        val builder = AlertDialog.Builder(this@ActivityAddHomework)
        val view = View.inflate(this, R.layout.dialog_file_selector, null)
        view.findViewById<TextView>(R.id.camera).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog?.dismiss()
                checkMultiplePermissionsX(1)
            }
        })
        view.findViewById<TextView>(R.id.gallery).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog?.dismiss()
                checkMultiplePermissionsX(2)
            }
        })
        val folderName = resources.getString(R.string.app_name).replace(Regex("\\s"), "")
        folderFile = Environment.getExternalStoragePublicDirectory("$folderName/Homework")
        if (!folderFile.exists()) {
            folderFile.mkdirs()
            this.scanMedia(folderFile)
        }

        view.findViewById<TextView>(R.id.tv_doc).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog?.dismiss()
                if (!isBelowAndroidVersion10()) {
                    FilePickerBuilder.getInstance().setMaxCount(1)
                        .setSelectedFiles(ArrayList())
                        .setActivityTheme(R.style.Theme_2)
                        .pickDocument(this@ActivityAddHomework)
                }
            }
        })
        builder.setView(view)
        dialog = builder.create()
        return dialog
    }

    /**
     * Only RESULT_OK is handled. Code 1 is the camera: imagePath was set before the capture
     * started, so the photo is loaded from there. Code 2 passes the gallery result to
     * handleResultFromChooser. The document branch copies the first selected file into folderFile
     * under a generated name.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                try {
                    showLog(this, "IMG->$imagePath")
                    Glide.with(this).load(imagePath).override(175, 175)
                        .into(img_pic)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showLongToast(this, "Unable to load image !please try again")
                }
            } else if (requestCode == 2) {
                try {
                    if (data != null) {
                        handleResultFromChooser(data)
                    } else {
                        showShortToast(this, "Unable to load image !please try again")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showLongToast(
                        this,
                        "Unable to load image !please try again"
                    )
                }

            } else if (requestCode == 234) {
                data?.run {
                    try {
                        val listNew = ArrayList<String>()
                        val list1 = this.getStringArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS)
                        if (list1 != null) {
                            listNew.addAll(list1)
                        }
                        if (listNew.isNotEmpty()) {
                            val file = listNew[0]
                            showLog(this@ActivityAddHomework, file)
                            // The extension is the text after the last dot, or empty when there is
                            // none; "notes.pdf" gives "pdf".
                            val extFile = file.substringAfterLast(".", "")
                            img_pic.setImageResource(R.drawable.document_icon)
                            val imgFile = File(
                                this@ActivityAddHomework.folderFile.absolutePath + '/' + generateDocumentName(
                                    extFile,
                                    this@ActivityAddHomework.addedBy ?: ""
                                )
                            )
                            imgFile.createNewFile()
                            copyFile(this@ActivityAddHomework, File(file), imgFile)
                            // imagePath points at the copy in folderFile, not at the picked file,
                            // so the upload reads the copy.
                            imagePath = imgFile.absolutePath
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showLongToast(
                            this@ActivityAddHomework,
                            "Unable to load image !please try again"
                        )
                    }
                }
            }
        }
    }
    /**
     * Resolves the picked item's path through the MediaStore DATA column and shows a 175 px
     * thumbnail. It then re-encodes the image as a JPEG at quality 50 into the app-name Homework
     * folder, named with addedBy, an underscore and the current millis, points imagePath at that
     * copy and announces it to the media scanner. A null Uri or cursor does nothing.
     */
    private fun handleResultFromChooser(data: Intent) {
        val imageUri = data.data
        if (imageUri != null) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = contentResolver.query(imageUri, projection, null, null, null)

            if (cursor != null) {
                cursor.moveToFirst()
                val columIndex = cursor.getColumnIndex(projection[0])
                val picturePath = cursor.getString(columIndex)

                val bitmap = BitmapFactory.decodeFile(picturePath)
                Glide.with(this).load(picturePath).override(175, 175)
                    .into(img_pic)
                val extStorage =
                    Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name))
                        .toString()
                val folderName = "Homework"
                val folderExist = File(extStorage + File.separator + folderName)
                var folder_created = true
                if (!folderExist.exists()) {
                    folder_created = folderExist.mkdirs()
                }
                if (folder_created) {
                    val file_name = "${addedBy}_" + Date().time + ".JPEG"
                    imagePath = folderExist.absolutePath + File.separator + file_name
                    val imageFile = File(imagePath)
                    // createNewFile returns false when the name already exists, which stops here
                    // with a toast.
                    if (imageFile.createNewFile()) {
                        val bos = BufferedOutputStream(FileOutputStream(imageFile))
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
                        bos.flush()
                        bos.close()
                        galleryAddPic(imagePath)
                    } else {
                        showShortToast(
                            this,
                            "Unable to make image file please try again!"
                        )
                    }

                } else {
                    showShortToast(this, "Unable to access storage")
                }
                cursor.close()
            }
        }
    }



    /**
     * Broadcasts a media scan for the given path so gallery apps can index the new file.
     */
    private fun galleryAddPic(imgName: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val file = File(imgName)
        val contentUri = Uri.fromFile(file)
        mediaScanIntent.data = contentUri
        this.sendBroadcast(mediaScanIntent)
    }

    private fun getPhotoFileUri(imageName: String): Uri {
        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(
                resources.getString(R.string.app_name)
            ), "Homework"
        )
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        return Uri.fromFile(File(mediaStorageDir.path + File.separator + imageName))
    }

    /**
     * Asks for camera and storage-write permission through Dexter. For req 1 it sets imagePath to
     * a PNG named with addedBy and the current millis in the Homework folder before the capture
     * starts, which onActivityResult code 1 relies on; any other req opens the gallery picker with
     * code 2. A denial ends in a toast, with a settings hint when a permission is permanently
     * denied.
     */
    private fun checkMultiplePermissionsX(req: Int) {
        val extStorage =
            Environment.getExternalStoragePublicDirectory(resources.getString(R.string.app_name))
                .toString()
        val folderName = "Homework"
        val folderExist = File(extStorage + File.separator + folderName)
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    report.apply {
                        if (report.areAllPermissionsGranted()) {
                            if (req == 1) {
                                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                val file_name = "${this@ActivityAddHomework.addedBy}_" + Date().time + ".PNG"
                                imagePath= folderExist.absolutePath + File.separator + file_name
                                val fileUri = getPhotoFileUri(file_name)
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                                } else {
                                    val file = File(fileUri.path)
                                    takePictureIntent.putExtra(
                                        MediaStore.EXTRA_OUTPUT,
                                        FileProvider.getUriForFile(
                                            applicationContext,
                                            packageName + ".provider",
                                            file
                                        )
                                    )
                                }
                                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                // When no app can handle the capture intent, nothing is launched.
                                if (takePictureIntent.resolveActivity(packageManager) != null) {
                                    startActivityForResult(takePictureIntent, 1)
                                }
                            } else if (checkMultiplePermissions(
                                    this@ActivityAddHomework,
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            ) {
                                intent = Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                )
                                startActivityForResult(intent, 2)
                            }
                        } else if (report.isAnyPermissionPermanentlyDenied) {
                            showShortToast(this@ActivityAddHomework,
                                "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(
                                    R.string.app_name
                                )}] > [Permissions]"
                            )
                        } else {
                            showShortToast(this@ActivityAddHomework, "Unable to proceed without permission")
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Goes on to the system prompt without showing a rationale first.
                    token?.continuePermissionRequest()
                }
            }).onSameThread().check()
    }

    private fun uploadFileData() {
        val uploadFileRunnable = ActivityAddHomeworkUploadFileDataRunnable(this@ActivityAddHomework)
        val uploadThread = Thread(uploadFileRunnable)
        uploadThread.start()
    }

    /**
     * Sends imagePath as one multipart/form-data part named uploaded_file, then reads the status
     * code. It blocks on the network, so it has to run off the main thread. A path that is not a
     * regular file, such as "NA", sends nothing; a status outside 200 to 299 throws IOException to
     * the caller.
     */
    internal fun uploadFile() {
        showLog(this, "file_path->" + imagePath)
        val sourceFile = File(imagePath)
        if (sourceFile.isFile) {
            val fileInputStream = FileInputStream(sourceFile)
            val urlString = VolleyHandler.getNewURL(applicationContext, HOMEWORK_FILE_UPLOADER)
            val lineEnd = "\r\n"
            val twoHyphens = "--"
            val boundary = "*****"
            val url = URL(urlString)
            val conn = url.openConnection() as HttpURLConnection
            conn.doInput = true
            conn.doOutput = true
            conn.useCaches = false
            conn.requestMethod = "POST"
            conn.setRequestProperty("Connection", "Keep-Alive")
            conn.setRequestProperty("ENCTYPE", "multipart/form-data")
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=$boundary")
            conn.setRequestProperty("uploaded_file", imagePath)
            // Connect timeout of 600000 ms, ten minutes.
            conn.connectTimeout = 600000
            val dos = DataOutputStream(conn.outputStream)
            // The part opens with the boundary line, a Content-Disposition header and a blank line
            // before the file bytes.
            dos.writeBytes(twoHyphens + boundary + lineEnd)
            dos.writeBytes("Content-Disposition: form-data; name=\"uploaded_file\";filename=\"$imagePath\"$lineEnd")
            dos.writeBytes(lineEnd)
            var bytesAvailable = fileInputStream.available()
            // the file is sent in chunks of at most 1 MB
            val maxBufferSize = 1024 * 1024
            // The chunk size is the smaller of what available() reports and 1048576: a reported
            // 300000 gives a 300000-byte buffer, a reported 3145728 gives 1048576.
            var bufferSize = Math.min(bytesAvailable, maxBufferSize)
            val buffer = ByteArray(bufferSize)
            var bytesRead = fileInputStream.read(buffer, 0, bufferSize)
            while (bytesRead > 0) {
                dos.write(buffer, 0, bufferSize)
                bytesAvailable = fileInputStream.available()
                bufferSize = Math.min(bytesAvailable, maxBufferSize)
                bytesRead = fileInputStream.read(buffer, 0, bufferSize)
            }
            dos.writeBytes(lineEnd)
            // The boundary followed by two hyphens closes the multipart body.
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd)
            // Reading responseCode completes the request and waits for the server's reply.
            val serverResponseCode = conn.responseCode
            val serverResponseMessage = conn.responseMessage
            Log.i(
                "uploadFile", "HTTP Response is : "
                        + serverResponseMessage + ": " + serverResponseCode
            )
            fileInputStream.close()
            dos.flush()
            dos.close()
            if (serverResponseCode !in 200..299) {
                throw IOException("Upload failed with HTTP $serverResponseCode")
            }
        }
    }

    /**
     * Asks only for camera permission; once granted it shows DialogAddFile with the teacher id or
     * "NA", false and "Homework". A denial ends in a toast, with a settings hint when permanently
     * denied.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    report.apply {
                        if (report.areAllPermissionsGranted()) {
                            DialogAddFile.newInstance(addedBy ?: "NA",false,"Homework")
                                .show(supportFragmentManager, "DialogAddFile")
                        } else if (report.isAnyPermissionPermanentlyDenied) {
                            showShortToast(this@ActivityAddHomework,
                                "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(
                                    R.string.app_name
                                )}] > [Permissions]"
                            )
                        } else {
                            showShortToast(this@ActivityAddHomework, "Unable to proceed without permission")
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }
            }).onSameThread().check()

    }
    /**
     * The view model is obtained with this activity as owner; both cameraImage and pickedFile feed
     * setImage, so whichever emits last sets the attachment. The observers stop with the
     * activity's lifecycle.
     */
    private fun observerFilePicker() {
        val fileViewModel=ViewModelProvider(this,ViewModelProvider.NewInstanceFactory()).get(FileViewModel::class.java)
        fileViewModel.cameraImage.observe(this, Observer {
            showLog(this,"cameraImage->$it")
            setImage(it)
        })
        fileViewModel.pickedFile.observe(this, Observer {
            showLog(this,"pickedFile->$it")
            setImage(it)
        })
    }

    /**
     * imagePath always takes the new path; only fileType 10 is loaded as a 175 px picture, and any
     * other type shows the document icon.
     */
    private fun setImage(fileModel: DialogAddFile.FileModel) {
        imagePath = fileModel.filePath
        if (fileModel.fileType==10){
            Glide.with(this@ActivityAddHomework).load(fileModel.filePath).override(175, 175)
                .into(img_pic)
        } else {
            img_pic.setImageResource(R.drawable.document_icon)
        }

    }

    /**
     * Shows a non-cancelable horizontal progress dialog from 0 to 100 with a cancel button,
     * creates a LiveData starting at 0 whose observer receives that dialog, and launches the
     * upload task with the path, name, LiveData, dialog and save JSON.
     */
    private fun uploadFileWithFlow(filePath: String, fileName: String, jsonParam: JSONObject) {
        safeDebugLog("uploadFilePath->$filePath")
        safeDebugLog("uploadFileName->$fileName")

        val pd = ProgressDialog(this)
        pd.setMessage("Uploading file. Please wait...")
        pd.isIndeterminate = false
        pd.max = 100
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        pd.setCancelable(false)
        pd.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            "cancel",
            ActivityAddHomeworkUploadCancelNoOpListener
        )
        pd.show()

        val uploadProgressObservable = MutableLiveData<Int>()
        uploadProgressObservable.value = 0
        uploadProgressObservable.observe(this, ActivityAddHomeworkUploadProgressObserver(pd))

        // A new CoroutineScope on Dispatchers.IO runs the task off the main thread; this scope is
        // not tied to the activity's lifecycle.
        CoroutineScope(Dispatchers.IO).launch(
            block = ActivityAddHomeworkUploadFileWithFlowTask(
                this@ActivityAddHomework,
                filePath,
                fileName,
                uploadProgressObservable,
                pd,
                jsonParam
            )
        )
    }


    /**
     * Final save step: shows the blocking dialog and posts the JSON as a string under form key
     * json with code 300, whose reply the response callbacks handle.
     */
    internal fun saveDataByApi(jsonParam: JSONObject) {
        progress?.show()
        val hashMapOf = hashMapOf("json" to jsonParam.toString())
        VolleyHandler.addRequestWithPostParam(
            this@ActivityAddHomework,
            HOMEWORK_ASSIGN,
            300,
            hashMapOf
        )
    }


}
