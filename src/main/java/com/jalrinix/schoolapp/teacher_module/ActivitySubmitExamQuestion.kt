/*
 * Lets a teacher pick a class, section, subject and exam term, attach one file and submit it as an
 * exam question. onCreate queues three GET requests through VolleyHandler. The JSONObject callback
 * then routes each reply by request code: 300 fills the term spinner, 500 fills the class spinner
 * and the section grid, and 800 caches the subjects that the class spinner filters into the
 * subject spinner. Tapping submit checks the choices, then uploads the attached file in an IO
 * coroutine with its own progress dialog. saveDataByApi posts the form as request 450, and a
 * status of 1 in its string reply closes the screen.
 */
package com.jalrinix.schoolapp.teacher_module

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.model.SubjectModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.SubjectSpinnerAdapter
import com.jalrinix.schoolapp.utils.GET_RESULT_CLASS_SECTION
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.SUBJECT
import com.jalrinix.schoolapp.utils.POST_SAVE_EXAM_QUESTION
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_exam_question_selector.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Passed as the callback object to every VolleyHandler call. The integer request code given when
 * queuing a request is what the onLegitResponse and onErrorResponse overloads switch on.
 */
class ActivitySubmitExamQuestion : AppCompatActivity(), ResponseCallback {

    /**
     * Shared non-cancelable loading dialog built once in onCreate. Only saveDataByApi shows it,
     * and the response and error callbacks dismiss it. It is separate from the dialog each upload
     * creates.
     */
    private var progress: ProgressDialog? = null

    private var appColorDrawable: Drawable? = null
    private var resultPattern: Int = 0
    private var subjectControlFlag: Int = 0
    /**
     * Section last tapped in the section grid. It stays empty until a tap, and is sent as it
     * stands to the save request and to ActivityMakeResult.
     */
    internal var section: String = ""
    /**
     * Exam name mapped to its max mark text, filled by replies 100 and 300. An exam name that
     * comes again keeps the last value seen.
     */
    private val maxMarkMap = HashMap<String, String>()
    private val classSectionMap = HashMap<String, ArrayList<String>>()
    /**
     * Exam name mapped to its result_submission flag from reply 300. A term object without that
     * flag is stored as 0, because optInt returns 0 for a missing key.
     */
    private val submissionFlagMap: MutableMap<String, Int> =
        mutableMapOf<String, Int>()
    /**
     * Replaced by data.res_msg from reply 300 whenever that string passes isLegitString.
     */
    private var submissionMessage = "Selected term is not editable..!"

    /**
     * Path of the picked attachment. The value "NA" means nothing has been picked, and submit
     * refuses to go on while it holds.
     */
    internal var imagePath: String = "NA"
    internal var teacherId = ""
    private var session = ""
    /**
     * Every subject row from reply 800, across all classes. The class spinner filters it by class
     * name each time a class is chosen.
     */
    private val subjectList: ArrayList<SubjectModel> = arrayListOf()

    /**
     * Array replies get nothing beyond the interface's default handling.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam_question_selector)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor()
        dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
            appColorDrawable =
                resources.getDrawable(R.drawable.chip_blue_slim, null)?.apply {
                    setTint(appColor)
                }
        }
        findViewById<TextView>(R.id.tv_submit_question).setBackgroundColor(appColor)
        app_title.text = "Add Exam Questions"
        val sp = getSharedPreferences(
            "teacher_login",
            Activity.MODE_PRIVATE
        )
        teacherId = sp.getString("idno", "") ?: ""
        session = sp.getString("session", "") ?: ""

        createProgressDialog()

        findViewById<TextView>(R.id.tv_submit_question).setOnClickListener {

            // Check whether internet is available or not
            if (hasInternet()) {
                // Position 0 in the class, subject and term spinners is always the placeholder
                // row, so any position above 0 means a real choice. Section is not checked.
                if (findViewById<Spinner>(R.id.class_spinner).selectedItemPosition > 0) {
                    if (findViewById<Spinner>(R.id.spinner_subject_exam_que).selectedItemPosition > 0) {
                        if (findViewById<Spinner>(R.id.term_spinner).selectedItemPosition > 0) {

                            if (imagePath == "NA") {
                                showShortToast("Please add attachment file..!")
                            } else {
                                //file upload
                                val fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1)
                                // fileName is the text after the last slash, so
                                // "/sdcard/DCIM/q1.jpg" gives "q1.jpg". A path with no slash gives
                                // lastIndexOf -1, start 0, and so the whole path.
                                uploadFileWithFlow(imagePath, fileName)
                            }

                        } else {
                            showShortToast("Please select term")
                        }
                    } else {
                        showShortToast("Please select subject")
                    }

                } else {
                    showShortToast("Please select class")

                }
            } else {
                showInternetUnavailable()
            }
        }

        // Sections show as a four-column grid of tappable items.
        grid.setHasFixedSize(true)
        grid.layoutManager = GridLayoutManager(this, 4)

        // Request 300 asks for this teacher's exam terms in the stored session, and 500 asks for
        // classes and sections. Offline nothing is queued and nothing retries later, so the
        // spinners get no adapters and submit stops at the class check.
        if (hasInternet()) {
            VolleyHandler.addRequestWithoutPostParam(
                this,
                GET_RESULT_CLASS_SECTION + "?teacher_id=$teacherId&session=$session",
                300,
                2
            )
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 500, 2)
        }

        // Tapping the picture area checks the camera permission before the attachment dialog
        // opens.
        add_pic.setOnClickListener { checkPermissionAndLaunchPicker() }
        // Observers are registered in onCreate, before any pick can happen, so a file chosen in
        // the dialog reaches setImage.
        observerFilePicker()

        // fetch subject
        if (hasInternet()) {
            // Request 800 loads subjects for all classes. Its list is used only when the class
            // spinner next fires, so a class chosen before it arrives keeps a placeholder-only
            // subject spinner until it is picked again.
            VolleyHandler.addRequestWithoutPostParam(
                this,
                SUBJECT,
                800,
                2
            )
        }

        // Each class choice replaces the subject spinner's adapter with one built from
        // subjectList.
        findViewById<Spinner>(R.id.class_spinner).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    adapterView?.getItemAtPosition(position)

                    // The placeholder row resets the subject spinner to its own placeholder alone.
                    if (position == 0) {

                        findViewById<Spinner>(R.id.spinner_subject_exam_que).adapter =
                            SubjectSpinnerAdapter(
                                this@ActivitySubmitExamQuestion,
                                arrayListOf(
                                    SubjectModel(
                                        "0", "",
                                        "Please select subject"
                                    )
                                )
                            )
                    } else {

                        if (view != null) {
                            // The class name is read from the row view's text and compared with
                            // each subject's className ignoring case, so "Class 5" matches "class
                            // 5". If the row is not a TextView, the safe call turns the text into
                            // "null", which matches no subject.
                            val classSelected = (view as? TextView)?.text.toString()
                            val subjectClassWise =
                                subjectList.filter { it.className.equals(classSelected, true) }
                            // A copy of the filtered list gets the placeholder at index 0. This
                            // keeps position 0 meaning "no subject" for the submit check.
                            val subjectListWithFirstRemark = subjectClassWise.toMutableList()

                            subjectListWithFirstRemark.add(
                                0,
                                SubjectModel("0", "", "Please select subject")
                            )
                            // With no subjects for the class, the spinner shows only the
                            // placeholder, so submit stops at the subject check.
                            if (subjectClassWise.isNotEmpty()) {
                                findViewById<Spinner>(R.id.spinner_subject_exam_que).adapter =
                                    SubjectSpinnerAdapter(
                                        this@ActivitySubmitExamQuestion,
                                        subjectListWithFirstRemark
                                    )
                            } else {
                                findViewById<Spinner>(R.id.spinner_subject_exam_que).adapter =
                                    SubjectSpinnerAdapter(
                                        this@ActivitySubmitExamQuestion,
                                        arrayListOf(
                                            SubjectModel(
                                                "0", "",
                                                "Please select subject"
                                            )
                                        )
                                    )
                            }
                        }
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
    }

    /**
     * Dismisses the shared dialog first, for every code, then handles the reply by request code.
     * Any exception while reading the JSON shows a JSON error and resets both the class and term
     * spinners to placeholder-only adapters, whatever the code was.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)
        dismissProgressDialog()
        try {
            when (requestCode) {

                // Reply 100 fills the class spinner, the term spinner and the section grid in one
                // pass. Its term placeholder reads "Please select term".
                100 -> {
                    if (response.optInt("status") == 1) {

                        val classList = arrayListOf<String>()
                        val sectionList = arrayListOf<String>()
                        val termList = arrayListOf<String>()
                        classList.add(0, "Please select class")
                        termList.add(0, "Please select term")

                        // getJSONObject and getJSONArray throw when a key is missing, which sends
                        // the whole reply to the catch block.
                        val dataObject = response.getJSONObject("data")
                        val classArray = dataObject.getJSONArray("class")
                        val sectionArray = dataObject.getJSONArray("section")
                        val termArray = dataObject.getJSONArray("exam_term")
                        for (i in 0 until classArray.length()) {
                            classList.add(classArray.getString(i))
                        }
                        for (i in 0 until sectionArray.length()) {
                            sectionList.add(sectionArray.getString(i))
                        }
                        // Each term object must carry exam_name and max_mark as strings. The term
                        // spinner shows exam names in server order after the placeholder.
                        for (i in 0 until termArray.length()) {
                            val termObject = termArray.getJSONObject(i)
                            val term = termObject.getString("exam_name")
                            val maxMark = termObject.getString("max_mark")
                            maxMarkMap[term] = maxMark
                            termList.add(term)
                        }
                        findViewById<Spinner>(R.id.class_spinner).adapter =
                            BookTypeSpinnerAdapter(
                                this,
                                classList.toTypedArray()
                            )

                        findViewById<Spinner>(R.id.term_spinner).adapter =
                            BookTypeSpinnerAdapter(
                                this,
                                termList.toTypedArray()
                            )

                        // Set up recycler view here
                        if (sectionList.isEmpty()) {
                            // With no sections, both the label and the grid are hidden and section
                            // keeps its current value.
                            findViewById<TextView>(R.id.section_text).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.grid).visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.section_text).visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.grid).visibility = View.VISIBLE
                            // Each tap stores the tapped section in the activity's section field.
                            // A new adapter does not clear a value stored earlier.
                            val sectionAdapter = SectionAdapter(sectionList)
                            sectionAdapter.setOnItemTapListener(object :
                                SectionAdapter.OnItemTapListener {
                                override fun onTap(section: String) {
                                    this@ActivitySubmitExamQuestion.section = section
                                }

                            })
                            findViewById<RecyclerView>(R.id.grid).adapter = sectionAdapter
                        }
                    } else {
                        // On any status other than 1 the server's msg is shown. A reply without
                        // msg throws into the catch block.
                        val msg = response.getString("msg")
                        showShortToast(msg)
                    }
                }

                // Reply 300 fills only the term spinner, and records max marks and submission
                // flags per exam name.
                300 -> {
                    if (response.optInt("status") == 1) {
                        val dataObject = response.getJSONObject("data")
                        val termList = arrayListOf<String>()
                        // This placeholder reads "Please select exam", unlike the "Please select
                        // term" used by reply 100 and by the catch block.
                        termList.add(0, "Please select exam")

                        val termArray = dataObject.getJSONArray("exam_term")
                        for (i in 0 until termArray.length()) {
                            val termObject = termArray.getJSONObject(i)
                            val term = termObject.getString("exam_name")
                            val maxMark = termObject.getString("max_mark")
                            maxMarkMap[term] = maxMark
                            termList.add(term)
                            submissionFlagMap[term] = termObject.optInt("result_submission")
                        }

                        findViewById<Spinner>(R.id.term_spinner).adapter =
                            BookTypeSpinnerAdapter(
                                this,
                                termList.toTypedArray()
                            )
                        // res_msg is read only when data exists and the string passes
                        // isLegitString. Otherwise the earlier submissionMessage stays.
                        response.optJSONObject("data")?.optString("res_msg")?.let {
                            if (it.isLegitString())
                                submissionMessage = it
                        }
                    } else {
                        val msg = response.getString("msg")
                        showShortToast(msg)
                    }
                }

                // Reply 500 fills the class spinner and the section grid the same way as reply
                // 100, without terms.
                500 -> {
                    if (response.optInt("status") == 1) {
                        val classList = arrayListOf<String>()
                        val sectionList = arrayListOf<String>()

                        val dataObject = response.getJSONObject("data")
                        val classArray = dataObject.getJSONArray("class")
                        val sectionArray = dataObject.getJSONArray("section")
                        for (i in 0 until classArray.length()) {
                            classList.add(classArray.getString(i))
                        }
                        for (i in 0 until sectionArray.length()) {
                            sectionList.add(sectionArray.getString(i))
                        }

                        // The placeholder is inserted after the loops, so class names shift to
                        // positions 1 and up.
                        classList.add(0, "Please select class")
                        findViewById<Spinner>(R.id.class_spinner).adapter =
                            BookTypeSpinnerAdapter(
                                this,
                                classList.toTypedArray()
                            )

                        // Set up recycler view here
                        if (sectionList.isEmpty()) {
                            findViewById<TextView>(R.id.section_text).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.grid).visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.section_text).visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.grid).visibility = View.VISIBLE
                            val sectionAdapter = SectionAdapter(sectionList)
                            sectionAdapter.setOnItemTapListener(object :
                                SectionAdapter.OnItemTapListener {
                                override fun onTap(section: String) {
                                    this@ActivitySubmitExamQuestion.section = section
                                }

                            })
                            findViewById<RecyclerView>(R.id.grid).adapter = sectionAdapter
                        }
                    } else {
                        val msg = response.getString("msg")
                        showShortToast(msg)
                    }
                }

                // Reply 600 opens ActivityMakeResult for the current class, section and term when
                // isRequestSuccessful holds, and shows a toast otherwise.
                600 -> {

                    if (response.isRequestSuccessful()) {

                        // The term is the selected spinner row's text, which may be the
                        // placeholder text if nothing is selected.
                        val termName = findViewById<Spinner>(R.id.term_spinner).selectedItem.toString()
                        val intent = Intent(this, ActivityMakeResult::class.java).apply {
                            putExtra("class", findViewById<Spinner>(R.id.class_spinner).selectedItem.toString())
                            putExtra("section", section)
                            putExtra("term", termName)
                            // max_mark comes from data.total. It is 0 when data is missing, and
                            // also when total is missing, because optInt returns 0.
                            putExtra(
                                "max_mark",
                                response.optJSONObject("data")?.optInt("total") ?: 0
                            )
                            // resultPattern is passed as it stands; its declared value is 0.
                            putExtra("result_pattern", resultPattern)
                        }
                        startActivity(intent)
                    } else {
                        showShortToast("Selected criteria does not have any data")
                    }
                }

                // Reply 800 is read without a status check. The list is cleared first so a
                // repeated reply does not duplicate rows. A missing data array throws, and the
                // catch block then also resets the class and term spinners.
                800 -> {

                    subjectList.clear()
                    val classArray = response.getJSONArray("data")
                    for (i in 0 until classArray.length()) {
                        val classObj = classArray.getJSONObject(i)
                        subjectList.add(
                            SubjectModel(
                                id = classObj.getString("id"),
                                className = classObj.getString("class"),
                                subject = classObj.getString("subject")
                            )
                        )
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
            findViewById<Spinner>(R.id.class_spinner).adapter = BookTypeSpinnerAdapter(
                this,
                arrayOf<String>("Please select class")
            )
            findViewById<Spinner>(R.id.term_spinner).adapter = BookTypeSpinnerAdapter(
                this,
                arrayOf<String>("Please select term")
            )
        }
    }

    /**
     * Handles the plain-text reply of the save request: it dismisses the shared dialog, then
     * parses the text as JSON.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        safeDebugLog(response)
        try {
            if (progress?.isShowing == true)
                progress?.dismiss()
            when (requestCode) {
                450 -> {
                    val res = JSONObject(response)
                    val msg = res.getString("msg")
                    showShortToast(msg)
                    // The server msg is always shown. Only status 1 closes the screen; any other
                    // status leaves the form as it is for another try.
                    if (res.optInt("status") == 1)
                        finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * Failures for codes 100, 300, 450, 500 and 800 dismiss the shared progress dialog, which
     * cannot be cancelled, and show a server error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(error)
        // Codes not listed here, such as 600, are only logged.
        when (requestCode) {
            100, 300, 450, 500, 800 -> {
                dismissProgressDialog()
                showServerError()
            }
        }
    }

    /**
     * The toolbar's up arrow acts like Back. Every other item returns false, so it is left to
     * default handling.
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

    /**
     * The dialog is indeterminate and not cancelable, so only dismissProgressDialog or the string
     * callback removes it.
     */
    private fun createProgressDialog() {
        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Loading Data")
        }
    }

    /**
     * The isShowing check makes this harmless when the dialog was never shown, as happens for
     * replies 300, 500 and 800.
     */
    private fun dismissProgressDialog() {
        if (progress?.isShowing == true)
            progress?.dismiss()
    }

    /**
     * Asks only for CAMERA. Dexter reports the result back on the calling thread because of
     * onSameThread.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA
            )
            .withListener(object : MultiplePermissionsListener {

                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        // Only a granted permission opens the attachment dialog, created with
                        // teacherId, false and "exam_question" under the tag "DialogAddFile".
                        DialogAddFile.newInstance(
                            teacherId,
                            false,
                            "exam_question"
                        )
                            .show(supportFragmentManager, "DialogAddFile")
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        // A permanent denial can no longer show the system prompt, so the toast
                        // points to the app's permission settings instead.
                        showShortToast(
                            "You have rejected permission" +
                                    "\nPlease turn on permissions at [Setting] > [Apps] > ${
                                        "[${resources.getString(R.string.app_name)}]"
                                    } > [Permissions]"
                        )
                    } else
                        showShortToast("Unable to proceed without permission")

                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // The request always continues, so the system prompt appears again without any
                    // explanation shown first.
                    token?.continuePermissionRequest()
                }
            })
            .onSameThread()
            .check()
    }

    /**
     * The FileViewModel is scoped to this activity through its ViewModelProvider, so a fragment
     * that asks the same activity for it gets the same instance. Both camera images and picked
     * files feed setImage, so the latest result wins.
     */
    private fun observerFilePicker() {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(FileViewModel::class.java)
            .apply {
                cameraImage.observe(this@ActivitySubmitExamQuestion, Observer {
                    showLog("cameraImage->$it")
                    setImage(it)
                })
                pickedFile.observe(this@ActivitySubmitExamQuestion, Observer {
                    showLog("pickedFile->$it")
                    setImage(it)
                })
            }
    }

    /**
     * Stores the path for submission whatever the file type. Type 10 gets a 175 by 175 preview
     * loaded by Glide; any other type shows a generic document icon.
     */
    private fun setImage(fileModel: DialogAddFile.FileModel) {
        imagePath = fileModel.filePath
        if (fileModel.fileType == 10) {
            Glide.with(this)
                .load(fileModel.filePath)
                .override(175, 175)
                .into(findViewById<ImageView>(R.id.img_pic))
        } else
            findViewById<ImageView>(R.id.img_pic).setImageResource(R.drawable.document_icon)
    }

    // Uploads the file in a coroutine while a progress dialog shows the progress
    private fun uploadFileWithFlow(filePath: String, fileName: String) {
        // The path and name are logged before a horizontal 0 to 100 dialog appears. The dialog
        // can't be dismissed by Back or an outside tap.
        safeDebugLog("uploadFilePath->$filePath")
        safeDebugLog("uploadFileName->$fileName")
        // This local dialog shadows the shared progress field, so each upload gets its own dialog
        // instance.
        val progress =
            ProgressDialog(this).apply {
                setMessage("Uploading file. Please wait...")
                isIndeterminate = false
                max = 100
                setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                setCancelable(false)
                // The negative button is labelled "cancel", and its click behaviour is whatever
                // ActivitySubmitExamQuestionUploadCancelNoOpListener does.
                setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    "cancel",
                    ActivitySubmitExamQuestionUploadCancelNoOpListener
                )
                show()
            }
        // Progress starts at 0. The observer is bound to this activity's lifecycle, so it receives
        // updates only while the activity is started and is removed when the activity is
        // destroyed.
        val progressLiveData = MutableLiveData<Int>().apply { this.value = 0 }
        progressLiveData.observe(this, ActivitySubmitExamQuestionUploadProgressObserver(progress))
        // The task runs on the IO dispatcher in a standalone CoroutineScope, which is not tied to
        // the activity, so finishing the activity does not cancel it. The task receives the
        // activity, the path and name, the progress LiveData and the dialog.
        CoroutineScope(Dispatchers.IO).launch(
            block = ActivitySubmitExamQuestionUploadFileTask(
                this,
                filePath,
                fileName,
                progressLiveData,
                progress
            )
        )
    }

    /**
     * Shows the shared dialog and posts the current form as request 450. The reply arrives in the
     * String overload under code 450.
     */
    internal fun saveDataByApi(imageName: String) {
        progress?.show()
        // If the selected row is not a SubjectModel, the safe call gives null and toString() sends
        // the text "null" as the subject.
        val subject = (findViewById<Spinner>(R.id.spinner_subject_exam_que).selectedItem as? SubjectModel)?.subject.toString()
        val requiredData: MutableMap<String, String> = mutableMapOf(
            "class" to findViewById<Spinner>(R.id.class_spinner).selectedItem.toString(),
            "section" to section,
            "exam_name" to findViewById<Spinner>(R.id.term_spinner).selectedItem.toString(),
            "file_name" to imageName,
            "teacher_id" to teacherId,
            "session" to session,
            "subject"  to subject
        )
        // All seven fields go as POST parameters. section and teacherId may be empty strings,
        // since neither is checked before this point.
        VolleyHandler.addRequestWithPostParam(
            this,
            POST_SAVE_EXAM_QUESTION,
            450,
            requiredData
        )
    }
}
