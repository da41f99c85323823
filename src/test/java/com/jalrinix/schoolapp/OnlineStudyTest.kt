package com.jalrinix.schoolapp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jalrinix.schoolapp.JobFlow.ADMIN
import com.jalrinix.schoolapp.JobFlow.STUDENT
import com.jalrinix.schoolapp.JobFlow.TEACHER
import com.jalrinix.schoolapp.JobFlow.logIn
import com.jalrinix.schoolapp.JobFlow.open
import com.jalrinix.schoolapp.JobFlow.tap
import com.jalrinix.schoolapp.JobFlow.tile
import com.jalrinix.schoolapp.admin.AdminFlow
import com.jalrinix.schoolapp.admin_module.ActivityStudentPortal
import com.jalrinix.schoolapp.online_study.ActivityAnalysis
import com.jalrinix.schoolapp.online_study.ActivityChapterDetail
import com.jalrinix.schoolapp.online_study.ActivityOnlineStudyDashboard
import com.jalrinix.schoolapp.online_study.ActivityOnlineTest
import com.jalrinix.schoolapp.online_study.ActivitySubjectList
import com.jalrinix.schoolapp.online_study.teacherview.ActivityChapterDetailTeacher
import com.jalrinix.schoolapp.online_study.teacherview.ActivityOnlineStudyClassSelectionTeacher
import com.jalrinix.schoolapp.online_study.teacherview.ActivityOnlineStudyDashboardTeacher
import com.jalrinix.schoolapp.online_study.teacherview.ActivitySubjectListTeacher
import com.jalrinix.schoolapp.online_study.test.ActivityMcqTest
import com.jalrinix.schoolapp.online_study.test.ActivitySubjectiveTest
import com.jalrinix.schoolapp.online_study.test.ActivityTestResult
import com.jalrinix.schoolapp.online_study.test.ActivityViewSubjectiveTest
import com.jalrinix.schoolapp.student_module.ActivityDashboard
import com.jalrinix.schoolapp.student_module.ActivityOnlineStudySubjectSimple
import com.jalrinix.schoolapp.student_module.ActivityOnlineStudyViewSimple
import com.jalrinix.schoolapp.student_module.exam.ActivityExamHandler
import com.jalrinix.schoolapp.student_module.exam.ActivityExamList
import com.jalrinix.schoolapp.student_module.exam.ActivityExamResult
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.server.SchoolServer
import standin.server.Store
import java.io.File
import java.io.FileOutputStream

/**
 * Online study against the stand-in's content (stubs/server StudyHandlers: chapter 101 of English,
 * class V, with a mind map and a video, and paper 1011 with a single-choice question whose answer
 * is A and a true/false one whose answer is True). A student logs in, opens E-Content, a
 * subject and a chapter, takes the chapter's MCQ test and sees its result.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class OnlineStudyTest {
    /**
     * The server is started before each test and stopped after it, so each test has its own
     * server.
     */
    private lateinit var server: SchoolServer

    @Before
    fun startServer() {
        server = StartAppHost.startServer()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** The subject list, English, then its first chapter on the screen of the given class. */
    private fun chapter(subjectList: Activity, subjects: Class<*>, chapter: Class<*>): Activity {
        // Texts match ignoring case, and the first visible match is tapped.
        val sub = open(tap(subjectList, server, "English"), subjects)
        return open(tap(sub, server, "English Chapter 1"), chapter)
    }

    /** The chapter's mind maps, once its files have come. */
    private fun mindMaps(chapter: Activity): Int {
        val list = chapter.findViewById<RecyclerView>(R.id.rec_mind_map)
        // This gives up after awaitMain's 20 s and returns 0. The callers' assertEquals(1, ...)
        // then reports it.
        StartAppHost.awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        return list.adapter?.itemCount ?: 0
    }

    private fun studentChapter(dashboard: Activity): Activity = chapter(
        open(tap(dashboard, server, "E-Content", R.id.dashboard_option), ActivityOnlineStudyDashboard::class.java),
        ActivitySubjectList::class.java, ActivityChapterDetail::class.java)

    /** Answers the two questions of the paper the list's Take Test opens, submits, opens the result. */
    private fun answer(list: Activity, test: Class<*>, first: String, second: String, result: Class<*>): Activity {
        // Take Test is searched row by row in the test list.
        val screen = open(tap(list, server, "Take Test", R.id.rv_online_study_test), test)
        // Each option is tapped by its text in the answer list. Next follows each answer, and the
        // second Next ends the paper.
        tap(screen, server, first, R.id.rv_answer_list)
        screen.findViewById<View>(R.id.tv_next_question_mcq).performClick()
        tap(screen, server, second, R.id.rv_answer_list)
        screen.findViewById<View>(R.id.tv_next_question_mcq).performClick()
        AdminFlow.settle(screen, server)
        // android.R.id.button1 is the dialog's positive button. The !! fails when no dialog is
        // showing.
        StartAppHost.showingDialog()!!.findViewById<View>(android.R.id.button1).performClick()
        // The result screen is read from what the submit starts once the server's replies have
        // come.
        return open(StartAppHost.settle(screen, server), result)
    }

    private fun takeMcqTest(first: String, second: String): Activity =
        answer(studentChapter(logIn(server, STUDENT)), ActivityMcqTest::class.java, first, second, ActivityTestResult::class.java)

    @Test
    fun studentTakesTheChapterMcqTestAndSeesTheResult() {
        // Both answers are right (A, True), so 2 of 2 gives 100 %.
        val result = takeMcqTest("A", "True")
        StartAppHost.awaitMain { result.findViewById<TextView>(R.id.tv_test_correct_ans).text.isNotEmpty() }
        assertEquals("2 Correct Answers", result.findViewById<TextView>(R.id.tv_test_correct_ans).text.toString())
        assertEquals("Test Progress\n100 %", result.findViewById<TextView>(R.id.tv_test_percent).text.toString())
    }

    /** The chapter's paper set as a school exam of class V, taken from the Exam tile. */
    @Test
    fun studentTakesASchoolExam() {
        // With exam_class V, paper 1011 is listed under the Exam tile for the class V student.
        server.store().first("os_papers", Store.eq("pid", "1011"))!!.addProperty("exam_class", "V")
        val exams = tile(server, STUDENT, "Exam", ActivityExamList::class.java)
        // A is right and False is wrong, so the count is 1.
        val result = answer(exams, ActivityExamHandler::class.java, "A", "False", ActivityExamResult::class.java)
        StartAppHost.awaitMain { result.findViewById<TextView>(R.id.tv_test_correct_ans).text.isNotEmpty() }
        assertEquals("1 Correct Answers", result.findViewById<TextView>(R.id.tv_test_correct_ans).text.toString())
    }

    /**
     * The E-Content dashboard opens without an error (the server's replies read as theirs); the analysis shows
     * the share of the student's answers that were right.
     */
    @Test
    fun analysisShowsTheShareOfRightAnswers() {
        // One attempt with 1 correct, 1 wrong and 0 skipped gives 1 of 2, which is 50 %.
        AdminFlow.row(server, "os_attempts", "uid" to "101", "paper_id" to "1011", "paper_type" to "Objective",
            "time_taken" to "1 min", "correct" to "1", "wrong" to "1", "skipped" to "0")
        val dashboard = tile(server, STUDENT, "E-Content", ActivityOnlineStudyDashboard::class.java)
        AdminFlow.settle(dashboard, server)
        // Only the latest toast is checked, so the dashboard's last reply must not have raised
        // this one.
        assertNotEquals("Invalid response received from server", AdminFlow.lastToast())
        dashboard.findViewById<View>(R.id.civ_detail_info).performClick()
        // The analysis screen is whatever the info icon starts after the server's replies.
        val analysis = open(AdminFlow.settle(dashboard, server), ActivityAnalysis::class.java)
        StartAppHost.awaitMain { StartAppHost.visibleTexts(analysis).contains("50 %") }
        assertEquals("50 %", analysis.findViewById<TextView>(R.id.tv_my_test_performance).text.toString())
    }

    /** The chapter shows its mind map and its lesson video. */
    @Test
    fun studentStudiesAChapter() {
        val chapter = studentChapter(logIn(server, STUDENT))
        assertEquals(1, mindMaps(chapter))
        assertEquals(1, chapter.findViewById<RecyclerView>(R.id.rec_video).adapter?.itemCount)
    }

    /** The teacher picks class V and opens a chapter's content. */
    @Test
    fun teacherStudiesAChapterOfAClass() {
        val classes = tile(server, TEACHER, "E-Content", ActivityOnlineStudyClassSelectionTeacher::class.java)
        // Tapping the row selects class V; Next then carries the choice to the dashboard.
        tap(classes, server, "V", R.id.rec_class_online_study)
        classes.findViewById<View>(R.id.tv_class_study_next).performClick()
        val dashboard = open(StartAppHost.settle(classes, server), ActivityOnlineStudyDashboardTeacher::class.java)
        assertEquals(1, mindMaps(chapter(dashboard, ActivitySubjectListTeacher::class.java, ActivityChapterDetailTeacher::class.java)))
    }

    /** The school's own e-content: a subject of the class, then its documents and, on the second tab, its videos. */
    @Test
    fun studentBrowsesTheSchoolsOwnEContent() {
        AdminFlow.row(server, "econtent_subjects", "id" to "1", "class" to "V", "session" to "2024-2025",
            "subject" to "Science", "subject_image" to "")
        // One pdf and one youtube item for subject 1. The pdf lists on the first tab and the video
        // on the second.
        AdminFlow.row(server, "econtent", "subject_id" to "1", "name" to "https://app-server.example/uploads/plants.pdf",
            "type" to "pdf", "description" to "Plants")
        AdminFlow.row(server, "econtent", "subject_id" to "1", "name" to "https://www.youtube.com/watch?v=seeds",
            "type" to "youtube", "description" to "How seeds grow")
        val subjects = tile(server, STUDENT, "E-Content School", ActivityOnlineStudySubjectSimple::class.java)
        val content = open(tap(subjects, server, "Science", R.id.rec_online_study_simple_subject), ActivityOnlineStudyViewSimple::class.java)
        val list = content.findViewById<RecyclerView>(R.id.rec_online_study_simple_subject)
        StartAppHost.awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        // Only the pdf counts on the first tab.
        assertEquals(1, list.adapter?.itemCount)
        assertTrue(StartAppHost.visibleTexts(content).toString(), StartAppHost.visibleTexts(content).contains("Plants"))
        // The tab changes by clicking its view, as a user would. Videos are then read from the
        // whole screen.
        content.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.view.performClick()
        assertTrue(StartAppHost.visibleTexts(content).toString(), StartAppHost.visibleTexts(content).contains("How seeds grow"))
    }

    /** The student portal opens the student's app, where the admin studies as the student. */
    @Test
    fun adminStudiesAsTheStudent() {
        val portal = tile(server, ADMIN, "Student Portal", ActivityStudentPortal::class.java)
        // The row is found by its label exactly as shown, prefix included.
        val dashboard = open(tap(portal, server, "Name : Asha Verma", R.id.rec_student), ActivityDashboard::class.java)
        // Through the student's dashboard, the admin sees the same single mind map.
        assertEquals(1, mindMaps(studentChapter(dashboard)))
    }

    /**
     * The answer's add tile, the file dialog's storage choice, and the phone's document picker
     * (played here) giving a JPEG; returns the photo.
     */
    private fun attachPhoto(test: Activity): File {
        val app = RuntimeEnvironment.getApplication()
        // Granted beforehand, as a phone's user would have allowed it. The photo itself comes from
        // the picker.
        AdminFlow.grant(Manifest.permission.CAMERA)
        val attachments = test.findViewById<RecyclerView>(R.id.rec_subjective_answer_attachment)
        // getChildAt(0) is null until the list is laid out. Laying it out at 720x200 creates the
        // add tile.
        attachments.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        attachments.layout(0, 0, 720, 200)
        attachments.getChildAt(0).performClick()
        AdminFlow.settle(test, server)
        // The !! fails when the file dialog is not shown under this tag.
        val files = (test as AppCompatActivity).supportFragmentManager.findFragmentByTag("DialogAddFile")!!
        files.requireView().findViewById<View>(R.id.gallery).performClick()
        // The started picker intent is kept so the result can be delivered to it.
        val picker = shadowOf(test).nextStartedActivity
        val photo = File(app.cacheDir, "drawing.jpg")
        // An 8x8 bitmap saved as JPEG at quality 90 makes a small, real image. It is written
        // before the result because the app reads it through PickerFiles.
        FileOutputStream(photo).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The app receives the content Uri as the picker's RESULT_OK.
        shadowOf(test).receiveResult(picker, Activity.RESULT_OK,
            Intent().setData(JobFlow.picked(photo)))
        StartAppHost.settle(test, server)
        return photo
    }

    /**
     * A subjective paper, from a chapter of a subject named as an online test (its chapters
     * open their papers): the student writes the answer, adds a photo, submits; the server keeps
     * the answer and the photo, and the paper, once more opened, shows the answer given.
     */
    @Test
    fun studentAnswersTheSubjectiveTestWithAPhotoAndViewsIt() {
        // Under this name, subject 1's chapters open their papers (ActivityOnlineTest) instead of
        // the chapter screen.
        server.store().first("subjects", Store.eq("id", "1"))!!.addProperty("subject", "English Online Test")
        val subjects = open(tap(tile(server, STUDENT, "E-Content", ActivityOnlineStudyDashboard::class.java), server,
            "English Online Test"), ActivitySubjectList::class.java)
        // The intent is kept so the same chapter can be opened again afterwards.
        val chapter = tap(subjects, server, "English Chapter 1")
        val papers = open(chapter, ActivityOnlineTest::class.java)
        val test = open(tap(papers, server, "Take Test", R.id.rv_online_study_subjective_test), ActivitySubjectiveTest::class.java)
        StartAppHost.awaitMain { test.findViewById<TextView>(R.id.tv_question).text.isNotEmpty() }
        test.findViewById<EditText>(R.id.et_subjective_ans).setText("A short note with a drawing.")
        val photo = attachPhoto(test)
        // Next is pressed twice, then the confirm dialog's positive button submits.
        test.findViewById<View>(R.id.tv_next_question_mcq).performClick()
        test.findViewById<View>(R.id.tv_next_question_mcq).performClick()
        StartAppHost.showingDialog()!!.findViewById<View>(android.R.id.button1).performClick()
        open(StartAppHost.settle(test, server), ActivityTestResult::class.java)

        // The attempt on paper 1012 keeps its answers by question id; 10121 is the one answered.
        val answer = server.store().first("os_attempts", Store.eq("paper_id", "1012"))!!
            .getAsJsonObject("answers").getAsJsonObject("10121")
        assertEquals("A short note with a drawing.", Store.str(answer, "answer"))
        // single() fails unless exactly one image was kept. Its name is the stored file under
        // uploads/subjective.
        val kept = answer.getAsJsonArray("ans_img").single().asString
        // Equal bytes show the upload kept the photo unchanged.
        assertArrayEquals(photo.readBytes(), server.store().file("uploads/subjective/$kept"))
        // Launching the kept intent again gives a new paper list, which now offers View for the
        // answered paper.
        val view = open(tap(open(chapter, ActivityOnlineTest::class.java), server, "View", R.id.rv_online_study_subjective_test),
            ActivityViewSubjectiveTest::class.java)
        StartAppHost.awaitMain { StartAppHost.visibleTexts(view).contains("A short note with a drawing.") }
        assertTrue(StartAppHost.visibleTexts(view).toString(), StartAppHost.visibleTexts(view).contains("A short note with a drawing."))
    }
}
