/*
 * Builds the teacher home screen: a toolbar, a navigation drawer, a profile header filled from the
 * "teacher_login" preferences, and a RecyclerView of options shown as a three-column grid or as a
 * list. onCreate seeds gridList with four fixed options and, when online, asks the server for the
 * staff role. The reply, request code 100 in onLegitResponse, appends the options named in its
 * data array by looking them up in dataMap, stores theme and location settings, recolors the
 * screen and rebuilds the grid. Each option either opens its Activity class directly or carries a
 * numeric flag that handleCustomTap resolves. onStart reloads the profile photo and starts a login
 * check, and logout clears preferences, topic subscriptions and the saved device login before
 * opening the login screen.
 */
package com.jalrinix.schoolapp.teacher_module

import android.Manifest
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
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.ActivityNewLogin
import com.jalrinix.schoolapp.admin_module.ActivityBusDetail
import com.jalrinix.schoolapp.admin_module.ActivityHostelDetail
import com.jalrinix.schoolapp.admin_module.ActivityLiveClassGMeetAdmin
import com.jalrinix.schoolapp.admin_module.ActivityNewStudent
import com.jalrinix.schoolapp.admin_module.ActivityResultSelectorAdmin
import com.jalrinix.schoolapp.admin_module.ActivityStudentAttendanceReport
import com.jalrinix.schoolapp.chatimproved.addTopicSubscriptionFB
import com.jalrinix.schoolapp.chatimproved.removeTopicSubscription
import com.jalrinix.schoolapp.chatimproved.pager.ActivityChatListImproved
import com.jalrinix.schoolapp.model.GridModelHome
import com.jalrinix.schoolapp.online_study.teacherview.ActivityOnlineStudyClassSelectionTeacher
import com.jalrinix.schoolapp.student_module.ActivityBusTracking
import com.jalrinix.schoolapp.student_module.ActivityImageGalleryAlbum
import com.jalrinix.schoolapp.student_module.ActivityNewCalendarStudent
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterDashboardOptionTeacher
import com.jalrinix.schoolapp.utils.GET_STAFF_ROLE
import com.jalrinix.schoolapp.utils.FCM_TOKEN_UPDATE_TEACHER
import com.jalrinix.schoolapp.utils.SDL_UPDATE
import com.jalrinix.schoolapp.utils.googleMeetName
import com.jalrinix.schoolapp.utils.onlineContentName
import com.jalrinix.schoolapp.utils.isAppAlingua
import com.jalrinix.schoolapp.utils.isAppJDS
import com.jalrinix.schoolapp.utils.isAppKPS
import com.jalrinix.schoolapp.utils.createAboutDialog
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.checkNotificationPermission
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.json.JSONArray
import org.json.JSONObject

/**
 * Receives every Volley reply for the requests it queues through ResponseCallback; replies are
 * told apart only by request code, and only code 100 is acted on.
 */
class ActivityDashboardTeacher : AppCompatActivity(), ResponseCallback {

    /**
     * Opened in onCreate as "teacher_login" and read again in onStart, the role reply, logout and
     * parseResponse, so all of those rely on onCreate having run first.
     */
    internal var sp: SharedPreferences? = null
    /**
     * Options on the dashboard, in display order. showAsGrid and showAsList both hand this same
     * list to a new adapter, so items appended by the role reply appear once either of them runs
     * again.
     */
    private val gridList = arrayListOf<GridModelHome>()

    private var isGrid = false      //true while the list view is shown
    /**
     * Set by the first back press and reset 2000 ms later; a second press while it is true closes
     * the screen.
     */
    internal var backPressExit = false
    /**
     * Taken from teacher_attendance_period in the role reply. A value of 0 sends Mark Attendance
     * to ActivityAttendanceSelector, and any other value sends it to the period-based selector.
     */
    private var attendanceModuleType = 0
    /**
     * Filled by setDynamicColor and passed to each adapter and to the about dialog when they are
     * built, so each of them keeps the value it had at that moment.
     */
    internal var appColor = 0
    /**
     * Taken from face_att_system in the role reply. Values 0 and 2 open the automatic camera
     * screen, 1 opens ActivityFaceAttendance, and any other value opens nothing.
     */
    internal var faceAttendanceSystem = 0

    /**
     * Session from preferences, set only in the online branch of onCreate. Several custom options
     * pass it as an extra, so it stays empty when the screen started offline.
     */
    private var appSession = ""

    /**
     * Maps each option key the server may list in the role reply to the option it shows. Server
     * keys missing from this map are skipped. Entries with a null class and a trailing number are
     * custom options, and that number matches a branch of handleCustomTap. The Circular and Report
     * Card Entry targets come from getters that are read once, when this map is built with the
     * Activity.
     */
    private val dataMap = hashMapOf(
        "Circular" to GridModelHome(
            R.drawable.ic_circular_20dp,
            "Circular",
            staffNoticeHandler
        ),
        "MarkAttendance" to GridModelHome(
            R.drawable.ic_attendance_20dp,
            "Mark Attendance",
            null, 2
        ),
        "AssignHomework" to GridModelHome(
            R.drawable.ic_homework_20dp,
            "Assign Homework",
            ActivityViewHomework::class.java
        ),
        "SubmitResult" to GridModelHome(
            R.drawable.ic_result_20dp,
            "Submit Result",
            ActivityResultSelector::class.java
        ),
        "Performance" to GridModelHome(
            R.drawable.ic_performance_20dp,
            "Performance",
            ActivityEditPerformance::class.java
        ),
        "ApplyLeave" to GridModelHome(
            R.drawable.ic_teacher_circular_20dp,
            "Apply Leave",
            ActivityApplyLeaveTeacher::class.java
        ),
        "AddResultGrade" to GridModelHome(
            R.drawable.ic_result_grade_20dp,
            "Add Result Grade",
            ActivityAddResultGrade::class.java
        ),
        "ReportCardEntry" to GridModelHome(
            R.drawable.ic_report_card_entry_20dp,
            "Report Card Entry",
            reportCardEntryModule
        ),
        "MyAttendance" to GridModelHome(
            R.drawable.ic_attendance_20dp,
            "My Attendance",
            ActivityAttendanceTeacher::class.java
        ),
        "LiveClass" to GridModelHome(
            R.drawable.ic_live_tv_20dp,
            "Live Class",
            ActivityViewLiveClassTeacher::class.java
        ),
        "LiveClassMeet" to GridModelHome(
            R.drawable.ic_live_tv_20dp,
            googleMeetName,
            ActivityViewLiveClassTeacherGMeetOther::class.java
        ),
        "SchoolDues" to GridModelHome(
            R.drawable.ic_due_20dp,
            "School Dues",
            ActivityDuesTeacher::class.java
        ),
        "AddTimetable" to GridModelHome(
            R.drawable.ic_add_timetable_20dp,
            "Add Timetable",
            ActivityAddTimetableSelf::class.java
        ),
        "Syllabus" to GridModelHome(
            R.drawable.ic_add_syllabus_20dp,
            "Syllabus",
            ActivityViewSyllabusTeacher::class.java
        ),
        "YoutubeLive" to GridModelHome(
            R.drawable.ic_youtube_20dp,
            "Youtube Live",
            ActivityViewYoutubeLive::class.java
        ),
        "ExamAssessment" to GridModelHome(
            R.drawable.ic_exam_assessment_20dp,
            "Exam Result Subjective",
            ActivityViewSubjectiveExamResult::class.java
        ),
        "AddExam" to GridModelHome(
            R.drawable.ic_add_syllabus_20dp,
            "Add Exam",
            ActivityViewExam::class.java
        ),
        "AddAssignment" to GridModelHome(
            R.drawable.ic_report_card_entry_20dp,
            "Add Assignment",
            ActivityViewAssignment::class.java
        ),
        "ExamResult" to GridModelHome(
            R.drawable.ic_result_20dp,
            "Exam Result Objective",
            ActivityViewExamResultTeacher::class.java
        ),
        "GPS" to GridModelHome(
            R.drawable.ic_gps_tracking_20dp,
            "GPS Tracking",
            ActivityBusTracking::class.java
        ),
        "LiveClassAll" to GridModelHome(
            R.drawable.ic_live_tv_20dp,
            "Live Classes-All",
            ActivityLiveClassGMeetAdmin::class.java
        ),
        "LiveClassReport" to GridModelHome(
            R.drawable.ic_teacher_attendance_20dp,
            "Live Class Attendance Report",
            null, 4
        ),
        "StudentDetail" to GridModelHome(
            R.drawable.ic_student_detail_20dp,
            "Student Detail",
            ActivityStudentDetailSelector::class.java
        ),
        "MyTimetable" to GridModelHome(
            R.drawable.ic_timetable_20dp,
            "My Timetable",
            ActivityViewMyTimeTable::class.java
        ),
        "TeacherMarkAttendance" to GridModelHome(
            R.drawable.ic_teacher_attendance_20dp,
            "Teacher Mark Attendance",
            ActivityAttendanceTeacherByTeacher::class.java
        ),
        "Timetable" to GridModelHome(
            R.drawable.ic_add_timetable_20dp,
            "Timetable",
            ActivityViewTimetableByTeacher::class.java
        ),
        "OnlineContent" to GridModelHome(
            R.drawable.ic_online_study_20dp,
            "E-Content",
            ActivityOnlineStudyClassSelectionTeacher::class.java
        ),
        "OnlineContentInternal" to GridModelHome(
            R.drawable.ic_online_study_20dp,
            onlineContentName,
            null, 3
        ),
        "AddPractice" to GridModelHome(
            R.drawable.ic_practice_20dp,
            "Add Practice",
            ActivityViewPractice::class.java
        ),
        "SyllabusCovered" to GridModelHome(
            R.drawable.ic_syllabus_20dp,
            "Syllabus Covered",
            ActivitySyllabusCovered::class.java
        ),
        "FaceAttendance" to GridModelHome(
            R.drawable.ic_face_20dp,
            "Face Attendance",
            null, 5
        ),
        "StudentAttendanceReport" to GridModelHome(
            R.drawable.ic_attendance_20dp,
            "Student Attendance Report",
            null, 9
        ),
        "FaceAttendanceLog" to GridModelHome(
            R.drawable.ic_teacher_attendance_20dp,
            "Face Attendance Log",
            ActivityFaceAttendanceLog::class.java
        ),
        "UpdateHouseColor" to GridModelHome(
            R.drawable.ic_house_20dp,
            "Update House Color",
            ActivityUpdateHouseColor::class.java
        ),
        "OmrScan" to GridModelHome(
            R.drawable.ic_doc_scanner_20dp,
            "OMR Scan",
            ActivityOmrScanner::class.java
        ),
        "SalarySlip" to GridModelHome(
            R.drawable.ic_salary_20dp,
            "Salary Slip",
            ActivitySalarySlip::class.java
        ),
        "InventoryRecord" to GridModelHome(
            R.drawable.ic_inventory_record_20dp,
            "Inventory Record",
            ActivityInventoryRecord::class.java
        ),
        "ViewResult" to GridModelHome(
            R.drawable.ic_view_result_20dp,
            "View Result",
            null, 6
        ),
        "NewStudent" to GridModelHome(
            R.drawable.ic_add_student_20dp,
            "New Student",
            null, 7
        ),
        "Calendar" to GridModelHome(
            R.drawable.ic_calendar_20dp,
            "Calendar",
            null, 8
        ),
        "DailyActivity" to GridModelHome(
            R.drawable.ic_homwork_report_20dp,
            "Daily Activity Report",
            ActivityViewDailyTask::class.java
        ),
        "BusDetail" to GridModelHome(
            R.drawable.ic_bus_detail_20dp,
            "Bus Detail",
            ActivityBusDetail::class.java
        ),
        "HostelDetail" to GridModelHome(
            R.drawable.ic_hostel_detail_20dp,
            "Hostel Detail",
            ActivityHostelDetail::class.java
        ),
        "LiveGPSTracking" to GridModelHome(
            R.drawable.ic_vehicle_tracking_20dp,
            "Live GPS Tracking",
            ActivityLiveGpsTracking::class.java
        ),
        "FaceAttendanceManagement" to GridModelHome(
            R.drawable.ic_timetable_20dp,
            "Face Attendance Management",
            ActivityFaceAttendanceManagement::class.java
        ),
        "StudentCircular" to GridModelHome(
            R.drawable.ic_circular_20dp,
            "Student Circular",
            ActivityStudentCircularView::class.java
        ),
        "CummulativeTermWiseReport" to GridModelHome(
            R.drawable.ic_dictionary_20dp,
            "Cummulative Term Wise Report",
            ActivityCumulativeReport::class.java
        ),
        "TaskReport" to GridModelHome(
            R.drawable.ic_homwork_report_20dp,
            "Task Report",
            ActivityTaskReport::class.java
        ),
        "SectionUpdate" to GridModelHome(
            R.drawable.ic_update_20dp,
            "Section Update",
            ActivityUpdateSection::class.java
        ),
        "BusAttendance" to GridModelHome(
            R.drawable.ic_attendance_20dp,
            "Bus Attendance",
            ActivityBusSelector::class.java
        ),
        "ExamQuestion" to GridModelHome(
            R.drawable.ic_question_20dp,
            "Exam Questions",
            ActivityViewExamQuestion::class.java
        ),
        "LeaveViewAll" to GridModelHome(
            R.drawable.ic_leave_approval_20dp,
            "Leave Records",
            ActivityLeaveViewTeacher::class.java
        ), "PocketMoney" to GridModelHome(
            R.drawable.ic_salary_20dp,
            "Pocket Money",
            ActivityStudentPocketMoney::class.java
        ),
        "StudentPortal" to GridModelHome(
            R.drawable.ic_student_20dp,
            "Student Portal",
            ActivityStudentPortalForTeacher::class.java
        ),
        "LeaveApprovalStudent" to GridModelHome(
            R.drawable.ic_leave_approval_20dp,
            "Student Leave",
            ActivityLeaveApprovalStudent::class.java
        )
    )
    /**
     * Staff id from preferences, or an empty string when none is stored; clearSdl and the face
     * attendance extras read this field rather than the preferences.
     */
    internal var idno = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard_teacher)
        /** Set Toolbar*/
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Colors the toolbar, status bar, header stripe and drawer icons before any server reply
        // arrives; the role reply calls this again after saving a theme color.
        setDynamicColor()

        /** Receive user data -> Name, ID, session*/
        sp = getSharedPreferences("teacher_login", MODE_PRIVATE)
        val userName = sp?.getString("name", "")
        // Falls back to an empty string, which is still sent in the role request and the FCM
        // update below.
        idno = sp?.getString("idno", "") ?: ""
        findViewById<TextView>(R.id.user_name).text = userName
        findViewById<NavigationView>(R.id.navigation_view).getHeaderView(0)
            .findViewById<TextView>(R.id.user_name_dash_header).text = userName
        findViewById<TextView>(R.id.app_title).text = resources.getString(R.string.app_name)
        findViewById<TextView>(R.id.user_session_teacher).text = sp?.getString("session", "") ?: ""
        /** Drawer toggle bound to the toolbar*/
        val navToggle = ActionBarDrawerToggle(
            this, findViewById(R.id.drawer_layout_dashboard), findViewById(R.id.dashboard_toolbar),
            R.string.app_name, R.string.app_name
        )
        findViewById<DrawerLayout>(R.id.drawer_layout_dashboard).addDrawerListener(navToggle)
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        navToggle.syncState()

        /** Dialogs are created on first use*/
        val logoutDialog by lazy { makeLogoutDialog() }
        // The dialog is built on first show, so it takes appColor as it is at that time, which may
        // already reflect the server theme.
        val aboutDialog by lazy { createAboutDialog(this, appColor) }

        /** Manage Navigation Bar options*/
        findViewById<NavigationView>(R.id.navigation_view).setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                /** Navigation Bar option - Change password, about us, logout*/
                R.id.change_password_teacher -> {
                    // Each drawer action closes the drawer first so it is not left open behind the
                    // new screen or dialog.
                    findViewById<DrawerLayout>(R.id.drawer_layout_dashboard)
                        .closeDrawer(GravityCompat.START)
                    startActivity(
                        Intent(this, ActivityChangePasswordTeacher::class.java)
                    )
                }
                R.id.about_teacher -> {
                    findViewById<DrawerLayout>(R.id.drawer_layout_dashboard)
                        .closeDrawer(GravityCompat.START)
                    aboutDialog.show()
                }
                R.id.logout_teacher -> {
                    findViewById<DrawerLayout>(R.id.drawer_layout_dashboard)
                        .closeDrawer(GravityCompat.START)
                    logoutDialog.show()
                }
                else -> return@setNavigationItemSelectedListener false
            }
            // Only the three handled items return true, which marks them as selected; every other
            // item returns false above.
            return@setNavigationItemSelectedListener true
        }

        /** initialize recycler view*/
        findViewById<RecyclerView>(R.id.dashboard_option).setHasFixedSize(true)
        // Cleared before the four fixed options are added, so these always lead the list and
        // server options follow them.
        gridList.clear()
        gridList.add(GridModelHome(R.drawable.ic_profile_20dp, "My Profile", ActivityProfileTeacher::class.java))
        // Chat has no class target; its flag 1 goes through handleCustomTap, which adds the user
        // type extra.
        gridList.add(GridModelHome(R.drawable.ic_communication_20dp,"Chat", null, 1))
        gridList.add(GridModelHome(R.drawable.ic_gallery_20dp,"Image Gallery", ActivityImageGalleryAlbum::class.java))
        gridList.add(GridModelHome(R.drawable.ic_change_pass_20dp,"Change Password", ActivityChangePasswordTeacher::class.java))
        /*Default show as grid*/
        showAsGrid()

        /** Check Internet and get data*/
        if (hasInternet(this)) {
            // Reads idno again instead of using the field; both come from the same key.
            val id = sp?.getString("idno", "") ?: ""
            appSession = sp?.getString("session", "") ?: ""
            // Request code 100 is used only for the role request; the FCM token update below uses
            // its own code, so its reply does not reach the role branch in onLegitResponse.
            VolleyHandler.addRequestWithoutPostParam(
                this, GET_STAFF_ROLE + "?staff_id=" + id + "&session=" + appSession,
                100, 2
            )
            // Fetching the token and subscribing are wrapped so that a failure here is only
            // printed and does not affect the role request already queued.
            try {
                // A null token becomes an empty string, which is both saved and sent to the
                // server.
                val token = FirebaseInstanceId.getInstance()?.token ?: ""
                sp?.edit()?.putString("fcm_token", token)?.apply()
                val map = mutableMapOf<String, String>()
                map["id"] = id
                map["token"] = token
                VolleyHandler.addRequestWithPostParam(this, FCM_TOKEN_UPDATE_TEACHER, 101, map)
                // Subscribes to a per-teacher topic plus two shared ones; removeTopicSubscription
                // is called during logout.
                addTopicSubscriptionFB("teacher" + id, "allclass", "allteacher")
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }
        if (!isAppAlingua()) {
            // Every build except the Alingua variant gets the animated background.
            findViewById<LinearLayout>(R.id.ll_teacher_home).setBackgroundResource(R.drawable.anim_bg_5)
        }
        checkNotificationPermission(this)
    }

    /**
     * Runs on every return to this screen, so the photo reload and the login check repeat each
     * time.
     */
    override fun onStart() {
        super.onStart()
        /** Glide -> loads image-url into image-view*/

        /** Set DP*/
        val url = getServerPath(applicationContext) + "media/photo/" + sp?.getString("photo", "")
        // The url is the server path plus "media/photo/" plus the stored file name. With no stored
        // name it ends at the folder; the two circular views then fall back to teacher_logo, while
        // im_timeline has no fallback.
        Glide.with(this).load(url).error(R.drawable.teacher_logo).into(findViewById<CircularImageView>(R.id.user_dp))
        Glide.with(this).load(url).into(
            findViewById<NavigationView>(R.id.navigation_view).getHeaderView(0)
                .findViewById<ImageView>(R.id.im_timeline)
        )
        Glide.with(this).load(url).error(R.drawable.teacher_logo).into(
            findViewById<NavigationView>(R.id.navigation_view).getHeaderView(0)
                .findViewById<CircularImageView>(R.id.user_dpx)
        )
        /*DP end*/

        /*Check if permit is changed, will redirect to login thn*/
        checkLogin()
    }

    /**
     * Built lazily, at most once per onCreate. Ok runs clearDataAndLogout, and Not now uses a
     * shared listener.
     */
    private fun makeLogoutDialog(): AlertDialog {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Logout")
        builder.setMessage("Are you sure you want to logout?")
        builder.setNegativeButton("Not now", ActivityDashboardTeacherLogoutNotNowListener)
        builder.setPositiveButton("Ok") { _, _ -> clearDataAndLogout() }
        return builder.create()
    }

    /**
     * Steps run in order: topic removal, device-login reset, preference clear, then the login
     * screen opens and this one finishes. An exception stops the remaining steps and is only
     * printed.
     */
    private fun clearDataAndLogout() {
        try {
            removeTopicSubscription()
            // clearSdl sends idno from the field, so clearing the preferences on the next line
            // does not change what it sends.
            clearSdl()
            sp?.edit()?.clear()?.apply()
            startActivity(Intent(this, ActivityNewLogin::class.java))

            finish()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Grid mode uses three columns and adapter mode 1. A new adapter is made on each call, so it
     * picks up the current appColor and gridList.
     */
    private fun showAsGrid() {
        val rv = findViewById<RecyclerView>(R.id.dashboard_option)
        rv.layoutManager = GridLayoutManager(this, 3)
        val temp = AdapterDashboardOptionTeacher(1, gridList, appColor)
        // Items with a class target open directly, and flagged items go to handleCustomTap.
        temp.setOnItemTapListener(object : AdapterDashboardOptionTeacher.OnItemTapListener {
            override fun onTap(target: Class<*>) {
                startActivity(Intent(this@ActivityDashboardTeacher, target))
            }

            override fun onTapCustomOption(flag: Int) {
                handleCustomTap(flag)
            }
        })
        rv.adapter = temp
    }

    /**
     * Same as showAsGrid, but a single column through LinearLayoutManager and adapter mode 2.
     */
    private fun showAsList() {
        val rv = findViewById<RecyclerView>(R.id.dashboard_option)
        rv.layoutManager = LinearLayoutManager(this)
        val temp = AdapterDashboardOptionTeacher(2, gridList, appColor)
        temp.setOnItemTapListener(object : AdapterDashboardOptionTeacher.OnItemTapListener {
            override fun onTap(target: Class<*>) {
                startActivity(Intent(this@ActivityDashboardTeacher, target))
            }

            override fun onTapCustomOption(flag: Int) {
                handleCustomTap(flag)
            }
        })
        rv.adapter = temp
    }

    /**
     * Resolves the numeric flags used by dataMap and the Chat option; a flag with no branch does
     * nothing.
     */
    private fun handleCustomTap(flagValue: Int) {
        when (flagValue) {
            // Flag 1 opens the chat list and tells it the user is a teacher through "T".
            1 -> startActivity(Intent(this, ActivityChatListImproved::class.java).apply {
                putExtra("my_user_type", "T")
            })
            // The choice is made at tap time. Until the role reply arrives, attendanceModuleType
            // is 0 and the plain selector opens.
            2 -> startActivity(
                Intent(
                    this,
                    if (attendanceModuleType == 0) ActivityAttendanceSelector::class.java
                    else ActivityAttendanceSelectorWithPeriod::class.java
                )
            )
            // Flag 3 opens the same class-selection screen as the E-Content option, but marked as
            // internal.
            3 -> startActivity(Intent(this, ActivityOnlineStudyClassSelectionTeacher::class.java).apply {
                putExtra("is_internal", true)
            })
            // Flags 4, 6, 8 and 9 pass appSession, which is empty if the screen started offline.
            4 -> startActivity(Intent(this, ActivityLiveClassAttendanceReport::class.java).apply {
                putExtra("session", appSession)
            })
            // Flag 5 first needs camera and location permissions.
            5 -> checkPermissionAndLaunchActivity()
            6 -> startActivity(Intent(this, ActivityResultSelectorAdmin::class.java).apply {
                putExtra("session", appSession)
            })
            // Flag 7 tells the new-student screen that a teacher opened it.
            7-> startActivity(Intent(this,ActivityNewStudent::class.java).apply {
                putExtra("user_type","teacher")
            })
            8 -> startActivity(Intent(this, ActivityNewCalendarStudent::class.java).apply {
                putExtra("session", appSession)
            })
            9 -> startActivity(Intent(this, ActivityStudentAttendanceReport::class.java).apply {
                putExtra("session", appSession)
            })
        }
    }

    /**
     * Requests camera, fine location and coarse location together, and starts face attendance only
     * when all three are granted. Otherwise it shows a toast whose text depends on whether any
     * permission was permanently denied.
     */
    private fun checkPermissionAndLaunchActivity() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        val img = sp?.getString("photo", "") ?: ""
                        // Example: face_att_system 2 opens ActivityFaceAutoCam with 2 in its
                        // face_att_system extra, while 3 matches no branch and nothing opens.
                        when (faceAttendanceSystem) {
                            2,
                            0 -> startActivity(
                                Intent(
                                    this@ActivityDashboardTeacher,
                                    ActivityFaceAutoCam::class.java
                                ).apply {
                                    putExtra("uid", idno)
                                    putExtra("photo", img)
                                    putExtra(
                                        "face_att_system",
                                        faceAttendanceSystem
                                    )
                                })
                            1 -> {
                                // Only mode 1 builds the full photo url; modes 0 and 2 pass only
                                // the bare file name in "photo".
                                val url = getServerPath(applicationContext) + "media/photo/" + img
                                startActivity(
                                    Intent(
                                        this@ActivityDashboardTeacher,
                                        ActivityFaceAttendance::class.java
                                    ).apply {
                                        putExtra("image_path", url)
                                        putExtra("staff_id", idno)
                                        putExtra("staff_image", img)
                                        putExtra("is_bypassed", true)
                                    })
                            }
                        }
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        // A permanently denied permission cannot be requested again from here, so
                        // the toast points the user to the system settings.
                        showShortToast(
                            this@ActivityDashboardTeacher,
                            "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] >" +
                                    " [${resources.getString(R.string.app_name)}] > [Permissions]"
                        )
                    } else {
                        showShortToast(
                            this@ActivityDashboardTeacher,
                            "Unable to proceed without permission"
                        )
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>,
                    token: PermissionToken?
                ) {
                    // Continues the request at once, without showing any rationale first.
                    token?.continuePermissionRequest()
                }

            })
            .onSameThread()
            .check()
    }



    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu holds the grid and list toggles, and onPrepareOptionsMenu decides which of them
        // is visible.
        menuInflater.inflate(R.menu.dashboard_view_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_grid -> {
                // isGrid becomes false after choosing grid and true after choosing list, as the
                // field note says. invalidateOptionsMenu then reruns onPrepareOptionsMenu so the
                // other toggle shows.
                isGrid = false
                showAsGrid()
                invalidateOptionsMenu()
                return true
            }
            R.id.item_list -> {
                isGrid = true
                showAsList()
                invalidateOptionsMenu()
                return true
            }
        }
        // Any other item is reported as unhandled.
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Shows only the item at index 0 while the list is shown, and only the item at index 1
        // while the grid is shown. This depends on the item order in dashboard_view_menu.
        if (isGrid) {
            menu?.getItem(0)?.isVisible = true
            menu?.getItem(1)?.isVisible = false
        } else {
            menu?.getItem(0)?.isVisible = false
            menu?.getItem(1)?.isVisible = true
        }
        return true
    }

    override fun onBackPressed() {
        // With admin_pass set, back leaves at once; otherwise two presses within 2000 ms are
        // needed.
        if (sp?.getBoolean("admin_pass", false) == true) super.onBackPressed()
        else {
            if (backPressExit) super.onBackPressed()
            else {
                backPressExit = true
                showShortToast(this, "Please click again to exit")
                // Example: a press at 0 ms sets the flag. A second press at 1500 ms exits, while
                // one at 2500 ms finds the flag reset and shows the toast again.
                Handler().postDelayed({ backPressExit = false }, 2000)
            }
        }

    }

    /**
     * Handles JSON object replies. Only request code 100, the staff role, is processed, so replies
     * to 101 and 47800 are only logged.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        when (requestCode) {
            100 -> try {
                // staff_status 3 logs the user out. optInt gives 0 for a missing key, so a missing
                // status does not trigger logout.
                if (response.optInt("staff_status") == 3) {
                    showLongToast(this, "Account is deactivated..!")
                    clearDataAndLogout()
                }
                if (response.optInt("status") == 1) {
                    // getJSONArray throws when data is missing, which lands in the catch below and
                    // shows the JSON error.
                    val arr = response.getJSONArray("data")
                    for (i in 0 until arr.length()) {
                        // Appends options in server order. Unknown keys are skipped, and a
                        // repeated key adds the same option twice. Example:
                        // ["Circular","Foo","Syllabus"] adds Circular and then Syllabus after the
                        // four fixed options.
                        if (dataMap.containsKey(arr.getString(i))) gridList.add(dataMap[arr.getString(i)]!!)
                    }

                    val colorCode = response.optString("app_theme_color")                   /*App theme color to get dynamic color from server*/
                    attendanceModuleType = response.optInt("teacher_attendance_period")
                    val onlineServer = response.optString("online_study_server").toString()
                    val lat = response.optString("school_loc_lat")
                    val lng = response.optString("school_loc_lng")
                    val rad = response.optInt("loc_radius")
                    faceAttendanceSystem = response.optInt("face_att_system")

                    // This local sp is the "credential" file and hides the field; sesp below
                    // refers to the field explicitly.
                    val sp = getSharedPreferences(
                        "credential", MODE_PRIVATE
                    )
                    // Saves settings for later use; a missing loc_radius is saved as 0 and missing
                    // strings as empty.
                    sp.edit().putString("app_theme_color", colorCode)
                        .putString("online_study_server", onlineServer)
                        .putString("school_loc_lat", lat)
                        .putString("school_loc_lng", lng)
                        .putInt("loc_radius", rad)
                        .apply()

                    // Recolors first and then rebuilds the grid, so the new adapter gets both the
                    // refreshed appColor and the appended options.
                    setDynamicColor()
                    showAsGrid()
                    val sesp = this@ActivityDashboardTeacher.sp
                    // These keys go into the teacher_login file, so the clear during logout
                    // removes them as well.
                    sesp?.edit()?.apply {
                        putString("sdk_key", response.optString("sdk_key"))
                        putString("sdk_secret", response.optString("sdk_secret"))
                        putString("z_mail", response.optString("mail"))
                        putString("z_pass", response.optString("pass"))
                    }?.apply()

                    val schoolMessage = response.optString("school_message")
                    // The banner is shown only when isLegitString accepts the message; otherwise
                    // the view keeps the visibility set in its layout.
                    if (isLegitString(schoolMessage)) {
                        findViewById<TextView>(R.id.tv_marquee_message_teacher).apply {
                            visibility = View.VISIBLE
                            // Selection is what lets a TextView with marquee ellipsizing scroll.
                            isSelected = true
                            text = schoolMessage
                        }
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure while reading the role reply shows a JSON error; steps before the
                // failure stay applied.
                showJSONError(this)
            }
        }
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        // Array replies are passed on to the default handling of ResponseCallback.
        super.onLegitResponse(response, requestCode)

    }

    /**
     * String replies are ignored.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
    }

    /**
     * Any failed request, including the token update and the logout device reset, shows the server
     * error message.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
    }

    private fun setDynamicColor() {
        // Sets both this field and a local of the same name from getAppColor. They hold the same
        // value, and the field is the one that adapters and the about dialog read.
        appColor = getAppColor(this)
        val appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // statusBarColor can be set only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) this.window?.statusBarColor =
            appColor
        findViewById<FrameLayout>(R.id.header_stripe).setBackgroundColor(appColor)
        findViewById<NavigationView>(R.id.navigation_view).itemIconTintList =
            ColorStateList.valueOf(appColor)
    }

    private fun clearSdl() {
        // Tells the server that idno is no longer logged in on a mobile device, using request code
        // 47800 with an empty identifier and device name. The reply is not awaited, and it is only
        // logged when it arrives.
        VolleyHandler.addRequestWithPostParam(this, SDL_UPDATE, 47800, mutableMapOf(
            "user_id" to idno,
            "is_mob_login" to "0",
            "mob_identifier" to "",
            "device_name" to "",
            "user_type" to "teacher"
        ))
        val pref = getSharedPreferences("sdl", MODE_PRIVATE)
        val editor = pref.edit()
        // The local "sdl" preferences are cleared right after the request is queued.
        editor.clear()
        editor.apply() // commit changes
    }

    private fun checkLogin() {
        // Runs the check task in a coroutine on the IO dispatcher, inside a new scope that is not
        // tied to this Activity's lifecycle.
        CoroutineScope(Dispatchers.IO).launch(block = ActivityDashboardTeacherCheckLoginTask(this))
    }

    /**
     * Applies a login-check reply. If allow_login is not 1, it shows an alert with login_message,
     * or a default text when that is missing. Otherwise a nonzero token_match clears teacher_login
     * and returns to login. Example: {allow_login:1, token_match:0} does nothing, while a reply
     * without allow_login counts as 0 and shows the alert.
     */
    fun parseResponse(response: JSONObject) {
        try {
            if (response.optInt("allow_login") != 1) {
                val message = response.optString("login_message", "Please try after some time!")
                alert(ActivityDashboardTeacherServiceNotAccessibleAlert(this, message)).show()
            } else {
                if (response.optInt("token_match") != 0) {
                    // Unlike clearDataAndLogout, this path does not remove topic subscriptions or
                    // reset the sdl state.
                    sp?.edit()?.clear()?.apply()
                    startActivity(
                        Intent(
                            this,
                            ActivityNewLogin::class.java
                        )
                    )
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A custom getter with no backing field. dataMap reads it once when it is built, so the
     * Circular target is fixed for each Activity instance.
     */
    private val staffNoticeHandler
        get() = if (isAppJDS()) ActivityCircularTeacherMultiFile::class.java else ActivityCircularTeacher::class.java

    /**
     * Follows the same pattern for Report Card Entry, chosen by isAppKPS.
     */
    private val reportCardEntryModule
        get() = if (isAppKPS()) ActivityReportCardEntryCustom::class.java else ActivityReportCardEntrySelector::class.java

}
