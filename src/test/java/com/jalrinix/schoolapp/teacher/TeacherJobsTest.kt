package com.jalrinix.schoolapp.teacher

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.StartAppHost
import com.jalrinix.schoolapp.admin.AdminFlow
import com.jalrinix.schoolapp.admin.AdminFlow.row
import com.jalrinix.schoolapp.admin.AdminFlow.rows
import com.jalrinix.schoolapp.admin.AdminFlow.settle
import com.jalrinix.schoolapp.teacher.TeacherFlow.chip
import com.jalrinix.schoolapp.teacher.TeacherFlow.confirm
import com.jalrinix.schoolapp.teacher.TeacherFlow.openTile
import com.jalrinix.schoolapp.teacher.TeacherFlow.pick
import com.jalrinix.schoolapp.teacher.TeacherFlow.pickFile
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.LooperMode
import standin.server.SchoolServer
import standin.server.Store

/**
 * The teacher's jobs (jobs-teacher.md), most used first, each from the login screen as Meena Sharma
 * (teacher 1, class teacher of V-A) against the stand-in: the dashboard tile, the screen's own fields and
 * buttons; checked on what the stand-in stored or what the screen lists.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TeacherJobsTest {

    @Before
    fun permissions() = AdminFlow.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.POST_NOTIFICATIONS")

    private fun text(screen: Activity, id: Int, value: String) = screen.findViewById<EditText>(id).setText(value)

    /** The dashboard's login check: a school closed to the app blocks with its message; a login on another device logs out. */
    @Test
    fun sessionCheckBlocksOrLogsOut() {
        StartAppHost.startServer().use { server ->
            val dashboard = TeacherFlow.login(server)
            val school = server.store().school().apply { addProperty("allow_login", 0) }
            val closed = AdminFlow.open(android.content.Intent(dashboard, dashboard.javaClass))
            settle(closed, server)
            val dialog = StartAppHost.showingDialog() as android.app.AlertDialog
            assertEquals(Store.str(school, "login_message"), shadowOf(dialog).message.toString())
            confirm()
            assertTrue(closed.isFinishing)
            school.addProperty("allow_login", 1)
            server.store().first("teachers", Store.eq("idno", "1"))!!.addProperty("mob_identifier", "other-phone")
            val again = AdminFlow.open(android.content.Intent(dashboard, dashboard.javaClass))
            assertEquals("com.jalrinix.schoolapp.ActivityNewLogin", settle(again, server)?.component?.className)
            assertEquals("", again.getSharedPreferences("teacher_login", 0).getString("idno", ""))
        }
    }

    /** An account the office deactivated (staff_status 3) is logged out at the dashboard. */
    @Test
    fun deactivatedAccountLogsOut() {
        StartAppHost.startServer().use { server ->
            val dashboard = TeacherFlow.login(server)
            server.store().first("teachers", Store.eq("idno", "1"))!!.addProperty("status", "3")
            val again = AdminFlow.open(android.content.Intent(dashboard, dashboard.javaClass))
            assertEquals("com.jalrinix.schoolapp.ActivityNewLogin", settle(again, server)?.component?.className)
            assertTrue(org.robolectric.shadows.ShadowToast.showedToast("Account is deactivated..!"))
            assertEquals("", again.getSharedPreferences("teacher_login", 0).getString("idno", ""))
        }
    }

    /** Class V-A on Monday 5 Aug 2024, Asha marked absent, saved: the stand-in holds her absence. */
    @Test
    fun markAttendance() {
        StartAppHost.startServer().use { server ->
            val screen = TeacherFlow.classVA(server, "Mark Attendance", R.id.grid, R.id.proceed_button) {
                TeacherFlow.tapDay(it.findViewById(R.id.cal), 2024, 7, 5)
            }
            assertEquals(2, rows(screen, R.id.rec_submit_att))

            TeacherFlow.clickInRow(screen, R.id.rec_submit_att, "Asha Verma", R.id.rg_student_att_absent)
            screen.findViewById<View>(R.id.submit_button).performClick()
            settle(screen, server)
            val stored = server.store().first("attendance", Store.eq("idno", "101").and(Store.eq("date", "2024-08-05")))
            assertEquals("A", Store.str(stored, "status"))
        }
    }

    /** Asha marked absent, then the list searched for Imran and the search cleared: her absence is still saved. */
    @Test
    fun markAttendanceKeptThroughSearch() {
        StartAppHost.startServer().use { server ->
            val screen = TeacherFlow.classVA(server, "Mark Attendance", R.id.grid, R.id.proceed_button) {
                TeacherFlow.tapDay(it.findViewById(R.id.cal), 2024, 7, 5)
            }
            val list = screen.findViewById<RecyclerView>(R.id.rec_submit_att)
            TeacherFlow.clickInRow(screen, R.id.rec_submit_att, "Asha Verma", R.id.rg_student_att_absent)
            // the search runs after the box's typing delay; laying the list out rebinds Asha's row to Imran
            for (search in listOf("Imran" to "Imran Khan", "" to "Asha Verma")) {
                text(screen, R.id.search_box, search.first)
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
                TeacherFlow.row(list, search.second)
            }
            screen.findViewById<View>(R.id.submit_button).performClick()
            settle(screen, server)
            val stored = server.store().first("attendance", Store.eq("idno", "101").and(Store.eq("date", "2024-08-05")))
            assertEquals("A", Store.str(stored, "status"))
        }
    }

    /** The tile's list, its menu's add: the form it opens, settled. */
    private fun addScreen(server: SchoolServer, tile: String): Activity {
        val list = openTile(server, tile)
        shadowOf(list).clickMenuItem(R.id.action_add_homework)
        return TeacherFlow.openSettled(AdminFlow.nextStarted(list)!!, server)
    }

    /**
     * Assign Homework, with homework SMS on → add: class V, English, section A, the text; the stand-in holds it for
     * V-A, and the SMS went to V-A's students only.
     */
    @Test
    fun addHomework() {
        StartAppHost.startServer().use { server ->
            server.store().school().getAsJsonObject("status_info").addProperty("homework_sms_status", "1")
            val screen = addScreen(server, "Assign Homework")
            pick(screen, R.id.class_spinner, "V")
            pick(screen, R.id.class_spinner2, "English")
            chip(screen, R.id.grid_rec, "A")
            text(screen, R.id.et_detail, "Write ten lines on the monsoon")
            screen.findViewById<View>(R.id.assign_homework).performClick()
            settle(screen, server)
            val hw = server.store().first("homework", Store.eq("homework_detail", "Write ten lines on the monsoon"))
            assertNotNull(hw)
            assertEquals("V/A/English", "${Store.str(hw, "class")}/${Store.str(hw, "section")}/${Store.str(hw, "subject")}")
            assertEquals(listOf("9826000101", "9826000103"),
                server.store().find("sms", Store.eq("str", "Write ten lines on the monsoon")).map { Store.str(it, "mobile") }.sorted())
        }
    }

    /** The staff circulars sent to the teacher are listed, those to others are not. */
    @Test
    fun readCirculars() {
        StartAppHost.startServer().use { server ->
            row(server, "staff_circulars", "session" to "2024-2025", "date" to "2024-08-01", "added_by" to "1",
                "notice_detail" to "Staff meeting on Friday at 3 pm", "teachers" to "1,2", "file" to "")
            row(server, "staff_circulars", "session" to "2024-2025", "date" to "2024-08-02", "added_by" to "1",
                "notice_detail" to "Science lab duty", "teachers" to "2", "file" to "")
            assertEquals(AdminFlow.lastToast(), 1, rows(openTile(server, "Circular"), R.id.rec_circular))
        }
    }

    /** Old, new and repeated password; the stand-in then holds the new password. */
    @Test
    fun changePassword() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(server, "Change Password")
            text(screen, R.id.et_tch_old_pass, "meena@t01")
            text(screen, R.id.et_tch_new_pass, "meena@new")
            text(screen, R.id.et_tch_retype_pass, "meena@new")
            screen.findViewById<View>(R.id.bt_tch_change_pass).performClick()
            settle(screen, server)
            assertEquals("meena@new", Store.str(server.store().first("teachers", Store.eq("idno", "1")), "password"))
        }
    }

    /** The timetable files uploaded for the teacher are listed. */
    @Test
    fun myTimetable() {
        StartAppHost.startServer().use { server ->
            row(server, "teacher_timetables", "teacher_id" to "1", "teacher_idno" to "1", "file" to "media/tt/t01.jpg",
                "session" to "2024-2025", "create_time" to "2024-06-01", "name" to "Meena Sharma", "subject" to "Primary")
            val screen = openTile(server, "My Timetable")
            assertEquals(1, rows(screen, R.id.rec_teacher_time_table))
        }
    }

    /** A V-A student's leave is listed; rejecting it stores the rejection. */
    @Test
    fun rejectStudentLeave() {
        StartAppHost.startServer().use { server ->
            row(server, "student_leaves", "content_id" to "1", "student_id" to "101", "session" to "2024-2025",
                "subject" to "Fever", "details" to "Two days rest", "date" to "2024-08-01", "image_name" to "NA",
                "leave_date" to """[{"date":"2024-08-02","leave_status":0}]""")
            val screen = openTile(server, "Student Leave")
            assertEquals("${AdminFlow.lastToast()} ${AdminFlow.texts(screen)}", 1, rows(screen, R.id.rec_leave_apr))
            val rec = screen.findViewById<RecyclerView>(R.id.rec_leave_apr)
            AdminFlow.layOut(screen.window.decorView)
            TeacherFlow.select(screen, AdminFlow.find(rec) { it.id == R.id.spin_status } as Spinner, 2)
            confirm()
            settle(screen, server)
            assertEquals("2", Store.str(server.store().first("student_leaves", Store.eq("content_id", "1")), "leave_status"))
        }
    }

    /** Apply Leave: subject, detail, one date from the date dialog; the stand-in holds the leave. */
    @Test
    fun applyLeave() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(server, "Apply Leave") as androidx.fragment.app.FragmentActivity
            screen.findViewById<View>(R.id.tiet_leave_date).performClick()
            StartAppHost.awaitMain(300) { false }
            val dates = (screen.supportFragmentManager.findFragmentByTag("leave") as androidx.fragment.app.DialogFragment)
                .requireView()
            dates.findViewById<EditText>(R.id.et_leave_num).setText("1")
            // the count is read after the field's typing delay
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            TeacherFlow.row(dates.findViewById(R.id.rv_leave_date)) { it.id == R.id.tv_leave_date }
                .findViewById<View>(R.id.tv_leave_date).performClick()
            val picker = StartAppHost.showingDialog() as android.app.DatePickerDialog
            picker.updateDate(2024, 7, 12)
            picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            StartAppHost.awaitMain(300) { false }
            text(screen, R.id.et_leave_subject, "Family function")
            text(screen, R.id.et_leave_detail, "Out of station")
            screen.findViewById<View>(R.id.tv_apply_leave_teacher).performClick()
            settle(screen, server)
            val leave = server.store().first("teacher_leaves", Store.eq("subject", "Family function"))
            assertNotNull(leave)
            assertTrue(Store.str(leave, "leave_date").contains("2024-08-12"))
        }
    }

    /** My Profile shows the logged-in teacher and her session. */
    @Test
    fun myProfile() {
        StartAppHost.startServer().use { server ->
            val texts = AdminFlow.texts(openTile(server, "My Profile"))
            assertTrue("$texts", texts.containsAll(listOf("Meena Sharma", "9826100001", "2024-2025")))
        }
    }

    /** Student Detail for V-A opens the server's student report of that class and section. */
    @Test
    fun studentDetail() {
        StartAppHost.startServer().use { server ->
            TeacherFlow.webReport(server, "Student Detail", R.id.web_view_student_detail,
                "app-personal_detail.php?class=V&section=A&session=2024-2025")
        }
    }

    /** Sets the date (or time) of the picker dialog the tap opened and confirms it. */
    private fun confirmPicker(set: (android.app.Dialog) -> Unit) {
        val dialog = StartAppHost.showingDialog() as android.app.AlertDialog
        set(dialog)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        StartAppHost.awaitMain(300) { false }
    }

    /** A live-class tile's add form: the date (in August 2024) and time from their pickers, class V, [fill], saved: the list, shown again. */
    private fun addLive(server: SchoolServer, tile: String, day: Int, hour: Int, minute: Int, fill: (Activity) -> Unit): Activity {
        val list = openTile(server, tile)
        list.findViewById<View>(R.id.tv_live_class_add_class).performClick()
        val screen = TeacherFlow.openSettled(AdminFlow.nextStarted(list)!!, server)
        screen.findViewById<View>(R.id.tv_live_class_date).performClick()
        confirmPicker { (it as android.app.DatePickerDialog).updateDate(2024, 7, day) }
        screen.findViewById<View>(R.id.tv_live_class_time).performClick()
        confirmPicker { (it as android.app.TimePickerDialog).updateTime(hour, minute) }
        pick(screen, R.id.spinner_live_class_list_teacher, "V")
        fill(screen)
        screen.findViewById<View>(R.id.tv_live_class_save_data).performClick()
        settle(screen, server)
        return TeacherFlow.openSettled(android.content.Intent(list, list.javaClass), server)
    }

    /** The list's class: its edit button, [value] typed into the dialog's field [id], saved. */
    private fun editLive(list: Activity, server: SchoolServer, id: Int, value: String) {
        TeacherFlow.clickInRow(list, R.id.rec_live_cls_teacher_upcoming, "Class: V", R.id.ib_edit_live_class)
        val dialog = StartAppHost.showingDialog()!!
        dialog.findViewById<EditText>(id).setText(value)
        dialog.findViewById<View>(R.id.tv_live_class_save_data_update).performClick()
        settle(list, server)
    }

    /** Live Classes → add: date, time, duration, class V, chapter, topic, link, active; the stand-in holds it; its duration edited. */
    @Test
    fun addLiveClass() {
        StartAppHost.startServer().use { server ->
            val list = addLive(server, "Live Classes", 20, 10, 30) {
                text(it, R.id.et_live_class_duration, "40")
                text(it, R.id.et_live_class_chapter, "Fractions")
                text(it, R.id.et_live_class_topic, "Adding fractions")
                text(it, R.id.et_live_class_url, "https://meet.example/vvrs-5a")
                it.findViewById<View>(R.id.rb_act).performClick()
            }
            val live = server.store().first("live_classes", Store.eq("topic", "Adding fractions"))
            assertNotNull(AdminFlow.lastToast(), live)
            assertEquals("V/1/1", "${Store.str(live, "class")}/${Store.str(live, "teacher_id")}/${Store.str(live, "status")}")
            editLive(list, server, R.id.et_live_class_duration_dialog, "55")
            assertEquals(AdminFlow.lastToast(), "55/Adding fractions", "${Store.str(live, "duration")}/${Store.str(live, "topic")}")
        }
    }

    /** Submit Result for V-A, Half Yearly: Asha's English mark entered and submitted is stored. */
    @Test
    fun enterMarks() {
        StartAppHost.startServer().use { server ->
            val screen = TeacherFlow.resultOfVA(server, R.id.make_result)
            val row = TeacherFlow.row(screen.findViewById(R.id.rec_make_result), "Asha Verma")
            TeacherFlow.type(AdminFlow.find(row) { it.id == R.id.TIET_subject && it.tag == "English" } as EditText, "78")
            screen.findViewById<View>(R.id.submit_result).performClick()
            settle(screen, server)
            val mark = server.store().first("marks", Store.eq("idno", "101").and(Store.eq("subject", "English")))
            assertEquals(AdminFlow.lastToast(), "78", Store.str(mark, "obtain"))
        }
    }

    /** Syllabus → add: class V, section A, a picked PDF, upload: the stand-in lists it and holds the file. */
    @Test
    fun uploadSyllabus() {
        StartAppHost.startServer().use { server ->
            val screen = addScreen(server, "Syllabus")
            pick(screen, R.id.class_spinner, "V")
            chip(screen, R.id.grid_rec, "A")
            val pdf = java.io.File(screen.cacheDir, "v_syllabus.pdf").apply { writeText("%PDF-1.4 syllabus of class V") }
            pickFile(screen, pdf, DialogAddFile.FILE_TYPE_IMAGE)
            screen.findViewById<View>(R.id.upload).performClick()
            // the file goes up on a thread of its own, which opens the syllabus list when it is done
            var next = settle(screen, server)
            StartAppHost.awaitMain(5000) { next = next ?: shadowOf(screen).nextStartedActivity; next != null }
            assertEquals("com.jalrinix.schoolapp.teacher_module.ActivityViewSyllabusTeacher", next?.component?.className)
            val row = server.store().first("syllabus", Store.eq("timetable", "uploads/syllabus/v_syllabus.pdf"))
            assertEquals("V/A", "${Store.str(row, "class")}/${Store.str(row, "section")}")
            assertNotNull(server.store().file("/uploads/syllabus/v_syllabus.pdf"))
        }
    }

    /** Task Report → add note: the note is stored for the teacher and listed. */
    @Test
    fun taskReportNote() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(server, "Task Report")
            screen.findViewById<View>(R.id.tv_add_data_task_report).performClick()
            val note = StartAppHost.showingDialog()!!.window!!.decorView
            note.findViewById<EditText>(R.id.tv_notes_view).setText("Checked V-A notebooks")
            note.findViewById<View>(R.id.button_save_data).performClick()
            settle(screen, server)
            assertNotNull(server.store().first("task_reports", Store.eq("content", "Checked V-A notebooks")))
            assertEquals(1, rows(screen, R.id.rv_view_task_report))
        }
    }

    /** Bus Attendance: Route 4, today; Asha ticked and submitted is stored on the stand-in. */
    @Test
    fun busAttendance() {
        StartAppHost.startServer().use { server ->
            row(server, "transport", "id" to "1", "root" to "Route 4", "vehicle_no" to "MP04 AB 1234",
                "pickup_point" to "Arera Colony")
            val selector = openTile(server, "Bus Attendance")
            pick(selector, R.id.spinner_bus_name, "Route 4 (MP04 AB 1234)")
            selector.findViewById<View>(R.id.tv_proceed_button_bus).performClick()
            val screen = TeacherFlow.openSettled(AdminFlow.nextStarted(selector)!!, server)
            TeacherFlow.clickInRow(screen, R.id.rec_submit_att, "Asha Verma", R.id.check)
            screen.findViewById<View>(R.id.submit_button).performClick()
            settle(screen, server)
            assertNotNull(AdminFlow.lastToast(), server.store().first("bus_attendance", Store.eq("idno", "101")))
        }
    }

    /** Drawer → Logout → Ok: the teacher's login data is cleared and the login screen opens. */
    @Test
    fun logout() {
        StartAppHost.startServer().use { server ->
            val dashboard = TeacherFlow.login(server)
            dashboard.findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigation_view)
                .menu.performIdentifierAction(R.id.logout_teacher, 0)
            confirm()
            StartAppHost.awaitMain(300) { false }
            assertEquals("com.jalrinix.schoolapp.ActivityNewLogin", AdminFlow.nextStarted(dashboard)?.component?.className)
            assertEquals("", dashboard.getSharedPreferences("teacher_login", 0).getString("idno", ""))
        }
    }

    /** The homework the teacher set is listed; deleting it removes it from the stand-in. */
    @Test
    fun homeworkListAndDelete() {
        StartAppHost.startServer().use { server ->
            row(server, "homework", "class" to "V", "section" to "A", "session" to "2024-2025", "subject" to "English",
                "homework_detail" to "Essay", "date" to java.time.LocalDate.now().toString(), "added_by" to "1")
            val screen = openTile(server, "Assign Homework")
            assertEquals(1, rows(screen, R.id.rec_homework))
            val rec = screen.findViewById<RecyclerView>(R.id.rec_homework)
            AdminFlow.layOut(screen.window.decorView)
            AdminFlow.find(rec) { it.id == R.id.im_delete }!!.performClick()
            confirm()
            settle(screen, server)
            assertTrue(server.store().find("homework") { true }.isEmpty())
        }
    }

    /** Salary Slip for the chosen month opens the server's slip of the teacher for that month in the browser. */
    @Test
    fun salarySlip() {
        StartAppHost.startServer().use { server ->
            row(server, "teacher_attendance", "date" to "2024-04-10", "idno" to "1", "status" to "A")
            val screen = openTile(server, "Salary Slip")
            screen.findViewById<Spinner>(R.id.spinner_salary_month).setSelection(4)
            screen.findViewById<View>(R.id.bt_download_salary_slip).performClick()
            val view = AdminFlow.nextStarted(screen)!!
            assertEquals(android.content.Intent.ACTION_VIEW, view.action)
            assertTrue(view.dataString, view.dataString!!.contains("teacher_salary_slip.php?idno=1&month=4&session=2024-2025"))
            val slip = java.net.URL(view.dataString).readText()
            assertTrue(slip, slip.contains("Salary Slip April 2024") && slip.contains("<td>Salary</td><td>42000</td>")
                && slip.contains("<td>Days absent</td><td>1</td>"))
        }
    }

    /** The items issued are listed; acknowledging the receipt marks it received on the stand-in. */
    @Test
    fun inventoryAcknowledge() {
        StartAppHost.startServer().use { server ->
            row(server, "teacher_inventory", "rid" to "7", "total_amount" to "350", "issue_date" to "2024-07-01",
                "name" to "Register", "rec_status" to "0", "teacher_idno" to "1", "session" to "2024-2025")
            val screen = openTile(server, "Inventory Record")
            assertEquals(1, rows(screen, R.id.rec_inventory_list))
            TeacherFlow.clickInRow(screen, R.id.rec_inventory_list, "Register", R.id.tv_inventory_approve)
            confirm()
            settle(screen, server)
            assertEquals("1", Store.str(server.store().first("teacher_inventory", Store.eq("rid", "7")), "rec_status"))
        }
    }

    /** Teacher Mark Attendance: a colleague ticked absent today and submitted is stored. */
    @Test
    fun staffAttendance() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(server, "Teacher Mark Attendance")
            val other = server.store().find("teachers") { Store.str(it, "idno") != "1" }.first()
            TeacherFlow.clickInRow(screen, R.id.rec_submit_att, Store.str(other, "name"), R.id.check)
            screen.findViewById<View>(R.id.submit_button).performClick()
            settle(screen, server)
            assertNotNull(AdminFlow.lastToast(), server.store().first("teacher_attendance", Store.eq("idno", Store.str(other, "idno"))))
        }
    }

    /** Performance for class V: a remark typed on Asha's row and saved is stored for her. */
    @Test
    fun performanceRemark() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(server, "Performance")
            pick(screen, R.id.class_spin, "V")
            settle(screen, server)
            val row = TeacherFlow.row(screen.findViewById(R.id.rec_edit_performance_teacher), "Asha Verma")
            row.findViewById<EditText>(R.id.et_comment).setText("Reads fluently")
            row.findViewById<View>(R.id.save).performClick()
            settle(screen, server)
            val remark = server.store().first("performance", Store.eq("detail", "Reads fluently"))
            assertEquals("101", Store.str(remark, "idno"))
        }
    }

    /** A remark typed on Asha's row (V-A) does not move to Priya's row when section B is chosen, nor is it saved for her. */
    @Test
    fun performanceRemarkStaysWithItsStudent() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(server, "Performance")
            pick(screen, R.id.class_spin, "V")
            settle(screen, server)
            val list = screen.findViewById<RecyclerView>(R.id.rec_edit_performance_teacher)
            TeacherFlow.row(list, "Asha Verma").findViewById<EditText>(R.id.et_comment).setText("Reads fluently")
            chip(screen, R.id.section_grid, "B")
            val priya = TeacherFlow.row(list, "Priya Nair")
            assertEquals("", priya.findViewById<EditText>(R.id.et_comment).text.toString())
            priya.findViewById<View>(R.id.save).performClick()
            settle(screen, server)
            assertTrue(server.store().find("performance", Store.eq("idno", "104")).isEmpty())
        }
    }

    /** Pocket Money: a hosteler with 500 deposited; an expense of 120 is stored. */
    @Test
    fun pocketMoneyExpense() {
        StartAppHost.startServer().use { server ->
            server.store().first("students", Store.eq("idno", "101"))!!.addProperty("hostel", "1")
            row(server, "pocket_money", "idno" to "101", "date" to "2024-07-01", "detail" to "Deposit", "user" to "Office",
                "amount" to "500", "type" to "1")
            val list = openTile(server, "Pocket Money")
            TeacherFlow.row(list.findViewById(R.id.rv_student_pocket_money), "Asha Verma").performClick()
            val screen = TeacherFlow.openSettled(AdminFlow.nextStarted(list)!!, server)
            text(screen, R.id.et_pocket_expense_remark, "Stationery")
            text(screen, R.id.et_pocket_expense_amount, "120")
            screen.findViewById<View>(R.id.tv_add_expense).performClick()
            settle(screen, server)
            assertEquals("120", Store.str(server.store().first("pocket_money", Store.eq("detail", "Stationery")), "amount"))
        }
    }

    /** Student Portal: tapping Asha logs in as her and opens the student dashboard. */
    @Test
    fun studentPortal() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(server, "Student Portal")
            val row = TeacherFlow.row(screen.findViewById(R.id.rec_student), "Asha Verma")
            row.performClick()
            val next = AdminFlow.settle(screen, server)
            assertEquals("com.jalrinix.schoolapp.student_module.ActivityDashboard", next?.component?.className)
            assertEquals("A101", screen.getSharedPreferences("login", 0).getString("admissionno", ""))
        }
    }

    /** The school's gallery images are listed as albums; a reload that the server fails keeps them, and a tap on the album opens its image. */
    @Test
    fun imageGallery() {
        StartAppHost.startServer().use { server ->
            val image = "https://vvrs.portal-beta.example/media/g/1.jpg"
            row(server, "gallery", "head" to "Sports Day", "image_name" to image)
            val screen = openTile(server, "Image Gallery")
            assertEquals(1, rows(screen, R.id.rec_gallery))
            server.store().delete("gallery") { true }
            AdminFlow.pullToRefresh(screen, server, R.id.pull_refresh_gallery)
            settle(screen, server)
            assertEquals(1, rows(screen, R.id.rec_gallery))
            AdminFlow.rowAt(screen.findViewById(R.id.rec_gallery), 0)!!.findViewById<View>(R.id.rel_host).performClick()
            assertEquals(listOf(image), shadowOf(screen).nextStartedActivity?.getStringArrayListExtra("img_list"))
        }
    }

    /** Youtube Live → add: date, time, class V, subject, link, active; the stand-in holds it for V; listed, edited, deleted. */
    @Test
    fun addYoutubeLive() {
        StartAppHost.startServer().use { server ->
            val list = addLive(server, "Youtube Live", 21, 9, 0) {
                text(it, R.id.et_live_class_subject, "Science")
                text(it, R.id.et_live_class_url, "https://youtube.example/live/vvrs5")
                it.findViewById<View>(R.id.rb_act).performClick()
            }
            val live = server.store().first("youtube_live", Store.eq("subject", "Science"))
            assertEquals(AdminFlow.lastToast(), "V", Store.str(live, "class"))
            editLive(list, server, R.id.et_live_class_subject_update, "Physics")
            assertEquals(AdminFlow.lastToast(), "Physics", Store.str(live, "subject"))
            TeacherFlow.clickInRow(list, R.id.rec_live_cls_teacher_upcoming, "Physics", R.id.ib_delete_live_class)
            confirm()
            settle(list, server)
            assertTrue(server.store().find("youtube_live", Store.eq("class", "V")).isEmpty())
        }
    }

    /** Update House Color for class V: Asha moved from Blue to Red house is stored. */
    @Test
    fun houseColour() {
        StartAppHost.startServer().use { server ->
            row(server, "houses", "name" to "Blue", "color" to "#1565c0")
            row(server, "houses", "name" to "Red", "color" to "#c62828")
            val screen = openTile(server, "Update House Color")
            pick(screen, R.id.class_spin, "V")
            settle(screen, server)
            val row = TeacherFlow.row(screen.findViewById(R.id.rec_student_update_house_color), "Asha Verma")
            AdminFlow.pick(row.findViewById(R.id.spin_house), "Red")
            AdminFlow.layOut(screen.window.decorView)
            StartAppHost.awaitMain(300) { false }
            screen.findViewById<View>(R.id.submit_house_color).performClick()
            settle(screen, server)
            assertEquals("Red", Store.str(server.store().first("students", Store.eq("idno", "101")), "medium"))
        }
    }

    /** Exam Questions → add: V, English, Half Yearly and a picked file: stored and listed. */
    @Test
    fun uploadExamQuestionPaper() {
        StartAppHost.startServer().use { server ->
            row(server, "terms", "session" to "2024-2025", "term" to "Half Yearly", "max_mark" to "100")
            val list = openTile(server, "Exam Questions")
            shadowOf(list).clickMenuItem(R.id.action_add_homework)
            val screen = TeacherFlow.openSettled(AdminFlow.nextStarted(list)!!, server)
            pick(screen, R.id.class_spinner, "V")
            pick(screen, R.id.spinner_subject_exam_que, "English")
            pick(screen, R.id.term_spinner, "Half Yearly")
            val paper = java.io.File(screen.cacheDir, "v_english_hy.pdf").apply { writeText("%PDF-1.4 question paper") }
            pickFile(screen, paper, 11)
            screen.findViewById<View>(R.id.tv_submit_question).performClick()
            settle(screen, server)
            StartAppHost.awaitMain(5000) { server.store().first("exam_questions", Store.eq("file_name", "v_english_hy.pdf")) != null }
            val saved = server.store().first("exam_questions", Store.eq("file_name", "v_english_hy.pdf"))
            assertEquals(AdminFlow.lastToast(), "V/English/Half Yearly",
                "${Store.str(saved, "class")}/${Store.str(saved, "subject")}/${Store.str(saved, "exam_name")}")
            // back on the list, which reloads as it starts
            val again = TeacherFlow.openSettled(list.intent, server)
            assertEquals("Class: V", TeacherFlow.row(again.findViewById(R.id.rec_syl), "Subject: English")
                .findViewById<TextView>(R.id.tv_sub_text).text.toString())
        }
    }

    /**
     * Add Timetable, V-A on Monday: period 1's subject changed and saved is stored; then V-B, whose timetable has
     * no Monday, lists no periods (none of V-A's).
     */
    @Test
    fun editClassTimetable() {
        StartAppHost.startServer().use { server ->
            row(server, "class_periods", "class" to "V", "section" to "A", "session" to "2024-2025", "day" to "Monday",
                "period" to "1", "subject" to "Maths", "teacher_id" to "2")
            val screen = openTile(server, "Add Timetable")
            pick(screen, R.id.spinner_day_tt, "Monday")
            pick(screen, R.id.spinner_class_tt, "V")
            pick(screen, R.id.spinner_section_tt, "A")
            screen.findViewById<View>(R.id.tv_view_detail_timetable).performClick()
            settle(screen, server)
            TeacherFlow.type(TeacherFlow.row(screen.findViewById(R.id.rec_timetable)) { it.id == R.id.et_subject_name_teacher }
                .findViewById(R.id.et_subject_name_teacher), "English")
            screen.findViewById<View>(R.id.save_bt).performClick()
            settle(screen, server)
            assertEquals("English", Store.str(server.store().first("class_periods", Store.eq("day", "Monday")), "subject"))

            row(server, "class_periods", "class" to "V", "section" to "B", "session" to "2024-2025", "day" to "Tuesday",
                "period" to "1", "subject" to "Science", "teacher_id" to "2")
            pick(screen, R.id.spinner_section_tt, "B")
            screen.findViewById<View>(R.id.tv_view_detail_timetable).performClick()
            settle(screen, server)
            assertEquals(AdminFlow.lastToast(), 0, rows(screen, R.id.rec_timetable))
        }
    }

    /** Daily Activity Report → add: period, class V, English, class work, homework, comment: stored. */
    @Test
    fun addDailyActivity() {
        StartAppHost.startServer().use { server ->
            val screen = addScreen(server, "Daily Activity Report")
            screen.findViewById<Spinner>(R.id.spinner_period_daily_activity).setSelection(1)
            pick(screen, R.id.spinner_class_daily_activity, "V")
            pick(screen, R.id.spinner_subject_daily_activity, "English")
            text(screen, R.id.et_classwork_daily_activity, "Read chapter 3")
            text(screen, R.id.et_homework_daily_activity, "Exercise 3A")
            text(screen, R.id.et_comment_daily_activity, "Good participation")
            screen.findViewById<View>(R.id.tv_submit_daily_activity).performClick()
            settle(screen, server)
            val saved = server.store().first("daily_activities", Store.eq("classwork", "Read chapter 3"))
            assertEquals(AdminFlow.lastToast(), "V/English/1",
                "${Store.str(saved, "class")}/${Store.str(saved, "subject")}/${Store.str(saved, "teacher_id")}")
        }
    }

    /** Timetable lists the class timetables uploaded today, and the staff timetables on the teacher tab. */
    @Test
    fun timetableTile() {
        StartAppHost.startServer().use { server ->
            row(server, "class_timetables", "class" to "V", "section" to "A", "timetable" to "media/tt/v_a.jpg",
                "session" to "2024-2025", "date" to java.time.LocalDate.now().toString())
            row(server, "teacher_timetables", "teacher_id" to "2", "teacher_idno" to "2", "file" to "media/tt/t02.jpg",
                "session" to "2024-2025", "create_time" to "2024-06-01", "name" to "Arjun Mehta", "subject" to "Science")
            val screen = openTile(server, "Timetable")
            assertEquals(1, rows(screen, R.id.rec_tt))
            screen.findViewById<View>(R.id.tv_tt_teacher).performClick()
            settle(screen, server)
            assertTrue(AdminFlow.texts(screen).any { it.contains("Arjun Mehta") })
        }
    }

    /** School Dues for V-A, July, opens the server's outstanding report of that class and month. */
    @Test
    fun schoolDues() {
        StartAppHost.startServer().use { server ->
            TeacherFlow.webReport(server, "School Dues", R.id.web_view_due,
                "app-complete-outstanding.php?session=2024-2025&school_id=1&class=V&fmonth=7&section=A") {
                pick(it, R.id.month_spinner, "July")
            }
        }
    }

    /** My Attendance shows this month's absence the office marked for the teacher. */
    @Test
    fun myAttendance() {
        StartAppHost.startServer().use { server ->
            row(server, "teacher_attendance", "idno" to "1", "date" to java.time.LocalDate.now().toString(), "status" to "A")
            val screen = openTile(server, "My Attendance")
            assertEquals("Absent : 1", screen.findViewById<TextView>(R.id.tv_teacher_attendance_absent).text.toString())
        }
    }

    /** Live Class → add: date, time, class V, chapter, topic; the stand-in holds the class; its topic edited. */
    @Test
    fun addZoomLiveClass() {
        StartAppHost.startServer().use { server ->
            val list = addLive(server, "Live Class", 22, 11, 15) {
                text(it, R.id.et_live_class_chapter, "Plants")
                text(it, R.id.et_live_class_topic, "Parts of a plant")
            }
            val live = server.store().first("live_classes", Store.eq("topic", "Parts of a plant"))
            assertEquals(AdminFlow.lastToast(), "V", Store.str(live, "class"))
            editLive(list, server, R.id.et_live_class_topic_update, "Roots and leaves")
            assertEquals(AdminFlow.lastToast(), "Roots and leaves", Store.str(live, "topic"))
        }
    }

    /** Leave Records lists the staff's leave applications of the session. */
    @Test
    fun staffLeaveRecords() {
        StartAppHost.startServer().use { server ->
            row(server, "teacher_leaves", "teacher_id" to "2", "session" to "2024-2025", "subject" to "Wedding",
                "details" to "Sister's wedding", "date" to "2024-08-01", "image" to "", "leave_status" to "0", "remarks" to "",
                "leave_date" to """[{"id":1,"date":"2024-08-09","leave_status":0,"is_half_day":0}]""")
            val screen = openTile(server, "Leave Records")
            assertEquals(1, rows(screen, R.id.rec_leave_apr))
            assertTrue(AdminFlow.texts(screen).any { it.contains("Arjun Mehta") })
        }
    }

    /** Live Class Attendance Report for today lists the student who joined a live class; the entry deleted. */
    @Test
    fun liveClassAttendanceReport() {
        StartAppHost.startServer().use { server ->
            val today = java.time.LocalDate.now()
            row(server, "meet_attendance", "student_id" to "101", "class" to "V", "section" to "A", "chapter" to "Plants",
                "topic" to "Parts of a plant", "teacher_id" to "1", "session" to "2024-2025", "date" to today.toString())
            val screen = openTile(server, "Live Class Attendance Report")
            for (id in listOf(R.id.from_date_live_rep, R.id.to_date_live_rep)) {
                screen.findViewById<View>(id).performClick()
                confirmPicker { (it as android.app.DatePickerDialog).updateDate(today.year, today.monthValue - 1, today.dayOfMonth) }
            }
            screen.findViewById<View>(R.id.see_data_live).performClick()
            settle(screen, server)
            assertEquals(1, rows(screen, R.id.rec_library))
            TeacherFlow.clickInRow(screen, R.id.rec_library, "Asha Verma", R.id.tv_delete_att_record)
            confirm()
            settle(screen, server)
            assertTrue(AdminFlow.lastToast(), server.store().find("meet_attendance", Store.eq("student_id", "101")).isEmpty())
        }
    }

    /** Student Circular lists the circulars sent to students in the session, and listens for downloads once after a turn. */
    @Test
    fun studentCirculars() {
        StartAppHost.startServer().use { server ->
            row(server, "student_circulars", "session" to "2024-2025", "date" to "2024-08-01", "added_by" to "1",
                "notice_detail" to "School closed on Monday", "classes" to "V,X", "file" to "")
            val screen = openTile(server, "Student Circular")
            assertEquals(AdminFlow.lastToast(), 1, rows(screen, R.id.rec_circular))
            // turned (recreated), only the new screen still listens for finished downloads
            screen.recreate()
            StartAppHost.awaitMain { screen.isDestroyed }
            val done = android.content.Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            assertEquals(1, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getReceiversForIntent(done).size)
        }
    }

    /** Submit Result → percent list for V-A, Half Yearly lists the students with marks; the exam report shows them. */
    @Test
    fun percentageList() {
        StartAppHost.startServer().use { server ->
            row(server, "marks", "idno" to "101", "session" to "2024-2025", "term" to "Half Yearly", "type" to "Half Yearly",
                "subject" to "English", "obtain" to "78", "total" to "100")
            lateinit var selector: Activity
            val screen = TeacherFlow.resultOfVA(server, R.id.percent_list) { selector = it }
            assertEquals(AdminFlow.lastToast(), 1, rows(screen, R.id.rec_percent))
            selector.findViewById<View>(R.id.tv_teacher_exam_report).performClick()
            val (_, page) = AdminFlow.report(selector, server, R.id.wv_result_print)
            assertTrue(page, page.contains("<td>Asha Verma</td><td>78</td><td>78/100</td>"))
        }
    }

    /** Cummulative Term Wise Report for V-A and Term2 opens the server's report: the marks of Term2's exams summed. */
    @Test
    fun cumulativeReport() {
        StartAppHost.startServer().use { server ->
            row(server, "terms", "session" to "2024-2025", "term" to "Annual", "term_type" to "2")
            row(server, "terms", "session" to "2024-2025", "term" to "Pre Board", "term_type" to "2")
            for ((exam, mark) in listOf("Half Yearly" to "40", "Annual" to "60", "Pre Board" to "25")) {
                row(server, "marks", "idno" to "101", "session" to "2024-2025", "term" to exam, "subject" to "English",
                    "obtain" to mark, "total" to "100")
            }
            val screen = openTile(server, "Cummulative Term Wise Report")
            pick(screen, R.id.class_spinner, "V")
            chip(screen, R.id.grid_rec, "A")
            val term = screen.findViewById<Spinner>(R.id.spinner_term_cumulative_report).apply { setSelection(2) }.selectedItem
            screen.findViewById<View>(R.id.tv_cumulative_report_search).performClick()
            val next = AdminFlow.nextStarted(screen)!!
            val url = next.getStringExtra("web_url")!!
            assertTrue(url, url.contains("api_web_cummulative_report.php?class=V&section=A&term=$term&session=2024-2025&teacher_id=1"))
            val view = TeacherFlow.openSettled(next, server).findViewById<android.webkit.WebView>(R.id.web_view_due)
            val page = java.net.URL(shadowOf(view).lastLoadedUrl).readText()
            assertTrue(page, page.contains("<td>Asha Verma</td><td>85</td><td>85/200</td>"))
        }
    }
}
