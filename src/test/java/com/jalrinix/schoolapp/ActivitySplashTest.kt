package com.jalrinix.schoolapp

import android.widget.Spinner
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import standin.server.SchoolServer

/** Opening the app with no stored login: splash checks the version with the server, then the login screen. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ActivitySplashTest {
    private lateinit var server: SchoolServer

    @Before
    fun startServer() {
        server = StartAppHost.startServer()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun opensLoginScreenWithTheSchoolFromAppInfo() {
        val splash = StartAppHost.launch(StartAppHost.launcherIntent()).get()
        // Confirms that the launcher intent resolves to the splash screen before anything else is
        // checked.
        assertEquals(ActivitySplash::class.java, splash.javaClass)

        val next = StartAppHost.settle(splash, server)
        assertEquals(ActivityNewLogin::class.java.name, next?.component?.className)

        val login = StartAppHost.launch(next!!).get()
        val name = login.findViewById<TextView>(R.id.tx)
        // The name fills in after the app-info response arrives, so the test waits for non-empty
        // text before comparing it and the selected session.
        StartAppHost.awaitMain { name.text.isNotEmpty() }
        assertEquals("VVRS Public School", name.text.toString())
        assertEquals("2024-2025", login.findViewById<Spinner>(R.id.spin_section_login).selectedItem.toString())
    }
}
