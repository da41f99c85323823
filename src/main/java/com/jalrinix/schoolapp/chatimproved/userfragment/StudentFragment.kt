/*
 * Shows the students the signed-in user can chat with. Each row carries the latest message
 * preview, its time, an unread flag and presence. The user type and credentials passed through
 * newInstance are read in onCreate. onActivityCreated starts a background fetch on the IO
 * dispatcher, listens for presence changes under the user node, and observes the activity's
 * TextEmitter for search text and class/section filters. parseNew turns a JSON response into rows,
 * attaches one newest-message query per student, sorts the rows and hands them to ChatListAdapter,
 * after which setMessage updates single rows as messages arrive. Query/listener pairs are kept in
 * fields so onDestroy can detach them.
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
import com.jalrinix.schoolapp.chatimproved.DatabaseHandler
import com.jalrinix.schoolapp.chatimproved.FirebaseEventHandler
import com.jalrinix.schoolapp.chatimproved.FirebaseModel
import com.jalrinix.schoolapp.chatimproved.MY_MESSAGE_DOC
import com.jalrinix.schoolapp.chatimproved.MY_MESSAGE_IMAGE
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
import com.jalrinix.schoolapp.utils.TIME_FORMAT_APP
import com.jalrinix.schoolapp.utils.getFirebaseChatNode
import com.jalrinix.schoolapp.utils.getFirebaseUserNode
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isNotEmpty
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Date

/**
 * Passing the layout id to the Fragment constructor lets the base class inflate the view, so
 * onViewCreated only binds to it.
 */
class StudentFragment : Fragment(R.layout.fragment_demo_chat) {

    /**
     * These fields stay empty strings when no credentials were passed; parseNew converts myUID
     * with toLong, so it must hold a numeric id.
     */
    var myUID = ""
    var myName = ""
    var myPhone = ""
    var myUserType = ""
    /**
     * Kotlin already generates getMyUID and getMyUserType as the property getters on the JVM, so
     * these functions need other JVM names to avoid a signature clash.
     */
    @JvmName("myUIDOf") fun getMyUID() = myUID
    @JvmName("myUserTypeOf") fun getMyUserType() = myUserType
    /**
     * Prefix for the other side of each chat: it begins every row id built in parseNew and is the
     * student half of each chat id.
     */
    val otherUserType = "S"

    /**
     * Root of the chat node; it stays null when there was no context in onCreate, and the safe
     * calls in parseNew then skip every per-student query.
     */
    private var lastMsgDB: DatabaseReference? = null
    /**
     * Cleared in onDestroyView so the fragment does not keep a reference to a destroyed view
     * hierarchy.
     */
    private var fragmentDemoChatBinding: FragmentDemoChatBinding? = null

    internal var userCredentialModel: UserCredentialModel? = null

    /**
     * Full, unfiltered result of the last parseNew; the filter observer builds filtered copies
     * from it and gives it back to the adapter when filtering is off.
     */
    private val studentList = mutableListOf<ChatUserModelImproved>()

    private var databaseHandler: DatabaseHandler? = null

    /**
     * Created once per fragment instance, so it outlives view recreation and keeps its rows while
     * the view is rebuilt.
     */
    private val chatListAdapter = ChatListAdapter(R.drawable.ic_student_60dp)

    /**
     * The reference and its listener are stored together because removal must be done on the same
     * reference the listener was added to.
     */
    private var presenceReference: DatabaseReference? = null
    private var presenceListener: ChildEventListener? = null
    /**
     * Each listener is paired with the exact Query it was added on, since Firebase removes a
     * listener only from that query.
     */
    private val chatListeners = mutableListOf<Pair<Query, ChildEventListener>>()

    /**
     * Detaches every tracked chat listener and then forgets them; parseNew calls this before
     * re-adding listeners, so repeated responses do not stack listeners.
     */
    private fun removeChatListeners() {
        chatListeners.forEach { (query, listener) -> query.removeEventListener(listener) }
        chatListeners.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives an empty user type, which then appears as an empty prefix in
        // chat ids.
        myUserType = arguments?.getString("my_user_type", "").orEmpty()
        userCredentialModel = arguments?.getParcelable("my_user_creds")

        // Without an attached context the chat root is never set and no last-message queries are
        // made.
        context?.let {
            lastMsgDB = FirebaseDatabase.getInstance().reference.child(it.getFirebaseChatNode())
        }

        userCredentialModel?.let {
            myUID = it.myUID
            myName = it.myName
            myPhone = it.myPhone
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // bind is used rather than inflate because the view was already inflated from the
        // constructor's layout id.
        fragmentDemoChatBinding = FragmentDemoChatBinding.bind(view)

        fragmentDemoChatBinding?.let {
            it.recChat.adapter = chatListAdapter
            // The decoration is added to the freshly created RecyclerView, so decorations do not
            // pile up across view recreations.
            it.recChat.addItemDecoration(RecyclerViewItemMargin(10, 20))
        }

        // Tapping a row builds a chat intent from that student plus the user's own identity; when
        // getChatIntent returns null nothing is started.
        val studentListMapper: (ChatUserModelImproved) -> Unit = {
            getChatIntent(it, otherUserType, myUID, myName, myPhone, myUserType)?.apply {
                startActivity(this)
            }
        }

        chatListAdapter.setOnItemTapListener(studentListMapper)
    }

    /**
     * All data setup happens here, where the activity already exists for requireActivity and the
     * activity-scoped ViewModel.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Offline, neither the fetch nor the presence listener starts; the filter observers below
        // still run, but against an empty studentList.
        if (hasInternet()) {
            // The fetch task runs on the IO dispatcher and receives both the context and this
            // fragment.
            context?.let { c ->
                CoroutineScope(Dispatchers.IO).launch(block = StudentFragmentFetchStudentListTask(c, this))

                val helperDatabaseReference =
                    FirebaseDatabase.getInstance().reference.child(c.getFirebaseUserNode())

                // Detaching any earlier presence listener first keeps only one attached if this
                // method runs again.
                presenceListener?.let { presenceReference?.removeEventListener(it) }
                presenceReference = helperDatabaseReference
                // addChildEventListener returns the listener it was given, so it is stored for
                // removal in onDestroy.
                presenceListener = helperDatabaseReference.addChildEventListener(object : ChildEventListener {
                    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {

                    }

                    // Only changes to an existing user child update presence; added, removed and
                    // moved events do nothing, so presence is applied only after a change.
                    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                        this@StudentFragment.showLog(snapshot)
                        // The child's key is used as the row's user id in the adapter; children
                        // whose value yields no presence status, or that have no key, are ignored.
                        snapshot.value.getPresenceStatus()?.let {
                            snapshot.key?.let { key ->
                                chatListAdapter.setUserPresence(it, key)
                            }
                        }
                    }

                    override fun onChildRemoved(snapshot: DataSnapshot) {

                    }

                    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {

                    }

                    override fun onCancelled(error: DatabaseError) {

                    }

                })
            }
        }

        // Shared by every run of the filter observer and assigned only when a class name is given,
        // so a filter without a class shows whatever text was set last.
        var messageAlert = ""
        // The ViewModel is scoped to the activity, so these LiveData values are shared with
        // whatever else in that activity posts search text and filters.
        ViewModelProvider(requireActivity()).get(TextEmitter::class.java).apply {
            // Search text goes straight to the adapter, which searches the rows it currently
            // holds.
            liveDataTextStudent.observe(this@StudentFragment) {
                chatListAdapter.searchUser(it)
            }

            liveDataClassSectionFilter.observe(this@StudentFragment) { filter ->

                this@StudentFragment.showLog("filer->$filter")
                // Two stages run in order: class (optionally with section), then student type.
                // Example: class "5" and section "a" keep rows whose studentClassName matches "5"
                // and whose sectionName matches "A", ignoring case.
                if (filter.isFilterOn) {
                    val newStudentList = mutableListOf<ChatUserModelImproved>()

                    // With no usable class name, every student passes the first stage unchanged.
                    if (filter.className.isLegitString()) {
                        val filteredList = if (filter.section.isLegitString()) {
                            messageAlert =
                                "No student found in class ${filter.className} section ${filter.section}"
                            studentList.filter {
                                it.studentClassName.equals(
                                    filter.className,
                                    true
                                ) && it.sectionName.equals(filter.section, true)
                            }
                        } else {
                            messageAlert =
                                "No student found in class ${filter.className}"
                            studentList.filter {
                                it.studentClassName.equals(filter.className, true)
                            }
                        }
                        newStudentList.addAll(filteredList)
                    } else {
                        newStudentList.addAll(studentList)
                    }

                    // A studentType of zero or less skips this stage entirely.
                    if (filter.studentType > 0) {
                        // type 1 keeps students with a student type set, any other type keeps those without
                        val studentTypeFilteredList = newStudentList.filter {
                            val type = it.studentType.isLegitString()
                            when (filter.studentType) {
                                1 -> type
                                else -> !type
                            }
                        }
                        // The working list is cleared and refilled in place, so later steps see
                        // only rows that passed both stages.
                        newStudentList.clear()
                        newStudentList.addAll(studentTypeFilteredList)
                    }

                    // The toast appears only when nothing survives the filters.
                    if (newStudentList.isEmpty()) {
                        showLongToast(messageAlert)
                    }

                    // Only the adapter receives the filtered list; studentList itself is never
                    // changed by filtering.
                    chatListAdapter.initiateRecyclerView(newStudentList)

                } else {

                    // Turning the filter off restores the full list from the last parseNew.
                    chatListAdapter.initiateRecyclerView(studentList)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Only the binding depends on the view; listeners stay attached until onDestroy.
        fragmentDemoChatBinding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Presence and chat listeners are tied to the fragment's lifetime rather than the view's,
        // so they are detached here and not in onDestroyView.
        presenceListener?.let { presenceReference?.removeEventListener(it) }
        presenceListener = null
        removeChatListeners()
        super.onDestroy()
    }

    companion object {
        /**
         * The bundle keys written here must match the ones read in onCreate.
         */
        fun newInstance(userType: String, userCredentialModel: UserCredentialModel) =
            StudentFragment().apply {
                arguments = Bundle().apply {
                    putString("my_user_type", userType)
                    putParcelable("my_user_creds", userCredentialModel)
                }
            }
    }

    /**
     * Rebuilds the whole list from a server response. It does so only when the response is flagged
     * successful and the fragment has a context; otherwise it shows the response's msg. Any
     * exception is caught below, including a missing "data" array, a non-numeric myUID or a
     * non-numeric recent_msg time.
     */
    internal fun parseNew(response: JSONObject) {
        showLog("student_list$response")

        try {
            if (response.isRequestSuccessful && context != null) {
                studentList.clear()
                // Old chat listeners are removed before new ones are added, so each student has at
                // most one active newest-message listener.
                removeChatListeners()
                // Each photo name is appended to this base path; a missing photo gives the bare
                // base path.
                val photoUrl = context!!.getServerPath() + "media/photo/"
                val jsonArray = response.getJSONArray("data")
                for (i in 0 until jsonArray.length()) {
                    val stedent = jsonArray.getJSONObject(i)
                    // The display label folds in the section, so class "5" and section "A" become
                    // "5 (A)". The raw class and section are stored separately for the filter
                    // observer.
                    var className = stedent.optString("class")
                    val section = stedent.optString("section")
                    if (section.isLegitString()) {
                        className = "$className ($section)"
                    }

                    // A missing or empty recent_msg object leaves the row with an empty preview,
                    // time 0 and no unread flag.
                    val recentMsgModel = stedent.optJSONObject("recent_msg")?.takeIf {
                        it.isNotEmpty()
                    }?.let {
                        getRecentMessage(
                            FirebaseModel(
                                it.optString("is_read"),
                                it.optString("author"),
                                it.optString("message"),
                                it.optString("time"),
                                it.optString("type")
                            )
                        )
                    }

                    // The row id is the student prefix plus idno, so idno 42 gives "S42"; a
                    // missing idno becomes 0 through optInt.
                    studentList.add(
                        ChatUserModelImproved(
                            stedent.optInt("idno"),
                            otherUserType + stedent.optInt("idno"),
                            stedent.optString("name").isDisplayableString(),
                            photoUrl + stedent.optString("photo"),
                            className,
                            stedent.optString("mobile"),
                            stedent.optString("class"),
                            stedent.optString("section"),
                            false,
                            recentMsgModel?.lastMsg.orEmpty(),
                            recentMsgModel?.fullTime ?: 0L,
                            recentMsgModel?.isUnreadFlag ?: false,
                            recentMsgModel?.lastMsgTime.orEmpty(),
                            stedent.optString("bus"),
                        )
                    )

                    // Both participants derive the same chat id, so this points at the node shared
                    // with this student.
                    val chatReference = lastMsgDB?.child(
                        getChatId(
                            myUID.toLong(), stedent.optInt("idno")
                                .toLong()
                        )
                    )

                    // limitToLast(1) makes onChildAdded fire once for the current newest message
                    // and again each time a newer one arrives, so the row keeps tracking the
                    // latest message. A listener is added per student on every parseNew call;
                    // those from an earlier call are removed first.
                    val chatQueryLastItem = chatReference?.limitToLast(1)

                    // Only onChildAdded acts, because with limitToLast(1) each new newest message
                    // arrives as an added child.
                    val itrClanValueListener = object : ChildEventListener {
                        override fun onChildAdded(
                            snapshot: DataSnapshot,
                            previousChildName: String?
                        ) {

                            // stedent is captured per iteration, so each listener updates its own
                            // student's row by idno.
                            setMessage(snapshot, stedent.optInt("idno"))

                        }

                        override fun onChildChanged(
                            snapshot: DataSnapshot,
                            previousChildName: String?
                        ) {

                        }

                        override fun onChildRemoved(snapshot: DataSnapshot) {
                        }

                        override fun onChildMoved(
                            snapshot: DataSnapshot,
                            previousChildName: String?
                        ) {
                        }

                        override fun onCancelled(error: DatabaseError) {

                        }

                    }

                    // listen for the latest message of this chat
                    chatQueryLastItem?.let {
                        // The listener is registered and tracked in the same step, so
                        // removeChatListeners can always find it.
                        it.addChildEventListener(itrClanValueListener)
                        chatListeners.add(it to itrClanValueListener)
                    }

                }
                // Rows are ordered by the comparator before the adapter first sees them.
                if (studentList.size > 1) {
                    studentList.sortWith(StudentFragmentLastMsgTimeDescendingComparator())
                }
                chatListAdapter.initiateRecyclerView(studentList)
            } else {
                // When the response has no msg, a generic message is shown.
                showShortToast(response.optString("msg", "Unknown error occurred"))
            }
        } catch (e: Exception) {
            // studentList was already cleared, so after an exception it may hold only the rows
            // parsed so far, and the adapter is not given the new list.
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * Attaches a value listener to the newest child, by key, of this student's chat node and
     * refreshes the row through setRecentMessage. A value event delivers the whole query result,
     * so its children are iterated.
     */
    private fun getLastMessage(studentId: Int) {
        val chatID = getChatId(myUID.toLong(), studentId.toLong())
        lastMsgDB?.child(chatID)?.orderByKey()?.limitToLast(1)?.run {
            this.addValueEventListener(FirebaseEventHandler { success, itrSnapshot, _ ->

                if (success && itrSnapshot != null) {
                    itrSnapshot.children.forEach { snapshot ->

                        if (snapshot.value !is Long) {
                            snapshot.getValue(FirebaseModel::class.java)?.let { firebaseMessageModel ->
                                val messageType = getMessageType(myUID, firebaseMessageModel)
                                // Formatting and then re-parsing both the message time and now
                                // drops whatever the pattern leaves out. The two are then compared
                                // at that precision: when they match only the time of day is
                                // shown, otherwise the formatted date.
                                val dateFormat = GENERIC_DATE_FORMAT.format(
                                    Date(
                                        firebaseMessageModel.time.toLong()
                                    )
                                )
                                val todayDate = GENERIC_DATE_FORMAT.format(Date())

                                val parsedDateFormat = GENERIC_DATE_FORMAT.parse(dateFormat)
                                val parsedTodayDate = GENERIC_DATE_FORMAT.parse(todayDate)

                                val lastMsgTime = when {
                                    parsedDateFormat == parsedTodayDate -> {
                                        TIME_FORMAT_APP.format(
                                            Date(firebaseMessageModel.time.toLong())
                                        )
                                    }
                                    else -> dateFormat
                                }

                                // Only messages from the other side can be unread, and only when
                                // isRead is "0"; the user's own messages are never flagged.
                                val isUnreadFlag =
                                    (messageType == OTHER_MESSAGE_TEXT || messageType == OTHER_MESSAGE_IMAGE || messageType == OTHER_MESSAGE_DOC) && firebaseMessageModel.isRead == "0"

                                // Images and documents get fixed labels depending on direction;
                                // text and any other type show the raw message.
                                val lastMsg = when (messageType) {
                                    MY_MESSAGE_IMAGE -> {
                                        "Image sent"
                                    }

                                    MY_MESSAGE_DOC -> {
                                        "Document sent"
                                    }

                                    OTHER_MESSAGE_IMAGE -> {
                                        "Image received"
                                    }

                                    OTHER_MESSAGE_DOC -> {
                                        "Document received"
                                    }

                                    else -> {
                                        firebaseMessageModel.msg
                                    }
                                }

                                // The row is located by the student's numeric idno.
                                chatListAdapter.setRecentMessage(
                                    studentId,
                                    lastMsg,
                                    lastMsgTime,
                                    isUnreadFlag,
                                    firebaseMessageModel.time.toLong()
                                )

                                this@StudentFragment.showLog("getLastMessage->$chatID->$lastMsg")
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Builds the same id from both sides by putting the smaller numeric id first, so both
     * participants read and write one chat node. Example: myID 7 as type "T" and student 12 give
     * "T7_S12"; with myID 15 the result is "S12_T15". On equal ids the lower user type comes first.
     */
    private fun getChatId(myID: Long, otherID: Long): String {
        return if (myID < otherID || (myID == otherID && myUserType < otherUserType)) {
            "$myUserType${myID}_$otherUserType${otherID}"
        } else {
            "$otherUserType${otherID}_$myUserType${myID}"
        }
    }

    /**
     * Returns the single StudentFragmentNameComparator instance rather than creating a new
     * comparator.
     */
    private fun getComparator(): Comparator<ChatUserModelImproved> {
        return StudentFragmentNameComparator
    }

    /**
     * Derives the initial preview from the server's recent_msg using the same rules as setMessage.
     * The time must be a numeric millisecond string: an empty or non-numeric value throws in
     * toLong, and parseNew's catch handles it.
     */
    private fun getRecentMessage(messageModel: FirebaseModel): RecentMessageModel {
        val messageType = getMessageType(myUID, messageModel)
        val dateFormat = GENERIC_DATE_FORMAT.format(
            Date(
                messageModel.time.toLong()
            )
        )
        val todayDate = GENERIC_DATE_FORMAT.format(Date())

        val parsedDateFormat = GENERIC_DATE_FORMAT.parse(dateFormat)
        val parsedTodayDate = GENERIC_DATE_FORMAT.parse(todayDate)

        val lastMsgTime = when {
            parsedDateFormat == parsedTodayDate -> {
                TIME_FORMAT_APP.format(
                    Date(messageModel.time.toLong())
                )
            }
            else -> dateFormat
        }

        val isUnreadFlag =
            (messageType == OTHER_MESSAGE_TEXT || messageType == OTHER_MESSAGE_IMAGE || messageType == OTHER_MESSAGE_DOC) && messageModel.isRead == "0"

        val lastMsg = when (messageType) {
            MY_MESSAGE_IMAGE -> {
                "Image sent"
            }

            MY_MESSAGE_DOC -> {
                "Document sent"
            }

            OTHER_MESSAGE_IMAGE -> {
                "Image received"
            }

            OTHER_MESSAGE_DOC -> {
                "Document received"
            }

            else -> {
                messageModel.msg
            }
        }

        // parseNew copies these four values into the new row, using defaults when there is no
        // recent message.
        return RecentMessageModel(
            lastMsg = lastMsg,
            lastMsgTime = lastMsgTime,
            isUnreadFlag = isUnreadFlag,
            fullTime = messageModel.time.toLong()
        )
    }

    /**
     * Called from each student's newest-message listener and updates only that student's row in
     * the adapter, leaving studentList untouched.
     */
    private fun setMessage(itrData: DataSnapshot, studentId: Int) {
        // Numeric child values are skipped, as in getLastMessage, because they cannot be mapped to
        // a FirebaseModel.
        if (itrData.value !is Long) {
            itrData.getValue(FirebaseModel::class.java)?.let { messageModelFromDB ->
                val messageType = getMessageType(myUID, messageModelFromDB)
                val dateFormat = GENERIC_DATE_FORMAT.format(
                    Date(
                        messageModelFromDB.time.toLong()
                    )
                )
                val todayDate = GENERIC_DATE_FORMAT.format(Date())

                val parsedDateFormat = GENERIC_DATE_FORMAT.parse(dateFormat)
                val parsedTodayDate = GENERIC_DATE_FORMAT.parse(todayDate)

                val lastMsgTime = when {
                    parsedDateFormat == parsedTodayDate -> {
                        TIME_FORMAT_APP.format(
                            Date(messageModelFromDB.time.toLong())
                        )
                    }
                    else -> dateFormat
                }

                val isUnreadFlag =
                    (messageType == OTHER_MESSAGE_TEXT || messageType == OTHER_MESSAGE_IMAGE || messageType == OTHER_MESSAGE_DOC) && messageModelFromDB.isRead == "0"

                val lastMsg = when (messageType) {
                    MY_MESSAGE_IMAGE -> {
                        "Image sent"
                    }

                    MY_MESSAGE_DOC -> {
                        "Document sent"
                    }

                    OTHER_MESSAGE_IMAGE -> {
                        "Image received"
                    }

                    OTHER_MESSAGE_DOC -> {
                        "Document received"
                    }

                    else -> {
                        messageModelFromDB.msg
                    }
                }

                // Gets the same values as setRecentMessage in getLastMessage, but through
                // setRecentMessageEfficient, keyed by the student's idno.
                chatListAdapter.setRecentMessageEfficient(
                    studentId,
                    lastMsg,
                    lastMsgTime,
                    isUnreadFlag,
                    messageModelFromDB.time.toLong()
                )
            }
        }
    }

}
