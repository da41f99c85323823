/*
 * Requests the answer sheet for the uid and paper in onCreate, and lists it in AdapterPaperExamine
 * when the JSONObject callback gets status 1. Saving collects the adapter's marks into a qid/mark
 * JSON array, wraps it with uid, paper_id and added_by, and posts it as one json form field. The
 * String callback shows a reply's msg and closes the screen on status 1.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.contract.SubjectiveTestViewModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterPaperExamine
import com.jalrinix.schoolapp.utils.UPDATE_SUB_MARK
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_subjective_examine.*
import org.json.JSONArray
import org.json.JSONObject

/**
 * One student's answer sheet of a subjective paper (extras uid, paper_id, is_internal): each
 * answer with a mark field; save sends the marks entered to UPDATE_SUB_MARK.
 */
class ActivitySubjectiveExamine : AppCompatActivity(), ResponseCallback {
    /**
     * Null until the sheet loads, so pressing save before then finds no marks and shows the
     * prompt.
     */
    private var adapter: AdapterPaperExamine? = null
    private var uid = ""
    private var paperId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subjective_examine)
        uid = intent.getStringExtra("uid") ?: ""
        paperId = intent.getStringExtra("paper_id") ?: ""
        val isInternal = intent.getBooleanExtra("is_internal", false)
        rec_subjective_review.layoutManager = LinearLayoutManager(this)
        if (hasInternetWithAlert(this)) VolleyHandler.addRequestWithoutPostParam(
            this,
            getOnlineStudyServerPath(this, isInternal) + "api_new/onlinestudy/subjective_result.php?paper_id=$paperId&uid=$uid",
            100, 2
        )
        bt_save_result.setOnClickListener {
            val marks = adapter?.getSavedMark()
            // marks is indexed with size, keyAt and valueAt, so a size of 0 means no mark was
            // entered.
            if (marks == null || marks.size() == 0) {
                showShortToast(this, "Please enter marks")
                return@setOnClickListener
            }
            val array = JSONArray()
            // Each entry becomes a qid/mark pair; for example, keys 12 and 15 with marks 2 and 4
            // give [{qid:12,mark:2},{qid:15,mark:4}].
            for (i in 0 until marks.size()) array.put(JSONObject().put("qid", marks.keyAt(i)).put("mark", marks.valueAt(i)))
            val json = JSONObject().put("uid", uid).put("paper_id", paperId)
                .put("added_by", getSharedPreferences("teacher_login", Context.MODE_PRIVATE).getString("idno", ""))
                .put("marks", array)
            if (hasInternetWithAlert(this))
                VolleyHandler.addRequestWithPostParam(this, UPDATE_SUB_MARK, 200, mutableMapOf("json" to json.toString()))
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            // Any status other than 1, including a missing one that optInt reads as 0, shows the
            // server msg and leaves the list unchanged.
            if (response.optInt("status") != 1) {
                showShortToast(this, response.optString("msg", "Answer sheet not available"))
                return
            }
            // A missing data field makes optString return an empty string, which Gson does not
            // turn into an array, so it ends in the catch as well.
            val list = Gson().fromJson(response.optString("data"), Array<SubjectiveTestViewModel>::class.java).toList()
            // A new adapter replaces any earlier one, dropping marks typed before a reload.
            adapter = AdapterPaperExamine(list)
            rec_subjective_review.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        try {
            val obj = JSONObject(response)
            showShortToast(this, obj.optString("msg", "Unknown error occurred"))
            // Only status 1 closes the screen; otherwise the entered marks stay so the save can be
            // retried.
            if (obj.optInt("status") == 1) finish()
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
    }
}
