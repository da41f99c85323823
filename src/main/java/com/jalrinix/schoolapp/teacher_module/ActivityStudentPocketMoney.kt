/*
 * Shows a teacher the hostel students with their pocket money balances, filtered by class, section
 * and search text. onCreate reads the teacher's saved session, connects the adapter and the filter
 * controls, and sends two Volley requests when online. The JSONObject handler deals with request
 * code 200 and fills the class and section spinners. The String handler deals with code 300, turns
 * the student list into models and passes them to the adapter. The adapter holds the list and does
 * all filtering, so the listeners here only call its filter methods.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.chatimproved.DelayedTextChangeListener
import com.jalrinix.schoolapp.model.PocketMoneyStudentModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterStudentPocketMoney
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.GET_HOSTEL_STUDENT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isSelectionNotEmpty
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_student_pocket_money.*
import org.json.JSONObject

class ActivityStudentPocketMoney : AppCompatActivity(), ResponseCallback {

    /**
     * Set up in onCreate and dismissed by the String response handler if it is showing.
     */
    private var progress: ProgressDialog? = null
    private var teacherID = ""
    /**
     * Sent as the "session" POST parameter of the student list request.
     */
    private var session = ""
    /**
     * Created with the activity and kept for its lifetime, so filters and data always act on the
     * same list.
     */
    private val pocketMoneyAdapter = AdapterStudentPocketMoney()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_pocket_money)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Set action bar color for lollipop and above
        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        // The status bar color needs API 21. The button tints are inside this branch too, so on
        // older devices only the toolbar takes the app color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
            tv_view_detail_student!!.setBackgroundColor(appColor)
            save_bt!!.setBackgroundColor(appColor)
        }


        app_title.text = "Pocket Money"

        // A missing key gives an empty string, through both the default value and the elvis
        // fallback.
        val preferences = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        teacherID = preferences.getString("idno", "") ?: ""
        session = preferences.getString("session", "") ?: ""

        progress = ProgressDialog(this)
        progress!!.isIndeterminate = true
        progress!!.setCancelable(false)
        progress!!.setMessage("Please wait...")
        progress!!.setTitle("Updating")

        // Opens the detail screen and passes the tapped student's id under the "idno" extra.
        this.pocketMoneyAdapter.setViewDetailAction{studentId ->
            startActivity(Intent(this, ActivityPocketMoneyDetail::class.java).apply {
                putExtra("idno", studentId)
            })
        }

        // Set up RecyclerView
        rv_student_pocket_money!!.setHasFixedSize(true)
        rv_student_pocket_money!!.adapter = pocketMoneyAdapter

        // Without internet no request is sent, so the spinners and the list stay empty.
        if (hasInternet(this)) {
            // Code 200 is matched in the JSONObject handler to fill the spinners.
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 200, 2)
            // Code 300 is matched in the String handler to load the students.
            VolleyHandler.addRequestWithPostParam(
                this, GET_HOSTEL_STUDENT, 300, mutableMapOf(
                    "session" to session
                )
            )
        }

        // Filter the student list by the selected class and section
        tv_view_detail_student!!.setOnClickListener {
            // Check if the class spinner has a selected value
            if (spinner_class_tt.isSelectionNotEmpty()) {
                // Picking a class with no section filters by class only. Having no class clears
                // the filter even if a section is picked.
                val selectedClass = spinner_class_tt.selectedItem.toString()
                
                // Check if section spinner also has a selection
                if (spinner_section_tt.isSelectionNotEmpty()) {
                    val selectedSection = spinner_section_tt.selectedItem.toString()
                    pocketMoneyAdapter.filterClassAndSection(selectedClass, selectedSection)
                } else {
                    pocketMoneyAdapter.filterClassOnly(selectedClass)
                }
            } else {
                pocketMoneyAdapter.clearClassFilter()
            }
        }

        // Text that fails isLegitString resets the list with clearClassFilter, the same call the
        // view button makes when no class is picked.
        search_box.addTextChangedListener(DelayedTextChangeListener { txt ->
            if (txt.isLegitString()) {
                this.pocketMoneyAdapter.filter(txt)
            } else {
                this.pocketMoneyAdapter.clearClassFilter()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's home arrow acts as the back button.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }


    override fun onLegitResponse(resp: JSONObject, requestCode: Int) {
        showLog(this, resp)
        try {
            // Only status 1 is handled as success. Otherwise the server's "msg" is shown, and if
            // it is missing, getString throws and the catch shows the JSON error.
            if (resp.optInt("status") == 1) {

                if (requestCode == 200) {
                    val listc = ArrayList<String>()
                    val lists = ArrayList<String>()
                    // Index 0 of each spinner holds a prompt, so real entries start at index 1.
                    // For example, classes ["I","II"] give ["Select Class","I","II"].
                    listc.add(0, "Select Class")
                    lists.add(0, "Select Section")

                    val cl = resp.getJSONObject("data")
                    val classes = cl.getJSONArray("class")
                    val section = cl.getJSONArray("section")

                    val cc = classes.length()
                    for (i in 0 until cc) {
                        listc.add(classes.getString(i))
                    }
                    val ss = section.length()
                    for (i in 0 until ss) {
                        lists.add(section.getString(i))
                    }
                    spinner_class_tt.adapter =
                        BookTypeSpinnerAdapter(this, listc.toTypedArray())
                    spinner_section_tt.adapter =
                        BookTypeSpinnerAdapter(this, lists.toTypedArray())

                }

            } else {
                val msg = resp.getString("msg")
                showShortToast(this, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }

    }


    override fun onLegitResponse(resp: String, requestCode: Int) {
        // The dialog is dismissed before parsing, so it closes even if parsing fails.
        if (progress != null && progress!!.isShowing) {
            progress!!.dismiss()
        }
        try {
            safeDebugLog(resp)
            // Only code 300 is parsed here, and any other code is ignored.
            when (requestCode) {
                300 -> {
                    val response = JSONObject(resp)
                    if (response.optInt("status") == 1) {
                        val students = ArrayList<PocketMoneyStudentModel>()
                        // If "data" is missing, setData is not called and the adapter keeps its
                        // previous list.
                        val data = response.optJSONArray("data")
                        data?.let { d ->
                            for (i in 0 until d.length()) {
                                val obj = d.getJSONObject(i)
                                // optString turns missing fields into empty strings, so one
                                // incomplete record does not stop the loop.
                                val idno = obj.optString("idno")
                                val admissionNo = obj.optString("admissionno")
                                val name = obj.optString("name")
                                val className = obj.optString("class")
                                val section = obj.optString("section")
                                val photo = obj.optString("photo")
                                val totalBalance = obj.optString("total_balance")
                                
                                val student = PocketMoneyStudentModel(idno, admissionNo, name, className, section, photo, totalBalance)
                                students.add(student)
                            }
                            // The whole list is handed over once, after every record is built.
                            this.pocketMoneyAdapter.setData(students)
                        }
                    } else {
                        val msg = response.optString("msg")
                        showShortToast(this, msg)
                    }


                }
            }
        } catch (e: Exception) {
            // Parse errors here are only printed, unlike the JSONObject handler, which also shows
            // a message to the user.
            e.printStackTrace()
        }
    }

    override fun onErrorResponse(err: VolleyError, requestCode: Int) {
        // Every failed request shows the same server error, whatever its request code.
        showServerError(this)
        showLog(this, err)
    }
}
