/*
 * Drives a teacher screen for marking syllabus chapters as covered, using a chain of dependent
 * spinners filled from the server. Class, subject and sub-subject lists load in turn: each
 * selection sends the next request, and its request code routes the answer back into one of the
 * two onLegitResponse overloads. The last stage hands the chosen sub-subject's chapters and the
 * already-covered chapter ids to the recycler adapter. The save button then posts the adapter's
 * marked and removed items together with the session and teacher id read from the "teacher_login"
 * preferences.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.model.AssignmentModel
import com.jalrinix.schoolapp.model.SubjectModel
import com.jalrinix.schoolapp.model.SyllabusCoveredModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterSyllabusCoveredView
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.SubjectSpinnerAdapter
import com.jalrinix.schoolapp.utils.GET_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_HOME_SUBJECT_BY_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_SUB_SUBJECT_WITH_CHAPTER_OS
import com.jalrinix.schoolapp.utils.POST_SYLLABUS_COVERED
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class ActivitySyllabusCovered : AppCompatActivity(), ResponseCallback {

    /**
     * Toolbar, status bar and save-button colour, resolved once in onCreate from getAppColor.
     */
    @ColorInt
    private var appColor: Int = 0
    /**
     * Non-cancelable "Saving Data" dialog. It is shown only by the save click, and every response
     * or error callback dismisses it, whatever the request code.
     */
    internal var progress: ProgressDialog? = null
    /**
     * Login session read in onCreate and sent with the sub-subject and save requests. It stays ""
     * when the preference is absent.
     */
    internal var session = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_syllabus_covered)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        findViewById<TextView>(R.id.app_title).text = "Syllabus Covered"
        findViewById<TextView>(R.id.save_syllabus_change).setBackgroundColor(appColor)

        // teacherId is read from the same preferences and captured by the save click listener
        // below, so it is fixed for the life of this screen.
        val pr = getSharedPreferences("teacher_login", MODE_PRIVATE)
        session = pr.getString("session", "") ?: ""
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Saving Data")
        val teacherId: String = pr.getString("idno", "") ?: ""

        // Placeholder adapters go in first, so all four spinners show a prompt before the class
        // list arrives.
        initOrResetSpinner()
        launchRequest()
        if (hasInternet(this))
            // Request code 100 is answered in the JSONObject overload of onLegitResponse. If there
            // is no connection, no class request is made and no alert is shown.
            VolleyHandler.addRequestWithoutPostParam(this, GET_CLASS_OS, 100, 2)
        val recyclerView = findViewById<RecyclerView>(R.id.rec_view_covered_syllabus)
        // This same adapter instance is later refilled by the sub-subject listener and read by the
        // save button.
        recyclerView.adapter = adapter

        findViewById<TextView>(R.id.save_syllabus_change).setOnClickListener {
            val updatedChapters = adapter.getMarkedItems() // HashMap<String, Boolean>
            val removalIds = adapter.getRemovalItems() // List<Int>
            // Saving is refused only when there is nothing to add and nothing to remove. Either
            // one alone is enough to send.
            if (updatedChapters.isEmpty() && removalIds.isEmpty()) {
                showShortToast(this, "Please mark completed chapter")
                return@setOnClickListener
            }
            // Shown before the request and dismissed in onLegitResponse or onErrorResponse.
            progress?.show()

            val json = JSONObject()

            // Prepare "data" array with the marked item keys
            val dataArray = JSONArray()
            // Only the keys of the marked map are sent. Their Boolean values are not included in
            // the payload.
            for (u in updatedChapters) {
                dataArray.put(u.key)
            }
            val subjectSelected = findViewById<Spinner>(R.id.spinner_subject_view_assignment).selectedItem as? SubjectModel
            // If the placeholder is still selected, this is "-1", the placeholder's id. It becomes
            // "" only when the selected item is not a SubjectModel.
            val subjectId = subjectSelected?.id ?: ""
            json.put("data", dataArray)
            json.put("class", findViewById<Spinner>(R.id.spinner_class_view_assignment).selectedItem)
            json.put("subject_id", subjectId)
            json.put("session", session)
            json.put("teacher_id", teacherId)
            // Prepare "remove" IDs array
            val removeArray = JSONArray()
            for (id in removalIds) {
                removeArray.put(id)
            }
            json.put("remove", removeArray)
            // Request code 600 routes the reply to the 600 branch. The whole payload travels as
            // one string field, e.g.
            // json={"data":["12"],"class":...,"subject_id":"5","session":...,"teacher_id":...,"remove":[3]}.
            VolleyHandler.addRequestWithPostParam(
                this,
                POST_SYLLABUS_COVERED,
                600,
                mutableMapOf("json" to json.toString())
            )
        }
    }

    /**
     * Each placeholder sits at position 0 of its spinner, and the item listeners skip position 0,
     * so its id "-1" is never sent by a selection.
     */
    private val zeroIndexSubject = SubjectModel("-1", "", "Please select subject")
    private val zeroIndexSubSubject = SubjectModel("-1", "", "Choose sub-subject")
    private val zeroIndexChapter = SubjectModel("-1", "", "Choose chapter")

    /**
     * Puts each spinner back to a single prompt entry. The class spinner uses a String-array
     * adapter, while the other three hold SubjectModel lists.
     */
    private fun initOrResetSpinner() {
        val ctx: Context = this
        findViewById<Spinner>(R.id.spinner_class_view_assignment).adapter =
            BookTypeSpinnerAdapter(ctx, arrayOf("Please select class"))
        findViewById<Spinner>(R.id.spinner_subject_view_assignment).adapter =
            SubjectSpinnerAdapter(ctx, mutableListOf(zeroIndexSubject))
        findViewById<Spinner>(R.id.spinner_sub_subject_view_assignment).adapter =
            SubjectSpinnerAdapter(ctx, listOf(zeroIndexSubSubject))
        findViewById<Spinner>(R.id.spinner_chapter_view_assignment).adapter =
            SubjectSpinnerAdapter(ctx, listOf(zeroIndexChapter))
    }

    /**
     * Replaces dataList with the Gson-parsed "data" array only on success. On failure it shows the
     * server "msg", or a default text. Any parse exception falls to the catch and shows the
     * generic JSON error.
     */
    private fun parseResponse(response: JSONObject) {
        try {

            if (response.isRequestSuccessful()) {
                dataList.clear()
                val model =
                    Gson().fromJson(response.optString("data"), Array<AssignmentModel>::class.java)
                dataList.addAll(model.toMutableList())
            } else {
                val message = response.optString("msg", "Unknown error occurred")
                showShortToast(this@ActivitySyllabusCovered, message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            this.showJSONError()
        }
    }

    private val dataList = mutableListOf<AssignmentModel>()
    internal var adapter = AdapterSyllabusCoveredView()
    private fun launchRequest() {
    }
    //delete function

    private fun deleteRequest(assignmentId: Int) {
        if (hasInternetWithAlert(this))
            CoroutineScope(Dispatchers.IO).launch(
                block = ActivitySyllabusCoveredDeleteRequestTask(this, assignmentId)
            )
    }

    /**
     * Always toasts the server message first, then calls launchRequest only when the result
     * reports success.
     */
    internal fun processDeleteRequest(result: JSONObject) {
        try {
            val message = result.optString("msg", "Unknown error occurred")
            showShortToast(this@ActivitySyllabusCovered, message)
            if (result.isRequestSuccessful())
                launchRequest()
        } catch (e: Exception) {
            e.printStackTrace()
            this.showJSONError()
        }
    }

    /**
     * Maps the toolbar up arrow to back navigation. Other menu items are left unhandled by
     * returning false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Handles string replies for codes 200 (subjects), 300 (sub-subjects with chapters), 400 and
     * 600. Each branch parses independently and shows the JSON error if its own parsing throws.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
        progress?.dismiss()
        when (requestCode) {
            200 -> {
                try {
                    val classRes = JSONObject(response)
                    // Only status 1 fills the spinner. Any other status leaves the previous
                    // subject list in place without a message.
                    if (classRes.optInt("status") == 1) {
                        val res = classRes.getJSONArray("data") //sub
                        val spinSubValue = mutableListOf<SubjectModel>()
                        spinSubValue.add(zeroIndexSubject)
                        for (i in 0 until res.length()) {
                            val jobj = res.optJSONObject(i)
                            // optJSONObject returns null for entries that are not objects, so such
                            // entries are skipped rather than aborting the list.
                            if (jobj != null) {
                                val id = jobj.getString("id")
                                val lastSubject = jobj.getString("subject")
                                val objSubject = SubjectModel(id, "", lastSubject)
                                spinSubValue.add(objSubject)
                            }
                        }
                        // A new adapter resets the subject selection to position 0, so the
                        // listener set next fires for the placeholder and sends nothing.
                        findViewById<Spinner>(R.id.spinner_subject_view_assignment).adapter =
                            SubjectSpinnerAdapter(this, spinSubValue)
                        findViewById<Spinner>(R.id.spinner_subject_view_assignment).onItemSelectedListener =
                            object : OnItemSelectedListener {
                                override fun onItemSelected(
                                    p0: AdapterView<*>?,
                                    p1: View?,
                                    position: Int,
                                    p3: Long
                                ) {
                                    val selectedValue = p0?.getItemAtPosition(position)
                                    // Position 0 is the prompt. For a real subject, the class is
                                    // taken from the class spinner's current selection, and the
                                    // reply comes back as code 300.
                                    if (position != 0 && hasInternetWithAlert(this@ActivitySyllabusCovered)) {
                                        VolleyHandler.addRequestWithPostParam(
                                            this@ActivitySyllabusCovered,
                                            GET_SUB_SUBJECT_WITH_CHAPTER_OS,
                                            300,
                                            mutableMapOf(
                                                "subject_id" to (selectedValue as? SubjectModel)?.id.toString(),
                                                "class" to findViewById<Spinner>(R.id.spinner_class_view_assignment).selectedItem.toString(),
                                                "session" to session
                                            )
                                        )
                                    }
                                }

                                override fun onNothingSelected(p0: AdapterView<*>?) {

                                }
                            }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    this.showJSONError()
                }
            }
            300 -> {
                try {
                    val classRes = JSONObject(response)
                    if (classRes.optInt("status") == 1) {
                        val res = classRes.getJSONArray("data")
                        val spinSubSubjectValue = mutableListOf<SubjectModel>()
                        spinSubSubjectValue.add(zeroIndexSubSubject)
                        // Keyed by sub-subject id, e.g. {"7" -> [chapter 21, chapter 22]}, so a
                        // later sub-subject selection can look up its chapters without another
                        // request.
                        val subSubjectAndChapterMap: HashMap<String, List<SubjectModel>> =
                            HashMap()
                        // Unlike the 200 branch, getJSONObject and getJSONArray throw here, so one
                        // malformed entry or a missing "chapter" array sends the whole reply to
                        // the catch.
                        for (i in 0 until res.length()) {
                            val obj = res.getJSONObject(i)
                            val subSubjectId = obj.getString("id")
                            val subSubject = obj.getString("sub_subject")
                            spinSubSubjectValue.add(SubjectModel(subSubjectId, "", subSubject))
                            val chapterReceivedList = mutableListOf<SubjectModel>()
                            val chapterArr = obj.getJSONArray("chapter")
                            for (j in 0 until chapterArr.length()) {
                                val robj = chapterArr.getJSONObject(j)
                                val chapterId = robj.getString("id")
                                val chapter = robj.getString("chapter")
                                val chapObj = SubjectModel(chapterId, "", chapter)
                                chapterReceivedList.add(chapObj)
                            }
                            subSubjectAndChapterMap[obj.getString("id")] = chapterReceivedList
                        }
                        // Parsed once per subject reply and captured by the listener below, so the
                        // covered ids cover the whole subject, not just one sub-subject.
                        val syllabusCoveredChapters: List<SyllabusCoveredModel> =
                            Gson().fromJson(
                                classRes.optString("syllabus_covered"),
                                Array<SyllabusCoveredModel>::class.java
                            ).toList()
                        findViewById<Spinner>(R.id.spinner_sub_subject_view_assignment).adapter =
                            SubjectSpinnerAdapter(this, spinSubSubjectValue)
                        findViewById<Spinner>(R.id.spinner_sub_subject_view_assignment).onItemSelectedListener =
                            object : OnItemSelectedListener {
                                override fun onItemSelected(
                                    p0: AdapterView<*>?,
                                    p1: View?,
                                    position: Int,
                                    p3: Long
                                ) {
                                    val selectedSubject = p0?.getItemAtPosition(position)
                                    // Choosing the prompt empties the chapter list instead of
                                    // leaving the previous sub-subject's chapters visible.
                                    if (position != 0) {
                                        val selectedValueId =
                                            (selectedSubject as? SubjectModel)?.id ?: ""

                                        // Collect the chapters of the selected sub-subject
                                        val chapters: ArrayList<SubjectModel> = ArrayList()
                                        // An id with no entry yields an empty chapter list, which
                                        // still replaces the adapter's contents.
                                        if (subSubjectAndChapterMap.containsKey(selectedValueId)) {
                                            chapters.addAll(
                                                subSubjectAndChapterMap[selectedValueId]
                                                    ?: emptyList()
                                            )
                                        }
                                        // Example: with sub-subject "7" selected, the adapter
                                        // receives chapters 21 and 22 plus every covered
                                        // chapter_id, e.g. [21, 40], so it can tell which shown
                                        // chapters are already covered.
                                        adapter.updateList(
                                            chapters,
                                            syllabusCoveredChapters.map { it.chapter_id })

                                    } else {
                                        adapter.clearData()
                                    }
                                }
                                override fun onNothingSelected(p0: AdapterView<*>?) {
                                }
                            }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    this.showJSONError()
                }
            }
            // Shows the server message and closes the screen only when status is 1.
            400 -> {
                try {

                    val classRes = JSONObject(response)
                    val message = classRes.optString("msg")
                    showShortToast(this, message)
                    if (classRes.optInt("status") == 1)
                        finish()

                } catch (e: Exception) {
                    e.printStackTrace()
                    this.showJSONError()
                }
            }
            // Shows the save result message. The screen stays open whatever the outcome.
            600 -> {
                try {
                    val classRes = JSONObject(response)
                    val message = classRes.optString("msg")
                    showShortToast(this, message)
                    if (classRes.isRequestSuccessful()) {
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    this.showJSONError()
                }
            }
        }
    }

    /**
     * One handler serves every request code. It dismisses the dialog, logs the error and shows a
     * generic server error, leaving the spinners as they were.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        progress?.dismiss()
        showLog(this, error)
        this.showServerError()
    }

    /**
     * Only code 100, the class list, is handled here. Replies with any other code reach this
     * overload without effect.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        if (requestCode == 100) {
            try {
                if (response.optInt("status") == 1) {
                    val res = response.getJSONArray("data") //class
                    val spinClassValue = mutableListOf<String>()
                    // The prompt keeps position 0, so the server's first class lands at position
                    // 1. Two classes give a list of three entries.
                    spinClassValue.add("Please select class")
                    for (i in 0 until res.length()) {
                        val lastValue = res.getJSONObject(i)
                            .getString("class") //0element is already added
                        spinClassValue.add(lastValue)
                    }
                    // Setting the adapter resets the class selection to the prompt, so the
                    // listener attached next sends nothing until a real class is chosen.
                    findViewById<Spinner>(R.id.spinner_class_view_assignment).adapter =
                        BookTypeSpinnerAdapter(this, spinClassValue.toTypedArray())
                    findViewById<Spinner>(R.id.spinner_class_view_assignment).onItemSelectedListener =
                        object : OnItemSelectedListener {
                            override fun onItemSelected(
                                p0: AdapterView<*>?,
                                p1: View?,
                                position: Int,
                                p3: Long
                            ) {
                                val selectedValue = p0?.getItemAtPosition(position)
                                // The selected class string is posted to fetch its subjects, and
                                // the reply returns as code 200 in the string overload.
                                if (position != 0 && hasInternetWithAlert(this@ActivitySyllabusCovered))
                                    VolleyHandler.addRequestWithPostParam(
                                        this@ActivitySyllabusCovered,
                                        GET_HOME_SUBJECT_BY_CLASS_OS,
                                        200,
                                        mutableMapOf(
                                            "class" to selectedValue.toString(),
                                            "uid" to ""
                                        )
                                    )
                            }

                            override fun onNothingSelected(p0: AdapterView<*>?) {
                            }
                        }

                }
            } catch (e: Exception) {
                e.printStackTrace()
                this.showJSONError()
            }
        }
    }

}
