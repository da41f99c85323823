/*
 * Loads the student list for the stored session with Volley and shows it in a RecyclerView through
 * a StudentPortalAdapter. onActivityCreated sets the layout manager and queues two requests.
 * onLegitResponse parses only code 100 into StudentModel rows, hands them to the single adapter
 * and attaches it to the list, while the CLASS_SECTION reply is only logged.
 */
package com.jalrinix.schoolapp.chat_new.fragment

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.StudentPortalAdapter
import com.jalrinix.schoolapp.model.StudentModel
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.STUDENT
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONObject
import java.util.ArrayList

class FragmentChatUserList : Fragment(R.layout.frag_chat_test), ResponseCallback {


    /**
     * One adapter serves the fragment's whole life; each successful reply replaces its rows
     * through updateAdapter.
     */
    private var adapter = StudentPortalAdapter()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The layout manager is set before any data arrives, so the adapter can be attached later
        // from the reply.
        requireView().findViewById<RecyclerView>(R.id.rec_chat_test).layoutManager = LinearLayoutManager(context)
        // Without internet nothing is requested and the list stays empty.
        if (hasInternet(this)) {
            context?.run {
                val mSP = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
                // A missing session gives an empty value, e.g. STUDENT followed by "?session=" and
                // nothing after it.
                val session = mSP?.getString("session", "")
                val url = "$STUDENT?session=$session"
                // Code 100 is the student list parsed below; code 300 is only logged by
                // onLegitResponse.
                VolleyHandler.addRequestWithoutPostParam(
                    this@FragmentChatUserList,
                    this@run, url, 100, 2
                )
                VolleyHandler.addRequestWithoutPostParam(
                    this@FragmentChatUserList,
                    this@run, CLASS_SECTION, 300, 2
                )
            }
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        if (requestCode == 100) {
            try {
                val status = response.optInt("status")
                // Any status other than 1 shows the server's msg, including 0 when the field is
                // missing.
                if (status == 1) {
                    val jsonReceivingObj = response.getJSONObject("data")
                    val studentModels = ArrayList<StudentModel>()

                    val studentArray = jsonReceivingObj.getJSONArray("student")
                    // All nine keys are required for each student. A missing one throws
                    // JSONException, the catch shows the JSON error, and the adapter keeps its
                    // previous rows.
                    for (i in 0 until studentArray.length()) {
                        val jsonObject = studentArray.getJSONObject(i)

                        val id = jsonObject.getString("idno")
                        val admNo = jsonObject.getString("admissionno")
                        val name = jsonObject.getString("name")
                        val fname = jsonObject.getString("fname")
                        val fincome = jsonObject.getString("fincome")
                        val studentClass = jsonObject.getString("class")
                        val studentSection = jsonObject.getString("section")
                        val contact = jsonObject.getString("mobile")
                        val pic = jsonObject.getString("photo")

                        val studentModel = StudentModel(
                            id,
                            admNo,
                            name,
                            fname,
                            fincome,
                            studentClass,
                            studentSection,
                            contact,
                            pic
                        )
                        studentModels.add(studentModel)
                    }
                    adapter.updateAdapter(studentModels)
                    // Assigning the adapter here also covers the first reply, when the list has no
                    // adapter attached yet.
                    requireView().findViewById<RecyclerView>(R.id.rec_chat_test).adapter = adapter

                } else {
                    // getString throws if msg is missing, which lands in the catch.
                    val statusMsg = response.getString("msg")
                    showShortToast(this, statusMsg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    /**
     * Failures of either request take this path and show the same server error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, "${error.toString()}/-----$requestCode")
    }

}
