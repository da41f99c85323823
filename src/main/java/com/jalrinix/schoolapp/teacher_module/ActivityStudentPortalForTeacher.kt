/*
 * Shows a teacher the school's student list and lets them open a chosen student's dashboard.
 * onCreate starts two requests: one for every class and section, one for the classes this teacher
 * controls. The second reply fills the control state and only then asks for the students, so the
 * list can be cut down to those classes when the control flag is 2. Tapping a student asks the
 * server for that student's login data, stores it in the "login" preferences and opens the student
 * dashboard. A filter dialog, built once from the class and section lists, narrows the adapter by
 * class or by class and section.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.adapter.recycler.StudentPortalAdapter
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.student_module.ActivityDashboard
import com.jalrinix.schoolapp.utils.ADMIN_DIRECT_LOGIN
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.CLASS_SECTION_ATTENDANCE
import com.jalrinix.schoolapp.utils.STUDENT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_student_portal.*
import org.json.JSONObject

/**
 * All replies arrive in onLegitResponse and are told apart by request code: 300 is the class and
 * section lists, 458 is the teacher's controlled classes, 100 is the students and 200 is a
 * student's login data.
 */
class ActivityStudentPortalForTeacher : AppCompatActivity(), ResponseCallback {

    /**
     * Opened in onCreate on the "login" file, the same file the student screens read from. The 200
     * reply writes into it.
     */
    private var studentSP: SharedPreferences? = null
    internal var adapter = StudentPortalAdapter()
    /**
     * True after the filter dialog's Apply and false after Clear. onPrepareOptionsMenu reads it to
     * decide which of the two filter icons to show.
     */
    internal var isFilterOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_portal)


        setSupportActionBar(dashboard_toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Read here, before any use, so the toolbar, status bar and filter dialog header all share
        // this colour.
        appColor = getAppColor(this)

        dashboard_toolbar?.setBackgroundColor(appColor)
        // statusBarColor exists only from Lollipop on, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window?.statusBarColor = appColor

        app_title.text = "Student Portal"


        // The session stored at teacher login is used in the student list request and in each
        // direct login URL. If it is missing, the empty string is sent.
        val teacher = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        session = teacher.getString("session", "") ?: ""
        val idno = teacher.getString("idno", "")
        studentSP = getSharedPreferences("login", Context.MODE_PRIVATE)

        // A white rectangle with a 2 px grey border and 10 px rounded corners, used as the search
        // box background.
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(Color.WHITE)
        shape.setStroke(2, Color.GRAY)
        shape.cornerRadius = 10F
        ViewCompat.setBackground(search_box, shape)

        rec_student.setHasFixedSize(true)
        rec_student.layoutManager = LinearLayoutManager(this)

        adapter.setOnItemTapListener(object : StudentPortalAdapter.OnItemTapListener {
            // id is the student's idno, passed to the server as login_id together with the
            // teacher's session. The reply is handled as code 200.
            override fun onTap(id: String) {
                if (hasInternet(this@ActivityStudentPortalForTeacher)) {
                    val url = ADMIN_DIRECT_LOGIN + "?user_type=student&login_id=" + id + "&session=" + session
                    VolleyHandler.addRequestWithoutPostParam(this@ActivityStudentPortalForTeacher, url, 200, 2)
                } else {
                    showInternetUnavailable(this@ActivityStudentPortalForTeacher)
                }
            }
        })

        rec_student.adapter = adapter
        rec_student.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // With no connection nothing is requested and the list stays empty. There is no retry. The
        // student list itself is only requested from the 458 reply.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 300, 2)
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION_ATTENDANCE + "?id=" + idno, 458, 2)

        }

        // The search watcher gets the activity itself, so it can reach the adapter and the filter
        // state.
        search_box.addTextChangedListener(ActivityStudentPortalForTeacherSearchWatcher(this))
    }


    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            when (requestCode) {
                // Builds a StudentModel for each entry in data.student. A missing key throws, and
                // the catch at the end then shows a JSON error instead of a partial list.
                100 -> {

                    if (response.optInt("status") == 1) {
                        val data = response.getJSONObject("data")

                        val students = ArrayList<StudentModel>()

                        val studentArray = data.getJSONArray("student")
                        for (i in 0 until studentArray.length()) {
                            val record = studentArray.getJSONObject(i)
                            val idNo = record.getString("idno")
                            val admNo = record.getString("admissionno")
                            val name = record.getString("name")
                            val fName = record.getString("fname")
                            // The roll number slot of StudentModel is filled from the fincome
                            // field, the same field the 200 branch saves as "rollno".
                            val rollNo = record.getString("fincome")
                            val className = record.getString("class")
                            val section = record.getString("section")
                            val mobile = record.getString("mobile")
                            val photo = record.getString("photo")
                            students.add(StudentModel(idNo, admNo, name, fName, rollNo, className, section, mobile, photo))
                        }
                        // Flag 2 keeps only the controlled classes. For each controlled class that
                        // has a section mapping, only students in the mapped sections are kept;
                        // otherwise the whole class is kept. Example: control ["5","6"] with map
                        // {"5":["A"]} keeps 5-A only from class 5 and every student of class 6.
                        // Any other flag value shows all students.
                        if(attendanceControlFlag==2){

                            // Keep only students of the classes (and mapped sections) this teacher controls
                            val list = ArrayList<StudentModel>()
                            classListControl.let {
                                it.forEach {
                                    val classContaintsClassList = students.filter { item -> item.className == it }
                                    if (classSectionMap.containsKey(it)) {
                                         val secList = classSectionMap[it]
                                         secList?.forEach { itm ->
                                            val classContaintsSec = classContaintsClassList.filter { item -> item.section == itm }
                                             list.addAll(classContaintsSec)
                                        }
                                    }else
                                        list.addAll(classContaintsClassList)

                                }
                            }

                            adapter.updateAdapter(list)
                        }else
                            adapter.updateAdapter(students)

                    } else {
                        // On a failed status the adapter is not updated, so the list keeps
                        // whatever it showed before.
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }


                }

                200 -> {
                    // Stores every field of the returned student in the "login" preferences, with
                    // admin_pass set to true, before starting ActivityDashboard. apply() writes in
                    // the background, but the in-memory values are visible at once to readers in
                    // this process. A missing key throws before apply(), so nothing from this
                    // reply is stored.
                    if (response.optInt("status") == 1) {
                        val data = response.getJSONObject("data")
                        val userSharedPref = this@ActivityStudentPortalForTeacher.studentSP
                        val editor = userSharedPref?.edit()
                        editor?.putString("idno", data.getString("idno"))
                                ?.putString("admissionno", data.getString("admissionno"))
                                ?.putString("name", data.getString("name"))
                                ?.putString("class", data.getString("class"))
                                ?.putString("mobile", data.getString("mobile"))
                                ?.putString("fname", data.getString("fname"))
                                ?.putString("mname", data.getString("mname"))
                                ?.putString("dob", data.getString("dob"))
                                ?.putString("rollno", data.getString("fincome"))
                                ?.putString("gender", data.getString("gender"))
                                ?.putString("address", data.getString("address"))
                                ?.putString("session", data.getString("session"))
                                ?.putString("password", data.getString("password"))
                                ?.putString("school_id", data.getString("school_id"))
                                ?.putString("photo", data.getString("photo"))
                                ?.putString("email", data.getString("email"))
                                ?.putString("section", data.getString("section"))
                                ?.putBoolean("admin_pass", true)
                                ?.apply()

                        startActivity(Intent(this, ActivityDashboard::class.java))
                    } else {
                        showShortToast(this, response.getString("msg"))
                    }
                }
                300 -> {
                    if (response.optInt("status") == 1) {

                        // Index 0 of each list is a prompt entry. The filter dialog treats
                        // position 0 as "nothing chosen", so real classes and sections start at
                        // index 1.
                        classList.clear()
                        sectionList.clear()

                        classList.add(0, "Please select class")
                        sectionList.add(0, "Please select section")

                        val data = response.getJSONObject("data")

                        val classData = data.getJSONArray("class")

                        for (i in 0 until classData.length())
                            classList.add(classData.getString(i))

                        val sectionData = data.getJSONArray("section")
                        for (i in 0 until sectionData.length())
                            sectionList.add(sectionData.getString(i))


                    } else {
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                }


                // Fills the teacher's controlled classes, the class-to-section map and the control
                // flag. It must finish before the student request is sent, because the 100 branch
                // reads all three.
                458 -> {
                    if (response.optInt("status") == 1) {
                        classListControl.clear()

                        val data = response.getJSONObject("data")

                        val classData = data.getJSONArray("class")
                        // The mapping array is read from the top level of the reply, not from
                        // data. If it is missing, getJSONArray throws and the student request
                        // below is never sent.
                        val classSectionData = response.getJSONArray("class_sec_mapping")
                        // optInt gives 0 when att_cl_ctr is absent. Only the value 2 changes
                        // behaviour, both in the 100 branch and in the menu.
                        attendanceControlFlag = data.optInt("att_cl_ctr")
                        for (i in 0 until classData.length())
                            classListControl.add(classData.getString(i))


                        for (i in 0 until classSectionData.length()){
                            val data = classSectionData.getJSONObject(i)
                            val classN = data.getString("class")
                            val section = data.getString("section")

                            // Groups sections under their class, so two rows for class "5" with
                            // sections "A" and "B" give {"5": ["A", "B"]}.
                            if (classSectionMap.containsKey(classN)){
                                val list = classSectionMap[classN]
                                list?.add(section)
                            }else{

                                val list = arrayListOf<String>()
                                list.add(section)
                                classSectionMap.put(classN, list)
                            }

                        }

                        VolleyHandler.addRequestWithoutPostParam(this, STUDENT + "?session=" + session, 100, 2)

                        // Rebuilds the menu so onPrepareOptionsMenu can hide both filter icons.
                        // The list is already limited to the controlled classes.
                        if(attendanceControlFlag==2) invalidateOptionsMenu()

                    } else {
                        // Unlike the other branches, optString gives a fallback message when the
                        // server sends none.
                        val msg = response.optString("msg", "Data not available")
                        showShortToast(this, msg)
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Every failed request gets the same generic server error, whichever request code it was.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, "$error/-----$requestCode")
    }

    /**
     * Spinner positions chosen in the filter dialog. They stay set across dialog openings until
     * Clear resets them to 0.
     */
    private var selectedClassPos = 0
    private var selectedSectionPos = 0
    private val classList = ArrayList<String>()
    private val sectionList = ArrayList<String>()
    private val classListControl = ArrayList<String>()
    private var attendanceControlFlag = 0
    private var session = ""
    private var appColor = 0
    /**
     * Built on the first tap of a filter icon and reused afterwards. The spinners hold copies of
     * classList and sectionList as they were at that moment, so a 300 reply arriving later does
     * not change them.
     */
    private val filterDialog by lazy { makeDialog() }

    private val classSectionMap = HashMap<String, ArrayList<String>>()

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.filter_menu, menu)
        return true
    }

    /**
     * The first menu item is the plain filter icon and the second is the active filter icon. With
     * flag 2 both are hidden. Otherwise exactly one is visible: the first when no filter is on,
     * the second when one is.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

        if (attendanceControlFlag == 2) {
            menu?.run {
                getItem(0).isVisible = false
                getItem(1).isVisible = false
            }
        } else {
            if (!isFilterOn) {
                menu?.run {
                    getItem(0).isVisible = true
                    getItem(1).isVisible = false
                }
            } else {
                menu?.run {
                    getItem(0).isVisible = false
                    getItem(1).isVisible = true
                }
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else if (item.itemId == R.id.action_filter || item.itemId == R.id.action_filter_active) {
            filterDialog.show()
            return true
        } else
            return false


    }

    private fun makeDialog(): AlertDialog {
        // Declared before the listeners so they can capture it. It is assigned at create() below,
        // before any button can be clicked.
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(this)
        val dialogView = View.inflate(this, R.layout.dialog_class_filter, null)
        dialogView.findViewById<TextView>(R.id.head).setBackgroundColor(appColor)

        val classSpinner = dialogView.findViewById<Spinner>(R.id.spin_class)
        classSpinner.adapter = BookTypeSpinnerAdapter(this, classList.toTypedArray())

        val sectionSpinner = dialogView.findViewById<Spinner>(R.id.spin_section)
        sectionSpinner.adapter = BookTypeSpinnerAdapter(this, sectionList.toTypedArray())

        // Restores the last chosen positions, but only when the dialog is first built. Later
        // openings keep whatever the spinners already show.
        dialogView.findViewById<Spinner>(R.id.spin_class).setSelection(selectedClassPos)
        dialogView.findViewById<Spinner>(R.id.spin_section).setSelection(selectedSectionPos)

        dialogView.findViewById<Spinner>(R.id.spin_class).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view1: View?, position: Int, l: Long) {
                selectedClassPos = position
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        dialogView.findViewById<Spinner>(R.id.spin_section).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view1: View?, position: Int, l: Long) {
                selectedSectionPos = position
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        // Class position 0 is the prompt, so Apply does nothing but warn. Section position 0 means
        // "any section" and filters by class alone. Otherwise both the class and section strings
        // are matched.
        dialogView.findViewById<TextView>(R.id.tv_apply).setOnClickListener {
            if (selectedClassPos == 0)
                showShortToast(this, "Please select class")
            else {
                dialog?.dismiss()
                if (selectedSectionPos == 0)
                    adapter.filterClassOnly(classList[selectedClassPos])
                else
                    adapter.filterClassAndSection(classList[selectedClassPos], sectionList[selectedSectionPos])

                isFilterOn = true
                invalidateOptionsMenu()
            }
        }

        // Resets both positions and spinners to the prompts, then asks the adapter to undo
        // filtering with isFilterOn now false. The menu goes back to the plain filter icon.
        dialogView.findViewById<TextView>(R.id.tv_clear).setOnClickListener {
            isFilterOn = false
            invalidateOptionsMenu()
            selectedClassPos = 0
            selectedSectionPos = 0

            dialogView.findViewById<Spinner>(R.id.spin_class).setSelection(selectedClassPos)
            dialogView.findViewById<Spinner>(R.id.spin_section).setSelection(selectedSectionPos)
            dialog?.dismiss()

            adapter.resetSearch(isFilterOn)

        }
        builder.setView(dialogView)
        dialog = builder.create()
        return dialog
    }

    /**
     * Popup listing multiple choice items.
     */
    private fun showDialog() {
        val colors = arrayOf("RED", "GREEN", "YELLOW", "BLACK", "MAGENTA", "PINK")
        val checked = booleanArrayOf(true, false, true, false, false, false)
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Choose class")
        // checked is the same array given to the builder, so each toggle is written back into it
        // and the Apply handler reads the final states from it.
        builder.setMultiChoiceItems(colors, checked) { di, i, isChecked ->
            checked[i] = isChecked
            val snackBarMsg = colors[i] + " clicked."
            showShortToast(this@ActivityStudentPortalForTeacher, snackBarMsg)
        }

        builder.setPositiveButton("Apply") { dialogInterface, i ->
            val stringBuilder = StringBuilder()
            stringBuilder.append("you have chosen: ")
            // Appends each checked name followed by a period. With the initial states, the text
            // would be "you have chosen:  RED. YELLOW.".
            for (j in checked.indices) {
                if (checked[j]) {
                    stringBuilder.append(" ").append(colors[j])
                    stringBuilder.append(".")
                }
            }
        }

        lateinit var dialog: AlertDialog
        dialog = builder.create()
        dialog.show()
    }
}
