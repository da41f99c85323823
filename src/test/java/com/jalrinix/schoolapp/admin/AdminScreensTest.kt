package com.jalrinix.schoolapp.admin

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.StartAppHost
import com.jalrinix.schoolapp.admin.AdminFlow.loginAsAdmin
import com.jalrinix.schoolapp.admin.AdminFlow.openTile
import com.jalrinix.schoolapp.admin.AdminFlow.row
import com.jalrinix.schoolapp.admin.AdminFlow.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** The admin's jobs on the screens of issue 9, each from the login screen against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AdminScreensTest {

    @Before
    fun permissions() = AdminFlow.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

    private fun rows(activity: android.app.Activity, id: Int): Int =
        activity.findViewById<RecyclerView>(id).adapter?.itemCount ?: 0

    private fun confirmDialog() {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        when (dialog) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    /** J1: the dashboard shows My Profile and Chat, a tile per granted role, then Change Password. */
    @Test
    fun dashboardShowsTheGrantedTiles() {
        StartAppHost.startServer().use { server ->
            val texts = AdminFlow.texts(loginAsAdmin(server))
            listOf("My Profile", "Chat", "Timetable", "Image Gallery", "Change Password").forEach {
                assertTrue("$it in $texts", texts.contains(it))
            }
        }
    }

    /** J20: class timetables of the session are listed; deleting one removes it from the server. */
    @Test
    fun timetableListAndDelete() {
        StartAppHost.startServer().use { server ->
            row(server, "timetables", "class" to "V", "section" to "A", "timetable" to "media/tt/v_a.jpg",
                "session" to "2024-2025", "school_id" to "1")
            val screen = openTile(loginAsAdmin(server), server, "Timetable")
            assertEquals(1, rows(screen, R.id.rec_tt))

            val list = screen.findViewById<RecyclerView>(R.id.rec_tt)
            AdminFlow.layOut(screen.window.decorView)
            AdminFlow.find(list) { it.id == R.id.im_delete_img }!!.performClick()
            confirmDialog()
            settle(screen, server)
            assertTrue(server.store().find("timetables") { true }.isEmpty())
        }
    }

    /** J20: the teacher tab lists teacher timetables; with none the server's message is shown. */
    @Test
    fun teacherTimetablesAndEmptyAnswer() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(loginAsAdmin(server), server, "Timetable")
            assertEquals("No data found", AdminFlow.lastToast())

            row(server, "teacher_timetables", "teacher_id" to "T01", "file" to "media/tt/t01.jpg",
                "session" to "2024-2025", "create_time" to "2024-06-01 10:00:00")
            screen.findViewById<View>(R.id.tv_tt_teacher).performClick()
            settle(screen, server)
            assertEquals(1, rows(screen, R.id.rec_tt))
        }
    }

    /** J21: the syllabus files of the session are listed. */
    @Test
    fun syllabusList() {
        StartAppHost.startServer().use { server ->
            row(server, "syllabus", "class" to "X", "section" to "B", "timetable" to "media/syl/x.pdf",
                "session" to "2024-2025", "school_id" to "1")
            val screen = openTile(loginAsAdmin(server), server, "Syllabus")
            assertEquals(1, rows(screen, R.id.rec_syl))
        }
    }

    /** J14: gallery images are listed, all or of the chosen event. */
    @Test
    fun galleryListByEvent() {
        StartAppHost.startServer().use { server ->
            row(server, "image_heads", "head" to "Sports Day")
            row(server, "gallery", "head" to "Sports Day", "image_name" to "https://vvrs.portal-beta.example/media/g/1.jpg")
            row(server, "gallery", "head" to "Annual Day", "image_name" to "https://vvrs.portal-beta.example/media/g/2.jpg")
            val screen = openTile(loginAsAdmin(server), server, "Image Gallery")
            assertEquals(2, rows(screen, R.id.rec_gallery_admin))

            screen.findViewById<android.widget.Spinner>(R.id.spn_event).setSelection(1)
            StartAppHost.awaitMain(500) { false }
            assertEquals(1, rows(screen, R.id.rec_gallery_admin))
        }
    }

    /** J8: the collection-info icon shows today's collection and attendance from the server. */
    @Test
    fun collectionInfo() {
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

    /** J7: the profile shows the admin; picking another session logs in again and stores it. */
    @Test
    fun profileSwitchesSession() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(loginAsAdmin(server), server, "My Profile")
            assertEquals("2024-2025", screen.findViewById<TextView>(R.id.ad_session).text.toString())

            screen.findViewById<View>(R.id.bt_change_session_profile_admin).performClick()
            val picker = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            val list: ListView = picker.listView
            list.performItemClick(list.getChildAt(0) ?: View(screen), 0, 0)
            settle(screen, server)
            val sp = RuntimeEnvironment.getApplication().getSharedPreferences("admin_login", Context.MODE_PRIVATE)
            assertEquals("2023-2024", sp.getString("session", ""))
        }
    }
}
