/*
 * Lets a logged-in teacher change their password and signs them out once the server accepts it.
 * onCreate builds a non-cancelable progress dialog, reads the stored password from the
 * teacher_login preferences and wires a checkbox that masks or reveals all three fields. Before
 * any request is made, the button validates the input. makeServerRequest posts a Base64-encoded
 * JSON body through VolleyHandler with request code 100. The reply arrives in onLegitResponse or
 * onErrorResponse, and both dismiss the dialog first.
 */
package com.jalrinix.schoolapp.teacher_module

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.ActivityNewLogin
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.POST_TEACHER_CHANGE_PASS
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import org.json.JSONObject
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_change_password_teacher.*

class ActivityChangePasswordTeacher : AppCompatActivity(), ResponseCallback {
    private var progress: ProgressDialog? = null
    // Holds the teacher_login preferences: it is read for the stored password, idno and session,
    // and cleared after a successful change.
    private var sp: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password_teacher)
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Updating Password")
        sp = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        // The stored password is read once, when the screen opens, so later checks compare against
        // that value. A missing key yields an empty string.
        val realPass = sp?.getString("password", "")

        tch_show_pwd.setOnCheckedChangeListener { _, isChecked ->
            val method = if (isChecked) null else PasswordTransformationMethod()
            et_tch_old_pass.transformationMethod = method
            et_tch_new_pass.transformationMethod = method
            et_tch_retype_pass.transformationMethod = method
        }

        bt_tch_change_pass.setOnClickListener {
            if (!hasInternet()) {
                showInternetUnavailable()
                return@setOnClickListener
            }
            val oldPass = et_tch_old_pass.text.toString()
            val nPass = et_tch_new_pass.text.toString()
            val reTypePass = et_tch_retype_pass.text.toString()
            // Checks run in this order and stop at the first failure. For example, a blank old
            // password is reported before a mismatch between the new and retyped values. Blank
            // means empty or whitespace only.
            when {
                oldPass.isBlank() -> showShortToast("Please enter old password")
                nPass.isBlank() -> showShortToast("Please enter new password")
                reTypePass.isBlank() -> showShortToast("Please retype new password")
                nPass != reTypePass -> showShortToast("New password is not same")
                realPass != oldPass -> showShortToast("Old password is not correct")
                else -> makeServerRequest(oldPass, nPass)
            }
        }
    }

    private fun makeServerRequest(oldPass: String, nPass: String) {
        val obj = JSONObject()
        obj.put("id", sp?.getString("idno", ""))
        obj.put("session", sp?.getString("session", ""))
        obj.put("old_pass", oldPass)
        obj.put("new_pass", nPass)
        // The whole JSON object is Base64-encoded and sent as the single form parameter "json".
        val base64 = Base64.encodeToString(obj.toString().toByteArray(), Base64.DEFAULT)
        progress?.show()
        VolleyHandler.addRequestWithPostParam(this, POST_TEACHER_CHANGE_PASS, 100, mutableMapOf("json" to base64))
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        if (progress?.isShowing == true) progress?.dismiss()
        showLog(response)
        try {
            val obj = JSONObject(response)
            showShortToast(obj.optString("msg", "Unknown error occurred!"))
            // The server's msg is shown whatever the status. Only status 1 clears the stored login
            // and opens the login screen.
            if (obj.optInt("status", 0) == 1) {
                sp?.edit()?.clear()?.apply()
                val i = Intent(this, ActivityNewLogin::class.java)
                // CLEAR_TASK with NEW_TASK empties the current task, so Back cannot return to the
                // teacher screens.
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(i)
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Reached when the reply is not valid JSON; the progress dialog is already dismissed
            // by then.
            showJSONError()
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (progress?.isShowing == true) progress?.dismiss()
        showLog(error)
        showServerError()
    }
}
