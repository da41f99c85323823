/*
 * Shows a student the chat rooms of their teachers and of the whole school, each with its latest
 * message, and opens a room when it is tapped. After the view is bound, a background task is
 * started with the student's class, session and section; the JSON reply reaches parseNew, which
 * builds the list, hands it to the adapter and attaches one Firebase child listener per room. Each
 * listener passes new messages to setMessage, which formats a preview and updates that row. The
 * listeners are kept in lastMsgListeners so that a later parseNew or onDestroy can detach them.
 * Search text from a shared TextEmitter view model filters the list.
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
import com.jalrinix.schoolapp.chatimproved.ActivityClassMessageForStudent
import com.jalrinix.schoolapp.chatimproved.ChatUserModelImproved
import com.jalrinix.schoolapp.chatimproved.ClassroomFirebaseModel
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
import com.jalrinix.schoolapp.chatimproved.pager.ClassroomForStudentAdapter
import com.jalrinix.schoolapp.chatimproved.pager.RecyclerViewItemMargin
import com.jalrinix.schoolapp.chatimproved.pager.TextEmitter
import com.jalrinix.schoolapp.databinding.FragmentDemoChatBinding
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.TIME_FORMAT_APP
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isNotEmpty
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import java.text.ParseException
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Fragment inflating fragment_demo_chat; its rows are chat rooms keyed by the teacher's idno,
 * where idno 0 stands for the allclass room.
 */
class ClassroomForStudentFragment : Fragment(R.layout.fragment_demo_chat) {

    /**
     * Credentials read from the arguments in onCreate; null if newInstance was not used, which
     * leaves the my* fields empty and the class and section paths holding "null".
     */
    private var userCredentialModel: UserCredentialModel? = null
    /**
     * A single adapter lives as long as the fragment, so the Firebase listeners can still update
     * it after the view is destroyed and recreated.
     */
    private val chatListAdapter = ClassroomForStudentAdapter(R.drawable.teach_zzz)
    /**
     * Database root, set only in onCreate when a context exists; while it is null, every
     * child(...) call below is skipped through the safe calls, and no listener is attached.
     */
    private var lastMsgDB: DatabaseReference? = null
    /**
     * Each listener is stored with the exact query it was added to, because Firebase removes a
     * listener only from that same query.
     */
    private val lastMsgListeners = arrayListOf<Pair<Query, ChildEventListener>>()

    /**
     * Detaches every stored listener and empties the list, so calling it twice in a row is
     * harmless.
     */
    private fun removeLastMsgListeners() {
        lastMsgListeners.forEach { (query, listener) -> query.removeEventListener(listener) }
        lastMsgListeners.clear()
    }
    /**
     * Filled from userCredentialModel in onCreate and empty until then; myUID must hold a number
     * by the time a row is tapped, because it is converted with toLong.
     */
    var myUID = ""
    var myName = ""
    var myPhone = ""
    var myUserType = ""
    /**
     * Prefix marking the other side as a teacher: it starts each firebaseId and each room path, so
     * idno 12 gives "T12" and "chat/classrooms/<className>/T12".
     */
    val otherUserType = "T"
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var fragmentDemoChatBinding: FragmentDemoChatBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys read here must match the ones written in newInstance; a missing key gives an empty
        // string.
        myUserType = arguments?.getString("my_user_type", "") ?: ""
        userCredentialModel = arguments?.getParcelable("my_user_creds")
        // Without a context, lastMsgDB stays null and no last-message listeners are ever attached.
        if (context != null) {
            lastMsgDB = FirebaseDatabase.getInstance().reference
        }
        userCredentialModel?.let {
            myUID = it.myUID
            myName = it.myName
            myPhone = it.myPhone
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fragmentDemoChatBinding = FragmentDemoChatBinding.bind(view)
        fragmentDemoChatBinding?.recChat?.adapter = chatListAdapter
        fragmentDemoChatBinding?.recChat?.addItemDecoration(
            RecyclerViewItemMargin(10, 20)
        )
        // Builds the extras for the room screen; my_id is passed as a Long, so toLong throws
        // NumberFormatException if myUID is empty or not numeric.
        chatListAdapter.setOnItemTapListener { model ->
            val intent = Intent(activity, ActivityClassMessageForStudent::class.java)
            intent.putExtra("mob", model.phone)
            intent.putExtra("user_id", model.id.toString())
            intent.putExtra("other_user_name", model.name)
            intent.putExtra("other_user_type", otherUserType)
            intent.putExtra("my_id", myUID.toLong())
            intent.putExtra("my_name", myName)
            intent.putExtra("my_phone", myPhone)
            intent.putExtra("my_user_type", myUserType)
            // Row id 0 is the whole-school room, so it is sent as "allclass" with no section, the
            // same room that parseNew listens to at chat/classrooms/allclass.
            if (model.id != 0) {
                intent.putExtra("cls_name", userCredentialModel?.className ?: "")
                intent.putExtra("section", userCredentialModel?.section ?: "")
            } else {
                intent.putExtra("cls_name", "allclass")
                intent.putExtra("section", "")
            }
            startActivity(intent)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without internet the fetch is not started and the list stays empty; the search observer
        // below is attached either way.
        if (hasInternet(this)) {
            context?.let { context ->
                CoroutineScope(Dispatchers.IO).launch(
                    block = ClassroomForStudentFragmentFetchTeacherGroupTask(
                        context,
                        userCredentialModel?.className.toString(),
                        userCredentialModel?.session.toString(),
                        userCredentialModel?.section.toString(),
                        this
                    )
                )
            }
        }

        // The view model belongs to the activity, so search text typed outside this fragment
        // reaches the adapter here.
        ViewModelProvider(requireActivity()).get(TextEmitter::class.java).liveDataTextClassroomForStudent.observe(
            this,
            Observer {
                chatListAdapter.searchUser(it)
            }
        )
    }

    override fun onDestroyView() {
        // Drops the view binding so the destroyed view is not held; the adapter and the Firebase
        // listeners stay until onDestroy.
        fragmentDemoChatBinding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Listeners are detached here rather than in onDestroyView, so rows keep updating while
        // the view is rebuilt.
        removeLastMsgListeners()
        super.onDestroy()
    }

    /**
     * Turns the server reply into rows: each element of "data" becomes a ChatUserModelImproved,
     * with its preview taken from "recent_msg" when present, and gets a live listener on the
     * room's newest message. Any exception, including a non-numeric recent_msg time, drops the
     * whole list and shows the JSON error.
     */
    fun parseNew(response: JSONObject) {
        showLog(this, "student_list$response")
        try {
            if (response.isRequestSuccessful && context != null) {
                val jsonArray = response.getJSONArray("data")
                val list = ArrayList<ChatUserModelImproved>()
                // Clears listeners from an earlier reply before new ones are attached, so a second
                // call does not leave two listeners per room.
                removeLastMsgListeners()
                // Non-null is assured by the context check above; each row's photo name is
                // appended to this base URL.
                val baseUrl = getServerPath(context!!) + "media/photo/"
                val length = jsonArray.length()
                for (i in 0 until length) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    // An empty recent_msg object counts as absent, so that row starts with an
                    // empty preview, time 0 and no shown time.
                    val recentMsgObject = jsonObject.optJSONObject("recent_msg")?.takeIf {
                        it.isNotEmpty()
                    }
                    var recentMessageModel: RecentMessageModel? = null
                    recentMsgObject?.let {
                        val classroomFirebaseModel = ClassroomFirebaseModel(
                            it.optString("is_read"), it.optString("author"),
                            jsonObject.optString("name"), it.optString("message"),
                            it.optString("time"), it.optString("type"),
                            "", "", HashMap()
                        )
                        // getRecentMessage reads the time with toLong, so a missing or non-numeric
                        // time throws into the catch below.
                        recentMessageModel = getRecentMessage(classroomFirebaseModel)
                    }

                    val idno = jsonObject.optInt("idno")

                    // firebaseId joins the prefix and idno, for example "T7" for idno 7; isUnread
                    // starts false and is set later by setMessage.
                    val item = ChatUserModelImproved(
                        id = jsonObject.optInt("idno"),
                        firebaseId = otherUserType + jsonObject.optInt("idno"),
                        name = jsonObject.optString("name"),
                        userImage = baseUrl + jsonObject.optString("photo"),
                        classOrSubject = jsonObject.optString("subject"),
                        phone = jsonObject.optString("mobile"), studentClassName = "", sectionName = "",
                        isUserOnline = false, lastMsg = recentMessageModel?.lastMsg ?: "",
                        lastMsgTime = recentMessageModel?.fullTime ?: 0L, isUnread = false,
                        showTime = recentMessageModel?.lastMsgTime ?: ""
                    )
                    list.add(
                        item
                    )
                    // Chooses the same room path that the tap handler implies: idno 0 means the
                    // school-wide room, any other idno means the teacher's room under the
                    // student's class.
                    val ref = if (idno == 0) {
                        "chat/classrooms/allclass"
                    } else {
                        "chat/classrooms/${userCredentialModel?.className}/$otherUserType$idno"
                    }
                    // Listen for the latest message of this classroom; the listeners of an earlier
                    // call are removed first, and all are removed at destroy.
                    lastMsgDB?.child(ref)?.orderByKey()?.limitToLast(1)?.let { lastMsgQuery -> lastMsgQuery.addChildEventListener(
                        object : ChildEventListener {
                            // Using orderByKey with limitToLast(1), this fires once for the
                            // current newest message and again for each newer message that is
                            // added later.
                            override fun onChildAdded(itrData: DataSnapshot, previousChildName: String?) {
                                setMessage(itrData, idno)
                            }

                            // Edits, removals and moves of a message do not change the row; only
                            // new newest messages do.
                            override fun onChildChanged(itrData: DataSnapshot, previousChildName: String?) {
                            }

                            override fun onChildRemoved(itrData: DataSnapshot) {
                            }

                            override fun onChildMoved(
                                itrData: DataSnapshot,
                                previousChildName: String?
                            ) {
                            }

                            override fun onCancelled(error: DatabaseError) {
                            }

                        }
                    ).also { lastMsgListeners.add(lastMsgQuery to it) } }
                }
                // An empty list or a list of one needs no sort.
                if (list.size > 1) {
                    list.sortWith(ClassroomForStudentFragmentLastMsgTimeDescendingComparator<ChatUserModelImproved>())
                }
                // Rows are shown from the reply's data; the listeners attached above then update
                // them as Firebase answers.
                chatListAdapter.initiateRecyclerView(list)
            } else {
                // A failed request shows the server's msg, or a fixed fallback text when msg is
                // missing.
                val msg = response.optString("msg", "Unknown error occurred")
                showShortToast(this, msg)
            }
        } catch (e: Exception) {
            // Parse errors and failures while building the list end up here, so a bad element
            // hides every row and no partial list is shown.
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Reads the newest message of one room with a value listener, formats it like setMessage does,
     * and writes it with isUnreadFlag false through setRecentMessage. This listener is not stored
     * in lastMsgListeners.
     */
    private fun getLastMessage(idno: Int) {
        val refMsg = if (idno == 0) {
            "chat/classrooms/allclass"
        } else {
            "chat/classrooms/${userCredentialModel?.className}/$otherUserType$idno"
        }
        lastMsgDB?.child(refMsg)
            ?.orderByKey()?.limitToLast(1)
            ?.addValueEventListener(
                FirebaseEventHandler(
                    listener = { dataExists, data, error ->
                        if (dataExists && data != null) {
                            val children = data.children
                            if (children != null) {
                                for (itrData in children) {
                                    // A child whose value is a bare Long can't be read as a
                                    // ClassroomFirebaseModel, so it is skipped.
                                    if (itrData.value !is Long) {
                                        val messageModel = itrData.getValue(ClassroomFirebaseModel::class.java)
                                        messageModel?.let { messageModelTemp ->
                                            val messageType = getMessageType(myUID, messageModelTemp)
                                            var time = GENERIC_DATE_FORMAT.format(Date(messageModelTemp.time.toLong()))
                                            val currentTime = GENERIC_DATE_FORMAT.format(Date())
                                            // Both dates pass through the same format and are
                                            // parsed back, so they compare equal only if they
                                            // share every field that format keeps; when they do,
                                            // the time of day from TIME_FORMAT_APP is shown
                                            // instead.
                                            if (GENERIC_DATE_FORMAT.parse(time) == GENERIC_DATE_FORMAT.parse(currentTime)) {
                                                time = TIME_FORMAT_APP.format(Date(messageModelTemp.time.toLong()))
                                            }
                                            val message = when (messageType) {
                                                MY_MESSAGE_TEXT -> {
                                                    messageModelTemp.msg
                                                }
                                                MY_MESSAGE_IMAGE -> {
                                                    "Image sent"
                                                }

                                                MY_MESSAGE_DOC -> {
                                                    "Document sent"
                                                }

                                                OTHER_MESSAGE_TEXT -> {
                                                    messageModelTemp.author_name.plus(": ${messageModelTemp.msg}")
                                                }
                                                OTHER_MESSAGE_IMAGE -> {
                                                    messageModelTemp.author_name.plus(": Image received")
                                                }

                                                OTHER_MESSAGE_DOC -> {
                                                    messageModelTemp.author_name.plus(": Document received")
                                                }
                                                else -> ""
                                            }
                                            // With limitToLast(1) there is at most one child, so
                                            // this runs at most once per change.
                                            chatListAdapter.setRecentMessage(
                                                uid = idno,
                                                lastMsg = message,
                                                lastMsgTime = time,
                                                isUnreadFlag = false,
                                                fullTime = messageModelTemp.time.toLong()
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                )
            )
    }


    /**
     * Builds the first preview from the server's recent_msg data; getMessageType decides from
     * myUID whether the student wrote the message, which chooses between the "sent" and the
     * author-prefixed "received" texts.
     */
    @Throws(ParseException::class)
    private fun getRecentMessage(messageModel: ClassroomFirebaseModel): RecentMessageModel? {
        val messageType = getMessageType(myUID, messageModel)
        // The time field holds epoch milliseconds as text; toLong throws on anything else.
        var time = GENERIC_DATE_FORMAT.format(Date(messageModel.time.toLong()))
        val currentTime = GENERIC_DATE_FORMAT.format(Date())
        if (GENERIC_DATE_FORMAT.parse(time) == GENERIC_DATE_FORMAT.parse(currentTime)) {
            time = TIME_FORMAT_APP.format(Date(messageModel.time.toLong()))
        }
        // Own text messages are shown as is, while others get the author's name in front, for
        // example "Ravi: Hello"; unknown types give an empty preview.
        val message = when (messageType) {
            MY_MESSAGE_TEXT -> {
                messageModel.msg
            }
            MY_MESSAGE_IMAGE -> {
                "Image sent"
            }

            MY_MESSAGE_DOC -> {
                "Document sent"
            }

            OTHER_MESSAGE_TEXT -> {
                messageModel.author_name.plus(": ${messageModel.msg}")
            }
            OTHER_MESSAGE_IMAGE -> {
                messageModel.author_name.plus(": Image received")
            }

            OTHER_MESSAGE_DOC -> {
                messageModel.author_name.plus(": Document received")
            }
            else -> ""
        }
        // Previews from the server never mark a row unread; only setMessage sets that flag.
        return RecentMessageModel(
            lastMsg = message,
            lastMsgTime = time,
            isUnreadFlag = false,
            fullTime = messageModel.time.toLong()
        )
    }

    /**
     * Handles each message that the room listener reports: it formats time and preview the same
     * way as getRecentMessage, works out the unread flag, and updates row idno through
     * setRecentMessageEfficient, but only if the section rule below allows it.
     */
    private fun setMessage(itrData: DataSnapshot, idno: Int) {
        // Bare Long children are skipped, because they can't be mapped to the message model.
        if (itrData.value !is Long) {
            val messageModel = itrData.getValue(ClassroomFirebaseModel::class.java)
            messageModel?.let { messageModelTemp ->
                val messageType = getMessageType(myUID, messageModelTemp)
                var time = GENERIC_DATE_FORMAT.format(Date(messageModelTemp.time.toLong()))
                val currentTime = GENERIC_DATE_FORMAT.format(Date())
                if (GENERIC_DATE_FORMAT.parse(time) == GENERIC_DATE_FORMAT.parse(currentTime)) {
                    time = TIME_FORMAT_APP.format(Date(messageModelTemp.time.toLong()))
                }
                // True when the message came from someone else and its isRead is "0", so it means
                // the row is unread even though the name reads otherwise; the student's own
                // messages are never flagged.
                val isLastMessageRead =
                    messageModelTemp.isRead == "0" &&
                            (messageType == OTHER_MESSAGE_TEXT || messageType == OTHER_MESSAGE_IMAGE || messageType == OTHER_MESSAGE_DOC)
                val message = when (messageType) {
                    MY_MESSAGE_TEXT -> {
                        messageModelTemp.msg
                    }
                    MY_MESSAGE_IMAGE -> {
                        "Image sent"
                    }

                    MY_MESSAGE_DOC -> {
                        "Document sent"
                    }

                    OTHER_MESSAGE_TEXT -> {
                        messageModelTemp.author_name.plus(": ${messageModelTemp.msg}")
                    }
                    OTHER_MESSAGE_IMAGE -> {
                        messageModelTemp.author_name.plus(": Image received")
                    }

                    OTHER_MESSAGE_DOC -> {
                        messageModelTemp.author_name.plus(": Document received")
                    }
                    else -> ""
                }
                // Messages targeted at specific sections are shown only to members of those sections
                if (messageModelTemp.section.isNotEmpty() && (userCredentialModel?.section?.isNotEmpty() == true)) {
                    // A message whose section map is non-empty is shown only if the student's
                    // section is one of its keys; otherwise that row keeps its earlier preview.
                    if (messageModelTemp.section.containsKey(userCredentialModel?.section)) {
                        chatListAdapter.setRecentMessageEfficient(
                            uid = idno,
                            lastMsg = message,
                            lastMsgTime = time,
                            isUnreadFlag = isLastMessageRead,
                            fullTime = messageModelTemp.time.toLong()
                        )
                    }
                } else {
                    // A message with no sections, or a student with no section, updates the row
                    // without filtering.
                    chatListAdapter.setRecentMessageEfficient(
                        uid = idno,
                        lastMsg = message,
                        lastMsgTime = time,
                        isUnreadFlag = isLastMessageRead,
                        fullTime = messageModelTemp.time.toLong()
                    )
                }
            }
        }
    }

    /**
     * The keys written here are the ones onCreate reads back.
     */
    companion object {
        fun newInstance(userType: String, userCredentialModel: UserCredentialModel) =
            ClassroomForStudentFragment().apply {
                // The credentials travel as a Parcelable in the arguments, so they survive the
                // fragment being recreated.
                arguments = Bundle().apply {
                    putString("my_user_type", userType)
                    putParcelable("my_user_creds", userCredentialModel)
                }
            }
    }
}
