/*
 * Lets a logged-in admin change their password. The button handler checks for internet, then
 * validates the fields in a fixed order, showing only the first failing message. It also compares
 * the old password with the one stored in "admin_login" preferences before any request goes out.
 * makeServerRequest packs id, session and both passwords into JSON, Base64-encodes it into a
 * single "json" POST field and sends it through VolleyHandler with this activity as the callback.
 * Either callback dismisses the progress dialog; on status 1 the stored login data is cleared and
 * the app restarts at ActivityNewLogin in a fresh task.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.view.MenuItem
import android.widget.CompoundButton
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.ActivityNewLogin
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.POST_ADMIN_CHANGE_PASS
import com.jalrinix.schoolapp.utils.document_manager.DialogPDF
import com.jalrinix.schoolapp.utils.getAppColor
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
import kotlinx.android.synthetic.main.activity_change_password_admin.*

class ActivityChangePasswordAdmin : AppCompatActivity(), ResponseCallback {
    // Built once in onCreate, shown by makeServerRequest and dismissed by whichever callback
    // answers; being non-cancelable, it blocks the screen until then.
    private var progress: ProgressDialog? = null
    // Holds the "admin_login" preferences: read for password, login_id and session, and wiped
    // after a successful change.
    private var sp: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password_admin)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        //for back button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor()
        dashboard_toolbar?.setBackgroundColor(appColor)
        // The themed getDrawable overload and setTint need API 21; below that the button keeps its
        // layout background.
        if (Build.VERSION.SDK_INT >= 21) {
            window?.statusBarColor = appColor
            val bt_change_pass = getResources().getDrawable(R.drawable.chip_drawable, null)
            bt_change_pass.setTint(appColor)
            adm_bt_change_pass.setBackground(bt_change_pass)
        }
        app_title.text = "Change Password"
        //for progress dialog
        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Updating Password")
        sp = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        // Read once at creation; if no password is stored this is "", which a nonblank
        // old-password entry never equals, so no request is sent.
        val realPass = sp?.getString("password", "")

        adm_show_pwd.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {

            override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
                // Removing the transformation shows all three fields as plain text; unchecking
                // restores the masked dots.
                if (isChecked) {
                    adm_et_old_pass.setTransformationMethod(null)
                    adm_et_new_pass.setTransformationMethod(null)
                    adm_et_retype_pass.setTransformationMethod(null)
                } else {
                    adm_et_old_pass.setTransformationMethod(PasswordTransformationMethod())
                    adm_et_new_pass.setTransformationMethod(PasswordTransformationMethod())
                    adm_et_retype_pass.setTransformationMethod(PasswordTransformationMethod())
                }
            }
        })

        adm_bt_change_pass.setOnClickListener {
            if (hasInternet()) {
                val oldPass = adm_et_old_pass.text.toString()
                val nPass = adm_et_new_pass.text.toString()
                val reTypePass = adm_et_retype_pass.text.toString()
                if (oldPass.isNotBlank()) {
                    if (nPass.isNotBlank()) {
                        if (reTypePass.isNotBlank()) {
                            // Case-sensitive: new "x1" with retype "X1" fails here with "New
                            // password is not same".
                            if (nPass.equals(reTypePass, false)) {
                                if (realPass.equals(oldPass, false)) {
                                    makeServerRequest(oldPass, nPass)
                                } else {
                                    showShortToast(
                                        "Old password is not correct"
                                    )
                                }
                            } else {
                                showShortToast("New password is not same")
                            }
                        } else {
                            showShortToast("Please retype new password")
                        }
                    } else {
                        showShortToast("Please enter new password")
                    }
                } else {
                    showShortToast("Please enter old password")
                }
            } else
                showInternetUnavailable()
        }

        pdf_test.setOnClickListener {
            val dlg = DialogPDF()
            dlg.show(supportFragmentManager, "pdf")
        }

    }

    // Login id and session fall back to "" when absent, and are sent alongside both passwords.
    private fun makeServerRequest(oldPass: String, nPass: String) {
        val loginId = sp?.getString("login_id", "")
        val session = sp?.getString("session", "")
        val obj = JSONObject()
        obj.put("id", loginId)
        obj.put("session", session)
        obj.put("old_pass", oldPass)
        obj.put("new_pass", nPass)
        val jsonParam = obj.toString().toByteArray()
        // Base64.DEFAULT wraps its output with line breaks, so a long payload yields a multi-line
        // value in the "json" field.
        val base64 = Base64.encodeToString(jsonParam, Base64.DEFAULT)
        val map = mutableMapOf("json" to base64)
        progress?.show()
        VolleyHandler.addRequestWithPostParam(
            this,
            POST_ADMIN_CHANGE_PASS,
            100,
            map
        )
    }

    // Only the toolbar Up item is handled; anything else returns false without calling super.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        //hide progress dialog
        if (progress?.isShowing == true) {
            progress?.dismiss()
        }
        showLog(response)
        try {
            // A body that is not JSON throws here and ends in showJSONError, after the dialog is
            // already dismissed.
            val obj = JSONObject(response)
            // The server message is shown for success and failure alike; without a "msg" key the
            // default text appears.
            val msg = obj.optString("msg", "Unknown error occurred!")
            showShortToast(msg)
            // A missing or non-numeric status reads as 0, so only an explicit 1 logs the admin
            // out.
            val status = obj.optInt("status", 0)
            if (status == 1) {
                // Clears every key in "admin_login", not just the password, so session and school
                // id must come from a fresh login.
                sp?.edit()?.clear()?.apply()
                val i = Intent(this, ActivityNewLogin::class.java)
                // CLEAR_TASK with NEW_TASK empties the whole task, so Back cannot return to admin
                // screens.
                i.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(i)
                finish()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    // Network or server failure: the dialog is dismissed and the fields keep their text, so the
    // admin can retry.
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (progress?.isShowing == true) {
            progress?.dismiss()
        }
        showLog(error)
        showServerError()
    }

}
