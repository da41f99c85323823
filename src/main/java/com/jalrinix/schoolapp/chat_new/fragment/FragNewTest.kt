/*
 * Shows a teacher the list of students they can chat with, along with the newest message in each
 * chat. onCreate resolves the Firebase chat node. onActivityCreated then reads the teacher's login
 * data from shared preferences and fetches the students with a Volley GET, whose response goes to
 * parse. parse fills the adapter, wires taps to open ActivityChatMessage, and for each student
 * attaches a Firebase listener that pushes that chat's latest message into its row. The listeners
 * are kept in lastMsgListeners and detached in onDestroyView, and the public filter and search
 * methods only forward to the adapter.
 */
package com.jalrinix.schoolapp.chat_new.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chat_new.adapter.AdapterUserList
import com.jalrinix.schoolapp.chatimproved.ActivityChatMessage
import com.jalrinix.schoolapp.model.StudentModelChat
import com.jalrinix.schoolapp.utils.STUDENT
import com.jalrinix.schoolapp.utils.getFirebaseChatNode
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONObject

/**
 * The ResponseCallback methods only log or show a server error; the student request uses its own
 * inline Volley listeners instead.
 */
class FragNewTest : Fragment(), ResponseCallback {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val reference = FirebaseDatabase.getInstance().reference
        // lastMsgDB must be set before parse runs, because getLastMessage returns early without a
        // listener while it is null; the call requires an attached activity.
        lastMsgDB = reference.child(getFirebaseChatNode(activity!!))
    }

    /**
     * Filled from preferences in onActivityCreated and later parsed with toLong, so an empty or
     * non-numeric value throws; parse catches that per student.
     */
    var myUID: String = ""
    var myName: String = ""
    var myPhone: String = ""
    /**
     * Starts empty so the filter methods can be called before data arrives; rows are replaced by
     * setItem in parse.
     */
    var adapter: AdapterUserList = AdapterUserList(ArrayList())
    private var lastMsgDB: DatabaseReference? = null
    /**
     * Each listener is stored with the query it was added to, because removeEventListener must be
     * called on that same query.
     */
    private val lastMsgListeners = ArrayList<Pair<Query, ValueEventListener>>()
    /**
     * Prefixes for the chat id built in getChatId; the tap intent passes the same letters as
     * literals.
     */
    val myUserType = "T"
    val otherUserType = "S"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_chat_test, container, false)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rec_chat_test).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rec_chat_test).layoutManager = LinearLayoutManager(context)

        // Without internet no request is sent and the list stays empty.
        if (hasInternet()) {
            val ctx = context
            if (ctx != null) {
                val sp = ctx.getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
                // The session value is appended unencoded, so an empty session yields a URL ending
                // in "?session=".
                val session = sp?.getString("session", "")
                myUID = sp.getString("idno", "") ?: ""
                myName = sp.getString("name", "") ?: ""
                myPhone = sp.getString("mobile", "") ?: ""
                val url = STUDENT + "?session=" + session

                // The success listener passes code 800, the only request code parse handles.
                val request = JsonObjectRequest(
                    Request.Method.GET,
                    VolleyHandler.getNewURL(activity!!, url),
                    null,
                    Response.Listener { response -> parse(response, 800) },
                    Response.ErrorListener { error ->
                        showServerError()
                        showLog("$error/-----$800")
                    })
                Volley.newRequestQueue(activity).add(request)
            }
        }
    }


    /**
     * Any missing key read with getString inside the student loop throws to the outer catch, so
     * one incomplete student drops the whole list and shows the JSON error.
     */
    private fun parse(response: JSONObject, requestCode: Int) {
        showLog("Test1$response")
        if (requestCode == 800) {
            try {
                if (response.optInt("status") == 1) {
                    val data = response.getJSONObject("data")
                    val list: ArrayList<StudentModelChat> = ArrayList()
                    val studentList = data.getJSONArray("student")

                    for (i in 0 until studentList.length()) {
                        val objStudent = studentList.getJSONObject(i)
                        val id = objStudent.getString("idno")
                        val adm = objStudent.getString("admissionno")
                        val name = objStudent.getString("name")
                        val fName = objStudent.getString("fname")
                        val fIncome = objStudent.getString("fincome")
                        val cls = objStudent.getString("class")
                        val sec = objStudent.getString("section")
                        val mob = objStudent.getString("mobile")
                        // Photo URL is the server path plus "media/photo/" plus the file name from
                        // the response.
                        val photo = getServerPath(activity!!) + "media/photo/" + objStudent.getString("photo")

                        val newRow =
                            StudentModelChat(id, adm, name, fName, fIncome, cls, sec, mob, photo)
                        list.add(newRow)

                        // A non-numeric idno or myUID makes getChatId throw here; that student
                        // still appears in the list, but without a last-message listener.
                        try {
                            val chatId = getChatId(myUID.toLong(), objStudent.getLong("idno"))
                            getLastMessage(chatId,objStudent.getString("idno"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    adapter.setItem(list)
                    adapter.setOnItemTapListener(object : AdapterUserList.OnItemTapListener {
                        override fun onTap(model: StudentModelChat) {
                            showLog("on tap->$model")
                            // user_id is passed as the model's string id, while my_id is sent as a
                            // Long.
                            val i = Intent(activity, ActivityChatMessage::class.java)
                            i.putExtra("mob", model.phone)
                            i.putExtra("user_id", model.id)
                            i.putExtra("other_user_name", model.name)
                            i.putExtra("user_photo", model.photo)
                            i.putExtra("other_user_type", "S")
                            i.putExtra("my_id", myUID.toLong())
                            i.putExtra("my_name", myName)
                            i.putExtra("my_phone", myPhone)
                            i.putExtra("my_user_type", "T")
                            startActivity(i)
                        }
                    })
                    // The adapter is attached only after a successful parse, so a failed request
                    // leaves the RecyclerView without one.
                    requireView().findViewById<RecyclerView>(R.id.rec_chat_test).adapter = adapter


                } else {
                    val msg = response.getString("msg")
                    showShortToast(msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError()
            }
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog("Test1$response")
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError()
        showLog("$error/-----$requestCode")
    }

    /**
     * Filtering and search are handled entirely by AdapterUserList; isFilterOn is passed through
     * unchanged.
     */
    fun filterClassOnly(cls: String) {
        adapter.filterClassOnly(cls)
    }

    fun filterClassAndSection(cls: String, sec: String) {
        adapter.filterClassAndSection(cls, sec)
    }

    fun resetSearch(isFilterOn: Boolean) {
        adapter.resetSearch(isFilterOn)
    }

    fun updateText(string: String, isFilterOn: Boolean) {
        adapter.searchList(string, isFilterOn)
    }

    override fun onDestroyView() {
        // Detaching here stops Firebase callbacks from updating the adapter once the view is gone;
        // clearing the list prevents a second removal.
        for ((query, listener) in lastMsgListeners) query.removeEventListener(listener)
        lastMsgListeners.clear()
        super.onDestroyView()
    }

    /**
     * otherID is the student's idno string, which setLastMessage uses to find the matching row.
     */
    private fun getLastMessage(chatId: String, otherID: String) {
        // orderByKey with limitToLast(1) keeps only the newest child under the chat node. The
        // listener stays attached until the view is destroyed, so each new message triggers
        // onDataChange again and refreshes that row.
        val query = lastMsgDB?.child(chatId)
            ?.orderByKey()
            ?.limitToLast(1) ?: return
        lastMsgListeners.add(query to query.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    val children = dataSnapshot.children
                    children.forEach {
                        // Only children stored as maps are used, and the row is updated only when
                        // msg, time, type, is_read and author are all present.
                        if (it.value !is Long) {
                            showLog("value->$otherID->${it.value}")
                            val m = it.value as? HashMap<*, *>
                            if (m?.get("msg") == null
                                || m["time"] == null
                                || m["type"] == null
                                || m["is_read"] == null
                                || m["author"] == null
                            ) {

                            } else {
                                var message = m["msg"].toString()
                                var lastMsgTime = m["time"].toString()
                                // type and is_read are cast to String before toInt, so they must
                                // be stored as strings holding digits.
                                val type = (m["type"] as String?)?.toInt() ?: 0
                                val isRead = (m["is_read"] as String?)?.toInt() ?: 0
                                // isSent is true when the author id equals myUID, e.g. author "42"
                                // with myUID "42"; an is_read of 1 then forces it true regardless
                                // of the author.
                                var isSent = !(m["author"].toString().toLong() != myUID.toLong())
                                if (isRead == 1) {
                                    isSent = true
                                }
                                // Type 1 shows "Image Received" and type 3 shows "Document
                                // Received"; any other type shows the msg text.
                                if (type == 1) {
                                    message = "Image Received"
                                } else if (type == 3) {
                                    message = "Document Received"
                                }
                                showLog("$lastMsgTime->$isSent")
                                // The time string must be numeric, since toLong throws otherwise.
                                adapter.setLastMessage(message, otherID, isSent, lastMsgTime.toLong())
                            }
                        }
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {}
            }))

    }

    // The lower id goes first so both participants resolve the same chat node
    private fun getChatId(myID: Long, otherID: Long): String {
        // For example, myID 5 with otherID 12 gives "T5_S12", while myID 20 with otherID 12 gives
        // "S12_T20".
        return if (myID < otherID) {
            "$myUserType${myID}_$otherUserType$otherID"
        } else {
            "$otherUserType${otherID}_$myUserType$myID"
        }
    }
}
