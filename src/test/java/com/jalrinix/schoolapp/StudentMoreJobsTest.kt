/*
 * Covers further student and parent jobs under Robolectric against a server started before each
 * test and stopped after it, mostly reaching screens through JobFlow.tile and then following the
 * app's own intents with JobFlow.tap and JobFlow.open. Some tests stand in for the phone:
 * AdminFlow grants permissions and sets a location fix, a Firestore write plays the driver's
 * device, and the camera is a registered activity whose result the test delivers. A few tests
 * reach into framework internals by reflection: the CalendarView listener and FileProvider's
 * cache. Locale changes are undone in a finally block so they do not affect later tests.
 */
package com.jalrinix.schoolapp

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.CalendarView
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.GridView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.JsonObject
import com.jalrinix.schoolapp.admin.AdminFlow
import com.jalrinix.schoolapp.fragment.FragmentViewFee
import com.jalrinix.schoolapp.imageviewer.FullScreenImageView
import com.jalrinix.schoolapp.online_study.ActivityOnlineStudyDashboard
import com.jalrinix.schoolapp.online_study.ActivityOnlineTest
import com.jalrinix.schoolapp.online_study.ActivitySubjectList
import com.jalrinix.schoolapp.online_study.test.ActivitySubjectiveTest
import com.jalrinix.schoolapp.sales.ActivityAddSaleData
import com.jalrinix.schoolapp.sales.ActivityViewSaleData
import com.jalrinix.schoolapp.student_module.ActivityAcademicCalendar
import com.jalrinix.schoolapp.student_module.ActivityAddGatePass
import com.jalrinix.schoolapp.student_module.ActivityApplyLeaveStudent
import com.jalrinix.schoolapp.student_module.ActivityAttendance
import com.jalrinix.schoolapp.student_module.ActivityBusLiveLocationMap
import com.jalrinix.schoolapp.student_module.ActivityBusTracking
import com.jalrinix.schoolapp.student_module.ActivityDashboard
import com.jalrinix.schoolapp.student_module.ActivityDictionary
import com.jalrinix.schoolapp.student_module.ActivityFee
import com.jalrinix.schoolapp.student_module.ActivityFeedbackForTeacher
import com.jalrinix.schoolapp.student_module.ActivityGPSTracking
import com.jalrinix.schoolapp.student_module.ActivityGpsMap
import com.jalrinix.schoolapp.student_module.ActivityLiveClassGMeet
import com.jalrinix.schoolapp.student_module.ActivityProfile
import com.jalrinix.schoolapp.student_module.ActivityTimetableUnified
import com.jalrinix.schoolapp.student_module.ActivityViewAppGatepass
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import standin.server.SchoolServer
import standin.server.Store
import java.io.File
import java.io.FileOutputStream
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.Date
import java.util.Locale

/**
 * More student/parent jobs (bus and vehicle tracking, leave with dates, fee view,
 * teacher feedback, live classes, appointments, school data, the dashboard's link tiles and the
 * school's session change), each from the login screen as parent A101, through the dashboard tile.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class StudentMoreJobsTest {
    /**
     * Assigned in startServer before each test, so it must not be read during construction.
     */
    private lateinit var server: SchoolServer

    @Before
    fun startServer() {
        // Runs before every test, so each test seeds its own store.
        server = StartAppHost.startServer()
    }

    @After
    fun stopServer() {
        // Runs after every test, including failed ones.
        server.stop()
    }

    /**
     * Numbers are kept as JSON numbers and anything else is stored by toString. For example, "id"
     * to 7 stores the number 7, while "id" to "7" stores the string "7".
     */
    private fun row(vararg kv: Pair<String, Any>) = JsonObject().apply {
        kv.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
    }

    private fun openTile(name: String, screen: Class<*>): Activity =
        JobFlow.tile(server, JobFlow.STUDENT, name, screen).also { StartAppHost.settle(it, server) }

    /** The parent has allowed location and the phone has it on, with GPS, and has a fix in Bhopal. */
    private fun locationOn() {
        // Both fine and coarse location are granted, so the screen's permission checks pass
        // without a prompt.
        AdminFlow.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // AdminFlow sets the phone's fix to these coordinates, which the distance shown on the map
        // is measured from.
        AdminFlow.locatedAt(23.2599, 77.4126)
    }

    @Test
    fun busTrackingShowsTheWayToTheBusTheDriverReports() {
        locationOn()
        // id 7 and school_code 1 come back as the extras checked below. last_loc_time gives the
        // bus a reported time.
        server.store().insert("buses", "id", row("id" to 7, "school_code" to 1, "bus_number" to "MP04 PA 0007",
            "bus_name" to "Route 7", "driver_name" to "Suresh", "driver_mobile" to "9826011111", "password" to "x",
            "school_id" to 1, "added_by" to 1, "session" to "2024-2025", "create_date" to "2024-04-01",
            "last_loc_time" to "2024-08-02 08:00:00"))
        val screen = openTile("GPS Tracking", ActivityBusTracking::class.java)
        val map = JobFlow.tap(screen, server, "Bus Name : Route 7", R.id.rec_bus_list)
        // The bus list passes the bus id as driver_id, as an Int extra, with 0 as the default if
        // it is missing.
        assertEquals(7, map!!.getIntExtra("driver_id", 0))
        assertEquals(1, map.getIntExtra("school_code", 0))
        val live = JobFlow.open(map, ActivityBusLiveLocationMap::class.java) as ActivityBusLiveLocationMap
        // The screen's own location must be known before the bus position is written, or there is
        // nothing to measure from.
        StartAppHost.awaitMain { live.myLocation != null }
        // the driver's phone reports the bus's position for school 1, driver 7
        FirebaseFirestore.getInstance().collection("1").document("7").set(mapOf("latitude" to 23.2332, "longitude" to 77.4343))
        // awaitMain returns whether the distance text became "(3.7 km)". If not, the visible texts
        // are the failure message.
        assertTrue(StartAppHost.visibleTexts(live).toString(), StartAppHost.awaitMain {
            live.findViewById<TextView>(R.id.tv_loc_distance).text.toString() == "(3.7 km)" })
        assertEquals("9 mins", live.findViewById<TextView>(R.id.tv_loc_duration).text.toString())
    }

    @Test
    fun vehicleTrackingShowsTheVehiclesLatestStateOnTheMap() {
        locationOn()
        // Speed and Odometer are numbers, and the coordinates place the vehicle at the same point
        // as the bus in the test above.
        val bus = row("Vehicle_No" to "MP04AB1234", "Vehicle_Name" to "Bus 4", "Status" to "RUNNING", "Speed" to 30,
            "Odometer" to 1200, "Latitude" to 23.2332, "Longitude" to 77.4343, "Driver_First_Name" to "Suresh",
            "Driver_Last_Name" to "Patel", "Location" to "Arera Colony", "IGN" to "ON", "GPS" to "ON")
        server.store().insert("vehicles", "id", bus)
        val screen = openTile("GPS", ActivityGPSTracking::class.java)
        // Tapping the row starts the map, and the returned intent is opened further down.
        val tapped = JobFlow.tap(screen, server, "MP04AB1234 | Bus 4", R.id.rv_gps_vehicle)
        // the bus moves on before the map asks the feed again
        bus.addProperty("Speed", 42)
        val map = JobFlow.open(tapped, ActivityGpsMap::class.java)
        assertTrue(StartAppHost.visibleTexts(map).toString(), StartAppHost.awaitMain {
            map.findViewById<TextView>(R.id.tv_gps_map_speed).text.toString() == "42 km/h" })
        // The driver's first and last names are joined with a single space.
        assertEquals("Suresh Patel", map.findViewById<TextView>(R.id.tv_gps_map_driver_name).text.toString())
        // the way from the phone to the vehicle
        assertTrue(StartAppHost.visibleTexts(map).toString(), StartAppHost.awaitMain { map.findViewById<TextView>(R.id.tv_loc_distance).text.toString() == "(3.7 km)" })
    }

    @Test
    fun leaveIsAppliedForTheDaysPickedOnTheCalendar() {
        val screen = openTile("Apply Leave", ActivityApplyLeaveStudent::class.java)
        screen.findViewById<EditText>(R.id.et_leave_subject).setText("Fever")
        screen.findViewById<EditText>(R.id.et_leave_detail).setText("Asha has fever")
        // Clicking the date field opens the dialog that holds the calendar.
        screen.findViewById<EditText>(R.id.tiet_leave_date).performClick()
        val calendar = StartAppHost.showingDialog()!!.findViewById<CalendarView>(R.id.calendar_view_dialog)
        // a day tapped on the calendar reaches the screen's own date-change listener
        val delegate = CalendarView::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(calendar)
        // The field is searched up the delegate's class chain, since it may be declared on a
        // superclass. first() throws if no class declares it.
        val field = generateSequence<Class<*>>(delegate.javaClass) { it.superclass }
            .mapNotNull { c -> c.declaredFields.firstOrNull { it.name == "mOnDateChangeListener" } }.first()
        val listener = field.apply { isAccessible = true }.get(delegate) as CalendarView.OnDateChangeListener
        // Months here are zero-based as in java.util.Calendar, so 7 is the eighth month. Each call
        // adds a day to the field, as a tap on the calendar would.
        for (day in listOf(19, 20)) listener.onSelectedDayChange(calendar, 2024, 7, day)
        // The picked days are joined with ", " in the order they were chosen.
        assertEquals("2024-08-19, 2024-08-20", screen.findViewById<EditText>(R.id.tiet_leave_date).text.toString())
        screen.findViewById<TextView>(R.id.tv_apply_leave_teacher).performClick()
        StartAppHost.settle(screen, server)
        val saved = server.store().find("student_leaves", Store.eq("student_id", "101"))
        assertEquals(1, saved.size)
        // One leave row covers both days, and its leave_date includes the second one.
        assertTrue(saved[0].get("leave_date").asString.contains("2024-08-20"))
        // The used count is 2, one for each picked day.
        assertEquals("Used: 2", screen.findViewById<TextView>(R.id.tv_leave_used).text.toString())
    }

    @Test
    fun feeViewShowsEachMonthPaidOrDue() {
        server.store().insert("student_fees", "id", row("idno" to "101", "session" to "2024-2025",
            "head" to "Tuition Fee", "month" to "April", "given" to "2500", "date" to "2024-04-10"))
        val screen = openTile("View Fees", ActivityFee::class.java)
        // The fee view is a fragment, found among the activity's fragments by type, and first()
        // throws if it is absent.
        val view = (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FragmentViewFee>().first()
        val fees = view.requireView().findViewById<ExpandableListView>(R.id.exp)
        // Each group is a fee head and each child a month, in the adapter's own order.
        val adapter = fees.expandableListAdapter
        // Tuition Fee and Transport Fee, the monthly heads
        assertEquals(2, adapter.groupCount)
        // getChildView is called with no view to reuse, so it inflates a fresh row for the given
        // month of the first group.
        val status = { month: Int -> adapter.getChildView(0, month, false, null, fees).findViewById<TextView>(R.id.status).text.toString() }
        assertEquals("Paid", status(0))
        // Only the first month has a fee row, so the second reads as due.
        assertEquals("Due", status(1))
    }

    /** The feedback screen with the class teacher picked (the teacher's saved answers, none yet, loaded). */
    private fun feedbackScreen(): Activity {
        val screen = openTile("Feedback For Teacher", ActivityFeedbackForTeacher::class.java)
        val teachers = screen.findViewById<Spinner>(R.id.spinner_feedback_teacher_list)
        // Waits until the teacher list holds more than its first entry, then picks index 1.
        StartAppHost.awaitMain { (teachers.adapter?.count ?: 0) > 1 }
        teachers.setSelection(1)
        // Reading the visible texts here runs layout before the screen settles.
        StartAppHost.visibleTexts(screen)
        // Picking a teacher loads that teacher's saved answers, and settle waits for them so the
        // clicks below are not overwritten.
        StartAppHost.settle(screen, server)
        return screen
    }

    @Test
    fun teacherFeedbackIsStoredWithEveryRating() {
        val screen = feedbackScreen()
        // The 24 question blocks, each with its own set of rating buttons.
        val questions = listOf(R.id.layout_first, R.id.layout_second, R.id.layout_third, R.id.layout_fourth,
            R.id.layout_fifth, R.id.layout_sixth, R.id.layout_seventh, R.id.layout_eighth, R.id.layout_ninth,
            R.id.layout_tenth, R.id.layout_11, R.id.layout_12, R.id.layout_13, R.id.layout_14, R.id.layout_15,
            R.id.layout_16, R.id.layout_17, R.id.layout_18, R.id.layout_19, R.id.layout_20, R.id.layout_21,
            R.id.layout_22, R.id.layout_23, R.id.layout_24)
        // Option 4 is clicked in every block, so all questions are answered.
        for (q in questions) screen.findViewById<View>(q).findViewById<RadioButton>(R.id.rb_option_4).performClick()
        // The first question is changed to option 2, which should replace its earlier choice.
        screen.findViewById<View>(R.id.layout_first).findViewById<RadioButton>(R.id.rb_option_2).performClick()
        screen.findViewById<EditText>(R.id.et_additional_remark).setText("Explains fractions well")
        screen.findViewById<TextView>(R.id.bt_submit_feedback).performClick()
        StartAppHost.settle(screen, server)
        val saved = server.store().find("teacher_feedback", Store.eq("student_id", "101"))
        assertEquals(1, saved.size)
        // The first question is stored as class_time, holding the value 2 chosen last.
        assertEquals(2, saved[0].get("class_time").asInt)
        // A later question, stored as teacher_in_next_session, keeps the 4 given to all.
        assertEquals(4, saved[0].get("teacher_in_next_session").asInt)
        assertEquals("Explains fractions well", saved[0].get("addition_remark").asString)
    }

    @Test
    fun teacherFeedbackNeedsEveryQuestionAnswered() {
        val screen = feedbackScreen()
        // Only the first question is answered, so validation must refuse to submit.
        screen.findViewById<View>(R.id.layout_first).findViewById<RadioButton>(R.id.rb_option_5).performClick()
        screen.findViewById<TextView>(R.id.bt_submit_feedback).performClick()
        assertEquals("Please fill all field to submit", ShadowToast.getTextOfLatestToast())
        assertTrue(server.store().find("teacher_feedback", Store.eq("student_id", "101")).isEmpty())
    }

    /** Joining a live class from the Live Classes tile: a tap on the class records the attendance and opens the meeting. */
    private fun joinLiveClass(): Intent? {
        // status is a number and id an Int, matching what row() keeps as numbers.
        server.store().insert("live_classes", "id", row("id" to 1, "teacher_id" to "1", "class" to "V", "section" to "A",
            "session" to "2024-2025", "date" to "2024-08-02", "time" to "10:00", "chapter" to "Fractions", "topic" to "Adding",
            "url" to "meet.google.com/abc-defg-hij", "teacher_name" to "Meena Sharma", "status" to 1))
        val screen = openTile("Live Classes", ActivityLiveClassGMeet::class.java)
        // Returns what tapping the class row started, or null when it started nothing.
        return JobFlow.tap(screen, server, "Adding (Fractions)", R.id.rec_upcoming_class_meet)
    }

    @Test
    fun liveClassesRecordTheAttendanceAndOpenTheMeeting() {
        val next = joinLiveClass()
        assertEquals("https://meet.google.com/abc-defg-hij", next?.dataString)
        val saved = server.store().find("meet_attendance", Store.eq("student_id", "101"))
        assertEquals(1, saved.size)
        // The attendance row records the class's chapter.
        assertEquals("Fractions", saved[0].get("chapter").asString)
    }

    @Test
    fun liveClassesWithFeesDueShowTheDueMessageInstead() {
        // The student row's fee_due is set to "2" before the screen opens.
        server.store().first("students", Store.eq("idno", "101"))!!.addProperty("fee_due", "2")
        // With dues, tapping the class starts nothing, so the intent is null.
        assertEquals(null, joinLiveClass())
        // The dialog's message view, android.R.id.message, holds the dues notice.
        assertEquals("Dear Student,\nPlease clear your dues to join class",
            StartAppHost.showingDialog()!!.findViewById<TextView>(android.R.id.message).text.toString())
        // No attendance is written when joining is refused.
        assertTrue(server.store().find("meet_attendance", Store.eq("student_id", "101")).isEmpty())
    }

    @Test
    fun appointmentRequestIsStoredForTheDayShown() {
        val list = openTile("Appointment", ActivityViewAppGatepass::class.java)
        // The add action is the toolbar item with id action_add_homework, clicked through the
        // shadow's menu.
        shadowOf(list).clickMenuItem(R.id.action_add_homework)
        val add = JobFlow.open(shadowOf(list).nextStartedActivity, ActivityAddGatePass::class.java)
        // Only the reason is typed. The date is left as the screen shows it.
        add.findViewById<EditText>(R.id.con_detail).setText("Meet the class teacher")
        add.findViewById<TextView>(R.id.publish).performClick()
        StartAppHost.settle(add, server)
        val saved = server.store().find("gate_passes", Store.eq("idno", "101"))
        assertEquals(1, saved.size)
        assertEquals("Meet the class teacher", saved[0].get("reason").asString)
        // The stored date is today's, the day the screen shows by default.
        assertEquals(LocalDate.now().toString(), saved[0].get("date").asString)
        // The add screen finishes after a successful save.
        assertTrue(add.isFinishing)
    }

    @Test
    fun schoolVisitIsStoredWithTheDatePicked() {
        val list = openTile("School Data", ActivityViewSaleData::class.java)
        list.findViewById<TextView>(R.id.tv_add_sale_data).performClick()
        val add = JobFlow.open(shadowOf(list).nextStartedActivity, ActivityAddSaleData::class.java)
        add.findViewById<EditText>(R.id.et_sale_school_name).setText("Sunrise School")
        add.findViewById<EditText>(R.id.et_sale_director_contact).setText("9826000555")
        add.findViewById<TextView>(R.id.tv_sale_visited_date).performClick()
        (StartAppHost.showingDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The date text fills only after the picker's callback runs, so the save waits for it.
        StartAppHost.awaitMain { add.findViewById<TextView>(R.id.tv_sale_visited_date).text.isNotEmpty() }
        add.findViewById<TextView>(R.id.tv_sale_save_data).performClick()
        StartAppHost.settle(add, server)
        val saved = server.store().find("sale_data", Store.eq("user_id", "101"))
        assertEquals(1, saved.size)
        assertEquals("Sunrise School", saved[0].get("school_name").asString)
        // The stored visit date is today's, as shown by the picker.
        assertEquals(LocalDate.now().toString(), saved[0].get("visit_date").asString)
    }

    /** The dashboard's joins no job test takes: Facebook, Location, Dictionary, E-Content In House. */
    @Test
    fun linkTilesOpenWhatTheSchoolGives() {
        val dashboard = JobFlow.logIn(server, JobFlow.STUDENT)
        // Each tap clicks a dashboard tile by name and returns its started intent, with !! failing
        // if a tile starts nothing.
        val tap = { name: String -> JobFlow.tap(dashboard, server, name, R.id.dashboard_option)!! }
        // The social page tile opens the school's page as a web link.
        assertEquals("https://www.facebook.com/vvrs.school", tap("Facebook").dataString)
        // The location tile opens a geo: URI with the school's coordinates.
        assertEquals("geo:23.259933,77.412615", tap("Location").dataString)
        assertEquals(ActivityDictionary::class.java.name, tap("Dictionary").component?.className)
        val study = tap("E-Content In House")
        assertEquals(ActivityOnlineStudyDashboard::class.java.name, study.component?.className)
        // The in-house tile opens the study dashboard with is_internal set, which the default
        // false would not give.
        assertTrue(study.getBooleanExtra("is_internal", false))
    }

    /** The school's session change: the module list names another session, the app logs in to it with the kept password. */
    @Test
    fun sessionTheSchoolEnforcesIsLoggedInto() {
        // The school record names another session as enforced before login.
        server.store().school().addProperty("enforced_session", "2023-2024")
        val dashboard = JobFlow.logIn(server, JobFlow.STUDENT)
        // settle lets the dashboard apply the enforced session, which logs in again.
        StartAppHost.settle(dashboard, server)
        val login = dashboard.getSharedPreferences("login", 0)
        assertEquals("2023-2024", login.getString("session", ""))
        // The idno is the student's idno in the other session.
        assertEquals("51", login.getString("idno", ""))
        // The credential preferences record that the change was applied.
        assertTrue(dashboard.getSharedPreferences("credential", 0).getBoolean("is_session_change_applied", false))
    }

    /**
     * The attendance calendar's day view: a day of this month tapped on the calendar shows the
     * periods the teacher marked absent.
     */
    @Test
    fun attendanceDayShowsThePeriodsMissed() {
        val today = LocalDate.now()
        // the latest day up to today of this month that is no Sunday (a Sunday shows every period as Sunday)
        val day = generateSequence(today) { it.minusDays(1) }.takeWhile { it.month == today.month }
            .firstOrNull { it.dayOfWeek != DayOfWeek.SUNDAY } ?: today
        server.store().insert("attendance", "id", row("idno" to "101", "date" to day.toString(), "status" to "P"))
        // Period 3 is marked absent for that day, while period 4 has no row.
        server.store().insert("period_attendance", "id", row("idno" to "101", "date" to day.toString(), "period" to 3))
        val screen = openTile("Attendance", ActivityAttendance::class.java)
        val grid = screen.findViewById<GridView>(R.id.calendar_grid)
        // Each grid item is a Date, converted in the system zone to compare with the chosen day.
        // first() throws if the month does not show it.
        val cell = (0 until grid.adapter.count).first {
            (grid.adapter.getItem(it) as Date).toInstant().atZone(ZoneId.systemDefault()).toLocalDate() == day }
        // performItemClick runs the grid's item listener for that position without a view.
        grid.performItemClick(null, cell, 0)
        StartAppHost.settle(screen, server)
        val third = screen.findViewById<TextView>(R.id.tv_period_status_3).text.toString()
        // The Sunday branch applies only when the fallback picked a Sunday.
        assertEquals(if (day.dayOfWeek == DayOfWeek.SUNDAY) "Period 3 : Sunday" else "Period 3 : Absent", third)
        // A period without a row reads as present on a weekday.
        assertEquals("Period 4 : " + if (day.dayOfWeek == DayOfWeek.SUNDAY) "Sunday" else "Present",
            screen.findViewById<TextView>(R.id.tv_period_status_4).text.toString())
    }

    /**
     * The attendance calendar's month view on a phone whose weeks start on Monday: each month shown
     * holds all its days, the last included.
     */
    @Test
    fun attendanceMonthsHoldTheirLastDayWhenWeeksStartOnMonday() {
        val locale = Locale.getDefault()
        // Locale.UK starts weeks on Monday. The old default is saved and restored in finally so
        // later tests keep it.
        Locale.setDefault(Locale.UK)
        try {
            val screen = openTile("Attendance", ActivityAttendance::class.java)
            // Starts at the current month and steps back one month per pass.
            var month = YearMonth.now()
            // this month and the eleven before it: in en-GB some month among any twelve needs more weeks than the old count
            repeat(12) {
                // The grid is looked up on each pass, since paging may replace it.
                val grid = screen.findViewById<GridView>(R.id.calendar_grid)
                val days = (0 until grid.adapter.count).map {
                    (grid.adapter.getItem(it) as Date).toInstant().atZone(ZoneId.systemDefault()).toLocalDate() }
                // Both the first and the last day of the month must be among the grid's dates. The
                // message lists the month and its days.
                assertTrue("$month: $days", days.contains(month.atDay(1)) && days.contains(month.atEndOfMonth()))
                // The previous button moves the calendar back one month.
                screen.findViewById<View>(R.id.prev_im).performClick()
                month = month.minusMonths(1)
            }
        } finally {
            Locale.setDefault(locale)
        }
    }

    /** With a stored login: the app opens on the student dashboard, not the login screen. */
    @Test
    fun appOpensOnTheDashboardOnceLoggedIn() {
        // Logging in stores the login in preferences. The dashboard it returns is not used.
        JobFlow.logIn(server, JobFlow.STUDENT)
        // Launching the launcher intent starts the app as from the home screen.
        val splash = StartAppHost.launch(StartAppHost.launcherIntent()).get()
        // With a stored login, the first screen goes straight to the dashboard.
        assertEquals(ActivityDashboard::class.java.name, StartAppHost.settle(splash, server)?.component?.className)
    }

    /** The timetable's day-wise view: the Monday tab lists the class's Monday periods with subject and teacher. */
    @Test
    fun dayWiseTimetableShowsTheDaysPeriods() {
        // One Monday period for class V-A, with teacher_id 1 naming the teacher shown.
        server.store().insert("class_periods", "id", row("class" to "V", "section" to "A", "session" to "2024-2025",
            "day" to "Monday", "period" to "1", "subject" to "English", "teacher_id" to "1"))
        val screen = openTile("Time Table", ActivityTimetableUnified::class.java)
        // The second caption switches the screen to its day-wise view, which loads the periods.
        screen.findViewById<TextView>(R.id.tv_timetable_module_second).performClick()
        StartAppHost.settle(screen, server)
        // Tab 0 is expected to be Monday.
        screen.findViewById<TabLayout>(R.id.sliding_tabs_timetable).getTabAt(0)!!.select()
        assertTrue(StartAppHost.visibleTexts(screen).toString(), StartAppHost.awaitMain {
            // Both the subject and the teacher's name appear once the tab is bound.
            StartAppHost.visibleTexts(screen).containsAll(listOf("English", "Meena Sharma")) })
    }

    /**
     * Depth-first search for the first EditText under v. It returns null if there is none.
     */
    private fun edit(v: View): EditText? = v as? EditText
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }

    /** My Profile's edit: a new e-mail typed in the profile's update dialog is stored and shown. */
    @Test
    fun profileEmailUpdateIsStoredAndShown() {
        val screen = openTile("My Profile", ActivityProfile::class.java)
        // update_text opens the profile's update dialog.
        screen.findViewById<View>(R.id.update_text).performClick()
        val dialog = StartAppHost.showingDialog() as AlertDialog
        // The dialog's own layout is searched for its first text field, since the field has no
        // known id.
        edit(dialog.window!!.decorView)!!.setText("asha.parent@mail.example")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the dialog has closed, so the save has started before settling.
        StartAppHost.awaitMain { !dialog.isShowing }
        StartAppHost.settle(screen, server)
        // Store.str reads the email field of the stored student row.
        assertEquals("asha.parent@mail.example", Store.str(server.store().first("students", Store.eq("idno", "101"))!!, "email"))
        assertEquals("asha.parent@mail.example", screen.findViewById<TextView>(R.id.mail_text).text.toString())
    }

    /**
     * The calendar's image gallery: when a reload finds none left on the server, an image the grid
     * still shows opens in the viewer at its place.
     */
    @Test
    fun calendarImageStillShownOpensAfterAFailedReload() {
        val images = listOf("media/calendar/april.jpg", "media/calendar/may.jpg")
        // Each image gets its own row, in list order.
        for (img in images) server.store().insert("calendar_images", "id", row("image_name" to img))
        val dashboard = JobFlow.logIn(server, JobFlow.STUDENT)
        val screen = JobFlow.open(Intent(dashboard, ActivityAcademicCalendar::class.java), ActivityAcademicCalendar::class.java)
        StartAppHost.settle(screen, server)
        val grid = screen.findViewById<RecyclerView>(R.id.rec_gallery)
        // Both images are shown before the reload.
        assertEquals(2, grid.adapter?.itemCount)
        // the images are taken off the server, then the grid is pulled to refresh
        server.store().delete("calendar_images") { true }
        // The pull-to-refresh then finds no images on the server.
        AdminFlow.pullToRefresh(screen, server, R.id.pull_refresh_gallery)
        StartAppHost.settle(screen, server)
        // The second row, index 1, is still shown and is clicked.
        AdminFlow.rowAt(grid, 1)!!.findViewById<View>(R.id.rel_host).performClick()
        val viewer = shadowOf(screen).nextStartedActivity
        assertEquals(FullScreenImageView::class.java.name, viewer?.component?.className)
        // The viewer gets the full list the grid still holds, in order, and the clicked position,
        // with -1 as the default if it is missing.
        assertEquals(images, viewer.getStringArrayListExtra("img_list"))
        assertEquals(1, viewer.getIntExtra("pos", -1))
    }

    /** The phone's camera app, and FileProvider's roots made afresh for this test's folders (it caches them). */
    private fun cameraApp() {
        // A camera activity is registered with an intent filter for ACTION_IMAGE_CAPTURE in the
        // default category, so the capture intent resolves.
        val camera = ComponentName("com.android.camera", "com.android.camera.Camera")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(camera)
            addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * A subjective test's answer photo taken with the camera, the phone turned while the camera
     * app is open: the photo the camera saved is the one attached.
     */
    @Test
    fun answerPhotoTakenWhileThePhoneTurnsIsAttached() {
        // Only the camera permission is granted for this flow.
        AdminFlow.grant(Manifest.permission.CAMERA)
        cameraApp()
        // The subject is renamed so the dashboard lists it under that name.
        server.store().first("subjects", Store.eq("id", "1"))!!.addProperty("subject", "English Online Test")
        val subjects = JobFlow.open(JobFlow.tap(openTile("E-Content", ActivityOnlineStudyDashboard::class.java), server,
            "English Online Test"), ActivitySubjectList::class.java)
        val papers = JobFlow.open(JobFlow.tap(subjects, server, "English Chapter 1"), ActivityOnlineTest::class.java)
        val take = JobFlow.tap(papers, server, "Take Test", R.id.rv_online_study_subjective_test)
        assertEquals(ActivitySubjectiveTest::class.java.name, take?.component?.className)
        // The controller is kept, because recreate() below needs it.
        val taking = StartAppHost.launch(take!!)
        val test = taking.get()
        // Waits for the question text, which shows the test has loaded.
        StartAppHost.awaitMain { test.findViewById<TextView>(R.id.tv_question).text.isNotEmpty() }
        // the answer's add tile, then the file dialog's camera
        AdminFlow.rowAt(test.findViewById(R.id.rec_subjective_answer_attachment), 0)!!.performClick()
        // AdminFlow.settle lets the dialog open.
        AdminFlow.settle(test, server)
        (test as FragmentActivity).supportFragmentManager.findFragmentByTag("DialogAddFile")!!
            .requireView().findViewById<View>(R.id.camera).performClick()
        // Started-for-result intents are drained until the capture one is found. The sequence ends
        // at null, and first() then throws if none matched.
        val camera = generateSequence { shadowOf(test).nextStartedActivityForResult }.map { it.intent }
            .first { it.action == MediaStore.ACTION_IMAGE_CAPTURE }
        // the phone turns while the camera app is open; the camera saves the photo where it was asked
        val turned = taking.recreate().get()
        StartAppHost.settle(turned, server)
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The photo goes in the SubjectiveImage folder, named by the last segment of the output
        // URI the screen asked for.
        val photo = File(turned.getExternalFilesDir("SubjectiveImage"), output.lastPathSegment!!)
        // An 8x8 bitmap is written as a JPEG into that file, so a real image exists at the path.
        FileOutputStream(photo).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The result carries no data intent, so the screen must use the path it asked the camera
        // to write.
        shadowOf(turned).receiveResult(camera, Activity.RESULT_OK, null)
        // The ViewModel is taken from the recreated activity, so it is the one that survived the
        // rotation.
        val attached = ViewModelProvider(turned as FragmentActivity, ViewModelProvider.NewInstanceFactory())[FileViewModel::class.java]
        // The attached camera image must point at the file the camera wrote.
        assertEquals(photo.absolutePath, attached.cameraImage.value?.filePath)
    }
}
