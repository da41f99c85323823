/*
 * Loads the logged-in admin's student list from the server and shows it in a RecyclerView through
 * AdapterUserList. For each student it also keeps a live Firebase listener on the newest entry of
 * their shared chat node, so the adapter can show that chat's latest message. onCreate sets the
 * chat root reference. onActivityCreated reads the admin's stored login and sends a Volley
 * request. Its response goes to parse, which builds the models, starts the listeners through
 * getChatId and getLastMessage, binds the adapter and opens ActivityChatMessage on tap. Listeners
 * are held in lastMsgListeners until onDestroyView, and the filter and search methods pass
 * straight to the adapter.
 */
package com.jalrinix.schoolapp.chat_new.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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

class FragStudentListAdmin : Fragment(), ResponseCallback {

    /**
     * Set in onCreate. While it is null, getLastMessage returns without listening.
     */
    private var lastMsgDB: DatabaseReference? = null
    /**
     * Each query is stored with the exact listener added to it, so onDestroyView can detach that
     * listener from that query.
     */
    private val lastMsgListeners = ArrayList<Pair<Query, ValueEventListener>>()
    /**
     * Filled from preferences in onActivityCreated. parse, the Firebase listener and the tap
     * handler all call toLong on it, so it must hold a numeric id by then.
     */
    var myUID:String=""
    var myName:String=""
    var myPhone:String=""
    /**
     * One adapter instance receives the list, last-message updates and all filter or search calls.
     * Calls made before the response arrives reach an adapter that has had no items set yet.
     */
    var adapter: AdapterUserList = AdapterUserList(java.util.ArrayList<StudentModelChat>())
    /**
     * These type letters prefix the ids in getChatId and are passed to the chat screen as
     * my_user_type and other_user_type.
     */
    val myUserType = "A"
    val otherUserType = "S"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity!! relies on the fragment being attached, which holds by the time onCreate runs.
        lastMsgDB = FirebaseDatabase.getInstance().reference.child(getFirebaseChatNode(activity!!))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.frag_chat_test, container, false)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rec_chat_test).setHasFixedSize(true)

        requireView().findViewById<RecyclerView>(R.id.rec_chat_test).layoutManager = LinearLayoutManager(context)
        // Without internet no request is sent, so the list stays empty.
        if(hasInternet(this))
        {
            val ctx = context
            if (ctx != null) {
                val sharedPreferences: SharedPreferences? = ctx.getSharedPreferences("admin_login", Context.MODE_PRIVATE)
                // Missing keys read as empty strings. For example, an absent "id" leaves myUID as
                // "", and the later toLong call then throws.
                val session=sharedPreferences?.getString("session","")
                myUID=sharedPreferences?.getString("id", "")?: ""
                myName=sharedPreferences?.getString("name", "")?: ""
                myPhone=sharedPreferences?.getString("mobile", "")?: ""

                // The session goes in as a query parameter, and VolleyHandler.getNewURL rewrites
                // the final URL.
                val url = STUDENT +"?session="+session
                val requester = JsonObjectRequest(
                    VolleyHandler.getNewURL(activity!!, url), null,
                    Response.Listener {
                        // 800 tags this request. parse acts only on that code, and the error log
                        // carries the same tag.
                        parse(it, 800)
                    },
                    Response.ErrorListener {
                        showServerError(this)
                        showLog(this, "${it}/-----\$800")
                    })
                // A new request queue is created for every load.
                Volley.newRequestQueue(activity).add(requester)
            }
        }
    }

    private fun parse(response: JSONObject, resCode: Int) {
        showLog(this, "Test1${response}")
        // Any other result code is ignored.
        if (resCode == 800) {
            try {
                // Status 1 means success. A missing status reads as 0 through optInt and goes to
                // the message branch, where a missing "msg" throws into the catch below.
                if (response.optInt("status") == 1) {
                    val obj = response.getJSONObject("data")
                    val myList = ArrayList<StudentModelChat>()
                    // If any student lacks a field, getString throws and the catch drops the whole
                    // list without setting the adapter. Listeners already started for earlier
                    // students stay attached.
                    val studentList = obj.getJSONArray("student")
                    val len=studentList.length()
                    for (i in 0 until len) {
                        val student = studentList.getJSONObject(i)
                        // The photo URL is the server path plus "media/photo/" plus the file name
                        // from the response.
                        myList.add(
                            StudentModelChat(
                                student.getString("idno"),
                                student.getString("admissionno"),
                                student.getString("name"),
                                student.getString("fname"),
                                student.getString("fincome"),
                                student.getString("class"),
                                student.getString("section"),
                                student.getString("mobile"),
                                activity!!.getServerPath() + "media/photo/" + student.getString("photo")
                            )
                        )
                        // One Firebase listener is attached per student on every parse; listeners
                        // are removed when the view is destroyed. myUID.toLong() throws on an
                        // empty or non-numeric stored id, which the catch below turns into a JSON
                        // error.
                        getLastMessage(getChatId(myUID.toLong(),student.getLong("idno")),student.getString("idno"))

                    }
                    // The item list is replaced before the tap listener is set and the adapter is
                    // attached.
                    adapter.setItem(myList)
                    adapter.setOnItemTapListener(object : AdapterUserList.OnItemTapListener {
                        override fun onTap(model: StudentModelChat) {
                            showLog(this@FragStudentListAdmin, "on tap->$model")
                            // The chat screen gets both sides' ids, names and user types, plus the
                            // other user's phone and photo.
                            val intent = Intent(activity, ActivityChatMessage::class.java)
                            intent.putExtra("mob", model.phone)
                            intent.putExtra("user_id", model.id)
                            intent.putExtra("other_user_name", model.name)
                            intent.putExtra("user_photo", model.photo)
                            intent.putExtra("other_user_type", otherUserType)
                            intent.putExtra("my_id", myUID.toLong())
                            intent.putExtra("my_name", myName)
                            intent.putExtra("my_phone", myPhone)
                            intent.putExtra("my_user_type", myUserType)
                            startActivity(intent)
                        }
                    })
                    // The adapter is attached again on every successful parse.
                    requireView().findViewById<RecyclerView>(R.id.rec_chat_test).adapter = adapter
                } else {
                    val msg = response.getString("msg")
                    showShortToast(this, msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    /**
     * These callback methods only log or show an error. The request in onActivityCreated uses its
     * own inline listeners instead.
     */
    override fun onLegitResponse(response: JSONObject, resCode: Int) {
        showLog(this, "Test1${response}")
    }

    override fun onErrorResponse(error: VolleyError, resCode: Int) {
        showServerError(this)
        showLog(this, "${error}/-----${resCode}")
    }

    override fun onDestroyView() {
        // Detaching here stops Firebase updates from touching the adapter after the view is gone.
        // Clearing the list stops a later destroy from removing the same pairs again.
        for ((query, listener) in lastMsgListeners) query.removeEventListener(listener)
        lastMsgListeners.clear()
        super.onDestroyView()
    }

    private fun getLastMessage(idString: String, otherID: String) {
        // orderByKey with limitToLast(1) narrows the chat node to its newest child key. A null
        // root makes this return without listening.
        val query = lastMsgDB?.child(idString)?.orderByKey()?.limitToLast(1) ?: return
        // addValueEventListener returns the listener it was given, so the pair can be stored
        // directly.
        lastMsgListeners.add(query to query.addValueEventListener(object : ValueEventListener {
            override fun onCancelled(p0: DatabaseError) {

            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Because of the limit, this loop sees at most one child.
                val iter = dataSnapshot.children
                for (p in iter) {
                    // Long children are skipped. Any value that is not a HashMap becomes an empty
                    // map and fails the field check below.
                    if(p.value !is Long){
                        showLog(this@FragStudentListAdmin,"value->$otherID->${p.value}")
                        var value: HashMap<String, Any> =
                            p.value as? HashMap<String, Any> ?: HashMap()
                        // All five fields must be present, or the entry is ignored.
                        if (value["msg"] != null && value["time"] != null && value["type"] != null && value["is_read"] != null && value["author"] != null) {
                            var msg = value["msg"].toString()
                            val k = value["time"].toString()
                            var type = 0
                            var isRead = 0
                            if (value["type"] != null) {
                                // type and is_read are read as strings that hold numbers, and a
                                // null value gives 0.
                                type = (value["type"] as String?)?.toInt()?:0
                            }
                            if (value["is_read"] != null) {
                                isRead = (value["is_read"] as String?)?.toInt()?:0
                            }
                            // For example, author "12" with myUID "12" gives true. A message
                            // marked read also gives true whoever wrote it.
                            val isMe = value["author"].toString().toLong() == myUID.toLong() || isRead==1
                            // Types 1 and 3 replace the text with a placeholder, and every other
                            // type keeps the stored text.
                            if (type == 1) {
                                msg = "Image Received"
                            }else if (type == 3) {
                                msg = "Document Received"
                            }
                            showLog(this@FragStudentListAdmin,"$k->$isMe")
                            // otherID is the student's idno, which the adapter matches against its
                            // rows. The time string is passed on as a Long.
                            adapter.setLastMessage(
                                msg, otherID,
                                isMe ,
                                k.toLong()
                            )
                        }
                    }
                }
            }
        }))
    }

    // The user with the lower id comes first, so both sides build the same chat id
    private fun getChatId(myID:Long, otherID:Long): String {
        // For example, myID 5 and otherID 12 give "A5_S12", while myID 20 and otherID 12 give
        // "S12_A20". Equal ids take the else branch.
        return if(myID < otherID)
            "$myUserType${myID}_$otherUserType${otherID}"
        else
            "$otherUserType${otherID}_$myUserType${myID}"
    }

    /**
     * Filtering is done by the adapter, and this fragment keeps no filter state of its own.
     */
    fun filterClassOnly(cls: String) {
        adapter.filterClassOnly(cls)
    }
    fun filterClassAndSection(cls: String,sec: String) {
        adapter.filterClassAndSection(cls,sec)
    }

    fun resetSearch(isFilterOn: Boolean) {
        adapter.resetSearch(isFilterOn)
    }

    /**
     * The flag tells the adapter whether a class filter is currently on while searching.
     */
    fun updateText(string: String, isFilterOn: Boolean) {
        adapter.searchList(string, isFilterOn)
    }
}
