package com.jalrinix.schoolapp.admin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.jalrinix.schoolapp.JobFlow
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.StartAppHost
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.SchoolServer
import java.io.File
import java.io.FileOutputStream

/**
 * An admin's way through the app under Robolectric: the login screen against the stand-in
 * server, the dashboard, a tile, and the screens it opens.
 */
object AdminFlow {
    const val LOGIN_ID = "principal"
    const val PASSWORD = "vvrs@admin"

    @Suppress("UNCHECKED_CAST")
    fun screen(name: String): Class<out Activity> = Class.forName("com.jalrinix.schoolapp.$name") as Class<out Activity>

    fun open(intent: Intent): Activity {
        val cls = screen(intent.component!!.className.removePrefix("com.jalrinix.schoolapp."))
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Waits for the server's answers to the screen's requests; returns the activity it starts, if
     * any. Dexter's permission screen is run in between, as the phone would show it (the test has
     * granted the permissions).
     */
    @Suppress("UNCHECKED_CAST")
    fun settle(activity: Activity, server: SchoolServer): Intent? {
        while (true) {
            val next = StartAppHost.settle(activity, server) ?: return null
            if (next.component?.className != "com.karumi.dexter.DexterActivity") return next
            Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
        }
    }

    /** Pulls the screen's list to refresh through the listener the screen gave this SwipeRefreshLayout; waits for the request it sends. */
    fun pullToRefresh(screen: Activity, server: SchoolServer, id: Int) {
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(screen.findViewById<View>(id)) as SwipeRefreshLayout.OnRefreshListener
        val asked = server.requestCount()
        pull.onRefresh()
        StartAppHost.awaitMain { server.requestCount() > asked }
    }

    fun grant(vararg permissions: String) =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    /** The phone has location on, with GPS, and a fix at this point. */
    fun locatedAt(latitude: Double, longitude: Double) {
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
        manager.setLocationEnabled(true)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        FusedLocationProviderClient.setLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
        })
    }

    /** Login screen → admin, id, password, first session → the dashboard the login opens. */
    fun loginAsAdmin(server: SchoolServer): Activity {
        val loginCls = screen("ActivityNewLogin")
        val login = Robolectric.buildActivity(loginCls).setup().get()
        StartAppHost.awaitMain { login.findViewById<TextView>(R.id.tx).text.isNotEmpty() }
        login.findViewById<EditText>(R.id.user).setText(LOGIN_ID)
        login.findViewById<EditText>(R.id.pass).setText(PASSWORD)
        login.findViewById<RadioButton>(R.id.rb_admin).isChecked = true
        login.findViewById<Spinner>(R.id.spin_section_login).setSelection(0)
        login.findViewById<View>(R.id.login).performClick()
        val next = settle(login, server)
        assertNotNull("login opened no screen; toast: ${ShadowToast.getTextOfLatestToast()}", next)
        val dashboard = open(next!!)
        settle(dashboard, server)
        return dashboard
    }

    /** Taps the dashboard tile with this name; returns the screen it opens, settled. */
    fun openTile(dashboard: Activity, server: SchoolServer, name: String): Activity {
        val grid = dashboard.findViewById<RecyclerView>(R.id.dashboard_option)
        val tile = inList(grid) { it is TextView && it.text?.toString()?.trim() == name }
            ?: throw AssertionError("no tile $name in ${tiles(dashboard)}")
        rowOf(grid, tile).performClick()
        val next = nextStarted(dashboard)
        assertNotNull("tile $name opened nothing", next)
        val screen = open(next!!)
        settle(screen, server)
        return screen
    }

    /** The dashboard's tile names, in order. */
    fun tiles(dashboard: Activity): List<String> {
        val grid = dashboard.findViewById<RecyclerView>(R.id.dashboard_option)
        return (0 until (grid.adapter?.itemCount ?: 0)).map { i ->
            grid.scrollToPosition(i)
            layOutList(grid)
            (grid.layoutManager!!.findViewByPosition(i)!!.findViewById<TextView>(R.id.text_item)).text.toString()
        }
    }

    /**
     * The first view of the list's rows that passes the test, scrolling row by row (a row of the
     * generated layouts can be as tall as the list, and the list need not get a height from its
     * parent, so it is laid out on its own).
     */
    fun inList(list: RecyclerView, test: (View) -> Boolean): View? {
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            rowAt(list, i)?.let { find(it, test) }?.let { return it }
        }
        return null
    }

    /** How many rows the list's adapter holds. */
    fun rows(screen: Activity, id: Int): Int = screen.findViewById<RecyclerView>(id).adapter?.itemCount ?: 0

    /** The list's row at this position, scrolled to and laid out. */
    fun rowAt(list: RecyclerView, position: Int): View? {
        list.scrollToPosition(position)
        layOutList(list)
        return list.layoutManager!!.findViewByPosition(position)
    }

    private fun layOutList(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 20000)
    }

    private fun rowOf(list: RecyclerView, view: View): View {
        var item = view
        while (item.parent !== list) item = item.parent as View
        return item
    }

    fun nextStarted(activity: Activity): Intent? {
        StartAppHost.awaitMain(2000) { false }
        return shadowOf(activity).nextStartedActivity
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    fun texts(activity: Activity): List<String> {
        layOut(activity.window.decorView)
        return StartAppHost.visibleTexts(activity)
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** The first laid-out TextView showing exactly this text. */
    fun textView(root: View, text: String): TextView? {
        layOut(root)
        return find(root) { it is TextView && it.text?.toString()?.trim() == text } as TextView?
    }

    fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    /** Lays the window out tall enough that every list row is bound (DrawerLayout wants EXACTLY). */
    fun layOut(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 20000)
    }

    /** Chooses the spinner's entry showing this text. */
    fun pick(spinner: Spinner, text: String) {
        val i = (0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString() == text }
        spinner.setSelection(i)
    }

    /** The screen the button opens: its web view's loaded URL and the page the server answers there (spaces sent as %20, as a web view does). */
    fun report(from: Activity, server: SchoolServer, webViewId: Int): Pair<String, String> {
        val screen = open(nextStarted(from)!!)
        settle(screen, server)
        val url = shadowOf(screen.findViewById<android.webkit.WebView>(webViewId)).lastLoadedUrl
        return url to java.net.URL(url.replace(" ", "%20")).readText()
    }

    /** Taps the list row showing this text. */
    fun tapRow(list: RecyclerView, text: String) =
        rowOf(list, inList(list) { it is TextView && it.text?.toString()?.trim() == text }!!).performClick()

    /** The screen's file dialog (after Dexter), its storage choice and the phone's picker (played here) giving a JPEG. */
    fun pickPhoto(screen: Activity, server: SchoolServer): File {
        settle(screen, server)
        val files = (screen as AppCompatActivity).supportFragmentManager.findFragmentByTag("DialogAddFile")!!
        files.requireView().findViewById<View>(R.id.gallery).performClick()
        val photo = File(screen.cacheDir, "photo.jpg")
        FileOutputStream(photo).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, Activity.RESULT_OK, Intent().setData(JobFlow.picked(photo)))
        settle(screen, server)
        return photo
    }

    fun row(store: SchoolServer, table: String, vararg pairs: Pair<String, String>) {
        val o = com.google.gson.JsonObject()
        pairs.forEach { (k, v) -> o.addProperty(k, v) }
        store.store().insert(table, "id", o)
    }
}
