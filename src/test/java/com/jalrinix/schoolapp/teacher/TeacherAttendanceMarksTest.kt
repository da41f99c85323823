package com.jalrinix.schoolapp.teacher

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.FileProvider
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.StartAppHost
import com.jalrinix.schoolapp.admin.AdminFlow
import com.jalrinix.schoolapp.admin.AdminFlow.row
import com.jalrinix.schoolapp.admin.AdminFlow.rows
import com.jalrinix.schoolapp.admin.AdminFlow.settle
import com.jalrinix.schoolapp.teacher.TeacherFlow.openTile
import com.jalrinix.schoolapp.teacher.TeacherFlow.pick
import com.jalrinix.schoolapp.teacher.TeacherFlow.type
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
import org.robolectric.shadows.ShadowEnvironment
import standin.server.SchoolServer
import standin.server.Store
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * The teacher's attendance and marks jobs not in TeacherJobsTest (period-wise attendance, face
 * attendance and its log, the attendance report, extra marks, grades, report card, results), each
 * from the login screen as Meena Sharma (teacher 1) against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TeacherAttendanceMarksTest {

    @Before
    fun permissions() = AdminFlow.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.POST_NOTIFICATIONS",
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** The phone stands inside the school's fence with location on (the stand-in's school is at 23.259933,77.412615). */
    private fun atSchool() = AdminFlow.locatedAt(23.2600, 77.4127)

    /** Period 3 for V-A on Monday 5 Aug 2024, Asha ticked absent and submitted: stored for that period. */
    @Test
    fun markPeriodAttendance() {
        StartAppHost.startServer().use { server ->
            server.store().school().addProperty("teacher_attendance_period", 1)
            val screen = TeacherFlow.classVA(server, "Mark Attendance", R.id.grid, R.id.proceed_button) {
                TeacherFlow.tapDay(it.findViewById(R.id.cal), 2024, 7, 5)
                pick(it, R.id.spinner_period, "3")
            }
            TeacherFlow.clickInRow(screen, R.id.rec_submit_att, "Asha Verma", R.id.check)
            screen.findViewById<View>(R.id.submit_button).performClick()
            settle(screen, server)
            val absent = server.store().first("period_attendance", Store.eq("idno", "101"))
            assertEquals(AdminFlow.lastToast(), "3/2024-08-05", "${Store.str(absent, "period")}/${Store.str(absent, "date")}")
        }
    }

    /** Face Attendance (the school's photo-compare mode) at school, IN submitted: stored for the teacher today. */
    @Test
    fun ownFaceAttendanceIn() {
        StartAppHost.startServer().use { server ->
            atSchool()
            val screen = openTile(server, "Face Attendance", asksPermissions = true)
            screen.findViewById<View>(R.id.rb_att_type_in).performClick()
            screen.findViewById<View>(R.id.bt_click_submit).performClick()
            settle(screen, server)
            val mark = server.store().first("face_attendance", Store.eq("idno", "1"))
            assertEquals(AdminFlow.lastToast(), "IN/${java.time.LocalDate.now()}", "${Store.str(mark, "type")}/${Store.str(mark, "date")}")
        }
    }

    /** Face Attendance, the camera mode: the capture matches the teacher's photo at school, so the attendance is stored. */
    @Test
    fun ownFaceAttendanceByCamera() {
        StartAppHost.startServer().use { server ->
            server.store().school().addProperty("face_att_system", 2)
            server.store().putFile("media/photo/T01.jpg", face(Color.rgb(196, 150, 120)))
            atSchool()
            cameraApp()
            val cam = openTile(server, "Face Attendance", asksPermissions = true)
            val match = capture(cam, face(Color.rgb(200, 148, 118)), server)
            StartAppHost.awaitMain(5000) { server.store().first("face_attendance", Store.eq("idno", "1")) != null }
            settle(match, server)
            assertNotNull("${match.findViewById<TextView>(R.id.messageTextView).text} ${AdminFlow.lastToast()} " +
                "${android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpeg")}",
                server.store().first("face_attendance", Store.eq("idno", "1")))
        }
    }

    /** A 64x64 JPEG of one colour, standing for a face photo. */
    private fun face(colour: Int): ByteArray {
        val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 64) image.setRGB(x, y, colour and 0xffffff)
        return ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    /** The phone's camera app, as the capture screen looks it up. */
    private fun cameraApp() {
        val camera = ComponentName("com.android.camera", "com.android.camera.Camera")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(camera)
            addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        // As on a phone, the app's external files lie under the external storage (Robolectric keeps
        // them apart), and FileProvider has not met this test's folders yet (its roots are cached).
        var root = RuntimeEnvironment.getApplication().getExternalFilesDir("face_attendance")!!
        while (root.name != "Android") root = root.parentFile!!
        ShadowEnvironment.setExternalStorageDirectory(root.parentFile!!.toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The capture screen's request to the camera app. */
    private fun cameraRequest(cam: Activity): Intent {
        while (true) {
            val started = shadowOf(cam).nextStartedActivityForResult ?: error("the camera was not opened: ${AdminFlow.lastToast()}")
            if (started.intent.action == MediaStore.ACTION_IMAGE_CAPTURE) return started.intent
        }
    }

    /** The camera app writes the photo where the capture screen asked and returns OK; the screen it opens, settled. */
    private fun capture(cam: Activity, jpeg: ByteArray, server: SchoolServer): Activity {
        val request = cameraRequest(cam)
        val out = request.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
        File(cam.getExternalFilesDir("face_attendance"), out.lastPathSegment!!).writeBytes(jpeg)
        shadowOf(cam).receiveResult(request, Activity.RESULT_OK, Intent())
        return TeacherFlow.openSettled(AdminFlow.nextStarted(cam)!!, server)
    }

    /** The log for August lists the day the teacher marked IN and OUT, with the month's counts. */
    @Test
    fun faceAttendanceLog() {
        StartAppHost.startServer().use { server ->
            row(server, "face_attendance", "idno" to "1", "session" to "2024-2025", "date" to "2024-08-05",
                "time" to "08:55:00", "type" to "IN")
            row(server, "face_attendance", "idno" to "1", "session" to "2024-2025", "date" to "2024-08-05",
                "time" to "16:10:00", "type" to "OUT")
            val screen = openTile(server, "Face Attendance Log")
            pick(screen, R.id.spinner_month_face_att_log, "August")
            settle(screen, server)
            StartAppHost.awaitMain(2000) { rows(screen, R.id.rec_face_att_log) > 0 }
            assertEquals(1, rows(screen, R.id.rec_face_att_log))
            assertEquals("Total Present : 1 Total Absent : 26",
                screen.findViewById<TextView>(R.id.tv_face_attendance_count).text.toString())
        }
    }

    /** A colleague tapped in the staff list, his face captured at school matching his photo: his IN is stored. */
    @Test
    fun faceAttendanceManagementMarksColleague() {
        StartAppHost.startServer().use { server ->
            server.store().putFile("media/photo/T02.jpg", face(Color.rgb(150, 110, 90)))
            atSchool()
            cameraApp()
            val list = openTile(server, "Face Attendance Management")
            StartAppHost.awaitMain(2000) { rows(list, R.id.rv_staff_list) > 0 }
            TeacherFlow.row(list.findViewById(R.id.rv_staff_list), "Arjun Mehta").performClick()
            val match = capture(TeacherFlow.openSettled(settle(list, server)!!, server), face(Color.rgb(154, 108, 92)), server)
            StartAppHost.awaitMain(5000) { server.store().first("face_attendance", Store.eq("idno", "2")) != null }
            settle(match, server)
            val mark = server.store().first("face_attendance", Store.eq("idno", "2"))
            assertEquals("${match.findViewById<TextView>(R.id.messageTextView).text} ${AdminFlow.lastToast()}",
                "IN/${java.time.LocalDate.now()}", "${Store.str(mark, "type")}/${Store.str(mark, "date")}")
        }
    }

    /** Student Attendance Report for class V opens the server's class report of today, then of 5-6 Aug 2024 day by day. */
    @Test
    fun studentAttendanceReport() {
        StartAppHost.startServer().use { server ->
            val today = java.time.LocalDate.now().toString()
            row(server, "attendance", "date" to today, "idno" to "101", "status" to "A")
            row(server, "attendance", "date" to "2024-08-05", "idno" to "101", "status" to "A")
            row(server, "attendance", "date" to "2024-08-06", "idno" to "101", "status" to "P")
            val screen = openTile(server, "Student Attendance Report")
            AdminFlow.pick(screen.findViewById(R.id.spinner_class_wise_class), "V")
            screen.findViewById<View>(R.id.tv_stu_cls_wise_att_report).performClick()
            val (url, page) = AdminFlow.report(screen, server, R.id.web_view_att_report)
            assertTrue(url, url.endsWith("class_wise_att_report.php?date=$today&class=V&section=&session=2024-2025"))
            assertTrue(page, page.contains("<td>Asha Verma</td><td>A</td>"))
            for ((field, day) in listOf(R.id.from_date_att_teacher to 5, R.id.to_date_att_teacher to 6)) {
                screen.findViewById<View>(field).performClick()
                (StartAppHost.showingDialog() as android.app.DatePickerDialog).apply { updateDate(2024, 7, day) }
                    .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
                StartAppHost.awaitMain(300) { false }
            }
            AdminFlow.pick(screen.findViewById(R.id.spinner_date_wise_class), "V")
            screen.findViewById<View>(R.id.tv_stu_date_wise_att_report).performClick()
            val (_, days) = AdminFlow.report(screen, server, R.id.web_view_att_report)
            assertTrue(days, days.contains("<th>2024-08-05</th><th>2024-08-06</th>"))
            assertTrue(days, days.contains("<td>Asha Verma</td><td>A</td><td>P</td><td>1</td><td>1</td>"))
        }
    }

    /** Submit Result → extra, V-A, Half Yearly: Asha's Computer mark entered and submitted is stored. */
    @Test
    fun enterExtraMarks() {
        StartAppHost.startServer().use { server ->
            row(server, "extra_subjects", "class" to "V", "subject" to "Computer", "total" to "50")
            val screen = TeacherFlow.resultOfVA(server, R.id.make_result_extra)
            val row = TeacherFlow.row(screen.findViewById(R.id.rec_make_result), "Asha Verma")
            type(AdminFlow.find(row) { it.id == R.id.TIET_subject && it.tag == "Computer" } as EditText, "42")
            screen.findViewById<View>(R.id.submit_result).performClick()
            settle(screen, server)
            val mark = server.store().first("extra_marks", Store.eq("idno", "101").and(Store.eq("subject", "Computer")))
            assertEquals(AdminFlow.lastToast(), "42/Half Yearly", "${Store.str(mark, "obtain")}/${Store.str(mark, "term")}")
        }
    }

    /** Result pattern 2 (MP board), Submit Result → extra, V-A, Half Yearly: Asha's English mark is stored out of the subject's 100. */
    @Test
    fun enterExtraMarksMpBoard() {
        StartAppHost.startServer().use { server ->
            server.store().school().addProperty("res_mode", 2)
            row(server, "extra_subjects", "class" to "V", "subject" to "Computer", "total" to "50")
            val screen = TeacherFlow.resultOfVA(server, R.id.make_result_extra)
            val row = TeacherFlow.row(screen.findViewById(R.id.rec_make_result), "Asha Verma")
            type(AdminFlow.find(row) { it.id == R.id.TIET_subject && it.tag == "English" } as EditText, "42")
            screen.findViewById<View>(R.id.submit_result).performClick()
            settle(screen, server)
            val mark = server.store().first("marks", Store.eq("idno", "101").and(Store.eq("subject", "English")))
            assertEquals(AdminFlow.lastToast(), "42/100", "${Store.str(mark, "obtain")}/${Store.str(mark, "total")}")
        }
    }

    /** Add Result Grade, V, Co-Scholastic, Term1: Asha's Art grade changed to B and saved is stored. */
    @Test
    fun addResultGrade() {
        StartAppHost.startServer().use { server ->
            row(server, "grade_criteria", "criteria" to "Co-Scholastic", "name" to "Art Education", "grades" to "A,B,C")
            val screen = openTile(server, "Add Result Grade")
            pick(screen, R.id.spinner_class_grade, "V")
            pick(screen, R.id.spinner_criteria_grade, "Co-Scholastic")
            pick(screen, R.id.spinner_term_grade, "Term1")
            screen.findViewById<View>(R.id.tv_add_grade).performClick()
            settle(screen, server)
            assertTrue("${AdminFlow.lastToast()}", rows(screen, R.id.rec_grade_student_list) > 0)
            val row = TeacherFlow.row(screen.findViewById(R.id.rec_grade_student_list), "Asha Verma")
            TeacherFlow.select(screen, AdminFlow.find(row) { it.id == R.id.user_spinner_grade_indicator } as Spinner, 1)
            screen.findViewById<View>(R.id.tv_save_grade).performClick()
            settle(screen, server)
            val saved = server.store().first("student_grades", Store.eq("idno", "101").and(Store.eq("term", "Term1")))
            assertEquals(AdminFlow.lastToast(), "Art Education/B", "${Store.str(saved, "subcriteria")}/${Store.str(saved, "grade")}")
        }
    }

    /** Report Card Entry by term, V-A, Term1: the remark typed on Asha's row and saved is stored; so is the class view's attendance. */
    @Test
    fun reportCardEntry() {
        StartAppHost.startServer().use { server ->
            val selector = openTile(server, "Report Card Entry")
            pick(selector, R.id.spinner_class_report_entry_term, "V")
            pick(selector, R.id.spinner_section_report_entry_term, "A")
            pick(selector, R.id.spinner_term_report_entry, "Term1")
            selector.findViewById<View>(R.id.tv_view_data_report_entry_by_term_name).performClick()
            val screen = TeacherFlow.openSettled(AdminFlow.nextStarted(selector)!!, server)
            val row = TeacherFlow.row(screen.findViewById(R.id.rec_report_entry), "Asha Verma")
            type(row.findViewById(R.id.et_teacher_rem_term_1), "Attentive and neat")
            screen.findViewById<View>(R.id.tv_save_entry).performClick()
            settle(screen, server)
            val card = server.store().first("report_card", Store.eq("idno", "101").and(Store.eq("type", "Term1")))
            assertEquals(AdminFlow.lastToast(), "Attentive and neat", Store.str(card, "teacher_rem_term1"))

            // the same screen's class-wise view: Asha's term 1 attendance saved for the year
            pick(screen, R.id.spinner_class_report_entry, "V")
            pick(screen, R.id.spinner_section_report_entry, "A")
            screen.findViewById<View>(R.id.tv_view_data_report_entry).performClick()
            settle(screen, server)
            type(TeacherFlow.row(screen.findViewById(R.id.rec_report_entry), "Asha Verma").findViewById(R.id.et_att_1), "97")
            screen.findViewById<View>(R.id.tv_save_entry).performClick()
            settle(screen, server)
            val year = server.store().first("report_card", Store.eq("idno", "101").and(Store.eq("type", "")))
            assertEquals(AdminFlow.lastToast(), "97", Store.str(year, "term1_att"))
        }
    }

    /** View Result, V, Term 1: the percent list shows the student with marks in the term. */
    @Test
    fun viewResult() {
        StartAppHost.startServer().use { server ->
            row(server, "terms", "session" to "2024-2025", "term" to "Term 1")
            row(server, "marks", "session" to "2024-2025", "term" to "Term 1", "idno" to "101", "subject" to "English",
                "type" to "T1", "obtain" to "72", "total" to "80")
            val screen = openTile(server, "View Result")
            AdminFlow.pick(screen.findViewById(R.id.class_spinner), "V")
            AdminFlow.pick(screen.findViewById(R.id.term_spinner), "Term 1")
            screen.findViewById<View>(R.id.percent_list).performClick()
            val result = TeacherFlow.openSettled(AdminFlow.nextStarted(screen)!!, server)
            assertEquals(1, rows(result, R.id.rec_percent))
            assertTrue(AdminFlow.texts(result).any { it.contains("Asha Verma") })
        }
    }
}
