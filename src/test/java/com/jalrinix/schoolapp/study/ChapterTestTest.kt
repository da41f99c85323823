package com.jalrinix.schoolapp.study

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jalrinix.schoolapp.JobFlow.open
import com.jalrinix.schoolapp.JobFlow.tap
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.StartAppHost
import com.jalrinix.schoolapp.online_study.ActivityChapterDetail
import com.jalrinix.schoolapp.online_study.test.ActivityMcqTest
import com.jalrinix.schoolapp.online_study.test.ActivityTestResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import standin.server.SchoolServer

/**
 * The chapter test's rules, from the chapter screen with student A101's login preferences written
 * here (the whole path from the login is OnlineStudyTest's): the stand-in server's chapter 101
 * (English, class V), paper 1011, asks a single-choice question answered A and a true/false one
 * answered True.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ChapterTestTest {
    private lateinit var server: SchoolServer

    @Before
    fun startServer() {
        server = StartAppHost.startServer()
        val app = RuntimeEnvironment.getApplication()
        // The chapter screens take the student's id, class, section and session from the "login"
        // preferences. commit writes them synchronously, so they are in place before any screen
        // starts.
        app.getSharedPreferences("login", 0).edit().putString("idno", "101").putString("class", "V")
            .putString("section", "A").putString("session", "2024-2025").putString("name", "Asha Verma").commit()
        // The online-study host is read from "credential", apart from the login preferences.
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
        // Settling lets the screen's server requests finish, so its lists are filled before any
        // tap.
        return StartAppHost.launch(intent).get().also { StartAppHost.settle(it, server) }
    }

    /** The chapter's button's test: the first answer, the second (or none: skipped), submitted; what the submit starts. */
    private fun submit(button: String, first: String, second: String?): Intent? {
        // The chapter's test list shows one button per paper, "Take Test" or "View Result".
        // Tapping it must start the MCQ screen.
        val test = open(tap(openChapter(), server, button, R.id.rv_online_study_test), ActivityMcqTest::class.java)
        tap(test, server, first, R.id.rv_answer_list)
        next(test)
        // A null second answer leaves the question untouched, so it counts as skipped.
        if (second != null) tap(test, server, second, R.id.rv_answer_list)
        next(test)
        // button1 is the dialog's positive button, which confirms the submit.
        StartAppHost.showingDialog()!!.findViewById<View>(android.R.id.button1).performClick()
        // Returns the intent the submit started, or null when it started nothing, as on a refused
        // second submit.
        return StartAppHost.settle(test, server)
    }

    /** Take Test with these answers: the result screen, once it shows the counts. */
    private fun takeTest(first: String, second: String?): Activity {
        val result = open(submit("Take Test", first, second), ActivityTestResult::class.java)
        // The counts come from the result screen's own request, so the test waits until the
        // correct-answers field is filled.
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
        val result = takeTest("B", null)
        assertEquals("1 Incorrect Answers", text(result, R.id.tv_test_incorrect_ans))
        assertEquals("1 Skipped Answers", text(result, R.id.tv_test_skip_ans))
        // With one answer wrong and one skipped out of two, none is correct, so the progress is 0
        // %.
        assertEquals("Test Progress\n0 %", text(result, R.id.tv_test_percent))
    }

    @Test
    fun aSecondSubmitOfTheSamePaperIsRefused() {
        takeTest("A", "True")
        // A second submit opens no result screen; the refusal reaches the user only as a toast.
        assertNull(submit("View Result", "A", null))
        assertEquals("Paper already submitted", ShadowToast.getTextOfLatestToast())
    }
}
