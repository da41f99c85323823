package com.jalrinix.schoolapp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.jalrinix.schoolapp.online_study.ActivityChapterDetail
import com.jalrinix.schoolapp.online_study.ActivityOnlineStudyDashboard
import com.jalrinix.schoolapp.online_study.ActivitySubjectList
import com.jalrinix.schoolapp.online_study.test.ActivityMcqTest
import com.jalrinix.schoolapp.online_study.test.ActivityTestResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import standin.server.SchoolServer

/**
 * J37/J38: a student logs in, opens E-Content, a subject and a chapter, takes the chapter's MCQ
 * test and sees its result (stand-in content of stubs/server StudyHandlers: chapter 101 of English,
 * class V, paper 1011 with a single-choice question whose answer is A and a true/false one whose
 * answer is True).
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class OnlineStudyTest {
    private lateinit var server: SchoolServer

    @Before
    fun startServer() {
        server = StartAppHost.startServer()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun logInStudent(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val login = StartAppHost.launch(Intent(app, ActivityNewLogin::class.java)).get()
        StartAppHost.awaitMain { login.findViewById<TextView>(R.id.tx).text.isNotEmpty() }
        login.findViewById<TextInputEditText>(R.id.user).setText("A101")
        login.findViewById<TextInputEditText>(R.id.pass).setText("asha@101")
        login.findViewById<RadioButton>(R.id.rb_student).performClick()
        login.findViewById<TextView>(R.id.login).performClick()
        return StartAppHost.launch(StartAppHost.settle(login, server)!!).get()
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

    private fun takeMcqTest(first: String, second: String): Activity {
        val dashboard = open(tap(logInStudent(), "E-Content"), ActivityOnlineStudyDashboard::class.java)
        val subjects = open(tap(dashboard, "English"), ActivitySubjectList::class.java)
        val chapter = open(tap(subjects, "English Chapter 1"), ActivityChapterDetail::class.java)
        val test = open(tap(chapter, "Take Test", R.id.rv_online_study_test), ActivityMcqTest::class.java)
        tap(test, first, R.id.rv_answer_list)
        test.findViewById<View>(R.id.tv_next_question_mcq).performClick()
        tap(test, second, R.id.rv_answer_list)
        test.findViewById<View>(R.id.tv_next_question_mcq).performClick()
        StartAppHost.settle(test, server)
        StartAppHost.showingDialog()!!.findViewById<View>(android.R.id.button1).performClick()
        return open(StartAppHost.settle(test, server), ActivityTestResult::class.java)
    }

    @Test
    fun studentTakesTheChapterMcqTestAndSeesTheResult() {
        val result = takeMcqTest("A", "True")
        StartAppHost.awaitMain { result.findViewById<TextView>(R.id.tv_test_correct_ans).text.isNotEmpty() }
        assertEquals("2 Correct Answers", result.findViewById<TextView>(R.id.tv_test_correct_ans).text.toString())
        assertEquals("Test Progress\n100 %", result.findViewById<TextView>(R.id.tv_test_percent).text.toString())
    }

    @Test
    fun wrongAnswersAreCountedAsIncorrect() {
        val result = takeMcqTest("B", "False")
        StartAppHost.awaitMain { result.findViewById<TextView>(R.id.tv_test_incorrect_ans).text.isNotEmpty() }
        assertEquals("2 Incorrect Answers", result.findViewById<TextView>(R.id.tv_test_incorrect_ans).text.toString())
        assertEquals("Test Progress\n0 %", result.findViewById<TextView>(R.id.tv_test_percent).text.toString())
    }
}
