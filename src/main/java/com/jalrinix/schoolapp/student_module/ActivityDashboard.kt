/*
 * Runs the student home screen. It loads the logged-in student from the "login" preferences, shows
 * name, session and photo, and lists dashboard tiles in a grid or list through
 * DashboardOptionAdapter. Each start sends a module request with request code 600. onLegitResponse
 * then either signs the student out, or stores settings, recolours the screen, adds the
 * server-listed tiles from moduleMap to gridData and rebuilds the adapter. A tile carries either a
 * target activity or a numeric flag, which handleCustomTap turns into an intent. parseResponse and
 * parseResponseForSession take a login reply for another session, rewrite the login preferences
 * and offer a restart.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.navigation.NavigationView
import com.google.firebase.iid.FirebaseInstanceId
import com.mikhaellopez.circularimageview.CircularImageView
import com.jalrinix.schoolapp.ActivityNewLogin
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.DashboardOptionAdapter
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.ActivityAttendanceReportView
import com.jalrinix.schoolapp.chat_new.ActivityChatRealtimeStudent
import com.jalrinix.schoolapp.chatimproved.addTopicSubscriptionFB
import com.jalrinix.schoolapp.chatimproved.removeTopicSubscription
import com.jalrinix.schoolapp.chatimproved.toMutableList
import com.jalrinix.schoolapp.chatimproved.pager.ActivityChatListImproved
import com.jalrinix.schoolapp.fragment.dialog.DialogSetting
import com.jalrinix.schoolapp.model.GridModelStudent
import com.jalrinix.schoolapp.online_study.ActivityOnlineStudyClassSelection
import com.jalrinix.schoolapp.online_study.ActivityOnlineStudyDashboard
import com.jalrinix.schoolapp.sales.ActivityViewSaleData
import com.jalrinix.schoolapp.student_module.exam.ActivityExamList
import com.jalrinix.schoolapp.utils.FCM_TOKEN_UPDATE
import com.jalrinix.schoolapp.utils.GET_APP_MODULE
import com.jalrinix.schoolapp.utils.MLBARH_CLASS_MAPPING
import com.jalrinix.schoolapp.utils.SDL_UPDATE
import com.jalrinix.schoolapp.utils.SK_CLASS_MAPPING
import com.jalrinix.schoolapp.utils.WEB_SMS_REPORT
import com.jalrinix.schoolapp.utils.DAY_MONTH_DATE_FORMAT
import com.jalrinix.schoolapp.utils.SERVER_DATE_FORMAT
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.checkNotificationPermission
import com.jalrinix.schoolapp.utils.createAboutDialog
import com.jalrinix.schoolapp.utils.createTextDialog
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.getSdlToken
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isAppAlingua
import com.jalrinix.schoolapp.utils.isAppBIS
import com.jalrinix.schoolapp.utils.isAppBTMS
import com.jalrinix.schoolapp.utils.isAppDMP
import com.jalrinix.schoolapp.utils.isAppHVS
import com.jalrinix.schoolapp.utils.isAppHVSPPT
import com.jalrinix.schoolapp.utils.isAppJDS
import com.jalrinix.schoolapp.utils.isAppJaiHind
import com.jalrinix.schoolapp.utils.isAppKhushi
import com.jalrinix.schoolapp.utils.isAppMillia
import com.jalrinix.schoolapp.utils.isAppMlbarh
import com.jalrinix.schoolapp.utils.isAppOxford
import com.jalrinix.schoolapp.utils.isAppPmbns
import com.jalrinix.schoolapp.utils.isAppRD
import com.jalrinix.schoolapp.utils.isAppRVS
import com.jalrinix.schoolapp.utils.isAppRhythm
import com.jalrinix.schoolapp.utils.isAppSJS
import com.jalrinix.schoolapp.utils.isAppSK
import com.jalrinix.schoolapp.utils.isAppSSD
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.googleMeetName
import com.jalrinix.schoolapp.utils.onlineContentName
import com.jalrinix.schoolapp.utils.youtubeLiveName
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.util.Date
import kotlinx.android.synthetic.main.activity_dashboard.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.json.JSONObject

/**
 * Implements ResponseCallback so VolleyHandler replies arrive in onLegitResponse or
 * onErrorResponse with the request code that was sent; only code 600 is acted on.
 */
class ActivityDashboard : AppCompatActivity(), ResponseCallback
{
    // Colour from getAppColor, refreshed by setDynamicColor. Adapters and dialogs read it when
    // they are built, so after a change showAsGrid or showAsList must run again for the tiles to
    // pick it up.
    private var appColor = 0
    // The "credential" preferences, assigned in onCreate; null before that, hence the safe calls
    // wherever it is read.
    private var credential: SharedPreferences? = null
    // True while the list layout is shown. onPrepareOptionsMenu uses it to decide which menu item
    // to offer for switching back.
    private var isGrid = false
    // New notification count from the 600 reply, handed to the adapter when it is built.
    private var notificationCount = 0
    // From res_mode in the 600 reply. 0 makes flag 7 open ActivityResult; any other value opens
    // ActivityResultNew.
    private var resMode = 0
    // Class, section and id are read from the login preferences in onCreate; section defaults to
    // NA when absent.
    private var className = ""
    private var section = ""
    private var idno = ""
    private var serverPath = ""
    // Coordinates text from the loc field, used in the geo URI for flag 2. It defaults to zeros
    // when the reply lacks the field.
    private var location = ""
    private var session = ""
    // Policy texts for the custom drawer items. Only showNavItem fills them, and only when
    // nav_item is 1, so otherwise they stay empty.
    private var aboutNav = ""
    private var contactNav = ""
    private var refundNav = ""
    private var privacyNav = ""
    private var terms = ""
    // From school_website. Flag 1 opens it only when URLUtil accepts it as a URL, so an empty
    // value shows a toast.
    private var schoolWebsite = ""

    // Maps a server module name to its tile. The 600 reply lists names in modules; only names
    // present here as keys become tiles, and others are ignored. Entries with a flag instead of a
    // class are routed by handleCustomTap, e.g. Results carries flag 7. Each key always yields the
    // same instance, so adding it to a set twice keeps one copy. The Circular and ViewFees targets
    // are chosen at construction by getStudentNoticeHandler and getViewFeeModule.
    private val moduleMap = hashMapOf("OnlineStudy" to GridModelStudent(
        R.drawable.ic_online_study_20dp, "E-Content", flag = 4),
        "OldLiveClass" to GridModelStudent(R.drawable.ic_live_tv_20dp, "Live Class Youtube", ActivityLiveClass::class.java),
        "LiveClass" to GridModelStudent(R.drawable.ic_live_tv_20dp, "Live Class", ActivityLiveClassGoogleMeet::class.java),
        "LiveClassMeet" to GridModelStudent(R.drawable.ic_live_tv_20dp, googleMeetName, ActivityLiveClassGMeet::class.java),
        "Attendance" to GridModelStudent(R.drawable.ic_attendance_20dp, "Attendance", flag = 9),
        "Homework" to GridModelStudent(R.drawable.ic_homework_20dp, "Homework", ActivityHomework::class.java),
        "Circular" to GridModelStudent(R.drawable.ic_circular_20dp, "Circular", getStudentNoticeHandler()),
        "OnlinePayment" to GridModelStudent(R.drawable.ic_card_20dp, "Online Payment", ActivityOnlinePayment::class.java),
        "ViewFees" to GridModelStudent(R.drawable.ic_fees_20dp, "View Fees", getViewFeeModule()),
        "Results" to GridModelStudent(R.drawable.ic_result_20dp, "Results", flag = 7),
        "Syllabus" to GridModelStudent(R.drawable.ic_syllabus_20dp, "Syllabus", ActivitySyllabus::class.java),
        "TimeTable" to GridModelStudent(R.drawable.ic_timetable_20dp, "Time Table", ActivityTimetableUnified::class.java),
        "Performance" to GridModelStudent(R.drawable.ic_performance_20dp, "Performance", ActivityPerformance::class.java),
        "SchoolWebsite" to GridModelStudent(R.drawable.ic_web_20dp, "School Website", flag = 1),
        "Communicate" to GridModelStudent(R.drawable.ic_communication_20dp, "Communicate", flag = 5),
        "Transport" to GridModelStudent(R.drawable.ic_transport_20dp, "Transport", ActivityTransportNew::class.java),
        "ImageGallery" to GridModelStudent(R.drawable.ic_gallery_20dp, "Image Gallery", ActivityImageGalleryAlbum::class.java),
        "Birthday" to GridModelStudent(R.drawable.ic_bday_20dp, "Birthday", ActivityBirthday::class.java),
        "MyTeacher" to GridModelStudent(R.drawable.ic_teacher_20dp, "My Teacher", ActivityMyTeacher::class.java),
        "Calendar" to GridModelStudent(R.drawable.ic_calendar_20dp, "Calendar", flag = 8),
        "MyClassmate" to GridModelStudent(R.drawable.ic_classmate_20dp, "My Classmate", ActivityMyClassmate::class.java),
        "Facebook" to GridModelStudent(R.drawable.ic_fb_20dp, "Facebook", flag = 3),
        "Location" to GridModelStudent(R.drawable.ic_location_20dp, "Location", flag = 2),
        "Survey" to GridModelStudent(R.drawable.ic_survey_20dp, "Survey", ActivitySurvey::class.java),
        "YoutubeLive" to GridModelStudent(R.drawable.ic_youtube_20dp, youtubeLiveName, ActivityYoutubeLiveStudent::class.java),
        "Exam" to GridModelStudent(R.drawable.ic_result_grade_20dp, "Exam", ActivityExamList::class.java),
        "GPS" to GridModelStudent(R.drawable.ic_gps_tracking_20dp, "GPS Tracking", ActivityBusTracking::class.java),
        "Dictionary" to GridModelStudent(R.drawable.ic_dictionary_20dp, "Dictionary", ActivityDictionary::class.java),
        "OnlineContent" to GridModelStudent(R.drawable.ic_homework_20dp, onlineContentName, flag = 6),
        "AdmitCard" to GridModelStudent(R.drawable.ic_admit_card_20dp, "Admit Card", ActivityAdmitCard::class.java),
        "Notifications" to GridModelStudent(R.drawable.ic_notifications_20dp, "Notifications", ActivityNotification::class.java),
        "SchoolData" to GridModelStudent(R.drawable.ic_challan_20dp, "School Data", ActivityViewSaleData::class.java),
        "Inventory" to GridModelStudent(R.drawable.ic_inventory_record_20dp, "Inventory", ActivityStudentInventory::class.java),
        "OnlineContentSchool" to GridModelStudent(R.drawable.ic_online_study_20dp, "E-Content School",
            ActivityOnlineStudySubjectSimple::class.java),
        "FeedbackForTeacher" to GridModelStudent(R.drawable.ic_feedback_20dp, "Feedback For Teacher",
            ActivityFeedbackForTeacher::class.java),
        "LiveVehicleTracking" to GridModelStudent(R.drawable.ic_vehicle_tracking_20dp, "GPS", ActivityGPSTracking::class.java),
        "ApplyLeaveStudent" to GridModelStudent(R.drawable.ic_teacher_circular_20dp, "Apply Leave", ActivityApplyLeaveStudent::class.java),
        "Appointment" to GridModelStudent(R.drawable.ic_gate_pass_20dp, "Appointment", ActivityViewAppGatepass::class.java),
        "SMSReport" to GridModelStudent(R.drawable.ic_send_sms_20dp, "SMS Report", flag = 10))

    // Tiles actually shown, in insertion order because mutableSetOf keeps it: My Profile first,
    // then Change Password except on the Mlbarh variant, then server modules. Every onStart reply
    // re-adds moduleMap entries; since these are the same objects, a single copy remains. Entries
    // are only added here, never removed, while the activity lives.
    private val gridData = mutableSetOf(
        GridModelStudent(R.drawable.ic_profile_20dp, "My Profile", getProfileClass())
    )

    private val gridData2 = arrayOf(
        GridModelStudent(R.drawable.ic_profile_20dp, "My Profile", ActivityProfile::class.java),
        GridModelStudent(R.drawable.ic_online_study_20dp, "Online Study", flag = 4),
        GridModelStudent(R.drawable.ic_live_tv_20dp, "Live Class", ActivityLiveClassGoogleMeet::class.java),
        GridModelStudent(R.drawable.ic_attendance_20dp, "Attendance", ActivityAttendance::class.java),
        GridModelStudent(R.drawable.ic_homework_20dp, "Homework", ActivityHomework::class.java),
        GridModelStudent(R.drawable.ic_circular_20dp, "Circular", ActivityCircular::class.java),
        GridModelStudent(R.drawable.ic_card_20dp, "Online Payment", ActivityOnlinePayment::class.java),
        GridModelStudent(R.drawable.ic_fees_20dp, "View Fees", ActivityFee::class.java),
        GridModelStudent(R.drawable.ic_result_20dp, "Results", ActivityResult::class.java),
        GridModelStudent(R.drawable.ic_syllabus_20dp, "Syllabus", ActivitySyllabus::class.java),
        GridModelStudent(R.drawable.ic_timetable_20dp, "Time Table", ActivityTimeTable::class.java),
        GridModelStudent(R.drawable.ic_performance_20dp, "Performance", ActivityPerformance::class.java),
        GridModelStudent(R.drawable.ic_web_20dp, "School Website", flag = 1),
        GridModelStudent(R.drawable.ic_communication_20dp, "Communicate", ActivityChatRealtimeStudent::class.java),
        GridModelStudent(R.drawable.ic_transport_20dp, "Transport", ActivityTransportNew::class.java),
        GridModelStudent(R.drawable.ic_gallery_20dp, "Image Gallery", ActivityImageGallery::class.java),
        GridModelStudent(R.drawable.ic_bday_20dp, "Birthday", ActivityBirthday::class.java),
        GridModelStudent(R.drawable.ic_teacher_20dp, "My Teacher", ActivityMyTeacher::class.java),
        GridModelStudent(R.drawable.ic_change_pass_20dp, "Change Password", ActivityChangePassword::class.java),
        GridModelStudent(R.drawable.ic_calendar_20dp, "Calendar", ActivityAcademicCalendar::class.java),
        GridModelStudent(R.drawable.ic_classmate_20dp, "My Classmate", ActivityMyClassmate::class.java),
        GridModelStudent(R.drawable.ic_fb_20dp, "Facebook", flag = 3),
        GridModelStudent(R.drawable.ic_location_20dp, "Location", flag = 2))

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Colours the toolbar, header, status bar and drawer icons before any data loads. appColor
        // must be set before showAsGrid builds the first adapter.
        setDynamicColor()
        serverPath = getServerPath(applicationContext)
        // All student identity comes from the login preferences written at sign-in or by
        // parseResponse; missing strings become empty.
        val sp = getSharedPreferences("login", Context.MODE_PRIVATE)
        idno = sp.getString("idno", "") ?: ""
        className = sp.getString("class", "") ?: ""
        section = sp.getString("section", "NA") ?: "NA"
        credential = getSharedPreferences("credential", Context.MODE_PRIVATE)
        user_name.text = sp.getString("name", "")
        session = sp.getString("session", "") ?: ""
        user_session.text = session
        val headerView = navigation_view.getHeaderView(0)
        headerView.findViewById<TextView>(R.id.user_name_dash_header).text  = sp.getString("name", "")
        app_title.text = resources.getString(R.string.app_name)
        // Photo URL is the server path plus media/photo/ and the stored file name. Caching is off
        // in all three loads, so a changed photo stored under the same name is fetched fresh each
        // time.
        val image = serverPath + "media/photo/" + sp.getString("photo", "")
        Glide.with(this)
            .load(image)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .error(R.drawable.ic_student_60dp)
            .into(user_dp)

        Glide.with(this)
            .load(image)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(headerView.findViewById<ImageView>(R.id.im_timeline))

        Glide.with(this)
            .load(image)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .error(R.drawable.ic_student_60dp)
            .into(headerView.findViewById<CircularImageView>(R.id.user_dpx))

        // The toggle links the toolbar's home button to the drawer; syncState draws the icon for
        // the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(this, drawer_layout_dashboard, dashboard_toolbar,
            R.string.app_name, R.string.app_name)
        drawer_layout_dashboard.addDrawerListener(toggle)
        toggle.syncState()
        // Both dialogs are built only on first use, from the drawer listener below.
        val logoutDialog by lazy {
            makeLogoutDialog()
        }

        val aboutDialog by lazy {
            createAboutDialog(this, appColor)
        }

        // Every variant except Alingua gets the animated background on lay.
        if (isAppAlingua().not())
            lay.setBackgroundResource(R.drawable.anim_bg_5)

        // Each handled item closes the drawer before acting and returns true. Unknown ids return
        // false, so the menu treats them as unhandled.
        navigation_view.setNavigationItemSelectedListener(object : NavigationView.OnNavigationItemSelectedListener
        {
            override fun onNavigationItemSelected(menuItem: MenuItem): Boolean
            {
                when (menuItem.itemId)
                {
                    R.id.about ->
                    {
                        drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                        aboutDialog.show()
                    }
                    R.id.about_us_custom ->
                    {
                        drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                        createTextDialog(this@ActivityDashboard, "About Us", aboutNav, appColor).show()
                    }
                    R.id.change_password ->
                    {
                        drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                        startActivity(Intent(this@ActivityDashboard, ActivityChangePassword::class.java))
                    }
                    R.id.contact_us_custom ->
                    {
                        drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                        createTextDialog(this@ActivityDashboard, "Contact Us", contactNav, appColor).show()
                    }
                    R.id.logout ->
                    {
                        drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                        logoutDialog.show()
                    }
                    R.id.payment ->
                    {
                        drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                        startActivity(Intent(this@ActivityDashboard, ActivityOnlinePayment::class.java))
                    }
                    R.id.privacy_custom ->
                    {
                        drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                        createTextDialog(this@ActivityDashboard, "Privacy Policy", privacyNav, appColor).show()
                    }
                    R.id.refund_custom ->
                    {
                        drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                        createTextDialog(this@ActivityDashboard, "Refund & Cancellation Policy", refundNav, appColor).show()
                    }
                    R.id.setting ->
                    {
                        drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                        DialogSetting().show(supportFragmentManager, "setting")
                    }
                    R.id.term_condition_custom ->
                    {
                        drawer_layout_dashboard.closeDrawer(GravityCompat.START)
                        createTextDialog(this@ActivityDashboard, "Terms & Conditions", terms, appColor).show()
                    }
                    else -> return false
                }
                return true
            }
        })

        // The list's own size does not depend on its items, so RecyclerView can skip re-measuring
        // itself when the adapter changes.
        dashboard_option.setHasFixedSize(true)
        // Change Password is added before the first showAsGrid so it follows My Profile; the
        // Mlbarh variant leaves it out.
        if (!isAppMlbarh())
            gridData.add(GridModelStudent(R.drawable.ic_change_pass_20dp, "Change Password",
                ActivityChangePassword::class.java))
        showAsGrid()
        // Token upload runs only when online. Any exception inside is printed and skipped, so
        // onCreate carries on with the spinner and birthday check.
        if (hasInternet(this))
        {
            try
            {
                val id = sp.getString("idno", "") ?: ""
                // A null token is both sent and stored as an empty string.
                val token = FirebaseInstanceId.getInstance()?.token ?: ""
                sp.edit().putString("fcm_token", token).apply()
                val map = mutableMapOf("id" to id, "token" to token)
                // Request code 100 has no branch in onLegitResponse, so its reply is not read.
                VolleyHandler.addRequestWithPostParam(this, FCM_TOKEN_UPDATE, 100, map)
                // Subscribes to the class topic, e.g. class "7" gives class7, plus allclass.
                addTopicSubscriptionFB("class${className}", "allclass")
            }
            catch (e: Exception)
            {
                e.printStackTrace()
            }
        }
        setSessionSpinner()
        checkNotificationPermission(this)
        // The birthday check runs last, using the same photo URL as the header.
        val dob = sp.getString("dob", "").orEmpty()
        val name = sp.getString("name", "").orEmpty()
        checkBirthday(dob, image, name)
    }

    override fun onStart()
    {
        super.onStart()
        // Flip effect. lay turns to 90 degrees in 400 ms, jumps to -90, then turns back to 0 in
        // another 400 ms, so it seems to appear from the other side. withLayer keeps a hardware
        // layer for each half.
        lay.animate()
            .withLayer()
            .rotationY(90F)
            .setDuration(400)
            .withEndAction {
                lay.rotationY = -90F
                lay.animate()
                    .withLayer()
                    .rotationY(0F)
                    .setDuration(400)
                    .start()
            }.start()
        // The module request is sent on every start, so returning to the screen refreshes tiles,
        // counts and settings. last_record_id defaults to 0 when no notification id is stored, and
        // the reply arrives as request code 600.
        if (hasInternet(this))
        {
            val token = getSdlToken(this)
            val lastRecordId = credential?.getInt("latest_notification_id", 0) ?: 0
            VolleyHandler.addRequestWithoutPostParam(this, "$GET_APP_MODULE?idno=$idno&token=$token"
                    + "&last_record_id=$lastRecordId"
                    + "&session=$session&class=$className", 600, 2)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean
    {
        menuInflater.inflate(R.menu.dashboard_view_menu, menu)
        return true
    }

    // Choosing grid clears isGrid and choosing list sets it. invalidateOptionsMenu then makes
    // onPrepareOptionsMenu swap which item is visible.
    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        when (item.itemId)
        {
            R.id.item_grid ->
            {
                isGrid = false
                showAsGrid()
                invalidateOptionsMenu()
                return true
            }
            R.id.item_list ->
            {
                isGrid = true
                showAsList()
                invalidateOptionsMenu()
                return true
            }
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean
    {
        // Items are picked by position, so their order in dashboard_view_menu decides what index 0
        // is. While isGrid is true, index 0 is visible and index 1 hidden; the reverse holds
        // otherwise.
        if (isGrid)
        {
            menu?.getItem(0)?.isVisible = true
            menu?.getItem(1)?.isVisible = false
        }
        else
        {
            menu?.getItem(0)?.isVisible = false
            menu?.getItem(1)?.isVisible = true
        }
        return true
    }

    // Cancelling only dismisses. Confirming removes topic subscriptions, sends the sdl update,
    // clears the sdl and login preferences, opens the login screen and finishes this one, so Back
    // does not return here. The credential preferences are kept.
    private fun makeLogoutDialog() : AlertDialog
    {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Logout")
        builder.setMessage("Are you sure you want to logout?")
        builder.setNegativeButton("Not now", { di, _ -> di.dismiss() })
        builder.setPositiveButton("Ok", { di, _ ->
            removeTopicSubscription()
            clearSdl()
            getSharedPreferences("login", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply()
            di.dismiss()
            startActivity(Intent(this, ActivityNewLogin::class.java))
            finish()
        })
        return builder.create()
    }

    // Builds a new adapter from a snapshot of gridData, so later additions appear only when this
    // or showAsList runs again. Mode 1 with three columns is the grid, and the adapter gets
    // appColor and notificationCount as they are at this moment.
    private fun showAsGrid()
    {
        dashboard_option.layoutManager = GridLayoutManager(this, 3)
        val adapter = DashboardOptionAdapter(1, appColor, gridData.toList(), notificationCount)
        adapter.setOnItemTapListener(object : DashboardOptionAdapter.OnItemTapListener
        {
            override fun onTapCustomOption(flag: Int)
            {
                handleCustomTap(flag)
            }
            override fun onTap(target: Class<out Any>)
            {
                startActivity(Intent(this@ActivityDashboard, target))
            }
        })
        dashboard_option.adapter = adapter
    }

    // Same as showAsGrid, with adapter mode 2 and one item per row.
    private fun showAsList()
    {
        dashboard_option.layoutManager = LinearLayoutManager(this)
        val adapter = DashboardOptionAdapter(2, appColor, gridData.toList(), notificationCount)
        adapter.setOnItemTapListener(object : DashboardOptionAdapter.OnItemTapListener
        {
            override fun onTapCustomOption(flag: Int)
            {
                handleCustomTap(flag)
            }
            override fun onTap(target: Class<out Any>)
            {
                startActivity(Intent(this@ActivityDashboard, target))
            }

        })
        dashboard_option.adapter = adapter
    }

    // Routes tiles that carry a flag instead of an activity class. Flags come from moduleMap, and
    // a value with no branch here does nothing.
    private fun handleCustomTap(flagValue: Int)
    {
        when (flagValue)
        {
            1 ->
            {
                // Anything URLUtil does not accept as a URL, including an empty string, shows a
                // toast instead.
                if (URLUtil.isValidUrl(schoolWebsite))
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(schoolWebsite)))
                else
                    showShortToast(this, "School website is not available")
            }
            2 ->
            {
                try
                {
                    // Tries the maps app first. If starting it throws, for example when that app
                    // is not installed, the same location opens as a web maps URL.
                    val gmmIntentUri = Uri.parse("geo:$location")
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    mapIntent.setPackage("com.google.android.apps.maps")
                    startActivity(mapIntent)
                }
                catch (e: Exception)
                {
                    val mapIntent = Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?geo=$location"))
                    startActivity(mapIntent)
                }
            }
            3 ->
            {
                // The Facebook URL is read from the credential preferences; a missing or invalid
                // one shows a toast.
                val fbUrl = credential?.getString("facebook_url", null)
                if (fbUrl != null && URLUtil.isValidUrl(fbUrl))
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fbUrl)))
                else
                    showShortToast(this, "Facebook profile is not available")
            }
            4 ->
            {
                val dsIp = getOnlineStudyServerPath(this)
                val isServerSame = (credential?.getInt("is_cls_same", 0) ?: 0) == 1
                // When the online study path differs from serverPath, ignoring case, and
                // is_cls_same is not 1, the student first picks a class. Otherwise the study
                // dashboard opens directly with the section and a class; for example, equal paths
                // always open the dashboard.
                if (!dsIp.equals(serverPath, true) && !isServerSame)
                    startActivity(Intent(this, ActivityOnlineStudyClassSelection::class.java))
                else
                {
                    val intent = Intent(this, ActivityOnlineStudyDashboard::class.java)
                    intent.putExtra("section", section)
                    // The SK and Mlbarh variants map the stored class through their tables and
                    // show a toast when none is found. Other variants pass the stored class
                    // unchanged.
                    if (isAppSK())
                    {
                        val chosenClass = SK_CLASS_MAPPING.getValue(className)
                        if (chosenClass == null)
                            showShortToast(this, "Content not found for this class")
                        else
                        {
                            intent.putExtra("chosen_class", chosenClass)
                            startActivity(intent)
                        }
                    }
                    else if (isAppMlbarh())
                    {
                        val chosenClass = MLBARH_CLASS_MAPPING.getValue(className)
                        if (chosenClass == null)
                            showShortToast(this, "Content not found for this class")
                        else
                        {
                            intent.putExtra("chosen_class", chosenClass)
                            startActivity(intent)
                        }
                    }
                    else
                    {
                        intent.putExtra("chosen_class", className)
                        startActivity(intent)
                    }
                }
            }
            5 ->
            {
                // Opens the chat list as a student, with user type S.
                val intent = Intent(this, ActivityChatListImproved::class.java)
                intent.putExtra("my_user_type", "S")
                startActivity(intent)
            }
            6 ->
            {
                // Internal e-content skips the server comparison and always passes the stored
                // class unmapped, with is_internal set to true.
                val intent = Intent(this, ActivityOnlineStudyDashboard::class.java)
                intent.putExtra("chosen_class", className)
                intent.putExtra("section", section)
                intent.putExtra("is_internal", true)
                startActivity(intent)
            }
            // resMode comes from the last 600 reply. Before any reply it is 0, so the older
            // results screen opens.
            7 -> startActivity(Intent(this, if (resMode == 0) ActivityResult::class.java
            else ActivityResultNew::class.java))
            8 ->
            {
                val intent = Intent(this, ActivityNewCalendarStudent::class.java)
                intent.putExtra("session", session)
                startActivity(intent)
            }
            // The SSD and JDS variants use the late-attendance screen.
            9 -> startActivity(Intent(this, if (isAppSSD() || isAppJDS())
                ActivityAttendanceLate::class.java else ActivityAttendance::class.java))
            10 ->
            {
                val intent = Intent(this, ActivityAttendanceReportView::class.java)
                // The SMS report URL carries id and session as query parameters and is passed as
                // web_url.
                intent.putExtra("web_url", WEB_SMS_REPORT + "?idno=$idno&session=$session")
                startActivity(intent)
            }
        }
    }

    // Handles replies for request code 600 only, and nothing happens unless status is 1. A student
    // with student_status 1 and token_match 0 keeps the session and gets settings, tiles, a
    // message and the sibling switch. Any other combination clears the login preferences and goes
    // back to the login screen. showNavItem runs in both cases. Any exception, such as a missing
    // modules array, is printed and reported by showJSONError.
    override fun onLegitResponse(response: JSONObject, requestCode: Int)
    {
        appDebug("res_JSON->$response")
        when(requestCode)
        {
            600 ->
                try
                {
                    if (response.optInt("status") == 1)
                    {
                        val studentStatus = response.optInt("student_status")
                        val tokenMatch = response.optInt("token_match")
                        val sp = getSharedPreferences("login", Context.MODE_PRIVATE)
                        // These four values are set before the branch, so they update even when
                        // the student is then sent to login.
                        location = response.optString("loc", "0.000000,0.000000")
                        resMode = response.optInt("res_mode")
                        notificationCount = response.optInt("new_notification_count")
                        schoolWebsite = response.optString("school_website")
                        if (studentStatus == 1 && tokenMatch == 0)
                        {
                            // Fee display type, house name (stored under medium) and house colour
                            // are written into the login preferences.
                            sp.edit()
                                .putInt("fee_display_type", response.optInt("fee_display_type"))
                                .putString("medium", response.optString("student_house"))
                                .putString("house_color", response.optString("house_color"))
                                .apply()
                            val appThemeColor = response.optString("app_theme_color")
                            // Theme colour and online study settings are saved before anything
                            // reads them, so the flag 4 branch sees the new is_cls_same.
                            getSharedPreferences("credential", Context.MODE_PRIVATE)
                                .edit()
                                .putString("app_theme_color", appThemeColor)
                                .putString("online_study_server", response.optString("online_study_server"))
                                .putInt("is_cls_same", response.optInt("is_cls_same"))
                                .apply()
                            // Re-applied after the new theme colour is stored, and before
                            // showAsGrid, so the rebuilt adapter gets the updated appColor.
                            setDynamicColor()
                            val modules = response.getJSONArray("modules")
                            val moduleList = toMutableList(modules)
                            // Notifications is added ahead of the loop, so when it is listed it
                            // comes right after the fixed tiles whatever its place in the array.
                            // The loop adds the same instance again, and the set ignores it.
                            if (moduleList.contains("Notifications"))
                                moduleMap["Notifications"]?.let { gridData.add(it) }
                            // Tile order follows the modules array. For example, [Homework, Exam]
                            // adds Homework and then Exam, and unknown names are skipped.
                            for(i in 0 until modules.length())
                            {
                                if (moduleMap.containsKey(modules.optString(i)))
                                    moduleMap[modules.optString(i)]?.let { gridData.add(it) }
                            }
                            showAsGrid()
                            // The enforced session re-login runs only once. It needs
                            // enforce_session_change 1, a usable enforced_session and the applied
                            // flag still unset; parseResponse sets that flag after a successful
                            // login.
                            val esc = response.optInt("enforce_session_change")
                            val esv = response.optString("enforced_session")
                            val isApplied = credential?.getBoolean("is_session_change_applied", false) ?: false
                            if (esc == 1)
                            {
                                if (esv.isLegitString() && !isApplied)
                                {
                                    // Admission number defaults to NA, and the stored plain
                                    // password defaults to empty.
                                    val admNo = sp.getString("admissionno", "NA") ?: ""
                                    val pass = sp.getString("pass_dec", "") ?: ""
                                    checkLogin(esv, admNo, pass, sp)
                                }
                            }
                            // A non-empty student message is shown as a marquee. Setting
                            // isSelected is what starts the marquee scrolling.
                            val sm = response.optString("student_message")
                            if (sm.isLegitString())
                            {
                                tv_marquee_message_student.visibility = View.VISIBLE
                                tv_marquee_message_student.isSelected = true
                                tv_marquee_message_student.text = sm
                            }
                            // Sibling switch: mode 0 shows it only when sibling_count is above 0,
                            // and mode 1 shows it regardless of count. In both modes, an
                            // admin_pass login leaves it untouched. Other modes do nothing.
                            val siblingMode = response.optInt("sibling_mode")
                            val siblingCount = response.optInt("sibling_count")
                            val adminPass = sp.getBoolean("admin_pass", false)
                            if (siblingMode == 0)
                            {
                                if (siblingCount > 0 && !adminPass)
                                {
                                    iv_sibling_account_switch.visibility = View.VISIBLE
                                    iv_sibling_account_switch.setOnClickListener {
                                        startActivity(Intent(this, ActivitySiblingAccount::class.java))
                                    }
                                }
                            }
                            else if (siblingMode == 1)
                            {
                                if (!adminPass)
                                {
                                    iv_sibling_account_switch.visibility = View.VISIBLE
                                    iv_sibling_account_switch.setOnClickListener {
                                        startActivity(Intent(this, ActivitySiblingAccount::class.java))
                                    }
                                }
                            }
                        }
                        else
                        {
                            // The login preferences are cleared before finishing, so the login
                            // screen starts with no stored identity.
                            sp.edit().clear().apply()
                            startActivity(Intent(this, ActivityNewLogin::class.java))
                            finish()
                        }
                        showNavItem(response)
                    }
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                    showJSONError(this)
                }
        }
    }

    // Runs the re-login for the enforced session on the IO dispatcher, off the main thread.
    private fun checkLogin(session: String, admissionNumber: String, pass: String, sp: SharedPreferences)
    {
        CoroutineScope(Dispatchers.IO).launch {
            checkLoginRequest(this@ActivityDashboard, admissionNumber, pass, session, sp)
        }
    }

    // Handles a login reply for the enforced session; any status other than 1 is ignored. On
    // status 1, clear in the same editor is applied before the puts, so only the returned fields,
    // the sibling value and the given password remain. It then marks the change as applied, so
    // onLegitResponse does not repeat it, and offers a restart. getString throws on a missing
    // field before apply runs, leaving the preferences as they were.
    fun parseResponse(response: JSONObject, sp: SharedPreferences, pass: String)
    {
        if (response.optInt("status") == 1)
        {
            val jsonObject = response.getJSONObject("data")
            val sibling = response.getString("sibling")
            sp.edit()
                .clear()
                .putString("idno", jsonObject.getString("idno"))
                .putString("admissionno", jsonObject.getString("admissionno"))
                .putString("name", jsonObject.getString("name"))
                .putString("class", jsonObject.getString("class"))
                .putString("mobile", jsonObject.getString("mobile"))
                .putString("fname", jsonObject.getString("fname"))
                .putString("mname", jsonObject.getString("mname"))
                .putString("dob", jsonObject.getString("dob"))
                .putString("rollno", jsonObject.getString("fincome"))
                .putString("gender", jsonObject.getString("gender"))
                .putString("address", jsonObject.getString("address"))
                .putString("session", jsonObject.getString("session"))
                .putString("password", jsonObject.getString("password"))
                .putString("school_id", jsonObject.getString("school_id"))
                .putString("photo", jsonObject.getString("photo"))
                .putString("email", jsonObject.getString("email"))
                .putString("section", jsonObject.getString("section"))
                .putString("fcm_token", jsonObject.getString("fcm_token"))
                .putString("sibling_id", jsonObject.getString("sibling_id"))
                .putString("assigned_sibling", sibling)
                .putString("pass_dec", pass)
                .apply()
            credential?.edit()?.putBoolean("is_session_change_applied", true)?.apply()
            restartApp()
        }
    }

    // Shows the Anko alert filled by restartAlertContent. Any exception while building or showing
    // it is printed rather than thrown.
    private fun restartApp()
    {
        try
        {
            alert {
                restartAlertContent(this@ActivityDashboard, this)
            }.show()
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    // Reads the colour once and applies it to the toolbar, header strip and drawer icon tint. The
    // status bar is coloured only on Lollipop and later, where that API exists, and enabled drawer
    // icons take appColor.
    private fun setDynamicColor()
    {
        appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)
        header_strip.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window?.statusBarColor = appColor
        navigation_view.itemIconTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)), intArrayOf(appColor))
    }

    // Network failures are only printed; the screen keeps the tiles and values it already has.
    override fun onErrorResponse(error: VolleyError, requestCode: Int) { error.printStackTrace() }

    // Sends the sdl update with request code 37800, is_mob_login 0 and an empty identifier and
    // device name. It then clears the local sdl preferences without waiting for the reply.
    private fun clearSdl()
    {
        VolleyHandler.addRequestWithPostParam(this, SDL_UPDATE, 37800, mutableMapOf(
            "user_id" to idno,
            "is_mob_login" to "0",
            "mob_identifier" to "",
            "device_name" to "",
            "user_type" to "student"))
        val sp = getSharedPreferences("sdl", Context.MODE_PRIVATE)
        sp.edit().clear().apply()
    }

    // With nav_item 1, the five custom policy items replace the default About item and their texts
    // are stored for the drawer handlers. With any other value the menu is left as it is.
    private fun showNavItem(res: JSONObject)
    {
        if (res.optInt("nav_item") == 1)
        {
            val menu = navigation_view.menu
            menu.findItem(R.id.about_us_custom).isVisible = true
            menu.findItem(R.id.contact_us_custom).isVisible = true
            menu.findItem(R.id.term_condition_custom).isVisible = true
            menu.findItem(R.id.refund_custom).isVisible = true
            menu.findItem(R.id.privacy_custom).isVisible = true
            menu.findItem(R.id.about).isVisible = false
            aboutNav = res.optString("about_us")
            contactNav = res.optString("contact_us")
            refundNav = res.optString("refund")
            privacyNav = res.optString("privacy")
            terms = res.optString("terms")
        }
    }

    private fun setSessionSpinner()
    {
        // Lists the other sessions saved in the credential preferences, in whatever order the
        // stored set yields, under a placeholder at index 0. The current session is removed, so it
        // cannot be chosen.
        val sessionList = mutableListOf("Session")
        sessionList.addAll(getSharedPreferences("credential", Context.MODE_PRIVATE)
            .getStringSet("session", emptySet<String>()) ?: emptySet())
        sessionList.remove(session)
        spinner_session_home.adapter = BookTypeSpinnerAdapter(this, sessionList.toTypedArray())
        spinner_session_home.onItemSelectedListener = object : AdapterView.OnItemSelectedListener
        {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
            {
                val selection = parent?.getItemAtPosition(position)
                // A Spinner reports its initial selection, index 0, once the listener is attached.
                // The placeholder is therefore skipped, and choosing it later also does nothing.
                if (position != 0)
                    checkLoginForSession(selection.toString())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    // Re-login for a chosen session, using the stored admission number (default NA) and stored
    // password, run off the main thread.
    private fun checkLoginForSession(session: String)
    {
        val sp = getSharedPreferences("login", Context.MODE_PRIVATE)
        val admNo = sp?.getString("admissionno", "NA") ?: ""
        val pass = sp?.getString("pass_dec", "") ?: ""
        CoroutineScope(Dispatchers.IO).launch {
            checkLoginForSessionRequest(this@ActivityDashboard, admNo, session, pass, sp)
        }
    }

    // Handles a session-switch login reply. Status 1 replaces the login preferences exactly as
    // parseResponse does and offers a restart, but leaves is_session_change_applied unchanged. Any
    // other status shows the alert built by sessionAlertContent for that session.
    fun parseResponseForSession(response: JSONObject, session: String, pass: String, sp: SharedPreferences)
    {
        if (response.optInt("status") == 1)
        {
            val jsonObject = response.getJSONObject("data")
            val sibling = response.getString("sibling")
            sp.edit()
                .clear()
                .putString("idno", jsonObject.getString("idno"))
                .putString("admissionno", jsonObject.getString("admissionno"))
                .putString("name", jsonObject.getString("name"))
                .putString("class", jsonObject.getString("class"))
                .putString("mobile", jsonObject.getString("mobile"))
                .putString("fname", jsonObject.getString("fname"))
                .putString("mname", jsonObject.getString("mname"))
                .putString("dob", jsonObject.getString("dob"))
                .putString("rollno", jsonObject.getString("fincome"))
                .putString("gender", jsonObject.getString("gender"))
                .putString("address", jsonObject.getString("address"))
                .putString("session", jsonObject.getString("session"))
                .putString("password", jsonObject.getString("password"))
                .putString("school_id", jsonObject.getString("school_id"))
                .putString("photo", jsonObject.getString("photo"))
                .putString("email", jsonObject.getString("email"))
                .putString("section", jsonObject.getString("section"))
                .putString("fcm_token", jsonObject.getString("fcm_token"))
                .putString("sibling_id", jsonObject.getString("sibling_id"))
                .putString("assigned_sibling", sibling)
                .putString("pass_dec", pass)
                .apply()
            restartApp()
        }
        else
        {
            alert{
                sessionAlertContent(session, this)
            }.show()
        }
    }

    // Plain-text replies are not used by this screen.
    override fun onLegitResponse(response: String, requestCode: Int)
    {
    }

    // Shows the birthday dialog when the stored date of birth has today's day and month in any
    // year: both dates are formatted with DAY_MONTH_DATE_FORMAT and the strings compared. An empty
    // dob skips the check.
    private fun checkBirthday(dob: String, studentImage: String, name: String)
    {
        try
        {
            if (dob.isLegitString())
            {
                // A value that does not fit SERVER_DATE_FORMAT throws here and is printed by the
                // catch, so no dialog appears.
                val date = SERVER_DATE_FORMAT.parse(dob)
                if (date != null)
                {
                    val dayMonth = DAY_MONTH_DATE_FORMAT.format(date)
                    val dayMonthAtCurrentTime = DAY_MONTH_DATE_FORMAT.format(Date())
                    if (dayMonth == dayMonthAtCurrentTime)
                        showBirthdayDialog(studentImage, name)
                }
            }
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    private fun showBirthdayDialog(image: String, name: String)
    {
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(this)
        // Custom layout holding the greeting, an animated image from raw resources and the student
        // photo loaded with caching off.
        val view = View.inflate(this, R.layout.dialog_student_birthday, null)
        // The greeting ends with the student's name as stored in the login preferences.
        view.findViewById<TextView>(R.id.tv_birthday_msg).text =
            "Wishing you much happiness on your special day, " +
                    "a wonderful year and success in all you do. Happy Birthday $name"
        Glide.with(this)
            .load(R.raw.birthday_anim)
            .into(view.findViewById<ImageView>(R.id.iv_birthday_animation))
        Glide.with(this)
            .load(image)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .error(R.drawable.ic_student_60dp)
            .into(view.findViewById<CircularImageView>(R.id.iv_user_image))
        // The dialog is created after the listener is set, so it is read when the button is tapped
        view.findViewById<TextView>(R.id.ok_bt).setOnClickListener { dialog?.dismiss() }
        builder.setView(view)
        dialog = builder.create()
        dialog?.show()
    }

    // Target for the first tile, chosen while gridData is initialised: the Mlbarh variant has its
    // own profile screen.
    private fun getProfileClass(): Class<out Any>
    {
        return if (isAppMlbarh()) ActivityProfileMlbarh::class.java else ActivityProfile::class.java
    }

    // The JDS variant uses the multi-file circular screen; all others use ActivityCircular.
    private fun getStudentNoticeHandler(): Class<out Any>
    {
        return if (isAppJDS()) ActivityCircularMultiFile::class.java else ActivityCircular::class.java
    }

    // The listed variants open the legacy fee screen and all others ActivityFee. This is evaluated
    // once, when moduleMap is built.
    private fun getViewFeeModule(): Class<out Any>
    {
        return if (isAppBTMS() || isAppBIS() || isAppDMP() || isAppRhythm() || isAppHVS()
            || isAppJaiHind() || isAppSJS() || isAppRD() || isAppPmbns() || isAppKhushi()
            || isAppMillia() || isAppOxford() || isAppRVS() || isAppSSD() || isAppHVSPPT())
            ActivityFeeLegacy::class.java
        else
            ActivityFee::class.java
    }
}
