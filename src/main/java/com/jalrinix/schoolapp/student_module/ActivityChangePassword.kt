/*
 * Lets a student change their password. The click handler checks connectivity, then checks the
 * three fields in a fixed order, comparing the old password with the copy stored in the "login"
 * preferences. Only then does makeServerRequest post the change, and VolleyHandler answers through
 * the two ResponseCallback methods.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.ActivityNewLogin
import com.jalrinix.schoolapp.databinding.ActivityChangePasswordBinding
import com.jalrinix.schoolapp.utils.POST_STUDENT_CHANGE_PASS
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import org.json.JSONObject

class ActivityChangePassword : AppCompatActivity(), ResponseCallback {
    private lateinit var binding: ActivityChangePasswordBinding
    private var sp: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sp = getSharedPreferences("login", Context.MODE_PRIVATE)
        // Read once when the screen is created, so every click compares against this snapshot of
        // the stored password.
        val realPass = sp?.getString("password", "")
        binding.showPwd.setOnCheckedChangeListener { _, isChecked ->
            val method = if (isChecked) null else PasswordTransformationMethod()
            binding.etOldPass.transformationMethod = method
            binding.etNewPass.transformationMethod = method
            binding.etRetypePass.transformationMethod = method
        }
        binding.btChangePass.setOnClickListener {
            if (!hasInternet(this)) {
                showInternetUnavailable(this)
                return@setOnClickListener
            }
            val oldPass = binding.etOldPass.text.toString()
            val nPass = binding.etNewPass.text.toString()
            val reTypePass = binding.etRetypePass.text.toString()
            // The first failing check wins, so a wrong old password with mismatched new ones shows
            // only "New password is not same".
            when {
                oldPass.isBlank() -> showShortToast(this, "Please enter old password")
                nPass.isBlank() -> showShortToast(this, "Please enter new password")
                reTypePass.isBlank() -> showShortToast(this, "Please retype new password")
                nPass != reTypePass -> showShortToast(this, "New password is not same")
                realPass != oldPass -> showShortToast(this, "Old password is not correct")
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
        // The DEFAULT flag wraps the encoded text into lines; the result travels as the single
        // "json" form field.
        val base64 = Base64.encodeToString(obj.toString().toByteArray(), Base64.DEFAULT)
        // Request code 100 is passed along, though neither callback here checks it.
        VolleyHandler.addRequestWithPostParam(this, POST_STUDENT_CHANGE_PASS, 100, mutableMapOf("json" to base64))
    }

    // On success the login prefs are wiped and the student logs in again with the new password.
    override fun onLegitResponse(response: String, requestCode: Int) {
        try {
            val obj = JSONObject(response)
            showShortToast(this, obj.optString("msg", "Unknown error occurred!"))
            // A missing status counts as 0, so only an explicit 1 clears the prefs; the server's
            // msg, or the fallback text, is toasted either way.
            if (obj.optInt("status", 0) == 1) {
                sp?.edit()?.clear()?.apply()
                val i = Intent(this, ActivityNewLogin::class.java)
                // Clearing the task removes this screen and everything below it, so back cannot
                // return to screens opened under the old login.
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(i)
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Any Volley failure, whatever the request code, shows the same server error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
    }
}
