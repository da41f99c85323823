/*
 * Shows the chat contact list of teachers: it fetches the list from a server URL chosen by the
 * viewer's user type, then keeps each row's presence and last-message preview current from
 * Firebase. onCreate reads the user type and credentials from the arguments and resolves the chat
 * node. onViewCreated wires the shared adapter to the recycler view, and onActivityCreated starts
 * the fetch, the presence listener and the search and filter observers. parseNew builds the rows
 * from the response and attaches one last-message listener per teacher, each recorded so that
 * onDestroyView can detach it. Message previews are formatted the same way whether they come from
 * the response or from Firebase.
 */
package com.jalrinix.schoolapp.chatimproved.userfragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chatimproved.ChatUserModelImproved
import com.jalrinix.schoolapp.chatimproved.FirebaseEventHandler
import com.jalrinix.schoolapp.chatimproved.FirebaseModel
import com.jalrinix.schoolapp.chatimproved.MY_MESSAGE_DOC
import com.jalrinix.schoolapp.chatimproved.MY_MESSAGE_IMAGE
import com.jalrinix.schoolapp.chatimproved.MY_MESSAGE_TEXT
import com.jalrinix.schoolapp.chatimproved.OTHER_MESSAGE_DOC
import com.jalrinix.schoolapp.chatimproved.OTHER_MESSAGE_IMAGE
import com.jalrinix.schoolapp.chatimproved.OTHER_MESSAGE_TEXT
import com.jalrinix.schoolapp.chatimproved.RecentMessageModel
import com.jalrinix.schoolapp.chatimproved.UserCredentialModel
import com.jalrinix.schoolapp.chatimproved.getChatIntent
import com.jalrinix.schoolapp.chatimproved.getMessageType
import com.jalrinix.schoolapp.chatimproved.getPresenceStatus
import com.jalrinix.schoolapp.chatimproved.pager.ChatListAdapter
import com.jalrinix.schoolapp.chatimproved.pager.RecyclerViewItemMargin
import com.jalrinix.schoolapp.chatimproved.pager.TextEmitter
import com.jalrinix.schoolapp.databinding.FragmentDemoChatBinding
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.GET_TEACHER_LIST_ADMIN
import com.jalrinix.schoolapp.utils.GET_TEACHER_LIST_STUDENT
import com.jalrinix.schoolapp.utils.TIME_FORMAT_APP
import com.jalrinix.schoolapp.utils.getFirebaseChatNode
import com.jalrinix.schoolapp.utils.getFirebaseUserNode
import com.jalrinix.schoolapp.utils.getServerPath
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
import org.json.JSONObject

/**
 * Depends on newInstance having set both arguments, because onCreate reads them back under the
 * same keys.
 */
class TeacherFragment : Fragment(R.layout.fragment_demo_chat) {


    private var fragmentDemoChatBinding: FragmentDemoChatBinding? = null
    /**
     * Compared case-insensitively with "s" to choose the student URL, but compared
     * case-sensitively inside getChatId when ids are equal.
     */
    var myUserType=""
    /**
     * Prefix used for peer ids in row keys and chat node keys, so teacher 12 becomes "T12".
     */
    val otherUserType="T"
    private var userCredentialModel: UserCredentialModel?=null
    /**
     * Must parse as a Long, because getChatId is called with myUID.toLong(); if it stays empty,
     * parseNew's loop throws and ends up in its catch block.
     */
    var myUID=""
    var myName: String = ""
    var myPhone:String = ""
    /**
     * One adapter for the whole fragment, fed by the fetch, the presence listener, the per-teacher
     * message listeners and the search and filter observers.
     */
    private val chatListAdapter= ChatListAdapter(R.drawable.teach_zzz,true)
    /**
     * Stays null if no context was attached in onCreate; parseNew's ?. chain then attaches no
     * message listeners at all.
     */
    private var lastMsgDB: DatabaseReference?=null
    private var userNodeRef: DatabaseReference?=null
    private var userNodeListener: ChildEventListener?=null
    /**
     * Each listener is kept with the exact query it was added to, because removeEventListener has
     * to be called on that same query.
     */
    private val lastMsgListeners = mutableListOf<Pair<Query, ChildEventListener>>()

    /**
     * The argument keys written here must match the ones read in onCreate.
     */
    companion object {
        fun newInstance(
            userType:String,
            userCredentialModel: UserCredentialModel
        ) =
            TeacherFragment().apply {
                arguments = Bundle().apply {
                    putString("my_user_type",userType)
                    putParcelable("my_user_creds",userCredentialModel)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myUserType=arguments?.getString("my_user_type","")?:""
        userCredentialModel=arguments?.getParcelable("my_user_creds")
        context?.let {
                lastMsgDB = FirebaseDatabase.getInstance().reference.child(it.getFirebaseChatNode())
        }
        // If no credentials were passed, myUID, myName and myPhone keep their empty defaults.
        userCredentialModel?.let {
            myUID=it.myUID
            myName=it.myName
            myPhone=it.myPhone
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fragmentDemoChatBinding= FragmentDemoChatBinding.bind(view)
        fragmentDemoChatBinding?.recChat?.adapter=chatListAdapter
        fragmentDemoChatBinding?.recChat?.addItemDecoration(RecyclerViewItemMargin(10,20))
        // getChatIntent may return null, in which case the tap does nothing.
        chatListAdapter.setOnItemTapListener {
            this@TeacherFragment.getChatIntent(it,otherUserType,myUID,myName,myPhone,myUserType)?.let {i->
                startActivity(i)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without internet neither the fetch nor the presence listener starts, but the search and
        // filter observers below are still registered.
        if(hasInternet()) {
            context?.let {
                // String templates on a null credential model give the literal text "null", so
                // that is what the query string would carry.
                val session="${userCredentialModel?.session}"
                val className="${userCredentialModel?.className}"
                val section="${userCredentialModel?.section}"
                // For example, type "S", class "5", section "A" and uid "12" give the student URL
                // followed by ?class=5&session=<session>&section=A&uid=12; any other type sends
                // only session and uid.
                val url = if(myUserType.equals("s",true))
                    GET_TEACHER_LIST_STUDENT+"?class=$className&session=$session&section=$section&uid=$myUID"
                else
                    GET_TEACHER_LIST_ADMIN+"?session=$session&uid=$myUID"

                // The fetch runs on the IO dispatcher, off the main thread, and the task receives
                // this fragment.
                kotlinx.coroutines.CoroutineScope(Dispatchers.IO).launch(
                    block = TeacherFragmentFetchTeacherListTask(it, url, this@TeacherFragment)
                )
                val ref = FirebaseDatabase.getInstance().reference.child(it.getFirebaseUserNode())
                userNodeRef = ref
                // Listens to the whole user node; only onChildChanged acts on the events.
                userNodeListener = ref.addChildEventListener(object : ChildEventListener {
                    override fun onCancelled(p0: DatabaseError) {

                    }

                    override fun onChildAdded(p0: DataSnapshot, p1: String?) {

                    }

                    override fun onChildChanged(p0: DataSnapshot, p1: String?) {
                        this@TeacherFragment.showLog(p0)
                        // The changed child's key is used as the user id for the adapter; when
                        // getPresenceStatus returns null, no update is made.
                        p0.value.getPresenceStatus()?.let{isOnline->
                            p0.key?.let {
                                chatListAdapter.setUserPresence(isOnline,it)
                            }
                        }

                    }

                    override fun onChildMoved(p0: DataSnapshot, p1: String?) {

                    }

                    override fun onChildRemoved(p0: DataSnapshot) {

                    }

                })
            }
        }
        // Scoped to the activity, so text and department filters posted by anything else in that
        // activity reach this list.
        val textEmitter = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(TextEmitter::class.java)
        textEmitter.liveDataTextTeacher.observe(this, {
            chatListAdapter.searchUser(it)
        })
        textEmitter.liveDataStaffDepartmentFilter.observe(this, {
            chatListAdapter.filterTeacherDepartment(it)
        })
    }

    override fun onDestroyView() {
        // The binding and Firebase listeners are cleared here, but the adapter is held by the
        // fragment and lives beyond the view.
        fragmentDemoChatBinding=null
        userNodeListener?.let { userNodeRef?.removeEventListener(it) }
        userNodeListener = null
        lastMsgListeners.forEach { (query, listener) -> query.removeEventListener(listener) }
        lastMsgListeners.clear()
        super.onDestroyView()
    }

    internal fun parseNew(response: JSONObject) {
        showLog("student_list" + response)
        try {
            // Any other outcome shows the response's msg, or a generic message when msg is
            // missing.
            if (response.isRequestSuccessful() && context != null) {
                context?.let { cntxt ->
                    val tempArr = response.getJSONArray("data")
                    val teacherList = mutableListOf<ChatUserModelImproved>()
                    val imagePathStudent="${cntxt.getServerPath()}media/photo/"
                    repeat(tempArr.length()) {
                        val jsonObject = tempArr.getJSONObject(it)
                        var holderRecentMessageModel: RecentMessageModel? = null

                        // optJSONObject returns null when recent_msg is missing or is not an
                        // object, and in that case the row starts with no preview.
                        jsonObject.optJSONObject("recent_msg")
                            ?.let {recentMsg->
                                holderRecentMessageModel= recentMsg
                                    .takeIf { it.isNotEmpty() }
                                    ?.let {
                                        val firebaseModel = FirebaseModel(
                                            isRead = recentMsg.optString("is_read"),
                                            author = recentMsg.optString("author"),
                                            msg = recentMsg.optString("message"),
                                            time = recentMsg.optString("time"),
                                            type = recentMsg.optString("type")
                                        )
                                        // optString gives "" for a missing time, and
                                        // getRecentMessage's toLong then throws; control jumps to
                                        // the catch block and the list is never initialised.
                                        getRecentMessage(firebaseModel)
                                    }
                            }
                        // optInt returns 0 for a missing idno, which produces row key "T0" and a
                        // chat key built with 0.
                        val teacherId=jsonObject.optInt("idno")

                        teacherList.add(
                            ChatUserModelImproved(
                                teacherId,
                                "${otherUserType}${jsonObject.optInt("idno")}",
                                name = jsonObject.optString("name"),
                                userImage = "${imagePathStudent}${jsonObject.optString("photo")}",
                                classOrSubject = jsonObject.optString("subject"),
                                phone = jsonObject.optString("mobile"),
                                studentClassName= jsonObject.optString("department"),
                                "",
                                false,
                                lastMsg = holderRecentMessageModel?.lastMsg?:"",
                                lastMsgTime = holderRecentMessageModel?.fullTime?:0,
                                isUnread = holderRecentMessageModel?.isUnreadFlag ?:false,
                                showTime = holderRecentMessageModel?.lastMsgTime?:""
                            )
                        )
                        // limitToLast(1) makes onChildAdded fire once for the current last message
                        // and again for each newer one, so the row's preview follows new messages.
                        lastMsgDB
                            ?.child(getChatId(myUID.toLong(), jsonObject.optInt("idno").toLong()))
                            ?.limitToLast(1)
                            ?.let {ref->
                                val listener = ref.addChildEventListener(
                                    object :ChildEventListener{
                                        override fun onChildAdded(
                                            dataSnapshot: DataSnapshot,
                                            childKey: String?
                                        ) {
                                            // idno is read from the jsonObject captured for this
                                            // teacher, so each listener updates only its own row.
                                            setMessage(dataSnapshot,jsonObject.optInt("idno"))

                                        }
                                        override fun onChildChanged(
                                            dataSnapshot: DataSnapshot,
                                            childKey: String?
                                        ) {
                                        }

                                        override fun onChildRemoved(dataSnapshot: DataSnapshot) {

                                        }

                                        override fun onChildMoved(
                                            dataSnapshot: DataSnapshot,
                                            childKey: String?
                                        ) {

                                        }

                                        override fun onCancelled(databaseError: DatabaseError) {

                                        }
                                    }
                                )
                                lastMsgListeners.add(ref to listener)

                            }

                    }
                    // Rows are handed over only after the whole array is parsed; any exception in
                    // the loop skips this call.
                    chatListAdapter.initiateRecyclerView(teacherList)

                }

            } else {
                val errorMessage = response.optString("msg", "Unknown error occurred")
                this.showShortToast(errorMessage)
            }
        } catch (e: Exception) {
            // Catches JSON errors, such as a missing data array, as well as NumberFormatException
            // from myUID or a message time.
            e.printStackTrace()
            this.showJSONError()
        }
    }

    private fun setMessage(itrData: DataSnapshot, studentId: Int) {
        // Snapshots whose value is a bare Long are skipped; only objects are mapped to
        // FirebaseModel.
        if (itrData.value !is Long) {
            val childValue: FirebaseModel? = itrData.getValue(FirebaseModel::class.java)
            childValue?.let {chat->
                val messageType = myUID.getMessageType(chat)
                // time is read as epoch milliseconds, which is what Date(Long) expects; a null or
                // non-numeric time throws here.
                var date =
                    GENERIC_DATE_FORMAT.format(Date(chat.time!!.toLong()))


                val todayDate = GENERIC_DATE_FORMAT.format(
                    Date()
                )

                // Both strings come from the same format, so they parse to equal dates only when
                // the message falls on today's formatted day; today's messages then show their
                // time of day, and older ones keep the date string.
                if (GENERIC_DATE_FORMAT.parse(date) == GENERIC_DATE_FORMAT.parse(todayDate)) {

                    date =
                        TIME_FORMAT_APP.format(
                            Date(
                                chat.time!!.toLong()
                            )
                        )

                }

                // Only incoming messages with isRead exactly "0" count as unread; "1", null or any
                // other value counts as read.
                val unreadFlag = (messageType == OTHER_MESSAGE_TEXT || messageType == OTHER_MESSAGE_IMAGE ||
                        messageType == OTHER_MESSAGE_DOC) &&

                        chat.isRead == "0"

                // For example, OTHER_MESSAGE_IMAGE becomes "Image received"; text types and
                // unknown types fall back to the message body, or "" when it is null.
                val textMessage = when (messageType) {

                    MY_MESSAGE_TEXT -> chat.msg ?: ""

                    MY_MESSAGE_IMAGE -> "Image sent"

                    MY_MESSAGE_DOC -> "Document sent"

                    OTHER_MESSAGE_TEXT -> chat.msg ?: ""

                    OTHER_MESSAGE_IMAGE -> "Image received"

                    OTHER_MESSAGE_DOC -> "Document received"

                    else -> chat.msg ?: ""

                }
                // studentId carries the teacher idno here; the raw timestamp is passed along with
                // the display string.
                chatListAdapter.setRecentMessageEfficient(
                    studentId,
                    textMessage,
                    date,
                    unreadFlag,
                    chat.time!!.toLong()
                )
            }
        }
    }
    /**
     * Builds the same preview as setMessage, but through a value listener ordered by key, and
     * reports it with setRecentMessage.
     */
    private fun getLastMessage(teacherId: Int) {
        val chatId = getChatId(myUID.toLong(), teacherId.toLong())
        showLog("getLastMessage->$chatId")
        lastMsgDB
            ?.child(chatId)
            ?.orderByKey()
            ?.limitToLast(1)
            ?.addValueEventListener(
                FirebaseEventHandler { result, dataSnapshot, _ ->
                    if (result) {

                        // limitToLast(1) leaves at most one child here.
                        dataSnapshot?.children?.forEach { itrData ->

                            if (itrData.value !is Long) {
                                val childValue: FirebaseModel? = itrData.getValue(FirebaseModel::class.java)
                                childValue?.let {chat->
                                    val messageType = myUID.getMessageType(chat)
                                    var date =
                                        GENERIC_DATE_FORMAT.format(
                                            Date(chat.time!!.toLong())
                                        )

                                    val todayDate =
                                        GENERIC_DATE_FORMAT.format(
                                            Date()
                                        )

                                    if (GENERIC_DATE_FORMAT.parse(date) == GENERIC_DATE_FORMAT.parse(
                                            todayDate
                                        )
                                    ) {

                                        date =
                                            TIME_FORMAT_APP.format(
                                                Date(
                                                    chat.time!!.toLong()
                                                )
                                            )

                                    }

                                    val unreadFlag = (messageType == OTHER_MESSAGE_TEXT || messageType == OTHER_MESSAGE_IMAGE ||
                                            messageType == OTHER_MESSAGE_DOC) &&

                                            chat.isRead == "0"

                                    val textMessage = when (messageType) {

                                        MY_MESSAGE_TEXT -> chat.msg ?: ""

                                        MY_MESSAGE_IMAGE -> "Image sent"

                                        MY_MESSAGE_DOC -> "Document sent"

                                        OTHER_MESSAGE_TEXT -> chat.msg ?: ""

                                        OTHER_MESSAGE_IMAGE -> "Image received"

                                        OTHER_MESSAGE_DOC -> "Document received"

                                        else -> chat.msg ?: ""

                                    }
                                    chatListAdapter.setRecentMessage(teacherId,
                                        textMessage,
                                        date,
                                        unreadFlag,
                                        chat.time!!.toLong()
                                    )
                                }

                            }

                        }

                    }

                })
    }
    /**
     * Applies setMessage's rules to a message from the server response: lastMsgTime receives the
     * display string and fullTime the raw epoch value.
     */
    private fun getRecentMessage(messageModel: FirebaseModel) : RecentMessageModel{
        val messageType = myUID.getMessageType(messageModel)
        var date =
            GENERIC_DATE_FORMAT.format(Date(messageModel.time!!.toLong()))


        val todayDate =
            GENERIC_DATE_FORMAT.format(Date())

        if (GENERIC_DATE_FORMAT.parse(date) == GENERIC_DATE_FORMAT.parse(
                todayDate
            )
        ) {

            date =
                TIME_FORMAT_APP.format(
                    Date(
                         messageModel.time!!.toLong()
                    )
                )

        }
        // Same unread rule as setMessage: only incoming messages with isRead "0".
        val isUnread=(messageType == OTHER_MESSAGE_TEXT || messageType == OTHER_MESSAGE_IMAGE ||
                messageType == OTHER_MESSAGE_DOC) && messageModel.isRead == "0"
        val lastMsg = when (messageType) {
            MY_MESSAGE_TEXT -> messageModel.msg ?: ""
            MY_MESSAGE_IMAGE -> "Image sent"
            MY_MESSAGE_DOC -> "Document sent"
            OTHER_MESSAGE_TEXT -> messageModel.msg ?: ""
            OTHER_MESSAGE_IMAGE -> "Image received"
            OTHER_MESSAGE_DOC -> "Document received"
             else -> messageModel.msg ?: ""
        }
        return RecentMessageModel(lastMsg = lastMsg,lastMsgTime = date,isUnreadFlag = isUnread,fullTime = messageModel.time!!.toLong())

    }

    /**
     * Builds one chat key from both participants so that both sides derive the same node. The side
     * with the smaller numeric id always comes first. For example, with myUserType "S", myID 5 and
     * otherID 12, the key is "S5_T12". With myID 20 and otherID 12, it is "T12_S20". With equal ids
     * the lower user type comes first.
     */
    private fun getChatId(myID: Long, otherID: Long): String {

        // The comparison is case-sensitive and uppercase letters sort before lowercase ones, so
        // with equal ids 7, user type "S" gives "S7_T7" while "s" gives "T7_s7".
        return if (myID < otherID || (myID == otherID && myUserType < otherUserType)) "${myUserType}${myID}_${otherUserType}${otherID}" else

            "${otherUserType}${otherID}_${myUserType}${myID}"

    }


}
