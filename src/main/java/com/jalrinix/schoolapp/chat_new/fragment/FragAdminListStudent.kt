/*
 * Shows a student the list of admins they can chat with, along with the latest message in each
 * chat. Once the activity is created, it reads the login preferences and fetches the admins with a
 * Volley GET. parseData then turns the reply into AdminModel items for the shared adapter. For
 * each admin it also opens a Firebase listener on that pair's chat node. Those listeners push the
 * last message into the adapter and are removed in onDestroyView. Tapping a row opens
 * ActivityChatMessage with both users' details.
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

class FragAdminListStudent : Fragment(), ResponseCallback {
    /**
     * Filled from the "idno" preference in onActivityCreated and later parsed with toLong, so it
     * must hold a number when the admin list is parsed.
     */
    var myUID: String = ""
    var myName: String = ""
    var myPhone: String = ""

    private var lastMsgDB: DatabaseReference? = null
    /**
     * Each query is kept with its listener so that onDestroyView can detach exactly what
     * getLastMessage attached.
     */
    private val lastMsgListeners = ArrayList<Pair<Query, ValueEventListener>>()
    private var serverPath: String = ""
    /**
     * Shared by parseData (items and tap handling), the Firebase callbacks (last messages) and
     * updateText (filtering).
     */
    var adapter = AdapterAdminList()
    /**
     * These letters prefix the ids inside chat keys built by getChatId.
     */
    val myUserType = "S"
    val otherUserType = "A"


    /**
     * Both overloads only defer to the ResponseCallback defaults.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serverPath = getServerPath(activity!!)
        // Points at the app's chat root; getLastMessage reads one child per chat id below it.
        lastMsgDB = FirebaseDatabase.getInstance().reference.child(getFirebaseChatNode(activity!!))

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
        requireView().findViewById<RecyclerView>(R.id.rec_chat_test).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rec_chat_test).layoutManager =
            LinearLayoutManager(context)

        // Without a connection nothing is requested and the list stays empty.
        if (hasInternet(this@FragAdminListStudent)) {

            context?.let {
                val pref = it.getSharedPreferences("login", Context.MODE_PRIVATE)

                // A missing preference yields "", which is appended to the URL as is.
                val session: String? = pref?.getString("session", "")
                val userId: String? = pref?.getString("idno", "")
                myUID = userId ?: ""
                val userName: String? = pref?.getString("name", "")
                myName = userName ?: ""
                val userPhone: String? = pref?.getString("mobile", "")
                myPhone = userPhone ?: ""

                val strUrl = GET_ALL_ADMIN + "?session=" + session


                // A null body makes JsonObjectRequest send a GET; success goes to parseData under
                // code 600, and failures are logged with that same code.
                val stringRequest = JsonObjectRequest(
                    VolleyHandler.getNewURL(activity!!, strUrl), null,
                    { response ->
                        parseData(response, 600)
                    }, { error ->
                        showServerError(this@FragAdminListStudent)
                        showLog(this@FragAdminListStudent, "$error/-----$600")
                    }
                )
                // A fresh queue is created each time the activity is created, instead of using
                // VolleyHandler.
                val requestQueue = Volley.newRequestQueue(activity)
                requestQueue.add(stringRequest)
            }
        }
    }

    private fun parseData(response: JSONObject, requestCode: Int) {
        showLog(this, "TEST2 status=${response.optInt("status")}")
        // Only code 600 is handled here; any other code does nothing.
        when (requestCode) {
            600 -> try {
                if (response.optInt("status") == 1) {
                    // A missing "data" array or field throws, which the catch below reports
                    // through showJSONError.
                    val arr = response.getJSONArray("data")
                    val items: MutableList<AdminModel> = ArrayList<AdminModel>()
                    for (i in 0 until arr.length()) {
                        val ad = arr.getJSONObject(i)
                        val primaryId = ad.getString("id")
                        val loginId = ad.getString("login_id")
                        val name = ad.getString("name")
                        val password = "" // the admin's password in the reply is not kept
                        val mob = ad.getString("mobile")
                        // The reply carries a relative photo path, so it is prefixed with the
                        // server path from onCreate.
                        val photo = serverPath + ad.getString("photo")
                        items.add(AdminModel(primaryId, loginId, name, password, mob, photo))
                        // If myUID is empty or not numeric, toLong throws here and the whole parse
                        // ends in showJSONError. For example, myUID "12" and admin id 5 give
                        // "A5_S12".
                        val chatID = getChatId(myUID.toLong(), ad.getLong("id"))
                        val otherId = ad.getString("id")
                        getLastMessage(chatID, otherId)
                    }
                    // The tap listener reads myUID, myName and myPhone when tapped, so it uses
                    // their values as loaded above.
                    adapter.setItem(items)
                    adapter.setOnItemTapListener(object : AdapterAdminList.OnItemTapListener {
                        override fun onTap(model: AdminModel) {
                            val intent =
                                Intent(this@FragAdminListStudent.activity, ActivityChatMessage::class.java)
                            intent.putExtra("mob", model.mob)
                            intent.putExtra("user_id", model.primaryId)
                            intent.putExtra("other_user_name", model.name)
                            intent.putExtra("user_photo", model.photo)
                            intent.putExtra("other_user_type", "A")
                            // Unlike the other user's id, which is passed as a string, the own id
                            // is sent as a Long.
                            intent.putExtra("my_id", myUID.toLong())
                            intent.putExtra("my_name", myName)
                            intent.putExtra("my_phone", myPhone)
                            intent.putExtra("my_user_type", "S")
                            startActivity(intent)
                        }
                    })
                    requireView().findViewById<RecyclerView>(R.id.rec_chat_test).adapter = adapter
                } else {
                    // If "msg" is absent, getString throws and the catch shows the JSON error
                    // instead.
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
     * Receives replies for requests made through VolleyHandler with this fragment as callback. It
     * handles only code 100 and applies the same status and data checks as parseData.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, "TEST2 status=${response.optInt("status")}")
        when (requestCode) {
            100 -> try {
                if (response.optInt("status") == 1) {
                    val arr = response.getJSONArray("data")
                    val items: MutableList<AdminModel> = ArrayList<AdminModel>()
                    for (i in 0 until arr.length()) {
                        val ad = arr.getJSONObject(i)
                        val primaryId = ad.getString("id")
                        val loginId = ad.getString("login_id")
                        val name = ad.getString("name")
                        val password = "" // the admin's password in the reply is not kept
                        val mob = ad.getString("mobile")
                        val photo = serverPath + ad.getString("photo")
                        items.add(AdminModel(primaryId, loginId, name, password, mob, photo))
                    }
                    requireView().findViewById<RecyclerView>(R.id.rec_chat_test).adapter = AdapterAdminList()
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

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, "$error/-----$requestCode")
    }

    /**
     * Forwards search text to the adapter's filter so the visible rows narrow down.
     */
    fun updateText(string: String) {
        adapter.filter(string)
    }

    /**
     * Detaching here stops Firebase callbacks from reaching the adapter after the view is gone.
     * Clearing the list lets a recreated view start with no stale pairs.
     */
    override fun onDestroyView() {
        for ((query, listener) in lastMsgListeners) query.removeEventListener(listener)
        lastMsgListeners.clear()
        super.onDestroyView()
    }

    private fun getLastMessage(chatID: String, otherID: String) {
        val count = 1
        // Ordering by key and keeping only the last child means just the newest message is
        // delivered. If the database reference was never set, no listener is added.
        val thisQuery = lastMsgDB?.child(chatID)?.orderByKey()?.limitToLast(count) ?: return
        // addValueEventListener returns the listener it was given, so the pair can be removed
        // later.
        lastMsgListeners.add(thisQuery to thisQuery.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(p0: DataSnapshot) {
                for (item in p0.children) {
                    // Numeric children are skipped; only map-shaped entries are treated as
                    // messages.
                    if (item.value !is Long) {
                        showLog(this@FragAdminListStudent, "value_admin->" + otherID + "->" + item.value)
                        // A value that is not a map becomes an empty map and so fails the field
                        // check below.
                        val single = item.value as? HashMap<*, *> ?: HashMap<Any, Any>()
                        // All five fields must be present, otherwise the row keeps its previous
                        // last message.
                        if (single["msg"] != null && single["time"] != null && single["type"] != null && single["is_read"] != null && single["author"] != null) {
                            var textMsg = single["msg"].toString()
                            val dateTime = single["time"].toString()
                            // type and is_read are expected as numeric strings, for example "1".
                            val type =
                                if (single["type"] != null) (single["type"] as String?)!!.toInt() else 0
                            val isSeen =
                                if (single["is_read"] != null) (single["is_read"] as String?)!!.toInt() else 0
                            // True when this user wrote the message or when is_read is 1.
                            val isSent =
                                single["author"].toString().toLong() == myUID.toLong() || isSeen == 1
                            // Type 1 shows "Image Received" and type 3 shows "Document Received";
                            // any other type shows the stored text.
                            if (type == 1) {
                                textMsg = "Image Received"
                            } else if (type == 3) {
                                textMsg = "Document Received"
                            }
                            adapter.setLastMessage(
                                textMsg,
                                otherID,
                                isSent,
                                dateTime.toLong()
                            )
                        }
                    }
                }
            }

            // Cancellation is ignored; the row simply shows no last message.
            override fun onCancelled(p0: DatabaseError) {}
        }))
    }

    /**
     * Putting the smaller id first makes both sides build the same key. My id 3 with admin 5 gives
     * "S3_A5", while my id 12 with admin 5 gives "A5_S12".
     */
    private fun getChatId(myID: Long, otherID: Long): String {
        return if (myID < otherID) {
            myUserType + myID + "_" + otherUserType + otherID
        } else {
            otherUserType + otherID + "_" + myUserType + myID
        }
    }
}
