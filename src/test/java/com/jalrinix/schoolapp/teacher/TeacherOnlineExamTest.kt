/*
 * Robolectric tests drive the teacher's online-study screens against a SchoolServer started in the
 * same process, then assert on rows of its Store: papers and questions in os_papers and
 * os_questions, attempts in os_attempts, practice sets, chapter material files and syllabus
 * coverage. Every test opens its own server inside use and enters through a tile, then walks the
 * screens with the private helpers below. After each submit it calls settle so the request and the
 * screen's handling of the answer finish before the store is read. Screens a click starts are
 * opened with next, and failing assertions carry AdminFlow.lastToast() as their message, so the
 * app's last toast explains a missing row.
 */
package com.jalrinix.schoolapp.teacher

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import com.jalrinix.schoolapp.JobFlow
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.StartAppHost
import com.jalrinix.schoolapp.admin.AdminFlow
import com.jalrinix.schoolapp.admin.AdminFlow.settle
import com.jalrinix.schoolapp.online_study.teacherview.ActivityOnlineTestTeacher
import com.jalrinix.schoolapp.online_study.teacherview.ActivitySubjectListTeacher
import com.jalrinix.schoolapp.teacher.TeacherFlow.confirm
import com.jalrinix.schoolapp.teacher.TeacherFlow.openTile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.LooperMode
import standin.server.SchoolServer
import standin.server.Store

/**
 * The teacher's online-study jobs (jobs-teacher.md 33–40) as Meena Sharma against the stand-in's
 * e-content: class V, English, its sub-subject English, "English Chapter 1" (id 101) with its
 * objective paper 1011 and subjective paper 1012.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TeacherOnlineExamTest {

    /**
     * Runs before each test, so screens that check storage or camera permission find them already
     * granted.
     */
    @Before
    fun permissions() = AdminFlow.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE)

    /** Picks the spinner entry showing this text, lets its listener run and the server answer. */
    private fun pick(screen: Activity, server: SchoolServer, id: Int, text: String) {
        // Selecting the entry fires the spinner's listener; the settle that follows lets any
        // request it makes be answered before the caller looks at the next picker.
        TeacherFlow.pick(screen, id, text)
        settle(screen, server)
    }

    /** Class V, English, English, "English Chapter 1" on the screen's four pickers. */
    private fun chapterOne(screen: Activity, server: SchoolServer) {
        // Picked top-down, with the server settled after each one, so a lower picker has been
        // refilled for the choice above it before it is searched for its text.
        pick(screen, server, R.id.spinner_class_add_exam, "V")
        pick(screen, server, R.id.spinner_subject_add_exam, "English")
        pick(screen, server, R.id.spinner_sub_subject_add_exam, "English")
        pick(screen, server, R.id.spinner_chapter_add_exam, "English Chapter 1")
    }

    /**
     * Takes either an Activity or a View (a dialog's root or a list row), since a field may sit on
     * the screen or inside one of them; any other root fails the cast with ClassCastException.
     */
    private fun text(root: Any, id: Int, value: String) =
        (if (root is Activity) root.findViewById<EditText>(id) else (root as View).findViewById<EditText>(id)).setText(value)

    private fun tap(screen: Activity, id: Int) {
        screen.findViewById<View>(id).performClick()
        // The condition never holds, so the wait lasts its full 300 ms and gives the click's UI
        // work, such as a dialog or a started screen, time to happen; no server reply is awaited,
        // which is why callers settle on their own.
        StartAppHost.awaitMain(300) { false }
    }

    /** The question dialog the screen shows under this tag. */
    private fun dialog(screen: Activity, tag: String): View =
        ((screen as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()

    /** Add question → a true/false question, "True" correct, saved. */
    private fun addTrueFalse(screen: Activity, question: String) {
        tap(screen, R.id.tv_add_question)
        // The add dialog is found by its fragment tag "add"; requireView throws if the dialog has
        // no view yet, which the wait in tap is there to avoid.
        val q = dialog(screen, "add")
        // Position 3 of the question-type spinner is the true/false type whose fields are filled
        // next; the wait lets the selection listener change the dialog before those fields are
        // looked up.
        q.findViewById<Spinner>(R.id.spinner_question_type_add_exam).setSelection(3)
        StartAppHost.awaitMain(300) { false }
        text(q, R.id.tiet_question_exam_true_false, question)
        // This choice is what createObjectiveExam reads back as correct ["True"].
        q.findViewById<View>(R.id.rbd_ans_exam_true).performClick()
        q.findViewById<View>(R.id.tv_save_question).performClick()
        StartAppHost.awaitMain(300) { false }
    }

    /** Add question → a subjective question with its answer, 3 marks (and [more]), saved. */
    private fun addSubjective(screen: Activity, question: String, answer: String, more: (View) -> Unit = {}) {
        tap(screen, R.id.tv_add_question)
        val q = dialog(screen, "add")
        text(q, R.id.tiet_question_exam_sub, question)
        text(q, R.id.tiet_ans_exam_sub, answer)
        // With one question of 3 marks, the paper in createSubjectiveExam is expected to total 3
        // marks.
        q.findViewById<View>(R.id.rb_que_mark_3).performClick()
        // Runs after the text and mark are set but before save, so a caller can add to the same
        // question; addPracticeQuestions attaches a picture here.
        more(q)
        q.findViewById<View>(R.id.tv_save_question).performClick()
        StartAppHost.awaitMain(300) { false }
    }

    /**
     * Level, marks per question and time are the same for every paper; only the description
     * varies, and the tests find the stored paper by it.
     */
    private fun paperFields(screen: Activity, description: String) {
        text(screen, R.id.TIET_level_name, "Easy")
        text(screen, R.id.TIET_mark_per_que, "2")
        text(screen, R.id.TIET_paper_time, "15")
        text(screen, R.id.TIET_paper_desc, description)
    }

    /**
     * nextStarted gives the intent of the screen the given activity started last, and the !! fails
     * the test when the click started none; openSettled then opens that intent with the server
     * settled.
     */
    private fun next(from: Activity, server: SchoolServer) = TeacherFlow.openSettled(AdminFlow.nextStarted(from)!!, server)

    /** On the edit screen's question list, the row's edit → this mark (and answer) → save. */
    private fun editMark(screen: Activity, question: String, mark: Int, answer: String? = null) {
        // Clicks the edit icon on the question-list row that shows this question text; that opens
        // a dialog tagged "edit", not "add".
        TeacherFlow.clickInRow(screen, R.id.rec_add_exam_paper, question, R.id.iv_que_edit_sub)
        StartAppHost.awaitMain(300) { false }
        dialog(screen, "edit").apply {
            // The answer is typed only when given: manageExams replaces it, while the practice
            // edit keeps the stored one.
            answer?.let { text(this, R.id.tiet_ans_exam_sub, it) }
            findViewById<View>(mark).performClick()
            findViewById<View>(R.id.tv_save_question).performClick()
        }
        StartAppHost.awaitMain(300) { false }
    }

    /**
     * Add Exam → add objective: chapter 1 of V English, the paper's fields, a true/false question: stored; a
     * second paper added with Inactive chosen is stored inactive.
     */
    @Test
    fun createObjectiveExam() {
        StartAppHost.startServer().use { server ->
            val list = openTile(server, "Add Exam")
            tap(list, R.id.tv_add_new_paper)
            val screen = next(list, server)
            chapterOne(screen, server)
            paperFields(screen, "Shapes quiz")
            addTrueFalse(screen, "A square has four equal sides.")
            tap(screen, R.id.tv_add_exam_submit)
            settle(screen, server)
            // The paper is found by its unique description; first gives null if the submit did not
            // store it, and the assertion then shows the toast.
            val paper = server.store().first("os_papers", Store.eq("description", "Shapes quiz"))
            assertNotNull(AdminFlow.lastToast(), paper)
            // The five fields are joined into one string, so a mismatch shows them all at once:
            // type Objective, chapter 101, class V, status Active with no status button tapped,
            // and 1 question.
            assertEquals("Objective/101/V/Active/1", listOf("paper_type", "chapter_id", "class_name", "status", "totalque")
                .joinToString("/") { Store.str(paper, it) })
            // The question is tied to its paper by paper_id, which holds the paper's pid.
            val q = server.store().first("os_questions", Store.eq("paper_id", Store.str(paper, "pid")))
            // correct is a JSON array, so its JSON text ["True"] is compared; q!! fails the test
            // if no question was stored.
            assertEquals("A square has four equal sides./[\"True\"]", "${Store.str(q, "question")}/${q!!.get("correct")}")

            // The same list screen stays open underneath, so the second paper starts from it
            // again.
            tap(list, R.id.tv_add_new_paper)
            val hidden = next(list, server)
            chapterOne(hidden, server)
            paperFields(hidden, "Shapes quiz, not yet open")
            // Inactive is tapped before the question is added and the paper submitted; the stored
            // status must then read Inactive.
            tap(hidden, R.id.rb_add_exam_inactive)
            addTrueFalse(hidden, "A triangle has three sides.")
            tap(hidden, R.id.tv_add_exam_submit)
            settle(hidden, server)
            assertEquals(AdminFlow.lastToast(), "Inactive",
                Store.str(server.store().first("os_papers", Store.eq("description", "Shapes quiz, not yet open")), "status"))
        }
    }

    /**
     * On the exam list, paper 1011 edited (new description), given one more question; subjective paper 1012 given
     * a 3-mark question and its first question re-marked 1 (the totals follow); paper 1021 deleted.
     */
    @Test
    fun manageExams() {
        StartAppHost.startServer().use { server ->
            val list = openTile(server, "Add Exam")
            // The row titled "Objective test of English Chapter 1" is paper 1011, as the assertion
            // after the submit checks.
            TeacherFlow.clickInRow(list, R.id.rec_all_exam_paper, "Objective test of English Chapter 1", R.id.tv_paper_edit)
            val edit = next(list, server)
            text(edit, R.id.TIET_paper_desc, "Alphabet and nature quiz")
            tap(edit, R.id.tv_add_exam_submit)
            settle(edit, server)
            assertEquals(AdminFlow.lastToast(), "Alphabet and nature quiz",
                Store.str(server.store().first("os_papers", Store.eq("pid", "1011")), "description"))

            TeacherFlow.clickInRow(list, R.id.rec_all_exam_paper, "Objective test of English Chapter 1", R.id.tv_paper_add_more)
            val more = next(list, server)
            addTrueFalse(more, "Water boils at 100 degrees Celsius.")
            tap(more, R.id.tv_add_exam_submit)
            settle(more, server)
            // After one question is added, paper 1011 must hold 3 questions in os_questions.
            assertEquals(AdminFlow.lastToast(), 3, server.store().find("os_questions", Store.eq("paper_id", "1011")).size)
            // add more → a single-choice question whose answer is changed from 1 to 3 before saving: stored as ["3"]
            TeacherFlow.clickInRow(list, R.id.rec_all_exam_paper, "Objective test of English Chapter 1", R.id.tv_paper_add_more)
            val changed = next(list, server)
            tap(changed, R.id.tv_add_question)
            dialog(changed, "add").apply {
                text(this, R.id.tiet_question_exam, "Which letter is a vowel?")
                listOf(R.id.et_single_ans_1, R.id.et_single_ans_2, R.id.et_single_ans_3, R.id.et_single_ans_4)
                    .zip(listOf("B", "C", "E", "D")).forEach { (id, answer) -> text(this, id, answer) }
                // Option 1 is chosen and then option 3; the stored ["3"] shows that the later
                // choice replaces the earlier one and that the option's number is stored, not its
                // text "E".
                findViewById<View>(R.id.rbd_ans_exam_1).performClick()
                findViewById<View>(R.id.rbd_ans_exam_3).performClick()
                findViewById<View>(R.id.tv_save_question).performClick()
            }
            StartAppHost.awaitMain(300) { false }
            tap(changed, R.id.tv_add_exam_submit)
            settle(changed, server)
            val vowel = server.store().first("os_questions", Store.eq("question", "Which letter is a vowel?"))
            assertEquals(AdminFlow.lastToast(), "[\"3\"]", vowel?.get("correct").toString())

            val subjective = "Subjective test of English Chapter 1"
            TeacherFlow.clickInRow(list, R.id.rec_all_exam_paper, subjective, R.id.tv_paper_add_more)
            val moreSub = next(list, server)
            addSubjective(moreSub, "Name a proper noun.", "Delhi.")
            tap(moreSub, R.id.tv_add_exam_submit)
            settle(moreSub, server)
            val paper = server.store().first("os_papers", Store.eq("pid", "1012"))
            // Adding a 3-mark question must leave paper 1012 with 2 questions and 8 marks, so its
            // first question carries 5 marks (8 − 3).
            assertEquals(AdminFlow.lastToast(), "2/8", "${Store.str(paper, "totalque")}/${Store.str(paper, "totalmarks")}")

            TeacherFlow.clickInRow(list, R.id.rec_all_exam_paper, subjective, R.id.tv_paper_edit)
            val editSub = next(list, server)
            // Re-marking that first question (qid 10121) from 5 to 1 should bring the paper's
            // total from 8 to 8 − 5 + 1 = 4.
            editMark(editSub, "Write a short note", R.id.rb_que_mark_1, "Nouns name things.")
            tap(editSub, R.id.tv_add_exam_submit)
            settle(editSub, server)
            // paper is still the row fetched before the edit; it shows the new total because first
            // hands back the stored object itself, which the subject rename in
            // onlineTestsListSubjectivePapers also relies on.
            assertEquals(AdminFlow.lastToast(), "1/4",
                "${Store.str(server.store().first("os_questions", Store.eq("qid", "10121")), "quemark")}/${Store.str(paper, "totalmarks")}")

            // The delete icon asks for confirmation, so confirm() must run before the server sees
            // the delete of paper 1021.
            TeacherFlow.clickInRow(list, R.id.rec_all_exam_paper, "Objective test of English Chapter 2", R.id.ib_delete_paper)
            confirm()
            settle(list, server)
            assertNull(server.store().first("os_papers", Store.eq("pid", "1021")))
        }
    }

    /** Add Exam → add subjective for chapter 1 (its old paper gone), Inactive chosen: the paper and its question are stored. */
    @Test
    fun createSubjectiveExam() {
        StartAppHost.startServer().use { server ->
            server.store().delete("os_papers", Store.eq("pid", "1012"))
            val list = openTile(server, "Add Exam")
            tap(list, R.id.tv_add_new_paper_subjective)
            val screen = next(list, server)
            chapterOne(screen, server)
            paperFields(screen, "Grammar test")
            tap(screen, R.id.rb_add_exam_inactive)
            addSubjective(screen, "What is a noun?", "A naming word.")
            tap(screen, R.id.tv_add_exam_submit)
            settle(screen, server)
            val paper = server.store().first("os_papers", Store.eq("description", "Grammar test"))
            assertEquals(AdminFlow.lastToast(), "Subjective/101", "${Store.str(paper, "paper_type")}/${Store.str(paper, "chapter_id")}")
            assertEquals("Inactive", Store.str(paper, "status"))
            val q = server.store().first("os_questions", Store.eq("paper_id", Store.str(paper, "pid")))
            // totalmarks 3 equals the one 3-mark question, showing that the total is summed from
            // the paper's questions.
            assertEquals("What is a noun?/A naming word./7/3/3", "${Store.str(q, "question")}/${Store.str(q, "solution")}/" +
                "${Store.str(q, "qtype")}/${Store.str(q, "quemark")}/${Store.str(paper, "totalmarks")}")
        }
    }

    /** Exam Result Objective for V-A, paper 1 of chapter 1 lists Asha's attempt; her answers open; deleting removes it. */
    @Test
    fun objectiveResults() {
        // The attempt of student 101 on paper 1011 is inserted before the results screen opens,
        // since that screen lists only stored attempts.
        StartAppHost.startServer().use { server ->
            server.store().insert("os_attempts", "id", JsonParser.parseString(
                """{"uid":"101","paper_id":"1011","paper_type":"Objective","correct":1,"wrong":1,"skipped":0,"answers":{}}""").asJsonObject)
            val screen = openTile(server, "Exam Result Objective")
            pick(screen, server, R.id.spinner_class_add_exam, "V")
            pick(screen, server, R.id.spinner_exam_obj_sec, "A")
            pick(screen, server, R.id.spinner_subject_add_exam, "English")
            pick(screen, server, R.id.spinner_sub_subject_add_exam, "English")
            pick(screen, server, R.id.spinner_chapter_add_exam, "English Chapter 1")
            // The paper is chosen by spinner position rather than by text, and the list appears
            // only after tv_teacher_exam_paper is tapped and the server settled.
            screen.findViewById<Spinner>(R.id.spinner_exam_paper).setSelection(1)
            tap(screen, R.id.tv_teacher_exam_paper)
            settle(screen, server)
            assertEquals(AdminFlow.lastToast(), 1, AdminFlow.rows(screen, R.id.rec_student_list_exam))

            TeacherFlow.clickInRow(screen, R.id.rec_student_list_exam, "Asha Verma", R.id.tv_view_solution)
            // The answers screen is not opened; only the intent it was started with is read, whose
            // extras must carry the attempt's uid and paper_id.
            val answers = AdminFlow.nextStarted(screen)!!
            assertEquals("101/1011", "${answers.getStringExtra("uid")}/${answers.getStringExtra("paper_id")}")

            TeacherFlow.clickInRow(screen, R.id.rec_student_list_exam, "Asha Verma", R.id.ib_exam_delete)
            confirm()
            settle(screen, server)
            // The predicate matches every row, so the check is that the one inserted attempt was
            // deleted and nothing else is left.
            assertTrue(server.store().find("os_attempts") { true }.isEmpty())
        }
    }

    /** Exam Result Subjective, chapter 1's paper: Asha's sheet opens, 4 marks on her answer are stored. */
    @Test
    fun markSubjectiveAnswers() {
        StartAppHost.startServer().use { server ->
            server.store().insert("os_attempts", "id", JsonParser.parseString(
                """{"uid":"101","paper_id":"1012","paper_type":"Subjective","correct":0,"wrong":0,"skipped":0,
                "answers":{"10121":{"qid":"10121","answer":"Nouns name people, places and things."}}}""").asJsonObject)
            val results = openTile(server, "Exam Result Subjective")
            chapterOne(results, server)
            results.findViewById<Spinner>(R.id.spinner_subjective_paper_name).setSelection(1)
            StartAppHost.awaitMain(300) { false }
            TeacherFlow.row(results.findViewById(R.id.rec_student_list_exam), "Asha Verma").performClick()
            val sheet = next(results, server)
            // The review list's first row holding the mark field is taken; its field receives 4.
            val row = TeacherFlow.row(sheet.findViewById(R.id.rec_subjective_review)) { it.id == R.id.et_sub_obtained_mark }
            text(row, R.id.et_sub_obtained_mark, "4")
            // the mark is taken after the field's typing delay
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            tap(sheet, R.id.bt_save_result)
            settle(sheet, server)
            // The attempt must still exist after saving; the !! fails the test otherwise.
            val attempt = server.store().first("os_attempts", Store.eq("paper_id", "1012"))!!
            assertEquals(AdminFlow.lastToast(), "4",
                Store.str(attempt.getAsJsonObject("answers").getAsJsonObject("10121"), "obt_mark"))
        }
    }

    /** E-Content, class V, English named as an online subject: chapter 1's tests list its subjective paper 1012. */
    @Test
    fun onlineTestsListSubjectivePapers() {
        StartAppHost.startServer().use { server ->
            server.store().first("subjects", Store.eq("id", "1"))!!.addProperty("subject", "English Online")
            val classes = openTile(server, "E-Content")
            // Taps the row "V" in the class list; tv_class_study_next then starts the subject
            // screen, taken with next.
            JobFlow.tap(classes, server, "V", R.id.rec_class_online_study)
            tap(classes, R.id.tv_class_study_next)
            val subjects = JobFlow.open(JobFlow.tap(next(classes, server), server, "English Online"),
                ActivitySubjectListTeacher::class.java)
            val tests = JobFlow.open(JobFlow.tap(subjects, server, "English Chapter 1"), ActivityOnlineTestTeacher::class.java)
            settle(tests, server)
            // The row is found by holding tv_paper_desc_student, and its text must be the
            // subjective paper 1012's description.
            val row = TeacherFlow.row(tests.findViewById(R.id.rv_online_study_subjective_test)) { it.id == R.id.tv_paper_desc_student }
            assertEquals(AdminFlow.lastToast(), "Subjective test of English Chapter 1",
                row.findViewById<TextView>(R.id.tv_paper_desc_student).text.toString())
        }
    }

    /**
     * Add Practice → add: chapter 1, active, subjective, one question: the set and question are stored; then from
     * the list a question with a picture added, one deleted and one re-marked on edit, and the set deleted.
     */
    @Test
    fun addPracticeQuestions() {
        StartAppHost.startServer().use { server ->
            val list = openTile(server, "Add Practice")
            tap(list, R.id.tv_add_new_paper_subjective)
            val screen = next(list, server)
            chapterOne(screen, server)
            tap(screen, R.id.rb_add_exam_active)
            tap(screen, R.id.rb_add_exam_subj)
            addSubjective(screen, "Name three vowels.", "A, E and I.")
            tap(screen, R.id.tv_add_exam_submit)
            settle(screen, server)
            // Practice questions carry their chapter and kind themselves, and their set is found
            // through paper_id.
            val q = server.store().first("os_practice", Store.eq("question", "Name three vowels."))
            assertEquals(AdminFlow.lastToast(), "101/subjective/7/3",
                "${Store.str(q, "chapter_id")}/${Store.str(q, "kind")}/${Store.str(q, "qtype")}/${Store.str(q, "quemark")}")
            assertEquals("Active", Store.str(server.store().first("os_practice_sets", Store.eq("pid", Store.str(q, "paper_id"))), "status"))

            // back on the list, which reloads as it starts
            val sets = TeacherFlow.openSettled(list.intent, server)
            TeacherFlow.clickInRow(sets, R.id.rec_all_exam_paper, "English Chapter 1", R.id.tv_paper_add_more)
            val more = next(sets, server)
            addSubjective(more, "Name two consonants.", "B and C.") {
                // The first image slot of the dialog is clicked to open the picker, and pickFile
                // answers it with a file written to the cache folder.
                AdminFlow.rowAt(it.findViewById(R.id.rec_que_sub_img), 0)!!.performClick()
                TeacherFlow.pickFile(more, java.io.File(more.cacheDir, "consonants.jpg").apply { writeText("jpeg") }, 10)
            }
            tap(more, R.id.tv_add_exam_submit)
            // The test waits up to 5000 ms for the new question row itself, not with settle, and
            // only then reads it.
            StartAppHost.awaitMain(5000) { server.store().first("os_practice", Store.eq("question", "Name two consonants.")) != null }
            // The new question must join the set of the first one, so both share the same
            // paper_id.
            assertEquals(AdminFlow.lastToast(), Store.str(q, "paper_id"),
                Store.str(server.store().first("os_practice", Store.eq("question", "Name two consonants.")), "paper_id"))
            assertNotNull(server.store().file("uploads/practice/consonants.jpg"))

            TeacherFlow.clickInRow(sets, R.id.rec_all_exam_paper, "English Chapter 1", R.id.tv_paper_edit)
            val edit = next(sets, server)
            // The delete icon on a question row needs no confirmation; after settle the question
            // must be gone from os_practice.
            TeacherFlow.clickInRow(edit, R.id.rec_add_exam_paper, "Name two consonants.", R.id.iv_que_delete_sub)
            settle(edit, server)
            assertNull(server.store().first("os_practice", Store.eq("question", "Name two consonants.")))
            // Only the mark is changed here; with no answer given, the stored answer is kept.
            editMark(edit, "Name three vowels.", R.id.rb_que_mark_4)
            tap(edit, R.id.tv_add_exam_submit)
            settle(edit, server)
            assertEquals(AdminFlow.lastToast(), "5", Store.str(server.store().first("os_practice", Store.eq("question", "Name three vowels.")), "quemark"))

            TeacherFlow.clickInRow(sets, R.id.rec_all_exam_paper, "English Chapter 1", R.id.ib_delete_paper)
            confirm()
            settle(sets, server)
            // The one practice set must be gone, so the list's delete removed the set row.
            assertTrue(server.store().find("os_practice_sets") { true }.isEmpty())
        }
    }

    /**
     * Add Assignment → add: chapter 1, mind maps as PDF, and a video link: the chapter's material holds the video;
     * then from the list a key-terms file added, deleted on edit, and the material deleted.
     */
    @Test
    fun addChapterMaterial() {
        StartAppHost.startServer().use { server ->
            val list = openTile(server, "Add Assignment")
            // The add screen is opened from the list's options menu item rather than from a
            // button.
            shadowOf(list).clickMenuItem(R.id.action_add_homework)
            val screen = next(list, server)
            chapterOne(screen, server)
            tap(screen, R.id.rb_mind_map_pdf)
            tap(screen, R.id.tv_add_video_link)
            // tv_add_video_link adds a row to host_video_link; the first child is the row just
            // added.
            val link = screen.findViewById<android.widget.LinearLayout>(R.id.host_video_link).getChildAt(0)
            text(link, R.id.TIET_youtube_url, "https://youtube.example/watch?v=nouns")
            text(link, R.id.TIET_link_description, "Nouns explained")
            tap(screen, R.id.tv_assignment_upload_file)
            settle(screen, server)
            // A video link is stored as an os_files row whose file_path is the URL itself.
            val video = server.store().first("os_files", Store.eq("file_path", "https://youtube.example/watch?v=nouns"))
            assertEquals(AdminFlow.lastToast(), "101/videos/Nouns explained",
                "${Store.str(video, "chapter_id")}/${Store.str(video, "kind")}/${Store.str(video, "description")}")
            val material = server.store().first("assignments", Store.eq("chapter", "101"))
            // Choosing mind maps as PDF stores mind_map "pdf", while key_terms keeps "image".
            assertEquals("image/pdf", "${Store.str(material, "key_terms")}/${Store.str(material, "mind_map")}")

            // back on the list, which reloads as it starts
            val views = TeacherFlow.openSettled(list.intent, server)
            TeacherFlow.clickInRow(views, R.id.rec_view_assignment, "English Chapter 1", R.id.tv_paper_add_more)
            val more = next(views, server)
            tap(more, R.id.ib_add_key_term_file)
            TeacherFlow.pickFile(more, java.io.File(more.cacheDir, "nouns.pdf").apply { writeText("%PDF-1.4 nouns") }, 20)
            tap(more, R.id.tv_assignment_upload_file)
            StartAppHost.awaitMain(5000) { server.store().first("os_files", Store.eq("name", "nouns.pdf")) != null }
            assertEquals(AdminFlow.lastToast(), "key_terms", Store.str(server.store().first("os_files", Store.eq("name", "nouns.pdf")), "kind"))
            assertNotNull(server.store().file("uploads/assignment/nouns.pdf"))

            TeacherFlow.clickInRow(views, R.id.rec_view_assignment, "English Chapter 1", R.id.tv_paper_edit)
            val edit = next(views, server)
            // The first key-term row holding a delete card is used; its delete runs without
            // confirmation, and the file row must be gone after settle.
            TeacherFlow.row(edit.findViewById(R.id.rec_add_file_key_term)) { it.id == R.id.ib_delete_card }
                .findViewById<View>(R.id.ib_delete_card).performClick()
            settle(edit, server)
            assertNull(AdminFlow.lastToast(), server.store().first("os_files", Store.eq("name", "nouns.pdf")))

            TeacherFlow.clickInRow(views, R.id.rec_view_assignment, "English Chapter 1", R.id.ib_delete_paper)
            confirm()
            settle(views, server)
            assertTrue(server.store().find("assignments") { true }.isEmpty())
        }
    }

    /** Syllabus Covered for V English: chapter 1 ticked and saved is stored as covered by the teacher. */
    @Test
    fun markSyllabusCovered() {
        StartAppHost.startServer().use { server ->
            val screen = openTile(server, "Syllabus Covered")
            pick(screen, server, R.id.spinner_class_view_assignment, "V")
            pick(screen, server, R.id.spinner_subject_view_assignment, "English")
            pick(screen, server, R.id.spinner_sub_subject_view_assignment, "English")
            // Clicking the checkbox on the chapter 1 row ticks it; nothing is stored until
            // save_syllabus_change is tapped.
            TeacherFlow.row(screen.findViewById(R.id.rec_view_covered_syllabus), "English Chapter 1")
                .findViewById<CheckBox>(R.id.cb_is_syllabus_completed).performClick()
            tap(screen, R.id.save_syllabus_change)
            settle(screen, server)
            val covered = server.store().first("syllabus_covered", Store.eq("chapter_id", "101"))
            // The covered row must carry class V, subject_id 1 and the teacher's id 1.
            assertEquals(AdminFlow.lastToast(), "V/1/1",
                "${Store.str(covered, "class")}/${Store.str(covered, "subject_id")}/${Store.str(covered, "teacher_id")}")
        }
    }
}
