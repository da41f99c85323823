/*
 * Shows an admin dialog with four SMS-setting switches (homework, student circular, attendance
 * present and attendance absent), loads their current state from the server and sends each change
 * the user makes back to it. onCreate loads the preferences and app colour, and onActivityCreated
 * wires the switches and sends the app-info request with code 100. onLegitResponse applies those
 * statuses through changeStatus, while each user tap goes out through changeSetting with code 200.
 * The student circular state is also mirrored into the "sms_setting" preferences under
 * "student_circular".
 */
package com.jalrinix.schoolapp.admin_module.fragment.dialog_fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.CHANGE_SMS_SETTINGS
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

import org.json.JSONObject

/**
 * Acts as the Volley callback for both request codes; only code 100 is handled on success.
 */
class DialogSettingAdmin : DialogFragment(), ResponseCallback {
    /**
     * Stays null until onCreate, and also if no activity is attached then.
     */
    private var sp: SharedPreferences? = null
    /**
     * Read once in onCreate and used for both the header background and the status bar.
     */
    private var appColor: Int = 0

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        when (requestCode) {
            // Responses to code 200 match no branch here, so setting changes get no success
            // handling.
            100 -> {
                try {
                    // optInt yields 0 when "status" is missing, so nothing is updated in that
                    // case.
                    if (response.optInt("status") == 1) {
                        // A missing key makes getJSONObject or getInt throw, which the catch below
                        // turns into showJSONError.
                        val statusInfo = response.getJSONObject("data")
                                .getJSONObject("status-info")

                        val homeStatus = statusInfo.getInt("homework_sms_status")
                        val studentCircularStatus = statusInfo.getInt("st_circular_sms_status")
                        val presentStatus = statusInfo.getInt("att_pre_status")
                        val absentStatus = statusInfo.getInt("att_abs_status")

                        // Setting isChecked here fires the switch listeners, but isPressed is
                        // false, so no change request is echoed back.
                        changeStatus(homeStatus, requireView().findViewById(R.id.homework_switch))
                        changeStatus(studentCircularStatus, requireView().findViewById(R.id.student_circular_switch))
                        // Status 1 stores true, 2 or 3 store false, and any other value leaves the
                        // stored flag as it was.
                        if (sp != null) {
                            /*                                                  1 activate,  2 stop , 3 stop and disable*/
                            if (studentCircularStatus == 1) {
                                sp!!.edit().putBoolean("student_circular", true).apply()
                            } else if (studentCircularStatus == 2 || studentCircularStatus == 3) {
                                sp!!.edit().putBoolean("student_circular", false).apply()
                            }
                        }
                        changeStatus(presentStatus, requireView().findViewById(R.id.att_present_switch))
                        changeStatus(absentStatus, requireView().findViewById(R.id.att_absent_switch))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
            }
        }
    }

    /**
     * Failures are only logged, so the switches keep whatever state they already had.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_theme)
        sp = activity?.getSharedPreferences("sms_setting", Context.MODE_PRIVATE)
        appColor = getAppColor(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_setting, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Window.statusBarColor exists only from API 21 (Lollipop).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = dialog?.window
            window?.statusBarColor = appColor
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView, so requireView() already returns the inflated layout.
        requireView().findViewById<TextView>(R.id.app_title_dialog).text = "Settings"
        requireView().findViewById<LinearLayout>(R.id.lays_header).setBackgroundColor(appColor)

        requireView().findViewById<ImageView>(R.id.back_button).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Switch>(R.id.homework_switch)
                .setOnCheckedChangeListener { _, isChecked ->
                    if (requireView().findViewById<Switch>(R.id.homework_switch).isPressed) {
                        changeSetting("homework_sms_status", getStatus(isChecked))
                    }
                }

        requireView().findViewById<Switch>(R.id.student_circular_switch)
                .setOnCheckedChangeListener { _, isChecked ->
                    sp?.edit()?.putBoolean("student_circular", isChecked)?.apply()

                    if (requireView().findViewById<Switch>(R.id.student_circular_switch).isPressed) {
                        changeSetting("st_circular_sms_status", getStatus(isChecked))
                    }
                }

        requireView().findViewById<Switch>(R.id.att_present_switch)
                .setOnCheckedChangeListener { _, isChecked ->
                    if (requireView().findViewById<Switch>(R.id.att_present_switch).isPressed) {
                        changeSetting("att_pre_status", getStatus(isChecked))
                    }
                }

        requireView().findViewById<Switch>(R.id.att_absent_switch)
                .setOnCheckedChangeListener { _, isChecked ->
                    if (requireView().findViewById<Switch>(R.id.att_absent_switch).isPressed) {
                        changeSetting("att_abs_status", getStatus(isChecked))
                    }
                }

        // Without a connection nothing is fetched, and the switches keep their layout defaults.
        if (hasInternet(this)) {
            activity?.let {
                VolleyHandler.addRequestWithoutPostParam(this, it, APP_INFO_API, 100, 2)
            }
        }
    }

    private fun changeSetting(type: String, status: Int) {
        if (hasInternet(this)) {
            activity?.let {
                VolleyHandler.addRequestWithoutPostParam(this, it,
                        "$CHANGE_SMS_SETTINGS?setting_type=$type&status=${status}",
                        200, 2)
            }
        } else {
            // The switch stays in its new position even though nothing was sent.
            showInternetUnavailable(this)
        }
    }

    /** 1 activate,  2 stop,  3 stop and disable */
    private fun changeStatus(status: Int, switchView: Switch) {
        // Status 3 disables the switch, and no branch ever re-enables it while the view exists.
        when (status) {
            1 -> switchView.isChecked = true
            2 -> switchView.isChecked = false
            3 -> {
                switchView.isChecked = false
                switchView.isEnabled = false
            }
        }
    }

    /**
     * For example, true maps to 1 and false maps to 2, matching the activate and stop codes.
     */
    private fun getStatus(isChecked: Boolean): Int {
        return if (isChecked)
            1 else 2
    }
}
