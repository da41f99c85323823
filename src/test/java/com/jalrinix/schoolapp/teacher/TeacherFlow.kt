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

    /** Logs in, taps the tile with this name (scrolled to in the grid) and returns its screen, settled. */
    fun openTile(server: SchoolServer, name: String): Activity {
        val dashboard = login(server)
        val grid = dashboard.findViewById<RecyclerView>(R.id.dashboard_option)
        val tile = (0 until (grid.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { p ->
            grid.scrollToPosition(p)
            grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 720, 1280)
            grid.findViewHolderForAdapterPosition(p)?.itemView
                ?.takeIf { AdminFlow.find(it) { v -> v is TextView && v.text?.toString()?.trim() == name } != null }
        }
        assertNotNull("no tile $name", tile)
        tile!!.performClick()
        val next = AdminFlow.nextStarted(dashboard)
        assertNotNull("tile $name opened nothing", next)
        return openSettled(next!!, server)
    }

    fun openSettled(intent: android.content.Intent, server: SchoolServer): Activity {
        val screen = AdminFlow.open(intent)
        AdminFlow.settle(screen, server)
        return screen
    }

    /** Lays the screen out and clicks the first view in this list row (by text) with the given id. */
    fun clickInRow(screen: Activity, list: Int, rowText: String, id: Int) {
        val rec = screen.findViewById<RecyclerView>(list)
        AdminFlow.layOut(screen.window.decorView)
        var row: View = AdminFlow.find(rec) { it is TextView && it.text.contains(rowText) } ?: error("no row $rowText")
        while (row.parent !== rec) row = row.parent as View
        AdminFlow.find(row) { it.id == id }!!.performClick()
    }
}
