/*
 * Runs a one-to-one chat screen on top of a Firebase Realtime Database node whose key is built
 * from both users' types and ids. Messages are stored as children keyed by their millisecond
 * timestamp strings. The same node also holds each user's typing flag, a Long 1 or 0 stored under
 * that user's id, which is why most readers skip children whose value is a Long. Several listeners
 * attached in onCreate and finalCallFirebase feed ChatMessageAdapter with new messages, removals
 * and read ticks. Sending writes the message first, then posts a push notification and a
 * recent-thread record through VolleyHandler. File messages also start an upload whose progress
 * reaches the adapter through LiveData.
 */
package com.jalrinix.schoolapp.chatimproved

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.text.format.Formatter
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.VolleyError
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.CHAT_FILE_DIR
import com.jalrinix.schoolapp.utils.CHAT_FILE_UPLOADER_IMPROVED
import com.jalrinix.schoolapp.utils.CHAT_RECENT_SAVE
import com.jalrinix.schoolapp.utils.SEND_SINGLE_NOTIFICATION
import com.jalrinix.schoolapp.utils.UPDATE_READ_STATUS
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getFirebaseChatNode
import com.jalrinix.schoolapp.utils.getFirebaseUserNode
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.io.File
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements ResponseCallback so VolleyHandler can report back. Request code 7500 is the
 * read-status update, 125 the notification and 6500 the recent-thread save. String responses and
 * errors are only logged.
 */
class ActivityChatMessage : AppCompatActivity(), ResponseCallback {

    /**
     * Read from the "my_id" long extra with a default of 0. It is compared as a string against
     * each message's author field.
     */
    internal var myID = 0L
    /**
     * Parsed from the "user_id" string extra, so a non-numeric extra makes toLong throw while
     * onCreate is running.
     */
    internal var otherUserID = 0L
    /**
     * Points at this chat's node. It stays null until onCreate assigns it, and every Firebase call
     * goes through `?.`.
     */
    internal var rootRef: DatabaseReference? = null
    private var chatID = ""
    /**
     * Built in onCreate, attached in onResume and detached in onPause, so incoming messages are
     * only auto-marked read while the screen is in the foreground.
     */
    private var unreadListener: ValueEventListener? = null

    private var myNum = ""
    private var number = ""
    private var otherUserName = ""
    private var myName = ""
    /**
     * Last presence text received for the other user. The typing listener restores it when the
     * typing flag drops back to 0.
     */
    private var status = ""

    private var myUserType = ""
    private var otherUserType = ""

    companion object {
        /**
         * Request codes that tell the picker result apart from the camera result in
         * onActivityResult.
         */
        private const val REQUEST_FILE_PICKER = 9000
        private const val REQUEST_CAMERA = 9500
    }

    /**
     * When true, back finishes the activity without calling super.onBackPressed.
     */
    private var isLaunchedFromNotification = false

    internal val chatMessageAdapter = ChatMessageAdapter()

    /**
     * Absolute path of the app-specific external files directory, or empty when it is unavailable.
     * Downloads, camera shots and the thumb subfolder all live under it.
     */
    internal var folderPath = ""

    /**
     * Both JSON overrides only defer to the interface defaults, because none of this screen's
     * requests expect JSON.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        // The camera app can cause this activity to be recreated, so the pending photo path and
        // name come back from the saved state for the REQUEST_CAMERA result.
        imagePath = savedInstanceState?.getString("image_path") ?: ""
        imageName = savedInstanceState?.getString("image_name") ?: ""
        val colorAccent = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(colorAccent)
        // statusBarColor exists only from Lollipop (API 21) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = colorAccent
        }
        number = intent.getStringExtra("mob") ?: ""
        myNum = intent.getStringExtra("my_phone") ?: ""
        myID = intent.getLongExtra("my_id", 0)
        otherUserID = (intent.getStringExtra("user_id") ?: "0").toLong()
        otherUserName = intent.getStringExtra("other_user_name") ?: ""
        myName = intent.getStringExtra("my_name") ?: ""

        myUserType = intent.getStringExtra("my_user_type") ?: ""
        otherUserType = intent.getStringExtra("other_user_type") ?: ""

        isLaunchedFromNotification = intent.getBooleanExtra(
            "from_notification",
            false
        )

        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)
        ab?.setDisplayShowHomeEnabled(true)
        ab?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.app_title).text = otherUserName

        showLog(this, "My num->$myNum" + "\n")
        showLog(this, "other user num->$number" + "\n")
        showLog(this, "my id->$myID" + "\n")
        showLog(this, "other id->$otherUserID" + "\n")

        // Must run after myUserType and otherUserType are read, because getChatId reads those
        // fields directly.
        chatID = getChatId(myID, otherUserID)

        showLog(this, "chat_id->$chatID")

        // All message, typing and read-state data for this conversation sit under this child of
        // the chat root node.
        rootRef = FirebaseDatabase.getInstance().reference
            .child(getFirebaseChatNode(applicationContext))
            .child(chatID)

        // Runs after rootRef is set, because it attaches the typing listener to a child of
        // rootRef.
        onlinePresence()

        initActivity()

        // One-off read of the highest key. Keys are same-length millisecond timestamps, so this is
        // normally the newest message. If it came from the other user and is unread, it is marked
        // read in Firebase and the server is told with request code 7500.
        rootRef?.orderByKey()?.limitToLast(1)
            ?.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(p0: DataSnapshot) {
                    safeDebugLog("on data gotten->$p0")
                    for (child in p0.children)
                        // Skips the typing-flag children, which hold Long values instead of
                        // message maps.
                        if (child.value !is Long) {
                            val f = child.getValue(FirebaseModel::class.java)
                            f?.let {
                                if (it.author != myID.toString() && it.isRead == "0") {
                                    rootRef?.child(it.time)?.child("is_read")?.setValue("1")
                                    VolleyHandler.addRequestWithoutPostParam(
                                        this@ActivityChatMessage,
                                        UPDATE_READ_STATUS +
                                                "?thread=" + chatID,
                                        7500,
                                        2
                                    )
                                }
                            }
                        }
                }

                override fun onCancelled(p0: DatabaseError) {
                }

            })

        // Watches for edited children. Only a change on one of my own messages to is_read "1"
        // matters here; it turns on the read tick for the row whose id is the message time.
        rootRef?.addChildEventListener(object : ChildEventListener {
            override fun onCancelled(error: DatabaseError) {

            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {

            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                if (snapshot.value !is Long) {
                    val f = snapshot.getValue(FirebaseModel::class.java)

                    f?.apply {
                        if (author == myID.toString() && isRead == "1") {
                            appDebug("message read=>${this}")
                            chatMessageAdapter.changeReadStatus(time.toLong())
                        }
                    }
                }
            }

            // New messages are handled by the paged listener in finalCallFirebase, so additions
            // are ignored here.
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {

            }

            override fun onChildRemoved(snapshot: DataSnapshot) {

            }

        })


        // Built here but attached in onResume to the query is_read == "0". While the screen is
        // visible, every unread message from the other user is flipped to "1" as soon as it
        // arrives. Unlike the startup check, this path makes no server request.
        unreadListener = (
            FirebaseEventListenerDBC(

                dataChangListener = {
                    for (child in it.children)
                        if (child.value !is Long) {
                            val f = child.getValue(FirebaseModel::class.java)
                            f?.let {
                                if (it.author != myID.toString() && it.isRead == "0") {
                                    rootRef?.child(it.time)?.child("is_read")?.setValue("1")
                                }
                            }
                        }
                })
        )

    }

    /**
     * Both users derive the same id whichever side opens the chat, because the lower numeric id
     * always comes first. For example, my id 7 ("S") and other id 12 ("T") give "S7_T12" on both
     * devices. When the ids are equal, the lower user type comes first.
     */
    private fun getChatId(myID: Long, otherID: Long): String {
        return if (myID < otherID || (myID == otherID && myUserType < otherUserType)) {
            myUserType + myID + "_" + otherUserType + otherID
        } else
            otherUserType + otherID + "_" + myUserType + myID
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, "err->$error")
    }


    /**
     * Picks the notification text from the message type code. Only text (0) forwards the actual
     * message; for example type 1 always sends "Image Received", and unknown codes send an empty
     * string. The result is posted to SEND_SINGLE_NOTIFICATION with request code 125.
     */
    internal fun sendNotification(msg: String, type: Int) {
        val notificationMsg = when (type) {
            0 -> msg
            1 -> "Image Received"
            2 -> "Video Received"
            3 -> "File Received"
            4 -> "Audio Shared"
            5 -> "Location Shared"
            6 -> "Contact Shared"
            else -> ""
        }
        val map = mutableMapOf(
            "target_uid" to otherUserID.toString(),
            "target_name" to otherUserName,
            "target_number" to number,
            "target_type" to otherUserType,
            "sender_uid" to myID.toString(),
            "sender_name" to myName,
            "sender_phone" to myNum,
            "sender_type" to myUserType,
            "msg" to notificationMsg
        )

        showLog(this, "maps->$map")

        VolleyHandler.addRequestWithPostParam(
            this,
            SEND_SINGLE_NOTIFICATION,
            125,
            map
        )
    }

    /**
     * When opened from a notification there may be no screen beneath, so this only finishes.
     */
    override fun onBackPressed() {
        if (isLaunchedFromNotification) {
            finish()
        } else {
            super.onBackPressed()
            finish()
        }
    }

    // Shows the other user's online status and typing indicator in the toolbar
    private fun onlinePresence() {
        // The presence entry for the other user is keyed by type followed by id, matching how chat
        // ids combine the two. A missing node or missing status shows "Offline".
        FirebaseDatabase.getInstance().reference
            .child(getFirebaseUserNode(applicationContext))
            .child(otherUserType + otherUserID)
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(p0: DataSnapshot) {
                    // Safe cast: a null or non-map value leaves map null, which falls through to
                    // "Offline".
                    val map = p0.value as? HashMap<*, *>
                    status = map?.get("status") as String? ?: "Offline"
                    findViewById<TextView>(R.id.tv_online).text = status
                }

                override fun onCancelled(p0: DatabaseError) {
                }
            })

        // Watches the other user's typing flag under this chat. The stored Long 1 prints as "1"
        // and shows "typing..."; any other value, including a missing child, restores the last
        // presence text.
        rootRef?.child(otherUserID.toString())?.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(p0: DataSnapshot) {
                if (p0.value.toString() == "1") {
                    findViewById<TextView>(R.id.tv_online).text = "typing..."
                } else {
                    findViewById<TextView>(R.id.tv_online).text = status
                }
            }

            override fun onCancelled(p0: DatabaseError) {
            }
        })
    }


    /**
     * The toolbar up arrow behaves exactly like the back key. Other menu items are left unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()

            return true
        }
        return false
    }

    /**
     * Size of the live window of newest messages attached in finalCallFirebase.
     */
    internal val numberOfItem = 100

    /**
     * Set by the one-off limitToFirst(3) read. It ends up holding the key of the last non-Long
     * child among the first three keys, or stays empty.
     */
    internal var firstItemKey = ""

    private fun initActivity() {
        // Must be set before makeDir and before any message is mapped, since handleMessage builds
        // local and thumbnail paths from it.
        folderPath = getExternalFilesDir(null)?.absolutePath ?: ""
        makeDir()

        // Marks the row as downloading first, then streams the file on an IO coroutine.
        chatMessageAdapter.setOnFileDownloadListener {
            chatMessageAdapter.onStartDownload(it)
            downloadFileWithFlow(it)
        }

        chatMessageAdapter.setOnFileOpenListener {
            openFile(this, it)
        }

        chatMessageAdapter.setOnMessageDeleteListener {
            deleteMessageDialog(it)
        }

        findViewById<RecyclerView>(R.id.rec_demo).apply {
            val layoutManager = LinearLayoutManager(this@ActivityChatMessage)
            // Stacks rows from the bottom so the newest message sits above the input field.
            layoutManager.stackFromEnd = true
            setLayoutManager(layoutManager)
            adapter = chatMessageAdapter
        }

        // Sends only when the input passes isLegitString; otherwise the tap does nothing.
        findViewById<ImageButton>(R.id.ib_send_message).setOnClickListener {
            val data = findViewById<EditText>(R.id.et).text
            if (data != null) {
                if (data.isLegitString()) {
                    addTextMessage()
                }
            }
        }

        findViewById<ImageButton>(R.id.cam_demo).setOnClickListener {
            checkCameraPermission()
        }

        findViewById<ImageButton>(R.id.file_ib).setOnClickListener {
            openStorageAccess()
        }


        finalCallFirebase()

        findViewById<EditText>(R.id.et).apply {
            addTextChangedListener(object : TextWatcher {
                // Swaps the send icon between active and disabled versions using the same
                // isLegitString check the send button applies.
                override fun afterTextChanged(s: Editable?) {
                    this@ActivityChatMessage.findViewById<ImageButton>(R.id.ib_send_message)
                        .setImageResource(
                            if (s != null && s.isLegitString())
                                R.drawable.ic_send_42dp
                            else
                                R.drawable.ic_download_dis_42db
                        )
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            // TypingListener reports typing on and off, and each change is written to this user's
            // flag under the chat node.
            addTextChangedListener(TypingListener {
                changeTypingStatus(it)
            })
        }
    }

    /**
     * An equal is_read == "0" query is rebuilt here and in onPause. Firebase matches listeners by
     * query specification, so the removal detaches what this call attached.
     */
    override fun onResume() {
        super.onResume()
        unreadListener?.let {
            rootRef?.orderByChild("is_read")?.equalTo("0")?.addValueEventListener(it)
        }
    }

    override fun onPause() {
        super.onPause()
        unreadListener?.let {
            rootRef?.orderByChild("is_read")?.equalTo("0")?.removeEventListener(it)
        }
        // Clears the typing flag so the other user does not keep seeing "typing..." after this
        // screen leaves the foreground.
        changeTypingStatus(false)
    }

    private fun changeTypingStatus(typing: Boolean) {
        // Stored as a Long under my numeric id. These are the Long children every message reader
        // skips.
        rootRef?.child(myID.toString())?.setValue(if (typing) 1 else 0)
    }

    /**
     * Filled by openCamera and read back when the camera result arrives. Both are saved across
     * recreation in onSaveInstanceState.
     */
    private var imagePath = ""
    private var imageName = ""

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("image_path", imagePath)
        outState.putString("image_name", imageName)
    }

    /**
     * Cancelled or failed results are ignored. A picked document is copied and sent on an IO
     * coroutine. A camera shot is sent with type code 10, which addFileMessage stores as an image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_FILE_PICKER -> {
                    val uri = data?.data
                    if (uri != null) {
                        CoroutineScope(Dispatchers.IO).launch {
                            saveAndAddFile(uri)
                        }
                    }
                }
                // File.length returns 0 if the camera wrote nothing at imagePath.
                REQUEST_CAMERA -> addFileMessage(
                    imagePath,
                    imageName,
                    File(imagePath).length(), 10
                )
            }
        }
    }

    /**
     * Opens the camera only after the CAMERA permission is granted. On a rationale request the
     * prompt continues without showing an explanation.
     */
    private fun checkCameraPermission() {
        Dexter.withActivity(this)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    openCamera()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    if (response?.isPermanentlyDenied == true) {
                        showShortToast(
                            this@ActivityChatMessage, "You have rejected permission\nPlease turn on permissions at " +
                                    "[Setting] > [Apps] > [${resources.getString(R.string.app_name)}] > " +
                                    "[Permissions]"
                        )
                    } else {
                        showShortToast(
                            this@ActivityChatMessage,
                            "Unable to proceed without permission"
                        )
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }
            }).check()
    }

    private fun openCamera() {
        // Combines both ids with the current time, so each shot gets a new name in the shared chat
        // folder.
        imageName = "img_${myID}_${otherUserID}_${GENERIC_DATE_TIME_FORMAT.format(Date())}.jpeg"
        imagePath = folderPath + File.separator + imageName
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // EXTRA_OUTPUT makes the camera app write the full-size image straight to imagePath
        // instead of returning a thumbnail. The read-grant flag lets it use the URI.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getURIFromPath(this, imagePath))
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // resolveActivity returns null when no app can handle image capture, so the user is
        // pointed to the file picker instead.
        if (cameraIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(cameraIntent, REQUEST_CAMERA)
        } else {
            Toast.makeText(this, "Unable to open camera please use file picker", Toast.LENGTH_SHORT)
                .show()
        }
    }


    /**
     * Opens the system document picker for a single openable file, limited to the types in
     * mimeTypeArray.
     */
    private fun openStorageAccess() {
        startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypeArray)
        }, REQUEST_FILE_PICKER)
    }

    /**
     * Attaches the remaining message plumbing: a removal listener on the whole node, the live
     * listener on the newest numberOfItem messages, a one-off read that fills firstItemKey, and
     * the pull-to-refresh handler that loads older pages.
     */
    private fun finalCallFirebase() {
        rootRef?.addChildEventListener(object : ChildEventListener {
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {

            }

            // Message keys are numeric time ids, which are also the adapter's row ids, so a
            // removed child deletes the matching row.
            override fun onChildRemoved(snapshot: DataSnapshot) {
                snapshot.key?.toLong()?.also {
                    chatMessageAdapter.deleteById(it)
                }
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {

            }

            override fun onCancelled(error: DatabaseError) {

            }

        })


        // Fires once for each of the newest 100 existing children and then for each new child. As
        // deletions shift the window, older children can also re-enter it.
        rootRef?.orderByKey()?.limitToLast(numberOfItem)?.addChildEventListener(object :
            ChildEventListener {
            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            }

            // Places each mapped message by id. Example: with rows from 500 to 1000, id 1200 is
            // appended and scrolled to, and id 400 is prepended with its date header. Id 700 is
            // already shown and is skipped. An empty adapter (null lastItemId) always appends.
            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                handleMessage(snapshot)?.also {
                    val lastItemId = chatMessageAdapter.lastItemId
                    if (lastItemId != null && it.id <= lastItemId) {
                        val firstItemId = chatMessageAdapter.firstItemId
                        if (firstItemId != null && it.id < firstItemId) {
                            chatMessageAdapter.addItemAtFirstWithDate(it)
                        }
                    } else {
                        appendRecyclerViewAndScroll(it)
                    }
                }
            }

            override fun onChildRemoved(snapshot: DataSnapshot) {

            }

            override fun onCancelled(error: DatabaseError) {
            }

        })

        // Looks only at the three lowest keys, which can include typing-flag children as well as
        // the oldest messages.
        rootRef?.orderByKey()?.limitToFirst(3)
            ?.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(p0: DataSnapshot) {
                    for (child in p0.children)
                        if (child.value !is Long) {
                            firstItemKey = child.key ?: ""
                        }
                }

                override fun onCancelled(p0: DatabaseError) {
                }

            })

        // Pull-to-refresh loading is delegated to ChatRefreshListener, which receives this
        // activity.
        findViewById<SwipeRefreshLayout>(R.id.pull_refresh_gallery).setOnRefreshListener(
            ChatRefreshListener(this)
        )
    }


    /**
     * addItemAtLastWithDate returns the position to scroll to after the row and any date header
     * are added.
     */
    private fun appendRecyclerViewAndScroll(data: SuperMessageModel) {
        scrollRecyclerView(
            chatMessageAdapter.addItemAtLastWithDate(
                data
            )
        )
    }

    /**
     * The coroutine scope is not tied to the activity lifecycle, so a download keeps running after
     * the screen closes.
     */
    private fun downloadFileWithFlow(model: FileMessageModel) {
        CoroutineScope(Dispatchers.IO).launch {
            streamFile(this@ActivityChatMessage, model)
        }
    }

    /**
     * The progress LiveData is observed with this activity as lifecycle owner, so upload
     * percentages update the row keyed by timeId only while the screen is started. streamUpload
     * feeds values into it from the IO coroutine.
     */
    private fun uploadWithFlow(filePath: String, fileName: String, timeId: Long, type: Int) {
        MutableLiveData(0).apply {
            observe(this@ActivityChatMessage, object : Observer<Int> {
                override fun onChanged(t: Int?) {
                    showLog(
                        this@ActivityChatMessage,
                        "FLOW-UPLOAD->PRO->$t"
                    )
                    chatMessageAdapter.setProgressUP(timeId, t ?: 0)
                }
            })
        }.also {
            CoroutineScope(Dispatchers.IO).launch {
                streamUpload(
                    this@ActivityChatMessage,
                    filePath,
                    fileName,
                    it,
                    timeId,
                    type
                )
            }
        }
    }

    /**
     * type 0->text, 1->image, 2->video, 3->file, 4->audio, 5->location, 6->contact
     */

    private fun addTextMessage() {
        val et = findViewById<EditText>(R.id.et)
        val msgData = et.text.toString()
        // The current millisecond is both the child key and the stored time, so it also serves as
        // the adapter id and the sort order.
        val msgId = Date().time.toString()
        val map = mutableMapOf(
            msgId to
                    mutableMapOf(
                        "author" to myID.toString(),
                        "msg" to msgData,
                        "time" to msgId,
                        "is_read" to "0",
                        "type" to "0"
                    )
        )
        // Runs once the write task completes, whatever its outcome. It then clears the input,
        // sends the notification and saves the recent-thread record with the text.
        rootRef?.updateChildren(map as Map<String, Any>)?.addOnCompleteListener {
            et.setText("")
            sendNotification(msgData, 0)
            saveRecent(myID.toString(),msgId,"0",msgData)
        }
    }

    /**
     * Type code 10 (camera) is stored as image "1"; every other code becomes document "3". The
     * upload starts only after the Firebase write succeeds, and the server path is CHAT_FILE_DIR
     * plus the bare file name.
     */
    internal fun addFileMessage(filePath: String, fileName: String, fileSize: Long, fileType: Int) {
        val type = when (fileType) {
            10 -> "1"
            else -> "3"
        }

        val timeId = Date().time.toString()

        // Produces a short human-readable size string, formatted by the system for the current
        // locale.
        val sizeInStr = Formatter.formatShortFileSize(applicationContext, fileSize)

        val map: MutableMap<String, Any> = mutableMapOf(
            timeId to mutableMapOf(
                "author" to myID.toString(),
                "time" to timeId,
                "is_read" to "0",
                "type" to type,
                "media_server_path" to CHAT_FILE_DIR + fileName,
                "file_size" to sizeInStr
            )
        )
        rootRef?.updateChildren(map)?.addOnCompleteListener {
            if (it.isComplete && it.isSuccessful) {
                chatMessageAdapter.onStartUpload(timeId.toLong())
                uploadWithFlow(filePath, fileName, timeId.toLong(), type.toInt())
                // No text is passed, so the recent-thread record stores an empty message for file
                // sends.
                saveRecent(myID.toString(),timeId,type)
            }
        }
    }

    /**
     * Asks for confirmation before deleting. Only "Yes" removes the message.
     */
    private fun deleteMessageDialog(timeId: Long) {
        AlertDialog.Builder(this).apply {
            setTitle("Delete Message?")
            setMessage("Are you sure you want to delete? This action is irreversible")
            setPositiveButton("Yes") { _, _ ->
                deleteMessageFromDB(timeId)
            }
            setNegativeButton("No") { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            show()
        }
    }

    /**
     * Only removes the child from Firebase. The onChildRemoved listener in finalCallFirebase then
     * drops the row from the adapter on every device.
     */
    internal fun deleteMessageFromDB(timeId: Long) {
        val fDel = rootRef?.child(timeId.toString())
        fDel?.removeValue()
    }

    /**
     * Builds an older page for prepending. It maps each child for which ds.isNotLastIndex(index)
     * holds, and inserts a date header before the first message and wherever the day changes. Each
     * header takes the message id minus 1, so it sorts just ahead of its message. Afterwards it
     * stops the spinner and scrolls; for example, 101 children scroll to position 95.
     */
    internal fun onDataMoreAdded(ds: DataSnapshot) {
        val fResponseList = mutableListOf<SuperMessageModel>()
        ds.children.forEachIndexed { index, d ->
            if (ds.isNotLastIndex(index)) {
                handleMessage(d)?.also {
                    if (fResponseList.isEmpty()) {
                        fResponseList.add(
                            DateStripeModel(
                                dateObjStr(it.id),
                                DATE_HEADER, it.id - 1
                            )
                        )
                    } else {
                        if (isBothDateNotSame(fResponseList.last().id, it.id)) {
                            fResponseList.add(
                                DateStripeModel(
                                    dateObjStr(it.id),
                                    DATE_HEADER, it.id - 1
                                )
                            )
                        }
                    }
                    fResponseList.add(it)
                }
            }
        }
        chatMessageAdapter.prependList(fResponseList)
        stopRefreshingSwipe()
        scrollRecyclerView(ds.childrenCount.toInt() - 6)
    }

    /**
     * Returns null for typing flags and unreadable children. Type 0 becomes a text row; every
     * other type becomes a file row with a colour chosen by extension (red "#ffff4444" when
     * unmapped) and a local-file check. A non-numeric type, time or is_read string makes toInt or
     * toLong throw.
     */
    private fun handleMessage(ds: DataSnapshot): SuperMessageModel? {
        if (ds.value !is Long) {
            val f = ds.getValue(FirebaseModel::class.java)
            f?.also { fire ->
                return if (fire.type.toInt() == 0) {
                    TextMessageModel(
                        TWELVE_HOUR_FORMAT.format(fire.time.toLong()),
                        getMessageType(fire),
                        fire.isRead.toInt(),
                        fire.msg,
                        fire.time.toLong()
                    )
                } else {
                    val color = Color.parseColor(colorMap[getExtensionFromPath(fire.media_server_path)]
                            ?: "#ffff4444")
                    // The local copy lives at folderPath plus the last segment of the server path,
                    // which is also how isDownloaded is decided.
                    val filePath = folderPath + "/" + getFileNameFromPath(fire.media_server_path)
                    val isDownloaded = File(filePath).exists()
                    val thumbPath =
                        folderPath + "/thumb/" + getFileNameFromPath(fire.media_server_path)
                    // Only downloaded images get a thumbnail, and resize runs only when the thumb
                    // file is missing.
                    if (fire.type.toInt() == 1) {
                        if (isDownloaded) {
                            if (!File(thumbPath).exists()) {
                                resize(filePath, thumbPath)
                            }
                        }
                    }
                    FileMessageModel(
                        TWELVE_HOUR_FORMAT.format(fire.time.toLong()),
                        getMessageType(fire),
                        fire.isRead.toInt(),
                        fire.media_server_path,
                        getFileNameFromPath(fire.media_server_path),
                        getExtensionFromPath(fire.media_server_path),
                        color,
                        isDownloaded,
                        fire.time.toLong(),
                        fire.file_size,
                        filePath,
                        thumbPath
                    )
                }
            }
        }
        return null
    }

    /**
     * Returns the text after the last "/", for example "chat/a/b.pdf" gives "b.pdf". A path
     * without "/" gives "NA".
     */
    private fun getFileNameFromPath(fileURL: String): String {
        var fExt = "NA"
        val fLastDotIndex = fileURL.lastIndexOf("/")
        if (fLastDotIndex >= 0) {
            val fTempStr = fileURL.substring(fLastDotIndex + 1)
            return fTempStr
        }
        return fExt
    }

    /**
     * Returns the upper-cased text after the last dot, for example "b.pdf" gives "PDF", which is
     * the key used in colorMap. No dot gives "NA".
     */
    private fun getExtensionFromPath(fileURL: String): String {
        var fExt = "NA"
        val fLastDotIndex = fileURL.lastIndexOf(".")
        if (fLastDotIndex >= 0) {
            val fTempStr = fileURL.substring(fLastDotIndex + 1)
            return fTempStr.uppercase(Locale.ROOT)
        }
        return fExt
    }

    // View type codes: 1xx for own messages, 2xx for the other user's, 0 when unsupported
    private fun getMessageType(fire: FirebaseModel): Int {
        // Types 2, 4, 5 and 6 map to view type 0 on both sides.
        return if (fire.author.equals(myID.toString(), ignoreCase = true))
            when (fire.type.toInt()) {
                0 -> MY_MESSAGE_TEXT
                1 -> MY_MESSAGE_IMAGE
                3 -> MY_MESSAGE_DOC
                else -> 0
            }
        else
            when (fire.type.toInt()) {
                0 -> OTHER_MESSAGE_TEXT
                1 -> OTHER_MESSAGE_IMAGE
                3 -> OTHER_MESSAGE_DOC
                else -> 0
            }
    }

    internal fun stopRefreshingSwipe() {
        findViewById<SwipeRefreshLayout>(R.id.pull_refresh_gallery).isRefreshing = false
    }

    /**
     * mkdir creates only the last level, so the thumb folder appears only if folderPath already
     * exists.
     */
    private fun makeDir() {
        val file = File("$folderPath/thumb")
        if (!file.exists()) {
            file.mkdir()
        }
    }

    /**
     * Posts a summary of the latest message for this thread to CHAT_RECENT_SAVE with request code
     * 6500. is_read always starts as "0".
     */
    private fun saveRecent(author: String, time: String, type: String, msg: String = ""){
        val map  = mutableMapOf(
            "thread" to chatID,
            "author" to author,
            "is_read" to "0",
            "message" to msg,
            "time" to time,
            "type" to type
        )
        VolleyHandler.addRequestWithPostParam(
            this@ActivityChatMessage,
            CHAT_RECENT_SAVE, 6500, map
        )
    }

    /**
     * Posting defers the scroll until after the pending layout, so the position from the adapter
     * change exists when scrollToPosition runs.
     */
    private fun scrollRecyclerView(position: Int) {
        findViewById<RecyclerView>(R.id.rec_demo).post {
            findViewById<RecyclerView>(R.id.rec_demo).scrollToPosition(
                position
            )
        }
    }

}

/**
 * Suspends until the upload flow finishes. Each emission is handled by UploadFlowCollector, using
 * a state that carries the activity, the row's timeId and the message type.
 */
private suspend fun streamUpload(
    activity: ActivityChatMessage,
    filePath: String,
    fileName: String,
    uploadProgress: MutableLiveData<Int>,
    timeId: Long,
    type: Int
) = withContext(Dispatchers.IO) {
    /* it is used to upload the passed file to the server. */
    uploadFileToServerFlow(
        serverURL = CHAT_FILE_UPLOADER_IMPROVED,
        sourceFile = File(filePath),
        uploadedFileName = fileName,
        uploadProgress = uploadProgress
    ).collect(UploadFlowCollector(UploadWithFlowState(activity, timeId, type)))
}
