/*
 * Loads the marked subjective answers of one paper and lists them. onCreate sets the list's layout
 * manager and, when online, sends one GET with request code 100. onLegitResponse shows the total
 * obtained and builds a SubjectiveViewAdapter from the data array, tinted with the app colour. Any
 * failure shows a message and leaves the list empty.
 */
package com.jalrinix.schoolapp.online_study.test

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.adapter.recycler.SubjectiveViewAdapter
import com.jalrinix.schoolapp.online_study.contract.SubjectiveTestViewModel
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_view_subjective_test.*
import org.json.JSONObject

/**
 * A submitted subjective paper (extras uid, paper_id, is_internal): each question with the answer
 * and images given, the question's mark and the mark the teacher gave, and the total obtained.
 */
class ActivityViewSubjectiveTest : AppCompatActivity(), ResponseCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_subjective_test)
        val uid = intent.getStringExtra("uid") ?: ""
        val paperId = intent.getStringExtra("paper_id") ?: ""
        val isInternal = intent.getBooleanExtra("is_internal", false)
        // The layout manager is set up front, so the adapter can be attached directly when the
        // reply comes in.
        rec_subjective_review.layoutManager = LinearLayoutManager(this)
        if (hasInternet(this)) {
            val url = getOnlineStudyServerPath(this, isInternal) +
                    "api_new/onlinestudy/subjective_result.php?paper_id=$paperId&uid=$uid"
            VolleyHandler.addRequestWithoutPostParam(this, url, 100, 2)
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        if (requestCode == 100) {
            try {
                if (response.optInt("status") == 1) {
                    tv_mark_number_total_subjective.text =
                        "Total Marks Obtained : ${response.optString("my_mark")}"
                    // getJSONArray throws when data is missing, unlike optJSONArray. A status-1
                    // reply without data therefore ends in the JSON error.
                    val data = response.getJSONArray("data")
                    val gson = Gson()
                    // Each element is turned into JSON text and mapped by Gson, keeping the
                    // server's order.
                    val list = (0 until data.length()).map {
                        gson.fromJson(data.getString(it), SubjectiveTestViewModel::class.java)
                    }
                    // Each successful reply replaces any earlier adapter with a new one.
                    rec_subjective_review.adapter = SubjectiveViewAdapter(list, getAppColor(this))
                } else {
                    // Any status other than 1 shows the server's msg; a missing status is read as
                    // 0 and lands here too.
                    showShortToast(this, response.optString("msg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
    }
}
