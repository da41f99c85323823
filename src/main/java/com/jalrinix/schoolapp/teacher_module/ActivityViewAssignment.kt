/*
 * Shows a list of assignments and narrows it with four cascading spinners: class, subject,
 * sub-subject and chapter. On start the full assignment list is loaded by a background task, and
 * the classes are requested separately. Picking a class requests its subjects (code 200). Picking
 * a subject requests its sub-subjects with their chapters nested in the reply (code 300), and
 * picking a sub-subject fills the chapter spinner from that reply without another request. The
 * filter button filters the in-memory dataList by the most specific level chosen, the clear button
 * restores it, and the JSONObject callback handles code 100 while the String callback handles 200,
 * 300 and 400.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.model.AssignmentModel
import com.jalrinix.schoolapp.model.SubjectModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterAssignmentView
import com.jalrinix.schoolapp.teacher_module.adapter.spinner.SubjectSpinnerAdapter
import com.jalrinix.schoolapp.utils.GET_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_HOME_SUBJECT_BY_CLASS_OS
import com.jalrinix.schoolapp.utils.GET_SUB_SUBJECT_WITH_CHAPTER_OS
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.isSelectionEmpty
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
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

/**
 * Registers itself as the ResponseCallback for its own Volley requests, so every reply reaches
 * onLegitResponse or onErrorResponse and is told apart only by its request code.
 */
class ActivityViewAssignment : AppCompatActivity(), ResponseCallback {
    /**
     * Placeholder rows with id "-1" that always sit at index 0 of their spinner; the selection
     * listeners treat position 0 as nothing chosen, so selecting a placeholder sends no request.
     */
    private val zeroIndexSubject = SubjectModel("-1", "", "Please select subject")
    private val zeroIndexSubSubject = SubjectModel("-1", "", "Choose sub-subject")
    private val zeroIndexChapter = SubjectModel("-1", "", "Choose chapter")
    /**
     * Full assignment set from the last successful load; every filter starts from this list, so a
     * second filter replaces the first rather than narrowing it further.
     */
    private val dataList=ArrayList<AssignmentModel>()
    /**
     * Null until the first successful load, so the safe calls make the filter and clear buttons do
     * nothing before then.
     */
    internal var adapter: AdapterAssignmentView?=null
    /**
     * Read from the "teacher_login" preferences in onCreate, with an empty string when nothing is
     * stored; internal, so it is readable within the module.
     */
    internal var session: String = ""
    /**
     * Set from getAppColor in onCreate before any view is tinted or a row adapter is built.
     */
    private var appColor = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.jalrinix.schoolapp.R.layout.activity_view_assignment)
        setSupportActionBar(findViewById<View>(com.jalrinix.schoolapp.R.id.dashboard_toolbar) as Toolbar?)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Read once and reused for the toolbar, the status bar, both filter buttons and each new
        // row adapter.
        appColor = getAppColor(this)
        (findViewById<View>(com.jalrinix.schoolapp.R.id.dashboard_toolbar) as Toolbar?)?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        (findViewById<View>(com.jalrinix.schoolapp.R.id.app_title) as TextView).text = "Assignment"
        (findViewById<View>(com.jalrinix.schoolapp.R.id.tv_filter_data_assignment) as TextView).setBackgroundColor(appColor)
        (findViewById<View>(com.jalrinix.schoolapp.R.id.tv_clear_filter_view_assignment) as TextView).setBackgroundColor(appColor)
        // The elvis fallback keeps session a non-null String even when getString returns null.
        session = getSharedPreferences("teacher_login", MODE_PRIVATE).getString(
                "session",
                ""
        ) ?: ""
        // Spinners get prompt-only adapters first, so they show prompts until the class list
        // arrives.
        initOrResetSpinner()
        // The assignment list and the class list are fetched independently, and neither waits for
        // the other.
        launchRequest()
        if (hasInternet(this)) {
            // Class fetch uses code 100, which only the JSONObject overload of onLegitResponse
            // handles.
            VolleyHandler.addRequestWithoutPostParam(this, GET_CLASS_OS, 100, 2)
        }
        (findViewById<View>(com.jalrinix.schoolapp.R.id.tv_filter_data_assignment) as TextView).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // A class is required; after that the checks run from chapter up to
                        // subject, so the most specific chosen level alone decides the filter.
                        // Example: with a class, subject id 3 and sub-subject id 8 chosen but no
                        // chapter, rows with sub_subject == 8 are shown and the subject choice is
                        // not applied.
                        if ((findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_class_view_assignment) as Spinner).isSelectionNotEmpty()) {
                            if ((findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_chapter_view_assignment) as Spinner).isSelectionEmpty()) {
                                if ((findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_sub_subject_view_assignment) as Spinner).isSelectionEmpty()) {
                                    if ((findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_subject_view_assignment) as Spinner).isSelectionEmpty()) {
                                        // Only a class is chosen: each assignment's className is
                                        // compared with the selected spinner item's text.
                                        adapter?.updateList(dataList.filter {
                                            it.className == (findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_class_view_assignment) as Spinner).selectedItem.toString()
                                        })
                                    } else {
                                        // Spinner ids are strings, so they are converted to Int to
                                        // compare with the model's field; 0 is used when the
                                        // selected item is not a SubjectModel.
                                        val parentSubjectID =
                                                ((findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_subject_view_assignment) as Spinner).selectedItem as? SubjectModel)?.id?.toInt()
                                                        ?: 0
                                        adapter?.updateList(dataList.filter { it.parent_subject == parentSubjectID })
                                    }
                                } else {
                                    val subSubjectID =
                                            ((findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_sub_subject_view_assignment) as Spinner).selectedItem as? SubjectModel)?.id?.toInt()
                                                    ?: 0
                                    adapter?.updateList(dataList.filter { it.sub_subject == subSubjectID })
                                }
                            } else {
                                val chapterID =
                                        ((findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_chapter_view_assignment) as Spinner).selectedItem as? SubjectModel)?.id?.toInt()
                                                ?: 0
                                adapter?.updateList(dataList.filter { it.chapter == chapterID })
                            }
                        } else {
                            // Reached while the class spinner is still on its prompt.
                            showShortToast(
                                    this@ActivityViewAssignment,
                                    "Please select class"
                            )
                        }
                    }
                })
        (findViewById<View>(com.jalrinix.schoolapp.R.id.tv_clear_filter_view_assignment) as TextView).setOnClickListener(
                object : View.OnClickListener {
                    // Restores the full list, empties every spinner back to its placeholder and
                    // fetches the classes again.
                    override fun onClick(view: View?) {
                        // Hands the unfiltered dataList back to the adapter.
                        adapter?.updateList(dataList)
                        // Resetting leaves the class spinner with only its prompt, so the class
                        // list is requested again right after, or no new filter could be chosen.
                        initOrResetSpinner()
                        if (hasInternet(this@ActivityViewAssignment)) {
                            VolleyHandler.addRequestWithoutPostParam(this@ActivityViewAssignment, GET_CLASS_OS, 100, 2)
                        }
                    }
                })
    }

    /**
     * Starts the load on the IO dispatcher in a new scope, only after the connection check passes;
     * the task is given this activity.
     */
    private fun launchRequest() {
        if(hasInternetWithAlert(this)){
            CoroutineScope(Dispatchers.IO).launch(block = ActivityViewAssignmentLoadAssignmentsTask(this))
        }
    }
     /**
      * Handles the assignment list reply. On success it refills dataList and installs a fresh
      * adapter; otherwise it toasts the server's msg, and any exception while parsing shows the
      * JSON error. It touches views, so it must run on the main thread.
      */
     internal fun parseResponse(response:JSONObject){
      try {
          if (response.isRequestSuccessful()){
              dataList.clear()
              // The "data" field is read as a string and parsed by Gson into AssignmentModel
              // objects.
              val array= Gson().fromJson(response.optString("data"),Array<AssignmentModel>::class.java).toMutableList()
              dataList.addAll(array)
              // The adapter gets array, a list object separate from dataList, and dataList stays
              // the source that filter and clear read. Each reload replaces any earlier adapter.
              adapter= AdapterAssignmentView(array,appColor,ActivityViewAssignmentRowActionHandler(this))
              (findViewById<View>(R.id.rec_view_assignment) as RecyclerView).adapter = adapter
          }else{
              // Falls back to a generic message when the reply has no msg.
              val msg=response.optString("msg","Unknown error occurred")
              showShortToast(this,msg)
          }
      }catch (e:Exception){
          e.printStackTrace()
          showJSONError(this)
      }

    }

    /**
     * Deletes the assignment with the given oaId through ActivityViewAssignmentDeleteRequestTask
     * on the IO dispatcher, after a connection check.
     */
    internal fun deleteRequest(oaId:Int){
        if (hasInternetWithAlert(this)){
            CoroutineScope(Dispatchers.IO).launch(block = ActivityViewAssignmentDeleteRequestTask(this, oaId))
        }
    }
    /**
     * The server message is shown whatever the outcome. Only a successful result triggers a full
     * reload, which rebuilds dataList and the adapter and so drops any active filter while the
     * spinners keep their selections.
     */
    internal fun processDeleteRequest(result:JSONObject){
        try {
           val msg=result.optString("msg","Unknown error occurred")
            showShortToast(this,msg)
            if (result.isRequestSuccessful())
                launchRequest()
        }catch (e:Exception){
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * The add_homework menu carries the action_add_homework item handled below.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.jalrinix.schoolapp.R.menu.add_homework, menu)
        return true
    }

    /**
     * The up arrow behaves like back, and returning false leaves every other item to default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item.itemId == com.jalrinix.schoolapp.R.id.action_add_homework) {
            startActivity(Intent(this, ActivityAddAssignment::class.java))
            return true
        }
        return false
    }

    /**
     * String-body replies for codes 200, 300 and 400; other codes do nothing. An exception while
     * parsing, such as a missing key read with getString or getJSONArray, aborts the whole update
     * and shows the JSON error.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, requestCode.toString() + "->" + response)
        try {
            when (requestCode) {
                // Status 1 closes the activity after the message is shown; any other status only
                // shows the message.
                400 -> {
                    val jsonObject = JSONObject(response)
                    val msg = jsonObject.optString("msg")
                    showShortToast(this, msg)
                    if (jsonObject.optInt("status") == 1) {
                        finish()
                    }
                }
                // Subjects for the chosen class. Only status 1 changes anything; other statuses
                // leave the spinners as they were.
                200 -> {
                    val jsonObject = JSONObject(response)
                    when (jsonObject.optInt("status")) {
                        1 -> {
                            val jsonArray = jsonObject.getJSONArray("data")
                            val subjectList = ArrayList<SubjectModel>()
                            // Index 0 is the prompt, followed by one row per subject. The
                            // sub-subject and chapter spinners are also reset to their prompts,
                            // since their old rows belonged to the previous class.
                            subjectList.add(zeroIndexSubject)
                            for (x in 0 until jsonArray.length()) {
                                val subjectObject = jsonArray.optJSONObject(x)
                                // optJSONObject yields null for entries that are not objects, and
                                // those are skipped; a missing id or subject key throws instead.
                                if (subjectObject != null) {
                                    val id = subjectObject.getString("id")
                                    val subject = subjectObject.getString("subject")
                                    subjectList.add(SubjectModel(id, "", subject))
                                }
                            }
                            (findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_subject_view_assignment) as Spinner).adapter =
                                    SubjectSpinnerAdapter(this, subjectList)
                            (findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_sub_subject_view_assignment) as Spinner).adapter =
                                    SubjectSpinnerAdapter(this, listOf(zeroIndexSubSubject))
                            (findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_chapter_view_assignment) as Spinner).adapter =
                                    SubjectSpinnerAdapter(this, listOf(zeroIndexChapter))
                            (findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_subject_view_assignment) as Spinner).onItemSelectedListener =
                                    object : OnItemSelectedListener {
                                        // Android also reports the initial selection, which is
                                        // position 0 here, so no request goes out when the adapter
                                        // is attached.
                                        override fun onItemSelected(
                                            adapterView: AdapterView<*>?,
                                            view: View?,
                                            i: Int,
                                            l: Long
                                        ) {
                                            val obj = adapterView?.getItemAtPosition(i)
                                            // Because of short-circuiting, the connection check
                                            // and its alert run only when a real subject is
                                            // picked.
                                            if (i != 0 && hasInternetWithAlert(this@ActivityViewAssignment)) {
                                                val map: MutableMap<String, String> =
                                                        mutableMapOf()
                                                // Sends the subject id together with the class
                                                // spinner's text; the reply comes back as code 300.
                                                map["subject_id"] =
                                                        (obj as? SubjectModel)?.id.toString()
                                                map["class"] =
                                                        (findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_class_view_assignment) as Spinner).selectedItem.toString()
                                                VolleyHandler.addRequestWithPostParam(
                                                        this@ActivityViewAssignment,
                                                        GET_SUB_SUBJECT_WITH_CHAPTER_OS,
                                                        300,
                                                        map
                                                )
                                            }
                                        }

                                        override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                                    }
                        }
                    }
                }
                // Sub-subjects with their chapters nested in one reply. A single pass builds both
                // the sub-subject rows and a map from sub-subject id to its chapters.
                300 -> {
                    val jsonObject = JSONObject(response)
                    when (jsonObject.optInt("status")) {
                        1 -> {
                            val jsonArray = jsonObject.getJSONArray("data")
                            val subjectList = ArrayList<SubjectModel>()
                            subjectList.add(zeroIndexSubSubject)
                            val map: MutableMap<String, List<SubjectModel?>> =
                                    HashMap()
                            var id: String
                            var subject: String
                            var chapterID: String
                            var chapterName: String
                            for (x in 0 until jsonArray.length()) {
                                val subjectObject = jsonArray.getJSONObject(x)
                                id = subjectObject.getString("id")
                                subject = subjectObject.getString("sub_subject")
                                subjectList.add(SubjectModel(id, "", subject))
                                val chapterList =
                                        ArrayList<SubjectModel>()
                                // Each sub-subject must carry a "chapter" array, which may be
                                // empty; a missing array throws, and then no spinner is updated.
                                val chapterArray = subjectObject.getJSONArray("chapter")
                                for (y in 0 until chapterArray.length()) {
                                    val chapterObject = chapterArray.getJSONObject(y)
                                    chapterID = chapterObject.getString("id")
                                    chapterName = chapterObject.getString("chapter")
                                    chapterList.add(SubjectModel(chapterID, "", chapterName))
                                }
                                // Keyed by the id string, so a repeated id keeps the chapters of
                                // its last occurrence. Example: data
                                // [{"id":"5","sub_subject":"Algebra","chapter":[{"id":"9","chapter":"Linear"}]}]
                                // gives spinner rows [Choose sub-subject, Algebra] and the map
                                // {"5" to [Linear]}.
                                map[subjectObject.getString("id")] = chapterList
                            }
                            (findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_sub_subject_view_assignment) as Spinner).adapter =
                                    SubjectSpinnerAdapter(this, subjectList)
                            (findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_sub_subject_view_assignment) as Spinner).onItemSelectedListener =
                                    object : OnItemSelectedListener {
                                        // The listener closes over this reply's map, so chapters
                                        // are filled without a request; each new code 300 reply
                                        // installs a new listener with its own map.
                                        override fun onItemSelected(
                                            adapterView: AdapterView<*>?,
                                            view: View?,
                                            i: Int,
                                            l: Long
                                        ) {
                                            val obj = adapterView?.getItemAtPosition(i)
                                            // Position 0 resets the chapter spinner to its prompt.
                                            // Any other position rebuilds it as the prompt
                                            // followed by that sub-subject's chapters.
                                            if (i != 0) {
                                                val subject_id = (obj as? SubjectModel)?.id ?: ""
                                                val chaptersTmp: MutableList<SubjectModel?> =
                                                        ArrayList()
                                                chaptersTmp.add(zeroIndexChapter)
                                                // An unknown id or an empty chapter list leaves only
                                                // the prompt. Selecting id "5" from the example
                                                // above yields [Choose chapter, Linear].
                                                val chapters = map[subject_id]
                                                if (chapters != null && chapters.isNotEmpty()) {
                                                    chaptersTmp.addAll(chapters)
                                                }
                                                (findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_chapter_view_assignment) as Spinner).adapter =
                                                        SubjectSpinnerAdapter(
                                                                this@ActivityViewAssignment,
                                                                chaptersTmp.filterNotNull()
                                                        )
                                            } else {
                                                (findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_chapter_view_assignment) as Spinner).adapter =
                                                        SubjectSpinnerAdapter(this@ActivityViewAssignment, listOf(zeroIndexChapter))
                                            }
                                        }

                                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                                    }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Handles every request code alike: it logs the error and shows the generic server error, and
     * the spinners keep their current state.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
    }

    /**
     * JSONObject replies. Only code 100 is handled; other codes are ignored.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        when (requestCode) {
            100 -> {
                try {
                    val status = response.optInt("status")
                    when (status) {
                        1 -> {
                            val jsonArray = response.getJSONArray("data")
                            val classList = ArrayList<String>()
                            // Prompt at index 0, then the class names as plain strings. The filter
                            // later compares these same strings with each assignment's className.
                            classList.add("Please select class")
                            var className: String
                            for (x in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(x)
                                className = jsonObject.getString("class")
                                classList.add(className)
                            }
                            (findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_class_view_assignment) as Spinner).adapter =
                                    BookTypeSpinnerAdapter(
                                            this,
                                            classList.toTypedArray()
                                    )
                            (findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_class_view_assignment) as Spinner).onItemSelectedListener =
                                    object : OnItemSelectedListener {
                                        override fun onItemSelected(
                                            adapterView: AdapterView<*>?,
                                            view: View?,
                                            i: Int,
                                            l: Long
                                        ) {
                                            val obj = adapterView?.getItemAtPosition(i)
                                            // Sends the class name as "class" with an empty "uid";
                                            // the reply arrives as code 200 in the String
                                            // overload.
                                            if (i != 0 && hasInternetWithAlert(this@ActivityViewAssignment)) {
                                                val map: MutableMap<String, String> =
                                                        mutableMapOf()
                                                map["class"] = obj.toString()
                                                map["uid"] = ""
                                                VolleyHandler.addRequestWithPostParam(
                                                        this@ActivityViewAssignment,
                                                        GET_HOME_SUBJECT_BY_CLASS_OS,
                                                        200,
                                                        map
                                                )
                                            }
                                        }

                                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                                    }
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    showJSONError(this)
                }
            }
        }
    }

    /**
     * Puts each of the four spinners back to a single prompt row. Replacing the adapters drops the
     * previous rows and selections.
     */
    private fun initOrResetSpinner() {
        (findViewById<View>(R.id.spinner_class_view_assignment) as Spinner).adapter =
                BookTypeSpinnerAdapter(this, arrayOf("Please select class"))
        (findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_subject_view_assignment) as Spinner).adapter =
                SubjectSpinnerAdapter(this, mutableListOf(zeroIndexSubject))
        (findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_sub_subject_view_assignment) as Spinner).adapter =
                SubjectSpinnerAdapter(this, listOf(zeroIndexSubSubject))
        (findViewById<View>(com.jalrinix.schoolapp.R.id.spinner_chapter_view_assignment) as Spinner).adapter =
                SubjectSpinnerAdapter(this, listOf(zeroIndexChapter))
    }
}
