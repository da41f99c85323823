package com.jalrinix.schoolapp

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.SchoolServer
import java.io.File
import java.io.FileOutputStream

/**
 * The host's part of running the app under Robolectric: the stand-in school server, the launcher
 * activity from the manifest, starting each activity the app starts, waiting for the server's
 * answers on the main looper, and a screen's PNG and visible texts.
 */
object StartAppHost {

    /**
     * The stand-in school server on port 443 with the build's certificate (tools/test-tls.sh). The
     * phone's user has allowed notifications: the dashboards ask through Dexter, whose pending
     * request would otherwise outlive the test and hold back every later screen's permission check.
     */
    fun startServer(): SchoolServer {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // The keystore path can be set with test.tls.keystore and defaults to the build output.
        // Port 443 is https's default.
        return SchoolServer(System.getProperty("test.tls.keystore", "target/test-tls/server.p12"), "changeit", 443).start()
    }

    /** The manifest's launcher activity, as the phone's home screen starts it. */
    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        // This is null when no activity is declared as MAIN/LAUNCHER.
        return app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
    }

    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): ActivityController<Activity> {
        // Only explicit intents work; one naming just an action fails at the !!.
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Runs the main looper (where Volley and Dispatchers.Main deliver) until done() or the deadline. */
    fun awaitMain(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        // The deadline is on the wall clock, since replies arrive from other threads while this
        // loop polls.
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        // One last idle and check catches a reply that came during the final sleep. Otherwise the
        // result is false.
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /**
     * Waits until the activity starts another one (returned) or the server has had no request for
     * quietMs (null: the screen is settled).
     */
    fun settle(activity: Activity, server: SchoolServer, quietMs: Long = 1500, timeoutMs: Long = 30_000): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val own = shadowOf(activity)
        var next: Intent? = null
        // Each new request restarts the quiet time. With requests at 0 s and 1 s and quietMs 1500,
        // the screen settles no sooner than 2.5 s.
        var count = server.requestCount()
        var since = System.currentTimeMillis()
        awaitMain(timeoutMs) {
            // Reading a started intent takes it off Robolectric's queue, so each is returned once.
            // The activity's own starts come before those started through the application.
            next = own.nextStartedActivity ?: app.nextStartedActivity
            val now = server.requestCount()
            if (now != count) {
                count = now
                since = System.currentTimeMillis()
            }
            // After timeoutMs, null comes back even if requests never stopped.
            next != null || System.currentTimeMillis() - since >= quietMs
        }
        return next
    }

    /** Lays the window out at 360x640 dp (720x1280 px), draws it and saves target/screens/<name>.png. */
    fun savePng(activity: Activity, name: String): File {
        val root = activity.window.decorView
        layOut(root)
        // createBitmap throws on a zero size. layOut gives a window without one 720x1280.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The folder can be set with start.screens.dir.
        val dir = File(System.getProperty("start.screens.dir", "target/screens")).apply { mkdirs() }
        val png = File(dir, "$name.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return png
    }

    /** The texts a user sees: the activity's views, then a showing dialog's, then the last toast. */
    fun visibleTexts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        val root = activity.window.decorView
        layOut(root)
        collect(root, out)
        // Only the latest dialog counts, and only while it still shows.
        showingDialog()?.window?.decorView?.let { layOut(it); collect(it, out) }
        // The last toast of the test is listed even if it would have faded from the screen.
        ShadowToast.getTextOfLatestToast()?.let { out.add("toast: $it") }
        return out
    }

    fun showingDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun layOut(root: View) {
        // Only a root with no size or with a pending layout is laid out. 720x1280 px is 360x640 dp
        // at xhdpi's scale of 2.
        if (root.width == 0 || root.height == 0 || root.isLayoutRequested) {
            val w = if (root.width > 0) root.width else 720
            val h = if (root.height > 0) root.height else 1280
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, w, h)
        }
    }

    private fun collect(v: View, out: MutableList<String>) {
        // A hidden or gone view is skipped along with its children.
        if (v.visibility != View.VISIBLE) return
        if (v is TextView) {
            val text = v.text?.toString().orEmpty().trim()
            val hint = v.hint?.toString().orEmpty().trim()
            when {
                text.isNotEmpty() -> out.add(text)
                // An empty text view lists its hint in brackets, so a hint "Search" shows as
                // "[Search]".
                hint.isNotEmpty() -> out.add("[$hint]")
            }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }
}
