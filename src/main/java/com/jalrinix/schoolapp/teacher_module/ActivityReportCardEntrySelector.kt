/*
 * Lets a teacher pick a class, an optional section and either an exam or a term, then opens
 * ActivityReportCardEntry with those choices. On creation it requests the teacher's classes,
 * sections, exams and class-to-section pairs. onLegitResponse fills the spinners from that reply,
 * builds classSectionMap and sets remarkControlFlag. Two parallel spinner groups share that data:
 * the exam group launches with remark_type 1 and the term group with remark_type 2, and the term
 * names come from a string array resource instead of the server. When remarkControlFlag is 2,
 * choosing a class narrows that group's section spinner to the class's own sections; otherwise the
 * full section list from the reply stays.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.utils.GET_REPORT_CARD_CLASS_SECTION
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import org.json.JSONObject

/**
 * Receives network replies through ResponseCallback and tells them apart by request code; only
 * code 300 is acted on in onLegitResponse.
 */
class ActivityReportCardEntrySelector : AppCompatActivity(), ResponseCallback {
    /**
     * Dismissed by both response callbacks, and only when it is showing, so a reply that arrives
     * while it is hidden does nothing to it.
     */
    private var progress: ProgressDialog? = null
    /**
     * Maps a class name to its section names, each list headed by the "Select section" placeholder
     * so position 0 still means no section. Example: pairs (5,A), (5,B), (6,A) give 5 -> [Select
     * section, A, B] and 6 -> [Select section, A].
     */
    private val classSectionMap = HashMap<String, ArrayList<String>>()

    /**
     * Copied from the reply's remarks_ctrl field. It stays 0 until a successful reply, so class
     * choices made before then never change the section spinners; only the value 2 turns on
     * per-class section filtering.
     */
    private var remarkControlFlag = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_card_entry_selector)

        setSupportActionBar(findViewById(R.id.dashboard_toolbar))

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // The same colour is applied to the toolbar, the status bar and both start buttons.
        val appColor = getAppColor(this@ActivityReportCardEntrySelector)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)

        // Set to status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }

        findViewById<TextView>(R.id.tv_view_data_report_entry_by_term).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.tv_view_data_report_entry_by_term_name).setBackgroundColor(appColor)


        val title: TextView = findViewById(R.id.app_title)
        title.text = "Report Card Entry"

        progress = ProgressDialog(this@ActivityReportCardEntrySelector)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        val shp = getSharedPreferences("teacher_login", MODE_PRIVATE)
        // The teacher's id is read from the teacher_login preferences and sent as the teacher_id
        // query parameter.
        val teacherId = shp.getString("idno", "")
        shp.getString("session", "")
        // Without a connection no request is made and no message is shown, so the class and exam
        // spinners never get server data and both start buttons keep failing their checks with
        // toasts.
        if (hasInternet(this@ActivityReportCardEntrySelector)) {
            // 300 is the request code that onLegitResponse matches on.
            VolleyHandler.addRequestWithoutPostParam(
                this@ActivityReportCardEntrySelector,
                "${GET_REPORT_CARD_CLASS_SECTION}?teacher_id=${teacherId}",
                300,
                2
            )
        }
        // Placeholder-only adapter until the reply supplies the full section list.
        val sectionAdapter =
            BookTypeSpinnerAdapter(this@ActivityReportCardEntrySelector, arrayOf("Select section"))
        findViewById<Spinner>(R.id.spinner_section_report_entry).adapter = sectionAdapter
        findViewById<Spinner>(R.id.spinner_class_report_entry).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // With any other flag value, the section spinner keeps whatever list it was
                    // last given, which after a reply is the full section list.
                    if (remarkControlFlag == 2) {
                        if (position != 0) {
                            val selectedName =
                                findViewById<Spinner>(R.id.spinner_class_report_entry).selectedItem.toString()
                            // A class that appears in the class list but has no class_section pair
                            // gets only the placeholder, so its section can only be left unset and
                            // the launched screen receives an empty section extra.
                            if (classSectionMap.containsKey(selectedName)) {
                                findViewById<Spinner>(R.id.spinner_section_report_entry).adapter =
                                    BookTypeSpinnerAdapter(
                                        this@ActivityReportCardEntrySelector,
                                        classSectionMap[selectedName]?.toTypedArray()
                                            ?: arrayOf("Select section")
                                    )
                            } else {
                                findViewById<Spinner>(R.id.spinner_section_report_entry).adapter =
                                    BookTypeSpinnerAdapter(
                                        this@ActivityReportCardEntrySelector,
                                        arrayOf("Select section")
                                    )
                            }
                        } else {
                            // Choosing the class placeholder resets the section spinner, so a
                            // section left over from a previous class cannot be submitted without
                            // a class.
                            findViewById<Spinner>(R.id.spinner_section_report_entry).adapter =
                                BookTypeSpinnerAdapter(
                                    this@ActivityReportCardEntrySelector,
                                    arrayOf("Select section")
                                )
                        }
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }

            }
        val sectionAdapterTerm =
            BookTypeSpinnerAdapter(this@ActivityReportCardEntrySelector, arrayOf("Select section"))
        findViewById<Spinner>(R.id.spinner_section_report_entry_term).adapter = sectionAdapterTerm
        findViewById<Spinner>(R.id.spinner_class_report_entry_term).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Mirrors the exam-group listener but drives the term group's section spinner,
                    // reading the same classSectionMap.
                    if (remarkControlFlag == 2) {
                        if (position != 0) {
                            val selectedName =
                                findViewById<Spinner>(R.id.spinner_class_report_entry_term).selectedItem.toString()
                            if (classSectionMap.containsKey(selectedName)) {
                                findViewById<Spinner>(R.id.spinner_section_report_entry_term).adapter =
                                    BookTypeSpinnerAdapter(
                                        this@ActivityReportCardEntrySelector,
                                        classSectionMap[selectedName]?.toTypedArray()
                                            ?: arrayOf("Select section")
                                    )
                            } else {
                                findViewById<Spinner>(R.id.spinner_section_report_entry_term).adapter =
                                    BookTypeSpinnerAdapter(
                                        this@ActivityReportCardEntrySelector,
                                        arrayOf("Select section")
                                    )
                            }
                        } else {
                            findViewById<Spinner>(R.id.spinner_section_report_entry_term).adapter =
                                BookTypeSpinnerAdapter(
                                    this@ActivityReportCardEntrySelector,
                                    arrayOf("Select section")
                                )
                        }
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            }

        findViewById<TextView>(R.id.tv_view_data_report_entry_by_term).setOnClickListener {
            // A check of > 0 rejects both the placeholder and -1, the position a spinner reports
            // when it has no items.
            if (findViewById<Spinner>(R.id.spinner_class_report_entry).selectedItemPosition > 0) {
                // The exam spinner only gets an adapter from the reply, so before a successful
                // reply this check fails and the toast is shown.
                if (findViewById<Spinner>(R.id.spinner_exam_report_entry).selectedItemPosition > 0) {
                    // An empty string means no section was chosen; otherwise the extra holds a
                    // ready-made query fragment, e.g. "&section=A", which is appended to a URL
                    // as-is.
                    val section =
                        if (findViewById<Spinner>(R.id.spinner_section_report_entry).selectedItemPosition == 0) ""
                        else "&section=${
                            findViewById<Spinner>(R.id.spinner_section_report_entry).selectedItem
                        }"
                    val intent = Intent(
                        this@ActivityReportCardEntrySelector,
                        ActivityReportCardEntry::class.java
                    )
                    // remark_type 1 marks the exam flow; the term flow sends 2.
                    intent.putExtra("remark_type", 1)
                    intent.putExtra(
                        "class_name",
                        findViewById<Spinner>(R.id.spinner_class_report_entry).selectedItem.toString()
                    )
                    intent.putExtra("section", section)
                    intent.putExtra(
                        "exam_name",
                        findViewById<Spinner>(R.id.spinner_exam_report_entry).selectedItem.toString()
                    )

                    startActivity(intent)
                } else {
                    showShortToast(this@ActivityReportCardEntrySelector, "Please select exam")
                }

            } else {
                showShortToast(
                    this@ActivityReportCardEntrySelector,
                    "Please select class to proceed"
                )
            }
        }

        //..............TERM BY NAME ..................//
        val termAdapter = BookTypeSpinnerAdapter(
            this@ActivityReportCardEntrySelector,
            resources.getStringArray(R.array.grade_term)
        )
        // Term names come from resources, so this spinner is filled even when the network request
        // never runs.
        findViewById<Spinner>(R.id.spinner_term_report_entry).adapter = termAdapter

        findViewById<TextView>(R.id.tv_view_data_report_entry_by_term_name).setOnClickListener {
            if (findViewById<Spinner>(R.id.spinner_class_report_entry_term).selectedItemPosition > 0) {

                // The chosen term is required just as the exam is in the other flow.
                if (findViewById<Spinner>(R.id.spinner_term_report_entry).selectedItemPosition != 0) {
                    // Built the same way as the exam flow's section extra, but from the term
                    // group's section spinner.
                    val section =
                        if (findViewById<Spinner>(R.id.spinner_section_report_entry_term).selectedItemPosition == 0) ""
                        else "&section=${
                            findViewById<Spinner>(R.id.spinner_section_report_entry_term).selectedItem
                        }"
                    val intent = Intent(
                        this@ActivityReportCardEntrySelector,
                        ActivityReportCardEntry::class.java
                    )
                    // In the term flow the exam_name extra carries the chosen term's name, so the
                    // receiving screen reads both flows from the same keys.
                    intent.putExtra("remark_type", 2)
                    intent.putExtra(
                        "class_name",
                        findViewById<Spinner>(R.id.spinner_class_report_entry_term).selectedItem.toString()
                    )
                    intent.putExtra("section", section)
                    intent.putExtra(
                        "exam_name",
                        findViewById<Spinner>(R.id.spinner_term_report_entry).selectedItem.toString()
                    )
                    startActivity(intent)
                } else {
                    showShortToast(this@ActivityReportCardEntrySelector, "Please select term")
                }
            } else {
                showShortToast(
                    this@ActivityReportCardEntrySelector,
                    "Please select class to proceed"
                )
            }

        }

    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        safeDebugLog(response)
        progress?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // Any other request code is ignored.
        when (requestCode) {
            300 -> {
                try {

                    // A status other than 1 shows the reply's msg, or "Data not available" when it
                    // is absent, and leaves every spinner as it was.
                    if (response.optInt("status") == 1) {

                        // Each list starts with its placeholder so position 0 always means nothing
                        // chosen, which the click checks and class listeners rely on.
                        val classList = arrayListOf("Select class")
                        val sectionList = arrayListOf("Select section")
                        val data = response.getJSONObject("data")
                        val classJSON = data.getJSONArray("class")
                        val sectionJSONArray = data.getJSONArray("section")
                        val classSectionArrayJSON = data.getJSONArray("class_section")
                        // exam_name holds a JSON array of names read as text; if it is missing or
                        // malformed, parsing fails and control goes to the catch block below.
                        val examList =
                            Gson().fromJson(data.optString("exam_name"), Array<String>::class.java)
                                .toMutableList()
                        examList.add(0, "Select Exam")
                        findViewById<Spinner>(R.id.spinner_exam_report_entry).adapter =
                            BookTypeSpinnerAdapter(this@ActivityReportCardEntrySelector, examList.toTypedArray())
                        // Set before the class adapters are assigned below, so any selection
                        // callback they trigger already sees the new value.
                        remarkControlFlag = response.optInt("remarks_ctrl")
                        val classCount = classJSON.length()
                        for (i in 0 until classCount) {
                            classList.add(classJSON.getString(i))
                        }
                        val sectionCount = sectionJSONArray.length()
                        for (i in 0 until sectionCount) {
                            sectionList.add(sectionJSONArray.getString(i))
                        }
                        val classSectionArrayCount = classSectionArrayJSON.length()
                        for (i in 0 until classSectionArrayCount) {
                            val obj = classSectionArrayJSON.getJSONObject(i)
                            val klass = obj.getString("class")
                            val section = obj.getString("section")
                            // The first pair for a class creates its list with the placeholder;
                            // later pairs append, so the order of sections follows the reply's
                            // order.
                            if (classSectionMap.containsKey(klass)) {
                                classSectionMap[klass]?.add(section)
                            } else {
                                classSectionMap[klass] = arrayListOf("Select section", section)
                            }
                        }
                        findViewById<Spinner>(R.id.spinner_class_report_entry).adapter =
                            BookTypeSpinnerAdapter(
                                this@ActivityReportCardEntrySelector, classList.toTypedArray()
                            )
                        // Gets the full section list; when remarkControlFlag is 2, choosing a
                        // class later replaces it with that class's subset.
                        findViewById<Spinner>(R.id.spinner_section_report_entry).adapter =
                            BookTypeSpinnerAdapter(
                                this@ActivityReportCardEntrySelector, sectionList.toTypedArray()
                            )

                        // The term group gets its own adapters built from the same lists, so the
                        // two groups can hold different selections.
                        findViewById<Spinner>(R.id.spinner_class_report_entry_term).adapter =
                            BookTypeSpinnerAdapter(
                                this@ActivityReportCardEntrySelector, classList.toTypedArray()
                            )
                        findViewById<Spinner>(R.id.spinner_section_report_entry_term).adapter =
                            BookTypeSpinnerAdapter(
                                this@ActivityReportCardEntrySelector, sectionList.toTypedArray()
                            )
                    } else {
                        showShortToast(
                            this@ActivityReportCardEntrySelector,
                            response.optString("msg", "Data not available")
                        )
                    }
                } catch (e: Exception) {
                    // Any missing or mistyped key makes a getJSONObject, getJSONArray or getString
                    // call throw before the class and section spinners are replaced, so they keep
                    // their earlier adapters.
                    e.printStackTrace()
                    showJSONError(this@ActivityReportCardEntrySelector)
                }
            }
        }
    }

    /**
     * A failed request shows a server error and leaves all spinners and classSectionMap untouched.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this@ActivityReportCardEntrySelector)
        safeDebugLog(error)
        progress?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as back; every other item returns false without being passed
        // to the superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
