/*
 * Shows the online-study home screen for one class: the class, section and server choice come from
 * the launching intent, and the header, drawer and option grid are filled from stored login data.
 * Each start posts the class and user id to a subject endpoint, and onCreate posts the push token
 * once. Replies come back through the ResponseCallback methods and are told apart by request code;
 * code 100 fills the test statistics, the donut chart and the subject grid. serverURL is set in
 * onStart before the subject request and is also prefixed to each subject image path, so the reply
 * handlers rely on onStart having run.
 */
package com.jalrinix.schoolapp.online_study

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.futured.donut.DonutSection
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.google.firebase.iid.FirebaseInstanceId
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.ActivityNewLogin
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.DashboardOptionAdapter
import com.jalrinix.schoolapp.fragment.dialog.DialogSetting
import com.jalrinix.schoolapp.online_study.adapter.recycler.HomeSubjectAdapter
import com.jalrinix.schoolapp.online_study.contract.SubjectModel
import com.jalrinix.schoolapp.utils.FCM_TOKEN_UPDATE
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.createAboutDialog
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showComingSoon
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_online_study_dashboard.*
import org.json.JSONArray
import org.json.JSONObject

/**
 * Passes itself to VolleyHandler as the callback, so both requests it issues report back here and
 * are told apart only by the integer request code (100 for subjects, 101 for the token).
 */
class ActivityOnlineStudyDashboard : AppCompatActivity(), ResponseCallback {

    /**
     * Stays 0 until setDynamicColor runs in onCreate; the lazy about dialog and both option
     * adapters read it, so they must be built after that call.
     */
    private var appColor: Int = 0

    private var chosenClass = ""
    /**
     * Chooses which base path getOnlineStudyServerPath returns in onStart, and is forwarded
     * unchanged to the subject screen.
     */
    private var isInternal: Boolean = false
    /**
     * Set in onStart and reused by the reply handlers as the prefix for every subject image path.
     */
    private var serverURL = ""

    /**
     * Holds the school website and Facebook URLs read by handleCustomTap; it is null until
     * onCreate assigns it, hence the safe calls there.
     */
    private var credential: SharedPreferences? = null

    // dialogs
    private val logoutDialog by lazy { makeLogoutDialog() }
    /**
     * Lazy, so the dialog is built on first use, after setDynamicColor has given appColor its real
     * value.
     */
    private val aboutDialog by lazy { createAboutDialog(this, appColor) }

    // properties
    private var isGrid = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_study_dashboard)

        setSupportActionBar(dashboard_toolbar)
        // The title is hidden because the app_title TextView shows the screen name instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        //Set dynamic color to the UI
        setDynamicColor()

        rec_online_study_subject.setHasFixedSize(true)
        // Subjects are laid out three per row.
        rec_online_study_subject.layoutManager = GridLayoutManager(this, 3)

        // get class type from the previous activity
        chosenClass = intent.getStringExtra("chosen_class") ?: ""
        // A missing section shows as "NA", while a missing class leaves chosenClass as an empty
        // string that is still sent to the server.
        val section = intent.getStringExtra("section") ?: "NA"
        isInternal = intent.getBooleanExtra("is_internal", false)

        //Set user class when the dashboard is loaded
        tv_online_study_user_class.text = "Class - $chosenClass ($section)"

        //Save user class name in local storage for later use
        val infoPref = getSharedPreferences("online_study_info", MODE_PRIVATE)
        // apply() writes in the background, so the stored class is available to later reads
        // without blocking onCreate.
        infoPref.edit().putString("user_class", chosenClass).apply()
        //show user details

        val sp = getSharedPreferences("login", MODE_PRIVATE)
        credential = this.getSharedPreferences("credential", MODE_PRIVATE)

        val name = sp.getString("name", "") ?: ""

        user_name.text = name
        // The drawer header is a separate view, so the name is set there as well as on the main
        // screen.
        with(navigation_view.getHeaderView(0)) {
            findViewById<TextView>(R.id.user_name_dash_header).text = sp.getString("name", "")
        }

        app_title.text = "Online Study"

        //Load user photo
        val userDPURL =
            getServerPath(applicationContext) + "media/photo/" + sp.getString("photo", "")
        // The same photo URL is loaded into three views here and a fourth in setUserDetail; the
        // header background image has no error fallback, unlike the two avatars.
        Glide.with(this).load(userDPURL).error(R.drawable.ic_student_60dp).into(user_dp)

        Glide.with(this).load(userDPURL)
            .into(navigation_view.getHeaderView(0).findViewById<ImageView>(R.id.im_timeline))

        Glide.with(this).load(userDPURL).error(R.drawable.ic_student_60dp)
            .into(navigation_view.getHeaderView(0).findViewById<CircularImageView>(R.id.user_dpx))

        // Locked closed, so swiping cannot open the drawer.
        drawer_layout_dashboard.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        setUserDetail(userDPURL, name)

        //Handle menu click event
        navigation_view.setNavigationItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                // Payment and change password only close the drawer.
                R.id.payment -> {
                    drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                }
                R.id.logout -> {
                    // logout from the app
                    drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                    logoutDialog.show()
                }
                R.id.setting -> {
                    drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                    DialogSetting().show(supportFragmentManager, "setting")
                }
                R.id.change_password -> {
                    drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                }
                R.id.about -> {
                    drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                    aboutDialog.show()
                }
                else -> {
                    // do nothing
                    return@setNavigationItemSelectedListener false
                }
            }
            // Returning true marks the item as handled so the navigation view shows it as
            // selected; unknown ids return false above.
            return@setNavigationItemSelectedListener true
        }

        dashboard_option.setHasFixedSize(true)
        // The option list starts in grid mode; each call builds a fresh adapter and replaces the
        // previous one.
        showAsGrid()

        //Send token to server
        if (hasInternet()) {
            // Any failure while reading the token or queuing the request is only printed, so the
            // dashboard still loads.
            try {
                val userId = sp.getString("idno", "") ?: ""
                // If no token is available yet, an empty string is both stored and sent to the
                // server.
                val token = FirebaseInstanceId.getInstance()?.token ?: ""
                sp.edit().putString("fcm_token", token).apply()

                val paramMap = mutableMapOf<String, String>()
                paramMap["id"] = userId
                paramMap["token"] = token
                // Uses request code 101, which neither reply handler acts on, so a successful
                // answer is ignored and only a failure surfaces through onErrorResponse.
                VolleyHandler.addRequestWithPostParam(
                    this, FCM_TOKEN_UPDATE, 101, paramMap
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val uid = sp.getString("idno", "")

        // The class and uid travel inside a Bundle under the single "data" extra, not as top-level
        // extras.
        civ_detail_info.setOnClickListener {
            val intent = Intent(this, ActivityAnalysis::class.java)
            val bundle = Bundle()
            bundle.putString("class_name", chosenClass)
            bundle.putString("uid", uid)
            intent.putExtra("data", bundle)
            startActivity(intent)
        }
    }

    /**
     * Runs on every start, so returning from a subject screen refetches the statistics and
     * subjects.
     */
    override fun onStart() {
        super.onStart()
        if (hasInternet()) {
            //Get subjects of the chosen class
            val preferences = this.getSharedPreferences("login", MODE_PRIVATE)
            val uid = preferences.getString("idno", "")

            // Must be assigned before the request, because the reply handlers prefix image paths
            // with this value.
            serverURL = getOnlineStudyServerPath(this, isInternal)

            val url = serverURL + "api_new/onlinestudy/api_subject.php"

            VolleyHandler.addRequestWithPostParam(
                this, url, 100, mutableMapOf(
                    "class" to chosenClass,
                    "uid" to uid.toString()
                )
            )
        }
    }

    /**
     * The Ok button clears only the "login" preferences; "credential" and "online_study_info" are
     * kept. finish() removes the dashboard so Back does not return to it after logout.
     */
    private fun makeLogoutDialog(): AlertDialog {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("Logout")
        alertDialog.setMessage("Are you sure you want to logout?")
        alertDialog.setNegativeButton("Not now", ActivityOnlineStudyDashboardLogoutDismissListener)
        alertDialog.setPositiveButton("Ok") { dialog: DialogInterface, _: Int ->

            val preferences = this.getSharedPreferences("login", MODE_PRIVATE)
            preferences.edit().clear().apply()
            dialog.dismiss()
            startActivity(Intent(this, ActivityNewLogin::class.java))
            finish()
        }
        return alertDialog.create()
    }

    /**
     * Arguments are positional: [0] total (donut cap), [1] wrong (red), [2] correct (orange), [3]
     * skipped (blue), so fewer than four values throws. Example: 10, 3, 5, 2 gives 5 × 100 / 10 =
     * 50 %. With a total of 0, 0f / 0f is NaN and NaN.toInt() is 0, so the label reads 0 %.
     */
    private fun setupDonut(vararg data: Float) {

        val red = DonutSection("section_1", Color.parseColor("#FB1D32"), data[1])
        val orange = DonutSection("section_2", Color.parseColor("#FFB98E"), data[2])
        val sky = DonutSection("section_3", Color.parseColor("#48b3ff"), data[3])
        donut_view.cap = data[0]
        donut_view.submitData(listOf(red, orange, sky))
        tv_test_incorrect_ans.text = "${data[1].toInt()} Incorrect Answers"
        tv_test_correct_ans.text = "${data[2].toInt()} Correct Answers"
        tv_test_skip_ans.text = "${data[3].toInt()} Skipped Answers"
        val percent = (data[2] * 100) / data[0]
        tv_test_percent.text = "Test Progress\n${percent.toInt()} %"
    }

    private fun showAsGrid() {

        // Mode 1 with a three-column grid; showAsList uses mode 2 with a vertical list.
        dashboard_option.layoutManager = GridLayoutManager(this, 3)

        val adapter = DashboardOptionAdapter(
            1,
            appColor, ArrayList()
        )

        adapter.setOnItemTapListener(object : DashboardOptionAdapter.OnItemTapListener {
            override fun onTapCustomOption(flag: Int) = handleCustomTap(flag)

            override fun onTap(target: Class<*>) {
                startActivity(Intent(this@ActivityOnlineStudyDashboard, target))
            }
        })

        dashboard_option.adapter = adapter
    }

    private fun showAsList() {
        dashboard_option.layoutManager = LinearLayoutManager(this)

        val adapter = DashboardOptionAdapter(
            2,
            appColor, ArrayList()
        )

        adapter.setOnItemTapListener(object : DashboardOptionAdapter.OnItemTapListener {
            override fun onTapCustomOption(flag: Int) = handleCustomTap(flag)

            override fun onTap(target: Class<*>) {
                this@ActivityOnlineStudyDashboard.startActivity(
                    Intent(this@ActivityOnlineStudyDashboard, target)
                )
            }
        })

        dashboard_option.adapter = adapter
    }

    /**
     * Flags 1 to 4 map to website, map, Facebook and a coming-soon notice; any other value does
     * nothing.
     */
    private fun handleCustomTap(flagValue: Int) {
        when (flagValue) {
            1 -> {
                // open the school site in various broswers
                val webURL = credential?.getString("school_website", null)
                // A missing or malformed URL shows a toast instead of starting an intent that
                // could fail.
                if (webURL != null && URLUtil.isValidUrl(webURL)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webURL))
                    startActivity(intent)
                } else
                    showShortToast(this, "School website is not available")
            }
            2 -> {
                try {
                    // try to open the location in google maps
                    val gmapIntentUri = Uri.parse("geo:12.345678,98.765432")
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmapIntentUri)
                    // Restricting the intent to the maps package makes startActivity throw when
                    // that app is absent, which sends control to the browser fallback below.
                    mapIntent.setPackage("com.google.android.apps.maps")
                    startActivity(mapIntent)
                } catch (ex: Exception) {
                    // The fallback opens the same coordinates as a web URL in any browser; this
                    // startActivity is not wrapped in a try.
                    val gmapURI = Uri.parse("http://maps.google.com/maps?geo=12.345678,98.765432")
                    val mapBrowserIntent = Intent(Intent.ACTION_VIEW, gmapURI)
                    startActivity(mapBrowserIntent)
                }

            }
            3 -> {

                // open the facebook profile in browser
                val webURL = credential?.getString("facebook_url", null)
                if (webURL != null && URLUtil.isValidUrl(webURL)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webURL))
                    startActivity(intent)
                } else
                    showShortToast(this, "Facebook profile is not available")
            }
            4 -> {
                showComingSoon(this)
            }
        }
    }

    /**
     * The String overload also fills the statistics and the donut; the JSONObject overload below
     * only rebuilds the subject grid.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        // Code 100 is the subject request only; the token update uses its own code, so its reply
        // does not come here. Only a reply with status 1 and a "data" array changes the screen.
        if (requestCode == 100) {
            try {
                val jSubject = JSONObject(response)

                // Any other status leaves the screen unchanged, with no message shown.
                if (jSubject.optInt("status") == 1) {
                    val subArr = jSubject.getJSONArray("data")

                    // Counts are kept as strings for the labels and converted with toFloat for the
                    // donut; a non-numeric value throws NumberFormatException, which is caught
                    // below and shown as a JSON error.
                    val tatal_test = jSubject.optString("total_attempt", "0")
                    val correctAns = jSubject.optString("correct", "0")
                    val totalWrong = jSubject.optString("wrong", "0")
                    val totalSkip = jSubject.optString("skipped", "0")


                    tv_test_taken_total_new.text = "$tatal_test  Tests Taken"
                    tv_correct_answer_total.text =
                        "$correctAns     Correct Answers"
                    tv_incorrect_answer_total.text =
                        "$totalWrong     Incorrect Answers"
                    tv_question_total.text =
                        "$totalSkip     Questions Skipped"

                    // Integer arithmetic truncates: 7 correct out of 9 gives 700 / 9 = 77 %. The
                    // zero check avoids integer division by zero.
                    val totalQ = jSubject.optInt("correct") + jSubject.optInt("wrong") + (jSubject.optInt("skipped"))
                    val correctQ = jSubject.optInt("correct")
                    if(totalQ!=0){
                    val totalProgress = (correctQ * 100) / totalQ
                    tv_progress.text = "$totalProgress %"
                    setupDonut(totalQ.toFloat(), totalWrong.toFloat(), correctAns.toFloat(), totalSkip.toFloat())
                    }else{
                        tv_progress.text = "0 %"
                        setupDonut(0f, totalWrong.toFloat(), correctAns.toFloat(), totalSkip.toFloat())
                    }

                    val list = ArrayList<SubjectModel>()

                    // Entries that are not objects are skipped, but an object missing id, subject
                    // or image throws and discards the whole list.
                    for (x in 0 until subArr.length()) {
                        val subObj = subArr.optJSONObject(x)
                        if (subObj != null) {
                            val id = subObj.getString("id")
                            val subject = subObj.getString("subject")
                            // The server sends a relative image path, so it is joined to the base
                            // URL chosen in onStart.
                            val image = serverURL + subObj.getString("image")
                            list.add(SubjectModel(id, subject, image))
                        }
                    }

                    val adapter = HomeSubjectAdapter(list)
                    adapter.setOnItemTapListener(object : HomeSubjectAdapter.OnItemTapListener {
                        override fun onTap(subjectId: String, subjectName: String) {
                            val intent = Intent(this@ActivityOnlineStudyDashboard, ActivitySubjectList::class.java)
                            intent.putExtra("subject_id", subjectId)
                            intent.putExtra("subject_name", subjectName)
                            // Forwarding the flag keeps the next screen on the same server.
                            intent.putExtra("is_internal", isInternal)
                            startActivity(intent)
                        }
                    })
                    rec_online_study_subject.adapter = adapter
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        // Only the subject list is rebuilt here; the statistics views and the donut keep their
        // previous contents.
        if (requestCode == 100) {
            try {
                if (response.optInt("status") == 1) {
                    val subArr = response.getJSONArray("data")

                    val list = ArrayList<SubjectModel>()

                    for (x in 0 until subArr.length()) {
                        val subObj = subArr.optJSONObject(x)
                        if (subObj != null) {
                            val id = subObj.getString("id")
                            val subject = subObj.getString("subject")
                            val image = serverURL + subObj.getString("image")
                            list.add(SubjectModel(id, subject, image))
                        }
                    }

                    val adapter = HomeSubjectAdapter(list)
                    adapter.setOnItemTapListener(object : HomeSubjectAdapter.OnItemTapListener {
                        override fun onTap(subjectId: String, subjectName: String) {
                            val intent = Intent(this@ActivityOnlineStudyDashboard, ActivitySubjectList::class.java)
                            intent.putExtra("subject_id", subjectId)
                            intent.putExtra("subject_name", subjectName)
                            intent.putExtra("is_internal", isInternal)
                            startActivity(intent)
                        }
                    })
                    rec_online_study_subject.adapter = adapter
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    /**
     * Failures of both the subject request and the token update land here and show the same server
     * error.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
    }


    /**
     * Must run before the dialogs and option adapters are created, since they capture appColor.
     */
    private fun setDynamicColor() {
        appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        header_strip.setBackgroundColor(appColor)
        window?.statusBarColor = appColor

        // set color to the nav drawer icon
        navigation_view.itemIconTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(appColor)
        )
    }

    /**
     * Loads the photo a fourth time into the greeting card, with the student icon as the fallback.
     */
    private fun setUserDetail(img: String, userName: String) {
        Glide.with(this).load(img)
            .error(R.drawable.ic_student_60dp)
            .into(civ_user_image_online_study)

        tv_user_name_online_study.text = "Hello, $userName"
    }
}
