/*
 * Drives the app's screens for tests. logIn fills the login screen from the logins table and
 * launches the activity the login settles into. tap searches a screen, or a list row by row, for a
 * visible text, clicks the nearest view with a click listener and returns the Intent reported
 * after settling. open checks that this Intent names the expected activity before launching it,
 * and tile chains all three so a test reaches a dashboard tile's screen in one call. picked and
 * PickerFiles serve cache-folder files under a content address, so a screen that asks for a
 * document can be handed one.
 */
package com.jalrinix.schoolapp

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.jalrinix.schoolapp.admin.AdminFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.server.SchoolServer
import java.io.File

/**
 * A user's way through the app under Robolectric: the login screen against the stand-in server,
 * a tap on a text a screen shows (a dashboard tile, a list row, a button), the screen it opens.
 */
object JobFlow {
    /**
     * These are the keys of logins; logIn and ScreenWalkTest look users up with getValue, so any
     * other user string throws NoSuchElementException.
     */
    const val STUDENT = "A101"
    const val TEACHER = "9826100001"
    const val ADMIN = "principal"
    /** Each user's password and the login screen's radio button for the user's type. */
    val logins = mapOf(STUDENT to ("asha@101" to R.id.rb_student),
        TEACHER to ("meena@t01" to R.id.rb_teacher), ADMIN to ("vvrs@admin" to R.id.rb_admin))

    /** Login screen → user type, id, password (an admin's first session) → the dashboard the login opens. */
    fun logIn(server: SchoolServer, user: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        val login = StartAppHost.launch(Intent(app, ActivityNewLogin::class.java)).get()
        // The fields are filled only once tx shows text, so the login screen has finished its
        // first load before typing starts.
        StartAppHost.awaitMain { login.findViewById<TextView>(R.id.tx).text.isNotEmpty() }
        login.findViewById<TextInputEditText>(R.id.user).setText(user)
        login.findViewById<TextInputEditText>(R.id.pass).setText(logins.getValue(user).first)
        login.findViewById<RadioButton>(logins.getValue(user).second).performClick()
        // Only an admin chooses a section; index 0 is the spinner's first entry.
        if (user == ADMIN) login.findViewById<Spinner>(R.id.spin_section_login).setSelection(0)
        login.findViewById<TextView>(R.id.login).performClick()
        // The !! fails the test with a NullPointerException when settling the login yields no
        // Intent, that is, when the login opened nothing.
        return StartAppHost.launch(StartAppHost.settle(login, server)!!).get()
    }

    /** Logs the user in and taps the dashboard tile; returns the screen it opens. */
    fun tile(server: SchoolServer, user: String, name: String, screen: Class<*>): Activity =
        open(tap(logIn(server, user), server, name, R.id.dashboard_option), screen)

    /**
     * Taps the first view showing this text inside the view with the given id (or the whole
     * screen); returns the activity the tap starts, if any. A list's rows are laid out one after
     * another until the text shows, as the generated layouts stack every view of a screen; another
     * view given by id (a pager) is given the whole screen.
     */
    fun tap(activity: Activity, server: SchoolServer, text: String, within: Int = android.R.id.content): Intent? {
        // v is written inside the awaitMain lambda, so it lives outside it; after the wait it
        // holds the matching view or null.
        var v: View? = null
        val found = StartAppHost.awaitMain {
            if (within == android.R.id.content) StartAppHost.visibleTexts(activity)
            val root = activity.findViewById<View>(within)
            if (root is RecyclerView) {
                // Each row is scrolled to and the list laid out before searching, since a row that
                // is not yet bound has no views to find; the loop stops at the first row showing
                // the text, and an empty or adapterless list gives no rows, so found stays false.
                for (row in 0 until (root.adapter?.itemCount ?: 0)) {
                    root.scrollToPosition(row)
                    fill(root)
                    v = find(root, text)
                    if (v != null) break
                }
            } else {
                // A whole screen is searched as the activity laid it out; any other container is
                // laid out at the fixed size first.
                if (within != android.R.id.content) fill(root)
                v = find(root, text)
            }
            v != null
        }
        // The failure message lists the screen's visible texts, showing what was there instead.
        assertTrue("\"$text\" not shown: ${StartAppHost.visibleTexts(activity)}", found)
        // The nearest view with a click listener: the text's own, or one in the row that holds it.
        var target: View? = null
        // Climbs from the matched view through its parents, and at each level clickable searches
        // that view and its descendants, so a listener on a sibling inside the same row can be
        // chosen; for example a TextView without a listener, inside a row whose layout has one, is
        // passed over and the row is clicked one step up.
        while (target == null && v != null) {
            target = clickable(v!!)
            v = v!!.parent as? View
        }
        // target!! fails when neither the matched view, nor any of its ancestors, nor anything
        // below them has a click listener.
        target!!.performClick()
        // A tap that opens nothing returns null here, and open then fails its assertion.
        return AdminFlow.settle(activity, server)
    }

    /**
     * Compares full class names, so a subclass or a same-named class in another package does not
     * pass; a null Intent fails at assertEquals before the !! is reached.
     */
    fun open(intent: Intent?, screen: Class<*>): Activity {
        assertEquals(screen.name, intent?.component?.className)
        return StartAppHost.launch(intent!!).get()
    }

    /**
     * Measures and lays the view out at exactly 720x1280 px, the size tap gives lists and
     * containers before searching them.
     */
    private fun fill(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 720, 1280)
    }

    /**
     * Depth first, children in index order: the view itself if it has a click listener, otherwise
     * the first descendant that has one, otherwise null.
     */
    private fun clickable(v: View): View? {
        if (v.hasOnClickListeners()) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) clickable(v.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * A view that is not VISIBLE is skipped with its whole subtree; the whole text is compared
     * ignoring case, so "exam list" matches "Exam List" but not "Exam List 2".
     */
    private fun find(v: View, text: String): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString().equals(text, true)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The content address the phone's document picker gives for a file of the app's cache folder. */
    fun picked(file: File): Uri {
        // The returned Uri carries only the file name, so the file must lie directly in the cache
        // folder for PickerFiles to find it.
        Robolectric.setupContentProvider(PickerFiles::class.java, "phone.picker")
        return Uri.parse("content://phone.picker/" + file.name)
    }

    /** The phone's document picker: the app's cache folder's files by name, read only. */
    class PickerFiles : ContentProvider() {
        /**
         * Maps a Uri back to a cache-folder file by its last path segment; a Uri with no path
         * segment throws at the !!.
         */
        private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
        override fun onCreate() = true
        /**
         * The MIME type comes from the file's extension alone; an unknown extension gives null.
         */
        override fun getType(uri: Uri) = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file(uri).extension)
        /**
         * The file is opened read only, whatever mode the caller asks for.
         */
        override fun openFile(uri: Uri, mode: String) = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        /**
         * Only type and open-file requests are served; queries and writes return null or zero
         * rows.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    }
}
