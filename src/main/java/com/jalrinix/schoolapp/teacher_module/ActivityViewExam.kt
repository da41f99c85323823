/*
 * Shows a teacher the exam papers they have set and lets them add, extend, edit or delete papers.
 * Each onStart calls loadPaper, which sends a GET with request code 100 built from the teacher id
 * and session stored in the "teacher_login" preferences. The JSONObject callback turns a code-100
 * reply into a TeacherPaperAdapter whose action callback opens the add-more or edit screens, or
 * confirms and sends a delete with code 200. A code-200 reply shows the server message and calls
 * loadPaper again. appColor is set in onCreate and reused for theming and for the adapter.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.PaperModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.TeacherPaperAdapter
import com.jalrinix.schoolapp.utils.DELETE_PAPER
import com.jalrinix.schoolapp.utils.GET_ALL_PAPERS
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONArray
import org.json.JSONObject
import org.jetbrains.anko.alert

class ActivityViewExam : AppCompatActivity(), ResponseCallback {


    /**
     * Holds 0 until onCreate reads it, so replies that build the adapter rely on onCreate having
     * run first.
     */
    private var appColor: Int = 0


    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.jalrinix.schoolapp.R.layout.activity_view_exam_teacher)

        setSupportActionBar(findViewById(com.jalrinix.schoolapp.R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        findViewById<Toolbar>(com.jalrinix.schoolapp.R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // statusBarColor is only available from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= 21) window?.statusBarColor = appColor


        findViewById<TextView>(com.jalrinix.schoolapp.R.id.tv_add_new_paper).setBackgroundColor(appColor)
        findViewById<TextView>(com.jalrinix.schoolapp.R.id.tv_all_paper).setBackgroundColor(appColor)
        findViewById<TextView>(com.jalrinix.schoolapp.R.id.tv_add_new_paper_subjective).setBackgroundColor(appColor)

        findViewById<TextView>(com.jalrinix.schoolapp.R.id.app_title).text = "View Exam"

        // The two add buttons open different screens, one for objective papers and one for
        // subjective papers.
        findViewById<TextView>(com.jalrinix.schoolapp.R.id.tv_add_new_paper).setOnClickListener {
            startActivity(Intent(this, ActivityAddExamTeacher::class.java))
        }
        findViewById<TextView>(com.jalrinix.schoolapp.R.id.tv_add_new_paper_subjective).setOnClickListener {
            startActivity(Intent(this, ActivityAddSubjectivePaper::class.java))
        }

    }

    /**
     * With no connection this returns without sending anything or warning the user. Missing
     * preferences become empty strings, so the request is still sent with an empty value; for
     * example, idno "7" and session "S" give GET_ALL_PAPERS?tid=7&session=S.
     */
    private fun loadPaper() {
        if (hasInternet(this)) {
            val preferences = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
            val idno = preferences.getString("idno", "") ?: ""
            val sESSION = preferences.getString("session", "") ?: ""
            VolleyHandler.addRequestWithoutPostParam(
                this,
                GET_ALL_PAPERS + "?tid=" + idno + "&session=" + sESSION,
                100, 2
            )
        }
    }

    override fun onStart() {
        super.onStart()
        hasInternet(this)



            // Running on every onStart reloads the list when the user comes back from the add and
            // edit screens.
            loadPaper()

    }


    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        try {
            // Any status other than 1 shows a generic toast, and an unparsable body is only
            // printed.
            if (JSONObject(response).optInt("status") != 1) showShortToast(this, "unable to update data")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            if (requestCode == 100) {
                // When status is not 1, the adapter already on screen stays as it is.
                if (response.optInt("status") == 1) {
                    // Flags missing from the reply count as 0 and reach the adapter as
                    // Triple(addMore, edit, delete).
                    val addMoreFlag = response.optInt("add_more_flg", 0)
                    val editFlag = response.optInt("edit_flg", 0)
                    val deleteFlag = response.optInt("delete_flg", 0)
                    // The papers arrive as a JSON string under "objective" and are parsed with
                    // Gson. A failure here falls through to the catch below, which shows the JSON
                    // error.
                    val list = Gson().fromJson(response.optString("objective"), Array<PaperModel>::class.java).toMutableList()
                    val rec = findViewById<RecyclerView>(R.id.rec_all_exam_paper)
                    // The adapter reports an action code n with the chosen paper: 1 is delete, 2
                    // is add more and 3 is edit.
                    rec.adapter = TeacherPaperAdapter(list as MutableList<PaperModel>, appColor, Triple(addMoreFlag, editFlag, deleteFlag)) { n, paperModel ->
                        when (n) {
                            1 -> {    //delete
                                alert {
                                    title = "Delete Paper"
                                    message = "Are you sure about this action?"
                                    positiveButton("Yes") {
                                        // Request code 200 makes the reply go to the delete branch
                                        // below instead of rebuilding the list.
                                        if (hasInternetWithAlert(this@ActivityViewExam)) {
                                            VolleyHandler.addRequestWithoutPostParam(
                                                this@ActivityViewExam,
                                                DELETE_PAPER + "?pid=" + paperModel.pid,
                                                200,
                                                2
                                            )

                                        }
                                    }


                                    negativeButton("Not now") {
                                        it.dismiss()
                                    }
                                }.show()


                            }
                            2 -> {//add
                                // Only a paperType of exactly "Objective" opens the objective
                                // screen; any other value opens the subjective one.
                                val intent = Intent(this, if (paperModel.paperType == "Objective") ActivityAddMoreExamTeacher::class.java else ActivityAddMoreExamTeacherSub::class.java)
                                intent.putExtra("paper_data", paperModel)
                                startActivity(intent)
                            }
                            3 -> {//edit
                                val intent = Intent(this, if (paperModel.paperType == "Objective") ActivityEditExamTeacher::class.java else ActivityEditExamTeacherSub::class.java)
                                intent.putExtra("paper_data", paperModel)
                                startActivity(intent)
                            }
                        }
                    }
                }
            } else if (requestCode == 200) {
                // Falls back to a fixed text when the reply has no "msg", then reloads the list so
                // a deleted paper disappears.
                showShortToast(this,response.optString("msg","Unknown error occurred"))
                loadPaper()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Load and delete failures share this handler, so the user sees the same server error for
     * both.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, error)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home arrow enabled in onCreate acts like the back button; every other item
            // returns false.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return false
    }
}
