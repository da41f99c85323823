/*
 * Shows the student's list of teachers to chat with. It reads the signed-in user's details from
 * the "login" shared preferences and fetches the teachers for their class, section and session
 * with a Volley request. The results fill an AdapterTeacherList. For each teacher it attaches a
 * Firebase listener on the newest message of their shared chat node, which pushes preview text,
 * time and read state into the adapter whenever that message changes. Tapping a row opens
 * ActivityChatMessage with both users' details, and onDestroyView detaches every listener that was
 * registered.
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
import com.jalrinix.schoolapp.utils.GET_TEACHER_CHAT_LIST
import com.jalrinix.schoolapp.utils.getFirebaseChatNode
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONArray
import org.json.JSONObject

class FragNewTestTecherList : Fragment(), ResponseCallback {

    /**
     * Root of the chat nodes, set in onCreate; while it is null, getLastMessage returns without
     * listening.
     */
    private var lastMsgDB: DatabaseReference? = null
    /**
     * Every query and listener pair registered by getLastMessage, kept so onDestroyView can remove
     * them and stop updates reaching the adapter after the view is gone.
     */
    private val lastMsgListeners = ArrayList<Pair<Query, ValueEventListener>>()

    /**
     * Filled from preferences only when internet is available; otherwise these stay empty.
     */
    var myUID: String = ""
    var myName: String = ""
    var myPhone: String = ""
    var adapter = AdapterTeacherList()
    /**
     * These type letters prefix ids in getChatId and are passed to the chat screen, so this screen
     * always acts as the student side talking to teachers.
     */
    val myUserType: String = "S"
    val otherUserType: String = "T"
    override fun onLegitResponse(response: String, requestCode: Int) {
        super.onLegitResponse(response, requestCode)

    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // activity!! throws if the fragment is not attached yet.
        lastMsgDB = FirebaseDatabase.getInstance().reference.child(activity!!.getFirebaseChatNode())

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.frag_chat_test, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.rec_chat_test).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rec_chat_test).layoutManager = LinearLayoutManager(context)

        // With no connection nothing is requested, so the list stays empty and the user fields
        // keep their empty defaults.
        if (hasInternet()) {
            val preferences = context?.getSharedPreferences("login", Context.MODE_PRIVATE) ?: return
            val session = preferences.getString("session", "")
            myUID = preferences.getString("idno", "").orEmpty()
            myName = preferences.getString("name", "").orEmpty()
            myPhone = preferences.getString("mobile", "").orEmpty()
            val clas = preferences.getString("class", "").orEmpty()
            val section = preferences.getString("section", "")

            // For example, class 5 and section A give a URL ending in
            // "?class=5&session=<session>&section=A".
            val url = GET_TEACHER_CHAT_LIST + "?class=$clas&session=$session&section=$section"
            // The success listener sends the response straight to parse with code 800, not through
            // the ResponseCallback methods.
            val request = JsonObjectRequest(
                VolleyHandler.getNewURL(activity!!, url), null,
                Response.Listener<JSONObject> { parse(it, 800) },
                Response.ErrorListener {
                    showServerError()
                    showLog("${it}/-----$800")
                })
            Volley.newRequestQueue(activity).add(request)
        }
    }

    private fun parse(response: JSONObject, requestCode: Int) {
        showLog("Test1" + response)
        // Only code 800 is handled; any other code does nothing.
        if (requestCode==800) {
            try {
                // A missing status reads as 0 and takes the else branch; if "msg" is also missing,
                // getString throws and the outer catch shows the JSON error.
                if (response.optInt("status") == 1) {
                    val dataArray = response.getJSONArray("data")

                    val data = ArrayList<TeacherModel>()
                    for (i in 0 until dataArray.length()) {
                        val dataItem = dataArray.getJSONObject(i)

                        // A missing field in any teacher throws, which abandons the whole list and
                        // shows the JSON error.
                        val id = dataItem.getString("idno")
                        val name = dataItem.getString("name")
                        val father = dataItem.getString("fname")
                        val subject = dataItem.getString("subject")
                        val mobile = dataItem.getString("mobile")

                        // The photo URL is the server path, then "media/photo/", then the file
                        // name from the response.
                        val photo = activity!!.getServerPath() + "media/photo/" + dataItem.getString("photo")
                        data.add(TeacherModel(id, name, father, subject, mobile,photo))
                        // This inner try means a non-numeric idno or myUID only skips the
                        // last-message listener for that teacher; the row itself is still added.
                        try {
                            val chatId = getChatId(myUID.toLong(),dataItem.getLong("idno"))
                            getLastMessage(chatId,dataItem.getString("idno"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    adapter.setItem(data)
                    adapter.setOnItemTapListener(object : AdapterTeacherList.OnItemTapListener {
                        override fun onTap(model: TeacherModel) {
                            // go to chat screen
                            startActivity(Intent( activity, ActivityChatMessage::class.java).apply {
                                putExtra("mob", model.mobile)
                                putExtra("user_id", model.id)
                                putExtra("other_user_name",model.name)
                                putExtra("user_photo", model.photo)
                                putExtra("other_user_type", otherUserType)
                                // my_id is sent as a Long, while user_id stays the teacher's
                                // String id.
                                putExtra("my_id", myUID.toLong())
                                putExtra("my_name", myName)
                                putExtra("my_phone", myPhone)
                                putExtra("my_user_type", myUserType)
                            } )
                        }
                    })
                    // The adapter is attached to the list only after a successful parse.
                    requireView().findViewById<RecyclerView>(R.id.rec_chat_test).adapter = adapter
                } else {
                    showShortToast(response.getString("msg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError()
            }
        }
    }
    /**
     * This callback only logs; the list is loaded through parse instead.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog("Test1" + response)
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError()
        showLog("${error}/-----${requestCode}")
    }

    /**
     * Passes the search text to the adapter's filter.
     */
    fun updateText(msg: String) {
        adapter.filter(msg)
    }

    override fun onDestroyView() {
        for ((query, listener) in lastMsgListeners) query.removeEventListener(listener)
        lastMsgListeners.clear()
        super.onDestroyView()
    }

    private fun getLastMessage(chatId:String, otherId: String) {
        // Ordering by key and keeping the last one listens only to the newest child of the chat
        // node.
        val query = lastMsgDB?.child(chatId)?.orderByKey()?.limitToLast(1) ?: return
        val listener: ValueEventListener = object :
            ValueEventListener {
            override fun onDataChange(p0: DataSnapshot) {
                for (child in p0.children) {
                    // Only map-shaped messages are used; Long children are skipped.
                    if (child.value !is Long) {
                        showLog("value->"+otherId+"->"+child.value)
                        val map =
                            child.value as? HashMap<String, Any> ?: hashMapOf()
                        // All five fields must be present, otherwise the row's preview is left
                        // unchanged.
                        if (map["msg"] != null && map["time"] != null && map["type"] != null && map["is_read"] != null && map["author"] != null) {
                            var msg = map["msg"].toString()
                            val time = map["time"].toString()
                            // type and is_read are read as strings and parsed; type 1 shows "Image
                            // Received", type 3 shows "Document Received", and any other type
                            // shows the text itself.
                            val type = (map["type"] as String?)?.toInt() ?: 0
                            val is_read = (map["is_read"] as String?)?.toInt() ?: 0
                            // readFlag is true when this user wrote the message or it has been
                            // read. For example, author 12 with myUID 12 gives true, while author
                            // 40 with is_read "0" gives false.
                            val is_sent = map["author"].toString().toLong()==myUID.toLong() || is_read==1
                            if (type == 1) {
                                msg = "Image Received"
                            } else if (type == 3) {
                                msg = "Document Received"
                            }
                            showLog("${time}->${is_sent}")
                            adapter.setLastMessage(
                                lastMsg = msg,
                                id = otherId,
                                readFlag = is_sent,
                                time = time.toLong()
                            )
                        }
                    }
                }
            }

            // Cancellation is ignored, so the row just keeps its last preview.
            override fun onCancelled(p0: DatabaseError) {
            }

        }
        query.addValueEventListener(listener)
        lastMsgListeners.add(query to listener)
    }

    /**
     * Putting the smaller numeric id first makes both sides build the same key. For example, myId
     * 12 and otherId 40 give "S12_T40", while myId 50 and otherId 40 give "T40_S50".
     */
    private fun getChatId( myId:Long,otherId:Long): String {
        return if (myId < otherId)
            myUserType + myId + "_" + otherUserType + otherId
        else
            otherUserType + otherId + "_" + myUserType + myId
    }

}
