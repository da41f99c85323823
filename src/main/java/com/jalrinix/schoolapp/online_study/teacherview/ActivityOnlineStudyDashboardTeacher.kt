/*
 * Shows a teacher's online-study dashboard for one class passed in by intent: profile details from
 * the teacher_login preferences, a grid of shortcut options, a drawer menu, and a subject grid
 * with answer statistics from the server. onCreate reads the intent extras and preferences and
 * builds the fixed views. Each onStart posts a subject request tagged 100, and the VolleyHandler
 * callbacks parse the reply into statistics text, a donut chart and a HomeSubjectAdapter. The
 * serverURL field is set in onStart before the request and is reused to build subject image URLs.
 * Tapping a subject opens ActivitySubjectListTeacher with its id, name and isInternal flag.
 */
package com.jalrinix.schoolapp.online_study.teacherview

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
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
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.ActivityNewLogin
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.DashboardOptionAdapter
import com.jalrinix.schoolapp.fragment.dialog.DialogSetting
import com.jalrinix.schoolapp.online_study.adapter.recycler.HomeSubjectAdapter
import com.jalrinix.schoolapp.online_study.contract.SubjectModel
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
import org.json.JSONObject

class ActivityOnlineStudyDashboardTeacher : AppCompatActivity(),
    ResponseCallback {
    /**
     * Theme color filled by setDynamicColor, which runs before the option adapter and the about
     * dialog are built, so both receive the loaded color rather than 0.
     */
    private var appColor = 0
    /**
     * The "credential" preference file, read by handleCustomTap for the school website and
     * Facebook links; it stays null until onCreate assigns it.
     */
    private var credential: SharedPreferences? = null
    private var isGrid = false
    /**
     * Taken from the is_internal extra; it picks the server base in onStart and is passed on to
     * the subject screen.
     */
    private var isInternal = false

    private var chosenClass: String = ""
    /**
     * Base URL chosen in onStart; subject image names from the response are appended to it, so
     * responses rely on onStart having set it first.
     */
    private var serverURL: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_study_dashboard)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setDynamicColor()
        //making online study class dashboard
        rec_online_study_subject.setHasFixedSize(true)
        // Three subjects per row; the adapter is attached only after a successful response.
        rec_online_study_subject.layoutManager = GridLayoutManager(this, 3)
        //making chosen class details
        test_pro.visibility = View.GONE
        // A missing extra gives an empty class string, which is still sent as the class parameter
        // in onStart.
        chosenClass = intent.getStringExtra("chosen_class") ?: ""
        val section = intent.getStringExtra("section") ?: "NA"
        isInternal = intent.getBooleanExtra("is_internal", false)
        tv_online_study_user_class.text = "Class - $chosenClass ($section)"
        val credPrefs = getSharedPreferences("online_study_info", Context.MODE_PRIVATE)
        // Saves the chosen class under user_class so it persists beyond this intent.
        credPrefs.edit().putString("user_class", chosenClass).apply()
        val prefTeacher = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        credential = getSharedPreferences("credential", Context.MODE_PRIVATE)
        val dpPath = prefTeacher.getString("photo", "")
        val name = prefTeacher.getString("name", "") ?: ""
        user_name.text = name
        navigation_view.getHeaderView(0).findViewById<TextView>(R.id.user_name_dash_header).text =
            prefTeacher.getString("name", "")
        app_title.text = "Online Study"
        // With no stored photo, dpPath is empty and the URL ends at the photo folder; the Glide
        // error drawables then cover the two image views that set one.
        val dpUrl = getServerPath(applicationContext) + "media/photo/" + dpPath
        Glide.with(this).load(dpUrl)
            .error(R.drawable.teacher_logo).into(user_dp)
        Glide.with(this).load(dpUrl)
            .into(navigation_view.getHeaderView(0).findViewById<ImageView>(R.id.im_timeline))
        Glide.with(this).load(dpUrl).error(R.drawable.teacher_logo)
            .into(navigation_view.getHeaderView(0).findViewById<CircularImageView>(R.id.user_dpx))
        // Locked closed, so swipe gestures cannot open the drawer.
        drawer_layout_dashboard.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        setUserDetail(dpUrl, name)

        //Logout Dialog
        val dialogLogout: AlertDialog by lazy {
            makeLogoutDialog()
        }

        //About Dialog
        val dialogAbout: AlertDialog by lazy {
            createAboutDialog(this, appColor)
        }
        // Every listed item closes the drawer and returns true so the tap counts as handled; other
        // ids return false.
        navigation_view.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.change_password -> {
                    drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                    true
                }

                R.id.logout -> {
                    drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                    dialogLogout.show()
                    true
                }

                R.id.about -> {
                    drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                    dialogAbout.show()
                    true
                }

                R.id.payment -> {
                    drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                    true
                }

                R.id.setting -> {
                    drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                    DialogSetting().show(supportFragmentManager, "setting")
                    true
                }
                else -> false
            }
        }

        //making dashboard option
        dashboard_option.setHasFixedSize(true)
        // Grid mode passes 1 to DashboardOptionAdapter together with a three-column
        // GridLayoutManager.
        showAsGrid()
        hasInternet(this)
    }


    /**
     * Runs on every start, including returns from other screens, so the subjects and statistics
     * are fetched again each time; with no internet nothing is requested and the earlier views
     * remain.
     */
    override fun onStart() {
        super.onStart()
        if (!hasInternet(this)) {
            return
        }
        val spCred = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        // An absent id becomes an empty string, so the "uid" parameter is always sent.
        val uid = spCred.getString("idno", "")
        serverURL = getOnlineStudyServerPath(this, isInternal)
        val url = "${serverURL}api_new/onlinestudy/api_subject.php"
        // Request code 100 is the only code the response handlers act on.
        VolleyHandler.addRequestWithPostParam(
            this,
            url,
            100,
            mutableMapOf(
                "class" to chosenClass,
                "uid" to uid.toString()
            )
        )
    }

    //Builds the logout dialog
    private fun makeLogoutDialog(): AlertDialog {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Logout")
        builder.setMessage("Are you sure you want to logout?")
        builder.setNegativeButton("Not now", ActivityOnlineStudyDashboardTeacherLogoutDismissListener)
        // Clears the "login" preferences, opens ActivityNewLogin, and finishes this screen so Back
        // does not return to it.
        builder.setPositiveButton("Ok") { dialog: DialogInterface, _: Int ->
            val credPre = getSharedPreferences("login", Context.MODE_PRIVATE)
            credPre.edit().clear().apply()
            dialog.dismiss()
            startActivity(Intent(this, ActivityNewLogin::class.java))
            finish()
        }
        return builder.create()
    }


    /**
     * sn is the total answer count and becomes the donut cap; sx, sc and sy are the incorrect,
     * correct and skipped counts drawn as the three sections.
     */
    private fun setupDonut(
        sn: Float,
        sx: Float,
        sc: Float,
        sy: Float
    ) {
        val testSection1 = DonutSection(
            name = "section_1",
            color = Color.parseColor("#FB1D32"),
            amount = sx
        )
        val testSection2 = DonutSection(
            name = "section_2",
            color = Color.parseColor("#FFB98E"),
            amount = sc
        )
        val testSection3 = DonutSection(
            name = "section_3",
            color = Color.parseColor("#48b3ff"),
            amount = sy
        )
        donut_view.cap = sn
        donut_view.submitData(listOf(testSection1, testSection2, testSection3))
        tv_test_incorrect_ans.text = "${sx.toInt()} Incorrect Answers"
        tv_test_correct_ans.text = "${sc.toInt()} Correct Answers"
        tv_test_skip_ans.text = "${sy.toInt()} Skipped Answers"
        // Float math: 3 correct of a total of 5 gives 300 / 5 = 60. With a total of 0 the result
        // is 0/0 = NaN, and toInt turns NaN into 0, so the label reads 0 %.
        val finalWidth = (sc * 100) / sn
        tv_test_percent.text = "Test Progress\n${finalWidth.toInt()} %"
    }

    private fun showAsGrid() {
        dashboard_option.layoutManager = GridLayoutManager(this, 3)
        // Builds the adapter with an empty list; tap events go to handleCustomTap for flag-based
        // options or start the given activity class directly.
        val dashboardOptionAdapter =
            DashboardOptionAdapter(1, appColor, ArrayList())
        dashboardOptionAdapter.setOnItemTapListener(object :
            DashboardOptionAdapter.OnItemTapListener {
            override fun onTapCustomOption(flag: Int) {
                handleCustomTap(flag)
            }

            override fun onTap(target: Class<*>) {
                startActivity(Intent(this@ActivityOnlineStudyDashboardTeacher, target))
            }
        })
        dashboard_option.adapter = dashboardOptionAdapter

    }

    private fun showAsList() {
        dashboard_option.layoutManager = LinearLayoutManager(this)
        val dashboardOptionAdapter =
            DashboardOptionAdapter(2, appColor, ArrayList())
        dashboardOptionAdapter.setOnItemTapListener(object :
            DashboardOptionAdapter.OnItemTapListener {

            override fun onTapCustomOption(flag: Int) {
                handleCustomTap(flag)
            }

            override fun onTap(target: Class<*>) {
                startActivity(Intent(this@ActivityOnlineStudyDashboardTeacher, target))
            }
        })
        dashboard_option.adapter = dashboardOptionAdapter
    }

    /**
     * Flag 1 opens the school website, 3 the Facebook profile, 2 a map, and 4 the coming-soon
     * notice; any other flag does nothing.
     */
    private fun handleCustomTap(flagValue: Int) {
        when (flagValue) {
            1 -> {
                val web = credential?.getString("school_website", null)
                // A missing or invalid stored URL produces a toast instead of an ACTION_VIEW
                // intent that no app could handle.
                if (web == null || !URLUtil.isValidUrl(web)) {
                    showShortToast(this, "School website is not available")
                    return
                }
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(web)))
            }
            3 -> {
                val facebookProfile = credential?.getString("facebook_url", null)
                if (facebookProfile == null || !URLUtil.isValidUrl(facebookProfile)) {
                    showShortToast(this, "Facebook profile is not available")
                    return
                }
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(facebookProfile)))
            }
            2 -> {
                val lat = 28.535517
                val lng = 77.391029
                // The explicit Maps package makes startActivity throw when that app is absent; the
                // catch then opens the same coordinates as a web maps URL.
                try {
                    // Create a Uri from an intent string. Use the result to create an Intent.
                    val gmmIntentUri = Uri.parse("geo:$lat,$lng")
                    // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW.
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    // Make the Intent explicit by setting the Google Maps package.
                    mapIntent.setPackage("com.google.android.apps.maps")
                    // Attempt to start an activity that can handle the Intent
                    startActivity(mapIntent)
                } catch (e: Exception) {
                    val uri = Uri.parse("http://maps.google.com/maps?geo=$lat,$lng")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
            }
            4 -> {
                showComingSoon(this)
            }
        }
    }

    /**
     * Fills both the statistics and the subject grid. A status other than 1 leaves every view
     * unchanged and shows no message.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
        if (requestCode == 100) {
            try {
                val resSubjectJSON = JSONObject(response)
                if (resSubjectJSON.optInt("status") == 1) {
                    val rowArray = resSubjectJSON.getJSONArray("data")
                    // The counts are read as strings for display and read again as ints below for
                    // arithmetic; a missing key shows "0".
                    val testTaken: String = resSubjectJSON.optString("total_attempt", "0")
                    val correctAns: String = resSubjectJSON.optString("correct", "0")
                    val incorrectAns: String = resSubjectJSON.optString("wrong", "0")
                    val skippedAns: String = resSubjectJSON.optString("skipped", "0")
                    tv_test_taken_total_new.text = "$testTaken  Tests Taken"
                    tv_correct_answer_total.text = "$correctAns     Correct Answers"
                    tv_incorrect_answer_total.text = "$incorrectAns     Incorrect Answers"
                    tv_question_total.text = "$skippedAns     Questions Skipped"
                    // Example: correct 3, wrong 1, skipped 1 gives a total of 5.
                    val totalInt: Int = resSubjectJSON.optInt("correct") + resSubjectJSON.optInt("wrong") + resSubjectJSON.optInt("skipped")
                    val correctAnsInt: Int = resSubjectJSON.optInt("correct")
                    if (totalInt == 0) {
                        tv_progress.text = "0 %"
                        // With no answers, a cap of 0 is passed, and setupDonut's percent works
                        // out to 0 as traced there.
                        setupDonut(
                            0f,
                            incorrectAns.toFloat(),
                            correctAns.toFloat(),
                            skippedAns.toFloat()
                        )

                    } else {
                        // Integer division truncates: 3 of 5 gives 60, and 1 of 3 gives 33.
                        val percent: Int = (correctAnsInt * 100) / totalInt
                        tv_progress.text = "$percent %"
                        setupDonut(
                            totalInt.toFloat(),
                            incorrectAns.toFloat(),
                            correctAns.toFloat(),
                            skippedAns.toFloat()
                        )
                    }
                    val subjectList = ArrayList<SubjectModel>()
                    for (i in 0 until rowArray.length()) {
                        // Entries that are not JSON objects are skipped, but a row missing id,
                        // subject or image throws from getString and aborts the whole list.
                        val row = rowArray.optJSONObject(i) ?: continue
                        val subjectId: String = row.getString("id")
                        val subjectName: String = row.getString("subject")
                        val imgName: String = row.getString("image")
                        val imgURL = "$serverURL$imgName"
                        subjectList.add(SubjectModel(subjectId, subjectName, imgURL))
                    }
                    // A new adapter replaces any earlier one, so each onStart refresh redraws the
                    // full list.
                    val subjectAdapter = HomeSubjectAdapter(subjectList)
                    subjectAdapter.setOnItemTapListener(object : HomeSubjectAdapter.OnItemTapListener {
                        override fun onTap(subjectId: String, subjectName: String) {
                            val intentSubjectDetails = Intent(
                                this@ActivityOnlineStudyDashboardTeacher,
                                ActivitySubjectListTeacher::class.java
                            )
                            intentSubjectDetails.putExtra("subject_id", subjectId)
                            intentSubjectDetails.putExtra("subject_name", subjectName)
                            // Passes isInternal on so the next screen can pick the same server
                            // base.
                            intentSubjectDetails.putExtra("is_internal", isInternal)
                            startActivity(intentSubjectDetails)
                        }
                    })
                    rec_online_study_subject.adapter = subjectAdapter
                }
            } catch (error: Exception) {
                error.printStackTrace()
                showJSONError(this)
            }


        }
    }

    /**
     * JSON form of the same reply; it builds only the subject grid and leaves the statistics and
     * donut untouched.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        if (requestCode == 100) {
            try {
                val resSubjectJSON = response
                if (resSubjectJSON.optInt("status") == 1) {
                    val rowArray2 = resSubjectJSON.getJSONArray("data")
                    val subjectList = ArrayList<SubjectModel>()
                    for (i in 0 until rowArray2.length()) {
                        // The row rules are the same as in the string handler: non-object entries
                        // are skipped, and missing keys send control to the catch.
                        val row = rowArray2.optJSONObject(i) ?: continue
                        val subjectId: String = row.getString("id")
                        val subjectName: String = row.getString("subject")
                        val imgName: String = row.getString("image")
                        val imgURL = "$serverURL$imgName"
                        subjectList.add(SubjectModel(subjectId, subjectName, imgURL))
                    }
                    val subjectAdapter = HomeSubjectAdapter(subjectList)
                    subjectAdapter.setOnItemTapListener(object : HomeSubjectAdapter.OnItemTapListener {
                        override fun onTap(subjectId: String, subjectName: String) {
                            val intentSubjectDetails = Intent(
                                this@ActivityOnlineStudyDashboardTeacher,
                                ActivitySubjectListTeacher::class.java
                            )
                            intentSubjectDetails.putExtra("subject_id", subjectId)
                            intentSubjectDetails.putExtra("subject_name", subjectName)
                            intentSubjectDetails.putExtra("is_internal", isInternal)
                            startActivity(intentSubjectDetails)
                        }
                    })
                    rec_online_study_subject.adapter = subjectAdapter
                }
            } catch (error: Exception) {
                error.printStackTrace()
                showJSONError(this)
            }


        }
    }


    /**
     * Runs for any request code and shows a generic server error; the views keep their earlier
     * content.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
    }

    //Set up the dynamic color
    private fun setDynamicColor() {
        appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        header_strip.setBackgroundColor(appColor)
        // Status bar coloring is limited to Lollipop and later, the API level that provides
        // window.statusBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        // A single enabled state mapped to appColor tints every enabled drawer icon with the theme
        // color.
        navigation_view.itemIconTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)), intArrayOf(appColor)
        )
    }

    /**
     * Shows the profile photo, falling back to a student icon when loading fails, and a greeting
     * built from the stored name, which may be empty.
     */
    private fun setUserDetail(img: String, userName: String) {
        Glide.with(this)
            .load(img)
            .error(R.drawable.ic_student_60dp)
            .into(civ_user_image_online_study)
        tv_user_name_online_study.text = "Hello, $userName"
    }
}
