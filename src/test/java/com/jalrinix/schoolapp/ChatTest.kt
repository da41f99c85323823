package com.jalrinix.schoolapp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.jalrinix.schoolapp.JobFlow.ADMIN
import com.jalrinix.schoolapp.JobFlow.STUDENT
import com.jalrinix.schoolapp.JobFlow.TEACHER
import com.jalrinix.schoolapp.JobFlow.open
import com.jalrinix.schoolapp.JobFlow.tap
import com.jalrinix.schoolapp.JobFlow.tile
import com.jalrinix.schoolapp.chatimproved.ActivityChatMessage
import com.jalrinix.schoolapp.chatimproved.ActivityClassMessageForStudent
import com.jalrinix.schoolapp.chatimproved.ActivityClassMessageForTeacher
import com.jalrinix.schoolapp.chatimproved.pager.ActivityChatListImproved
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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

/**
 * One-to-one chat through the Realtime Database stand-in (one database for the app, so a second
 * user logged in later reads what the first one wrote). A student logs in, opens Communicate,
 * picks a teacher and sends a text message; it lands in the chat thread of the two and the
 * thread's last message is kept by the stand-in server for the list.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ChatTest {
    private lateinit var server: SchoolServer

    @Before
    fun startServer() {
        server = StartAppHost.startServer()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Opens the thread with this person from the chat list's tab and sends a text message. */
    private fun send(list: Activity, to: String, text: String): Activity {
        // The person is picked by the name shown in the list inside the pager vp_item_chat.
        val chat = open(tap(list, server, to, R.id.vp_item_chat), ActivityChatMessage::class.java)
        chat.findViewById<EditText>(R.id.et).setText(text)
        chat.findViewById<View>(R.id.ib_send_message).performClick()
        // Lets the send reach the database and the server before the caller checks them.
        StartAppHost.settle(chat, server)
        return chat
    }

    /** The texts (or another field) of the messages under a node of the Realtime Database stand-in. */
    private fun messages(path: String, field: String = "msg"): List<String> {
        val texts = mutableListOf<String>()
        // Reads once rather than listening, so later writes do not add to texts.
        FirebaseDatabase.getInstance().reference.child(path)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(s: DataSnapshot) {
                    // Children without the field are skipped.
                    s.children.forEach { c -> c.child(field).getValue(String::class.java)?.let { texts.add(it) } }
                }

                // A cancelled read adds nothing, so the wait below never sees a message.
                override fun onCancelled(e: DatabaseError) {}
            })
        // Returns once anything has arrived; a single-value read delivers all children in one
        // callback.
        StartAppHost.awaitMain { texts.isNotEmpty() }
        return texts
    }

    /** Turns the chat list to a tab's page, as a swipe does. */
    private fun tab(list: Activity, index: Int) {
        val pager = list.findViewById<ViewPager2>(R.id.vp_item_chat)
        // Waits until the pager has a page at this index before turning to it.
        StartAppHost.awaitMain { (pager.adapter?.itemCount ?: 0) > index }
        // false skips the scroll animation, so the page is current at once.
        pager.setCurrentItem(index, false)
        StartAppHost.settle(list, server)
    }

    @Test
    fun studentSendsATextMessageToATeacher() {
        val chat = send(tile(server, STUDENT, "Communicate", ActivityChatListImproved::class.java),
            "Meena Sharma", "Good morning, madam")
        // The thread id is the teacher's id, then the student's, e.g. T1_S101. One entry there
        // means exactly one message was written.
        assertEquals(listOf("Good morning, madam"), messages("chat/single/T1_S101"))
        assertTrue(StartAppHost.visibleTexts(chat).contains("Good morning, madam"))
        // The server keeps each thread's latest message in chat_recent, keyed by the same thread
        // id.
        assertEquals("Good morning, madam",
            Store.str(server.store().first("chat_recent", Store.eq("thread", "T1_S101"))!!, "message"))
    }

    /** What the student sends shows on the teacher's screen of the thread. */
    @Test
    fun theTeacherReadsTheStudentsMessage() {
        send(tile(server, STUDENT, "Communicate", ActivityChatListImproved::class.java), "Meena Sharma", "Homework done")
        // The teacher logs in after the student. Both use the one app database, so the message is
        // already there.
        val list = tile(server, TEACHER, "Chat", ActivityChatListImproved::class.java)
        val chat = open(tap(list, server, "Asha Verma", R.id.vp_item_chat), ActivityChatMessage::class.java)
        // Messages load asynchronously; waiting first keeps the assert from racing the read, and
        // its message lists what did show.
        StartAppHost.awaitMain { StartAppHost.visibleTexts(chat).contains("Homework done") }
        assertTrue(StartAppHost.visibleTexts(chat).toString(), StartAppHost.visibleTexts(chat).contains("Homework done"))
    }

    /**
     * The teacher writes to class V, section A; the student reads it under Class.
     * The teacher's "All Teacher" room keeps what she writes there.
     */
    @Test
    fun theClassReadsTheTeachersGroupMessage() {
        val list = tile(server, TEACHER, "Chat", ActivityChatListImproved::class.java)
        // Index 2 is the tab listing the class rooms and the All Teacher room.
        tab(list, 2)
        val group = open(tap(list, server, "V", R.id.rec_chat), ActivityClassMessageForTeacher::class.java)
        group.findViewById<EditText>(R.id.et).setText("Test on Monday")
        group.findViewById<View>(R.id.ib_send_message).performClick()
        // Sending to a class first asks for sections in a dialog; the first item, section A, is
        // checked and then confirmed.
        val sections = StartAppHost.showingDialog() as AlertDialog
        sections.listView.performItemClick(null, 0, 0)
        sections.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        StartAppHost.settle(group, server)
        val staff = open(tap(list, server, "All Teacher", R.id.rec_chat), ActivityClassMessageForTeacher::class.java)
        staff.findViewById<EditText>(R.id.et).setText("Staff meeting at 4")
        staff.findViewById<View>(R.id.ib_send_message).performClick()
        StartAppHost.settle(staff, server)
        // Only the All Teacher room's node is read here; the class message is checked by reading
        // it as a student.
        assertEquals(listOf("Staff meeting at 4"), messages("chat/classrooms/allteacher"))

        val student = tile(server, STUDENT, "Communicate", ActivityChatListImproved::class.java)
        tab(student, 2)
        val read = open(tap(student, server, "Meena Sharma", R.id.vp_item_chat), ActivityClassMessageForStudent::class.java)
        StartAppHost.awaitMain { StartAppHost.visibleTexts(read).contains("Test on Monday") }
        assertTrue(StartAppHost.visibleTexts(read).toString(), StartAppHost.visibleTexts(read).contains("Test on Monday"))
    }

    /** What a student sends the admin shows on the admin's screen of the thread. */
    @Test
    fun theAdminReadsTheStudentsMessage() {
        val student = tile(server, STUDENT, "Communicate", ActivityChatListImproved::class.java)
        // The admin is found on the list's second tab, index 1.
        tab(student, 1)
        send(student, "Dr. S. K. Joshi", "Fee receipt please")
        // The admin's id comes first in the thread id, e.g. A1_S101.
        assertEquals(listOf("Fee receipt please"), messages("chat/single/A1_S101"))
        val admin = tile(server, ADMIN, "Chat", ActivityChatListImproved::class.java)
        tab(admin, 1)
        val chat = open(tap(admin, server, "Asha Verma", R.id.vp_item_chat), ActivityChatMessage::class.java)
        StartAppHost.awaitMain { StartAppHost.visibleTexts(chat).contains("Fee receipt please") }
        assertTrue(StartAppHost.visibleTexts(chat).toString(), StartAppHost.visibleTexts(chat).contains("Fee receipt please"))
    }

    /**
     * Teacher 1 and admin 1 share the numeric id, yet both derive one thread id, so what the
     * teacher sends the admin shows on the admin's screen of the thread.
     */
    @Test
    fun theAdminReadsTheTeachersMessageAtTheSameId() {
        val teacher = tile(server, TEACHER, "Chat", ActivityChatListImproved::class.java)
        tab(teacher, 1)
        send(teacher, "Dr. S. K. Joshi", "Staff list attached")
        // The A and T prefixes keep the two numeric 1s apart, and the admin's part comes first
        // from either side.
        assertEquals(listOf("Staff list attached"), messages("chat/single/A1_T1"))
        val admin = tile(server, ADMIN, "Chat", ActivityChatListImproved::class.java)
        // No tab change is needed; the admin's list shows teachers on its first tab.
        val chat = open(tap(admin, server, "Meena Sharma", R.id.vp_item_chat), ActivityChatMessage::class.java)
        StartAppHost.awaitMain { StartAppHost.visibleTexts(chat).contains("Staff list attached") }
        assertTrue(StartAppHost.visibleTexts(chat).toString(), StartAppHost.visibleTexts(chat).contains("Staff list attached"))
    }

    /**
     * A file message: the student picks a document; the stand-in server keeps the file and the
     * teacher's screen of the thread shows it by name.
     */
    @Test
    fun aStudentsFileShowsOnTheTeachersScreen() {
        val list = tile(server, STUDENT, "Communicate", ActivityChatListImproved::class.java)
        val student = open(tap(list, server, "Meena Sharma", R.id.vp_item_chat), ActivityChatMessage::class.java)
        val app = RuntimeEnvironment.getApplication()
        // A small file whose bytes are compared with the upload below; its content only has to
        // come back unchanged.
        val doc = File(app.cacheDir, "homework.pdf").apply { writeText("%PDF-1.4 homework of Asha") }
        student.findViewById<View>(R.id.file_ib).performClick()
        // The file button starts a picker, whose result is fed back as if a document were chosen.
        val picker = shadowOf(student).nextStartedActivity
        shadowOf(student).receiveResult(picker, Activity.RESULT_OK,
            Intent().setData(JobFlow.picked(doc)))
        StartAppHost.settle(student, server)
        // single() also checks that exactly one file message was written.
        val path = messages("chat/single/T1_S101", "media_server_path").single()
        // The stored name is the last path segment; the server keeps the file under uploads/chat.
        val name = path.substringAfterLast('/')
        // The upload may finish after the database write, so this waits for the file itself.
        StartAppHost.awaitMain { server.store().file("uploads/chat/$name") != null }
        assertArrayEquals(doc.readBytes(), server.store().file("uploads/chat/$name"))

        val teacher = tile(server, TEACHER, "Chat", ActivityChatListImproved::class.java)
        val chat = open(tap(teacher, server, "Asha Verma", R.id.vp_item_chat), ActivityChatMessage::class.java)
        // Checked by the stored name, which need not be homework.pdf.
        StartAppHost.awaitMain { StartAppHost.visibleTexts(chat).contains(name) }
        assertTrue(StartAppHost.visibleTexts(chat).toString(), StartAppHost.visibleTexts(chat).contains(name))
    }
}
