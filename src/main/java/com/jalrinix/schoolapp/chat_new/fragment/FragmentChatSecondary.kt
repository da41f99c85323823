/*
 * Fetches the student list from the school server with Volley, turns each student into a chat
 * dialog with one member, and shows the rows in a chatkit DialogsList. onActivityCreated reads the
 * login and last-message preferences and queues two GET requests. Their replies arrive in
 * onLegitResponse or onErrorResponse, and only request code 100 is parsed: it clears dialogList,
 * refills it and passes it to initAdapter, which builds a new ChatAdapter and swaps the progress
 * bar for the list. Separately, onStart reads the chat/single node once and attaches a child
 * listener to the users node, and onStop detaches that listener using the reference stored in the
 * fields.
 */
package com.jalrinix.schoolapp.chat_new.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chat_new.adapter.ChatAdapter
import com.jalrinix.schoolapp.chat_new.chat_model.ChatDialogModel
import com.jalrinix.schoolapp.chat_new.chat_model.ChatMessageModel
import com.jalrinix.schoolapp.chat_new.chat_model.ChatUserModel
import com.jalrinix.schoolapp.chat_new.chat_model.UserModelKotlin
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.STUDENT
import com.jalrinix.schoolapp.utils.getFirebaseChatNode
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.dialogs.DialogsList
import com.stfalcon.chatkit.dialogs.DialogsListAdapter
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

class FragmentChatSecondary : Fragment(), ResponseCallback {


    /**
     * Points at the chat node that getFirebaseChatNode names for the current activity, resolved
     * once in onActivityCreated.
     */
    private var lastMsgDB: DatabaseReference? = null
    /**
     * The stored entries are handed to each new ChatAdapter as a map, or null when these
     * preferences could not be opened.
     */
    private var lastMsgSP: SharedPreferences? = null
    private var dialogsAdapter: ChatAdapter? = null


    private var sp: SharedPreferences? = null

    /**
     * Filled from the login preferences in onActivityCreated. myUID stays 0 when no id is stored,
     * and both getChatId and the chat/single key matching compare against it.
     */
    private var myPhone = ""
    private var myUID = 0L
    private var myName = ""


    private val hiddenChatList = mutableListOf<String>()

    private val userIdList = mutableListOf<String>()
    private val atomicInt = AtomicInteger(0)
    private val masp = HashMap<String, String>()

    private val dialogList = ArrayList<ChatDialogModel>()

    /**
     * Kept together so onStop detaches the same listener from the same reference that onStart
     * attached it to.
     */
    private var usersDB: DatabaseReference? = null
    private var usersListener: ChildEventListener? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_chat_primary, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        sp = activity?.getSharedPreferences("login", Context.MODE_PRIVATE)
        // The "NA" fallback applies only when sp is null, meaning there is no activity; with
        // preferences present, a missing key gives the empty-string default instead.
        myPhone = sp?.getString("mob", "") ?: "NA"
        myUID = sp?.getLong("id", 0) ?: 0L
        myName = sp?.getString("name", "") ?: "NA"
        lastMsgSP = activity?.getSharedPreferences("last_msg", Context.MODE_PRIVATE)
        // activity!! throws if the fragment is no longer attached when this runs.
        lastMsgDB = FirebaseDatabase.getInstance().reference.child(getFirebaseChatNode(activity!!))

        // Without internet no request is sent, so onLegitResponse and initAdapter never run and
        // the list is not filled.
        if (hasInternet(this@FragmentChatSecondary)) {
            context?.run {
                val mSP = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
                val idno = mSP?.getString("idno", "")
                val session = mSP?.getString("session", "")
                // A missing session gives an empty value, e.g. STUDENT followed by "?session=" and
                // nothing after it.
                val url = "$STUDENT?session=$session"

                // Code 100 is the only reply onLegitResponse parses into dialogs; the
                // CLASS_SECTION reply under code 300 below is only logged there.
                VolleyHandler.addRequestWithoutPostParam(
                    this@FragmentChatSecondary,
                    this@run, url, 100, 2
                )

                VolleyHandler.addRequestWithoutPostParam(
                    this@FragmentChatSecondary,
                    this@run, CLASS_SECTION, 300, 2
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times while the fragment lives. The hidden list is rebuilt on
        // each start.
        hiddenChatList.clear()

        val userDB = FirebaseDatabase.getInstance().reference.child("users")


        val myChatListDB = FirebaseDatabase.getInstance().reference.child("chat/single")
        // Only this one-time read depends on connectivity; the users listener below is attached
        // either way.
        if (hasInternet(this@FragmentChatSecondary)) {
            myChatListDB.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(p0: DataSnapshot) {
                    val mlist = mutableListOf<String>()
                    p0.children.forEach {
                        // Keys are split on "_" in the same form getChatId builds. With myUID 7,
                        // the key "3_7" yields "3": the part that is not myUID is the other party,
                        // compared as text ignoring case.
                        val ids = it.key?.split("_")
                        ids?.run {
                            if (this[0].equals(myUID.toString(), true)) {
                                mlist.add(this[1])
                            } else if (this[1].equals(myUID.toString(), true)) {
                                mlist.add(this[0])
                            }
                        }
                    }
                }

                override fun onCancelled(p0: DatabaseError) {}
            })
        }
        usersDB = userDB
        // A new listener is attached on every start. Storing it lets onStop remove it, so
        // listeners do not stack up across restarts.
        usersListener = userDB.addChildEventListener(object : ChildEventListener {
            override fun onCancelled(error: DatabaseError) {}

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                // Assumes each users child is an object with string-keyed fields; a child stored
                // as a plain value would fail this cast.
                val userModel = snapshot.value as HashMap<String, String>
                // A missing field becomes the text "null" through toString instead of failing.
                val id = userModel["id"].toString()
                val online = userModel["status"].toString()

                // Matching ignores case, so "Online" and "ONLINE" both count as online.
                val isUserOnline = online.equals("online", true)
                val isUserHidden = userIdList.contains(id)
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}

            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {}
            override fun onChildRemoved(snapshot: DataSnapshot) {}
        })
    }

    override fun onStop() {
        // Detached before super.onStop so no users callback reaches the fragment after it has
        // stopped.
        usersListener?.let { usersDB?.removeEventListener(it) }
        usersListener = null
        super.onStop()
    }

    /**
     * Called after each successful student reply. Every call builds a fresh ChatAdapter from the
     * given list instead of updating the previous one.
     */
    private fun initAdapter(list: ArrayList<ChatDialogModel>) {

        list.forEach {
            showLog(this@FragmentChatSecondary, "cht->${it.dialogName}")
        }

        // The fonts need a non-null context, so nothing is shown once the fragment is detached.
        val ctx = context ?: return
        val root = view ?: return
        val semiboldFont = ResourcesCompat.getFont(ctx, R.font.proxima_nova_semibold)
        val regularFont = ResourcesCompat.getFont(ctx, R.font.proxima_nova_regular)
        val boldFont = ResourcesCompat.getFont(ctx, R.font.proxima_nova_bold)
        // ChatAdapter receives the row layout, an image loader, the three fonts, the saved
        // last-message entries and myUID as text.
        dialogsAdapter =
            ChatAdapter(
                R.layout.chat_ppl_list,
                object : ImageLoader {
                    override fun loadImage(imageView: ImageView, url: String?, payload: Any?) {
                        // activity!! throws if an image loads after the fragment is detached.
                        // Failed loads show the student placeholder drawable.
                        Glide.with(activity!!)
                            .load(url).error(R.drawable.ic_student_60dp)
                            .into(imageView)
                    }
                }, semiboldFont, regularFont, boldFont, lastMsgSP?.all, myUID.toString()
            )
        dialogsAdapter?.setItems(list)
        dialogsAdapter?.setOnDialogClickListener(object :
            DialogsListAdapter.OnDialogClickListener<ChatDialogModel> {
            override fun onDialogClick(dialog: ChatDialogModel) {
                showShortToast(this@FragmentChatSecondary, "clclclclclcllc")
            }

        })
        // The list is shown and the progress bar hidden only here, so both stay as laid out until
        // the first successful reply.
        root.run {
            findViewById<DialogsList>(R.id.dialogsList).setAdapter(dialogsAdapter)
            findViewById<DialogsList>(R.id.dialogsList).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.progressBar_chat_frag).visibility = View.GONE
        }
        masp.forEach { }
    }


    /**
     * Each student becomes a dialog whose only member is that student. For id "42" the user id is
     * "user_42", and the last message id is "msg_42" with empty text and Date(1), one millisecond
     * after the epoch.
     */
    fun getDialogUserData(userModel: UserModelKotlin): ChatDialogModel {
        val sampleUser = ChatUserModel("user_" + userModel.id, userModel.name, userModel.img, userModel.isOnline)
        val list = arrayListOf(sampleUser)

        return ChatDialogModel(
            userModel.id, userModel.name, userModel.img, list,
            ChatMessageModel("msg_" + userModel.id, sampleUser, "", Date(1)), 5, userModel.mob
        )
    }

    /**
     * Puts the smaller id first so both sides get the same key: getChatId(7, 3) and getChatId(3,
     * 7) both give "3_7".
     */
    private fun getChatId(myID: Long, otherID: Long) = if (myID < otherID)
        "${myID}_${otherID}"
    else
        "${otherID}_${myID}"

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {

        // Every reply is logged, including the code-300 reply that no branch below handles.
        showLog(this, response)
        if (requestCode == 100) {
            try {
                val status = response.optInt("status")
                // Any status other than 1 shows the server's msg text; a missing status counts
                // here, because optInt reads it as 0.
                if (status == 1) {
                    val responseObj = response.getJSONObject("data")


                    val studentArray = responseObj.getJSONArray("student")
                    // Each student becomes one dialog row. dialogList is cleared first, so rows
                    // from an earlier response are not added again.
                    dialogList.clear()
                    // An exception on any student, such as a missing key, jumps to the catch. The
                    // adapter is then not rebuilt, and dialogList keeps only the rows added before
                    // the failure.
                    for (i in 0 until studentArray.length()) {
                        val obj = studentArray.getJSONObject(i)
                        showLog(this, "dx->$obj")
                        val idno = obj.getString("idno")
                        val admNo = obj.getString("name")
                        val name = obj.getString("mobile")
                        val fatherName = obj.getString("photo")

                        val userModel = UserModelKotlin(idno, admNo, name, fatherName)
                        dialogList.add(getDialogUserData(userModel))
                    }

                    initAdapter(dialogList)
                } else {
                    // getString throws if msg is absent, which lands in the catch and shows the
                    // JSON error instead.
                    val statusMsg = response.getString("msg")
                    showShortToast(this, statusMsg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    /**
     * Both request codes share this path: any network or server failure shows the same error and
     * logs which code failed.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, "${error.toString()}/-----$requestCode")
    }

    // Text messages keep their own text; other message types get a short summary
    private fun getMsgMedia(msgType: Int, lastMsg: String): String {
        // For example, type 5 gives "Location shared" and type 3 gives "Media shared".
        return when (msgType) {
            0 -> lastMsg
            5 -> "Location shared"
            6 -> "Contact shared"
            else -> "Media shared"
        }
    }
}
