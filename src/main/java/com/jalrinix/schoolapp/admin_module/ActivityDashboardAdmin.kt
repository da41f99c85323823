/*
 * Shows the admin home screen: a drawer, a toolbar and a RecyclerView of dashboard options that
 * the admin can switch between grid and list layouts. onCreate reads the logged-in admin from the
 * "admin_login" preferences and shows two placeholder options. When online, it asks the server for
 * the admin's roles (request code 100) and registers the FCM token (code 200). The role reply
 * rebuilds gridList by looking each role name up in dataMap, between fixed Profile/Chat and Change
 * Password entries, then stores theme colour, marquee texts and face delay. Logout goes through
 * clearSdl and then logoutClearPref, and parseResponse takes the same logout path when token_match
 * is nonzero.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.google.android.material.navigation.NavigationView
import com.google.firebase.iid.FirebaseInstanceId
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.ActivityNewLogin
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterDashboardOptionAdmin
import com.jalrinix.schoolapp.admin_module.fragment.dialog_fragment.DialogSettingAdmin
import com.jalrinix.schoolapp.admin_module.liveattendance.ActivityCameraPreview
import com.jalrinix.schoolapp.chatimproved.pager.ActivityChatListImproved
import com.jalrinix.schoolapp.model.GridModelHome
import com.jalrinix.schoolapp.teacher_module.ActivityLiveClassAttendanceReport
import com.jalrinix.schoolapp.teacher_module.ActivityLiveGpsTracking
import com.jalrinix.schoolapp.teacher_module.ActivityViewExamResultTeacher
import com.jalrinix.schoolapp.utils.*
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class ActivityDashboardAdmin : AppCompatActivity(), ResponseCallback {

    /**
     * The single option list read by both showAsGrid and showAsList. onCreate fills it with two
     * placeholder entries, and a status-1 role reply clears and refills it.
     */
    private val gridList = ArrayList<GridModelHome>()
    /**
     * The admin id from "admin_login", or "" when it is absent. clearSdl sends it as user_id, so
     * it must be set before a logout.
     */
    internal var userId = ""
    /**
     * Written only by setDynamicColor. Each adapter takes the value when it is built, and the
     * about dialog takes it when it is first shown, so a later colour change only shows up after
     * those objects are built again.
     */
    internal var appColor = 0

    /**
     * Filled only inside the online branch of onCreate, so it stays "" when the screen opens
     * offline. handleCustomTap passes it on as the "session" extra.
     */
    private var appSession = ""
    /**
     * Holds true while the list layout is shown and false while the grid is shown.
     * onPrepareOptionsMenu reads it to decide which menu toggle is visible.
     */
    private var isGrid = false

    private var sp: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard_admin)
        val toolbar = findViewById<Toolbar>(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)
        // setDynamicColor colours the toolbar, status bar, header stripe and drawer icons, so it
        // can only run after setContentView has inflated those views.
        getSupportActionBar()?.setDisplayShowTitleEnabled(false);setDynamicColor()
        // This preference file supplies name, id, session and photo, and later fcm_token.
        // logoutClearPref clears the whole file through this same reference.
        sp = getSharedPreferences("admin_login", Context.MODE_PRIVATE)
        val userName = findViewById<TextView>(R.id.user_name)
        userName.text = sp?.getString("name", "")
        userId = sp?.getString("id", "") ?: ""
        val navigationView = findViewById<NavigationView>(R.id.navigation_view)
        // Header index 0 is the only header this screen reads, both here and again in onStart for
        // the two drawer images.
        val view = navigationView.getHeaderView(0)
        val userNameDrawer = view.findViewById<TextView>(R.id.user_name_dash_header)
        userNameDrawer.text = sp?.getString("name", "")
        val appName = findViewById<TextView>(R.id.app_title)
        appName.text = resources.getString(R.string.app_name)
        val userSession = findViewById<TextView>(R.id.user_session_admin)
        userSession.text = sp?.getString("session", "") ?: ""
        val toggle = ActionBarDrawerToggle(
            this,
            findViewById<DrawerLayout>(R.id.drawer_layout_dashboard),
            toolbar,
            R.string.app_name, R.string.app_name
        )
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout_dashboard)
        drawerLayout.addDrawerListener(toggle)
        // syncState runs after the listener is attached so that the toolbar's drawer icon matches
        // the drawer's current open or closed state.
        toggle.syncState()

        // lazily created dialogs for logout and about
        val logoutDialog by lazy {
            makeLogoutDialog()
        }
        val aboutDialog by lazy {
            createAboutDialog(this, appColor)
        }
        val navigationView1 = findViewById<NavigationView>(R.id.navigation_view)
        // Returning true marks the item as handled. Any id not listed falls through to the final
        // false, and nothing happens for it.
        navigationView1.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.about_admin -> {
                    findViewById<DrawerLayout>(R.id.drawer_layout_dashboard).closeDrawer(GravityCompat.START)
                    aboutDialog.show()
                    return@setNavigationItemSelectedListener true
                }
                R.id.logout_admin -> {
                    findViewById<DrawerLayout>(R.id.drawer_layout_dashboard).closeDrawer(GravityCompat.START)
                    logoutDialog.show()
                    return@setNavigationItemSelectedListener true
                }
                R.id.change_password_admin -> {
                    findViewById<DrawerLayout>(R.id.drawer_layout_dashboard).closeDrawer(GravityCompat.START)
                    startActivity(Intent(this, ActivityChangePasswordAdmin::class.java))
                    return@setNavigationItemSelectedListener true
                }

                R.id.setting_admin -> {
                    // Settings open only when hasInternet passes. Otherwise a notice is shown, the
                    // drawer stays open and false is returned.
                    return@setNavigationItemSelectedListener if (hasInternet(this)) {
                        findViewById<DrawerLayout>(R.id.drawer_layout_dashboard).closeDrawer(GravityCompat.START)
                        val dialog = DialogSettingAdmin()
                        dialog.show(supportFragmentManager, "setting")
                        true
                    } else {
                        showInternetUnavailable(this)
                        false
                    }
                }
            }
            false
        }

        if (!isAppAlingua()) {
            // The animated background is applied only when isAppAlingua() is false. Otherwise the
            // layout's own background is kept.
            findViewById<LinearLayout>(R.id.ll_admin).setBackgroundResource(R.drawable.anim_bg_5)
        }

        findViewById<RecyclerView>(R.id.dashboard_option).setHasFixedSize(true)

        // These two entries show until the role reply arrives, and they are all the admin sees if
        // the device is offline or the request fails.
        gridList.clear()
        gridList.add(
            GridModelHome(
                R.drawable.ic_profile_20dp,
                "My Profile",
                ActivityProfileAdmin::class.java
            )
        )
        gridList.add(
            GridModelHome(
                R.drawable.ic_change_pass_20dp,
                "Change Password",
                ActivityChangePasswordAdmin::class.java
            )
        )

        // The screen always starts in grid mode, which matches isGrid's initial false.
        showAsGrid()

        // Both server calls are skipped when offline. In that case the placeholder options remain,
        // no token is sent and appSession stays empty.
        if (hasInternet(this)) {
            val id = sp?.getString("id", "") ?: ""
            appSession = sp?.getString("session", "") ?: ""
            // The request URL is built by plain concatenation. For id "7" and session "2023" the
            // query becomes "?admin_id=7&session=2023". Code 100 is the reply handled in
            // onLegitResponse.
            VolleyHandler.addRequestWithoutPostParam(
                this,
                GET_ADMIN_ROLE + "?admin_id=" + id + "&session=" + appSession, 100, 2
            )

            try {
                // A null token becomes "". The token is saved locally and then posted together
                // with the admin id under code 200, whose reply is only logged.
                val s = FirebaseInstanceId.getInstance()?.token ?: ""
                sp?.edit()?.putString("fcm_token", s)?.apply()

                val hashMap = mutableMapOf("id" to id, "token" to s)
                VolleyHandler.addRequestWithPostParam(this, FCM_TOKEN_UPDATE_ADMIN, 200, hashMap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // collection info
        findViewById<ImageView>(R.id.iv_collection_info).setOnClickListener {
            // The collection-info icon opens a separate dashboard screen. No extras are passed.
            startActivity(Intent(this, ActivityNewAdminDashboard::class.java))
        }

        checkNotificationPermission(this)
    }

    override fun onStart() {
        super.onStart()

        // The photo URL is the server path followed by "media/photo/" and the stored file name.
        // For example, "a.jpg" gives "<server>media/photo/a.jpg", and a missing name leaves the
        // URL ending in "photo/".
        val userDp = StringBuilder().run {
            append(getServerPath(applicationContext))
            append("media/photo/")
            append(sp?.getString("photo", ""))
            toString()
        }
        // The same URL is loaded into three views. The toolbar image and the header's user_dpx
        // fall back to admin_logo on error, while im_timeline has no fallback.
        Glide.with(this).load(userDp).error(R.drawable.admin_logo)
            .into(findViewById<CircularImageView>(R.id.user_dp))
        Glide.with(this).load(userDp)
            .into(
                findViewById<NavigationView>(R.id.navigation_view).getHeaderView(0).findViewById<ImageView>(
                    R.id.im_timeline
                )
            )
        Glide.with(this).load(userDp).error(R.drawable.admin_logo).into(
            findViewById<NavigationView>(R.id.navigation_view).getHeaderView(0)
                .findViewById<CircularImageView>(R.id.user_dpx)
        )

        // checkLogin runs on every onStart, so the login check repeats whenever the screen comes
        // back into view.
        checkLogin()
    }

    private fun makeLogoutDialog(): AlertDialog {
        val alert = AlertDialog.Builder(this)
        alert.setTitle("Logout")
        alert.setMessage("Are you sure you want to logout?")
        alert.setNegativeButton("Not now", ActivityDashboardAdminLogoutDialogDismissListener)
        // On confirm, clearSdl queues its server update using userId before logoutClearPref wipes
        // the preferences and closes this screen.
        alert.setPositiveButton("Ok"){ dialogInterface, _ ->
            dialogInterface.dismiss()
            clearSdl()
            logoutClearPref()
        }
        return alert.create()
    }

    /**
     * Clears the "login", "teacher_login" and "admin_login" files and then opens the login screen.
     * The "credential" file, which holds the theme colour and face delay, is left untouched here.
     */
    private fun logoutClearPref() {
        // clearing saved credentials
        val sp = getSharedPreferences("login", Context.MODE_PRIVATE)
        val sp5 = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        sp.edit().clear().apply()
        sp5.edit().clear().apply()
        // this.sp names the field, not the local "login" preferences declared above. The safe
        // calls make this a no-op if the field is still null.
        this.sp?.edit().run {
            this?.clear()?.apply()
        }
        startActivity(Intent(this, ActivityNewLogin::class.java))
        finish()
    }

    /**
     * Rebuilds a fresh adapter in mode 1 over a three-column grid. Because the adapter is new, it
     * picks up the current gridList and appColor.
     */
    private fun showAsGrid() {
        findViewById<RecyclerView>(R.id.dashboard_option).layoutManager = GridLayoutManager(this, 3)

        val adapterOption =
            AdapterDashboardOptionAdmin(1, gridList, appColor)
        // Options built with a flag are routed to handleCustomTap. Options built with a target
        // class open that activity directly.
        adapterOption.setOnItemTapListener(object :
            AdapterDashboardOptionAdmin.OnItemTapListener {
            override fun onTapCustomOption(flag: Int) {
                handleCustomTap(flag)
            }

            override fun onTap(target: Class<*>) {
                startActivity(
                    Intent(this@ActivityDashboardAdmin, target)
                )
            }
        })
        findViewById<RecyclerView>(R.id.dashboard_option).adapter = adapterOption
    }

    private fun showAsList() {
        // This is the list counterpart of showAsGrid. It uses mode 2 with a vertical
        // LinearLayoutManager and the same tap routing.
        findViewById<RecyclerView>(R.id.dashboard_option).layoutManager =
            LinearLayoutManager(this)

        val adapterOption =
            AdapterDashboardOptionAdmin(2, gridList, appColor)
        adapterOption.setOnItemTapListener(object :
            AdapterDashboardOptionAdmin.OnItemTapListener {
            override fun onTapCustomOption(flag: Int) {
                handleCustomTap(flag)
            }

            override fun onTap(target: Class<*>) {
                startActivity(
                    Intent(this@ActivityDashboardAdmin, target)
                )
            }
        })
        findViewById<RecyclerView>(R.id.dashboard_option).adapter = adapterOption
    }

    /**
     * Maps numeric flags to screens that need extras. Flag 1 is Chat, 2 is LiveClassReport, 3 is
     * Result and 5 is StudentAttendanceReport, matching the flags set in the option entries. Any
     * other value does nothing.
     */
    private fun handleCustomTap(flagValue: Int) {
        when (flagValue) {
            1 -> startActivity(
                Intent(
                    this,
                    ActivityChatListImproved::class.java
                ).apply {
                    // "A" is the user-type code passed to the chat list for this admin screen.
                    putExtra("my_user_type", "A")
                })

            2 -> startActivity(
                Intent(
                    this,
                    ActivityLiveClassAttendanceReport::class.java
                ).apply {
                    putExtra("session", appSession)
                })

            3 -> startActivity(
                Intent(
                    this,
                    ActivityResultSelectorAdmin::class.java
                ).apply {
                    putExtra("session", appSession)
                })
            4 -> startActivity(
                Intent(
                    this,
                    ActivityNewStudent::class.java
                ).apply {
                    // This flag opens the student screen with user_type "admin" rather than a
                    // session.
                    putExtra("user_type", "admin")
                })
            5 -> startActivity(
                Intent(
                    this,
                    ActivityStudentAttendanceReport::class.java
                ).apply {
                    putExtra("session", appSession)
                })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dashboard_view_menu, menu)
        return true
    }

    /**
     * Each choice sets isGrid, rebuilds the adapter in the matching layout, and calls
     * invalidateOptionsMenu so that onPrepareOptionsMenu swaps which toggle is visible.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.item_grid -> {
                isGrid = false
                showAsGrid()
                invalidateOptionsMenu()

                true
            }
            R.id.item_list -> {
                isGrid = true
                showAsList()
                invalidateOptionsMenu()

                true
            }
            else -> false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Items are picked by position, so this relies on the order of dashboard_view_menu.
        // Position 0 is shown only in list mode and position 1 only in grid mode.
        menu?.getItem(0)?.isVisible = isGrid
        menu?.getItem(1)?.isVisible = !isGrid
        return true
    }

    /**
     * Set by the first back press and reset 2000 ms later. A second press within that window falls
     * through to the normal back handling and leaves the screen.
     */
    internal var backPressExit = false
    override fun onBackPressed() {
        if (backPressExit) {
            super.onBackPressed()
            return
        }
        backPressExit = true
        showShortToast(this, "Please click again to exit")
        // Handler() binds to the calling thread's looper, which here is the main thread, so the
        // reset runs on the UI thread after the delay.
        Handler().postDelayed({ backPressExit = false }, 2000)
    }

    /**
     * No request on this screen acts on a plain-string reply, so it is only logged.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, response)
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        // Only the role reply (code 100) is parsed. The FCM (200) and SDL (47800) replies are only
        // logged above.
        if (requestCode == 100) {
            try {
                // optInt returns 0 when "status" is missing, so only an explicit 1 replaces the
                // options. Any other status leaves the placeholder entries in place.
                if (response.optInt("status") == 1) {
                    val data = response.getJSONArray("data")
                    gridList.clear()
                    gridList.add(
                        GridModelHome(
                            R.drawable.ic_profile_20dp,
                            "My Profile",
                            ActivityProfileAdmin::class.java
                        )
                    )
                    gridList.add(
                        GridModelHome(
                            R.drawable.ic_communication_20dp,
                            "Chat",
                            flag = 1
                        )
                    )

                    // Role names are looked up in server order, and unknown names are skipped. For
                    // example, ["Result","Foo","Timetable"] gives Profile, Chat, Result, Timetable
                    // and Change Password. A repeated name adds the same entry twice.
                    for (i in 0 until data.length()) {
                        if (dataMap.containsKey(data.getString(i))) {
                            gridList.add(dataMap[data.getString(i)]!!)
                        }
                    }

                    gridList.add(
                        GridModelHome(
                            R.drawable.ic_change_pass_20dp,
                            "Change Password",
                            ActivityChangePasswordAdmin::class.java
                        )
                    )

                    // save app color to shared preference
                    val appColor = response.optString("app_theme_color")
                    getSharedPreferences("credential", MODE_PRIVATE).edit()
                        .putString("app_theme_color", appColor).apply()
                    // Colours are reapplied after the new theme value is stored. showAsGrid then
                    // builds a new adapter so the tiles use the refreshed appColor and the new
                    // gridList.
                    setDynamicColor()

                    // The reply always redraws in grid layout, whichever layout was chosen before
                    // it arrived.
                    showAsGrid()

                    val schoolMessage = response.optString("school_message")
                    if (isLegitString(schoolMessage)) {
                        findViewById<TextView>(R.id.tv_marquee_message_admin).run {
                            visibility = View.VISIBLE
                            // A TextView marquee scrolls only while the view is selected. The
                            // banner stays hidden unless isLegitString accepts the text.
                            isSelected = true
                            text = schoolMessage
                        }
                    }

                    val schoolInfo = response.optString("school_info")
                    if (isLegitString(schoolInfo)) {
                        findViewById<TextView>(R.id.tv_marquee_school_info_admin).run {
                            visibility = View.VISIBLE
                            isSelected = true
                            text = schoolInfo
                        }
                    }

                    // save time in millisecond for which the face match operation should not be repeated
                    val longValue = response.optLong("face_req_delay")
                    // optLong gives 0 when face_req_delay is missing, so 0 is stored in that case.
                    getSharedPreferences("credential", MODE_PRIVATE).edit()
                        .putLong("face_req_delay", longValue).apply()
                }
            } catch (e: Exception) {
                // Any JSON failure is printed and reported through showJSONError. Entries added to
                // gridList before the failure stay in the list.
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        // Only a failed role request is shown to the user. Failures of the other requests are only
        // logged.
        if (requestCode == 100) {
            showServerError(this)
        }
    }

    private fun clearSdl() {
        // update sdl on the server and clear sdl info from the local preference file
        val hashMap = mutableMapOf<String, String>()
        hashMap["user_id"] = userId
        hashMap["is_mob_login"] = "0"
        hashMap["mob_identifier"] = ""
        hashMap["device_name"] = ""
        hashMap["user_type"] = "admin"

        // Request code 47800 is not checked in any callback on this screen, so its reply is only
        // logged.
        VolleyHandler.addRequestWithPostParam(this, SDL_UPDATE, 47800, hashMap)

        val sdlInfo = getSharedPreferences("sdl", MODE_PRIVATE)
        sdlInfo.edit().run {
            clear()
            apply()
        }
    }

    private fun checkLogin() {
       // A new CoroutineScope on Dispatchers.IO is created for each call, and
       // ActivityDashboardAdminCheckLoginTask runs in it off the main thread.
       CoroutineScope(Dispatchers.IO).launch(block = ActivityDashboardAdminCheckLoginTask(this))
    }

    internal fun parseResponse(response: JSONObject) {
        try {
            // optInt returns 0 when token_match is absent or not a number, so only a nonzero value
            // leads to logoutClearPref.
            if(response.optInt("token_match") != 0) {
                logoutClearPref()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setDynamicColor() {
        // appColor is set first, because the header stripe and drawer icons read the field. The
        // toolbar and status bar call getAppColor again. The status bar colour is set only on
        // Lollipop and later.
        appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(getAppColor(this))
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) window?.statusBarColor = getAppColor(this)
        findViewById<FrameLayout>(R.id.header_stripe_admin).setBackgroundColor(appColor)
        findViewById<NavigationView>(R.id.navigation_view).itemIconTintList =  ColorStateList.valueOf(appColor)
    }

    /**
     * These helpers run while dataMap is being initialised, when the activity object is created.
     * Their isAppJDS() choices are therefore fixed before onCreate runs.
     */
    private fun getStaffCircularDisplayName() = if(isAppJDS()) "Staff Notice" else "Staff Circular"
    private fun getStudentNoticeHandler(): Class<out Any> = if(isAppJDS()) ActivityStudentCircularMultiFile::class.java else ActivityStudentCircular::class.java
    private fun getTeacherNoticeHandler(): Class<out Any> = if(isAppJDS()) ActivityTeacherCircularNewMultiFile::class.java else ActivityTeacherCircularNew::class.java

    /**
     * Keys are the role names the server returns in "data". The GridModelHome objects are built
     * once and reused on every rebuild. Entries with a flag instead of a class go through
     * handleCustomTap, and some keys share an icon or a screen label.
     */
    private val dataMap = hashMapOf(
        "StudentCircular" to
                GridModelHome(
                    R.drawable.ic_circular_20dp,
                    "Student Circular",
                    getStudentNoticeHandler()
                ),
        "TeacherCircular" to
                GridModelHome(
                    R.drawable.ic_teacher_circular_20dp,
                    getStaffCircularDisplayName(),
                    getTeacherNoticeHandler()
                ),
        "ImageGallery" to
                GridModelHome(
                    R.drawable.ic_gallery_20dp,
                    "Image Gallery",
                    ActivityImageGalleryAdmin::class.java
                ),
        "StudentPortal" to
                GridModelHome(
                    R.drawable.ic_student_20dp,
                    "Student Portal",
                    ActivityStudentPortal::class.java
                ),
        "TeacherPortal" to
                GridModelHome(
                    R.drawable.ic_teacher_20dp,
                    "Teacher Portal",
                    ActivityTeacherPortal::class.java
                ),
        "SchoolDues" to
                GridModelHome(
                    R.drawable.ic_due_20dp,
                    "School Dues",
                    ActivityDues::class.java
                ),
        "BusDetail" to
                GridModelHome(
                    R.drawable.ic_bus_detail_20dp,
                    "Transport Report",
                    ActivityTransportReportUnified::class.java
                ),
        "Timetable" to
                GridModelHome(
                    R.drawable.ic_add_timetable_20dp,
                    "Timetable",
                    ActivityViewTimetable::class.java
                ),
        "Syllabus" to
                GridModelHome(
                    R.drawable.ic_add_syllabus_20dp,
                    "Syllabus",
                    ActivityViewSyllabus::class.java
                ),
        "StudentAttendanceReport" to
                GridModelHome(
                    R.drawable.ic_attendance_20dp,
                    "Student Attendance Report",
                    flag = 5
                ),
        "TeacherRoleReport" to
                GridModelHome(
                    R.drawable.ic_teacher_circular_20dp,
                    "Teacher Role Report",
                    ActivityTeacherRoleReport::class.java
                ),
        "HomeworkGivenReport" to
                GridModelHome(
                    R.drawable.ic_homwork_report_20dp,
                    "Homework Given Report",
                    ActivityHomeworkAssignedReport::class.java
                ),
        "TransportReport" to
                GridModelHome(
                    R.drawable.ic_transport_report_20dp,
                    "Transport Report Legacy",
                    ActivityTransportReport::class.java
                ),
        "TeacherMarkAttendance" to
                GridModelHome(
                    R.drawable.ic_teacher_attendance_20dp,
                    "Teacher Mark Attendance",
                    ActivityAttendanceAdmin::class.java
                ),
        "LeaveApproval" to
                GridModelHome(
                    R.drawable.ic_leave_approval_20dp,
                    "Leave Approval",
                    ActivityLeaveApproval::class.java
                ),
        "Result" to
                GridModelHome(
                    R.drawable.ic_result_20dp,
                    "Result",
                    flag = 3
                ),
        "Account" to
                GridModelHome(
                    R.drawable.ic_fees_20dp,
                    "Account",
                    ActivityAccount::class.java
                ),
        "Calendar" to
                GridModelHome(
                    R.drawable.ic_calendar_20dp,
                    "Calendar",
                    ActivityNewCalendarAdmin::class.java
                ),
        "ExamResult" to
                GridModelHome(
                    R.drawable.ic_result_20dp,
                    "Exam Result",
                    ActivityViewExamResultTeacher::class.java
                ),
        "Security" to
                GridModelHome(
                    R.drawable.ic_security_20dp,
                    "Security",
                    ActivityViewSecurity::class.java
                ),
        "GPS Report" to
                GridModelHome(
                    R.drawable.ic_location_20dp,
                    "GPS Report",
                    ActivityGpsReport::class.java
                ),
        "LiveClass" to
                GridModelHome(
                    R.drawable.ic_live_tv_20dp,
                    "Live Classes-All",
                    ActivityLiveClassGMeetAdmin::class.java
                ),
        "LiveClassReport" to
                GridModelHome(
                    R.drawable.ic_teacher_attendance_20dp,
                    "Live Class Attendance Report",
                    flag = 2
                ),
        "AppSetting" to
                GridModelHome(
                    R.drawable.ic_settings_20dp,
                    "App Setting",
                    ActivityAppSetting::class.java
                ),
        "SchoolLocation" to
                GridModelHome(
                    R.drawable.ic_location_20dp,
                    "School Location",
                    ActivitySchoolLocationSelector::class.java
                ),
        "NotificationControl" to
                GridModelHome(
                    R.drawable.ic_notifications_20dp,
                    "Notification Control",
                    ActivityNotificationControl::class.java
                ),

        "FaceAttendanceReport" to
                GridModelHome(
                    R.drawable.ic_homwork_report_20dp,
                    "Teacher Attendance Report",
                    ActivityAttendanceReportUnified::class.java
                ),
        "StockReport" to
                GridModelHome(
                    R.drawable.ic_stock_report_20dp,
                    "Stock Report",
                    ActivityStockReport::class.java
                ),
        "LiveGPSTracking" to
                GridModelHome(
                    R.drawable.ic_vehicle_tracking_20dp,
                    "Live GPS Tracking",
                    ActivityLiveGpsTracking::class.java
                ),
        "AdminRole" to
                GridModelHome(
                    R.drawable.ic_admin_role_20dp,
                    "Admin Role",
                    ActivityAdminRole::class.java
                ),
        "TeacherTaskReport" to
                GridModelHome(
                    R.drawable.ic_homwork_report_20dp,
                    "Teacher Task Report",
                    ActivityTeacherTaskReportView::class.java
                ),
        "DailyActivityReport" to
                GridModelHome(
                    R.drawable.ic_report_card_entry_20dp,
                    "Daily Activity Report",
                    ActivityDailyActivityReportAdmin::class.java
                ),
        "StudentReport" to
                GridModelHome(
                    R.drawable.ic_teacher_attendance_20dp,
                    "Student Report",
                    ActivityStudentReportUnified::class.java
                ),
        "FaceAttendanceTablet" to
                GridModelHome(
                    R.drawable.ic_face_20dp,
                    "Face Attendance Tablet",
                    ActivityCameraPreview::class.java
                ),
        "InventoryReport" to
                GridModelHome(
                    R.drawable.ic_stock_report_20dp,
                    "Inventory Report",
                    ActivityInventoryReport::class.java
                ),
        "AppointmentSystem" to
                GridModelHome(
                    R.drawable.ic_gate_pass_20dp,
                    "Student Appointment",
                    ActivityViewAppGatepassAdmin::class.java
                ),

        )
}
