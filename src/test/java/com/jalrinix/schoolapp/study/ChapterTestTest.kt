package com.jalrinix.schoolapp.study

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.StartAppHost
import com.jalrinix.schoolapp.online_study.ActivityChapterDetail
import com.jalrinix.schoolapp.online_study.test.ActivityMcqTest
import com.jalrinix.schoolapp.online_study.test.ActivityTestResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import standin.server.SchoolServer

/**
 * J38's rules, from the chapter screen with student A101's login preferences written here (the whole
 * path from the login is OnlineStudyTest's): the stand-in server's chapter 101 (English, class V),
 * paper 1011, asks a single-choice question answered A and a true/false one answered True.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ChapterTestTest {
    private lateinit var server: SchoolServer

    @Before
    fun startServer() {
        server = StartAppHost.startServer()
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("login", 0).edit().putString("idno", "101").putString("class", "V")
            .putString("section", "A").putString("session", "2024-2025").putString("name", "Asha Verma").commit()
        app.getSharedPreferences("credential", 0).edit()
            .putString("online_study_server", "vvrs.portal-beta.example").commit()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun openChapter(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ActivityChapterDetail::class.java).putExtra("subject_id", "1")
            .putExtra("sub_subject_id", "1").putExtra("chapter_id", "101").putExtra("subject_name", "English")
        return StartAppHost.launch(intent).get().also { StartAppHost.settle(it, server) }
    }

    /**
     * Taps the first view showing this text inside the view with the given id (or the whole screen).
     * A list is given the whole screen to lay its rows out in, as the generated layouts stack every
     * view of a screen one after another.
     */
    private fun tap(activity: Activity, text: String, within: Int = android.R.id.content): Intent? {
        var v: View? = null
        val found = StartAppHost.awaitMain {
            StartAppHost.visibleTexts(activity)
            val root = activity.findViewById<View>(within)
            if (root is RecyclerView) {
                // Rows are brought into view one after another until the text shows.
                for (row in 0 until (root.adapter?.itemCount ?: 0)) {
                    root.scrollToPosition(row)
                    root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
                    root.layout(0, 0, 720, 1280)
                    v = find(root, text)
                    if (v != null) break
                }
            } else {
                v = find(root, text)
            }
            v != null
        }
        assertTrue("\"$text\" not shown: ${StartAppHost.visibleTexts(activity)}", found)
        // The nearest view with a click listener: the text's own, or one in the row that holds it.
        var target: View? = null
        while (target == null && v != null) {
            target = clickable(v!!)
            v = v!!.parent as? View
        }
        target!!.performClick()
        return StartAppHost.settle(activity, server)
    }

    private fun clickable(v: View): View? {
        if (v.hasOnClickListeners()) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) clickable(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun find(v: View, text: String): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString().equals(text, true)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun open(intent: Intent?, screen: Class<*>): Activity {
        assertEquals(screen.name, intent?.component?.className)
        return StartAppHost.launch(intent!!).get()
    }

    private fun takeTest(first: String, second: String): Activity {
        val test = open(tap(openChapter(), "Take Test", R.id.rv_online_study_test), ActivityMcqTest::class.java)
        tap(test, first, R.id.rv_answer_list)
        next(test)
        tap(test, second, R.id.rv_answer_list)
        next(test)
        StartAppHost.showingDialog()!!.findViewById<View>(android.R.id.button1).performClick()
        val result = open(StartAppHost.settle(test, server), ActivityTestResult::class.java)
        StartAppHost.awaitMain { result.findViewById<TextView>(R.id.tv_test_correct_ans).text.isNotEmpty() }
        return result
    }

    /** The test's NEXT QUESTION / SUBMIT button. */
    private fun next(test: Activity) {
        test.findViewById<View>(R.id.tv_next_question_mcq).performClick()
        StartAppHost.settle(test, server)
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun wrongAndSkippedAnswersAreCountedApart() {
        val test = open(tap(openChapter(), "Take Test", R.id.rv_online_study_test), ActivityMcqTest::class.java)
        tap(test, "B", R.id.rv_answer_list)
        next(test)
        next(test)
        StartAppHost.showingDialog()!!.findViewById<View>(android.R.id.button1).performClick()
        val result = open(StartAppHost.settle(test, server), ActivityTestResult::class.java)
        StartAppHost.awaitMain { result.findViewById<TextView>(R.id.tv_test_correct_ans).text.isNotEmpty() }
        assertEquals("1 Incorrect Answers", text(result, R.id.tv_test_incorrect_ans))
        assertEquals("1 Skipped Answers", text(result, R.id.tv_test_skip_ans))
        assertEquals("Test Progress\n0 %", text(result, R.id.tv_test_percent))
    }

    @Test
    fun aSecondSubmitOfTheSamePaperIsRefused() {
        takeTest("A", "True")
        val again = open(tap(openChapter(), "View Result", R.id.rv_online_study_test), ActivityMcqTest::class.java)
        tap(again, "A", R.id.rv_answer_list)
        next(again)
        next(again)
        StartAppHost.showingDialog()!!.findViewById<View>(android.R.id.button1).performClick()
        assertNull(StartAppHost.settle(again, server))
        assertEquals("Paper already submitted", ShadowToast.getTextOfLatestToast())
    }
}
