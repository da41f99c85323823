/*
 * Shows an admin the list of teachers loaded from the server and keeps a last-message preview on
 * each row live from Firebase. onCreate points lastMsgDB at the chat node, and onActivityCreated
 * reads the admin's saved login and sends a Volley request. parse turns the reply into
 * TeacherModel rows and, for each teacher, calls getLastMessage with the chat id built by
 * getChatId. Each Firebase listener is recorded in lastMsgListeners, pushes updates into the
 * shared adapter, and is detached in onDestroyView. lastMsgDB must be set before parse runs, or no
 * listeners get attached.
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
import com.jalrinix.schoolapp.chat_new.adapter.AdapterTeacherList
import com.jalrinix.schoolapp.chatimproved.ActivityChatMessage
import com.jalrinix.schoolapp.model.TeacherModel
import com.jalrinix.schoolapp.utils.TEACHER_LIST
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

class FragTecherListAdmin : Fragment(), ResponseCallback {

    /**
     * Filled from the "admin_login" preferences; parse, the tap handler and the message listener
     * all call myUID.toLong(), so it is expected to hold a numeric id.
     */
    var myUID        = ""
    var myName       = ""
    var myPhone      = ""
    /**
     * Stays null until onCreate; while it is null, getLastMessage returns without attaching
     * anything.
     */
    private  var lastMsgDB: DatabaseReference? = null
    /**
     * Each pair keeps a query with the exact listener attached to it, so onDestroyView can detach
     * that listener from that query.
     */
    private val lastMsgListeners = ArrayList<Pair<Query, ValueEventListener>>()

    /**
     * One adapter serves the whole fragment: parse sets its rows, the Firebase listeners update
     * them and updateText filters them.
     */
    val adapter               = AdapterTeacherList()
    /**
     * These type letters go into every chat id from getChatId and are passed to
     * ActivityChatMessage for both sides.
     */
    val myUserType      = "A"
    val otherUserType   = "T"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, before onActivityCreated sends the request, so the reference exists by the
        // time parse attaches listeners.
        lastMsgDB   = FirebaseDatabase.getInstance().reference.child(getFirebaseChatNode(requireActivity()))
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_chat_test, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireView() succeeds here because onActivityCreated runs after onCreateView has
        // returned the view.
        requireView().findViewById<RecyclerView>(R.id.rec_chat_test).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rec_chat_test).layoutManager = LinearLayoutManager(context)


        // Without internet no request is sent, so the list stays empty and no Firebase listeners
        // are attached.
        if(hasInternet(this)) {
            context?.getSharedPreferences("admin_login", Context.MODE_PRIVATE)?.apply {
                val session = getString("session", "")
                myUID       = getString("id", "") ?: ""
                myName      = getString("name", "") ?: ""
                myPhone     = getString("mobile", "") ?: ""

                var url = TEACHER_LIST + "?session=$session"
                url     = VolleyHandler.getNewURL(requireActivity(), url)

                // Passing a null body makes this a GET request; both the success and error paths
                // tag the request with code 800.
                val request = JsonObjectRequest(url, null,
                        Response.Listener { response -> parse(response, 800) },
                        Response.ErrorListener { e ->
                            showServerError(this@FragTecherListAdmin)
                            showLog(this@FragTecherListAdmin, "$e/-----\$800")
                        })

                // A new request queue is created for each call.
                Volley.newRequestQueue(requireActivity()).apply {
                    add(request)
                }
            }
        }
    }

    /**
     * Only request code 800 is handled. Any missing key, wrong JSON type or non-numeric id inside
     * the try jumps to the catch block, so the adapter is not attached. Listeners already added
     * for earlier rows stay registered.
     */
    private fun parse(response: JSONObject, requestCode: Int) {
        showLog(this@FragTecherListAdmin, "Test1$response")
        try {
            if (requestCode == 800) {
                // optInt gives 0 when "status" is absent, so such a reply takes the else branch.
                if (response.optInt("status") == 1) {

                    val dataArray = response.getJSONArray("data")
                    val modelList = ArrayList<TeacherModel>()

                    for (i in 0 until dataArray.length()) {
                        val cObj    = dataArray.getJSONObject(i)

                        val id      = cObj.getString("idno")
                        val name    = cObj.getString("name")
                        val fname   = cObj.getString("fname")
                        val subject = cObj.getString("subject")
                        val mobile  = cObj.getString("mobile")
                        // For example, the server path plus "media/photo/" plus "t1.jpg" gives the
                        // full photo URL.
                        val photo   = getServerPath(requireActivity()) + "media/photo/" + cObj.getString("photo")

                        // The listener is keyed by the string id, while the chat id uses "idno"
                        // read as a Long. With myUID 5 and idno 12 the chat id is "A5_T12".
                        modelList.add(TeacherModel(id, name, fname, subject, mobile, photo))

                        // Creating query to get last message
                        getLastMessage(
                                getChatId(myUID.toLong(), cObj.getLong("idno")),
                                id
                        )
                    }

                    adapter.setItem(modelList)
                    // The tap handler opens the chat with the teacher's details as "other" and
                    // this admin's stored details as "my".
                    adapter.setOnItemTapListener(object : AdapterTeacherList.OnItemTapListener {
                        override fun onTap(model: TeacherModel) {
                            startActivity(
                                    Intent(requireActivity(), ActivityChatMessage::class.java)
                                            .apply {
                                                putExtra("mob", model.mobile)
                                                putExtra("user_id", model.id)
                                                putExtra("other_user_name", model.name)
                                                putExtra("user_photo", model.photo)
                                                putExtra("other_user_type", otherUserType)

                                                // my_id is sent as a Long, while user_id is sent as
                                                // the String id from the model.
                                                putExtra("my_id", myUID.toLong())
                                                putExtra("my_name", myName)
                                                putExtra("my_phone", myPhone)
                                                putExtra("my_user_type", myUserType)
                                            }
                            )
                        }
                    })

                    requireView().findViewById<RecyclerView>(R.id.rec_chat_test).adapter = adapter
                } else {
                    // On a failed status the server's "msg" is shown as a toast, and the list is
                    // left unset.
                    val msg = response.getString("msg")
                    showShortToast(this@FragTecherListAdmin, msg)
                }
            }

        } catch (e: Exception) {
        	e.printStackTrace()
            showJSONError(this@FragTecherListAdmin)
        }
    }

    /**
     * The request above uses inline listeners that call parse directly, so these callback methods
     * only log or report.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this@FragTecherListAdmin, "Test1$response")
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this@FragTecherListAdmin)
        showLog(this@FragTecherListAdmin, "$error/-----$requestCode")
    }

    override fun onDestroyView() {
        // Detaching every recorded listener stops Firebase from updating the adapter after the
        // view is gone. Clearing the list lets a recreated view start fresh.
        for ((query, listener) in lastMsgListeners) query.removeEventListener(listener)
        lastMsgListeners.clear()
        super.onDestroyView()
    }

    /**
     * Listens on the last child, by key, of this chat's node. The listener stays attached until
     * the view is destroyed and fires again on every new message, which updates the adapter row
     * for otherID each time.
     */
    private fun getLastMessage(chatId: String, otherID: String) {
        // Creating query to get last message
        val lastMsgQuestion = lastMsgDB?.child(chatId)?.orderByKey()?.limitToLast(1) ?: return

        // addValueEventListener returns the listener it was given, so the stored pair matches what
        // was attached.
        lastMsgListeners.add(lastMsgQuestion to lastMsgQuestion.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(lastMsgObject: DataSnapshot) {
                // Because of limitToLast(1), this loop sees at most one child, the newest message.
                lastMsgObject.children.forEach {
                    // Entries holding a plain Long value are skipped
                    if (it.value !is Long) {
                        showLog(this@FragTecherListAdmin, "value->$otherID->${it.value}")
                        // A value that is not a map becomes an empty map, which fails the check
                        // below and is skipped.
                        val dataMap = it.value as? HashMap<String, Any?> ?: hashMapOf()

                        val isNotNull = dataMap["msg"] != null
                                && dataMap["time"] != null
                                && dataMap["type"] != null
                                && dataMap["is_read"] != null
                                && dataMap["author"] != null
                        // The row is updated only when all five fields are present.
                        if (isNotNull) {
                            var lastMsg = dataMap["msg"].toString()
                            val time    = dataMap["time"].toString()
                            val type    = (dataMap["type"] as String?)?.toInt() ?: 0
                            val isRead  = (dataMap["is_read"] as String?)?.toInt() ?: 0
                            val author  = dataMap["author"].toString().toLong()
                            val myAuth  = myUID.toLong()
                            // The message counts as seen if this admin wrote it, or if it is
                            // marked read. For example, author 5 with myUID 5 is seen even when
                            // is_read is 0.
                            val seen    = (author == myAuth || isRead == 1)

                            // Image messages (type 1) and document messages (type 3) show a fixed
                            // label instead of the message text.
                            if (type == 1) {
                                lastMsg = "Image Received"
                            }else if(type == 3){
                                lastMsg = "Document Received"
                            }

                            showLog(this@FragTecherListAdmin, "$time->$seen")

                            // time must parse as a Long; the adapter finds the row to update by
                            // otherID.
                            adapter.setLastMessage(lastMsg, otherID, seen, time.toLong())
                        }
                    }
                }
            }

            // Cancellation is ignored; the listener stays in lastMsgListeners until onDestroyView
            // removes it.
            override fun onCancelled(databaseError: DatabaseError) {

            }
        }))
    }

    /**
     * The smaller id always comes first, so both users build the same id. myID 5 with otherID 12
     * gives "A5_T12", and myID 20 with otherID 12 gives "T12_A20". Equal ids take the else branch.
     */
    private fun getChatId(myID: Long, otherID: Long): String {
        // Unique Each set of user has an unique chat ID
        // For getting the chat ID smaller ID is always first

        val p1 = if (myID < otherID) {
            myUserType + myID + "_" + otherUserType + otherID
        } else {
            otherUserType + otherID + "_" + myUserType + myID
        }
        return p1
    }

    /**
     * Passes the search text to the adapter, which filters whatever rows parse has set.
     */
    fun updateText(string: String) {
        adapter.filter(string)
    }
}
