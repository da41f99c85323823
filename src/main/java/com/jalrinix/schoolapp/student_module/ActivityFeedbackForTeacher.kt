/*
 * Shows a form where a student rates a chosen teacher on 24 questions, each on a 1–5 scale, and
 * submits the ratings. On create it reads the login preferences and starts two background tasks:
 * one checks whether feedback is open, the other loads the teacher list. The internal parse
 * methods turn those JSON responses into screen state. Picking a teacher loads any saved ratings,
 * shows them, then wires the radio listeners that write each answer into postJsonObject. Submit
 * posts that object with request code 1500, and both network callbacks reset it.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.spinner.TimetableTeacherSpinnerAdapter
import com.jalrinix.schoolapp.chatimproved.showToast
import com.jalrinix.schoolapp.model.NewTeacherTimetableModel
import com.jalrinix.schoolapp.model.TeacherFeedbackByStudentModel
import com.jalrinix.schoolapp.utils.POST_SAVE_TEACHER_FEEDBACK
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ActivityFeedbackForTeacher : AppCompatActivity(), ResponseCallback {
    /**
     * Answers keyed by question name, such as "knowledge" to 4, later joined by four submission
     * fields. Because put overwrites, each question holds at most one key, so the count reaches 24
     * only when every question is answered.
     */
    internal var postJsonObject = JSONObject()
    /**
     * Teacher ids whose saved feedback loaded successfully; submit skips the 24-answer check for
     * these ids. An id is added on every successful load, so it may repeat, but only membership is
     * tested.
     */
    private val updatableRecordList: MutableList<String> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_for_teacher)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appearanceStyle = getAppColor(this@ActivityFeedbackForTeacher)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appearanceStyle)
        window?.statusBarColor = appearanceStyle
        val appTitle = findViewById<TextView>(R.id.app_title)
        appTitle.text = "Feedback For Teacher"

        // Any missing preference becomes an empty string, so the requests below still run with
        // blank values instead of failing on null.
        val sharedPref: SharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE)
        val idno = sharedPref.getString("idno", "") ?: ""
        val clsName = sharedPref.getString("class", "") ?: ""
        val session = sharedPref.getString("session", "") ?: ""
        val sec = sharedPref.getString("section", "") ?: ""

        // Both requests start at once on IO, so their responses may arrive in either order; each
        // one updates a different view.
        getFeedbackActiveStatus()
        getTeachers(clsName, session, sec)

        val teacherSpinner = findViewById<Spinner>(R.id.spinner_feedback_teacher_list)
        teacherSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val spinnerItem = parent?.getItemAtPosition(position)
                // Position 0 is the "Please select teacher" placeholder
                if (position != 0) {
                    // A non-model item yields a null here, and the teacher id then falls back to
                    // an empty string.
                    val selectedItem =
                        spinnerItem as? NewTeacherTimetableModel
                    val teacherId = selectedItem?.id ?: ""
                    // Selecting the placeholder again does nothing, so the previous teacher's
                    // answers stay on screen.
                    getSavedFeedbackData(idno, teacherId, session)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        findViewById<TextView>(R.id.bt_submit_feedback).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (isSelectionNotEmpty(findViewById(R.id.spinner_feedback_teacher_list))) {
                    // The spinner is looked up again rather than captured, so this reads whatever
                    // is selected at the moment of the click.
                    val selectedItem = findViewById<Spinner>(R.id.spinner_feedback_teacher_list).selectedItem as? NewTeacherTimetableModel
                    val teacherId = selectedItem?.id ?: ""
                    // All 24 questions must be answered unless an existing record is being updated
                    if (postJsonObject.length() != 24 && teacherId !in updatableRecordList) {
                        showToast(this@ActivityFeedbackForTeacher, "Please fill all field to submit")
                    } else {
                        if (hasInternetWithAlert(this@ActivityFeedbackForTeacher)) {
                            // These four fields go in only after the check above has counted the
                            // answers. With 24 answers the sent object therefore holds 28 keys.
                            postJsonObject.put("student_id", idno)
                            postJsonObject.put("teacher_id", teacherId)
                            postJsonObject.put("session", session)
                            postJsonObject.put("addition_remark", findViewById<EditText>(R.id.et_additional_remark).text)
                            // The whole object is sent as one form parameter named "json", not as
                            // separate fields.
                            val params = mutableMapOf("json" to postJsonObject.toString())
                            // Code 1500 is the one value onLegitResponse handles, where it shows
                            // the server's message.
                            VolleyHandler.addRequestWithPostParam(this@ActivityFeedbackForTeacher, POST_SAVE_TEACHER_FEEDBACK, 1500, params)
                        }
                    }
                } else {
                    showToast(this@ActivityFeedbackForTeacher, "Please select teacher")
                }
            }
        })
    }

    private fun getSavedFeedbackData(studentId: String, teacherId: String, session: String) {
        if (hasInternetWithAlert(this@ActivityFeedbackForTeacher)) {
            // Each call launches a new coroutine on the IO dispatcher, with the task object as its
            // block; nothing here cancels it.
            CoroutineScope(Dispatchers.IO).launch(
                block = ActivityFeedbackForTeacherGetSavedFeedbackDataTask(this, studentId, teacherId, session)
            )
        }
    }

    /**
     * Fills the 24 questions and the remark for the chosen teacher, then calls initData in both
     * outcomes. If anything throws, the JSON error toast is shown and initData is skipped for this
     * load.
     */
    internal fun parseResponseReport(response: JSONObject) {
        safeDebugLog("parseResponseReport->$response")
        try {
            if (response.isRequestSuccessful()) {
                val json = response.optString("data")
                // The "data" field is decoded as a string of JSON into the model; a missing field
                // gives "" from optString.
                val data = Gson().fromJson<TeacherFeedbackByStudentModel>(json,
                    TeacherFeedbackByStudentModel::class.java)
                setDataInView(data)
                // This marks the teacher as having a stored record, so a later submit may send
                // fewer than 24 answers.
                updatableRecordList.add(data.teacher_id.toString())
            } else {
                // Zero matches no case in setServerData, so every question ends up with no button
                // checked and the remark field is emptied.
                setDataInView(
                    TeacherFeedbackByStudentModel(
                        0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, ""
                    )
                )
                // Answers recorded for a teacher picked earlier are dropped here, so they cannot
                // be sent under this teacher's id.
                postJsonObject = JSONObject()
                val errorMessage = response.optString("msg", "Unknown error occurred")
                showShortToast(this@ActivityFeedbackForTeacher, errorMessage)
            }
            // Listeners are wired only after the saved values are shown. Each call replaces the
            // earlier listener on every group, so they do not stack.
            initData()
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this@ActivityFeedbackForTeacher)
        }
    }

    private fun getFeedbackActiveStatus() {
        if (hasInternetWithAlert(this@ActivityFeedbackForTeacher)) {
            CoroutineScope(Dispatchers.IO).launch(
                block = ActivityFeedbackForTeacherGetFeedbackActiveStatusTask(this)
            )
        }
    }

    /**
     * Shows the submit button only when "is_feedback_shown" is 1. A missing key reads as 0, which
     * hides the button.
     */
    internal fun parseResponseStatus(response: JSONObject) {
        safeDebugLog("parseResponseStatus->$response")
        try {
            findViewById<TextView>(R.id.bt_submit_feedback).visibility =
                if (response.optInt("is_feedback_shown") == 1) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this@ActivityFeedbackForTeacher)
        }
    }

    private fun getTeachers(clsName: String, session: String, sec: String) {
        if (hasInternetWithAlert(this@ActivityFeedbackForTeacher)) {
            CoroutineScope(Dispatchers.IO).launch(
                block = ActivityFeedbackForTeacherGetTeachersTask(this, clsName, session, sec)
            )
        }
    }

    /**
     * Rebuilds the spinner from the response: the placeholder with id "0" comes first, then the
     * class teacher, then each subject teacher in array order. Null array entries are skipped, and
     * a teacher listed twice appears twice. A missing "data" object leaves only the placeholder.
     */
    internal fun parseResponseTeacher(response: JSONObject) {
        safeDebugLog("parseResponseTeacher->$response")
        try {
            if (!response.isRequestSuccessful()) {
                val errorMessage = response.optString("msg", "Unknown error occurred")
                showShortToast(this@ActivityFeedbackForTeacher, errorMessage)
            } else {
                val teacherList = arrayListOf<NewTeacherTimetableModel>(
                    NewTeacherTimetableModel("0", "Please select teacher")
                )

                // optJSONObject returns null for a missing or non-object value, and the let block
                // then skips both lookups.
                val dataObject = response.optJSONObject("data")

                dataObject?.let { data ->
                    // Get "class_teacher" (JSON Object) and add to list
                    data.optJSONObject("class_teacher")?.let { classTeacherJson ->
                        val id = classTeacherJson.optString("id").orEmpty()
                        val name = classTeacherJson.optString("name").orEmpty()
                        teacherList.add(NewTeacherTimetableModel(id, name))
                    }

                    // Get "subject_teacher" (JSON Array) and add all to list
                    data.optJSONArray("subject_teacher")?.let { subjectTeachersArray ->
                        for (i in 0 until subjectTeachersArray.length()) {
                            val teacherJson = subjectTeachersArray.optJSONObject(i)
                            teacherJson?.let {
                                val id = it.optString("id").orEmpty()
                                val name = it.optString("name").orEmpty()
                                teacherList.add(NewTeacherTimetableModel(id, name))
                            }
                        }
                    }
                }

                val spinner: Spinner = findViewById(R.id.spinner_feedback_teacher_list)
                // Setting a new adapter resets the selection, so the listener from onCreate sees
                // position 0 and loads nothing.
                spinner.adapter = TimetableTeacherSpinnerAdapter(this@ActivityFeedbackForTeacher, teacherList)

            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this@ActivityFeedbackForTeacher)
        }
    }

    /**
     * Binds each of the 24 question layouts to its JSON key. Each layout reuses the same two group
     * ids, so a group must be found inside its own layout. The keys here must stay in step with
     * the fields read in setDataInView, or a saved answer would be shown under one question and
     * sent under another.
     */
    private fun initData() {
        addListener(
            findViewById<View>(R.id.layout_first).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_first).findViewById(R.id.rg_feedback_second_group),
            "class_time"
        )
        addListener(
            findViewById<View>(R.id.layout_second).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_second).findViewById(R.id.rg_feedback_second_group),
            "regular_class"
        )
        addListener(
            findViewById<View>(R.id.layout_third).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_third).findViewById(R.id.rg_feedback_second_group),
            "syllabus_cover"
        )
        addListener(
            findViewById<View>(R.id.layout_fourth).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_fourth).findViewById(R.id.rg_feedback_second_group),
            "test_timing"
        )
        addListener(
            findViewById<View>(R.id.layout_fifth).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_fifth).findViewById(R.id.rg_feedback_second_group),
            "return_note"
        )
        addListener(
            findViewById<View>(R.id.layout_sixth).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_sixth).findViewById(R.id.rg_feedback_second_group),
            "confidence"
        )
        addListener(
            findViewById<View>(R.id.layout_seventh).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_seventh).findViewById(R.id.rg_feedback_second_group),
            "comm_skill"
        )
        addListener(
            findViewById<View>(R.id.layout_eighth).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_eighth).findViewById(R.id.rg_feedback_second_group),
            "encourage_to_ask"
        )
        addListener(
            findViewById<View>(R.id.layout_ninth).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_ninth).findViewById(R.id.rg_feedback_second_group),
            "examples"
        )
        addListener(
            findViewById<View>(R.id.layout_tenth).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_tenth).findViewById(R.id.rg_feedback_second_group),
            "knowledge"
        )
        addListener(
            findViewById<View>(R.id.layout_11).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_11).findViewById(R.id.rg_feedback_second_group),
            "preparation"
        )
        addListener(
            findViewById<View>(R.id.layout_12).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_12).findViewById(R.id.rg_feedback_second_group),
            "generate_interest"
        )
        addListener(
            findViewById<View>(R.id.layout_13).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_13).findViewById(R.id.rg_feedback_second_group),
            "encourage_to_think"
        )
        addListener(
            findViewById<View>(R.id.layout_14).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_14).findViewById(R.id.rg_feedback_second_group),
            "treatment"
        )
        addListener(
            findViewById<View>(R.id.layout_15).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_15).findViewById(R.id.rg_feedback_second_group),
            "enthusiasm"
        )
        addListener(
            findViewById<View>(R.id.layout_16).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_16).findViewById(R.id.rg_feedback_second_group),
            "difficulty_understanding"
        )
        addListener(
            findViewById<View>(R.id.layout_17).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_17).findViewById(R.id.rg_feedback_second_group),
            "fair_evaluation"
        )
        addListener(
            findViewById<View>(R.id.layout_18).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_18).findViewById(R.id.rg_feedback_second_group),
            "help_student"
        )
        addListener(
            findViewById<View>(R.id.layout_19).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_19).findViewById(R.id.rg_feedback_second_group),
            "access_outside_class"
        )
        addListener(
            findViewById<View>(R.id.layout_20).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_20).findViewById(R.id.rg_feedback_second_group),
            "teaching_aid"
        )
        addListener(
            findViewById<View>(R.id.layout_21).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_21).findViewById(R.id.rg_feedback_second_group),
            "innovative_method"
        )
        addListener(
            findViewById<View>(R.id.layout_22).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_22).findViewById(R.id.rg_feedback_second_group),
            "material_providing"
        )
        addListener(
            findViewById<View>(R.id.layout_23).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_23).findViewById(R.id.rg_feedback_second_group),
            "helping_weaker_student"
        )
        addListener(
            findViewById<View>(R.id.layout_24).findViewById(R.id.rg_feedback_first_group),
            findViewById<View>(R.id.layout_24).findViewById(R.id.rg_feedback_second_group),
            "teacher_in_next_session"
        )
    }

    /**
     * Uses the same layout-to-question order as initData and puts each stored rating back on
     * screen.
     */
    private fun setDataInView(data: TeacherFeedbackByStudentModel) {
        setServerData(findViewById<View>(R.id.layout_first), data.class_time)
        setServerData(findViewById<View>(R.id.layout_second), data.regular_class)
        setServerData(findViewById<View>(R.id.layout_third), data.syllabus_cover)
        setServerData(findViewById<View>(R.id.layout_fourth), data.test_timing)
        setServerData(findViewById<View>(R.id.layout_fifth), data.return_note)
        setServerData(findViewById<View>(R.id.layout_sixth), data.confidence)
        setServerData(findViewById<View>(R.id.layout_seventh), data.comm_skill)
        setServerData(findViewById<View>(R.id.layout_eighth), data.encourage_to_ask)
        setServerData(findViewById<View>(R.id.layout_ninth), data.examples)
        setServerData(findViewById<View>(R.id.layout_tenth), data.knowledge)
        setServerData(findViewById<View>(R.id.layout_11), data.preparation)
        setServerData(findViewById<View>(R.id.layout_12), data.generate_interest)
        setServerData(findViewById<View>(R.id.layout_13), data.encourage_to_think)
        setServerData(findViewById<View>(R.id.layout_14), data.treatment)
        setServerData(findViewById<View>(R.id.layout_15), data.enthusiasm)
        setServerData(findViewById<View>(R.id.layout_16), data.difficulty_understanding)
        setServerData(findViewById<View>(R.id.layout_17), data.fair_evaluation)
        setServerData(findViewById<View>(R.id.layout_18), data.help_student)
        setServerData(findViewById<View>(R.id.layout_19), data.access_outside_class)
        setServerData(findViewById<View>(R.id.layout_20), data.teaching_aid)
        setServerData(findViewById<View>(R.id.layout_21), data.innovative_method)
        setServerData(findViewById<View>(R.id.layout_22), data.material_providing)
        setServerData(findViewById<View>(R.id.layout_23), data.helping_weaker_student)
        setServerData(findViewById<View>(R.id.layout_24), data.teacher_in_next_session)
        // The remark is restored as well, but it is read from the field at submit time, not stored
        // in postJsonObject.
        findViewById<EditText>(R.id.et_additional_remark).setText(data.addition_remark)
    }

    // The two radio groups of a question act as a single group
    private fun addListener(
        radioGroupFirst: RadioGroup, radioGroupSecond: RadioGroup,
        paramName: String
    ) {
        // Both groups get a listener, so whichever group the student taps first, the other one is
        // cleared.
        addFirstListener(radioGroupFirst, radioGroupSecond, paramName)
        addSecondListener(radioGroupFirst, radioGroupSecond, paramName)
    }

    /**
     * When a button in the first group is checked, any check in the second group is cleared and
     * the answer is recorded.
     */
    private fun addFirstListener(
        radioGroupFirst: RadioGroup,
        radioGroupSecond: RadioGroup,
        paramName: String
    ) {
        radioGroupFirst.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

                // The second group's listener is removed before clearCheck. Otherwise clearing
                // would fire that listener, which would see the first group still checked and
                // clear the student's new choice. It is attached again straight after.
                if (radioGroupSecond.checkedRadioButtonId != -1) {
                    radioGroupSecond.setOnCheckedChangeListener(null)
                    radioGroupSecond.clearCheck()
                    addSecondListener(radioGroupFirst, radioGroupSecond, paramName)
                }

                // clearCheck on this group sends -1, which saveDataInJson ignores, so the stored
                // answer stays.
                saveDataInJson(checkedId, paramName)
            }
        })
    }

    /**
     * Mirrors addFirstListener with the roles of the two groups swapped.
     */
    private fun addSecondListener(
        radioGroupFirst: RadioGroup,
        radioGroupSecond: RadioGroup,
        paramName: String
    ) {
        radioGroupSecond.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

                // Same guard as in the first listener: detach, clear, then reattach, so the clear
                // does not undo the choice just made.
                if (radioGroupFirst.checkedRadioButtonId != -1) {
                    radioGroupFirst.setOnCheckedChangeListener(null)
                    radioGroupFirst.clearCheck()
                    addFirstListener(radioGroupFirst, radioGroupSecond, paramName)
                }

                saveDataInJson(checkedId, paramName)
            }
        })
    }

    /**
     * Maps the checked button id to a rating from 1 to 5 under the question's key. Any other id,
     * including -1 from clearCheck, leaves the object unchanged, so clearing never removes an
     * answer. For example, rb_option_4 under "knowledge" stores "knowledge": 4, replacing any
     * earlier value.
     */
    private fun saveDataInJson(checkedId: Int, paramName: String) {
        when (checkedId) {
            R.id.rb_option_1 -> {
                postJsonObject.put(paramName, 1)
            }
            R.id.rb_option_2 -> {
                postJsonObject.put(paramName, 2)
            }
            R.id.rb_option_3 -> {
                postJsonObject.put(paramName, 3)
            }
            R.id.rb_option_4 -> {
                postJsonObject.put(paramName, 4)
            }
            R.id.rb_option_5 -> {
                postJsonObject.put(paramName, 5)

            }
        }
    }

    /**
     * Both groups are cleared first so that no rating from a previously shown teacher remains. A
     * rating outside 1–5, such as 0, leaves the question blank. The button is found inside the
     * question's layout, in whichever group holds it. Once initData has run, these checks also
     * fire the answer listeners.
     */
    private fun setServerData(view: View, ratingGiven: Int) {
        view.findViewById<RadioGroup>(R.id.rg_feedback_first_group).clearCheck()
        view.findViewById<RadioGroup>(R.id.rg_feedback_second_group).clearCheck()
        when (ratingGiven) {
            1 -> {
                view.findViewById<RadioButton>(R.id.rb_option_1).isChecked = true
            }
            2 -> {
                view.findViewById<RadioButton>(R.id.rb_option_2).isChecked = true
            }
            3 -> {
                view.findViewById<RadioButton>(R.id.rb_option_3).isChecked = true
            }
            4 -> {
                view.findViewById<RadioButton>(R.id.rb_option_4).isChecked = true
            }
            5 -> {
                view.findViewById<RadioButton>(R.id.rb_option_5).isChecked = true
            }
        }
    }

    /**
     * The toolbar's up arrow acts like the back button. Any other item returns false and is left
     * to default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else {
            return false
        }
    }

    /**
     * Sets each group's listener to an object built with the other group, instead of the inline
     * listeners used by addListener.
     */
    private fun linkRadioGroup(radioGroupFirst: RadioGroup, radioGroupSecond: RadioGroup) {
        radioGroupFirst.setOnCheckedChangeListener(ActivityFeedbackForTeacherClearSecondRadioGroupListener(radioGroupSecond))
        radioGroupSecond.setOnCheckedChangeListener(ActivityFeedbackForTeacherClearFirstRadioGroupListener(radioGroupFirst))
    }

    /**
     * The answers are reset whether or not the reply parses. After a successful submit the buttons
     * stay checked but the object is empty. A second submit for a teacher not in
     * updatableRecordList then fails the 24-answer check until each question is chosen again.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        postJsonObject = JSONObject()
        try {
            safeDebugLog("onLegitResponse->$response")

            // Only the submit reply, code 1500, is handled; other codes change nothing except the
            // reset above.
            when (requestCode) {
                1500 -> {
                    val json = JSONObject(response)
                    val msg = json.optString("msg")
                    showLongToast(this@ActivityFeedbackForTeacher, msg)
                }
            }

        } catch (e: Exception) {
            // A reply that is not valid JSON is only logged, so the student sees no message.
            e.printStackTrace()
        }
    }

    /**
     * A failed request also clears the answers, so the student has to choose them again before the
     * next try.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        postJsonObject = JSONObject()
        showServerError(this@ActivityFeedbackForTeacher)
        safeDebugLog(error)
    }
}
