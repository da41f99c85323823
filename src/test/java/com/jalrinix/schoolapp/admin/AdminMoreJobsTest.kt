/*
 * Robolectric tests that log in as the admin and work further admin screens against a server that
 * StartAppHost.startServer opens for each test. The server is opened inside use, so it is closed
 * when the test ends, whether it passes or fails. Each test seeds rows or files into
 * server.store(), opens a dashboard tile through AdminFlow and works the views. It then checks
 * what the server stored or the Intent that the screen started. The looper is PAUSED, so queued
 * main-thread work runs only when a test calls settle or awaitMain or idles the looper; that is
 * why one of these follows every click whose effect is asserted.
 */
package com.jalrinix.schoolapp.admin

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.IPrintManager
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewProvider
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.StartAppHost
import com.jalrinix.schoolapp.admin.AdminFlow.loginAsAdmin
import com.jalrinix.schoolapp.admin.AdminFlow.openTile
import com.jalrinix.schoolapp.admin.AdminFlow.pickPhoto
import com.jalrinix.schoolapp.admin.AdminFlow.row
import com.jalrinix.schoolapp.admin.AdminFlow.settle
import com.jalrinix.schoolapp.model.VehicleDataModel
import lecho.lib.hellocharts.model.SelectedValue
import lecho.lib.hellocharts.view.PieChartView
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
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.util.ReflectionHelpers
import standin.server.SchoolServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.reflect.Proxy

/**
 * More admin jobs (exam results, GPS report and tracking, school location, face kiosk,
 * a report's print, a gallery upload, a new guard, a class timetable, staff circulars after a turn), each from the login screen, and the dashboard's Chat tile and drawer.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AdminMoreJobsTest {

    /**
     * Before each test, the camera, storage and both location permissions go to AdminFlow.grant.
     * The shadow LocationManager is also switched on with its GPS provider enabled, so screens
     * that query the LocationManager see location and GPS as on.
     */
    @Before
    fun devices() {
        AdminFlow.grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /**
     * Finds a RecyclerView by id on the given screen. Callers hand the result straight to
     * AdminFlow helpers, so a wrong id shows up there rather than here.
     */
    private fun list(screen: Activity, id: Int) = screen.findViewById<RecyclerView>(id)

    /** Exam Result: class V, English, its first chapter and paper; the paper's attempts are listed. */
    private fun examResults(server: SchoolServer): Activity {
        // Seeds the only attempt in os_attempts, which the delete test later expects to be gone.
        row(server, "os_attempts", "uid" to "101", "paper_id" to "1011", "paper_type" to "Objective",
            "correct" to "1", "wrong" to "0", "skipped" to "1")
        val screen = openTile(loginAsAdmin(server), server, "Exam Result")
        // The five spinners are worked in order, class first, and each selection is settled before
        // the next spinner is touched, so whatever a selection sets off has run first. The class
        // is picked by its label; every later spinner is set to index 1, its second entry.
        for (id in listOf(R.id.spinner_class_add_exam, R.id.spinner_subject_add_exam, R.id.spinner_sub_subject_add_exam,
                R.id.spinner_chapter_add_exam, R.id.spinner_exam_paper)) {
            val spinner = screen.findViewById<Spinner>(id)
            if (id == R.id.spinner_class_add_exam) AdminFlow.pick(spinner, "V") else spinner.setSelection(1)
            settle(screen, server)
        }
        // Asks for the chosen paper's attempts. The settled screen is returned so that callers can
        // read its list.
        screen.findViewById<View>(R.id.tv_teacher_exam_paper).performClick()
        settle(screen, server)
        return screen
    }

    /** A paper's attempts are listed; deleting one removes it from the server. */
    @Test
    fun examResultListedAndDeleted() {
        // use closes the server when the block ends, also when an assertion throws, so each test
        // gets a fresh one.
        StartAppHost.startServer().use { server ->
            val screen = examResults(server)
            val rows = list(screen, R.id.rec_student_list_exam)
            // The last toast goes into the failure message, so a missing row shows what the screen
            // reported instead.
            assertNotNull("toast: ${AdminFlow.lastToast()}", AdminFlow.inList(rows) {
                it is TextView && it.text.toString() == "Name : Asha Verma" })

            // !! makes a missing delete button fail the test at once. The confirmation is expected
            // to be an appcompat AlertDialog, and its positive button confirms the delete.
            AdminFlow.inList(rows) { it.id == R.id.ib_exam_delete }!!.performClick()
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            settle(screen, server)
            // find with a predicate that is always true returns every row, so an empty result
            // means the one seeded attempt was removed.
            assertTrue(server.store().find("os_attempts") { true }.isEmpty())
        }
    }

    /** The tracking server's buses are listed; a bus's map button opens its live location. */
    @Test
    fun gpsReportOpensABusMap() {
        // Seeds one bus with id 4 and school_code 1; the map intent's extras are checked against
        // these two numbers.
        StartAppHost.startServer().use { server ->
            row(server, "buses", "id" to "4", "school_code" to "1", "bus_number" to "MP04 AB 1234", "bus_name" to "Bus 1",
                "driver_name" to "Ramesh", "driver_mobile" to "9826100009", "session" to "2024-2025", "last_loc_time" to "08:10")
            val screen = openTile(loginAsAdmin(server), server, "GPS Report")
            val rows = list(screen, R.id.rec_bus_list)
            assertNotNull(AdminFlow.inList(rows) { it is TextView && it.text.toString() == "Bus Name : Bus 1" })

            AdminFlow.inList(rows) { it.id == R.id.bt_view_on_map }!!.performClick()
            // nextStarted yields the Intent that the screen started; !! fails the test when none
            // was started.
            val map = AdminFlow.nextStarted(screen)!!
            assertEquals("com.jalrinix.schoolapp.student_module.ActivityBusLiveLocationMap", map.component?.className)
            // Both extras are read with a default of 0, so a missing extra gives (0, 0) or a mixed
            // pair, which fails against (4, 1).
            assertEquals(4 to 1, map.getIntExtra("driver_id", 0) to map.getIntExtra("school_code", 0))
        }
    }

    /** The device's location fix, saved, is stored by the server as the school's location. */
    @Test
    fun schoolLocationSaved() {
        // The position is set before the tile opens. The save is expected to send latitude and
        // longitude joined by a comma, so 23.25 and 77.41 become "23.25,77.41".
        StartAppHost.startServer().use { server ->
            FusedLocationProviderClient.setLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 23.25
                longitude = 77.41
            })
            val screen = openTile(loginAsAdmin(server), server, "School Location")
            screen.findViewById<View>(R.id.bt_save_loc).performClick()
            settle(screen, server)
            // The saved location is read back from the status_info object of the school record,
            // not from any screen.
            val info = server.store().school().getAsJsonObject("status_info")
            assertEquals("toast: ${AdminFlow.lastToast()}", "23.25,77.41", info.get("school_location")?.asString)
        }
    }

    /** The vehicles' status chart; tapping "running" lists the running vehicles, a tap opens its map. */
    @Test
    fun liveTrackingChartToVehicleMap() {
        StartAppHost.startServer().use { server ->
            row(server, "gps_vehicles", "Vehicle_No" to "MP04 AB 1234", "Vehicle_Name" to "Bus 1", "Status" to "Running",
                "Latitude" to "23.25", "Longitude" to "77.41", "Speed" to "30")
            // With one vehicle Running and one Stopped, the running label is expected to count 1.
            row(server, "gps_vehicles", "Vehicle_No" to "MP04 AB 5678", "Vehicle_Name" to "Bus 2", "Status" to "Stopped")
            val screen = openTile(loginAsAdmin(server), server, "Live GPS Tracking")
            assertEquals("Running (1)", screen.findViewById<TextView>(R.id.tv_live_gps_running).text.toString())

            // Selecting slice 0 of the pie chart takes the place of a tap on it. The test expects
            // this to start the list of running vehicles.
            screen.findViewById<PieChartView>(R.id.piechart_live).selectValue(SelectedValue(0, 0, SelectedValue.SelectedValueType.NONE))
            // The started Intent is passed to AdminFlow.open, and the screen it returns is settled
            // before its list is read.
            val detail = AdminFlow.open(AdminFlow.nextStarted(screen)!!)
            settle(detail, server)
            // Rows are matched by their shown text, which is the vehicle number and name joined by
            // " | ".
            AdminFlow.tapRow(list(detail, R.id.rv_gps_vehicle), "MP04 AB 1234 | Bus 1")
            val map = AdminFlow.nextStarted(detail)!!
            // The vehicle reaches the map as a Parcelable VehicleDataModel under "model"; only its
            // number is compared.
            assertEquals("MP04 AB 1234", map.getParcelableExtra<VehicleDataModel>("model")!!.vehicle_No)
        }
    }

    /** The kiosk's photo of a teacher (a test-made picture, as the camera would save it) marks her present. */
    @Test
    fun faceKioskMarksTeacherPresent() {
        StartAppHost.startServer().use { server ->
            val picture = ByteArrayOutputStream().also {
                // A 64 by 64 JPEG filled with one colour is used both as the teacher's stored
                // photo and as the camera's capture, so the two pictures are the same byte for
                // byte.
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 150, 120)) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, it)
            }.toByteArray()
            server.store().putFile("media/photo/T01.jpg", picture)
            val kiosk = openTile(loginAsAdmin(server), server, "Face Attendance Tablet")
            // Opening the kiosk starts a capture for result. The test plays the camera: it writes
            // the picture to the file named by the EXTRA_OUTPUT Uri's last segment in the
            // face_attendance external files folder, then delivers RESULT_OK.
            val camera = shadowOf(kiosk).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
            val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            File(kiosk.getExternalFilesDir("face_attendance"), output.lastPathSegment!!).writeBytes(picture)
            shadowOf(kiosk).receiveResult(camera.intent, Activity.RESULT_OK, null)

            // Waits up to 10,000 ms on the main looper until the server holds a face_attendance
            // row. It then settles the kiosk so that its result dialog is shown.
            StartAppHost.awaitMain(10_000) { server.store().first("face_attendance") { true } != null }
            settle(kiosk, server)
            // The teacher whose stored photo matches is expected under idno "1".
            assertEquals("1", server.store().first("face_attendance") { true }?.get("idno")?.asString)
            // The message view's id comes from a different R class than the app's own.
            val shown = ShadowDialog.getLatestDialog().findViewById<TextView>(com.jalrinix.vvrs.R.id.messageTextView)
            assertEquals("Attendance marked for Meena Sharma", shown.text.toString())
        }
    }

    /** When the kiosk loses the server, the attendance request fails and the next photo is still taken after the delay. */
    @Test
    fun faceKioskTakesNextPhotoAfterAFailedRequest() {
        StartAppHost.startServer().use { server ->
            // FileProvider caches its roots; this test's folders are new to it
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
            val kiosk = openTile(loginAsAdmin(server), server, "Face Attendance Tablet")
            val camera = shadowOf(kiosk).nextStartedActivityForResult
            val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            // Three bytes are written in place of a picture. The request still fails because the
            // server is stopped before the result is delivered.
            File(kiosk.getExternalFilesDir("face_attendance"), output.lastPathSegment!!).writeBytes(byteArrayOf(1, 2, 3))
            server.stop()
            shadowOf(kiosk).receiveResult(camera.intent, Activity.RESULT_OK, null)
            // The loader going to GONE is taken as the end of the failed request.
            StartAppHost.awaitMain(10_000) { kiosk.findViewById<View>(R.id.loader).visibility == View.GONE }

            // The retake delay is read from the "credential" preferences. If the key is missing,
            // the default is 0, and idleFor(0) only runs work that is already due.
            val delay = kiosk.getSharedPreferences("credential", Context.MODE_PRIVATE).getLong("face_req_delay", 0L)
            // The paused main looper is advanced by exactly that delay, so a retake posted with it
            // becomes due and runs.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(delay))
            // A second ACTION_IMAGE_CAPTURE for result shows that the kiosk went on to the next
            // photo.
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(kiosk).nextStartedActivityForResult?.intent?.action)
        }
    }

    /** The fixed Chat tile opens the chat list as the admin; the drawer's Change Password opens its screen. */
    @Test
    fun chatTileAndDrawerChangePassword() {
        StartAppHost.startServer().use { server ->
            val dashboard = loginAsAdmin(server)
            // The Chat tile is found in the dashboard_option list by its text.
            AdminFlow.tapRow(dashboard.findViewById(R.id.dashboard_option), "Chat")
            val chat = AdminFlow.nextStarted(dashboard)!!
            // The class name and the "my_user_type" extra are compared as one pair; the extra is
            // expected to be "A".
            assertEquals("com.jalrinix.schoolapp.chatimproved.pager.ActivityChatListImproved" to "A",
                chat.component?.className to chat.getStringExtra("my_user_type"))
            // performIdentifierAction runs the drawer item's selection as a tap would, without
            // opening the drawer.
            dashboard.findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigation_view)
                .menu.performIdentifierAction(R.id.change_password_admin, 0)
            assertEquals("com.jalrinix.schoolapp.admin_module.ActivityChangePasswordAdmin",
                AdminFlow.nextStarted(dashboard)?.component?.className)
        }
    }

    /**
     * The web report's PDF button hands the page to the print service as a job named by the
     * report and the day (Robolectric has neither a print service nor Chromium's print adapter:
     * the test gives both). The list reports' PDF (PdfDocument) cannot run: Robolectric has no
     * PdfDocument natives, so its first page fails with "document is closed!".
     */
    @Test
    fun accountReportHandedToThePrintService() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(loginAsAdmin(server), server, "Account")
            screen.findViewById<View>(R.id.tv_fee_collection).performClick()
            val report = AdminFlow.open(AdminFlow.nextStarted(screen)!!)
            settle(report, server)
            // Collects the names of the print jobs that reach the binder below, in call order.
            val jobs = mutableListOf<String>()
            // Printing is declared as a device feature so that the platform's print manager is
            // available to the report screen.
            shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_PRINTING, true)
            // The print service binder is a dynamic Proxy of IPrintManager. For a call named
            // "print" it records the first argument, the job name; every call returns null.
            ShadowServiceManager.addBinderService(Context.PRINT_SERVICE, IPrintManager::class.java,
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IPrintManager::class.java)) { _, m, a ->
                    if (m.name == "print") jobs.add(a[0] as String)
                    null
                } as IPrintManager)
            val web = report.findViewById<WebView>(R.id.web_view_att_report)
            val chromium = ReflectionHelpers.getField<WebViewProvider>(web, "mProvider")
            // The WebView's provider is swapped for a Proxy. The Proxy hands out an empty
            // PrintDocumentAdapter for createPrintDocumentAdapter and forwards every other call,
            // with its arguments, to the saved provider.
            ReflectionHelpers.setField(web, "mProvider",
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebViewProvider::class.java)) { _, m, a ->
                if (m.name == "createPrintDocumentAdapter") object : PrintDocumentAdapter() {
                    // Layout and write do nothing and never call back, so the job is only created
                    // and named, which is all the assertion reads.
                    override fun onLayout(o: PrintAttributes?, n: PrintAttributes?, c: CancellationSignal?, cb: LayoutResultCallback?, e: Bundle?) {}
                    override fun onWrite(p: Array<out PageRange>?, d: ParcelFileDescriptor?, c: CancellationSignal?, cb: WriteResultCallback?) {}
                } else m.invoke(chromium, *(a ?: arrayOf()))
            })
            // As Android does when it starts an activity (Robolectric leaves the application there)
            ReflectionHelpers.callInstanceMethod<Unit>(report.baseContext, "setOuterContext",
                ReflectionHelpers.ClassParameter.from(Context::class.java, report))
            // The report's PDF button.
            report.findViewById<View>(R.id.MFAB_account_pdf_report).performClick()
            // The job name is expected to be "account_detail_" followed by the current day as
            // two-digit day, two-digit month and four-digit year.
            assertEquals(listOf("account_detail_" + java.text.SimpleDateFormat("dd-MM-yyyy").format(java.util.Date())), jobs)
        }
    }

    /** The gallery's "+", the event, a picked photo, upload: the stand-in lists it under the event and holds the file. */
    @Test
    fun galleryImageUploaded() {
        // Seeds the only event the upload screen can offer; the stored gallery row is expected to
        // carry it as head.
        StartAppHost.startServer().use { server ->
            row(server, "image_heads", "head" to "Sports Day")
            val gallery = openTile(loginAsAdmin(server), server, "Image Gallery")
            // The add action's id is action_add_homework on this screen too.
            shadowOf(gallery).clickMenuItem(R.id.action_add_homework)
            val upload = AdminFlow.open(AdminFlow.nextStarted(gallery)!!)
            settle(upload, server)
            AdminFlow.rowAt(list(upload, R.id.rec_image_uploader), 0)!!.performClick()
            // pickPhoto returns the picked File, whose bytes are compared with the file the server
            // stored.
            val photo = pickPhoto(upload, server)
            upload.findViewById<View>(R.id.upload_img).performClick()
            // The upload screen finishing itself is taken as the end of the upload, with a wait of
            // up to 10,000 ms.
            StartAppHost.awaitMain(10_000) { upload.isFinishing }
            val added = server.store().first("gallery") { true }!!
            assertEquals("toast: ${AdminFlow.lastToast()}", "Sports Day", added.get("head").asString)
            // image_name is the store path under which the server keeps the uploaded bytes.
            assertArrayEquals(photo.readBytes(), server.store().file(added.get("image_name").asString))
        }
    }

    /** Security's add, a picked photo, name, mobile, address, submit: the stand-in holds the guard and his photo. */
    @Test
    fun securityGuardRegistered() {
        StartAppHost.startServer().use { server ->
            val guards = openTile(loginAsAdmin(server), server, "Security")
            guards.findViewById<View>(R.id.tv_add_detail).performClick()
            val add = AdminFlow.open(AdminFlow.nextStarted(guards)!!)
            add.findViewById<View>(R.id.civ_add_image).performClick()
            val photo = pickPhoto(add, server)
            add.findViewById<EditText>(R.id.et_security_name).setText("Ramesh Yadav")
            add.findViewById<EditText>(R.id.et_security_phone).setText("9826300001")
            add.findViewById<EditText>(R.id.et_security_address).setText("Kolar Road")
            add.findViewById<View>(R.id.tv_submit_info).performClick()
            StartAppHost.awaitMain(10_000) { add.isFinishing }
            val guard = server.store().first("security") { true }
            // Reading with ?. turns a missing row into three nulls, so the assertion with the
            // toast in its message is still reached instead of an exception.
            assertEquals("toast: ${AdminFlow.lastToast()}", listOf("Ramesh Yadav", "9826300001", "Kolar Road"),
                listOf("name", "mobile", "address").map { guard?.get(it)?.asString })
            // The photo bytes are looked up under the path held in the guard's image field.
            assertArrayEquals(photo.readBytes(), server.store().file(guard!!.get("image").asString))
        }
    }

    /** Timetable's add in the old format: class V, section A, a picked image, upload: the stand-in lists it and holds the file. */
    @Test
    fun classTimetableAdded() {
        StartAppHost.startServer().use { server ->
            val timetables = openTile(loginAsAdmin(server), server, "Timetable")
            // Adding first asks for the format, and the negative button is taken for the old one.
            shadowOf(timetables).clickMenuItem(R.id.action_add_homework)
            (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            val add = AdminFlow.open(AdminFlow.nextStarted(timetables)!!)
            settle(add, server)
            AdminFlow.pick(add.findViewById(R.id.class_spinner), "V")
            // Section A is chosen by its text in the grid of sections.
            AdminFlow.inList(list(add, R.id.grid_rec)) { it is TextView && it.text.toString() == "A" }!!.performClick()
            AdminFlow.rowAt(list(add, R.id.rec_image_timetable), 0)!!.performClick()
            val photo = pickPhoto(add, server)
            add.findViewById<View>(R.id.upload).performClick()
            // Reads the store again on each call. It returns null until both the timetable row and
            // the file its path names exist.
            val stored = { server.store().first("class_timetables") { true }?.let { server.store().file(it.get("timetable").asString) } }
            StartAppHost.awaitMain(10_000) { stored() != null }
            // the upload's own thread then opens the timetable list
            assertEquals("com.jalrinix.schoolapp.admin_module.ActivityViewTimetable", settle(add, server)?.component?.className)
            val tt = server.store().first("class_timetables") { true }
            assertEquals("toast: ${AdminFlow.lastToast()}", listOf("V", "A"), listOf("class", "section").map { tt?.get(it)?.asString })
            assertArrayEquals(photo.readBytes(), stored())
        }
    }

    /** Staff Circular turned (recreated): only the new screen still listens for finished downloads. */
    @Test
    fun staffCircularTurnedListensOnce() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(loginAsAdmin(server), server, "Staff Circular")
            // recreate destroys this instance and creates a new one of the same screen. The old
            // instance must be destroyed before the receivers are counted.
            screen.recreate()
            StartAppHost.awaitMain { screen.isDestroyed }
            val done = Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            // Exactly one receiver for ACTION_DOWNLOAD_COMPLETE on the application means the
            // destroyed instance unregistered its own and only the new one holds one.
            assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(done).size)
        }
    }
}
