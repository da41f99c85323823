/*
 * Walks every screen a user reaches by touch and collects layout faults rather than stopping at
 * the first one. Each role logs in through synthetic touch events, then the dashboard and each
 * tile's screen or dialog go through check. check lays a window out, gathers its controls, tests
 * each one's size and place, and tests whether a touch at its centre reaches it along the window's
 * chain of touch targets. Every step adds to the one shared faults list, and the test ends by
 * asserting that the list is empty, so a single run reports every fault.
 */
package com.jalrinix.schoolapp

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jalrinix.schoolapp.admin.AdminFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import standin.server.SchoolServer
import java.io.File

/**
 * The ways in by touch from the first screen on a 360x740 dp phone: the splash, the login screen, each role's
 * dashboard and every tile on it. On each screen, every control (a field, a spinner, a check or radio button,
 * a view with a click listener) must have a size, lie on the screen (or inside a list or scroll view that does)
 * and be the view that a touch at its centre reaches. With -Dwalk.screens each screen is saved as a PNG, with each
 * shown view's size and place beside it in a .txt.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest {

    /**
     * Filled across the whole walk; JUnit creates a new instance for each test method, so the list
     * starts empty.
     */
    private val faults = mutableListOf<String>()

    @Test
    fun everyControlFromTheStartIsSizedOnScreenAndTouchable() {
        StartAppHost.startServer().use { server ->
            val splash = StartAppHost.launch(StartAppHost.launcherIntent()).get()
            // The splash's settled Intent is kept and relaunched for every user, so each role
            // starts from a fresh login screen.
            val loginIntent = StartAppHost.settle(splash, server)!!
            for (user in listOf(JobFlow.STUDENT, JobFlow.TEACHER, JobFlow.ADMIN)) {
                val login = StartAppHost.launch(loginIntent).get()
                StartAppHost.awaitMain { login.findViewById<TextView>(R.id.tx).text.isNotEmpty() }
                // The login screen is checked only once, during the student's pass.
                if (user == JobFlow.STUDENT) check(login, "login")
                val dashboard = logIn(server, login, user)
                check(dashboard, "$user dashboard")
                val tiles = dashboard.findViewById<RecyclerView>(R.id.dashboard_option)
                for (i in 0 until (tiles.adapter?.itemCount ?: 0)) {
                    // Scrolling and then laying out again binds tile i, so findViewByPosition can
                    // return its view; a tile that still has no view is recorded as not reached.
                    tiles.scrollToPosition(i)
                    layOut(dashboard.window.decorView)
                    val tile = tiles.layoutManager!!.findViewByPosition(i)
                    // Faults and saved file names use the tile's first non-blank text, or failing
                    // that its position, such as #3.
                    val name = tile?.let { firstText(it) } ?: "#$i"
                    if (tile == null || !touch(tile)) {
                        faults += "$user dashboard: tile $name not reached by a touch"
                        continue
                    }
                    val next = AdminFlow.settle(dashboard, server)
                    // A dialog opened by a tile is checked and then dismissed, so it does not
                    // cover the next tile.
                    StartAppHost.showingDialog()?.let { check(it.window!!.decorView, "$user tile $name dialog"); it.dismiss() }
                    // Only an Intent into this app's own package is launched; a null Intent, or
                    // one for another app, ends this tile's step.
                    if (next?.component?.packageName != dashboard.packageName) continue
                    val controller = StartAppHost.launch(next!!)
                    AdminFlow.settle(controller.get(), server)
                    check(controller.get(), "$user tile $name")
                    // Each tile's activity is torn down before the next tile, so only one tile
                    // screen is alive at a time.
                    controller.pause().stop().destroy()
                }
            }
            // Comparing with an empty string puts every fault, one per line, into the failure
            // message.
            assertEquals("", faults.joinToString("\n"))
        }
    }

    /** Types the login and password, then touches the user type and Login, as a user does. */
    private fun logIn(server: SchoolServer, login: Activity, user: String): Activity {
        login.findViewById<EditText>(R.id.user).setText(user)
        login.findViewById<EditText>(R.id.pass).setText(JobFlow.logins.getValue(user).first)
        // Unlike JobFlow.logIn, the user type and Login are pressed with touch events, so a
        // covered control is not pressed; touch's false result is ignored, and a login that never
        // starts fails at the !! below.
        touch(login.findViewById(JobFlow.logins.getValue(user).second))
        if (user == JobFlow.ADMIN) login.findViewById<Spinner>(R.id.spin_section_login).setSelection(0)
        touch(login.findViewById(R.id.login))
        val dashboard = StartAppHost.launch(AdminFlow.settle(login, server)!!).get()
        // The dashboard is settled once more before it is checked.
        AdminFlow.settle(dashboard, server)
        return dashboard
    }

    private fun check(activity: Activity, screen: String) {
        if (System.getProperty("walk.screens") != null) {
            // Every run of characters other than letters and digits becomes one underscore, so
            // "A101 tile Time Table" becomes A101_tile_Time_Table.
            val png = StartAppHost.savePng(activity, screen.replace(Regex("[^A-Za-z0-9]+"), "_"))
            File(png.path.removeSuffix(".png") + ".txt").writeText(places(activity.window.decorView).joinToString("\n"))
        }
        check(activity.window.decorView, screen)
    }

    /** Each shown view's class, id, size and place in the window, one a line. */
    private fun places(v: View): List<String> {
        // A view that is not shown drops its whole subtree from the listing.
        if (!v.isShown) return emptyList()
        val place = IntArray(2).also { v.getLocationInWindow(it) }
        return listOf("${v.javaClass.simpleName} ${idName(v)} ${v.width}x${v.height} at ${place[0]},${place[1]}") +
            if (v is ViewGroup) (0 until v.childCount).flatMap { places(v.getChildAt(it)) } else emptyList()
    }

    /** Lays the window out again at its size (a dialog's) or the phone's, as the next frame would. */
    private fun layOut(root: View) {
        // A window not yet laid out gets 720x1480 px, which is 360x740 dp at the xhdpi factor of
        // 2; a window that has been laid out, such as a dialog's, keeps its own size.
        val w = if (root.width > 0) root.width else 720
        val h = if (root.height > 0) root.height else 1480
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, w, h)
    }

    private fun check(root: View, screen: String) {
        layOut(root)
        controls(root).forEach { v ->
            val what = "$screen: ${v.javaClass.simpleName} ${idName(v)}"
            val place = IntArray(2).also { v.getLocationInWindow(it) }
            val scroller = scroller(v)
            // Outside any scroller, the control's whole rectangle must fit the root: a 200 px wide
            // button at x 600 in a 720 px window ends at 800 and is off the screen. Inside a
            // scroller, the control only needs to be among the scroller's shown controls and the
            // scroller itself partly on screen.
            val inside = if (scroller == null) place[0] >= 0 && place[1] >= 0 && place[0] + v.width <= root.width &&
                place[1] + v.height <= root.height else controls(scroller).contains(v) && onScreen(scroller)
            // Each control yields at most one fault, the first that applies: zero size, then off
            // the screen, then a centre touch reaching another view; controls inside scrollers
            // skip the touch test.
            when {
                v.width == 0 || v.height == 0 -> faults += "$what is ${v.width}x${v.height} px"
                !inside -> faults += "$what at ${place.toList()} is off the screen"
                scroller == null && !reaches(root, v, place[0] + v.width / 2f, place[1] + v.height / 2f) ->
                    faults += "$what is not reached by a touch"
            }
        }
    }

    /** The shown controls, leaving out a closed drawer's. */
    private fun controls(v: View): List<View> {
        if (!v.isShown) return emptyList()
        val lp = v.layoutParams
        // A DrawerLayout child with a nonzero gravity is a drawer, and while the drawer is closed
        // its controls are left out.
        if (lp is DrawerLayout.LayoutParams && lp.gravity != 0 && !(v.parent as DrawerLayout).isDrawerOpen(v))
            return emptyList()
        // A control is any view with a click listener, any EditText, Spinner or CompoundButton; a
        // control nested inside another control is listed as well.
        val own = if (v.hasOnClickListeners() || v is EditText || v is Spinner || v is CompoundButton) listOf(v)
        else emptyList()
        return own + if (v is ViewGroup) (0 until v.childCount).flatMap { controls(v.getChildAt(it)) } else emptyList()
    }

    private fun scroller(v: View): View? {
        // Returns the nearest scrolling or paging ancestor, or null once the walk passes the root.
        var p = v.parent
        while (p is View) {
            if (p is ScrollView || p is NestedScrollView || p is HorizontalScrollView || p is RecyclerView ||
                p is AbsListView || p is ViewPager) return p
            p = (p as View).parent
        }
        return null
    }

    /**
     * getGlobalVisibleRect returns false when no part of the view shows on screen.
     */
    private fun onScreen(v: View): Boolean = v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(android.graphics.Rect())

    /** Whether a finger put down at (x, y) lands on the view or inside it: the touch targets the window chose. */
    private fun reaches(root: View, v: View, x: Float, y: Float): Boolean {
        val t = SystemClock.uptimeMillis()
        // Sends a real ACTION_DOWN, then follows each ViewGroup's mFirstTouchTarget to the child
        // it kept for the touch; v counts as reached if it appears anywhere on that chain, the
        // root included.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        var target: View? = root
        var reached = false
        while (target is ViewGroup) {
            if (target === v) reached = true
            // A null target means no child took the down event, so the chain stops at this group.
            val first = ReflectionHelpers.getField<Any?>(target, "mFirstTouchTarget") ?: break
            // The fields are read by reflection under the framework's private names,
            // mFirstTouchTarget and child.
            target = ReflectionHelpers.getField<View>(first, "child")
        }
        if (target === v) reached = true
        // The ACTION_CANCEL ends the probe gesture, so it never produces a click.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, x, y, 0))
        return reached
    }

    /** A finger's tap at the view's centre; false when the touch lands on another view. */
    private fun touch(v: View): Boolean {
        val root = v.rootView
        val place = IntArray(2).also { v.getLocationInWindow(it) }
        val x = place[0] + v.width / 2f
        val y = place[1] + v.height / 2f
        // The probe runs first, so a tap that would land on another view is never delivered.
        if (v.width == 0 || v.height == 0 || !reaches(root, v, x, y)) return false
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The UP comes 50 ms after the DOWN, a short tap; idling the main looper then runs the
        // click that the UP posts.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        return true
    }

    /**
     * Depth first: the first TextView whose trimmed text is not empty, or null when there is none.
     */
    private fun firstText(v: View): String? = if (v is TextView) v.text.toString().trim().ifEmpty { null }
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstText(g.getChildAt(it)) } }

    private fun idName(v: View): String =
        if (v.id == View.NO_ID) "(no id)" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("${v.id}")
}
