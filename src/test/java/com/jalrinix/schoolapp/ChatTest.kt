package com.jalrinix.schoolapp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.database.FirebaseDatabase
import com.jalrinix.schoolapp.chatimproved.ActivityChatMessage
import com.jalrinix.schoolapp.chatimproved.pager.ActivityChatListImproved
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
 * J42: a student logs in, opens Communicate, picks a teacher and sends a text message; it lands in
 * the chat thread of the two (Realtime Database stand-in) and the thread's last message is kept by
 * the stand-in server for the list.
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

    private fun logIn(type: Int, user: String, password: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        val login = StartAppHost.launch(Intent(app, ActivityNewLogin::class.java)).get()
        StartAppHost.awaitMain { login.findViewById<TextView>(R.id.tx).text.isNotEmpty() }
        login.findViewById<TextInputEditText>(R.id.user).setText(user)
        login.findViewById<TextInputEditText>(R.id.pass).setText(password)
        login.findViewById<RadioButton>(type).performClick()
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

    @Test
    fun studentSendsATextMessageToATeacher() {
        val list = open(tap(logIn(R.id.rb_student, "A101", "asha@101"), "Communicate"), ActivityChatListImproved::class.java)
        val chat = open(tap(list, "Meena Sharma"), ActivityChatMessage::class.java)
        chat.findViewById<EditText>(R.id.et).setText("Good morning, madam")
        chat.findViewById<View>(R.id.ib_send_message).performClick()
        StartAppHost.settle(chat, server)

        val texts = mutableListOf<String>()
        FirebaseDatabase.getInstance().reference.child("chat/single/T1_S101")
            .addListenerForSingleValueEvent(object : com.google.firebase.database.ValueEventListener {
                override fun onDataChange(s: com.google.firebase.database.DataSnapshot) {
                    s.children.forEach { c -> c.child("msg").getValue(String::class.java)?.let { texts.add(it) } }
                }

                override fun onCancelled(e: com.google.firebase.database.DatabaseError) {}
            })
        StartAppHost.awaitMain { texts.isNotEmpty() }
        assertEquals(listOf("Good morning, madam"), texts)
        assertTrue(StartAppHost.visibleTexts(chat).contains("Good morning, madam"))
    }
}
