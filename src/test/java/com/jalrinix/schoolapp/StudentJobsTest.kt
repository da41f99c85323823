/*
 * Drives the student and parent side of the app end to end under Robolectric, with Conscrypt
 * turned off, against a school server that is started before each test and stopped after it. Each
 * test seeds or edits rows in the server's store, logs in as student 101 through JobFlow, reaches
 * a screen through a dashboard tile, and then checks visible views, toasts, started intents or the
 * rows the screen sent back. The dashboard, tap and openTile helpers build on each other: each tap
 * logs in again, finds the tile, clicks it and returns the intent it started. Seeding must happen
 * before openTile, because the screens fetch their data as they open.
 */
package com.jalrinix.schoolapp

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import com.jalrinix.schoolapp.admin.AdminFlow.rowAt
import com.jalrinix.schoolapp.admin.AdminFlow.rows
import com.jalrinix.schoolapp.student_module.ActivityResultPrint
import com.jalrinix.schoolapp.student_module.ActivityTransportNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import standin.server.SchoolServer
import standin.server.Store
import java.time.LocalDate

/**
 * The student/parent jobs, each from the start a parent has: log in as A101 (Asha Verma,
 * class V-A) through the login screen, tap the dashboard tile, use the screen's own fields; checked
 * on what the screen shows or what the stand-in server stored.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class StudentJobsTest {
    private lateinit var server: SchoolServer

    @Before
    fun startServer() {
        // JUnit runs this before every test method, so each test gets a server from StartAppHost
        // and never reuses one stopped by an earlier test.
        server = StartAppHost.startServer()
    }

    @After
    fun stopServer() {
        // @After runs whether the test passed or failed, so a failing assertion still stops its
        // server.
        server.stop()
    }

    /**
     * Reads the current test's server on each call. Tests seed rows through it before opening a
     * screen and read back through it what the screen posted.
     */
    private fun store(): Store = server.store()

    /** Logs in as A101 and returns the student dashboard with the server's tiles on it. */
    private fun dashboard(): Activity {
        // Goes through the real login screen with the student credentials JobFlow holds, and
        // returns the dashboard activity that login opened.
        val dashboard = JobFlow.logIn(server, JobFlow.STUDENT)
        val grid = dashboard.findViewById<RecyclerView>(R.id.dashboard_option)
        // The grid's adapter may still be null right after login, in which case the count reads as
        // 0 and the wait goes on. Waiting for more than two items means the tile list has arrived
        // before any test reads or clicks the tiles.
        StartAppHost.awaitMain { (grid.adapter?.itemCount ?: 0) > 2 }
        return dashboard
    }

    /** Taps the dashboard tile with this name; returns what it started (openTile: the screen, settled). */
    private fun tap(name: String): Intent {
        val dashboard = dashboard()
        // tap calls dashboard() itself, so every tap begins with a fresh login rather than reusing
        // an earlier dashboard.
        val grid = dashboard.findViewById<RecyclerView>(R.id.dashboard_option)
        // each tile fills the grid's height (match_parent), so only the first row would be laid out:
        // bind every tile through the dashboard's own adapter instead
        @Suppress("UNCHECKED_CAST")
        val adapter = grid.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each position gets a view holder created for its view type and bound at that position,
        // which yields the same tile views the screen would lay out. first() then takes the
        // earliest tile with a TextView whose whole text equals name, and throws
        // NoSuchElementException if no tile has it.
        val tile = (0 until adapter.itemCount).map { pos ->
            adapter.createViewHolder(grid, adapter.getItemViewType(pos)).also { adapter.bindViewHolder(it, pos) }.itemView
        }.first { texts(it).contains(name) }
        // The click runs the tile's own listener, which is expected to call startActivity on the
        // dashboard.
        tile.performClick()
        // Robolectric's shadow records started intents instead of launching them, and
        // nextStartedActivity removes and returns the oldest one, or null if none was started.
        val started = shadowOf(dashboard).nextStartedActivity
        assertNotNull("tile $name started nothing", started)
        return started
    }

    private fun openTile(name: String): Activity {
        // tap only records the intent, so the screen is launched here from that intent and the
        // launched activity is taken from the controller.
        val screen = StartAppHost.launch(tap(name)).get()
        // The screen's requests run against the server, so settle is called before the screen is
        // handed back, letting every test assert on data that has already loaded.
        StartAppHost.settle(screen, server)
        return screen
    }

    /**
     * Depth-first walk that lists a view's own text first and then each child's texts in index
     * order. EditText and Button subclass TextView, so their text is collected too, while a
     * ViewGroup adds only its children's texts.
     */
    private fun texts(v: View): List<String> {
        val out = mutableListOf<String>()
        if (v is TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) out.addAll(texts(v.getChildAt(i)))
        return out
    }

    /**
     * Every value is stored as a JSON string. If a key is given twice, the later pair replaces the
     * earlier one, since JsonObject keeps one value per key.
     */
    private fun row(vararg kv: Pair<String, String>) = JsonObject().apply { kv.forEach { addProperty(it.first, it.second) } }

    /**
     * Takes the first students row whose idno matches. The !! throws NullPointerException if the
     * seed data has no such student. Tests add properties to the returned row and expect the
     * screens to show them.
     */
    private fun student(idno: String): JsonObject = store().first("students", Store.eq("idno", idno))!!

    @Test
    fun classmatesListsTheStudentsOfTheClassAndSection() {
        // Opening the tile is enough here, because the classmate list loads as the screen opens.
        val screen = openTile("My Classmate")
        // V-A in 2024-2025: Asha Verma and Imran Khan
        assertEquals(2, rows(screen, R.id.rec_classmate))
    }

    @Test
    fun myTeacherShowsTheClassTeacher() {
        val screen = openTile("My Teacher")
        // Exactly one row is expected: the class teacher of the logged-in student's class and
        // section.
        assertEquals(1, rows(screen, R.id.rec_sub_teacher))
    }

    @Test
    fun birthdayListsTodaysBirthdaysUnderTheirClass() {
        // LocalDate.toString() gives ISO yyyy-MM-dd, and substring(5) drops the "yyyy-" part,
        // leaving "MM-dd". Student 103's birthday is thus set to today's month and day in year
        // 2014, which is what the screen's birthday match compares.
        student("103").addProperty("dob", "2014-" + LocalDate.now().toString().substring(5))
        val screen = openTile("Birthday")
        // the class header row, then Imran Khan
        assertEquals(2, rows(screen, R.id.rec_birthday))
    }

    @Test
    fun homeworkOfTodayIsShownAndAnEmptyDayShowsNoWork() {
        // A homework entry for today in the student's class, section and session. The download
        // field is left as an empty string, so the entry carries no attachment.
        val hw = JsonObject()
        for ((k, v) in listOf("class" to "V", "section" to "A", "session" to "2024-2025",
                "date" to LocalDate.now().toString(), "subject" to "English", "assignment" to "Essay",
                "homework_detail" to "Write about the monsoon", "download" to "")) hw.addProperty(k, v)
        store().insert("homework", "id", hw)
        val screen = openTile("Homework")
        assertEquals(1, rows(screen, R.id.rec_homework))
        // Once a homework row is shown, the empty notice must be hidden, not just covered by the
        // list.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.no_work).visibility)
    }

    @Test
    fun noHomeworkShowsTheEmptyNotice() {
        val screen = openTile("Homework")
        // With no homework rows seeded for today, the screen is expected to show the notice rather
        // than an empty list.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.no_work).visibility)
    }

    @Test
    fun performanceListsTheTeachersRemarks() {
        val remark = JsonObject()
        // The remark is keyed to student idno 101 and the current session, which is what the
        // Performance screen filters on.
        for ((k, v) in listOf("idno" to "101", "session" to "2024-2025", "date" to "2024-08-02",
                "detail" to "Reads fluently")) remark.addProperty(k, v)
        store().insert("performance", "id", remark)
        val screen = openTile("Performance")
        assertEquals(1, rows(screen, R.id.rec_performance))
    }

    @Test
    fun syllabusListsTheUploadedFiles() {
        val file = JsonObject()
        for ((k, v) in listOf("class" to "V", "section" to "A", "session" to "2024-2025",
                "timetable" to "media/syllabus/v.pdf")) file.addProperty(k, v)
        store().insert("syllabus", "id", file)
        val screen = openTile("Syllabus")
        assertEquals(1, rows(screen, R.id.rec_img_syllabus))
    }

    @Test
    fun timetableShowsTheTabNamesTheServerGives() {
        val screen = openTile("Time Table")
        // The tab captions come from the server's module data, so these strings check what the
        // server sent and not layout defaults.
        assertEquals("Time Table", screen.findViewById<TextView>(R.id.tv_timetable_module_first).text.toString())
        assertEquals("Day Wise", screen.findViewById<TextView>(R.id.tv_timetable_module_second).text.toString())
    }

    @Test
    fun calendarListsEverySessionDay() {
        val screen = openTile("Calendar")
        // April 2024 to March 2025
        assertEquals(365, rows(screen, R.id.rec_new_calendar_student))
    }

    /** Change Password: the old password given, monsoon24 as the new one twice, submitted. */
    private fun changePassword(old: String): Activity = openTile("Change Password").apply {
        // The new password is typed into both the new and retype fields, so the screen's match
        // check passes and only the old-password check decides the outcome.
        findViewById<EditText>(R.id.et_old_pass).setText(old)
        findViewById<EditText>(R.id.et_new_pass).setText("monsoon24")
        findViewById<EditText>(R.id.et_retype_pass).setText("monsoon24")
        findViewById<TextView>(R.id.bt_change_pass).performClick()
    }

    @Test
    fun changePasswordStoresTheNewPasswordAndReturnsToLogin() {
        // The old password passed here is the one the seed data holds for student 101, so the
        // change is accepted.
        val screen = changePassword("asha@101")
        // settle returns the next intent the screen started. A successful change is expected to
        // send the user back to ActivityNewLogin.
        val next = StartAppHost.settle(screen, server)
        assertEquals(ActivityNewLogin::class.java.name, next?.component?.className)
        // The stored password must now be the new one, which shows the screen posted it to the
        // server.
        assertEquals("monsoon24", student("101").get("password").asString)
    }

    @Test
    fun changePasswordReplyReachesItsScreenWhenAnotherScreenOpensMeanwhile() {
        // The bus row is seeded first so that the Transport screen opened below has data to show.
        addSureshsBus()
        val screen = changePassword("asha@101")
        // Transport sends its own request before the main looper delivers the password reply
        val bus = StartAppHost.launch(Intent(screen, ActivityTransportNew::class.java)).get()
        // The password screen must still move on to login, which proves the reply was not
        // delivered to Transport.
        assertEquals(ActivityNewLogin::class.java.name, StartAppHost.settle(screen, server)?.component?.className)
        StartAppHost.settle(bus, server)
        // Transport in turn gets its own reply, shown here by the driver's name.
        assertEquals("Suresh", bus.findViewById<TextView>(R.id.tv_driver_name_student).text.toString())
    }

    @Test
    fun changePasswordRefusesAWrongOldPassword() {
        // The wrong old password is rejected, and the toast text is read directly because no
        // screen change follows.
        changePassword("guess")
        assertEquals("Old password is not correct", ShadowToast.getTextOfLatestToast())
        // The stored password is unchanged, so the rejection happened before anything was written.
        assertEquals("asha@101", student("101").get("password").asString)
    }

    @Test
    fun profileShowsTheDetailsTheServerKeeps() {
        // The profile shows the value stored under "height" in aadhaar_no_text. This test pins
        // that field mapping.
        student("101").addProperty("height", "123412341234")
        val screen = openTile("My Profile")
        assertEquals("123412341234", screen.findViewById<TextView>(R.id.aadhaar_no_text).text.toString())
        // The religion value comes from the seed row, so this checks a field the test did not set.
        assertEquals("Hindu", screen.findViewById<TextView>(R.id.religion_text).text.toString())
    }

    @Test
    fun surveyIsStoredWithTheParentsAnswers() {
        val screen = openTile("Survey")
        // Choosing the "yes" radio means the screen does not require a reason.
        screen.findViewById<RadioButton>(R.id.rb_sat_yes).performClick()
        screen.findViewById<EditText>(R.id.et_sugg).setText("More sports")
        screen.findViewById<TextView>(R.id.tv_survey_submit).performClick()
        StartAppHost.settle(screen, server)
        // The survey is looked up by idno 101, so the screen must tag the stored row with the
        // logged-in student.
        val saved = store().find("surveys", Store.eq("idno", "101"))
        assertEquals(1, saved.size)
        assertEquals("More sports", saved[0].get("suggestion").asString)
    }

    @Test
    fun surveyAsksWhyWhenNotSatisfied() {
        val screen = openTile("Survey")
        // With "no" chosen and no suggestion typed, the screen must refuse to submit.
        screen.findViewById<RadioButton>(R.id.rb_sat_no).performClick()
        screen.findViewById<TextView>(R.id.tv_survey_submit).performClick()
        assertEquals("Please tell us why you are not satisfied", ShadowToast.getTextOfLatestToast())
        // Nothing may be stored when validation fails, so no survey row exists for 101.
        assertTrue(store().find("surveys", Store.eq("idno", "101")).isEmpty())
    }

    @Test
    fun liveClassRecordsAttendanceAndOpensTheMeeting() {
        val live = JsonObject()
        for ((k, v) in listOf("id" to "1", "teacher_id" to "1", "class" to "V", "section" to "A",
                "session" to "2024-2025", "date" to "2024-08-02", "time" to "10:00", "chapter" to "Fractions",
                "topic" to "Adding", "url" to "meet.google.com/abc-defg-hij", "teacher_name" to "Meena Sharma"))
            live.addProperty(k, v)
        // status is stored as a JSON number rather than a string, which is the form this row's
        // status takes.
        live.addProperty("status", 1)
        store().insert("live_classes", "id", live)
        val screen = openTile("Live Class")
        val list = screen.findViewById<RecyclerView>(R.id.rec_upcoming_class_meet)
        // RecyclerView only creates child views during layout, so the list is measured and laid
        // out at 720 by 1280 by hand. Without this, getChildAt(0) below would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        // The click goes to the row's lay_container, the view that holds the join action, not to
        // the row itself.
        list.getChildAt(0).findViewById<View>(R.id.lay_container).performClick()
        val next = StartAppHost.settle(screen, server)
        assertEquals(Intent.ACTION_VIEW, next?.action)
        assertEquals("https://meet.google.com/abc-defg-hij", next?.dataString)
        // Joining also writes one attendance row for student 101.
        assertEquals(1, store().find("meet_attendance", Store.eq("student_id", "101")).size)
    }

    @Test
    fun applyLeaveNeedsADate() {
        val screen = openTile("Apply Leave")
        screen.findViewById<EditText>(R.id.et_leave_subject).setText("Fever")
        screen.findViewById<EditText>(R.id.et_leave_detail).setText("Asha has fever")
        // Subject and detail are filled but no date is picked, so only the date check can fail.
        screen.findViewById<TextView>(R.id.tv_apply_leave_teacher).performClick()
        assertEquals("Please add leave date", ShadowToast.getTextOfLatestToast())
        assertTrue(store().find("student_leaves", Store.eq("student_id", "101")).isEmpty())
    }

    @Test
    fun notificationsListTheNoticesOfTheSession() {
        val screen = openTile("Notifications")
        // "Welcome" for everyone and the PTM notice of the seed data
        assertEquals(2, rows(screen, R.id.rec_circular))
    }

    @Test
    fun inventoryShowsOneRowPerIssue() {
        // Both items carry the same rid, 7. The single row expected below shows that items sharing
        // an rid are listed as one issue.
        for ((id, name) in listOf("1" to "Notebook", "2" to "Tie")) {
            store().insert("student_inventory", "id", row("idno" to "101", "session" to "2024-2025", "rid" to "7",
                "total_amount" to "60", "issue_date" to "2024-07-01", "name" to name, "rec_status" to "1", "id" to id))
        }
        val screen = openTile("Inventory")
        assertEquals(1, rows(screen, R.id.rec_inventory_list))
    }

    @Test
    fun appointmentListsTheStudentsRequests() {
        // added_by is "student" and remark is empty, the shape of a request still awaiting the
        // school's answer.
        store().insert("gate_passes", "id", row("idno" to "101", "session" to "2024-2025", "reason" to "Doctor",
            "date" to "2024-08-10", "status" to "Pending", "remark" to "", "added_by" to "student", "entry_timestamp" to "2024-08-09"))
        val screen = openTile("Appointment")
        // The appointment list uses the view id rec_admin_term_result.
        assertEquals(1, rows(screen, R.id.rec_admin_term_result))
    }

    /** The admission enquiry is reached from the login screen, before any login. */
    private fun enquiryScreen(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The login screen is launched directly, with no stored login, because the enquiry link is
        // reached before logging in.
        val login = StartAppHost.launch(Intent(app, ActivityNewLogin::class.java)).get()
        // Waits until the login screen's tx view shows text, so the screen has finished loading
        // before the link is clicked.
        StartAppHost.awaitMain { login.findViewById<TextView>(R.id.tx).text.isNotEmpty() }
        login.findViewById<TextView>(R.id.tv_enquiry).performClick()
        // The enquiry screen started by the link is launched from the intent the login screen
        // recorded.
        val screen = StartAppHost.launch(shadowOf(login).nextStartedActivity).get()
        StartAppHost.settle(screen, server)
        return screen
    }

    @Test
    fun enquiryIsStoredForTheAdminsReport() {
        val screen = enquiryScreen()
        // Index 4 picks class V, counting the prompt at index 0.
        screen.findViewById<android.widget.Spinner>(R.id.spinner_enquiry_class).setSelection(4)
        screen.findViewById<EditText>(R.id.et_enquiry_name).setText("Ravi Kumar")
        // A mobile number is typed as well, so the class check is the only one that could still
        // fail.
        screen.findViewById<EditText>(R.id.et_enquiry_mob).setText("9826000999")
        screen.findViewById<TextView>(R.id.tv_enquiry_save_data).performClick()
        StartAppHost.settle(screen, server)
        val saved = store().find("enquiries", Store.eq("name", "Ravi Kumar"))
        // Exactly one enquiry with this name must exist, so a double submit would fail here.
        assertEquals(1, saved.size)
        // position 0 is the prompt, then Nursery, I, IV, V
        assertEquals("V", saved[0].get("class").asString)
    }

    @Test
    fun enquiryNeedsAClass() {
        val screen = enquiryScreen()
        screen.findViewById<EditText>(R.id.et_enquiry_name).setText("Ravi Kumar")
        // The spinner is left at its prompt, so saving must stop at the class check.
        screen.findViewById<TextView>(R.id.tv_enquiry_save_data).performClick()
        assertEquals("Please select class", ShadowToast.getTextOfLatestToast())
    }

    /** The school's bus MP04 AB 1234, driven by Suresh, from Arera Colony. */
    private fun addSureshsBus() {
        // All keys are stored as strings, including empty ones for the photo and document fields.
        // The route name goes under "root".
        store().insert("transport", "id", row("id" to "1", "pickup_point" to "Arera Colony", "location" to "Bhopal",
            "driver_name" to "Suresh", "driver_no" to "9826011111", "root" to "Route 4", "category" to "Mr. Rao",
            "vehicle_sch_no" to "9826022222", "conductor_name" to "Ramesh", "conductor_no" to "9826033333",
            "vehicle_no" to "MP04 AB 1234", "vehicle_type" to "Bus", "photo" to "", "driving_license" to "", "adharphoto" to ""))
    }

    @Test
    fun transportShowsTheStudentsBus() {
        addSureshsBus()
        val screen = openTile("Transport")
        assertEquals("Suresh", screen.findViewById<TextView>(R.id.tv_driver_name_student).text.toString())
        assertEquals("MP04 AB 1234", screen.findViewById<TextView>(R.id.tv_vehicle_no_student).text.toString())
    }

    /** Sends a circular as the admin's add screen posts it: its JSON, to its address on the stand-in. */
    private fun adminSends(detail: String, file: String, to: String) {
        // The connection is opened to the same notice address the app uses, and setting doOutput
        // makes HttpURLConnection send a POST.
        val c = java.net.URL(com.jalrinix.schoolapp.utils.POST_STUDENT_NOTICE).openConnection() as java.net.HttpURLConnection
        c.doOutput = true
        // The to argument is spliced in raw, so callers pass a ready JSON member such as a "class"
        // or "student_list" entry.
        val json = """{"session":"2024-2025","school_id":"1","notice_type":"NA","notice_detail":"$detail","Added_by":"1","image_name":"$file",$to}"""
        // The body is form-encoded with one field, json, whose value is URL-encoded so that quotes
        // and braces survive.
        c.outputStream.use { it.write("json=${java.net.URLEncoder.encode(json, "UTF-8")}".toByteArray()) }
        // Reading the input stream is what completes the request. The reply must contain the
        // success text, or the test fails before any screen is opened.
        assertTrue(c.inputStream.reader().readText().contains("Circular sent successfully"))
    }

    @Test
    fun circularsOfTheClassAreListed() {
        adminSends("Class V-A picnic on Friday", "picnic.pdf", """"class":[{"class_name":"V","section_list":["A"]}]""")
        // This circular goes to section V-B and to class I, neither of which is student 101's
        // class and section, so it must not be listed.
        adminSends("No picnic", "NA", """"class":[{"class_name":"V","section_list":["B"]},{"class_name":"I","section_list":[]}]""")
        // This circular is addressed by name to a transport student, so it reaches the student
        // without any class match.
        adminSends("Bus late today", "NA", """"student_list":{"student_type":"Transport","data":["Asha Verma"]}""")
        val list = openTile("Circular").findViewById<RecyclerView>(R.id.rec_circular)
        // rowAt is used for each adapter position to get that row's view. From each row it
        // collects the detail and sender texts, plus whether the attachment icon is visible.
        val shown = (0 until list.adapter!!.itemCount).map { rowAt(list, it)!! }.map { row ->
            listOf(R.id.circular_detail, R.id.tv_sender_name_circular).map { row.findViewById<TextView>(it).text.toString() } +
                (row.findViewById<View>(R.id.img_icon).visibility == View.VISIBLE).toString()
        }
        // The newest circular is listed first: "Bus late" was sent last yet comes first. Only the
        // picnic notice carries a file, so only its icon shows.
        assertEquals(listOf(listOf("Bus late today", "Sender: Dr. S. K. Joshi", "false"),
            listOf("Class V-A picnic on Friday", "Sender: Dr. S. K. Joshi", "true")), shown)
    }

    /** Online Payment in the school's pay mode, fees up to March, Pay Now: the screen it opens. */
    private fun payNow(payMode: Int): Activity {
        // The school's status_info is edited before the tile opens, which turns online payment on
        // and sets the pay mode the screen reads.
        val info = store().school().getAsJsonObject("status_info")
        info.addProperty("online_payment", 1)
        info.addProperty("online_pay_mode", payMode)
        val screen = openTile("Online Payment")
        // The month spinner fills only after the fee data arrives, so the wait guards against
        // setSelection on an empty adapter.
        StartAppHost.awaitMain { screen.findViewById<Spinner>(R.id.month_spinner)?.adapter != null }
        val months = screen.findViewById<Spinner>(R.id.month_spinner)
        // The last entry is chosen, which covers every month of the session.
        months.setSelection(months.adapter.count - 1)
        // up to March: 12 months of tuition (2500) and transport (900)
        StartAppHost.awaitMain { StartAppHost.visibleTexts(screen).contains("40800.0") }
        screen.findViewById<TextView>(R.id.pay_now).performClick()
        // The payment screen that Pay Now starts is launched from the recorded intent and
        // returned.
        return StartAppHost.launch(shadowOf(screen).nextStartedActivity).get()
    }

    /** Online Payment up to the gateway: Paytm, fees up to March; the server's order status decides the outcome. */
    private fun payFees(serverStatus: String?): String {
        val gateway = payNow(3)
        // the test's own call: the school's server has the money for the order
        if (serverStatus != null) {
            // The order row appears only once the gateway screen has posted it, so the wait comes
            // before the status is written.
            StartAppHost.awaitMain { store().find("online_payments", Store.eq("idno", "101")).isNotEmpty() }
            // Writing the status onto the stored order decides what the status check will report.
            store().find("online_payments", Store.eq("idno", "101"))[0].addProperty("status", serverStatus)
        }
        StartAppHost.settle(gateway, server)
        // The result is read from status_txt in the dialog that is showing, and the !! fails the
        // test if no dialog is open.
        return StartAppHost.showingDialog()!!.findViewById<TextView>(R.id.status_txt).text.toString()
    }

    @Test
    fun payingFeesOnlineEndsUnpaidAndTheOrderStaysPending() {
        // With null, the test leaves the order as it was posted, so the status check finds no
        // payment.
        assertEquals("Transaction Failed", payFees(null))
        val orders = store().find("online_payments", Store.eq("idno", "101"))
        assertEquals(1, orders.size)
        // A failed payment leaves the stored order "pending" rather than removing it or marking it
        // failed.
        assertEquals("pending", orders[0].get("status").asString)
    }

    @Test
    fun payingFeesOnlineSucceedsWhenTheServerHasThePayment() {
        assertEquals("Transaction Successful", payFees("success"))
    }

    /** Online Payment by PayU's web page (mode 0): the page is posted with the hash from the server's order reply. */
    @Test
    fun payingFeesByPayuWebPostsTheServersHash() {
        // Mode 0 opens a screen that itself starts the web page screen.
        val handler = payNow(0)
        // settle returns the intent the handler started: the page screen, carrying the hash in its
        // extras.
        val page = StartAppHost.settle(handler, server)!!
        StartAppHost.launch(page)
        // the form the page is posted with, as the screen logs it
        val form = ShadowLog.getLogsForTag("MainActivity").last { it.msg.startsWith("call url key=") }.msg
        val hash = page.getStringExtra("hash")!!
        // The hash must be non-empty and sit between & separators in the form, so it is a whole
        // parameter matching the server's value.
        assertTrue(form, hash.isNotEmpty() && form.contains("&hash=$hash&"))
    }

    @Test
    fun attendanceShowsTheMonthsCounts() {
        val today = LocalDate.now()
        // Both rows fall in the current month (days 1 and 2), so the month's counts read one
        // present and one absent.
        store().insert("attendance", "id", row("idno" to "101", "date" to today.withDayOfMonth(1).toString(), "status" to "P"))
        store().insert("attendance", "id", row("idno" to "101", "date" to today.withDayOfMonth(2).toString(), "status" to "A"))
        val screen = openTile("Attendance")
        assertEquals("1", screen.findViewById<TextView>(R.id.tv_att_present).text.toString())
        assertEquals("1", screen.findViewById<TextView>(R.id.tv_att_absent).text.toString())
    }

    @Test
    fun admitCardOpensThePublishedCard() {
        store().insert("admit_cards", "id", row("session" to "2024-2025", "class" to "V", "exam" to "Term-1",
            "published" to "1", "file" to "media/admit/hy.pdf"))
        val screen = openTile("Admit Card")
        val exams = screen.findViewById<Spinner>(R.id.spinner_admin_card_type)
        // Waits for two entries before selecting index 1, so the selection lands on a loaded item.
        StartAppHost.awaitMain { exams.adapter?.count == 2 }
        exams.setSelection(1)
        screen.findViewById<TextView>(R.id.bt_download_ac).performClick()
        val next = StartAppHost.settle(screen, server)
        assertEquals(Intent.ACTION_VIEW, next?.action)
        // The opened URL ends with the card's file path and the student's idno as a query.
        assertTrue(next!!.dataString!!.endsWith("/media/admit/hy.pdf?idno=101"))
    }

    @Test
    fun youtubeLiveListsTheClassesOfTheSection() {
        val live = row("id" to "1", "date" to "2024-08-02", "time" to "09:00", "class" to "V", "subject" to "Science",
            "url" to "https://www.youtube.com/watch?v=abc", "teacher_id" to "1", "Status" to "1")
        // section is a JSON array rather than a string, the form youtube_live rows use.
        live.add("section", com.google.gson.JsonArray().apply { add("A") })
        store().insert("youtube_live", "id", live)
        val screen = openTile("Youtube Live")
        assertEquals(1, rows(screen, R.id.rec_upcoming_class_meet))
        // The subject is shown with a "Chapter: " prefix. The message lists every visible text
        // when the check fails.
        assertTrue(StartAppHost.visibleTexts(screen).toString(), StartAppHost.visibleTexts(screen).contains("Chapter: Science"))
    }

    @Test
    fun schoolDataListsTheUsersVisits() {
        store().insert("sale_data", "id", row("user_id" to "101", "school_name" to "Sunrise School",
            "director_contact" to "9826000555", "visit_date" to "2024-08-01", "status" to "Visited", "reminder_date" to ""))
        val screen = openTile("School Data")
        // The list loads after the screen opens, so the wait avoids counting before the rows
        // arrive.
        StartAppHost.awaitMain { rows(screen, R.id.rec_sale_data) > 0 }
        assertEquals(1, rows(screen, R.id.rec_sale_data))
    }

    @Test
    fun schoolWebsiteTileOpensTheSchoolsSite() {
        // The website tile starts a browser intent rather than a screen, so tap is used without
        // launching anything.
        val started = tap("School Website")
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://vvrs.portal-beta.example/", started.dataString)
    }

    @Test
    fun logoutClearsTheLoginAndOpensTheLoginScreen() {
        val dashboard = dashboard()
        // performIdentifierAction runs the menu item's handler as if it had been tapped in the
        // drawer.
        dashboard.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.logout, 0)
        (StartAppHost.showingDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(ActivityNewLogin::class.java.name, StartAppHost.settle(dashboard, server)?.component?.className)
        // Logging out must empty the stored idno, and null or "" both count as cleared.
        assertTrue(dashboard.getSharedPreferences("login", 0).getString("idno", "").isNullOrEmpty())
    }

    @Test
    fun aboutUsShowsTheSchoolsText() {
        val dashboard = dashboard()
        dashboard.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.about_us_custom, 0)
        // The About Us text is expected among the dashboard's visible texts once the item is
        // chosen.
        assertTrue(StartAppHost.visibleTexts(dashboard)
            .contains("VVRS Public School is a co-educational day school from Nursery to class XII."))
    }

    @Test
    fun galleryShowsOneAlbumPerEvent() {
        // Three images under two heads give two albums, since the screen groups images by head.
        for ((head, img) in listOf("Annual Day" to "1.jpg", "Annual Day" to "2.jpg", "Sports Day" to "3.jpg"))
            store().insert("gallery", "id", row("head" to head, "image_name" to "media/gallery/$img"))
        val screen = openTile("Image Gallery")
        assertEquals(2, rows(screen, R.id.rec_gallery))
    }

    @Test
    fun pocketMoneyDuesAreSpentLessDeposited() {
        // 750 spent less 500 deposited leaves 250, shown as "250.0".
        store().insert("pocket_money", "id", row("idno" to "101", "session" to "2024-2025", "credit" to "500", "debit" to "750"))
        val screen = openTile("View Fees")
        screen.findViewById<TextView>(R.id.tv_view_pocket_money).performClick()
        StartAppHost.settle(screen, server)
        assertTrue(StartAppHost.visibleTexts(screen).contains("Pocket money outstanding is 250.0"))
    }

    @Test
    fun smsReportLoadsTheStudentsLog() {
        val screen = openTile("SMS Report")
        // Robolectric's WebView shadow records the last URL passed to loadUrl.
        val url = shadowOf(screen.findViewById<android.webkit.WebView>(R.id.web_view_att_report)).lastLoadedUrl
        // The log URL carries the student's idno and session as query parameters.
        assertTrue(url, url.endsWith("api_new/student/sms_log_api.php?idno=101&session=2024-2025"))
    }

    @Test
    fun siblingSwitchLogsInAsTheSibling() {
        val dashboard = dashboard()
        // Settling first lets the dashboard finish loading before the sibling button is clicked.
        StartAppHost.settle(dashboard, server)
        dashboard.findViewById<View>(R.id.iv_sibling_account_switch).performClick()
        val screen = StartAppHost.launch(shadowOf(dashboard).nextStartedActivity).get()
        val list = screen.findViewById<RecyclerView>(R.id.tv_sibling_account_list)
        StartAppHost.awaitMain { rows(screen, R.id.tv_sibling_account_list) > 0 }
        // The sibling list is laid out by hand so that a child view exists to click, as with the
        // live class list.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        list.getChildAt(0).performClick()
        (StartAppHost.showingDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val next = StartAppHost.settle(screen, server)
        // After switching, the app restarts from the launcher screen.
        assertEquals(StartAppHost.launcherIntent().component, next?.component)
        // The stored idno now belongs to the sibling.
        assertEquals("102", screen.getSharedPreferences("login", 0).getString("idno", ""))
    }

    @Test
    fun receiptsListTheSessionsReceipts() {
        store().insert("receipts", "id", row("idno" to "101", "session" to "2024-2025", "type" to "tution",
            "udate" to "2024-04-10", "Months" to "April", "total" to "3400", "paid" to "3400", "remaining" to "0",
            "payment_mode" to "Cash", "added_by" to "Office", "detail" to "Tuition Fee April"))
        val screen = openTile("View Fees")
        // Page 3 of the pager is the receipts tab, which loads its list when selected.
        screen.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).currentItem = 3
        StartAppHost.settle(screen, server)
        assertEquals(1, rows(screen, R.id.rec_view_receipt))
    }

    @Test
    fun sessionSwitchLogsInToTheChosenSession() {
        val dashboard = dashboard()
        // Index 1 of the session spinner picks the other session.
        dashboard.findViewById<Spinner>(R.id.spinner_session_home).setSelection(1)
        StartAppHost.visibleTexts(dashboard)
        StartAppHost.settle(dashboard, server)
        val login = dashboard.getSharedPreferences("login", 0)
        assertEquals("2023-2024", login.getString("session", ""))
        // The stored idno changes as well, because the same student has another idno in that
        // session.
        assertEquals("51", login.getString("idno", ""))
    }

    @Test
    fun resultOpensThePublishedExamsCard() {
        // The term row with type 1 and a published result for 101 make Term-1 available in the
        // exam spinner.
        store().insert("terms", "id", row("id" to "1", "session" to "2024-2025", "term" to "Term-1", "term_type" to "1"))
        store().insert("results", "id", row("idno" to "101", "session" to "2024-2025", "term" to "Term-1", "published" to "1"))
        val screen = openTile("Results")
        val exams = screen.findViewById<Spinner>(R.id.spinner_exam)
        StartAppHost.awaitMain { exams.adapter?.count == 2 }
        exams.setSelection(1)
        screen.findViewById<TextView>(R.id.bt_download_res).performClick()
        val next = StartAppHost.settle(screen, server)
        assertEquals(ActivityResultPrint::class.java.name, next?.component?.className)
        // The result is shown in ActivityResultPrint through a web_url carrying the student's idno
        // and class.
        assertTrue(next!!.getStringExtra("web_url")!!.contains("result_unified.php?idno=101&class=V"))
    }

    @Test
    fun teachersYoutubeClassesShowTheUpcomingOnes() {
        // Classes are keyed by teacher_id and class, with no section in the row.
        store().insert("upcoming_classes", "id", row("teacher_id" to "1", "session" to "2024-2025", "date" to "2024-08-05",
            "time" to "10:00", "class" to "V", "chapter" to "Fractions", "topic" to "Adding"))
        val screen = openTile("Live Class Youtube")
        assertEquals(1, rows(screen, R.id.rec_upcoming_class))
    }
}
