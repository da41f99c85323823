/*
 * Shows a student the teachers of their class as a chat list and keeps each row's last-message
 * preview live. When the activity is created, it reads the login details from the "login" shared
 * preferences, fetches the teacher list over HTTP on an IO coroutine, and parses the reply on the
 * main thread into the adapter. For each teacher it builds a chat key and attaches a Firebase
 * listener to that chat's newest message. It keeps the query and listener pair so onDestroyView
 * can detach them. Tapping a row opens ActivityChatMessage with both sides' identity extras, and
 * updateText forwards search text to the adapter's filter.
 */
package com.jalrinix.schoolapp.chatimproved.pager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class FragmentTeacherList : Fragment() {

    var adapter: AdapterTeacherList = AdapterTeacherList()
    var myUID: String = ""
    var myName: String = ""
    var myPhone: String = ""
    /**
     * Root of the chat node, set in onCreate; while it is null, getLastMessage attaches nothing.
     */
    private var lastMsgDB: DatabaseReference? = null
    /**
     * getChatId uses these letters, but the tap intent passes "S" and "T" as separate literals, so
     * a change here must be made there too.
     */
    private val myUserType = "S"
    private val otherUserType = "T"
    /**
     * Holds one entry per listener added by getLastMessage, because removeEventListener needs the
     * same query and listener instances that were registered.
     */
    private val lastMsgListeners = arrayListOf<Pair<Query, ValueEventListener>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs after the fragment is attached, so activity is present here.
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

        // Without a connection this method loads nothing, and the list keeps no adapter.
        if (hasInternet(this@FragmentTeacherList)) {
            context?.let {
                val sharedPref = it.getSharedPreferences("login", Context.MODE_PRIVATE)
                val session = sharedPref.getString("session", "")
                // An empty stored id makes myUID.toLong() throw later, so every preview lookup in
                // parseJSON is caught and skipped.
                myUID = sharedPref.getString("idno", "") ?: ""
                myName = sharedPref.getString("name", "") ?: ""
                myPhone = sharedPref.getString("mobile", "") ?: ""
                val scls = sharedPref.getString("class", "") ?: ""
                val sec = sharedPref.getString("section", "")
                // Class, session and section pick the teachers; the values are appended exactly as
                // stored.
                val url = GET_TEACHER_CHAT_LIST + "?class=" + scls + "&session=" + session + "&section=" + sec

                // The fetch runs on IO and the result is handled on Main, because parseJSON
                // touches views and the adapter.
                CoroutineScope(Dispatchers.IO).launch {
                    val data = VolleyHandler.fetchDataInJSON(it, url)
                    withContext(Dispatchers.Main) {
                        showLog(this@FragmentTeacherList, "FragmentTecherList->$this")
                        // A failed fetch shows the server-error message and leaves the list
                        // unparsed.
                        if (data.isSuccess()) {
                            val response = data.result
                            parseJSON(response)
                        } else
                            showServerError(this@FragmentTeacherList)
                    }
                }
            }
        }

    }

    override fun onDestroyView() {
        // onActivityCreated loads the list and adds these listeners again for the next view.
        lastMsgListeners.forEach { (query, listener) -> query.removeEventListener(listener) }
        lastMsgListeners.clear()
        super.onDestroyView()
    }

    /**
     * Expects {"status":1,"data":[{idno,name,fname,subject,mobile,photo},…]}. Any other status
     * shows the reply's "msg" text. A missing field or malformed entry anywhere drops the whole
     * list and shows the JSON error.
     */
    internal fun parseJSON(response: JSONObject) {
        try {
            if (response.optInt("status") == 1) {
                val jArray = response.getJSONArray("data")
                val list = ArrayList<TeacherModel>()
                for (i in 0 until jArray.length()) {
                    val jObj = jArray.getJSONObject(i)
                    val id = jObj.getString("idno")
                    val name = jObj.getString("name")
                    val fname = jObj.getString("fname")
                    val subject = jObj.getString("subject")
                    val mobile = jObj.getString("mobile")
                    // The photo field holds a file name; for example "a.jpg" becomes the server
                    // path followed by "media/photo/a.jpg".
                    val photo = getServerPath(activity!!) +
                            "media/photo/" + jObj.getString("photo")
                    val model = TeacherModel(id, name, fname, subject, mobile, photo)
                    list.add(model)

                    // The preview lookup has its own try, so a non-numeric idno or myUID skips
                    // only that teacher's preview and the row still appears.
                    try {
                        val localID = getChatId(myUID.toLong(), jObj.getLong("idno"))
                        val otherID = jObj.getString("idno")
                        getLastMessage(localID, otherID)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The list and the tap listener are set before the adapter is attached, so the
                // first draw already has data and taps work.
                adapter.setItem(list)
                adapter.setOnItemTapListener(object : AdapterTeacherList.OnItemTapListener {
                    override fun onTap(model: TeacherModel) {
                        val intent = Intent(activity, ActivityChatMessage::class.java)
                        intent.putExtra("mob", model.mobile)
                        intent.putExtra("user_id", model.id)
                        intent.putExtra("other_user_name", model.name)
                        intent.putExtra("user_photo", model.photo)
                        intent.putExtra("other_user_type", "T")

                        intent.putExtra("my_id", myUID.toLong())
                        intent.putExtra("my_name", myName)
                        intent.putExtra("my_phone", myPhone)
                        intent.putExtra("my_user_type", "S")
                        startActivity(intent)
                    }
                })
                // The RecyclerView gets its adapter only after a successful parse.
                requireView().findViewById<RecyclerView>(R.id.rec_chat_test).adapter = adapter
            } else {
                showShortToast(this@FragmentTeacherList, response.getString("msg"))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            showJSONError(this@FragmentTeacherList)
        }

    }

    /**
     * Filters whatever rows the adapter holds; before the list loads there is nothing to filter.
     */
    fun updateText(string: String) {
        adapter.filter(string)
    }

    private fun getLastMessage(id: String, otherID: String) {
        // Querying by key with limitToLast(1) returns only the child with the greatest key in this
        // chat.
        val temp = lastMsgDB?.child(id)?.orderByKey()?.limitToLast(1)
        // This listener stays attached until the view is destroyed and fires again on every
        // change to the chat's newest message, which keeps the preview current.
        temp?.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(p0: DataSnapshot) {
                for (text in p0.children) {
                    // Children stored as plain numbers are skipped; only map entries can carry a
                    // message.
                    if(text.value !is Long) {
                        showLog(this@FragmentTeacherList, "value->$otherID->${text.value}")
                        // A non-map value becomes an empty map, so it fails the checks below and
                        // changes nothing.
                        val data = text.value as? HashMap<*, *> ?: HashMap<Any, Any>()
                        if (data["msg"] != null
                            && data["time"] != null
                            && data["type"] != null) {
                            // Entries missing is_read or author leave the row's current preview
                            // unchanged.
                            if (data["is_read"] != null && data["author"] != null) {
                                var msgType = data["msg"].toString()
                                val timeStamp = data["time"].toString()
                                // type and is_read are read as numeric strings, for example "1".
                                var type = (data["type"] as String?)?.toInt() ?: 0
                                var isRead = (data["is_read"] as String?)?.toInt() ?: 0
                                var isSeen =
                                    (data["author"].toString().toLong() == myUID.toLong()) or (isRead == 1)
                                // Type 1 shows "Image Received" and type 3 shows "Document
                                // Received"; other types show the msg text itself.
                                if (type == 1) {
                                    msgType = "Image Received"
                                } else if (type == 3) {
                                    msgType = "Document Received"
                                }
                                showLog(this@FragmentTeacherList, "$timeStamp->$isSeen")
                                // The row is matched by the teacher's id, and time must parse as a
                                // Long.
                                adapter.setLastMessage(msgType, otherID, isSeen, timeStamp.toLong())
                            }
                        }
                    }
                }

            }

            // Database errors are ignored, and the last preview shown stays.
            override fun onCancelled(p0: DatabaseError) {
            }
        })?.let { lastMsgListeners.add(temp!! to it) }
    }

    /**
     * Builds the chat node key from both ids with the smaller id first, so both sides of a
     * conversation compute the same key. Example: myID 12, otherID 40 gives "S12_T40"; myID 50,
     * otherID 40 gives "T40_S50". With equal ids the lower user type comes first.
     */
    private fun getChatId(myID: Long, otherID: Long): String {
        return if (myID < otherID || (myID == otherID && myUserType < otherUserType)) {
            "$myUserType${myID}_$otherUserType${otherID}"
        } else {
            "$otherUserType${otherID}_$myUserType${myID}"
        }
    }
}
