/*
 * Runs the login screen, which can check credentials against a single server or against several
 * servers in parallel. On creation it fetches the app configuration with request code 100, caches
 * it in the "credential" preferences and rebuilds the logo, title, session spinner and colours
 * from that cache. A login click sends request code 200 and the reply comes back through the
 * ResponseCallback methods. In dual-server mode the primary reply is stored in multiResponseList,
 * then one Volley request goes to each secondary server, and the last reply to arrive triggers
 * processMultiResponse. Any accepted result goes through the same chain: proceedToDashboard, then
 * the optional device check, then launchDashboardAfterValidation, which writes the role's
 * preferences and opens that role's dashboard.
 */
package com.jalrinix.schoolapp

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.jalrinix.schoolapp.adapter.spinner.LoginSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.ActivityDashboardAdmin
import com.jalrinix.schoolapp.student_module.ActivityDashboard
import com.jalrinix.schoolapp.teacher_module.ActivityDashboardTeacher
import com.jalrinix.schoolapp.test.LoginMultiResponseModel
import com.jalrinix.schoolapp.utils.*
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.okButton
import org.jetbrains.anko.yesButton
import org.json.JSONArray
import org.json.JSONObject

class ActivityNewLogin : AppCompatActivity(), ResponseCallback {

    private lateinit var appInfo: SharedPreferences
    private var primaryServerRequest = 0
    private var secondaryServerRequest = 0
    private var sp: SharedPreferences? = null
    private var spAdmin: SharedPreferences? = null
    private var spTeacher: SharedPreferences? = null
    private var requestQueue: RequestQueue? = null
    /**
     * Set from the radio group on each login click and reused by makeSecondaryRequest,
     * proceedToDashboard (to pick the id key) and updateSdl. It stays "" until the first valid
     * click.
     */
    private var userType: String = ""
    private var progress: ProgressDialog? = null
    private var responsePrimary = JSONObject()
    private var siblingPrimary: String = ""
    private var responseSecondary = JSONObject()
    private var siblingSecondary: String = ""
    /**
     * Holds the value of atomicInt right after the latest request was added, so it equals the
     * number of secondary requests in flight once the fan-out loop ends. processMultiResponse
     * compares it with the server list size.
     */
    private var currentMaxReq: Int = 0
    /**
     * Counts outstanding secondary login requests: it goes up on each add and down on each reply
     * or error. The callback that brings it back to 0 runs processMultiResponse, so the processing
     * happens only once per fan-out.
     */
    private val atomicInt = AtomicInteger(0)
    /**
     * Collects one entry per server for the current login attempt, including the primary reply
     * (code 2500) and each secondary reply or failure. It is cleared on every login click so older
     * attempts never count.
     */
    private val multiResponseList = arrayListOf<LoginMultiResponseModel>()
    /**
     * Generated once per activity instance. It is sent as mob_identifier and saved under "sdl"
     * whenever updateSdl runs.
     */
    private var deviceUUID = UUID.randomUUID().toString()
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * The layout must be set before any findViewById call below. The preferences must be opened
     * before setDynamicColor or any response handler reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_login)
        // The dialog is not cancelable, so it blocks the screen until a response or error handler
        // dismisses it.
        progress = ProgressDialog(this)
        progress?.apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Connecting")
        }
        // Each role has its own preference file ("login", "teacher_login", "admin_login").
        // launchDashboardAfterValidation writes only the one that matches the chosen radio button.
        sp = getSharedPreferences("login", Context.MODE_PRIVATE)
        spTeacher = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        spAdmin = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        appInfo = getSharedPreferences("credential", Context.MODE_PRIVATE)
        setDynamicColor()
        requestQueue = Volley.newRequestQueue(applicationContext)
        // Without a connection no configuration is fetched, and the screen keeps the colour from
        // getAppColor; the logo, name and session spinner are not filled because loadData is not
        // called.
        if (hasInternet(this)) {
            progress?.show()
            VolleyHandler.addRequestGET(
                this,
                APP_INFO_API, 100
            )
        }

        findViewById<TextView>(R.id.login).setOnClickListener {
            // Resets the per-attempt results so processMultiResponse only sees replies from this
            // click.
            multiResponseList.clear()
            if (hasInternet(this))
                if ((findViewById<TextInputEditText>(R.id.user)).text!!.isNotEmpty() &&
                    (findViewById<TextInputEditText>(R.id.pass)).text!!.isNotEmpty()
                ) {
                    // The checks run in order: internet, then non-empty user id and password, then
                    // a selected user type. Each failure shows its own message and sends no
                    // request.
                    if (findViewById<RadioGroup>(R.id.rg).checkedRadioButtonId != -1) {
                        when (findViewById<RadioGroup>(R.id.rg).checkedRadioButtonId) {
                            R.id.rb_student -> userType = "student"
                            R.id.rb_admin -> userType = "admin"
                            R.id.rb_teacher -> userType = "teacher"
                        }
                        hideKeyboard(this)
                        // Every value is URL-encoded, so a password like "a b&c" goes out as
                        // "a+b%26c" and cannot break the query. The session is the spinner's
                        // selected item, which may be the "Session not found" placeholder.
                        val APIRequest =
                            LOGIN +
                                    "?user_type=" + encodeQueryValue(userType) +
                                    "&login_id=" + encodeQueryValue(findViewById<TextInputEditText>(R.id.user)?.text) +
                                    "&password=" + encodeQueryValue(findViewById<TextInputEditText>(R.id.pass)?.text) +
                                    "&session=" + encodeQueryValue(findViewById<Spinner>(R.id.spin_section_login)?.selectedItem)
                        // Request code 200 sends the reply to the login branch of
                        // onLegitResponse(JSONObject).
                        VolleyHandler.addRequestGET(
                            this,
                            APIRequest, 200
                        )
                        // The password part of the URL is kept out of the log
                        showLog(this, APIRequest.substringBefore("&password="))
                        progress?.show()
                    } else {
                        showShortToast(
                            this, "Please select user type"
                        )
                    }
                } else {
                    showShortToast(
                        this, "User id, password and session is required"
                    )
                }
            else {
                showInternetUnavailable(this)
            }
        }
        findViewById<TextView>(R.id.tv_enquiry).setOnClickListener {
            startActivity(Intent(this, ActivityEnquiry::class.java))
        }
    }


    /**
     * Rebuilds the header and session spinner only from cached "credential" values, so it shows
     * whatever the last app info response stored.
     */
    private fun loadData() {
        //Load Logo
        Glide.with(this).load(appInfo.getString("logo", "")?.trim())
            .into(findViewById<ImageView>(R.id.logo))

        //Load App Name
        findViewById<TextView>(R.id.tx).apply {
            text = appInfo.getString("site_name", "")
        }
        //set session
        val sessionSetNew = appInfo.getString("session_new", "[]")
        // Reads the ordered JSON copy of the sessions rather than the unordered StringSet. With an
        // empty or missing value it parses "[]" and yields no entries.
        val sessionJSON = JSONArray(sessionSetNew)
        val sessionList = arrayListOf<String>()
        repeat(sessionJSON.length()) {
            sessionList.add(sessionJSON.getString(it))
        }
        // Keeps the spinner from being empty. With no cached sessions, "Session not found" becomes
        // the only item and is sent as the session on login.
        if (sessionList.isEmpty()) {
            sessionList.add("Session not found")
        }
        findViewById<Spinner>(R.id.spin_section_login)?.apply {
            adapter = LoginSpinnerAdapter(
                this@ActivityNewLogin, sessionList.toTypedArray()
            )
        }
    }


    /**
     * Dismisses the progress dialog for every request code before doing anything else. Any JSON
     * exception thrown in either branch is caught below and reported through showJSONError.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        if (progress != null && progress!!.isShowing) {
            progress!!.dismiss()
        }
        showLog(this, response)
        try {
            if (requestCode == 100) {
                //Load all configurations from app_info
                if (response.optInt("status") == 1) {
                    // The getJSONObject and getJSONArray calls throw if "data", "ftp", "session"
                    // or "status-info" is missing. In that case nothing is written and the catch
                    // block runs.
                    val data = response.getJSONObject("data")
                    val ftp = data.getJSONObject("ftp")
                    val session = data.getJSONArray("session")
                    val statusInfo = data.getJSONObject("status-info")
                    // A set drops duplicates and loses order, which is why the raw array is also
                    // saved below as "session_new" for the spinner.
                    val sessionSet = mutableSetOf<String>()
                    repeat(session.length()) {
                        showLog(this, "SES->" + session.getString(it))
                        sessionSet.add(session.getString(it))
                    }
                    // All values go into one editor and are committed together with apply.
                    // Required fields use getString, so a missing one aborts the whole save.
                    // Optional fields use opt* defaults: an empty merchant id, a theme colour
                    // fallback, an empty study server and 0 for is_cls_same and school_code.
                    appInfo.edit()
                        .putString("logo", data.getString("logo"))
                        .putString("site_name", data.getString("site_name"))
                        .putStringSet("session", sessionSet)
                        .putString("port", ftp.getString("port"))
                        .putString("uid", ftp.getString("uid"))
                        .putString("pass", ftp.getString("pass"))
                        .putString("timeout", ftp.getString("timeout"))
                        .putString("folder_path", ftp.getString("folder_path"))
                        .putString("address", data.getString("address"))
                        .putString("facebook_url", statusInfo.getString("facebook_url"))
                        .putString("school_website", statusInfo.getString("school_website"))
                        .putString("GST", statusInfo.getString("GST"))
                        .putString("convenience", statusInfo.getString("convenience"))
                        .putString("youtube", statusInfo.getString("youtube"))
                        .putString(
                            "homework_sms_status", statusInfo.getString("homework_sms_status")
                        )
                        .putString(
                            "st_circular_sms_status",
                            statusInfo.getString("st_circular_sms_status")
                        )
                        .putString("att_pre_status", statusInfo.getString("att_pre_status"))
                        .putString("att_abs_status", statusInfo.getString("att_abs_status"))
                        .putString("app_version", statusInfo.getString("app_version"))
                        .putString("merchant_id", statusInfo.optString("Merchant"))
                        .putString("session_new", session.toString())
                        .putString(
                            "app_theme_color",
                            statusInfo.optString("app_theme_color", "#48b3ff")
                        )
                        .putString(
                            "online_study_server",
                            statusInfo.optString("online_study_server", "")
                        )
                        .putInt(
                            "is_cls_same", statusInfo.optInt("is_cls_same")
                        )
                        .putInt(
                            "school_code", statusInfo.optInt("school_code")
                        )
                        .apply()
                    // Both calls run after apply, so they read the values just saved.
                    loadData()
                    setDynamicColor()
                }
            } else if (requestCode == 200) {
                //Handled login authentication section
                val isLoginStatusPass = response.optInt("status") == 1
                /**Check if dual server is enable in configuration**/
                if (isAppDualServer()) {
                    // The primary reply is recorded under code 2500 with the SERVER name.
                    // processMultiResponse uses that code to tell it apart from secondary replies,
                    // which are numbered from 0.
                    multiResponseList.add(
                        LoginMultiResponseModel(
                            2500, SERVER, true,
                            response, isLoginStatusPass
                        )
                    )
                    // The primary result is not acted on here. The final decision waits until
                    // every secondary server has answered.
                    makeSecondaryRequest()
                } else {
                    /**
                     * Objects require only when login authentication pass.
                     * If authentication is fail directly show msg to user
                     */
                    if (isLoginStatusPass) {
                        // A missing allow_login counts as allowed (1). A missing is_sdl_enable
                        // counts as disabled (0).
                        val loginMsg = response.optString("login_message", "Please try after some time!")
                        val isLoginAllowed = response.optInt("allow_login", 1) == 1
                        val isSdlEnable = response.optInt("is_sdl_enable") == 1
                        // Throws if "data" is absent even though status was 1, which leads to the
                        // JSON error message.
                        val resx = response.getJSONObject("data")
                        val sibling = response.optString("sibling")

                        proceedToDashboard(isLoginAllowed, loginMsg, isSdlEnable, resx, sibling)
                    } else {
                        // For a single-server failure, the server's "msg" text is shown, or a
                        // generic message if it has none.
                        val msg = response.optString("msg", "Unknown error occurred")
                        showShortToast(this, msg)
                    }
                }

            }
        } catch (je: Exception) {
            // Every exception in the handler ends here, including ones thrown later while writing
            // preferences or starting the dashboard.
            je.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Dismisses the dialog for any failed request. The server error message is suppressed only for
     * the app info fetch (100), so a config failure is silent and cached values stay in use.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (progress != null && progress!!.isShowing) {
            progress!!.dismiss()
        }

        showLog(this, error)
        if (requestCode != 100) {
            showServerError(this)
        }
    }

    /**
     * Uses getAppColor for both the page background and the status bar.
     */
    private fun setDynamicColor() {
        val color = getAppColor(this)
        findViewById<View>(R.id.page_background)?.setBackgroundColor(color)
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = color
        }
    }

    /**
     * Builds the same query as the primary login but without a base URL. getLoginAPI supplies the
     * base for each server name.
     */
    private fun makeSecondaryRequest() {
        val APIRequest =
            "?user_type=" + encodeQueryValue(userType) +
                    "&login_id=" + encodeQueryValue(findViewById<TextInputEditText>(R.id.user)?.text) +
                    "&password=" + encodeQueryValue(findViewById<TextInputEditText>(R.id.pass)?.text) +
                    "&session=" + encodeQueryValue(findViewById<Spinner>(R.id.spin_section_login)?.selectedItem)

        // The secondary requests get codes 0, 1, 2 and so on in list order. These codes only need
        // to differ from the primary's 2500.
        var mCounter = 0
        getSecondaryServerArray().forEach { s ->
            addRequestVolley(getLoginAPI(s) + APIRequest, mCounter++, s)
        }
    }

    private fun makeThirdRequest() {

    }

    /**
     * Converts with toString first, so a null becomes the text "null". The value is then
     * form-encoded in UTF-8.
     */
    private fun encodeQueryValue(value: Any?): String =
        URLEncoder.encode(value.toString(), "UTF-8")

    /**
     * The secondServer and secondServerName defaults describe a single-server or primary login.
     * processMultiResponse passes real values when a secondary server is the one that accepted the
     * credentials.
     */
    private fun proceedToDashboard(
        isLoginAllowed: Boolean,
        loginMsg: String,
        isSdlEnable: Boolean,
        resx: JSONObject,
        sibling: String,
        secondServer: Boolean = false,
        secondServerName: String = ""
    ) {
        if (isLoginAllowed) {
            // When the is_sdl_enable flag is set, the device check runs before any dashboard
            // opens. Otherwise the dashboard launches directly.
            if (isSdlEnable) {
                var uid: String = ""
                // Students and teachers are identified by "idno" and admins by "id". If userType
                // matches none of these, the key stays "" and optString returns "".
                when (userType) {
                    "student" -> uid = "idno"
                    "teacher" -> uid = "idno"
                    "admin" -> uid = "id"
                }
                val id = resx.optString(uid)
                val isAppLogin = resx.optInt("is_app_login")
                val deviceName = resx.optString("device_name")
                checkSingleDeviceLogin(id, isAppLogin, deviceName, resx, sibling, secondServer,secondServerName)
            } else {
                launchDashboardAfterValidation(resx, sibling, secondServer,secondServerName)
            }
        } else {
            // When allow_login is 0, only the server's login_message is shown and the user stays
            // on this screen.
            alert {
                message = loginMsg
                okButton { }
            }.show()
        }
    }

    /**
     * is_app_login decides the flow: 0 records this device and continues, and 1 asks the user
     * first. Any other value does nothing and shows no message.
     */
    private fun checkSingleDeviceLogin(
        uid: String,
        isAppLogin: Int,
        deviceName: String,
        resx: JSONObject,
        sibling: String,
        secondServer: Boolean = false,
        secondServerName: String = ""
    ) {
        // 0 -> not logged in elsewhere: record this device and continue
        if (isAppLogin == 0) {
            // The device is registered before the dashboard opens, and both happen in the same
            // call.
            updateSdl(uid)
            launchDashboardAfterValidation(resx, sibling, secondServer,secondServerName)
            // 1 already logged in another device
        } else if (isAppLogin == 1) {
            // The dashboard opens only if the user confirms. Confirming also registers this device
            // through updateSdl.
            alert {
                message = "This account is already logged in on $deviceName. Continue on this device?"
                yesButton {
                    updateSdl(uid)
                    launchDashboardAfterValidation(resx, sibling, secondServer, secondServerName)
                }
                noButton { }
            }.show()
        }

    }


    /**
     * Posts this device's identity for the user with request code 27800, then saves the same UUID
     * under "sdl". The saved value matches what was sent only because both come from deviceUUID.
     */
    internal fun updateSdl(userId: String) {
        VolleyHandler.addRequestWithPostParam(
            this,
            SDL_UPDATE,
            27800, mutableMapOf(
                "user_id" to userId,
                "is_mob_login" to "1",
                "mob_identifier" to deviceUUID,
                "device_name" to Build.MANUFACTURER + " " + Build.MODEL,
                "user_type" to userType
            )
        )
        // apply writes asynchronously, so the saved UUID may not be on disk yet when the next
        // activity starts.
        val sf = getSharedPreferences("sdl", Context.MODE_PRIVATE)
        val se = sf.edit()
        se.putString("uuid", deviceUUID)
        se.apply()
    }

    /**
     * Records which server the session belongs to before any role-specific data, so later screens
     * can tell a secondary-server login from a primary one.
     */
    internal fun launchDashboardAfterValidation(
        resx: JSONObject,
        sibling: String,
        secondServer: Boolean = false,
        secondServerName: String = ""
    ) {
        appInfo.edit()
            .putBoolean("is_server_secondary",secondServer)
            .putString("secondary_server",secondServerName)
            .apply()
        // Branches on the radio button checked now, not on userType. The two normally match
        // because the button is read at click time.
        val intent: Intent? = when (findViewById<RadioGroup>(R.id.rg).checkedRadioButtonId) {
            R.id.rb_student -> {
                // A student whose own status is not 1 is blocked here. The early return below
                // skips both startActivity and finish.
                if (resx.optInt("status") == 1) {
                    sp?.edit()
                        ?.putString("idno", resx.getString("idno"))
                        ?.putString("admissionno", resx.getString("admissionno"))
                        ?.putString("name", resx.getString("name"))
                        ?.putString("class", resx.getString("class"))
                        ?.putString("mobile", resx.getString("mobile"))
                        ?.putString("fname", resx.getString("fname"))?.putString(
                            "mname",
                            resx.getString("mname")
                        )
                        ?.putString("dob", resx.getString("dob"))?.putString(
                            "rollno", resx.getString("fincome")
                        )
                        ?.putString("gender", resx.getString("gender"))
                        ?.putString("address", resx.getString("address"))
                        ?.putString("session", resx.getString("session"))
                        ?.putString("password", resx.getString("password"))
                        ?.putString("school_id", resx.getString("school_id"))
                        ?.putString("photo", resx.getString("photo"))
                        ?.putString("email", resx.getString("email"))
                        ?.putString("section", resx.getString("section"))
                        ?.putString("fcm_token", resx.getString("fcm_token"))
                        ?.putString("sibling_id", resx.optString("sibling_id"))
                        ?.putString("assigned_sibling", sibling)
                        ?.putInt("fee_display_type", resx.optInt("fee_display_type"))
                        ?.putString("cast", resx.optString("cast"))
                        ?.putString("religion", resx.optString("religion"))
                        ?.putString("medium", resx.optString("medium"))?.putString(
                            "pass_dec",
                            findViewById<TextInputEditText>(R.id.pass)?.text?.toString() ?: ""
                        )
                        ?.putString("height", resx.optString("height"))
                        ?.apply()
                    // The "login" file is mirrored into "student_login" right after it is written,
                    // so both hold the same student data.
                    sp?.let {
                        val st = getSharedPreferences("student_login", Context.MODE_PRIVATE)
                        copySharedPref(this, it, st)
                    }
                    Intent(this, ActivityDashboard::class.java)
                } else {
                    Toast.makeText(
                        this,
                        "This user is not allowed to access app, Please contact your school",
                        Toast.LENGTH_LONG
                    ).show()
                    // Returns from launchDashboardAfterValidation, leaving the user on the login
                    // screen with the toast.
                    return
                }
            }
            R.id.rb_admin -> {
                // Every field here uses getString, so a missing key throws before anything is
                // applied and the dashboard is not started.
                spAdmin?.edit()
                    ?.putString("id", resx.getString("id"))
                    ?.putString("login_id", resx.getString("login_id"))
                    ?.putString("password", resx.getString("password"))
                    ?.putString("name", resx.getString("name"))
                    ?.putString("photo", resx.getString("photo"))
                    ?.putString("mobile", resx.getString("mobile"))
                    ?.putString("school_id", resx.getString("school_id"))
                    ?.putString("session", resx.getString("session"))
                    ?.apply()
                Intent(this, ActivityDashboardAdmin::class.java)
            }

            // The teacher branch mostly uses getString too, so any missing field except channel_id
            // aborts the save and the launch.
            R.id.rb_teacher -> {
                (spTeacher)?.edit()
                    ?.putString("idno", resx.getString("idno"))
                    ?.putString("department", resx.getString("department"))
                    ?.putString("designation", resx.getString("designation"))
                    ?.putString("salery", resx.getString("salery"))
                    ?.putString("shift", resx.getString("shift"))
                    ?.putString("medium", resx.getString("medium"))
                    ?.putString("sex", resx.getString("sex"))
                    ?.putString("experience", resx.getString("experience"))
                    ?.putString("doj", resx.getString("doj"))
                    ?.putString("name", resx.getString("name"))
                    ?.putString("dob", resx.getString("dob"))
                    ?.putString("fname", resx.getString("fname"))
                    ?.putString("mname", resx.getString("mname"))
                    ?.putString("foccupation", resx.getString("foccupation"))
                    ?.putString("qualification", resx.getString("qualification"))
                    ?.putString("email", resx.getString("email"))
                    ?.putString("mobile", resx.getString("mobile"))
                    ?.putString("address", resx.getString("address"))
                    ?.putString("photo", resx.getString("photo"))
                    ?.putString("session", resx.getString("session"))
                    ?.putString("status", resx.getString("status"))
                    ?.putString("udate", resx.getString("udate"))
                    ?.putString("password", resx.getString("password"))
                    ?.putString("school_id", resx.getString("school_id"))
                    ?.putString("added_by", resx.getString("added_by"))
                    ?.putString(
                        "channel_id", resx.optString(
                            "channel_id"
                        )
                    )
                    ?.apply()
                Intent(this, ActivityDashboardTeacher::class.java)
            }
            else -> {
                null
            }
        }
        // finish removes the login screen, so Back from the dashboard does not return here.
        startActivity(intent)
        finish()
    }

    /**
     * String replies, such as those a POST request may return, are only logged.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "onLegitResponse-post->" + response)
    }




    /**
     * Sends one secondary login through this activity's own queue instead of VolleyHandler. Its
     * results go to the lambdas below rather than to the ResponseCallback methods.
     */
    private fun addRequestVolley(url: String, code: Int, server: String) {
        // The password part of the URL is kept out of the log
        showLog(this,"login::"+url.substringBefore("&password="))
        // Volley delivers replies on the main thread, and makeSecondaryRequest adds all requests
        // in one main-thread loop. So every increment happens before any decrement.
        currentMaxReq = atomicInt.incrementAndGet()
        val request = JsonObjectRequest(
            url, null,
            {
                showLog(this,"Vol::RES:"+code+"->"+it)
                // A reply counts as valid only when status is exactly 1.
                val isLoginStatusPass = it?.optInt("status") == 1
                multiResponseList.add(
                    LoginMultiResponseModel(
                        code, server, true,
                        it, isLoginStatusPass
                    )
                )
                // Only the callback that finishes last starts processing. For example, with three
                // servers the counter goes 3, 2, 1, 0, and only the third reply calls
                // processMultiResponse.
                if (atomicInt.decrementAndGet() == 0) {
                    processMultiResponse()
                }

            },
            {
                showLog(this,"Vol::ERR:"+code+"->"+it)
                // A failed request is stored as an invalid entry with an empty object, so it
                // counts toward completion but never as a success.
                multiResponseList.add(
                    LoginMultiResponseModel(
                        code, server, false,
                        JSONObject(), false
                    )
                )
                if (atomicInt.decrementAndGet() == 0) {
                    processMultiResponse()
                }

            }
        )
        // Each attempt waits up to 120000 ms, with Volley's default retry count and backoff.
        request.retryPolicy = DefaultRetryPolicy(
            120000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        requestQueue?.add(request)
    }

    /**
     * Chooses the result only if exactly one server, primary or secondary, accepted the
     * credentials.
     */
    private fun processMultiResponse() {
        try {
            // Continues only when the number of requests counted at the last add matches the
            // current server list size. Otherwise the collected replies are ignored.
            if (getSecondaryServerArray().size == currentMaxReq) {
                // The list includes the primary entry, so the primary and every secondary reply
                // are judged the same way.
                val successOnce = multiResponseList.filter { it.isCredentialValid }
                when (successOnce.size) {
                    // No server accepted the credentials, or every request failed.
                    0 -> {
                        showShortToast(this, "Invalid user detail")
                    }
                    // For example, the primary fails and secondary code 1 succeeds: reqCode 1 is
                    // not 2500, so the login is marked as secondary with that server's name.
                    1 -> {
                        val loginDataModel = successOnce[0]
                        val loginSuccessJSON = loginDataModel.volleyResponse
                        val secondServerName = loginDataModel.server
                        // Only the primary entry uses 2500, so any other code marks the session as
                        // coming from a secondary server.
                        val isServerSecondary = loginDataModel.reqCode != 2500

                        val loginMsg = loginSuccessJSON.optString(
                            "login_message",
                            "Please try after some time!"
                        )
                        val isLoginAllowed = loginSuccessJSON.optInt("allow_login", 1) == 1
                        val isSdlEnable = loginSuccessJSON.optInt("is_sdl_enable") == 1
                        // Throws if the accepted reply has no "data". The catch below only prints
                        // the stack trace and shows no message.
                        val resx = loginSuccessJSON.getJSONObject("data")
                        val sibling = loginSuccessJSON.optString("sibling")

                        proceedToDashboard(
                            isLoginAllowed,
                            loginMsg,
                            isSdlEnable,
                            resx,
                            sibling,
                            isServerSecondary,
                            secondServerName
                        )
                    }
                    else -> {
                        // More than one server accepted the same credentials, so no account is
                        // chosen and nothing is opened.
                        showShortToast(this,"Data ambiguity error occurred")
                    }

                }
            }
        } catch (e: Exception) {
            // Errors here are only printed, so the user sees no message for them.
            e.printStackTrace()
        }
    }
}
