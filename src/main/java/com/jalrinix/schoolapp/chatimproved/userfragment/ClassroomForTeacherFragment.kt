/*
 * Shows a teacher's list of class chat rooms, each with its newest message, and opens the class
 * chat screen when a room is tapped. onCreate reads the user type and credentials from the
 * arguments. onActivityCreated starts a background task when online and passes search text from an
 * activity-scoped ViewModel to the adapter. parseNew turns a server JSON reply into the first list
 * and the section list, then attaches one Firebase child listener per class, which pushes that
 * class's newest message to the adapter through setMessage. The stored listeners are shared state:
 * they are detached before each rebuild and again at destroy.
 */
package com.jalrinix.schoolapp.chatimproved.userfragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chatimproved.ActivityClassMessageForTeacher
import com.jalrinix.schoolapp.chatimproved.ClassroomFirebaseModel
import com.jalrinix.schoolapp.chatimproved.ClassroomMessageModel
import com.jalrinix.schoolapp.chatimproved.FirebaseEventHandler
import com.jalrinix.schoolapp.chatimproved.MY_MESSAGE_DOC
import com.jalrinix.schoolapp.chatimproved.MY_MESSAGE_IMAGE
import com.jalrinix.schoolapp.chatimproved.MY_MESSAGE_TEXT
import com.jalrinix.schoolapp.chatimproved.OTHER_MESSAGE_DOC
import com.jalrinix.schoolapp.chatimproved.OTHER_MESSAGE_IMAGE
import com.jalrinix.schoolapp.chatimproved.OTHER_MESSAGE_TEXT
import com.jalrinix.schoolapp.chatimproved.RecentMessageModel
import com.jalrinix.schoolapp.chatimproved.UserCredentialModel
import com.jalrinix.schoolapp.chatimproved.getMessageType
import com.jalrinix.schoolapp.chatimproved.toMutableList
import com.jalrinix.schoolapp.chatimproved.pager.ClassroomListAdapter
import com.jalrinix.schoolapp.chatimproved.pager.RecyclerViewItemMargin
import com.jalrinix.schoolapp.chatimproved.pager.TextEmitter
import com.jalrinix.schoolapp.databinding.FragmentDemoChatBinding
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.TIME_FORMAT_APP
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isNotEmpty
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The layout is given to the Fragment constructor, so Fragment inflates the view and onViewCreated
 * only binds it.
 */
class ClassroomForTeacherFragment : Fragment(R.layout.fragment_demo_chat) {

    companion object {
        /**
         * Puts the arguments in a Bundle so they survive fragment recreation; the two keys must
         * match the ones onCreate reads back.
         */
        fun newInstance(userType: String, userCredentialModel: UserCredentialModel) = ClassroomForTeacherFragment().apply {
            arguments = Bundle().apply {
                putString("my_user_type", userType)
                putParcelable("my_user_creds", userCredentialModel)
            }
        }
    }

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var fragmentDemoChatBinding: FragmentDemoChatBinding? = null
    /**
     * Root of the Firebase database; it stays null if onCreate ran without a context, and then the
     * safe calls skip every child lookup below.
     */
    private var lastMsgDB: DatabaseReference? = null

    /**
     * The credentials are copied into the four fields below in onCreate; without credentials the
     * fields stay empty strings.
     */
    private var userCredentialModel: UserCredentialModel? = null
    var myUID = ""
    var myName = ""
    var myPhone = ""
    var myUserType = ""
    /**
     * The property myUID already gets a JVM getter named getMyUID, so this function is renamed to
     * myUIDOf in bytecode to avoid a signature clash.
     */
    @JvmName("myUIDOf") fun getMyUID() = myUID
    /**
     * Sent as other_user_type to the chat screen for every tapped class.
     */
    val otherUserType = "T"

    private val chatListAdapter = ClassroomListAdapter()
    /**
     * Section names from the last successful parseNew; they are copied into the Intent on tap, so
     * the array is empty if a class is tapped before any reply has arrived.
     */
    private val sectionList = arrayListOf<String>()
    /**
     * Each query is kept with its listener because Firebase removes a listener only from the query
     * it was added to.
     */
    private val lastMsgListeners = arrayListOf<Pair<Query, ChildEventListener>>()

    /**
     * Detaches every stored listener and clears the list, so a second call finds nothing left to
     * remove.
     */
    private fun removeLastMsgListeners() {
        lastMsgListeners.forEach { (query, listener) -> query.removeEventListener(listener) }
        lastMsgListeners.clear()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to an empty user type rather than null.
        myUserType = arguments?.getString("my_user_type", "") ?: ""
        userCredentialModel = arguments?.getParcelable("my_user_creds")
        context?.let {
            val database = FirebaseDatabase.getInstance()
            lastMsgDB = database.reference
        }

        userCredentialModel?.let {
            myUID = it.myUID
            myName = it.myName
            myPhone = it.myPhone
        }
    }

    /**
     * Binds the inflated view and sets up the list; the tap handler receives the tapped class name
     * as it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fragmentDemoChatBinding = FragmentDemoChatBinding.bind(view)
        fragmentDemoChatBinding?.apply {
            recChat.adapter = chatListAdapter
            recChat.addItemDecoration(RecyclerViewItemMargin(10, 20))
        }
        chatListAdapter.setOnItemTapListener {
            // Only the class name and the section list change from tap to tap; the other-user
            // fields are fixed values and the rest comes from this user's credentials.
            val activityClassMessage = Intent(activity, ActivityClassMessageForTeacher::class.java).apply {
                putExtra("mob", "")
                putExtra("user_id", "0")
                putExtra("other_user_name", "")
                putExtra("other_user_type", otherUserType)
                // myUID is sent as a Long, so it must hold a decimal number here; otherwise toLong
                // throws NumberFormatException.
                putExtra("my_id", myUID.toLong())
                putExtra("my_name", myName)
                putExtra("my_phone", myPhone)
                putExtra("my_user_type", myUserType)
                putExtra("cls_name", it)
                putExtra("sec_list", sectionList.toTypedArray())

            }
            startActivity(activityClassMessage)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The class list is fetched only when online; without a connection nothing is requested
        // and the list stays as the adapter starts.
        if (hasInternet()) {
            context?.let {
                // The task runs on the IO dispatcher in a new scope created here, and receives
                // both the context and this fragment.
                CoroutineScope(Dispatchers.IO).launch(
                    block = ClassroomForTeacherFragmentFetchClassSectionChatTask(it, this@ClassroomForTeacherFragment)
                )
            }
        }

        // The ViewModel comes from the activity, so search text set elsewhere in the same activity
        // reaches this list; the observer follows the fragment's lifecycle rather than the view's.
        ViewModelProvider(requireActivity()).get(TextEmitter::class.java).liveDataTextClassroomForTeacher.observe(
            this, Observer {
                chatListAdapter.searchUser(it)
            })

    }

    /**
     * Drops the binding so the destroyed view is not kept; the adapter and the Firebase listeners
     * stay until onDestroy.
     */
    override fun onDestroyView() {
        fragmentDemoChatBinding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The Firebase listeners belong to the fragment, not to its view, so they are detached
        // only here.
        removeLastMsgListeners()
        super.onDestroy()
    }

     /**
      * Expects data.class as an array of objects, each with a class name and an optional
      * recent_msg object, plus data.section. Nothing changes unless the request succeeded and the
      * fragment still has a context.
      */
     fun parseNew(response: JSONObject) {
        showLog(this, "student_list" + response)
        try {
            if (isRequestSuccessful(response) && context != null) {
                val mainResponse = response.optJSONObject("data")
                val studentArray = mainResponse?.optJSONArray("class") ?: JSONArray()
                val chatList = arrayListOf<ClassroomMessageModel>()
                // Old listeners are removed before new ones are added, so after this call each
                // listed class has one live listener.
                removeLastMsgListeners()
                var lastMessage: RecentMessageModel?
                for (i in 0 until studentArray.length()) {
                    // Reset for each class so that a class without recent_msg does not show the
                    // previous class's message.
                    lastMessage = null

                    // An entry that is not an object gives null here and the next call throws; the
                    // catch below then abandons the rest of the list.
                    val eachStudent = studentArray.optJSONObject(i)
                    val classRoom = eachStudent.optJSONObject("recent_msg")
                    if (classRoom != null && classRoom.isNotEmpty()) {
                        classRoom.apply {
                            // Only the fields that getRecentMessage reads are filled; the two
                            // remaining strings and the map are left empty.
                            val msgModel: ClassroomFirebaseModel = ClassroomFirebaseModel(
                                classRoom.optString("is_read"),
                                classRoom.optString("author"),
                                classRoom.optString("author_name"),
                                classRoom.optString("message"),
                                classRoom.optString("time"),
                                classRoom.optString("type"),
                                "",
                                "",
                                HashMap()
                            )

                            lastMessage = getRecentMessage(msgModel)
                        }
                    }
                    val clsName = eachStudent.optString("class")
                    chatList.add(
                        ClassroomMessageModel(
                            clsName,
                            lastMessage?.lastMsg ?: "",
                            lastMessage?.fullTime ?: 0L,
                            false,
                            lastMessage?.lastMsgTime ?: ""
                        )
                    )

                    // Example: class 5A with user type T and UID 12 gives chat/classrooms/5A/T12,
                    // while the two shared rooms use the same fixed path for every user.
                    val reconstructedMessageKey = when (clsName) {
                        "All Class" -> "chat/classrooms/allclass"

                        "All Teacher" -> "chat/classrooms/allteacher"
                        else -> "chat/classrooms/" + clsName + "/" + myUserType + myUID
                    }


                    // A new child listener is attached for every class on every call; the ones
                    // from the previous call are removed first, and all are removed at destroy.
                    // limitToLast(1) means onChildAdded fires once for the newest message, then
                    // once for each later one.
                    lastMsgDB?.child(reconstructedMessageKey)?.limitToLast(1)?.let { lastMsgQuery -> lastMsgQuery.addChildEventListener(object : ChildEventListener{
                        override fun onCancelled(error: DatabaseError) {

                        }

                        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {

                        }

                        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {

                        }

                        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                            // Each newest message delivered by the listener updates its row
                            // through setMessage, which, unlike the JSON path, can also set the
                            // unread dot.
                            setMessage(snapshot, clsName)
                        }

                        override fun onChildRemoved(snapshot: DataSnapshot) {

                        }

                    }).also { lastMsgListeners.add(lastMsgQuery to it) } }
                }
                // Sections replace the previous list on every successful reply.
                val mainResponseForSection = response.optJSONObject("data")
                sectionList.clear()
                sectionList.addAll(mainResponseForSection?.optJSONArray("section").toMutableList())
                // The rows built from the JSON are sorted before the adapter receives them; a list
                // with one row or none skips the sort.
                if (chatList.size > 1) chatList.sortWith(ClassroomForTeacherFragmentLastMsgTimeDescendingComparator())
                chatListAdapter.initiateRecyclerView(chatList)
            } else {
                // On failure the server's msg is shown, or a fixed fallback text when msg is
                // missing, and the current list is left as it was.
                val errorMsg = response.optString("msg", "Unknown error occurred")
                showShortToast(errorMsg)
            }
        } catch (e: Exception) {
            // Any parse or conversion error, such as a non-numeric time, ends here with a generic
            // JSON error; listeners attached before the error stay attached.
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * Builds the same path as parseNew, but reads it with a value listener on the newest key and
     * reports each message through setRecentMessage with no unread dot.
     */
    private fun getLastMessage(className: String) {
        val reconstructedMessageKey = when (className) {
            "All Class" -> "chat/classrooms/allclass"

            "All Teacher" -> "chat/classrooms/allteacher"
            else -> "chat/classrooms/" + className + "/" + myUserType + myUID
        }
        lastMsgDB?.child(reconstructedMessageKey)?.orderByKey()?.limitToLast(1)?.addValueEventListener(FirebaseEventHandler { success, dataSnapshot, error ->
            if (success && dataSnapshot != null) {

                for (itrData in dataSnapshot.children) {
                    // A bare number stored under the path is not a message and cannot map to the
                    // model, so it is skipped.
                    if (itrData.value is Long) continue
                    itrData.getValue(ClassroomFirebaseModel::class.java)?.let {


                        val msgType = getMessageType(myUID, it)

                        var timeDisplay =
                            GENERIC_DATE_FORMAT.format(Date(it.time.toLong()))

                        val timeToday = GENERIC_DATE_FORMAT.format(Date())

                        if (GENERIC_DATE_FORMAT.parse(timeDisplay) == GENERIC_DATE_FORMAT.parse(
                                timeToday
                            )
                        ) timeDisplay =
                            TIME_FORMAT_APP.format(
                                Date(it.time.toLong())
                            )
                        // 1xx: sent by me, 2xx: received; x10 text, x20 image, x30 document
                        val lastMessageText = when (msgType) {
                            MY_MESSAGE_TEXT -> it.msg
                            MY_MESSAGE_IMAGE -> "Image sent"
                            MY_MESSAGE_DOC -> "Document sent"
                            OTHER_MESSAGE_TEXT -> it.author_name + ": " + it.msg
                            OTHER_MESSAGE_IMAGE -> it.author_name + ": Image received"
                            OTHER_MESSAGE_DOC -> it.author_name + ": Document received"
                            else -> ""
                        }
                        chatListAdapter.setRecentMessage(
                            className,
                            lastMessageText,
                            timeDisplay,
                            false,
                            it.time.toLong()
                        )
                    }
                }

            }
        })
    }
    /**
     * Turns one message into its row text and time for the first list build; the unread flag is
     * always false here, so dots come only from setMessage.
     */
    private fun getRecentMessage(messageModel :ClassroomFirebaseModel) : RecentMessageModel{

        val msgType = getMessageType(myUID, messageModel)
        // time holds epoch milliseconds as text, since it is passed to Date(Long). The message
        // time and the current time are each formatted with GENERIC_DATE_FORMAT and parsed back;
        // when the results are equal, the row shows the message time in TIME_FORMAT_APP instead.
        var timeDisplay =
            GENERIC_DATE_FORMAT.format(Date(messageModel.time.toLong()))

        val timeToday = GENERIC_DATE_FORMAT.format(Date())

        if (GENERIC_DATE_FORMAT.parse(timeDisplay) == GENERIC_DATE_FORMAT.parse(
                timeToday
            )
        ) timeDisplay =
            TIME_FORMAT_APP.format(
                Date(messageModel.time.toLong())
            )
        // Own messages show their text or a fixed label; messages from others get author_name as a
        // prefix, so author A with msg Hi gives "A: Hi".
        val lastMessageText = when (msgType) {
            MY_MESSAGE_TEXT -> messageModel.msg
            MY_MESSAGE_IMAGE -> "Image sent"
            MY_MESSAGE_DOC -> "Document sent"
            OTHER_MESSAGE_TEXT -> messageModel.author_name + ": " + messageModel.msg
            OTHER_MESSAGE_IMAGE -> messageModel.author_name + ": Image received"
            OTHER_MESSAGE_DOC -> messageModel.author_name + ": Document received"
            else -> ""
        }
        return RecentMessageModel(
            lastMessageText,
            timeDisplay,
            false,
            messageModel.time.toLong()
        )
    }

    /**
     * Handles one child from a live listener like getRecentMessage does, but it can also set the
     * unread dot.
     */
    private fun setMessage(itrData: DataSnapshot, clsName: String) {
        // Same rule as in getLastMessage: a bare numeric value is not a message.
        if (itrData.value is Long) return
        itrData.getValue(ClassroomFirebaseModel::class.java)?.let {
            val msgType = getMessageType(myUID, it)
            var timeDisplay = GENERIC_DATE_FORMAT.format(Date(it.time.toLong()))
            val timeToday = GENERIC_DATE_FORMAT.format(Date())

            if (GENERIC_DATE_FORMAT.parse(timeDisplay) == GENERIC_DATE_FORMAT.parse(timeToday)) timeDisplay = TIME_FORMAT_APP.format(
                Date(it.time.toLong())
            )
            // The dot shows only for messages from others whose isRead is exactly "0"; own
            // messages never show it.
            val showDot =
                when (msgType) {
                    OTHER_MESSAGE_IMAGE, OTHER_MESSAGE_DOC, OTHER_MESSAGE_TEXT -> it.isRead == "0"
                    else -> false
                }
            val lastMessageText = when (msgType) {
                MY_MESSAGE_TEXT -> it.msg
                MY_MESSAGE_IMAGE -> "Image sent"
                MY_MESSAGE_DOC -> "Document sent"
                OTHER_MESSAGE_TEXT -> it.author_name + ": " + it.msg
                OTHER_MESSAGE_IMAGE -> it.author_name + ": Image received"
                OTHER_MESSAGE_DOC -> it.author_name + ": Document received"
                else -> ""
            }
            // clsName is the class captured when the listener was attached, so each update is sent
            // for the class whose path it came from.
            chatListAdapter.setRecentMessageEfficient(
                clsName,
                lastMessageText,
                timeDisplay,
                showDot,
                it.time.toLong()
            )
        }
    }


}
