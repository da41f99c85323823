/*
 * Lists the students of the current admin or teacher session, lets the user narrow them by class,
 * section and search text, and opens a tapped student as a logged-in student dashboard. onCreate
 * picks the session and sends two GET requests through VolleyHandler: code 100 for the student
 * list and 300 for the class and section names. Tapping a student sends code 200. All three
 * JSONObject replies arrive in one onLegitResponse, which dispatches on the request code. The
 * filter dialog is built lazily from classList and sectionList on the first menu tap, and a later
 * 300 reply refreshes its spinners. isFilterOn is shared by the menu, the dialog and the search
 * watcher, so search and reset know whether a filter is active.
 */
package com.jalrinix.schoolapp.admin_module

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
import kotlinx.android.synthetic.main.dialog_class_filter.view.*

import org.json.JSONArray
import org.json.JSONObject

class ActivityStudentPortal : AppCompatActivity(), ResponseCallback {

    /**
     * Set in onCreate before any menu tap can build the dialog, so makeDialog always colours its
     * header with the loaded value.
     */
    private var appColor: Int = 0
    /**
     * True after Apply and false after Clear; onPrepareOptionsMenu reads it to pick the visible
     * filter icon, and it is passed to the adapter's searchList and resetSearch.
     */
    var isFilterOn = false
    /**
     * Spinner positions, where 0 is the placeholder prompt and means nothing chosen; they outlive
     * each showing because the same dialog is reused.
     */
    private var selectedClassPos = 0
    private var selectedSectionPos = 0
    /**
     * The "login" preferences file that the code 200 reply fills with the chosen student's data
     * before ActivityDashboard is started.
     */
    private var studentSP: SharedPreferences? = null
    /**
     * Left public because SearchRunnable reaches it through SearchWatcher.activity.
     */
    var adapter = StudentPortalAdapter()
    /**
     * Filled by the 300 reply with a placeholder at index 0, so each index matches a spinner
     * position.
     */
    private val classList = ArrayList<String>()
    private val sectionList = ArrayList<String>()
    /**
     * The Lazy is kept in its own field so the 300 handler can call isInitialized() without
     * building the dialog itself.
     */
    private val filterDialogLazy = lazy {
        makeDialog()
    }
    private val filterDialog by filterDialogLazy


    /**
     * String and JSONArray replies go to ResponseCallback's default bodies; only JSONObject
     * replies are handled in this class.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        super<ResponseCallback>.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super<ResponseCallback>.onLegitResponse(response, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_portal)

        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        this.appColor = this.getAppColor()
        dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.window?.statusBarColor = appColor
        }
        app_title.text = "Student Portal"

        // Falls back to the teacher session when no admin session is stored
        val adminSp = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        // A null or blank admin session makes the teacher session the one used for both the list
        // request and direct logins.
        var session = adminSp.getString("session", "")
        if (session == null || session.isBlank()) {
            session = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
                .getString("session", "")
        }

        this.studentSP = getSharedPreferences("login", Context.MODE_PRIVATE)

        // A white rectangle with a 2 px gray border and 10 px corners, used as the search box
        // background.
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.setColor(Color.WHITE)
        shape.setStroke(2, Color.GRAY)
        shape.cornerRadius = 10f

        ViewCompat.setBackground(search_box, shape)

        rec_student.setHasFixedSize(true)
        rec_student.layoutManager = LinearLayoutManager(this)

        adapter.setOnItemTapListener(object : StudentPortalAdapter.OnItemTapListener {
            override fun onTap(id: String) {
                if (this@ActivityStudentPortal.hasInternet()) {
                    // The request code 200 sends this reply to the branch that stores the
                    // student's login data and opens the dashboard.
                    val url = "$ADMIN_DIRECT_LOGIN?user_type=student&login_id=$id&session=$session"
                    VolleyHandler.addRequestWithoutPostParam(
                        this@ActivityStudentPortal, url, 200, 2
                    )
                } else this@ActivityStudentPortal.showInternetUnavailable()
            }
        })

        rec_student.adapter = this.adapter
        rec_student.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // With no connection nothing is requested, so the list and the filter choices stay empty.
        if (this.hasInternet()) {
            VolleyHandler.addRequestWithoutPostParam(
                this,
                STUDENT + "?session=" + session,
                100,
                2
            )
            VolleyHandler.addRequestWithoutPostParam(
                this,
                CLASS_SECTION,
                300,
                2
            )
        }

        // The watcher holds this activity so it can reach the adapter and isFilterOn on each edit.
        search_box.addTextChangedListener(SearchWatcher(this))
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        this.showLog(response)
        when (requestCode) {
            // Each entry of data.student becomes a StudentModel, and getString throws on any
            // missing key. The catch then shows a JSON error, and the adapter keeps its old list
            // because updateAdapter is never reached.
            100 -> try {
                if (response.optInt("status") == 1) {
                    val data = response.getJSONObject("data")
                    val arrayList = ArrayList<StudentModel>()
                    val array = data.getJSONArray("student")
                    for (i in 0 until array.length()) {
                        val obj = array.getJSONObject(i)
                        val idno = obj.getString("idno")
                        val admissionNo = obj.getString("admissionno")
                        val name = obj.getString("name")
                        val fatherName = obj.getString("fname")
                        // The roll value comes from the "fincome" key, which the 200 branch also
                        // saves under "rollno".
                        val roll = obj.getString("fincome")
                        val classBatch = obj.getString("class")
                        val section = obj.getString("section")
                        val mobile = obj.getString("mobile")
                        val image = obj.getString("photo")
                        val model = StudentModel(
                            idno, admissionNo, name, fatherName, roll, classBatch,
                            section, mobile, image
                        )
                        arrayList.add(model)
                    }
                    adapter.updateAdapter(arrayList)
                } else {
                    // A status other than 1 shows the server's msg. If msg is missing, the catch
                    // below shows a JSON error.
                    val err = response.getString("msg")
                    showShortToast(err)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError()
            }
            200 -> try {
                if (response.optInt("status") == 1) {
                    val data = response.getJSONObject("data")

                    // Each getString runs before apply(), so a missing key throws before anything
                    // is written. The preferences then stay as they were and the dashboard is not
                    // opened.
                    this.studentSP?.edit()
                        ?.putString("idno", data.getString("idno"))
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
                    // apply() updates the in-memory preferences at once, so the dashboard can read
                    // the new student data as soon as it starts.
                    startActivity(Intent(this, ActivityDashboard::class.java))
                } else {
                    val err = response.getString("msg")
                    showShortToast(err)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError()
            }
            300 ->
                try {
                    if (response.optInt("status") == 1) {

                        // Clearing first keeps a repeated reply from doubling the entries. For
                        // example, classes ["I","II"] become ["Please select class","I","II"], and
                        // position 2 selects "II".
                        classList.clear()
                        sectionList.clear()

                        classList.add(0, "Please select class")
                        sectionList.add(0, "Please select section")

                        val data = response.getJSONObject("data")
                        val classArr = data.getJSONArray("class")
                        for (i in 0 until classArr.length()) {
                            val classBatch = classArr.getString(i)
                            classList.add(classBatch)
                        }

                        val sectionArray = data.getJSONArray("section")
                        for (i in 0 until sectionArray.length()) {
                            val section = sectionArray.getString(i)
                            sectionList.add(section)
                        }

                        // toTypedArray copies the lists, so a dialog built before this reply still
                        // holds the old arrays and needs fresh adapters. An unbuilt dialog will
                        // read the filled lists when makeDialog runs.
                        if (filterDialogLazy.isInitialized()) {
                            filterDialog.findViewById<Spinner>(R.id.spin_class)?.adapter =
                                BookTypeSpinnerAdapter(this, classList.toTypedArray())
                            filterDialog.findViewById<Spinner>(R.id.spin_section)?.adapter =
                                BookTypeSpinnerAdapter(this, sectionList.toTypedArray())
                        }

                    } else {
                        val err = response.getString("msg")
                        showShortToast(err)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError()
                }

        }
    }

    /**
     * Every request code shares this handler; the code is only written to the log.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        this.showServerError()
        this.showLog("$error/-----$requestCode")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.filter_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Shows the first menu item when no filter is active and the second once one is, so this
        // depends on the item order in filter_menu.
        if (!isFilterOn) {
            if (menu != null) {
                menu.getItem(0).isVisible = true
                menu.getItem(1).isVisible = false
            }
        } else {
            if (menu != null) {
                menu.getItem(0).isVisible = false
                menu.getItem(1).isVisible = true
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both filter items open the same dialog. Any other id returns false and is left to
        // default handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else if (item.itemId == R.id.action_filter ||
            item.itemId == R.id.action_filter_active
        ) {
            filterDialog.show()
            return true
        }
        return false
    }

    private fun makeDialog(): AlertDialog {
        // Captured by the Apply and Clear listeners, and assigned at the end of this method before
        // any click can happen.
        var dialog: AlertDialog? = null
        val alert = AlertDialog.Builder(this)
        val view = View.inflate(this, R.layout.dialog_class_filter, null)

        view.head.setBackgroundColor(appColor)

        val classSpinner = view.spin_class
        classSpinner.adapter = BookTypeSpinnerAdapter(
            this,
            classList.toTypedArray()
        )
        val sectionSpinner = view.spin_section
        sectionSpinner.adapter = BookTypeSpinnerAdapter(
            this,
            sectionList.toTypedArray()
        )

        // Restores the last choices when the dialog is built, which happens once because of the
        // lazy field.
        classSpinner.setSelection(selectedClassPos)
        sectionSpinner.setSelection(selectedSectionPos)

        classSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedClassPos = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        sectionSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedSectionPos = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        view.tv_apply.setOnClickListener {
            // Class is required and section is optional. Class 2 with section 0 filters by class
            // only, while class 2 with section 1 filters by both.
            if (selectedClassPos == 0) {
                this@ActivityStudentPortal.showShortToast("Please select class")
            } else {
                dialog?.dismiss()
                if (selectedSectionPos == 0) {
                    adapter.filterClassOnly(classList[selectedClassPos])
                } else {
                    adapter.filterClassAndSection(
                        classList[selectedClassPos],
                        sectionList[selectedSectionPos]
                    )
                }
                isFilterOn = true
                invalidateOptionsMenu()
            }
        }

        view.tv_clear.setOnClickListener {
            // The flag is cleared before resetSearch, so the adapter is told that no filter is
            // active.
            this@ActivityStudentPortal.isFilterOn = false
            invalidateOptionsMenu()
            selectedClassPos = 0
            selectedSectionPos = 0
            classSpinner.setSelection(selectedClassPos)
            sectionSpinner.setSelection(selectedSectionPos)

            dialog?.dismiss()
            adapter.resetSearch(isFilterOn)
        }

        alert.setView(view)
        dialog = alert.create()
        return dialog
    }

    private fun showDialog() {

        val colors: Array<CharSequence> = arrayOf("RED", "GREEN", "YELLOW", "BLACK", "MAGENTA", "PINK")

        val checked = booleanArrayOf(true, false, true, false, false, false)

        val alert = AlertDialog.Builder(this)

        alert.setTitle("Choose class")

        alert.setMultiChoiceItems(colors, checked) { dialogInterface, choice, isChecked ->
            checked[choice] = isChecked
            showShortToast("${colors[choice]} clicked.")
        }

        alert.setPositiveButton("Apply") { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        val dialog = alert.create()
        dialog.show()

    }

}
