/*
 * Robolectric tests that log in as the admin against a server started for each test and check the
 * job of each admin screen: lists, deletes, forms, settings and web reports. A test seeds rows
 * with AdminFlow.row, opens a dashboard tile and acts on views. It lets the paused main looper run
 * with settle or awaitMain, then reads server.store(), SharedPreferences or the started Intent.
 * Report screens are checked through AdminFlow.report, and the URL and HTML it yields are matched
 * as strings. Private helpers confirm the latest dialog, publish a circular through its recipients
 * dialog, seed stock, run drawer items and read the admin_login preferences, and today holds the
 * current ISO day.
 */
package com.jalrinix.schoolapp.admin

import android.Manifest
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.StartAppHost
import com.jalrinix.schoolapp.admin.AdminFlow.loginAsAdmin
import com.jalrinix.schoolapp.admin.AdminFlow.openTile
import com.jalrinix.schoolapp.admin.AdminFlow.row
import com.jalrinix.schoolapp.admin.AdminFlow.rows
import com.jalrinix.schoolapp.admin.AdminFlow.settle
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import standin.server.SchoolServer

/** The admin's jobs on the screens, each from the login screen against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AdminScreensTest {

    /**
     * Before each test, the storage, camera and notification permissions are passed to
     * AdminFlow.grant.
     */
    @Before
    fun permissions() = AdminFlow.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
        Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Presses the positive button of the newest dialog, whichever AlertDialog class it is. The
     * appcompat and framework classes share no type that declares getButton, so each needs its own
     * branch. Any other dialog is left alone and nothing is confirmed.
     */
    private fun confirmDialog() {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        when (dialog) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    /** The dashboard shows My Profile and Chat, a tile per granted role (server order), then Change Password. */
    @Test
    fun dashboardShowsTheGrantedTiles() {
        StartAppHost.startServer().use { server ->
            val tiles = AdminFlow.tiles(loginAsAdmin(server))
            // The first three tiles are the two fixed ones, then the first granted role.
            assertEquals(listOf("My Profile", "Chat", "Student Circular"), tiles.take(3))
            // The roles array of admin id 1 is what the expected tile count is computed from.
            val roles = server.store().first("admins") { it.get("id").asString == "1" }!!.getAsJsonArray("roles")
            // The tiles are the roles plus three fixed ones: My Profile, Chat and Change Password.
            // With 10 roles the dashboard shows 13 tiles.
            assertEquals(roles.size() + 3, tiles.size)
            assertTrue(tiles.containsAll(listOf("Timetable", "Image Gallery")))
            assertEquals("Change Password", tiles.last())
        }
    }

    /** Class timetables of the session are listed; deleting one removes it from the server. */
    @Test
    fun timetableListAndDelete() {
        StartAppHost.startServer().use { server ->
            row(server, "class_timetables", "class" to "V", "section" to "A", "timetable" to "media/tt/v_a.jpg",
                "session" to "2024-2025", "date" to "2024-06-01")
            val screen = openTile(loginAsAdmin(server), server, "Timetable")
            // rows counts the entries of the list with the given id; exactly the one seeded
            // timetable is expected.
            assertEquals("toast: ${AdminFlow.lastToast()}", 1, rows(screen, R.id.rec_tt))

            // The delete icon inside the listed row opens a confirmation, which confirmDialog
            // accepts.
            AdminFlow.inList(screen.findViewById(R.id.rec_tt)) { it.id == R.id.im_delete_img }!!.performClick()
            confirmDialog()
            settle(screen, server)
            // An always-true predicate returns every row, so an empty result means the seeded
            // timetable was removed.
            assertTrue(server.store().find("class_timetables") { true }.isEmpty())
        }
    }

    /** The teacher tab lists teacher timetables; with none the server's message is shown. */
    @Test
    fun teacherTimetablesAndEmptyAnswer() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(loginAsAdmin(server), server, "Timetable")
            // No timetables exist when the tile opens, so the server's empty answer is expected as
            // the last toast.
            assertEquals("Timetable not available", AdminFlow.lastToast())

            // The teacher timetable is seeded after the screen opened, so the row counted below
            // has to come from the request made by the teacher tab.
            row(server, "teacher_timetables", "teacher_id" to "1", "file" to "media/tt/t01.jpg",
                "session" to "2024-2025", "create_time" to "2024-06-01", "name" to "Meena Sharma", "subject" to "Primary")
            screen.findViewById<View>(R.id.tv_tt_teacher).performClick()
            settle(screen, server)
            assertEquals(1, rows(screen, R.id.rec_tt))
        }
    }

    /** The syllabus files of the session are listed. */
    @Test
    fun syllabusList() {
        // The syllabus file's path is kept in a field named timetable.
        StartAppHost.startServer().use { server ->
            row(server, "syllabus", "class" to "X", "section" to "B", "timetable" to "media/syl/x.pdf",
                "session" to "2024-2025", "school_id" to "1")
            val screen = openTile(loginAsAdmin(server), server, "Syllabus")
            assertEquals(1, rows(screen, R.id.rec_syl))
        }
    }

    /** Gallery images are listed, all or of the chosen event. */
    @Test
    fun galleryListByEvent() {
        StartAppHost.startServer().use { server ->
            row(server, "image_heads", "head" to "Sports Day")
            row(server, "gallery", "head" to "Sports Day", "image_name" to "https://vvrs.portal-beta.example/media/g/1.jpg")
            // Two images sit under different events, and only the first event has an image_heads
            // row.
            row(server, "gallery", "head" to "Annual Day", "image_name" to "https://vvrs.portal-beta.example/media/g/2.jpg")
            val screen = openTile(loginAsAdmin(server), server, "Image Gallery")
            // With no event chosen, both images are listed.
            assertEquals(2, rows(screen, R.id.rec_gallery_admin))

            // Index 1 of the event spinner is expected to be the seeded event, which has one
            // image.
            screen.findViewById<android.widget.Spinner>(R.id.spn_event).setSelection(1)
            // The condition is never true, so this waits out the whole 500 ms while the main
            // looper runs the work that the selection set off.
            StartAppHost.awaitMain(500) { false }
            assertEquals(1, rows(screen, R.id.rec_gallery_admin))
        }
    }

    /** The collection-info icon shows today's collection and attendance from the server. */
    @Test
    fun collectionInfo() {
        // One cash payment of 2500 is dated today by the device clock, so it falls into the day
        // the screen shows.
        StartAppHost.startServer().use { server ->
            row(server, "fee_payments", "session" to "2024-2025", "date" to java.time.LocalDate.now().toString(),
                "head" to "Tuition", "mode" to "Cash", "amount" to "2500", "idno" to "101", "month" to "4")
            val dashboard = loginAsAdmin(server)
            dashboard.findViewById<View>(R.id.iv_collection_info).performClick()
            val screen = AdminFlow.open(AdminFlow.nextStarted(dashboard)!!)
            settle(screen, server)
            assertEquals("2500", screen.findViewById<TextView>(R.id.tv_today_collection).text.toString())
            assertEquals(1, rows(screen, R.id.rec_fee_collection_detail))
        }
    }

    /** The profile shows the admin; picking another session logs in again and stores it. */
    @Test
    fun profileSwitchesSession() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(loginAsAdmin(server), server, "My Profile")
            // The session shown is the one the admin logged in with.
            assertEquals("2024-2025", screen.findViewById<TextView>(R.id.ad_session).text.toString())

            screen.findViewById<View>(R.id.bt_change_session_profile_admin).performClick()
            val picker = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            val list: ListView = picker.listView
            // Under the paused looper the dialog's list may have no child views yet. In that case
            // a new empty View is passed in the item's place, and position 0 is clicked.
            list.performItemClick(list.getChildAt(0) ?: View(screen), 0, 0)
            settle(screen, server)
            val sp = RuntimeEnvironment.getApplication().getSharedPreferences("admin_login", Context.MODE_PRIVATE)
            // Position 0 is expected to be the earlier session; the new login stores it under
            // "session" in admin_login.
            assertEquals("2023-2024", sp.getString("session", ""))
        }
    }

    /**
     * Today's date as an ISO yyyy-MM-dd string. It is computed when JUnit creates the test
     * instance, which JUnit does for every test method.
     */
    private val today = java.time.LocalDate.now().toString()

    /** A class's attendance of the day opens as the server's web report; so do all classes' of 5 Aug 2024. */
    @Test
    fun studentAttendanceReportOfAClass() {
        StartAppHost.startServer().use { server ->
            row(server, "attendance", "date" to today, "idno" to "103", "status" to "A")
            // Two rows on another day, one present and one absent, feed the all-classes report
            // asked for later.
            row(server, "attendance", "date" to "2024-08-05", "idno" to "101", "status" to "P")
            row(server, "attendance", "date" to "2024-08-05", "idno" to "103", "status" to "A")
            val screen = openTile(loginAsAdmin(server), server, "Student Attendance Report")
            AdminFlow.pick(screen.findViewById(R.id.spinner_class_wise_class), "V")
            screen.findViewById<View>(R.id.tv_stu_cls_wise_att_report).performClick()
            val (url, page) = AdminFlow.report(screen, server, R.id.web_view_att_report)
            // The URL ends with today's date, class V, an empty section and the session.
            assertTrue(url, url.endsWith("class_wise_att_report.php?date=$today&class=V&section=&session=2024-2025"))
            assertTrue(page, page.contains("<td>Imran Khan</td><td>A</td>"))
            // DatePickerDialog months are zero-based, so updateDate with month 7 sets the eighth
            // month, the month of the two rows seeded for that day.
            screen.findViewById<View>(R.id.tv_date_single_day_report).performClick()
            (StartAppHost.showingDialog() as android.app.DatePickerDialog).apply { updateDate(2024, 7, 5) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Waits out 300 ms so that the picked date is applied before the all-classes report is
            // requested.
            StartAppHost.awaitMain(300) { false }
            screen.findViewById<View>(R.id.tv_stu_all_cls_att_report).performClick()
            val (_, all) = AdminFlow.report(screen, server, R.id.web_view_att_report)
            // The all-classes row for V A reads two students, then one for each of the two status
            // columns. These come from the picked day's rows; today's absence is not counted in
            // it.
            assertTrue(all, all.contains("<td>V A</td><td>2</td><td>1</td><td>1</td>"))
        }
    }

    /** Ticking a teacher absent and submitting stores the absence for today. */
    @Test
    fun teacherAttendanceMarksAbsent() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(loginAsAdmin(server), server, "Teacher Mark Attendance")
            // Tapping the teacher's row ticks that teacher as absent before the submit.
            AdminFlow.tapRow(screen.findViewById(R.id.rec_submit_att), "Name : Arjun Mehta")
            screen.findViewById<View>(R.id.submit_button).performClick()
            settle(screen, server)
            // Only rows dated today are read, so rows from other days cannot match.
            val absent = server.store().find("teacher_attendance") { it.get("date").asString == today }
            // Exactly one absence, for idno 2, is expected.
            assertEquals(listOf("2"), absent.map { it.get("idno").asString })
        }
    }

    /** A class's dues up to the chosen month open as the server's web report. */
    @Test
    fun duesOfAClass() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(loginAsAdmin(server), server, "School Dues")
            AdminFlow.pick(screen.findViewById(R.id.class_spinner), "X")
            // "May" is expected to travel as fmonth=5 in the report URL.
            AdminFlow.pick(screen.findViewById(R.id.month_spinner), "May")
            screen.findViewById<View>(R.id.see_data).performClick()
            val (url, page) = AdminFlow.report(screen, server, R.id.web_view_due)
            assertTrue(url, url.contains("app-complete-outstanding.php?session=2024-2025&school_id=1&class=X&fmonth=5"))
            // The page row gives the student, the class and section, and the amount due.
            assertTrue(page, page.contains("<td>Karan Singh</td><td>X A</td><td>17000</td>"))
        }
    }

    /** The session's student circulars are listed; deleting one removes it from the server. */
    @Test
    fun studentCircularsListAndDelete() {
        StartAppHost.startServer().use { server ->
            row(server, "student_circulars", "session" to "2024-2025", "date" to "2024-07-01",
                "notice_detail" to "School closed on Monday.", "added_by" to "1", "classes" to "V")
            val screen = openTile(loginAsAdmin(server), server, "Student Circular")
            assertEquals(1, rows(screen, R.id.rec_circular))

            AdminFlow.inList(screen.findViewById(R.id.rec_circular)) { it.id == R.id.im_delete_circular }!!.performClick()
            confirmDialog()
            settle(screen, server)
            assertTrue(server.store().find("student_circulars") { true }.isEmpty())
        }
    }

    /** Tapping a student in the student portal logs into the app as that student. */
    @Test
    fun studentPortalOpensTheStudentsApp() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(loginAsAdmin(server), server, "Student Portal")
            // Students are found in the list by their shown name line.
            AdminFlow.tapRow(screen.findViewById(R.id.rec_student), "Name : Imran Khan")
            // settle's result is read as the Intent started by the tap.
            val next = settle(screen, server)
            assertEquals("com.jalrinix.schoolapp.student_module.ActivityDashboard", next?.component?.className)
            val login = RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
            // The student login is kept in the "login" preferences: the admission number, and an
            // admin_pass flag that is expected to be true.
            assertEquals("A103", login.getString("admissionno", ""))
            assertTrue(login.getBoolean("admin_pass", false))
        }
    }

    /** Tapping a teacher in the teacher portal logs into the app as that teacher. */
    @Test
    fun teacherPortalOpensTheTeachersApp() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(loginAsAdmin(server), server, "Teacher Portal")
            AdminFlow.tapRow(screen.findViewById(R.id.rec_teacher), "Name : Arjun Mehta")
            val next = settle(screen, server)
            assertEquals("com.jalrinix.schoolapp.teacher_module.ActivityDashboardTeacher", next?.component?.className)
            val login = RuntimeEnvironment.getApplication().getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
            // The teacher login is kept in "teacher_login" under idno.
            assertEquals("2", login.getString("idno", ""))
        }
    }

    /** The staff's attendance of the day opens as the server's web report. */
    @Test
    fun staffAttendanceReportOfTheDay() {
        StartAppHost.startServer().use { server ->
            row(server, "teacher_attendance", "date" to today, "idno" to "2", "status" to "A")
            val screen = openTile(loginAsAdmin(server), server, "Teacher Attendance Report")
            screen.findViewById<View>(R.id.tv_single_day_report_view).performClick()
            val (url, page) = AdminFlow.report(screen, server, R.id.web_view_att_report)
            assertTrue(url, url.endsWith("single_day_att_report.php?date=$today&session=2024-2025"))
            assertTrue(page, page.contains("<td>Arjun Mehta</td><td>A</td>") && page.contains("<td>Meena Sharma</td><td>P</td>"))
        }
    }

    /** The fee collection of the default range (today) opens as the server's web report. */
    @Test
    fun feeCollectionReport() {
        StartAppHost.startServer().use { server ->
            row(server, "fee_payments", "session" to "2024-2025", "date" to today, "head" to "Tuition", "mode" to "Cash",
                "amount" to "2500", "idno" to "104", "month" to "4")
            val screen = openTile(loginAsAdmin(server), server, "Account")
            screen.findViewById<View>(R.id.tv_fee_collection).performClick()
            val (url, page) = AdminFlow.report(screen, server, R.id.web_view_att_report)
            // Only the start of the query is matched, since the from date defaults to the current
            // day.
            assertTrue(url, url.contains("collection_sheet.php?fdate="))
            assertTrue(page, page.contains("<td>Priya Nair</td><td>Tuition</td><td>Cash</td><td>2500</td>"))
        }
    }

    /** A class's term result lists each student who has marks in the term. */
    @Test
    fun classResultOfATerm() {
        StartAppHost.startServer().use { server ->
            row(server, "terms", "session" to "2024-2025", "term" to "Term 1")
            row(server, "marks", "session" to "2024-2025", "term" to "Term 1", "idno" to "101", "subject" to "English",
                "type" to "T1", "obtain" to "72", "total" to "80")
            val screen = openTile(loginAsAdmin(server), server, "Result")
            AdminFlow.pick(screen.findViewById(R.id.class_spinner), "V")
            AdminFlow.pick(screen.findViewById(R.id.term_spinner), "Term 1")
            screen.findViewById<View>(R.id.percent_list).performClick()
            val result = AdminFlow.open(AdminFlow.nextStarted(screen)!!)
            settle(result, server)
            // One student has marks in the term, so one row is expected.
            assertEquals(1, rows(result, R.id.rec_percent))
        }
    }

    /** A circular tile's add form: its recipients' dialog (opened by this view, shown under this tag) chosen in, the text written, published. */
    private fun publishCircular(server: SchoolServer, tile: String, tag: String, text: String, opener: Int = R.id.class_tv,
                                list: android.app.Activity = openTile(loginAsAdmin(server), server, tile),
                                recipients: (View) -> Unit): android.app.Activity {
        // The add action opens the circular form from the list screen. The list parameter defaults
        // to a newly opened tile and is evaluated only when the caller leaves it out, so a second
        // call can pass the list that the first call returned.
        shadowOf(list).clickMenuItem(R.id.action_add_homework)
        val screen = AdminFlow.open(AdminFlow.nextStarted(list)!!)
        settle(screen, server)
        // The opener view shows the recipients dialog fragment, which is found by its tag after
        // settling. requireView throws if that fragment has no view.
        screen.findViewById<View>(opener).performClick()
        settle(screen, server)
        // The dialog's root view is handed to the caller's lambda, which makes the selection.
        recipients((screen as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag(tag)!!.requireView())
        screen.findViewById<EditText>(R.id.con_detail).setText(text)
        // Publish runs after the text is set. The list screen, not the form, is returned.
        screen.findViewById<View>(R.id.publish).performClick()
        settle(screen, server)
        return list
    }

    /** A circular written for every class (the class dialog's default), or for a ticked transport student, is stored by the server. */
    @Test
    fun addStudentCircular() {
        StartAppHost.startServer().use { server ->
            val list = publishCircular(server, "Student Circular", "class_section", "Sports day on Friday.") {
                it.findViewById<View>(R.id.tv_save_selection).performClick()
            }
            // single fails unless exactly one circular was stored.
            val stored = server.store().find("student_circulars") { true }.single()
            assertEquals("Sports day on Friday.", stored.get("notice_detail").asString)
            // classes is a comma-separated list, and three classes from across the range are
            // checked in it.
            assertTrue(stored.get("classes").asString.split(",").containsAll(listOf("Nursery", "V", "XII")))

            // The second circular reuses the list screen and opens the transport dialog under its
            // own tag.
            publishCircular(server, "Student Circular", "dialog_fragment_order_reschedule", "Bus late today.", R.id.tv_transport_selection, list) {
                // Every adapter position is turned into a row view, and the named student must
                // appear exactly once; that row's checkbox is ticked.
                val students = it.findViewById<RecyclerView>(R.id.rv_student_list_admin_circular)
                (0 until students.adapter!!.itemCount).map { i -> AdminFlow.rowAt(students, i)!! }
                    .single { r -> r.findViewById<TextView>(R.id.tv_student_name_admin_circular).text.toString() == "Karan Singh" }
                    .findViewById<View>(R.id.cb_student_selection_admin_circular).performClick()
            }
            // The transport circular is picked out by having a student_type field.
            val toStudents = server.store().first("student_circulars") { it.has("student_type") }
            // notice_detail, student_type and students are compared in that order.
            assertEquals(listOf("Bus late today.", "Transport", "Karan Singh"),
                listOf("notice_detail", "student_type", "students").map { toStudents?.get(it)?.asString })
        }
    }

    /** The session's staff circulars are listed with the teachers they went to. */
    @Test
    fun staffCircularsList() {
        StartAppHost.startServer().use { server ->
            row(server, "staff_circulars", "session" to "2024-2025", "date" to "2024-07-01",
                "notice_detail" to "Submit the marks by Friday.", "added_by" to "1", "teachers" to "1,2")
            // The circular of the other session must be left out, so one row remains.
            row(server, "staff_circulars", "session" to "2023-2024", "date" to "2023-07-01",
                "notice_detail" to "Old notice.", "added_by" to "1", "teachers" to "1")
            val screen = openTile(loginAsAdmin(server), server, "Staff Circular")
            assertEquals(1, rows(screen, R.id.rec_circular))
            assertNotNull(AdminFlow.inList(screen.findViewById(R.id.rec_circular)) {
                it is TextView && it.text.toString() == "Submit the marks by Friday." })
        }
    }

    /** A staff circular to the ticked teacher (of the teacher dialog as last opened) is stored by the server for that teacher. */
    @Test
    fun addStaffCircular() {
        // tick finds a teacher's name in the dialog's list_class list and clicks it; !! fails the
        // test if the name is missing.
        StartAppHost.startServer().use { server ->
            val tick = { dialog: View, name: String ->
                AdminFlow.inList(dialog.findViewById(R.id.list_class)) { v -> v is TextView && v.text.toString() == name }!!
                    .performClick()
            }
            // The staff circular's teacher dialog is tagged "da".
            publishCircular(server, "Staff Circular", "da", "Lab duty on Saturday.") {
                // Meena ticked first, then the dialog closed and opened again: only the teacher ticked now gets it.
                val screen = androidx.fragment.app.FragmentManager.findFragment<androidx.fragment.app.Fragment>(it).requireActivity()
                tick(it, "Meena Sharma")
                // Closing with the back button and reopening with class_tv gives a new dialog view
                // under the same tag, and the second teacher is ticked there.
                it.findViewById<View>(R.id.back_button).performClick()
                screen.findViewById<View>(R.id.class_tv).performClick()
                settle(screen, server)
                tick(screen.supportFragmentManager.findFragmentByTag("da")!!.requireView(), "Arjun Mehta")
            }
            val stored = server.store().find("staff_circulars") { true }.single()
            // teachers is expected to be "2" alone, without the teacher ticked in the closed
            // dialog.
            assertEquals("Lab duty on Saturday." to "2", stored.get("notice_detail").asString to stored.get("teachers").asString)
        }
    }

    /** A class's student detail opens as the server's web report; the staff's face attendance of a chosen day and its month are listed. */
    @Test
    fun studentDetailReportOfAClass() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(loginAsAdmin(server), server, "Student Report")
            AdminFlow.pick(screen.findViewById(R.id.spinner_student_detail_class), "X")
            screen.findViewById<View>(R.id.tv_student_detail_report_view).performClick()
            val (_, page) = AdminFlow.report(screen, server, R.id.web_view_student_detail)
            // Class X's report must contain a student of X and no student of V.
            assertTrue(page, page.contains("<td>Karan Singh</td>") && !page.contains("Asha Verma"))

            // Seeds an IN and an OUT entry for teacher idno 1 on one day.
            for ((time, type) in listOf("08:55:00" to "IN", "14:10:00" to "OUT")) {
                row(server, "face_attendance", "idno" to "1", "session" to "2024-2025", "date" to "2024-07-02", "time" to time, "type" to type)
            }
            screen.findViewById<View>(R.id.tv_face_att_log_day).performClick()
            val face = AdminFlow.open(AdminFlow.nextStarted(screen)!!)
            // The from date is set to the seeded day. Months are zero-based, so 6 is the seventh
            // month, and the field then shows the day as dd-MM-yyyy.
            face.findViewById<View>(R.id.tv_from_date).performClick()
            (StartAppHost.showingDialog() as DatePickerDialog).apply { updateDate(2024, 6, 2) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            StartAppHost.awaitMain { face.findViewById<TextView>(R.id.tv_from_date).text.toString() == "02-07-2024" }
            val list = face.findViewById<RecyclerView>(R.id.rec_face_report_admin)
            // Reads the given text views of the first row, in order.
            val shown = { ids: List<Int> -> ids.map { AdminFlow.rowAt(list, 0)!!.findViewById<TextView>(it).text.toString() } }
            face.findViewById<View>(R.id.tv_single_day_report).performClick()
            settle(face, server)
            // The day report shows the name with the IN and OUT times.
            assertEquals(listOf("Meena Sharma", "08:55:00", "14:10:00"), shown(listOf(R.id.tv_name_report, R.id.tv_in_time_report, R.id.tv_out_time_report)))
            face.findViewById<View>(R.id.tv_monthly_report).performClick()
            settle(face, server)
            // In the month report, 1 present and 26 absent add up to the 27 working days, and
            // those plus 4 holidays make the month's 31 days.
            assertEquals(listOf("1", "26", "27", "4"), shown(listOf(R.id.tv_present_total_report, R.id.tv_absent_total_report,
                R.id.tv_wdays_total_report, R.id.tv_hdays_total_report)))
        }
    }

    /** The homework given to a class today is listed; other classes' is left out. */
    @Test
    fun homeworkGivenToAClass() {
        StartAppHost.startServer().use { server ->
            row(server, "homework", "session" to "2024-2025", "date" to today, "class" to "V", "section" to "A",
                "teacher_id" to "1", "homework_detail" to "Learn table of 7.", "download" to "")
            // The second homework row, also dated today, is for class X and must not be listed.
            row(server, "homework", "session" to "2024-2025", "date" to today, "class" to "X", "section" to "A",
                "teacher_id" to "2", "homework_detail" to "Solve exercise 3.", "download" to "")
            val screen = openTile(loginAsAdmin(server), server, "Homework Given Report")
            AdminFlow.pick(screen.findViewById(R.id.spinner_class_hw), "V")
            screen.findViewById<View>(R.id.tv_hw_detail_teacher).performClick()
            settle(screen, server)
            // Only class V's homework is expected.
            assertEquals(1, rows(screen, R.id.rec_teacher_hw_classwise))
        }
    }

    /**
     * Reads the admin_login preferences, where login_id is kept.
     */
    private fun adminPrefs() = RuntimeEnvironment.getApplication().getSharedPreferences("admin_login", Context.MODE_PRIVATE)

    /** A new password is stored by the server and the admin is sent to log in again. */
    @Test
    fun changePassword() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(loginAsAdmin(server), server, "Change Password")
            // AdminFlow.PASSWORD is given as the old password.
            screen.findViewById<EditText>(R.id.adm_et_old_pass).setText(AdminFlow.PASSWORD)
            screen.findViewById<EditText>(R.id.adm_et_new_pass).setText("vvrs@2025")
            screen.findViewById<EditText>(R.id.adm_et_retype_pass).setText("vvrs@2025")
            screen.findViewById<View>(R.id.adm_bt_change_pass).performClick()
            val next = settle(screen, server)
            // The stored admin record is expected to hold the new password.
            assertEquals("vvrs@2025", server.store().first("admins") { it.get("id").asString == "1" }!!.get("password").asString)
            assertEquals("com.jalrinix.schoolapp.ActivityNewLogin", next?.component?.className)
            // login_id reads as empty once the admin is sent back to log in. The default is also
            // empty, so a removed key passes too.
            assertEquals("", adminPrefs().getString("login_id", ""))
        }
    }

    /** Logout in the drawer, confirmed, forgets the admin and opens the login screen. */
    @Test
    fun logoutFromTheDrawer() {
        StartAppHost.startServer().use { server ->
            val dashboard = loginAsAdmin(server)
            // Runs the drawer's logout item, whose dialog confirmDialog then accepts.
            drawer(dashboard, R.id.logout_admin)
            confirmDialog()
            assertEquals("com.jalrinix.schoolapp.ActivityNewLogin", AdminFlow.nextStarted(dashboard)?.component?.className)
            assertEquals("", adminPrefs().getString("login_id", ""))
        }
    }

    /** When the server says the admin logged in on another device, the dashboard logs out. */
    @Test
    fun otherDeviceLoginLogsOut() {
        StartAppHost.startServer().use { server ->
            val dashboard = loginAsAdmin(server)
            // Changes the stored admin's mob_identifier directly, relying on first returning the
            // stored object itself. The server then answers as if another device had logged in.
            server.store().first("admins") { it.get("id").asString == "1" }!!.addProperty("mob_identifier", "other-phone")
            // A new instance of the dashboard is opened so that it checks the login again; its
            // settled result is expected to be the login screen.
            val again = AdminFlow.open(android.content.Intent(dashboard, dashboard.javaClass))
            assertEquals("com.jalrinix.schoolapp.ActivityNewLogin", settle(again, server)?.component?.className)
            assertEquals("", adminPrefs().getString("login_id", ""))
        }
    }

    /** Approving a teacher's leave (all its days, the dialog's default), then a remark saved, is stored by the server. */
    @Test
    fun approveTeacherLeave() {
        // leave_date holds a JSON array of the leave's days, each with its own leave_status; here
        // there is one day at 0.
        StartAppHost.startServer().use { server ->
            row(server, "teacher_leaves", "teacher_id" to "2", "session" to "2024-2025", "subject" to "Fever",
                "details" to "Doctor advised rest.", "date" to "2024-07-01", "image" to "", "remarks" to "",
                "leave_status" to "0", "leave_date" to """[{"id":1,"date":"2024-07-02","leave_status":0,"is_half_day":0}]""")
            val screen = openTile(loginAsAdmin(server), server, "Leave Approval")
            // The status spinner is found inside the leave row.
            val status = AdminFlow.inList(screen.findViewById(R.id.rec_leave_apr)) { it.id == R.id.spin_status } as android.widget.Spinner
            // The spinner is clicked, then set to index 1, then given 500 ms, so that the
            // selection's confirmation dialog is up when confirmDialog runs.
            status.performClick()
            status.setSelection(1)
            StartAppHost.awaitMain(500) { false }
            confirmDialog()
            settle(screen, server)
            val leave = server.store().find("teacher_leaves") { true }.single()
            // Both the leave and its day are expected at status 1.
            assertEquals("1", leave.get("leave_status").asString)
            assertTrue(leave.get("leave_date").asString.contains("\"leave_status\":1"))

            val remark = AdminFlow.inList(screen.findViewById(R.id.rec_leave_apr)) { it.id == R.id.remark_text } as EditText
            // The remark field is focused before its text is set, as a user typing into it would
            // do.
            remark.requestFocus()
            remark.setText("Get well soon.")
            screen.findViewById<View>(R.id.tv_save_leave_data).performClick()
            settle(screen, server)
            // leave is the object read before the remark was saved, so this passes only if the
            // store returns its rows as live objects.
            assertEquals("toast: ${AdminFlow.lastToast()}", "Get well soon.", leave.get("remarks").asString)
        }
    }

    /** Today's task reports of every teacher are listed first. */
    @Test
    fun teacherTaskReportsOfToday() {
        StartAppHost.startServer().use { server ->
            val day = java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")
            val now = java.time.LocalDate.now()
            row(server, "task_reports", "session" to "2024-2025", "date" to now.format(day), "teacher_id" to "1",
                "content" to "Checked notebooks.", "timestamp" to "", "teacher_name" to "Meena Sharma")
            // A report three days old is expected to be left out of the default list.
            row(server, "task_reports", "session" to "2024-2025", "date" to now.minusDays(3).format(day), "teacher_id" to "2",
                "content" to "Lab work.", "timestamp" to "", "teacher_name" to "Arjun Mehta")
            val screen = openTile(loginAsAdmin(server), server, "Teacher Task Report")
            assertEquals(1, rows(screen, R.id.rv_view_task_report))
        }
    }

    /** The day's activities of all teachers open as the server's web report. */
    @Test
    fun dailyActivityReport() {
        StartAppHost.startServer().use { server ->
            row(server, "daily_activities", "date" to today, "teacher_id" to "1", "activity" to "Drawing competition")
            val screen = openTile(loginAsAdmin(server), server, "Daily Activity Report")
            screen.findViewById<View>(R.id.tv_view_data_daily_activity).performClick()
            val (url, page) = AdminFlow.report(screen, server, R.id.web_view_att_report)
            // An empty teacher parameter asks for every teacher.
            assertTrue(url, url.endsWith("daily_activity_report.php?date=$today&teacher="))
            assertTrue(page, page.contains("<td>Meena Sharma</td><td>Drawing competition</td>"))
        }
    }

    /** The role report lists the teachers holding the attendance role; a class's class or subject teachers are listed. */
    @Test
    fun teacherRoleReport() {
        StartAppHost.startServer().use { server ->
            row(server, "subject_teachers", "class" to "V", "section" to "A", "teacher_id" to "2", "subject" to "EVS")
            val screen = openTile(loginAsAdmin(server), server, "Teacher Role Report")
            // Two teachers are expected to hold the attendance role, so two rows.
            assertEquals(2, rows(screen, R.id.rec_teacher_role_report))

            // Each triple is a tab, a class and a text expected in the single row. Class X shows
            // its class teacher's class and section; class V shows the seeded subject.
            for ((tab, cls, shown) in listOf(Triple(R.id.tv_cls_teacher, "X", "X A"), Triple(R.id.tv_sub_teacher, "V", "EVS"))) {
                screen.findViewById<View>(tab).performClick()
                AdminFlow.pick(screen.findViewById(R.id.spinner_class_teacher_role), cls)
                settle(screen, server)
                assertEquals(1, rows(screen, R.id.rec_teacher_role_report))
                assertNotNull(AdminFlow.inList(screen.findViewById(R.id.rec_teacher_role_report)) { it is TextView && it.text.toString() == shown })
            }
        }
    }

    /** Switching on a role's make-discount permission is stored by the server. */
    @Test
    fun adminRoleGetsDiscountPermission() {
        // Seeds a role with both discount permissions off.
        StartAppHost.startServer().use { server ->
            row(server, "web_roles", "id" to "3", "name" to "Accountant", "status" to "1",
                "make_discount_status" to "0", "reset_discount_status" to "0")
            val screen = openTile(loginAsAdmin(server), server, "Admin Role")
            AdminFlow.tapRow(screen.findViewById(R.id.rv_role_list), "Accountant")
            StartAppHost.awaitMain(500) { false }
            // The permission dialog is a fragment tagged role_permission.
            val dialog = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("role_permission")!!
            dialog.requireView().findViewById<View>(R.id.switch_make_discount).performClick()
            settle(screen, server)
            // Only make_discount_status is checked after the switch.
            assertEquals("1", server.store().find("web_roles") { true }.single().get("make_discount_status").asString)
        }
    }

    /**
     * Seeds two stock items under different heads. Each id is its name's length, 5 for Atlas and 8
     * for Football, so the ids differ, and each amount is also used as its allotted_amount.
     */
    private fun stock(server: standin.server.SchoolServer) {
        for ((head, name, amount) in listOf(Triple("Books", "Atlas", "1200"), Triple("Sports", "Football", "800"))) {
            row(server, "stock", "session" to "2024-2025", "id" to name.length.toString(), "head" to head, "name" to name,
                "quantity" to "4", "unit" to "pcs", "price" to "300", "amount" to amount, "location" to "Store",
                "remaining" to "2", "allotted_amount" to amount, "allotted" to "2")
        }
    }

    /** Picking a stock head lists its items and totals their allotted amounts. */
    @Test
    fun stockReportByHead() {
        StartAppHost.startServer().use { server ->
            stock(server)
            val screen = openTile(loginAsAdmin(server), server, "Stock Report")
            AdminFlow.pick(screen.findViewById(R.id.spinner_inventory_head), "Sports")
            StartAppHost.awaitMain(300) { false }
            // Only one item is under Sports.
            assertEquals(1, rows(screen, R.id.rec_inventory_stock))
            // The total is that item's allotted amount of 800; trim drops spacing around the text.
            assertEquals("Total Amount : ₹ 800", screen.findViewById<TextView>(R.id.tv_inventory_stock_grand_total).text.toString().trim())
        }
    }

    /** Marking a student's appointment present and submitting is stored by the server. */
    @Test
    fun appointmentMarkedPresent() {
        StartAppHost.startServer().use { server ->
            row(server, "gate_passes", "idno" to "101", "session" to "2024-2025", "reason" to "Meet the class teacher",
                "date" to "2024-07-05", "status" to "Pending", "remark" to "", "added_by" to "student", "entry_timestamp" to "")
            val screen = openTile(loginAsAdmin(server), server, "Student Appointment")
            // The present radio button inside the appointment row.
            AdminFlow.inList(screen.findViewById(R.id.rec_admin_term_result)) { it.id == R.id.rg_student_att_present }!!.performClick()
            screen.findViewById<View>(R.id.submit_entry).performClick()
            settle(screen, server)
            // The Pending status is expected to become Present.
            assertEquals("Present", server.store().find("gate_passes") { true }.single().get("status").asString)
        }
    }

    /**
     * Runs a drawer menu item by id through performIdentifierAction, without opening the drawer.
     */
    private fun drawer(dashboard: android.app.Activity, item: Int) =
        dashboard.findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigation_view)
            .menu.performIdentifierAction(item, 0)

    /** Switching homework SMS on in the drawer's settings is stored by the server. */
    @Test
    fun homeworkSmsSwitchedOn() {
        StartAppHost.startServer().use { server ->
            val dashboard = loginAsAdmin(server)
            drawer(dashboard, R.id.setting_admin)
            settle(dashboard, server)
            // The settings dialog is a fragment tagged setting.
            val dialog = (dashboard as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("setting")!!
            val homework = dialog.requireView().findViewById<View>(R.id.homework_switch)
            // The switch is marked as pressed before its click, so it reports a press during the
            // click, as it would under a finger.
            homework.isPressed = true
            homework.performClick()
            settle(dashboard, server)
            // The flag is kept in the school record's status_info.
            assertEquals("1", server.store().school().getAsJsonObject("status_info").get("homework_sms_status").asString)
        }
    }

    /** About in the drawer shows the app's version. */
    @Test
    fun aboutBox() {
        StartAppHost.startServer().use { server ->
            val dashboard = loginAsAdmin(server)
            drawer(dashboard, R.id.about_admin)
            // All visible texts go into the failure message, and one of them must contain the
            // version line.
            assertTrue(StartAppHost.visibleTexts(dashboard).toString(), StartAppHost.visibleTexts(dashboard).contains("App Version : 1.5"))
        }
    }

    /** A vehicle's students for a month open as the server's web report. */
    @Test
    fun transportReportOfAVehicle() {
        StartAppHost.startServer().use { server ->
            row(server, "vehicles", "id" to "7", "type" to "bus", "name" to "MP04 AB 1234")
            server.store().first("students") { it.get("idno").asString == "105" }!!.addProperty("bus_id", "7")
            val screen = openTile(loginAsAdmin(server), server, "Transport Report")
            AdminFlow.pick(screen.findViewById(R.id.spinner_vehicle_report_month), "May")
            // Index 1 of the vehicle spinner is expected to be the seeded vehicle.
            screen.findViewById<android.widget.Spinner>(R.id.spinner_transport_report_vehicle).setSelection(1)
            screen.findViewById<View>(R.id.tv_view_transport_report_vehicle).performClick()
            val (url, page) = AdminFlow.report(screen, server, R.id.web_view_att_report)
            // "May" travels as fmonth=5, and the vehicle's id 7 travels as old_school.
            assertTrue(url, url.contains("vehicle_wise_bus_report.php?fmonth=5&old_school=7&session=2024-2025"))
            assertTrue(page, page.contains("<td>MP04 AB 1234</td><td>Karan Singh</td>"))
        }
    }

    /** A guard's address edited from the security list is stored; deleting him removes him from the server. */
    @Test
    fun securityGuardDeleted() {
        StartAppHost.startServer().use { server ->
            row(server, "security", "name" to "Ramesh Yadav", "mobile" to "9826300001", "address" to "Kolar Road",
                "image" to "", "visit_time" to "$today 08:00:00")
            val screen = openTile(loginAsAdmin(server), server, "Security")
            AdminFlow.inList(screen.findViewById(R.id.rec_view_info)) { it.id == R.id.ib_edit_security_detail }!!.performClick()
            val edit = AdminFlow.open(AdminFlow.nextStarted(screen)!!)
            edit.findViewById<EditText>(R.id.et_security_address).setText("Bairagarh")
            edit.findViewById<View>(R.id.tv_submit_info).performClick()
            settle(edit, server)
            // Only the address was changed, and it is read back from the store row.
            assertEquals("toast: ${AdminFlow.lastToast()}", "Bairagarh", server.store().first("security") { true }!!.get("address").asString)

            // The remove icon is taken from the list screen, which is still open below the edit
            // screen.
            AdminFlow.inList(screen.findViewById(R.id.rec_view_info)) { it.id == R.id.ib_remove_security_detail }!!.performClick()
            confirmDialog()
            settle(screen, server)
            assertTrue(server.store().find("security") { true }.isEmpty())
        }
    }

    /** A month lists all its days; marking one a holiday and saving is stored; an old-format calendar image is uploaded. */
    @Test
    fun calendarDayMarkedHoliday() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(loginAsAdmin(server), server, "Calendar")
            // Year and month are both picked before settling, so the days are loaded for the
            // chosen pair.
            AdminFlow.pick(screen.findViewById(R.id.spinner_session_year), "2024")
            AdminFlow.pick(screen.findViewById(R.id.spinner_month_admin), "July")
            settle(screen, server)
            val days = screen.findViewById<RecyclerView>(R.id.rv_calendar_admin)
            // The chosen month has 31 days, one adapter item each.
            assertEquals(31, days.adapter!!.itemCount)
            // Position 14 is the fifteenth day, so the saved date ends in 15.
            AdminFlow.rowAt(days, 14)!!.findViewById<View>(R.id.rb_holiday_cal).performClick()
            screen.findViewById<View>(R.id.tv_admin_cal_save).performClick()
            settle(screen, server)
            val day = server.store().find("calendar") { true }.single()
            assertEquals("2024-07-15" to "holiday", day.get("date").asString to day.get("type").asString)

            // The old format is a separate screen reached from the menu, and its add action opens
            // the image upload.
            shadowOf(screen).clickMenuItem(R.id.action_view_old_format)
            val old = AdminFlow.open(AdminFlow.nextStarted(screen)!!)
            shadowOf(old).clickMenuItem(R.id.action_add_homework)
            val add = AdminFlow.open(AdminFlow.nextStarted(old)!!)
            AdminFlow.rowAt(add.findViewById(R.id.rec_image_uploader), 0)!!.performClick()
            val photo = AdminFlow.pickPhoto(add, server)
            add.findViewById<View>(R.id.upload_img).performClick()
            // The upload screen finishing is taken as the end of the upload.
            StartAppHost.awaitMain(10_000) { add.isFinishing }
            val image = server.store().first("calendar_images") { true }?.get("image_name")?.asString
            // The stored image path may be missing; let turns that case into null instead of
            // throwing before the comparison.
            assertArrayEquals("toast: ${AdminFlow.lastToast()}", photo.readBytes(), image?.let { server.store().file(it) })
        }
    }

    /** Tapping the report button before a month is loaded leaves no progress dialog locking the screen. */
    @Test
    fun calendarReportBeforeAMonthLocksNothing() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(loginAsAdmin(server), server, "Calendar")
            // Remembers the newest dialog before the tap, so a dialog that was already there does
            // not fail the test.
            val earlier = ShadowDialog.getLatestDialog()
            screen.findViewById<View>(R.id.MFAB_cal_report).performClick()
            settle(screen, server)
            val shown = StartAppHost.showingDialog()
            // Passes when no dialog shows, or when only the one from before the tap does.
            assertTrue("dialog showing: $shown", shown == null || shown === earlier)
        }
    }

    /** The stock report of a head opens as the server's web report. */
    @Test
    fun inventoryStockReportOfAHead() {
        StartAppHost.startServer().use { server ->
            stock(server)
            val screen = openTile(loginAsAdmin(server), server, "Inventory Report")
            // The head spinner on this screen uses the id spinner_student_detail_class.
            AdminFlow.pick(screen.findViewById(R.id.spinner_student_detail_class), "Sports")
            screen.findViewById<View>(R.id.tv_student_detail_report_view).performClick()
            val (url, page) = AdminFlow.report(screen, server, R.id.web_view_att_report)
            assertTrue(url, url.contains("stock_report.php?head=Sports&name=&session=2024-2025"))
            // The Sports page must list Football and not the Books item.
            assertTrue(page, page.contains("<td>Football</td>") && !page.contains("Atlas"))
        }
    }

    /**
     * All live classes with a link are listed, and today's still are when the range is narrowed to today (the
     * default from date, today picked as the to date); tapping a running one opens its meeting.
     */
    @Test
    fun liveClassJoined() {
        StartAppHost.startServer().use { server ->
            val day = java.time.LocalDate.now()
            // Seeds two live classes for today, one with a meeting url and one with an empty url.
            for ((id, url) in listOf("1" to "meet.example/vvrs-5a", "2" to "")) {
                row(server, "live_classes", "id" to id, "teacher_id" to "1", "class" to "V", "section" to "A",
                    "date" to day.format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                    "time" to "10:00", "chapter" to "Fractions", "topic" to "Halves", "url" to url,
                    "teacher_name" to "Meena Sharma", "status" to "1", "session" to "2024-2025")
            }
            val screen = openTile(loginAsAdmin(server), server, "Live Classes-All")
            // Only the class with a url is expected in the list.
            assertEquals(1, rows(screen, R.id.rec_upcoming_class_meet))
            // The to date is picked as today. DatePickerDialog months are zero-based, hence
            // monthValue minus 1.
            screen.findViewById<View>(R.id.to_date_live_all).performClick()
            (StartAppHost.showingDialog() as DatePickerDialog).apply { updateDate(day.year, day.monthValue - 1, day.dayOfMonth) }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Waits until the to date shows the same text as the default from date.
            StartAppHost.awaitMain { screen.findViewById<TextView>(R.id.to_date_live_all).text.toString() ==
                screen.findViewById<TextView>(R.id.from_date_live_all).text.toString() }
            screen.findViewById<View>(R.id.see_data_live).performClick()
            assertEquals(1, rows(screen, R.id.rec_upcoming_class_meet))
            AdminFlow.inList(screen.findViewById(R.id.rec_upcoming_class_meet)) { it.id == R.id.lay_container }!!.performClick()
            // The started Intent's data is expected to be the row's url with the https scheme put
            // in front.
            assertEquals("https://meet.example/vvrs-5a", AdminFlow.nextStarted(screen)?.dataString)
        }
    }

    /** The students who joined a live class in the default range (today) are listed. */
    @Test
    fun liveClassAttendanceReport() {
        StartAppHost.startServer().use { server ->
            row(server, "meet_attendance", "student_id" to "101", "class" to "V", "section" to "A", "chapter" to "Fractions",
                "topic" to "Halves", "teacher_id" to "1", "session" to "2024-2025", "date" to today)
            val screen = openTile(loginAsAdmin(server), server, "Live Class Attendance Report")
            screen.findViewById<View>(R.id.see_data_live).performClick()
            settle(screen, server)
            // One student joined within today's range.
            assertEquals("toast: ${AdminFlow.lastToast()}", 1, rows(screen, R.id.rec_library))
        }
    }

    /** Switching online payment on in the app settings is stored by the server; a new intro image is uploaded and set. */
    @Test
    fun onlinePaymentSwitchedOn() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(loginAsAdmin(server), server, "App Setting")
            screen.findViewById<View>(R.id.switch_online_payment).performClick()
            settle(screen, server)
            assertEquals("1", server.store().school().getAsJsonObject("status_info").get("online_payment").asString)

            screen.findViewById<View>(R.id.tv_update_intro_image).performClick()
            val photo = AdminFlow.pickPhoto(screen, server)
            // Reads the intro_image URL from status_info and keeps the part after ".example/" as
            // the store path. It returns that file's bytes, or null until both exist.
            val intro = { server.store().school().getAsJsonObject("status_info").get("intro_image")?.asString
                ?.substringAfter(".example/")?.let { server.store().file(it) } }
            // Waits up to 10,000 ms, then settles before comparing the bytes with the picked
            // photo.
            StartAppHost.awaitMain(10_000) { intro() != null }
            settle(screen, server)
            assertArrayEquals(photo.readBytes(), intro())
        }
    }

    /** Unticking homework notifications turns them off on the server. */
    @Test
    fun homeworkNotificationsTurnedOff() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(loginAsAdmin(server), server, "Notification Control")
            screen.findViewById<View>(R.id.cb_homework).performClick()
            settle(screen, server)
            val control = server.store().school().getAsJsonObject("notification_control")
            // The homework and gallery flags are read and compared as one pair.
            assertEquals(1 to 0, control.get("homework").asInt to control.get("gallery").asInt)
        }
    }

    /** The vehicles' information is listed. */
    @Test
    fun vehicleInformation() {
        StartAppHost.startServer().use { server ->
            row(server, "vehicle_info", "name" to "Bus 1", "vehicle_no" to "MP04 AB 1234", "vehicle_type" to "Bus",
                "route" to "Kolar", "driver_name" to "Suresh", "driver_no" to "9826400001", "no_of_stduent" to "32")
            val screen = openTile(loginAsAdmin(server), server, "Transport Report Legacy")
            // One vehicle row is seeded, so one entry is expected in the list.
            assertEquals(1, rows(screen, R.id.rec_transport_report))
        }
    }
}
