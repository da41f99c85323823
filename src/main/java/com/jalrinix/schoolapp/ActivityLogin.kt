/*
 * Runs the student sign-in screen: it checks that user id, password and session are filled, sends
 * them as URL-encoded query parameters through VolleyHandler, and receives the result through the
 * ResponseCallback methods of this same activity. A status of 1 saves the returned profile into
 * the "login" preferences, opens the student dashboard and closes this screen; any other status
 * shows the server's message. The sp field is set in onCreate and read in onLegitResponse, so
 * replies are expected only after onCreate has run. Tapping the password field's leading icon
 * toggles its masking, and debug builds get logo shortcuts to the teacher and admin dashboards.
 */
package com.jalrinix.schoolapp

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.admin_module.ActivityDashboardAdmin
import com.jalrinix.schoolapp.student_module.ActivityDashboard
import com.jalrinix.schoolapp.teacher_module.ActivityDashboardTeacher
import com.jalrinix.schoolapp.utils.LOGIN
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.hideKeyboard
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_login.*
import org.json.JSONObject
import java.net.URLEncoder

class ActivityLogin : AppCompatActivity(), ResponseCallback {

    /**
     * Preferences file "login", opened in onCreate; until then it is null and the ?. chain in
     * onLegitResponse would skip saving while still opening the dashboard.
     */
    private var sp: SharedPreferences? = null
    /**
     * Whether the password is currently shown as plain text; it starts masked and is flipped only
     * by the touch listener on pass.
     */
    private var isPasswordVisible: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)
        sp = getSharedPreferences("login", MODE_PRIVATE)
        // Built lazily on the first session tap and kept, so later taps reuse the same builder and
        // each show() opens a fresh dialog from it.
        val sessionList by lazy {
            AlertDialog.Builder(this).apply {
                val items = arrayOf("2017-2018", "2018-2019", "2019-2020")
                // Picking an entry copies its text into the session field, which is later sent as
                // the session query parameter.
                setItems(items) { di, pos ->
                    session.setText(items[pos])
                    di.dismiss()

                }
                setNegativeButton("Cancel", null)
                setTitle("Select Session")
            }
        }

        logo.setOnClickListener {
            // Outside debug builds the tap is ignored and nothing opens.
            if (!BuildConfig.DEBUG) return@setOnClickListener
            showShortToast("Teacher")
            startActivity(Intent(this, ActivityDashboardTeacher::class.java))
        }

        logo.setOnLongClickListener {
            // Returning false in release builds leaves the long press unconsumed.
            if (!BuildConfig.DEBUG) return@setOnLongClickListener false
            showShortToast("Admin")
            startActivity(Intent(this, ActivityDashboardAdmin::class.java))
            return@setOnLongClickListener true
        }

        // Each field is checked in turn; any empty one falls through to the toast at the end.
        id_sign_in.setOnClickListener {
            val uid = uid.text

            if (uid.isNotEmpty()) {
                val pass = pass.text
                if (pass.isNotEmpty()) {
                    val shift = session.text
                    if (shift.isNotEmpty()) {
                        hideKeyboard()
                        if (hasInternet()) {
                            // Each value is URL-encoded in UTF-8 so characters such as & or spaces
                            // cannot break the query string; the reply arrives in onLegitResponse
                            // or onErrorResponse.
                            VolleyHandler.addRequestWithoutPostParam(
                                this, "$LOGIN" +
                                        "?user_type=student&login_id=${URLEncoder.encode(uid.toString(), "UTF-8")}" +
                                        "&password=${URLEncoder.encode(pass.toString(), "UTF-8")}" +
                                        "&session=${URLEncoder.encode(shift.toString(), "UTF-8")}",
                                100, 2
                            )
                        } else {
                            showInternetUnavailable()
                        }
                            // Returns after both the request and the no-internet notice, so the
                            // required-fields toast shows only when a field is empty.
                            return@setOnClickListener
                    }
                }
            }

            showShortToast("User id, password and session is required")
        }

        pass.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // The tap counts as on the icon when its x lies within the left drawable's width
                // plus the drawable padding, e.g. a 24 px icon with 8 px padding accepts x up to
                // 32.
                if (event.x <= pass.compoundDrawables[0].bounds.width() + pass.compoundDrawablePadding) {
                    if (isPasswordVisible) {
                        // Restoring the transformation masks the text again; the other branch
                        // clears it to null to show plain text, and each branch swaps the icon to
                        // match.
                        pass.transformationMethod = PasswordTransformationMethod()
                        isPasswordVisible = false
                        pass.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_locked_24dp,
                            0, 0, 0
                        )
                    } else {
                        pass.transformationMethod = null
                        isPasswordVisible = true
                        pass.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_lock_open_24dp,
                            0, 0, 0
                        )
                    }

                    // Consuming the up event keeps the icon tap from also being handled as an
                    // ordinary touch on the field.
                    return@setOnTouchListener (true)
                }
            }


            // Other touches return false so the field still handles focus, cursor placement and
            // typing normally.
            return@setOnTouchListener false
        }

        session.setOnClickListener {
            sessionList.show()
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            // optInt gives 0 when status is missing, so a reply without it is treated as a failed
            // login.
            if (response.optInt("status") == 1) {

                val jsonObject = response.getJSONObject("data")
                // getString throws if any key is absent from data; the catch then shows a JSON
                // error and nothing is saved or opened. All fields go into one edit and are
                // applied together.
                sp?.edit()?.putString("idno", jsonObject.getString("idno"))?.putString(
                    "admissionno",
                    jsonObject.getString("admissionno")
                )?.putString("name", jsonObject.getString("name"))
                    ?.putString("class", jsonObject.getString("class"))
                    ?.putString("mobile", jsonObject.getString("mobile"))
                    ?.putString("fname", jsonObject.getString("fname"))
                    ?.putString("mname", jsonObject.getString("mname"))
                    ?.putString("dob", jsonObject.getString("dob"))
                    ?.putString("rollno", jsonObject.getString("rollno"))
                    ?.putString("gender", jsonObject.getString("gender"))
                    ?.putString("address", jsonObject.getString("address"))
                    ?.putString("session", jsonObject.getString("session"))
                    ?.putString("password", jsonObject.getString("password"))
                    ?.putString("school_id", jsonObject.getString("school_id"))
                    ?.putString("photo", jsonObject.getString("photo"))
                    ?.putString("email", jsonObject.getString("email"))?.apply()

                startActivity(Intent(this, ActivityDashboard::class.java))
                // Finishing removes the login screen so going back from the dashboard does not
                // return here.
                finish()
            } else {
                // A failure reply without msg throws as well and also ends in the JSON error.
                val msg = response.getString("msg")
                showShortToast(msg)
            }
        } catch (e: Exception) {
            showJSONError()
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // Every network error, whatever the request code, gets the same server-error notice.
        showServerError()
    }
}
