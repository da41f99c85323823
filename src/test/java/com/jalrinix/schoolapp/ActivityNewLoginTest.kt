package com.jalrinix.schoolapp

import android.content.Intent
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.jalrinix.schoolapp.admin_module.ActivityDashboardAdmin
import com.jalrinix.schoolapp.student_module.ActivityDashboard
import com.jalrinix.schoolapp.teacher_module.ActivityDashboardTeacher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import standin.server.SchoolServer

/**
 * Logging in through the login screen's own fields, radio buttons and button, against the
 * stand-in server seeded from stubs/server/school.json.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ActivityNewLoginTest {
    private lateinit var server: SchoolServer

    @Before
    fun startServer() {
        // Each test starts its own server and stops it afterwards, so tests do not share one.
        server = StartAppHost.startServer()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Fills the form once app-info has filled the session list, taps Login; returns what the app started. */
    private fun logIn(userType: Int, user: String, password: String): Intent? {
        val app = RuntimeEnvironment.getApplication()
        val login = StartAppHost.launch(Intent(app, ActivityNewLogin::class.java)).get()
        // R.id.tx holds the school name; text there is taken to mean app-info has arrived.
        StartAppHost.awaitMain { login.findViewById<TextView>(R.id.tx).text.isNotEmpty() }
        login.findViewById<TextInputEditText>(R.id.user).setText(user)
        login.findViewById<TextInputEditText>(R.id.pass).setText(password)
        // userType is the radio button's view id, e.g. R.id.rb_student.
        login.findViewById<RadioButton>(userType).performClick()
        login.findViewById<TextView>(R.id.login).performClick()
        // Returns the Intent the login started, or null when the app stayed on the login screen.
        return StartAppHost.settle(login, server)
    }

    /** Opens the dashboard the login started and waits for the tiles the server grants. */
    private fun tilesOf(intent: Intent?, dashboard: Class<*>, fixedTiles: Int): Int {
        assertEquals(dashboard.name, intent?.component?.className)
        val activity = StartAppHost.launch(intent!!).get()
        val grid = activity.findViewById<RecyclerView>(R.id.dashboard_option)
        // Waits for more than the fixed tiles, that is, for the server's tiles to be added.
        StartAppHost.awaitMain { (grid.adapter?.itemCount ?: 0) > fixedTiles }
        return grid.adapter!!.itemCount
    }

    /**
     * Tile counts follow the server's seeded data and must change with it.
     */
    @Test
    fun studentLandsOnTheStudentDashboardWithItsModules() {
        val next = logIn(R.id.rb_student, "A101", "asha@101")
        // My Profile and Change Password, then the school's 39 student modules
        assertEquals(2 + 39, tilesOf(next, ActivityDashboard::class.java, 2))
    }

    @Test
    fun teacherLandsOnTheTeacherDashboardWithItsRoles() {
        val next = logIn(R.id.rb_teacher, "9826100001", "meena@t01")
        // My Profile, Chat, Image Gallery, Change Password, then Meena Sharma's 55 roles
        assertEquals(4 + 55, tilesOf(next, ActivityDashboardTeacher::class.java, 4))
    }

    @Test
    fun adminLandsOnTheAdminDashboardWithItsRoles() {
        val next = logIn(R.id.rb_admin, "principal", "vvrs@admin")
        // My Profile, Chat, the principal's 36 roles, Change Password
        assertEquals(2 + 36 + 1, tilesOf(next, ActivityDashboardAdmin::class.java, 2))
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        val next = logIn(R.id.rb_student, "A101", "not-the-password")
        // null means no activity was started, so the app stayed on login.
        assertNull(next)
        assertEquals("Invalid login id or password", ShadowToast.getTextOfLatestToast())
    }
}
