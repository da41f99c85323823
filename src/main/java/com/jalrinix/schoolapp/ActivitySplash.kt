/*
 * Startup screen that goes fullscreen, asks the server for app status and then either opens a
 * dashboard or the login screen based on stored credentials, or shows a blocking update dialog.
 * Control runs from onResume to proceedNext, which queues a Volley request; VolleyHandler answers
 * through this activity's ResponseCallback methods, and onLegitResponse passes the returned
 * version to versionControl. When appUpdateManager is set, Play in-app update checks also run from
 * onCreate and onResume. An accepted immediate update comes back through onActivityResult with
 * request code 31, which calls proceedNext again. Each branch that starts a dashboard or the login
 * screen then finishes this activity.
 */
package com.jalrinix.schoolapp

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener
import com.jalrinix.schoolapp.admin_module.ActivityDashboardAdmin
import com.jalrinix.schoolapp.student_module.ActivityDashboard
import com.jalrinix.schoolapp.teacher_module.ActivityDashboardTeacher
import com.jalrinix.schoolapp.utils.APP_INFO_API
import com.jalrinix.schoolapp.utils.copySharedPref
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ResponseCallback so the app-info request made in proceedNext reports its result back
 * to this activity.
 */
class ActivitySplash : AppCompatActivity(),ResponseCallback {

    private val handler = Handler()
    private val timeOut = 10L
    /**
     * Every use goes through a null check, so while this is null both in-app update checks are
     * skipped.
     */
    var appUpdateManager: AppUpdateManager? = null
    var context: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_splash)
        onCreateUpdate()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning here from the Play Store page sends the status
        // request again.
        proceedNext()
            // resume a mandatory update already in progress
        val appUpdateInfoTask = appUpdateManager?.getAppUpdateInfo()
        appUpdateInfoTask?.addOnSuccessListener(object: OnSuccessListener<AppUpdateInfo> {
            override fun onSuccess(p0: AppUpdateInfo?) {
                var info = p0!!
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        if (appUpdateManager != null) {
                            // Request code 31 is the value onActivityResult matches.
                            appUpdateManager!!.startUpdateFlowForResult(
                                info,
                                AppUpdateType.IMMEDIATE, this@ActivitySplash, 31
                            );

                                                    }
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }
                }
            }
        })
    }
    /**
     * Only status 1 is acted on; optInt gives 0 for a missing or non-numeric key, so any other
     * status does nothing further. For example,
     * {"status":1,"data":{"status-info":{"app_version":6}}} leads to versionControl(6) and
     * navigation. A missing data or status-info object, or a non-integer app_version, throws and
     * is caught to show the JSON error notice.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this,response)
        try {
            if (response.optInt("status") == 1) {
                val data: JSONObject = response.getJSONObject("data")
                val obj = data.getJSONObject("status-info")
                val appPlayStoreVersion = obj.getInt("app_version")
                versionControl(appPlayStoreVersion)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * A network error is logged, a notice is shown and the screen closes.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this,error)
        showLongToast(this,"Unable to reach the server please check your internet connection")
        finish()
    }

    private fun versionControl(appPlayStoreVersion: Int) {
        // Lazy, so the dialog is built only when the else branch calls show(), and accepted
        // versions never create it.
        val alert by lazy { makeDialog() }
        // Versions 0 and 6 are accepted, and so is any version when the package name is
        // com.jalrinix.bps (compared ignoring case); anything else shows the update dialog.
        if (appPlayStoreVersion == 0 || appPlayStoreVersion == 6 ||
            packageName.equals("com.jalrinix.bps",true)
        ) {

            val spLogin = getSharedPreferences("login", MODE_PRIVATE)
            val spTeacher = getSharedPreferences("teacher_login", MODE_PRIVATE)
            val spAdmin = getSharedPreferences("admin_login", MODE_PRIVATE)
            // Preference files are tried in a fixed order (student, then teacher, then admin), and
            // the first match wins; the student and teacher checks also require that no admin_pass
            // key is present.
            if (spLogin.contains("idno") && spLogin.contains("password") && !spLogin.contains(
                    "admin_pass"
                )
            ) {
                // Only the exact value "yes" triggers the copy, and the student_login and login
                // preferences are passed to copySharedPref before the dashboard starts.
                if(spLogin.getString("is_sibling","") == "yes"){
                    val spStudent = getSharedPreferences("student_login", MODE_PRIVATE)
                    copySharedPref(this,spStudent,spLogin)
                }
                startActivity(Intent(this, ActivityDashboard::class.java))
            } else if (spTeacher.contains("idno") && spTeacher.contains("password") && !spTeacher.contains(
                    "admin_pass"
                )
            ) {
                startActivity(Intent(this, ActivityDashboardTeacher::class.java))
            } else if (spAdmin.contains("login_id") && spAdmin.contains("password")) {
                // This branch is reached only when neither the student check nor the teacher check
                // matched, and both of those files are then emptied; apply() writes in the
                // background.
                spLogin.edit().clear().apply()
                spTeacher.edit().clear().apply()
                startActivity(Intent(this, ActivityDashboardAdmin::class.java))
            } else {
                startActivity(Intent(this, ActivityNewLogin::class.java))
            }
            finish()

        } else {
            alert.show()
        }
    }

    /**
     * Non-cancelable, so neither Back nor an outside tap closes it: Exit finishes the activity,
     * while Update leaves it open, and the next onResume repeats the status check.
     */
    private fun makeDialog(): Dialog {
        val alertDialog: Dialog

        val builder = AlertDialog.Builder(this@ActivitySplash)
        builder.setCancelable(false)
        builder.setTitle("New Version Available!")
        builder.setMessage("Please update the app from playstore")
        builder.setPositiveButton("Exit") { dialog, which ->
            dialog.dismiss()
            finish()
        }

        builder.setNegativeButton("Update") { dialog, which ->
            val appPackageName = packageName
            // The market scheme opens the Play Store app; if nothing handles it, startActivity
            // throws, and the catch opens the web listing instead.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (anfe: Exception) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }

        }
        alertDialog = builder.create()
        return alertDialog
    }

    /**
     * Starts an immediate update only when one is available and that type is allowed for it.
     */
    private fun onCreateUpdate() {
        context = this
        appUpdateManager?.getAppUpdateInfo()?.addOnSuccessListener(object: OnSuccessListener<AppUpdateInfo> {
            override fun onSuccess(p0: AppUpdateInfo?) {
                var info = p0!!
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        if (appUpdateManager != null) {
                            appUpdateManager!!.startUpdateFlowForResult(
                                info,
                                AppUpdateType.IMMEDIATE, this@ActivitySplash, 31
                            );

                                                    }
                    } catch (e2: Exception) {
                        e2.printStackTrace();
                    }
                }
            }
        })
    }

    /**
     * A result other than OK only logs and shows a notice and leaves the splash in place; OK
     * continues through proceedNext.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 31) {
            if (resultCode != Activity.RESULT_OK) {
                showLog(this,"****Update flow failed! Result code: $resultCode")
                showLongToast(this,"Unable to update app please check your internet connection")
            }else{
                showLog(this,"res else")
                proceedNext()
            }
        }
    }

    /**
     * With a connection, queues the app-info request, whose answer arrives in onLegitResponse or
     * onErrorResponse; without one, shows a notice and closes.
     */
    private fun proceedNext(){
        if(hasInternet(this)){
            VolleyHandler.addRequestWithoutPostParam(this, APP_INFO_API,100,2)
        }else{
            showInternetUnavailable(this)
            finish()
        }
    }


}
