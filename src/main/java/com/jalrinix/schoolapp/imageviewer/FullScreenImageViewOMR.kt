/*
 * Shows one OMR sheet image full screen and, on the first open, posts the scored result to the
 * server. onCreate reads the image path, the obtained mark, the result model and the
 * question-answer list from the intent. It shows the mark against the paper total, packs the
 * result fields into a JSON string and turns the answers into Gson JSON. saveResult sends both
 * through VolleyHandler with request code 2500 and this activity as the callback. The progress
 * dialog shown before sending is dismissed in both callbacks and in onDestroy.
 */
package com.jalrinix.schoolapp.imageviewer

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Parcelable
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.test.OMRResultModel
import com.jalrinix.schoolapp.utils.POST_SAVE_OMR_RESULT
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.jsonObjectOf
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.full_screen_image_viewer_omr.*
import org.json.JSONObject

class FullScreenImageViewOMR : AppCompatActivity(),
    ResponseCallback {

    /**
     * Nullable so that onDestroy can dismiss the dialog and drop the reference.
     */
    private var progress: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.requestFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.full_screen_image_viewer_omr)


        progress = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Saving Data")
        }

        intent?.run {
            val imgPath = getStringExtra("image_path") ?: ""
            // Passing true makes the adapter use imgPath as given, without the server prefix; a
            // missing path becomes an empty string.
            image_pager.adapter = FullScreenImageAdapter(listOf(imgPath), true, applicationContext.getServerPath())
            showLog(imgPath)
            // A missing mark is read as 0, which is then both shown and sent.
            val mark = getIntExtra("obtained_mark", 0)
            val data = getParcelableExtra<OMRResultModel>("omr_result_data")
            val queAns =
                getParcelableArrayListExtra<Parcelable>("omr_que_ans") ?: arrayListOf()
            tv_mark_omr.setBackgroundColor(getAppColor())
            // Without the result model the image still shows, but no mark text is set and nothing
            // is saved.
            if (null != data) {
                tv_mark_omr.text = "Mark : $mark / ${data.paperMark}"
                val s = jsonObjectOf(
                    "class" to data.className,
                    "subject" to data.subject,
                    "type" to data.type,
                    "idno" to data.idno,
                    "total" to data.paperMark,
                    "obtain" to mark,
                    "session" to data.session,
                    "added_by" to data.addedBy
                )
                    .toString()
                val gson = Gson()
                // Gson serializes the parcelable list as a JSON array, so a missing list is sent
                // as an empty array.
                val queAnsData = gson.toJson(queAns)
                // The save starts when the screen first opens, not when it is recreated.
                if (savedInstanceState == null) saveResult(s, queAnsData)
            }
        }
    }

    private fun saveResult(jsonObject: String, queAns: String) {
        // When this check returns false, no request is sent and the progress dialog is never
        // shown.
        if (hasInternetWithAlert()) {
            progress?.show()
            VolleyHandler.addRequestWithPostParam(
                this,
                POST_SAVE_OMR_RESULT,
                2500,
                mutableMapOf(
                    "json" to jsonObject,
                    "json_answers" to queAns
                )
            )
        }
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        progress?.dismiss()
        showLog("$requestCode->$response")
        when (requestCode) {
            2500 -> {
                try {
                    // A response without "msg" shows the fallback text. A body that is not JSON
                    // throws, and the catch reports it with showJSONError.
                    val msg = JSONObject(response).optString("msg", "Unknown error occurred")
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError()
                }
            }
        }
    }

    /**
     * Every failed request is treated the same way, whatever its request code.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        progress?.dismiss()
        showLog(error)
        showServerError()
    }

    override fun onDestroy() {
        // Dismissing before release keeps the dialog from staying attached to a destroyed activity
        // window.
        progress?.dismiss()
        progress = null
        super.onDestroy()
    }


}
