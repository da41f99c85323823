package com.jalrinix.schoolapp.teacher

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Camera
import android.location.LocationManager
import android.view.SurfaceView
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.StartAppHost
import com.jalrinix.schoolapp.admin.AdminFlow
import com.jalrinix.schoolapp.admin.AdminFlow.row
import com.jalrinix.schoolapp.admin.AdminFlow.rows
import com.jalrinix.schoolapp.admin.AdminFlow.settle
import com.jalrinix.schoolapp.omr.scanner.ActivityDocumentScanner
import com.jalrinix.schoolapp.teacher.TeacherFlow.chip
import com.jalrinix.schoolapp.teacher.TeacherFlow.openTile
import com.jalrinix.schoolapp.teacher.TeacherFlow.pick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowCamera
import standin.server.SchoolServer
import standin.server.Store
import java.io.ByteArrayOutputStream

/**
 * The teacher's record, transport and calendar jobs (jobs-teacher.md 32, 45, 52, 54, 63-67), each
 * from the login screen as Meena Sharma against the stand-in: the dashboard tile, the screen, its
 * buttons; checked on what the stand-in stored or what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TeacherRecordsTest {

    /**
     * Runs before every test, so each test starts the app with all these permissions already
     * granted.
     */
    @Before
    fun permissions() = AdminFlow.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.POST_NOTIFICATIONS",
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @After
    fun spinnersAsBefore() {
        // Undoes the setting made in moveStudentToSection, so the other tests keep Robolectric's
        // default spinner selection. @After runs even when the test fails.
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    /** A web report's tile for V-A: the page the server answers at the URL its web view loaded (checked to hold [url]). */
    private fun reportOfVA(server: SchoolServer, tile: String, web: Int, url: String): String =
        java.net.URL(TeacherFlow.webReport(server, tile, web, url)).readText()

    private fun student(server: SchoolServer, idno: String) = server.store().first("students", Store.eq("idno", idno))!!

    /** The answer key: question i's right option is i % 4, a mark each. */
    private val key = (0 until 80).map { it % 4 }

    /**
     * An answer sheet as the camera gives it (landscape, the page turned a quarter left): two
     * outlined answer blocks (of slightly different widths, as no two photographed blocks are the
     * same size) of 40 rows of 4 options; each question's chosen bubble filled: the right one,
     * a wrong one every fifth question, none in each block's first row and in question 80.
     */
    private fun answerSheetJpeg(): ByteArray {
        val photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888)
        // Drawing uses page coordinates, 1200 wide by 1600 tall. After the translate and the
        // quarter turn, a page point (x, y) lands on photo pixel (y, 1200 - x).
        val canvas = Canvas(photo).apply { drawColor(Color.WHITE); translate(0f, 1200f); rotate(-90f) }
        val ink = Paint().apply { color = Color.BLACK; style = Paint.Style.STROKE; strokeWidth = 1f }
        // The blocks span x 40-580 and 620-1156, and y 50-1550. That gives 1500 / 40 = 37.5 per
        // row, and 540 / 4 = 135 or 536 / 4 = 134 per option.
        for ((left, width) in listOf(40f to 540f, 620f to 536f)) canvas.drawRect(left, 50f, left + width, 1550f, ink)
        ink.style = Paint.Style.FILL
        // q is the 0-based question index. q 0 and 40 (each block's first row) and q 79 (question
        // 80) stay blank, so 77 bubbles are filled. The 14 multiples of 5 left (5 to 75, without
        // 40) are wrong, which gives 77 - 14 = 63 marks, the score checked below.
        for (q in (1 until 79).filter { it != 40 }) {
            // (key + 1) % 4 always differs from the key and stays in the 0-3 range.
            val option = if (q % 5 == 0) (key[q] + 1) % 4 else key[q]
            val (left, cell) = if (q < 40) 40f to 135f else 620f to 134f
            // This is the centre of the option's cell and of its row. For q 41 (option 1): x = 620
            // + 134 + 67 = 821, y = 50 + 37.5 + 18.75 = 106.25.
            canvas.drawCircle(left + cell * option + cell / 2, 50f + 37.5f * (q % 40) + 18.75f, 14.5f, ink)
        }
        return ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    /** OMR Scan, V-A, English, Half Yearly: Asha's sheet photographed is marked (63 of 80) and the mark stored. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scanOmrSheet() {
        StartAppHost.startServer().use { server ->
            row(server, "terms", "session" to "2024-2025", "term" to "Half Yearly", "max_mark" to "100")
            // The paper's exam holds the term's stored id, read back after the row is written.
            val term = Store.str(server.store().first("terms", Store.eq("term", "Half Yearly")), "id")
            val questions = JsonArray()
            key.forEachIndexed { i, answer ->
                questions.add(JsonObject().apply {
                    // Ids and question numbers are 1-based, while answers are the 0-based option.
                    // 80 questions at one mark each match paper_mark 80.
                    addProperty("id", i + 1); addProperty("question", i + 1); addProperty("answer", answer); addProperty("mark", 1)
                })
            }
            server.store().insert("omr_papers", "id", JsonObject().apply {
                // The test takes subject 1 to be English, the subject picked on the screen.
                addProperty("class", "V"); addProperty("section", "A"); addProperty("subject", "1"); addProperty("exam", term)
                addProperty("session", "2024-2025"); addProperty("paper_mark", "80"); add("questions", questions)
            })
            val screen = openTile(server, "OMR Scan")
            pick(screen, R.id.class_spin, "V")
            // Lets the class's sections load before a section chip is tapped.
            settle(screen, server)
            chip(screen, R.id.section_grid, "A")
            pick(screen, R.id.spinner_omr_subject, "English")
            pick(screen, R.id.spinner_omr_term, "Half Yearly")
            TeacherFlow.clickInRow(screen, R.id.rec_student_list_omr, "Asha Verma", R.id.tv_omr_scan_button)
            val scan = settle(screen, server)
            // If no scan screen was started, the last toast is the failure message.
            assertNotNull(AdminFlow.lastToast(), scan)

            // the phone's rear camera and its preview surface made
            ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
            val scanner = Robolectric.buildActivity(ActivityDocumentScanner::class.java, scan).setup().get()
            val surface = scanner.findViewById<SurfaceView>(R.id.surfaceView)
            // Robolectric's fake holder calls no callback itself, so surfaceCreated is called here
            // by hand. Iterating a copy keeps the loop apart from any callback that changes the
            // list.
            shadowOf(surface).fakeSurfaceHolder.callbacks.toList().forEach { it.surfaceCreated(surface.holder) }
            // Reads the scanner's private camera field by name, so renaming mCamera breaks this
            // test.
            val camera = ActivityDocumentScanner::class.java.getDeclaredField("mCamera").apply { isAccessible = true }
                .get(scanner) as Camera
            // a phone on silent (no shutter sound), the camera's picture of the sheet handed to the scanner
            scanner.getSystemService(android.media.AudioManager::class.java)
                .setStreamVolume(android.media.AudioManager.STREAM_NOTIFICATION, 0, 0)
            // Hands the photo to the scanner directly instead of taking a picture.
            scanner.onPictureTaken(answerSheetJpeg(), camera)
            StartAppHost.awaitMain(30_000) { shadowOf(scanner).peekNextStartedActivity() != null }
            val result = TeacherFlow.openSettled(shadowOf(scanner).nextStartedActivity, server)
            assertEquals("Mark : 63 / 80", result.findViewById<TextView>(R.id.tv_mark_omr).text.toString())
            // The mark is found by idno 101 and by type, which holds the term's name, not its id.
            val mark = server.store().first("marks", Store.eq("idno", "101").and(Store.eq("type", "Half Yearly")))
            assertEquals(AdminFlow.lastToast(), "English 63/80", "${Store.str(mark, "subject")} ${Store.str(mark, "obtain")}/${Store.str(mark, "total")}")
        }
    }

    /** Live Classes-All lists the classes with a link; tapping one opens its meeting. */
    @Test
    fun joinLiveClass() {
        StartAppHost.startServer().use { server ->
            for ((id, url) in listOf("1" to "meet.example/vvrs-5a", "2" to "")) {
                row(server, "live_classes", "id" to id, "teacher_id" to "2", "class" to "V", "section" to "A",
                    "date" to java.time.LocalDate.now().toString(), "time" to "10:00", "chapter" to "Plants",
                    "topic" to "Roots", "url" to url, "teacher_name" to "Arjun Mehta", "status" to "1", "session" to "2024-2025")
            }
            val screen = openTile(server, "Live Classes-All")
            assertEquals(1, rows(screen, R.id.rec_upcoming_class_meet))
            AdminFlow.inList(screen.findViewById(R.id.rec_upcoming_class_meet)) { it.id == R.id.lay_container }!!.performClick()
            assertEquals("https://meet.example/vvrs-5a", AdminFlow.nextStarted(screen)?.dataString)
        }
    }

    /**
     * Section Update for class V: Asha moved from section A to B is stored. The row spinners
     * select as on a phone: told after layout, with their selected view (Robolectric's own
     * setSelection tells the listener at once with no view, which the row's listener does not take).
     */
    @Test
    fun moveStudentToSection() {
        // Set before the app starts, and cleared again in spinnersAsBefore.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        StartAppHost.startServer().use { server ->
            val screen = openTile(server, "Section Update")
            pick(screen, R.id.class_spin, "V")
            settle(screen, server)
            val spinner = TeacherFlow.row(screen.findViewById(R.id.rec_edit_performance_teacher), "Asha Verma")
                .findViewById<Spinner>(R.id.spinner_student_section)
            // Selects by the position whose label is B.
            TeacherFlow.select(screen, spinner, (0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString() == "B" })
            screen.findViewById<View>(R.id.submit_updated_section).performClick()
            settle(screen, server)
            assertEquals(AdminFlow.lastToast(), "B", Store.str(student(server, "101"), "section"))
        }
    }

    /** New Student for V-A opens the server's list of the class's new admissions. */
    @Test
    fun newAdmissions() {
        StartAppHost.startServer().use { server ->
            student(server, "103").addProperty("is_new", "1")
            val page = reportOfVA(server, "New Student", R.id.web_view_student_detail,
                "app-personal_detail.php?class=V&section=A&session=2024-2025&school_id=1&stype=new")
            assertTrue(page, page.contains("Imran Khan") && !page.contains("Asha Verma"))
        }
    }

    /** GPS Tracking lists the school's buses; a bus's map button opens its live map. */
    @Test
    fun trackBus() {
        StartAppHost.startServer().use { server ->
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).apply {
                setLocationEnabled(true)
                setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            }
            row(server, "buses", "id" to "4", "school_code" to "12", "bus_number" to "MP04 CD 5678", "bus_name" to "Route 2",
                "driver_name" to "Suresh Patel", "driver_mobile" to "9826400001")
            val screen = openTile(server, "GPS Tracking")
            assertEquals(AdminFlow.lastToast(), 1, rows(screen, R.id.rec_bus_list))
            TeacherFlow.clickInRow(screen, R.id.rec_bus_list, "Route 2", R.id.bt_view_on_map)
            val map = AdminFlow.nextStarted(screen)!!
            // Both ids are read back as ints. A missing extra reads as 0, which fails the check.
            assertEquals("ActivityBusLiveLocationMap 4 12", "${map.component!!.shortClassName.substringAfterLast('.')} " +
                "${map.getIntExtra("driver_id", 0)} ${map.getIntExtra("school_code", 0)}")
        }
    }

    /** Live GPS Tracking counts the fleet by status; the running slice lists the running vehicle. */
    @Test
    fun fleetDashboard() {
        StartAppHost.startServer().use { server ->
            row(server, "gps_vehicles", "Vehicle_No" to "MP04 AB 1234", "Vehicle_Name" to "Bus 1", "Status" to "Running",
                "Latitude" to "23.21", "Longitude" to "77.40", "Location" to "Kolar Road", "Datetime" to "2024-08-05 08:10:00")
            row(server, "gps_vehicles", "Vehicle_No" to "MP04 AB 9999", "Vehicle_Name" to "Bus 2", "Status" to "Stopped",
                "Latitude" to "23.25", "Longitude" to "77.41", "Location" to "School", "Datetime" to "2024-08-05 08:00:00")
            val screen = openTile(server, "Live GPS Tracking")
            assertEquals("Running (1)", screen.findViewById<TextView>(R.id.tv_live_gps_running).text.toString())
            // The listener is called directly, with slice 0 (the running slice) and no slice
            // value.
            screen.findViewById<lecho.lib.hellocharts.view.PieChartView>(R.id.piechart_live).onValueTouchListener
                .onValueSelected(0, null)
            val list = TeacherFlow.openSettled(AdminFlow.nextStarted(screen)!!, server)
            assertEquals(1, rows(list, R.id.rv_gps_vehicle))
            assertTrue(AdminFlow.texts(list).contains("MP04 AB 1234 | Bus 1"))
        }
    }

    /** Bus Detail for V-A opens the server's report of the class's students with their bus. */
    @Test
    fun busReport() {
        StartAppHost.startServer().use { server ->
            row(server, "vehicles", "id" to "7", "type" to "bus", "name" to "MP04 AB 1234")
            // bus_id 7 points at the vehicle written above.
            student(server, "101").addProperty("bus_id", "7")
            val page = reportOfVA(server, "Bus Detail", R.id.web_view_bus_detail,
                "app-bus-detail.php?session=2024-2025&school_id=1&class=V&section=A")
            assertTrue(page, page.contains("<td>Asha Verma</td><td>V A</td><td>MP04 AB 1234</td>") && !page.contains("Imran"))
        }
    }

    /** Hostel Detail for V-A opens the server's list of the class's hostelers. */
    @Test
    fun hostelDetail() {
        StartAppHost.startServer().use { server ->
            student(server, "101").addProperty("hosteler", "1")
            val page = reportOfVA(server, "Hostel Detail", R.id.web_view_bus_detail,
                "app-hostel-detail.php?session=2024-2025&school_id=1&class=V&section=A")
            assertTrue(page, page.contains("Asha Verma") && !page.contains("Imran Khan"))
        }
    }

    /** Calendar lists every day of the session with the school's holiday on its day. */
    @Test
    fun schoolCalendar() {
        StartAppHost.startServer().use { server ->
            row(server, "calendar", "session" to "2024-2025", "date" to "2024-08-15", "type" to "holiday",
                "remark" to "Independence Day")
            val screen = openTile(server, "Calendar")
            assertEquals(365, rows(screen, R.id.rec_new_calendar_student))
            val day = TeacherFlow.row(screen.findViewById(R.id.rec_new_calendar_student), "Independence Day")
            assertEquals("15", day.findViewById<TextView>(R.id.circular_date).text.toString())
        }
    }
}
