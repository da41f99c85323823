/*
 * Reloads the practice list every time the screen becomes visible, so coming back from the add,
 * add-more or edit screens shows fresh data. Request code 100 loads the list and code 200 is a
 * delete. Every delete reply is followed by a fresh list load.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.PaperModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.TeacherPracticeAdapter
import com.jalrinix.schoolapp.utils.DELETE_PRACTICE
import com.jalrinix.schoolapp.utils.GET_PRACTICE_DATA
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_view_practice.*
import org.jetbrains.anko.alert
import org.json.JSONObject

/**
 * The teacher's practice sets (GET_PRACTICE_DATA): add a new set, add questions to one, edit or
 * delete it, as the exam list (ActivityViewExam) does for papers.
 */
class ActivityViewPractice : AppCompatActivity(), ResponseCallback {
    /**
     * Read once in onCreate, then used for the header, the add button and every adapter row.
     */
    private var appColor = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_practice)
        appColor = getAppColor(this)
        tv_all_paper.setBackgroundColor(appColor)
        tv_add_new_paper_subjective.setBackgroundColor(appColor)
        rec_all_exam_paper.layoutManager = LinearLayoutManager(this)
        tv_add_new_paper_subjective.setOnClickListener {
            startActivity(Intent(this, ActivityAddPractice::class.java))
        }
    }

    /**
     * Loading in onStart rather than onCreate is what refreshes the list after a child screen
     * closes.
     */
    override fun onStart() {
        super.onStart()
        loadPractice()
    }

    private fun loadPractice() {
        // When offline it returns without any message, and the previous list stays on screen.
        if (!hasInternet(this)) return
        val sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        VolleyHandler.addRequestWithoutPostParam(
            this, "$GET_PRACTICE_DATA?tid=${sp.getString("idno", "")}&session=${sp.getString("session", "")}", 100, 2
        )
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            // A delete reply shows the server message whatever its status, then reloads the list.
            if (requestCode == 200) {
                showShortToast(this, response.optString("msg", "Unknown error occurred"))
                loadPractice()
                return
            }
            if (response.optInt("status") != 1) {
                // Clearing the adapter removes old rows, so after the last practice is deleted the
                // list shows empty instead of keeping stale entries.
                rec_all_exam_paper.adapter = null
                showShortToast(this, response.optString("msg", "No practice found"))
                return
            }
            // The data field is read as a string and parsed as an array. A missing or non-array
            // value throws, which is caught below.
            val list = Gson().fromJson(response.optString("data"), Array<PaperModel>::class.java).toList()
            rec_all_exam_paper.adapter = TeacherPracticeAdapter(list, appColor) { action, practice ->
                when (action) {
                    1 -> alert {
                        title = "Delete Practice"
                        message = "Are you sure about this action?"
                        positiveButton("Yes") {
                            // The delete is sent only when this check passes. It is tagged 200, so
                            // the reply takes the reload path above.
                            if (hasInternetWithAlert(this@ActivityViewPractice))
                                VolleyHandler.addRequestWithoutPostParam(
                                    this@ActivityViewPractice, "$DELETE_PRACTICE?pid=${practice.pid}", 200, 2
                                )
                        }
                        negativeButton("Not now") { it.dismiss() }
                    }.show()
                    // The practice travels as an intent extra, so PaperModel has to be
                    // Serializable or Parcelable for this putExtra to compile.
                    2 -> startActivity(Intent(this, ActivityAddMorePractice::class.java).putExtra("practice", practice))
                    3 -> startActivity(Intent(this, ActivityEditPractice::class.java).putExtra("practice", practice))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        // A failed load or delete shows the same server error, and a failed delete does not
        // reload.
        showServerError(this)
    }
}
