package com.jalrinix.schoolapp.teacher

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.CalendarView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.StartAppHost
import com.jalrinix.schoolapp.admin.AdminFlow
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.SchoolServer

/** A teacher's way in: the login screen against the stand-in, the dashboard, a tile, its screen. */
object TeacherFlow {
    /** Login screen → teacher, Meena Sharma's mobile and password → the teacher dashboard, settled. */
    fun login(server: SchoolServer): Activity {
        val login = Robolectric.buildActivity(AdminFlow.screen("ActivityNewLogin")).setup().get()
        // The login screen fills tx when its start-up work is done. Typing before then could be
        // overwritten.
        StartAppHost.awaitMain { login.findViewById<TextView>(R.id.tx).text.isNotEmpty() }
        login.findViewById<EditText>(R.id.user).setText("9826100001")
        login.findViewById<EditText>(R.id.pass).setText("meena@t01")
        // The teacher role is chosen before login, so the credentials are checked as a teacher's.
        login.findViewById<RadioButton>(R.id.rb_teacher).performClick()
        login.findViewById<View>(R.id.login).performClick()
        val next = AdminFlow.settle(login, server)
        // settle gives null when login started no screen. The toast then says why.
        assertNotNull("login opened no screen; toast: ${AdminFlow.lastToast()}", next)
        val dashboard = AdminFlow.open(next!!)
        AdminFlow.settle(dashboard, server)
        return dashboard
    }

    /** Logs in, taps the tile with this name and returns its screen, settled (after Dexter's screen if it asks permissions). */
    fun openTile(server: SchoolServer, name: String, asksPermissions: Boolean = false): Activity {
        val dashboard = login(server)
        // Labels are trimmed before comparing, so spacing around a tile name does not matter.
        row(dashboard.findViewById(R.id.dashboard_option)) { it is TextView && it.text?.toString()?.trim() == name }
            .performClick()
        // With a permission screen in between, the tile's screen starts only once the dashboard
        // settles. Otherwise it is the dashboard's next started intent.
        val next = if (asksPermissions) AdminFlow.settle(dashboard, server) else AdminFlow.nextStarted(dashboard)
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
        // Each position is scrolled to and laid out at a fixed 720x1280 first. findViewByPosition
        // gives null for rows not bound, and a tall row may fill the whole list.
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 1280)
            list.layoutManager!!.findViewByPosition(i)?.takeIf { AdminFlow.find(it, test) != null }?.let { return it }
        }
        // Throws when no bound row holds a matching view.
        error("no such row in the list")
    }

    /** Clicks the view with this id in the list's row showing this text. */
    fun clickInRow(screen: Activity, list: Int, rowText: String, id: Int) =
        row(screen.findViewById(list), rowText).findViewById<View>(id).performClick()

    /** Picks the spinner entry showing this text and lets its listener run on a laid-out screen. */
    fun pick(screen: Activity, id: Int, text: String) {
        val spinner = screen.findViewById<Spinner>(id)
        val adapter = spinner.adapter
        // Matches the adapter item's own text first. For items whose toString is not the label, it
        // checks the rendered view's text. first throws when nothing matches.
        val at = (0 until adapter.count).firstOrNull { adapter.getItem(it).toString() == text }
            ?: (0 until adapter.count).first { i ->
                AdminFlow.find(adapter.getView(i, null, spinner)) { it is TextView && it.text.toString() == text } != null
            }
        spinner.setSelection(at)
        // The spinner reports a selection to its listener only after layout, so the screen is laid
        // out and the looper run for 300 ms.
        AdminFlow.layOut(screen.window.decorView)
        StartAppHost.awaitMain(300) { false }
    }

    /** The user's choice in a list row's spinner: opened, this entry chosen, told on a laid-out screen. */
    fun select(screen: Activity, spinner: Spinner, position: Int) {
        // performClick first marks the coming setSelection as the user's pick. The screens
        // listening through UserSpinnerSelector ignore other changes.
        spinner.performClick()
        spinner.setSelection(position)
        AdminFlow.layOut(screen.window.decorView)
        StartAppHost.awaitMain(300) { false }
    }

    /** Taps the chip with this text in a section grid. */
    fun chip(screen: Activity, grid: Int, text: String) {
        AdminFlow.layOut(screen.window.decorView)
        AdminFlow.find(screen.findViewById<RecyclerView>(grid)) { it is TextView && it.text.toString() == text }!!.performClick()
    }

    /** The file dialog's pick, as it hands it to the screen. */
    fun pickFile(screen: Activity, file: java.io.File, type: Int) {
        // ViewModelProvider on the same activity gives the instance the screen already observes.
        // Setting pickedFile there reaches the screen as the dialog's pick would.
        androidx.lifecycle.ViewModelProvider(screen as androidx.fragment.app.FragmentActivity,
            androidx.lifecycle.ViewModelProvider.NewInstanceFactory()).get(FileViewModel::class.java)
            .pickedFile.value = DialogAddFile.FileModel(file.name, file.path, type)
        StartAppHost.awaitMain(300) { false }
    }

    /** Taps the positive button of the dialog on screen. */
    fun confirm() {
        // The appcompat and framework AlertDialog share no getButton type, so each is handled
        // apart.
        when (val dialog = StartAppHost.showingDialog()) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            is android.app.AlertDialog -> dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            else -> error("no dialog to confirm: $dialog")
        }
        StartAppHost.awaitMain(300) { false }
    }

    /** The user's tap on a day of the calendar, as CalendarView hands it to the screen's listener. */
    fun tapDay(cal: CalendarView, year: Int, month: Int, day: Int) {
        // The listener is held by CalendarView's delegate. The loop walks the delegate's
        // superclasses to the one declaring it, and calling it directly stands for the tap.
        val delegate = CalendarView::class.java.getDeclaredField("mDelegate").apply { isAccessible = true }.get(cal)
        var c: Class<*> = delegate.javaClass
        while (c.declaredFields.none { it.name == "mOnDateChangeListener" }) c = c.superclass
        val listener = c.getDeclaredField("mOnDateChangeListener").apply { isAccessible = true }.get(delegate)
        (listener as CalendarView.OnDateChangeListener).onSelectedDayChange(cal, year, month, day)
    }

    /** Types into a list row's field as the user does (the rows' watchers only take focused input). */
    fun type(field: EditText, value: String) {
        // Focus first, since the row watchers ignore text set on an unfocused field.
        field.requestFocus()
        field.setText(value)
    }

    /** Logs in, taps the tile, picks class V and the grid's section A (then [more]), taps the button: its screen, settled. */
    fun classVA(server: SchoolServer, tile: String, grid: Int, button: Int, more: (Activity) -> Unit = {}): Activity {
        val selector = openTile(server, tile)
        pick(selector, R.id.class_spinner, "V")
        chip(selector, grid, "A")
        more(selector)
        selector.findViewById<View>(button).performClick()
        return openSettled(AdminFlow.nextStarted(selector)!!, server)
    }

    /** Submit Result for V-A, Half Yearly (a term of the session, then [more]), then the button: its screen. */
    fun resultOfVA(server: SchoolServer, button: Int, more: (Activity) -> Unit = {}): Activity {
        // Adds the term with max mark 100 to the session, so the term spinner offers "Half
        // Yearly".
        AdminFlow.row(server, "terms", "session" to "2024-2025", "term" to "Half Yearly", "max_mark" to "100")
        return classVA(server, "Submit Result", R.id.grid, button) { pick(it, R.id.term_spinner, "Half Yearly"); more(it) }
    }

    /** A web report's tile for V-A (with [more] picks): the URL its web view loaded, checked to hold the expected one. */
    fun webReport(server: SchoolServer, tile: String, web: Int, expected: String, more: (Activity) -> Unit = {}): String {
        val url = shadowOf(classVA(server, tile, R.id.grid_rec, R.id.see_data, more).findViewById<WebView>(web)).lastLoadedUrl
        // Checked with contains, so further query parameters in the loaded URL still pass.
        assertTrue(url, url.contains(expected))
        return url
    }
}
