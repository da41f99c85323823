/*
 * The fragment shows the admin chat list and keeps each row's last-message preview and online
 * state current. onCreate reads the user type and credentials from the arguments.
 * onActivityCreated, when a connection exists, starts AdminFragmentFetchAdminListTask on the IO
 * dispatcher and listens to the users node for presence changes. parseNew turns a JSON response
 * into rows, seeds each row's preview from the response, sorts the rows and attaches one Firebase
 * query per row that pushes the newest chat message into the adapter through setMessage. Every
 * database listener is kept so onDestroyView can detach it, while the adapter and its rows live as
 * long as the fragment.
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
import com.jalrinix.schoolapp.utils.isNotEmpty
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.ArrayList
import java.util.Date

/**
 * A class for showing the Admin chat list fragment
 */
class AdminFragment : Fragment(R.layout.fragment_demo_chat) {

    /**
     * Non-null only between onViewCreated and onDestroyView; code that runs outside that window
     * must not expect a view.
     */
    private var fragmentDemoChatBinding: FragmentDemoChatBinding? = null

    //A private reference of last message
    private var lastMsgDB: DatabaseReference? = null

    /**
     * The reference and its listener are stored together so onDestroyView removes the listener
     * from the same node it was added to.
     */
    private var presenceRef: DatabaseReference? = null
    private var presenceListener: ChildEventListener? = null
    /**
     * Each pair is a limitToLast(1) query and the listener on it. The list is emptied before
     * parseNew adds a new set and again in onDestroyView, so a second response does not leave two
     * listeners updating the same row.
     */
    private val lastMsgListeners = ArrayList<Pair<Query, ChildEventListener>>()

    /**
     * Filled from the arguments in onCreate; when it is null, myUID, myName and myPhone keep their
     * empty defaults.
     */
    internal var userCredentialModel: UserCredentialModel? = null

    /**
     * parseNew calls toLong on this value to build chat ids, so it has to hold a numeric string
     * before a response is parsed.
     */
    var myUID = ""
    var myName = ""
    var myPhone = ""
    var myUserType = ""
    /**
     * Prefix used for the other party in two places: the row uid string built in parseNew and the
     * chat ids built by getChatId.
     */
    val otherUserType = "A"

    private val chatListAdapter = ChatListAdapter(R.drawable.admin_logo)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or key gives an empty user type, which then appears as an empty
        // prefix in chat ids.
        myUserType = arguments?.getString("my_user_type", "") ?: ""
        userCredentialModel = arguments?.getParcelable("my_user_creds")
        context?.let {
            // Set only when a context is attached; if it stays null, the ?. chain in parseNew
            // attaches no last-message listeners and rows keep the preview from the response.
            lastMsgDB = FirebaseDatabase.getInstance().reference.child("${getFirebaseChatNode(it)}")
        }
        //Saving my data to variables
        if (userCredentialModel != null) {
            myUID = userCredentialModel!!.myUID
            myName = userCredentialModel!!.myName
            myPhone = userCredentialModel!!.myPhone
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view is new each time this runs, so setting the adapter and adding the decoration
        // here does not stack decorations, and the kept adapter shows its existing rows again.
        fragmentDemoChatBinding = FragmentDemoChatBinding.bind(view)

        fragmentDemoChatBinding?.apply {
            recChat.adapter = chatListAdapter
            recChat.addItemDecoration(RecyclerViewItemMargin(10, 20))
        }

        /**
         * Listen at chat list callback
         * and open the specific chat activity
         */
        chatListAdapter.setOnItemTapListener { model ->
            val chatIntent = getChatIntent(model, otherUserType, myUID, myName, myPhone, myUserType)
                ?: return@setOnItemTapListener
            startActivity(chatIntent)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //Only load the chat data and listen to presence when internet is available
        if (hasInternet()) {
            // Both the coroutine and the presence listener are started only once per activity
            // creation, and only when a connection exists at that moment. The listener is removed
            // in onDestroyView.
            context?.let { context ->

                //Start the background coroutine
                CoroutineScope(Dispatchers.IO).launch(
                    block = AdminFragmentFetchAdminListTask(context, this@AdminFragment)
                )

                //Obtain the Firebase users node from Firebase RealTime Database
                presenceRef = FirebaseDatabase.getInstance()
                    .reference.child(getFirebaseUserNode(context))
                // addChildEventListener returns the listener it was given, which is saved so
                // onDestroyView can remove it from presenceRef.
                presenceListener = presenceRef!!
                    .addChildEventListener(object : ChildEventListener {
                        // Errors are ignored, so after a cancel the presence states stop updating
                        // without notice.
                        override fun onCancelled(error: DatabaseError) {
                        }

                        override fun onChildMoved(
                            snapshot: DataSnapshot,
                            previousChildName: String?
                        ) {
                        }

                        // Only changes are handled. Users already present come through the empty
                        // onChildAdded, so a row keeps isUserOnline = false from parseNew until
                        // that user's node changes.
                        override fun onChildChanged(
                            snapshot: DataSnapshot,
                            previousChildName: String?
                        ) {
                            //Get the presence (Online or Offline) state of user
                            showLog(this@AdminFragment, snapshot)
                            // Values that getPresenceStatus cannot turn into a state give null and
                            // are skipped.
                            val state = getPresenceStatus(snapshot.value) ?: return
                            // The child key of the users node is passed as the adapter's key for
                            // finding the row to update.
                            snapshot.key?.let { toUser ->
                                //Update the chat list adapter with the new user state
                                chatListAdapter.setUserPresence(
                                    state,
                                    toUser
                                )
                            }
                        }

                        // Initial user entries arrive here and are deliberately left unhandled.
                        override fun onChildAdded(
                            snapshot: DataSnapshot,
                            previousChildName: String?
                        ) {
                        }

                        override fun onChildRemoved(snapshot: DataSnapshot) {
                        }
                    })
            }
        }

        //Filter the chat list with the search text from the TextEmitter model
        ViewModelProvider(requireActivity()).get(TextEmitter::class.java).liveDataTextAdmin.observe(
            this, {
                // The observer is tied to the fragment's own lifecycle, so it stays registered
                // across view recreation until the fragment is destroyed.
                chatListAdapter.searchUser(it)
            })
    }

    /**
     * static call to this fragment and pass some bundle into that
     */
    companion object {
        /**
         * The argument keys written here must match the ones read in onCreate, or the fragment
         * starts with an empty user type and no credentials.
         */
        fun newInstance(
            userType: String,
            userCredentialModel: UserCredentialModel
        ): AdminFragment {
            val fragment = AdminFragment()
            val args = Bundle()
            args.apply {
                putString("my_user_type", userType)
                putParcelable("my_user_creds", userCredentialModel)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        // Dropping the binding prevents holding the destroyed view. The adapter is kept;
        // database listeners are removed and added again when the view is created again.
        presenceListener?.let { presenceRef?.removeEventListener(it) }
        // Clearing the field makes a repeated onDestroyView do nothing, and lets the next
        // onActivityCreated store a new listener.
        presenceListener = null
        removeLastMsgListeners()
        // The binding is dropped after the listeners are removed, so no callback arrives that
        // needs the view.
        fragmentDemoChatBinding = null
        super.onDestroyView()
    }

    private fun removeLastMsgListeners() {
        // Each query removes only the listener it was paired with; the list is then emptied so the
        // pairs are not removed twice.
        lastMsgListeners.forEach { (query, listener) -> query.removeEventListener(listener) }
        lastMsgListeners.clear()
    }

    /**
     * Parse the API result to the recycler view
     */
    internal fun parseNew(response: JSONObject) {
        showLog(this, "student_list$response")
        try {
            // Checking context first matters because requireContext below throws when the fragment
            // is detached; a failed request shows the response msg, or a default text when there
            // is none.
            if (response.isRequestSuccessful() && context != null) {
                val dataJsonArray = response.getJSONArray("data")
                val chatUserList = ArrayList<ChatUserModelImproved>()
                // Listeners from any earlier response are detached before new ones are added for
                // the new rows.
                removeLastMsgListeners()
                val serverPath = getServerPath(requireContext())
                for (j in 0 until dataJsonArray.length()) {
                    val obj = dataJsonArray.getJSONObject(j)
                    val recentMsgModel: RecentMessageModel?
                    var recentMsg = obj.optJSONObject("recent_msg")
                    // A recent_msg object that fails isNotEmpty() is treated as absent, so the row
                    // gets no preview from the response.
                    if (recentMsg != null && !recentMsg.isNotEmpty()) {
                        recentMsg = null
                    }
                    if (recentMsg != null) {
                        val isRead = recentMsg.optString("is_read")
                        val author = recentMsg.optString("author")
                        val msg = recentMsg.optString("message")
                        val time = recentMsg.optString("time")
                        val type = recentMsg.optString("type")
                        // The time field must parse as a Long in getRecentMessage; if it does not,
                        // the exception reaches the catch below and the whole list is left
                        // unshown.
                        recentMsgModel = getRecentMessage(
                            FirebaseModel(
                                isRead, author, msg, time, type
                            )
                        )
                    } else {
                        recentMsgModel = null
                    }

                    // Rows with no recent message get lastMsg "", lastMsgTime 0 and showTime "".
                    // The second argument is the prefixed uid, so id 12 becomes otherUserType
                    // followed by 12, and the photo is serverPath plus the relative photo path.
                    chatUserList.add(
                        ChatUserModelImproved(
                            id = obj.optInt("id"),
                            otherUserType + obj.optInt("id"),
                            obj.optString("name"),
                            serverPath + obj.optString("photo"),
                            classOrSubject = "",
                            phone = obj.optString("mobile"),
                            studentClassName = "",
                            sectionName = "",
                            isUserOnline = false,
                            lastMsg = recentMsgModel?.lastMsg ?: "",
                            lastMsgTime = recentMsgModel?.fullTime ?: 0,
                            isUnread = recentMsgModel?.isUnreadFlag ?: false,
                            showTime = recentMsgModel?.lastMsgTime ?: ""
                        )
                    )

                    //Here we are taking records of last message
                    val lastMsgQuery = lastMsgDB?.child(
                        getChatId(
                            this.myUID.toLong(),
                            obj.optInt("id").toLong()
                        )
                    )?.limitToLast(1)
                    // One listener per row watches the last child of that chat node. onChildAdded
                    // fires first for the current last message and again for each new message,
                    // replacing the preview taken from the response. The returned listener is
                    // paired with its query and stored in lastMsgListeners.
                    lastMsgQuery
                        ?.addChildEventListener(object : ChildEventListener {
                            override fun onChildAdded(
                                snapshot: DataSnapshot,
                                previousChildName: String?
                            ) {//Here we are setting last message onto the adapter
                                // The row is matched by the admin's numeric id, read from the obj
                                // captured for this row.
                                setMessage(snapshot, obj.optInt("id"))
                            }

                            override fun onCancelled(error: DatabaseError) {

                            }

                            // Changes to an existing last message, such as a change in its read
                            // flag, are not handled, so the row keeps the state it had when the
                            // message was added.
                            override fun onChildChanged(
                                snapshot: DataSnapshot,
                                previousChildName: String?
                            ) {

                            }

                            override fun onChildMoved(
                                snapshot: DataSnapshot,
                                previousChildName: String?
                            ) {

                            }

                            override fun onChildRemoved(snapshot: DataSnapshot) {

                            }

                        })?.let { lastMsgListeners.add(lastMsgQuery!! to it) }
                }
                // A list of zero or one rows is left as it is; longer lists are sorted with
                // AdminFragmentLastMsgTimeDescendingComparator.
                if (chatUserList.size > 1) {
                    chatUserList.sortWith(AdminFragmentLastMsgTimeDescendingComparator())
                }
                // The adapter gets the full list at once and replaces what it held before.
                chatListAdapter.initiateRecyclerView(chatUserList)
            } else
                showShortToast(response.optString("msg", "Unknown error occurred"))
        } catch (e: Exception) {
            // Any exception, including a JSON or number parse failure, stops parsing before the
            // adapter is filled. Listeners already added stay in lastMsgListeners until the next
            // cleanup.
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * The smaller numeric id always goes first, so both sides build the same key. With user type
     * X, my id 5 and other id 12 the key is X5_A12; with other id 3 it is A3_X5.
     */
    private fun getChatId(myID: Long, otherID: Long): String {
        //Creating chat ID for creating a specific child on Firebase reference
        return if (myID < otherID) myUserType + myID + "_" + otherUserType + otherID
        else otherUserType + otherID + "_" + myUserType + myID
    }

    /**
     * Runs the same preview derivation as setMessage, but through a value listener on the
     * key-ordered last child, and writes to the adapter with setRecentMessage.
     */
    private fun getLastMessage(studentId: Int) {
        val chatId = getChatId(
            this.myUID.toLong(),
            studentId.toLong()
        )
        lastMsgDB?.child(chatId)?.orderByKey()?.limitToLast(1)
            ?.addValueEventListener(FirebaseEventHandler { success, data, error ->
                if(success) {
                    if (data != null) {
                        data.children.forEach {
                            // Children whose value is a plain Long are skipped; only other
                            // children are converted to FirebaseModel.
                            if (it.value !is Long) {
                                val snapshot = it.getValue(FirebaseModel::class.java)
                                if (snapshot != null) {
                                    var msg: String
                                    val messageType = getMessageType(myUID, snapshot)

                                    var lastMsgTime =
                                        GENERIC_DATE_FORMAT.format(Date(snapshot.time.toLong()))

                                    //If the message is from today, show only its time
                                    val presentDate = GENERIC_DATE_FORMAT.format(Date())
                                    // Both times are formatted and parsed back with
                                    // GENERIC_DATE_FORMAT, so they compare equal when their
                                    // formatted text matches. In that case the row shows
                                    // TIME_FORMAT_APP text instead of the date text.
                                    if (GENERIC_DATE_FORMAT.parse(lastMsgTime) == GENERIC_DATE_FORMAT.parse(
                                            presentDate
                                        )
                                    ) {
                                        lastMsgTime =
                                            TIME_FORMAT_APP.format(Date(snapshot.time.toLong()))
                                    }
                                    //based on the flag, showing that last message is read or not
                                    //210, 220, 230: text, image and document received
                                    val isUnreadMessage = messageType.let { messageType ->
                                        (messageType == OTHER_MESSAGE_TEXT
                                                || messageType == OTHER_MESSAGE_IMAGE
                                                || messageType == OTHER_MESSAGE_DOC)
                                    } && snapshot.isRead == "0"

                                    //last message text to be shown in the recycler view
                                    msg = when (messageType) {
                                        MY_MESSAGE_IMAGE -> {
                                            "Image sent"
                                        }
                                        OTHER_MESSAGE_IMAGE -> {
                                            "Image received"
                                        }
                                        MY_MESSAGE_DOC -> {
                                            "Document sent"
                                        }
                                        OTHER_MESSAGE_DOC -> {
                                            "Document received"
                                        }
                                        else -> {
                                            // Text messages, sent or received, show their own
                                            // text; image and document messages show a fixed
                                            // label.
                                            snapshot.msg
                                        }
                                    }

                                    //update all the changes to the adapter
                                    chatListAdapter.setRecentMessage(
                                        uid = studentId,
                                        lastMsg = msg,
                                        lastMsgTime = lastMsgTime,
                                        isUnreadFlag = isUnreadMessage,
                                        fullTime = snapshot.time.toLong()
                                    )
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Builds the preview as a RecentMessageModel instead of sending it to the adapter; parseNew
     * uses it to fill rows before any Firebase event arrives.
     */
    private fun getRecentMessage(messageModel: FirebaseModel): RecentMessageModel {
        // getMessageType compares the message with myUID, so the result depends on myUID being set
        // before parsing.
        val messageType = getMessageType(myUID, messageModel)

        var lastMsgTime =
            GENERIC_DATE_FORMAT.format(Date(messageModel.time.toLong()))

        //If the message is from today, show only its time
        val presentDate = GENERIC_DATE_FORMAT.format(Date())
        // Same date check as in setMessage: a message whose formatted date matches today's shows
        // only its time.
        if (GENERIC_DATE_FORMAT.parse(lastMsgTime) == GENERIC_DATE_FORMAT.parse(
                presentDate
            )
        ) {
            lastMsgTime =
                TIME_FORMAT_APP.format(Date(messageModel.time.toLong()))
        }
        //based on the flag, showing that last message is read or not
        //210, 220, 230: text, image and document received
        val isUnreadMessage = messageType.let { messageType ->
            (messageType == OTHER_MESSAGE_TEXT
                    || messageType == OTHER_MESSAGE_IMAGE
                    || messageType == OTHER_MESSAGE_DOC)
        } && messageModel.isRead == "0"

        //last message text to be shown in the recycler view
        val msg: String = when (messageType) {
            MY_MESSAGE_IMAGE -> {
                "Image sent"
            }
            OTHER_MESSAGE_IMAGE -> {
                "Image received"
            }
            MY_MESSAGE_DOC -> {
                "Document sent"
            }
            OTHER_MESSAGE_DOC -> {
                "Document received"
            }
            else -> {
                messageModel.msg
            }
        }

        // fullTime keeps the raw timestamp as a Long, which rows carry as lastMsgTime for sorting,
        // while lastMsgTime here is display text.
        return RecentMessageModel(
            lastMsg = msg,
            lastMsgTime = lastMsgTime,
            isUnreadFlag = isUnreadMessage,
            fullTime = messageModel.time.toLong()
        )
    }

    /**
     * Takes one message snapshot from the last-message listener and sends its preview to the
     * adapter row with the given id through setRecentMessageEfficient. It derives the text, the
     * display time and the unread flag the same way getRecentMessage does.
     */
    private fun setMessage(itrData: DataSnapshot, studentId: Int) {
        // A snapshot holding a plain Long is not a message object and is ignored; a snapshot that
        // does not convert to FirebaseModel is ignored as well.
        if (itrData.value !is Long) {
            val snapshot = itrData.getValue(FirebaseModel::class.java)
            if (snapshot != null) {
                var msg: String
                val messageType = getMessageType(myUID, snapshot)

                var lastMsgTime =
                    GENERIC_DATE_FORMAT.format(Date(snapshot.time.toLong()))

                //If the message is from today, show only its time
                val presentDate = GENERIC_DATE_FORMAT.format(Date())
                // A message dated today shows only its time; an older one keeps the
                // GENERIC_DATE_FORMAT text.
                if (GENERIC_DATE_FORMAT.parse(lastMsgTime) == GENERIC_DATE_FORMAT.parse(presentDate)) {
                    lastMsgTime =
                        TIME_FORMAT_APP.format(Date(snapshot.time.toLong()))
                }
                //based on the flag, showing that last message is read or not
                //210, 220, 230: text, image and document received
                val isUnreadMessage = messageType.let { messageType ->
                    (messageType == OTHER_MESSAGE_TEXT
                            || messageType == OTHER_MESSAGE_IMAGE
                            || messageType == OTHER_MESSAGE_DOC)
                } && snapshot.isRead == "0"

                //last message text to be shown in the recycler view
                msg = when (messageType) {
                    MY_MESSAGE_IMAGE -> {
                        "Image sent"
                    }
                    OTHER_MESSAGE_IMAGE -> {
                        "Image received"
                    }
                    MY_MESSAGE_DOC -> {
                        "Document sent"
                    }
                    OTHER_MESSAGE_DOC -> {
                        "Document received"
                    }
                    else -> {
                        // Any type other than the four image and document types, including text
                        // sent or received, shows the message body as it is.
                        snapshot.msg
                    }
                }

                //update all the changes to the adapter
                chatListAdapter.setRecentMessageEfficient(
                    uid = studentId,
                    msg,
                    lastMsgTime = lastMsgTime,
                    isUnreadFlag = isUnreadMessage,
                    snapshot.time.toLong()
                )
            }
        }
    }
}
