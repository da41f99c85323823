/*
 * Shows a teacher the list of admins they can chat with, each with the latest message of their
 * shared chat. onCreate resolves the server path and the Firebase chat node. onActivityCreated
 * reads the teacher's login from preferences and fetches the admin list over Volley. parseData
 * then builds the adapter rows, attaches a Firebase listener per admin for the newest message, and
 * opens ActivityChatMessage on tap. The listeners are kept in lastMsgListeners until onDestroyView
 * detaches them, and updateText forwards search text to the adapter.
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
import com.jalrinix.schoolapp.chat_new.adapter.AdapterAdminList
import com.jalrinix.schoolapp.chatimproved.ActivityChatMessage
import com.jalrinix.schoolapp.model.AdminModel
import com.jalrinix.schoolapp.utils.GET_ALL_ADMIN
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

class FragAdminListTeacher : Fragment(), ResponseCallback {
    /**
     * Root of the chat nodes, set in onCreate; while it is null getLastMessage returns without
     * listening.
     */
    private var lastMsgDB: DatabaseReference? = null
    /**
     * Each query is paired with its listener so onDestroyView can detach them; otherwise they
     * would keep updating the adapter after the view is gone.
     */
    private val lastMsgListeners = ArrayList<Pair<Query, ValueEventListener>>()
    /**
     * Filled from "idno" in onActivityCreated and converted with toLong for chat ids, the tap
     * intent and the author check, so it must hold digits.
     */
    var myUID = ""
    var myName = ""
    var myPhone = ""

    /**
     * One adapter instance shared by parseData, the Firebase callbacks and updateText, so
     * last-message updates and filtering reach the rows on screen.
     */
    var adapter = AdapterAdminList()
    /**
     * Type prefixes combined with ids by getChatId to form the chat node key.
     */
    val myUserType: String = "T"
    val otherUserType: String = "A"
    /**
     * Prefix put in front of each admin's relative photo path in parseData.
     */
    private var serverPath: String = ""


    /**
     * String and array replies are passed on to the interface's default handling.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // activity!! requires the fragment to be attached, which holds during onCreate.
        serverPath = getServerPath(activity!!)

        val mFirebaseInstance = FirebaseDatabase.getInstance()
        // Per-chat message lists live under this node, one child per chat id.
        lastMsgDB = mFirebaseInstance.reference.child(getFirebaseChatNode(activity!!))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_chat_test, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // All three lookups resolve the same RecyclerView; the adapter is attached later, once the
        // reply is parsed.
        requireView().findViewById<RecyclerView>(R.id.rec_chat_test).setHasFixedSize(true)

        val mLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rec_chat_test).layoutManager = mLayoutManager

        // Without a connection nothing is loaded and the list stays empty.
        if (hasInternet(this@FragAdminListTeacher)) {
            val ctx = context
            if (ctx != null) {
                val prefs = ctx.getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
                val session = prefs?.getString("session", "")
                myUID = prefs.getString("idno", "") ?: ""
                myName = prefs.getString("name", "") ?: ""
                myPhone = prefs.getString("mobile", "") ?: ""

                // The stored session is sent as a query parameter.
                val url = GET_ALL_ADMIN + "?session=$session"
                // Replies go straight to parseData with code 600 rather than through the
                // ResponseCallback methods.
                val req = JsonObjectRequest(
                    VolleyHandler.getNewURL(activity!!, url),
                    null,
                    Response.Listener { response ->
                        parseData(response, 600)
                    },
                    Response.ErrorListener { error ->
                        showServerError(this)
                        showLog(this, "$error/-----\$600")
                    })
                // A new request queue is created for this single request.
                val rQueue = Volley.newRequestQueue(activity)
                rQueue.add(req)
            }
        }
    }

    /**
     * Turns the admin list reply into adapter rows and starts last-message listening for each row;
     * only code 600 is handled.
     */
    private fun parseData(response: JSONObject, VOLLEY_RESPONSE_CODE: Int) {
        showLog(this, "TEST2" + response)

        if (VOLLEY_RESPONSE_CODE == 600) {
            try {
                // optInt yields 0 when "status" is missing, which falls to the else branch.
                val res = response.optInt("status")
                when (res) {
                    1 -> {
                        val jsonArray = response.getJSONArray("data")
                        val itemList = ArrayList<AdminModel>()
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            val primaryId = jsonObject.getString("id")
                            val loginId = jsonObject.getString("login_id")
                            val name = jsonObject.getString("name")
                            val password = "" // the admin's password in the reply is not kept
                            val mob = jsonObject.getString("mobile")
                            // The photo URL is the server path followed by the relative path from
                            // the reply.
                            val photo = serverPath + jsonObject.getString("photo")
                            itemList.add(
                                AdminModel(
                                    primaryId, loginId, name, password, mob, photo
                                )
                            )
                            // Example: myUID 3 and admin id 5 give "T3_A5"; myUID 12 and admin id
                            // 5 give "A5_T12".
                            val chatID = getChatId(myUID.toLong(), jsonObject.getLong("id"))
                            getLastMessage(chatID, jsonObject.getString("id"))
                        }

                        // The full list replaces the adapter's items before the tap listener and
                        // the adapter are attached.
                        adapter.setItem(itemList)

                        adapter.setOnItemTapListener(object : AdapterAdminList.OnItemTapListener {
                            override fun onTap(model: AdminModel) {
                                val intent = Intent(activity, ActivityChatMessage::class.java)
                                intent.putExtra("mob", model.mob)
                                intent.putExtra("user_id", model.primaryId)
                                intent.putExtra("other_user_name", model.name)
                                intent.putExtra("user_photo", model.photo)
                                // Tells the chat screen that the other side is an admin and this
                                // side ("my_user_type") is a teacher, matching the prefixes in
                                // getChatId.
                                intent.putExtra("other_user_type", "A")
                                intent.putExtra("my_id", myUID.toLong())
                                intent.putExtra("my_name", myName)
                                intent.putExtra("my_phone", myPhone)
                                intent.putExtra("my_user_type", "T")
                                startActivity(intent)
                            }
                        })

                        // The shared adapter is attached here, so Firebase updates arriving later
                        // refresh visible rows.
                        requireView().findViewById<RecyclerView>(R.id.rec_chat_test).adapter =
                            adapter
                    }
                    else -> {
                        // getString throws if "msg" is absent; the catch below then shows the JSON
                        // error instead.
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }

    }

    /**
     * Handles replies delivered through ResponseCallback; only request code 100 is processed, and
     * other codes are just logged.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, "TEST2" + response)

        if (requestCode == 100) {
            try {
                val res = response.optInt("status")
                when (res) {
                    1 -> {
                        val jsonArray = response.getJSONArray("data")
                        val itemList = ArrayList<AdminModel>()
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            val primaryId = jsonObject.getString("id")
                            val loginId = jsonObject.getString("login_id")
                            val name = jsonObject.getString("name")
                            val password = "" // the admin's password in the reply is not kept
                            val mob = jsonObject.getString("mobile")
                            val photo = serverPath + jsonObject.getString("photo")
                            itemList.add(
                                AdminModel(
                                    primaryId, loginId, name, password, mob, photo
                                )
                            )
                        }

                        requireView().findViewById<RecyclerView>(R.id.rec_chat_test).adapter =
                            AdapterAdminList()
                    }
                    else -> {
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    /**
     * Any failed ResponseCallback request shows the same server error and logs the code.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, "$error/-----${requestCode}")
    }

    /**
     * Narrows the shown admins by the given text through the shared adapter.
     */
    fun updateText(string: String) {
        adapter.filter(string)
    }

    /**
     * Detaches every last-message listener before the view is destroyed; clearing the list keeps a
     * recreated view from removing them twice.
     */
    override fun onDestroyView() {
        for ((query, listener) in lastMsgListeners) {
            query.removeEventListener(listener)
        }
        lastMsgListeners.clear()
        super.onDestroyView()
    }

    /**
     * Listens to the newest message of one chat and pushes its preview into the adapter row whose
     * id is otherID.
     */
    private fun getLastMessage(chatId: String, otherID: String) {
        // orderByKey with limitToLast(1) delivers only the child with the greatest key, so the
        // loop below sees at most one message.
        val query = lastMsgDB?.child(chatId)?.orderByKey()?.limitToLast(1) ?: return
        // addValueEventListener returns the listener it registered, which is stored with its query
        // for removal.
        lastMsgListeners.add(query to query.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {

                for (msg in dataSnapshot.children) {

                    // Children stored as plain Long values are skipped.
                    if (msg.value !is Long) {
                        showLog(this@FragAdminListTeacher, "value->$otherID->${msg.value}")

                        // A value that is not a map becomes an empty map and then fails the field
                        // check.
                        val value = msg.value as? HashMap<String, Any> ?: HashMap()
                        // A message is shown only when all five fields are present.
                        if (value["msg"] != null && value["time"] != null && value["type"] != null && value["is_read"] != null && value["author"] != null
                        ) {
                            var lastMessage = value["msg"].toString()
                            val time = value["time"].toString()
                            // type and is_read are read as strings and converted to Int.
                            val type = (value["type"] as String?)?.toInt() ?: 0
                            val isRead = (value["is_read"] as String?)?.toInt() ?: 0
                            // Example: author 12 with myUID 12 gives true; another author gives
                            // true only when is_read is 1.
                            val author =
                                value["author"].toString().toLong() == myUID.toLong() || isRead == 1

                            // Type 1 shows as an image label and type 3 as a document label; other
                            // types keep the message text.
                            if (type == 1) {
                                lastMessage = "Image Received"
                            } else if (type == 3) {
                                lastMessage = "Document Received"
                            }

                            showLog(this@FragAdminListTeacher, "$time->$author")

                            // time is parsed as a Long.
                            adapter.setLastMessage(
                                lastMessage,
                                otherID,
                                author,
                                time.toLong()
                            )
                        }
                    }
                }
            }

            // Cancellation is ignored; the listener stays in lastMsgListeners and is removed in
            // onDestroyView.
            override fun onCancelled(databaseError: DatabaseError) {

            }
        }))
    }

    /**
     * The key starts with the prefixed smaller id, so one teacher–admin pair always maps to the
     * same chat node.
     */
    private fun getChatId(myID: Long, otherID: Long): String {
        return if (myID < otherID) "$myUserType$myID" + "_" + "$otherUserType$otherID" else "$otherUserType$otherID" + "_" + "$myUserType$myID"
    }
}
