package com.jalrinix.schoolapp.teacher

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin.AdminFlow
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import standin.server.SchoolServer

/** A teacher's way in: the login screen against the stand-in, the dashboard, a tile, its screen. */
object TeacherFlow {
    /** Login screen → teacher, Meena Sharma's mobile and password → the teacher dashboard, settled. */
    fun login(server: SchoolServer): Activity {
        val login = Robolectric.buildActivity(AdminFlow.screen("ActivityNewLogin")).setup().get()
        AdminFlow.settle(login, server)
        login.findViewById<EditText>(R.id.user).setText("9826100001")
        login.findViewById<EditText>(R.id.pass).setText("meena@t01")
        login.findViewById<RadioButton>(R.id.rb_teacher).performClick()
        login.findViewById<View>(R.id.login).performClick()
        val next = AdminFlow.settle(login, server)
        assertNotNull("login opened no screen; toast: ${AdminFlow.lastToast()}", next)
        val dashboard = AdminFlow.open(next!!)
        AdminFlow.settle(dashboard, server)
        return dashboard
    }

    /** Logs in, taps the tile with this name and returns its screen, settled. */
    fun openTile(server: SchoolServer, name: String): Activity {
        val dashboard = login(server)
        row(dashboard.findViewById(R.id.dashboard_option)) { it is TextView && it.text?.toString()?.trim() == name }
            .performClick()
        val next = AdminFlow.nextStarted(dashboard)
        assertNotNull("tile $name opened nothing", next)
        return openSettled(next!!, server)
    }

    fun openSettled(intent: android.content.Intent, server: SchoolServer): Activity {
        val screen = AdminFlow.open(intent)
        AdminFlow.settle(screen, server)
        return screen
    }

    /** The row of the list showing this text, scrolled to and laid out. */
    fun row(list: RecyclerView, text: String): View = row(list) { it is TextView && it.text.contains(text) }

    /** The first row of the list holding a view that passes the test (a row may be as tall as the list). */
    fun row(list: RecyclerView, test: (View) -> Boolean): View {
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 1280)
            list.layoutManager!!.findViewByPosition(i)?.takeIf { AdminFlow.find(it, test) != null }?.let { return it }
        }
        error("no such row in the list")
    }

    /** Clicks the view with this id in the list's row showing this text. */
    fun clickInRow(screen: Activity, list: Int, rowText: String, id: Int) =
        row(screen.findViewById(list), rowText).findViewById<View>(id).performClick()
}
