/*
 * Runs a one-to-one chat screen backed by a Firebase Realtime Database node whose key is built
 * from both users' types and IDs, so both participants read and write the same child. Entries
 * arrive through a child listener and are turned into chat-kit Message objects by type code. They
 * are merged into one list and re-rendered, and attached media is fetched with DownloadManager
 * into app-specific folders that the click handler later opens. Outgoing text is written straight
 * to the node; media goes first to an uploader service, and its database entry is written when an
 * "uploader" local broadcast consumes the oldest queued model. Other listeners track the peer's
 * presence, the peer's typing flag and both directions of blocking; onCreate must set chatID and
 * rootRef before any of them are attached.
 */
package com.jalrinix.schoolapp.chat_new

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.ContactsContract
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.imageviewer.FullScreenImageView
import com.jalrinix.schoolapp.utils.FloatingView
import com.jalrinix.schoolapp.utils.SEND_SINGLE_NOTIFICATION
import com.jalrinix.schoolapp.utils.SINGLE_CHAT_MEDIA
import com.jalrinix.schoolapp.utils.copyFile
import com.jalrinix.schoolapp.utils.generateDocumentName
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getFirebaseChatNode
import com.jalrinix.schoolapp.utils.getFirebaseUserNode
import com.jalrinix.schoolapp.utils.getPathFromUri
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isBelowAndroidVersion10
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.scanMedia
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.viewFile
import com.jalrinix.schoolapp.utils.filepicker.DialogAddFile
import com.jalrinix.schoolapp.utils.filepicker.FileViewModel
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter
import droidninja.filepicker.FilePickerBuilder
import java.io.File
import java.io.FileOutputStream
import java.util.Date

/**
 * MessageInput callbacks for typing and submit land here. ResponseCallback receives the results of
 * the notification requests sent through VolleyHandler, which are only logged.
 */
class ChatHandlerActivity : AppCompatActivity(), ResponseCallback, MessageInput.TypingListener, MessageInput.InputListener {

    /**
     * Messages gathered from child-added events. handleMessage appends to it, sorts it and pushes
     * the whole list into the adapter again, so it mirrors what is shown.
     */
    val list = arrayListOf<IMessage>()


    /**
     * Chat-kit adapter created in onCreate with myID as the sender id, which is how the adapter
     * tells this user's bubbles from the other user's.
     */
    internal var msg: MessagesListAdapter<IMessage>? = null
    internal var myName: String = ""
    /**
     * Avatar URL given to every User built from database entries. It comes from the "user_photo"
     * extra, or a default image when that extra is empty or "NA".
     */
    internal var img: String = ""
    /**
     * The camera name and path are set together, by openCamera or by the cameraImage observer, and
     * are read back when the photo is uploaded; the 1000 result branch may swap them for the
     * compressed copy.
     */
    private var camImageName = ""
    private var camImagePath = ""
    /**
     * Key of this conversation under the chat node, computed once by getChatId; rootRef points at
     * it.
     */
    internal var chatID: String = ""

    /**
     * Other user's phone number from the "mob" extra, sent as target_number in notifications.
     */
    private var number: String = ""
    /**
     * This user's phone from "my_phone", sent as sender_phone in notifications.
     */
    private var myNum: String = ""
    /**
     * Both IDs default to 0 when their extras are missing; they feed the chat key, paths, file
     * names and notifications.
     */
    internal var myID: Long = 0L
    internal var otherUserID: Long = 0L
    internal var otherUserName: String = ""


    /**
     * Used by downloadFile; null until onCreate fetches the system service.
     */
    private var downloadManager: DownloadManager? = null
    private var valueEvent: ValueEventListener? = null

    /**
     * Destination folder for copied documents. It is assigned only in openFile, so the 234 result
     * branch needs openFile to have run earlier in this instance.
     */
    private lateinit var folderFile: File

    /**
     * Ids of DownloadManager jobs still running. downloadFile adds each enqueued id and the
     * completion receiver removes it; while any id remains, message clicks only show a wait toast.
     * For example, two media entries enqueue ids 7 and 8, and clicks are refused until both
     * completion broadcasts arrive.
     */
    private val downloaderList = mutableListOf<Long>()
    /**
     * Set from the "from_notification" extra; when true, onBackPressed only finishes instead of
     * running the default back handling first.
     */
    private var isLaunchedFromNotification: Boolean = false
    /**
     * Kept so onDestroy can unregister the same receiver from the same manager.
     */
    private var localBroadcastManager: LocalBroadcastManager? = null
    private var localBroadcastReceiver: BroadcastReceiver? = null
    /**
     * User type strings prefix the IDs in the chat key and the presence path, and are sent with
     * each notification.
     */
    private var myUserType = ""
    private var otherUserType: String = ""

    /**
     * Reference to chatNode/chatID. Message entries sit under it keyed by their timestamp, and
     * each user's typing flag sits under that user's numeric ID.
     */
    internal var rootRef: DatabaseReference? = null
    private var chatDatabase: DatabaseReference? = null
    /**
     * FIFO of uploads whose database entries are not yet written. The fuModel setter fills it and
     * the "uploader" receiver removes one item per broadcast.
     */
    private val pendingUploads = mutableListOf<FirebaseUpdateModel>()
    /**
     * Child listener on rootRef, kept so onDestroy can remove it; it stays null when setup found
     * no internet.
     */
    private var childEvent: ChildEventListener? = null

    /**
     * The most recent upload waiting for its database entry. Each assignment is also queued in
     * pendingUploads, and each "uploader" local broadcast writes the oldest queued model once.
     */
    private var fuModel: FirebaseUpdateModel? = null
        set(value) {
            field = value
            // Queuing here keeps earlier uploads when a second one starts before the first
            // broadcast arrives. Assigning null queues nothing.
            value?.let { pendingUploads.add(it) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_handler)

        // The toolbar is tinted with the app colour, and so is the status bar on Lollipop and
        // later, where statusBarColor exists.
        val color = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(color)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = color
        }

        number = intent.getStringExtra("mob") ?: ""
        myNum = intent.getStringExtra("my_phone") ?: ""

        myID = intent.getLongExtra("my_id", 0L)
        // The other user's ID arrives as a string and is parsed. A missing extra gives 0, while a
        // non-numeric one throws NumberFormatException.
        otherUserID = intent.getStringExtra("user_id")?.toLong() ?: 0L

        otherUserName = intent.getStringExtra("other_user_name") ?: ""
        myName = intent.getStringExtra("my_name") ?: ""
        img = intent.getStringExtra("user_photo") ?: ""
        myUserType = intent.getStringExtra("my_user_type") ?: ""
        otherUserType = intent.getStringExtra("other_user_type") ?: ""

        // An empty or "NA" photo is replaced by a default avatar URL, so Glide gets a URL to load.
        if (!isLegitString(img) || img.equals("NA", true)) {
            img = "http://chat-media.example/chatind/media/man.png"
        }

        isLaunchedFromNotification = intent.getBooleanExtra("from_notification", false)

        // The toolbar acts as the action bar with an up arrow. Its built-in title is hidden
        // because the other user's name goes into app_title.
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        findViewById<TextView>(R.id.app_title).text = otherUserName

        showLog(this, "My num->" + myNum + "\n")
        showLog(this, "other user num->" + number + "\n")
        showLog(this, "my id->" + myID + "\n")
        showLog(this, "other id->" + otherUserID + "\n")

        // Public media folders are created before any picker or camera writes into them.
        createDirectory()

        try {
            // DownloadManager broadcasts completion with the job id in "extra_download_id".
            // Removing that id re-enables message clicks once downloaderList is empty; an id not
            // in the list, or the -1 default, removes nothing.
            registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    intent?.let {
                        val id = it.getLongExtra("extra_download_id", -1)
                        downloaderList.remove(id)
                    }
                }
            }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

            localBroadcastManager = LocalBroadcastManager.getInstance(this)
            localBroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // The item is removed before it is written, so each queued model is written at
                    // most once even if more broadcasts arrive than uploads. The broadcast's
                    // extras are not read, so entries are matched to uploads only by order.
                    if (pendingUploads.isNotEmpty()) {
                        pendingUploads.removeAt(0).let {
                            updateFirebase(it.type, it.medLocal, it.medServer, it.msg)
                        }
                    }
                }
            }

            localBroadcastManager?.registerReceiver(
                localBroadcastReceiver!!,
                IntentFilter("uploader")
            )

        } catch (e: Exception) {
            // If one registration throws, the registrations after it are skipped and only the
            // stack trace is printed; the screen still opens.
            e.printStackTrace()
        }

        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager

        RelativeLayout.LayoutParams(600, 600).addRule(RelativeLayout.ALIGN_PARENT_END)

        // Glide loads each image URL chat-kit asks for into the given view and shows
        // ic_student_20dp on failure; the view is asserted non-null.
        msg =
            MessagesListAdapter(myID.toString(), object : ImageLoader {
                override fun loadImage(imageView: ImageView?, url: String?, payload: Any?) {
                    Glide.with(this@ChatHandlerActivity)
                        .load(url)
                        .error(R.drawable.ic_student_20dp)
                        .into(imageView!!)
                }
            })

        findViewById<MessagesList>(R.id.messagesList)?.setAdapter(msg)

        // root is the app-specific external folder appName/media. downloadFile stores files under
        // the same base with a per-type subfolder, which is where the click handler looks for
        // them.
        val mediaPath = "${resources.getString(R.string.app_name)}/media"
        val root = getExternalFilesDir(mediaPath)?.absolutePath

        // Long presses are handed to ChatHandlerActivityDeleteMessageLongClickListener, built with
        // this activity.
        msg?.setOnMessageLongClickListener(ChatHandlerActivityDeleteMessageLongClickListener<IMessage>(this))

        msg?.setOnMessageClickListener(object : MessagesListAdapter.OnMessageClickListener<IMessage> {
            override fun onMessageClick(message: IMessage?) {

                // Clicks are refused with a toast while any download is in flight, so a partly
                // downloaded file is not opened.
                if (downloaderList.isEmpty()) {

                    // Every adapter item is cast to Message. The file name is the last path
                    // segment of the server path; for example, "chat/media/a1.pdf" gives "a1.pdf".
                    val m = message as Message
                    showLog(this@ChatHandlerActivity, "MODEL->" + m.mediaType)

                    val tokens = m.mediaServerPath.split("/")
                    val fileName = tokens[tokens.size - 1]

                    // Codes match those written to the database: 1 image, 2 video, 3 document, 4
                    // audio, 5 location. Other codes, such as text 0 or contact 6, do nothing on
                    // click.
                    when (m.mediaType) {
                        1 -> {
                            val path = root + "/image/" + fileName
                            if (File(path).exists()) {
                                // The local image opens in FullScreenImageView as a one-item list
                                // starting at position 0.
                                val intent = Intent(this@ChatHandlerActivity, FullScreenImageView::class.java)
                                intent.putExtra("pos", 0)
                                intent.putStringArrayListExtra("img_list", arrayListOf(path))
                                intent.putExtra("is_base_url_added", true)
                                startActivity(intent)
                            } else {
                                showShortToast(this@ChatHandlerActivity, "Image not found")
                            }
                        }

                        2 -> {
                            val path = root + "/video/" + fileName
                            if (File(path).exists()) {
                                viewFile(this@ChatHandlerActivity, path)
                            } else {
                                showShortToast(this@ChatHandlerActivity, "Video not found")
                            }
                        }

                        3 -> {
                            val path = root + "/file/" + fileName
                            if (File(path).exists()) {
                                viewFile(this@ChatHandlerActivity, path)
                            } else {
                                showShortToast(this@ChatHandlerActivity, "File not found")
                            }
                        }

                        4 -> {
                            val path = "$root/audio/$fileName"
                            if (File(path).exists()) {
                                viewFile(this@ChatHandlerActivity, path)
                            } else {
                                showShortToast(this@ChatHandlerActivity, "Audio not found")
                            }
                        }

                        5 -> {
                            try {

                                // The message text is appended to "geo:" as-is, and the intent is
                                // pinned to one maps package. If starting it throws, for example
                                // because that package is absent, the same text is sent as a web
                                // maps query to any handler.
                                val gmmIntentUri = Uri.parse("geo:" + m.text)
                                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                                mapIntent.setPackage("com.google.android.apps.maps")
                                startActivity(mapIntent)


                            } catch (ex: Exception) {
                                val uri = Uri.parse("http://maps.google.com/maps?geo=" + m.text)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                            }


                        }
                    }

                } else {
                    showShortToast(this@ChatHandlerActivity, "Please wait file is being downloaded")
                }
            }
        })


        // chatID and rootRef must be set here, before onlinePresence, checkBlockList and
        // setupDBListener attach listeners that read them.
        chatID = getChatId(myID, otherUserID)

        chatDatabase =
            FirebaseDatabase.getInstance().reference.child(getFirebaseChatNode(applicationContext))
        rootRef = chatDatabase?.child(chatID)


        // Text submit and typing go to this activity's callbacks. The attachment button first asks
        // for camera permission.
        findViewById<MessageInput>(R.id.input).setInputListener(this)
        findViewById<MessageInput>(R.id.input).setTypingListener(this)
        findViewById<MessageInput>(R.id.input).setAttachmentsListener(object : MessageInput.AttachmentsListener {
            override fun onAddAttachments() {
                checkPermissionAndLaunchPicker()
            }

        })

        // onlinePresence reads rootRef for the peer's typing flag, so it has to follow the rootRef
        // assignment above.
        onlinePresence()
        checkBlockList()
        setupDBListener()
        observerFilePicker()
    }

    /**
     * Clears the in-memory list. The child listener on rootRef, which feeds handleMessage, is
     * attached only if the device reports internet at this moment; without a connection, no
     * message listener is attached for the life of the screen. valueEvent is also built here; it
     * turns a snapshot of the whole chat node into a list in one pass.
     */
    private fun setupDBListener() {
        list.clear()

        valueEvent =
            object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    showServerError(this@ChatHandlerActivity)
                    showLog(this@ChatHandlerActivity, error)
                }

                override fun onDataChange(snapshot: DataSnapshot) {

                    // The snapshot is expected to hold the whole chat node, so chatID is looked up
                    // as a child. With no such child, the adapter is cleared and a "No message
                    // found" toast is shown.
                    if (snapshot.hasChild(chatID)) {

                        val chatList = mutableListOf<IMessage>()

                        for (ds in snapshot.child(chatID).children) {
                            // Long children are the typing flags that onStartTyping and
                            // onStopTyping store under each user's ID, not messages. Skipping them
                            // keeps the map cast below from failing on a number.
                            if (ds.value is Long) {
                                continue
                            }

                            // Entries are string maps written by onSubmit and updateFirebase. The
                            // author ID picks the display name, so author "5" with myID 5 shows
                            // myName. The time string becomes both the message id and its Date.
                            val data = ds.value as HashMap<String, String>
                            val sender_name =
                                if (data["author"]?.toLong() == myID) myName else otherUserName
                            val type = data["type"]?.toInt() ?: 0
                            val senderID = data["author"]?.toLong() ?: 0

                            val time = data["time"]?.toLong() ?: 0

                            val u1 =
                                User(data["author"], sender_name, img, true)


                            var child: Message

                            // The type picks the preview. Images and videos use their server path
                            // as the picture; location, audio, contact and unknown types use fixed
                            // icon URLs; documents show "Doc : " plus the file name; text types 0
                            // and 10 have no picture and empty media paths.
                            child =
                                when (type) {
                                    5 -> Message(
                                        data["time"],
                                        u1,
                                        data["msg"],
                                        Date(time),
                                        Message.Image("http://chat-media.example/chatind/media/map_ico.png"),
                                        type,
                                        data["media_local_path"],
                                        data["media_server_path"]
                                    )

                                    2 -> Message(
                                        data["time"],
                                        u1,
                                        data["msg"],
                                        Date(time),
                                        Message.Image(data["media_server_path"]),
                                        type,
                                        data["media_local_path"],
                                        data["media_server_path"])

                                    1 -> Message(
                                        data["time"],
                                        u1,
                                        data["msg"],
                                        Date(time),
                                        Message.Image(data["media_server_path"]),
                                        type,
                                        data["media_local_path"],
                                        data["media_server_path"]
                                    )

                                    3 -> {
                                        val serverPath = data["media_server_path"] ?: ""
                                        // For "media/x/report.pdf", the text after the last slash
                                        // gives "Doc : report.pdf". A path without a slash gives
                                        // index -1 + 1 = 0, so the whole path is used.
                                        val tokens = serverPath.substring(serverPath.lastIndexOf("/") + 1)
                                        Message(
                                            data["time"],
                                            u1,
                                            "Doc : $tokens",
                                            Date(time),
                                            null,
                                            type,
                                            data["media_local_path"],
                                            data["media_server_path"]
                                        )
                                    }

                                    4 -> Message(
                                        data["time"],
                                        u1,
                                        data["msg"],
                                        Date(time),
                                        Message.Image("http://chat-media.example/chatind/media/audio_ico.png"),
                                        type,
                                        data["media_local_path"],
                                        data["media_server_path"]
                                    )

                                    6 -> Message(
                                        data["time"],
                                        u1,
                                        data["msg"],
                                        Date(time),
                                        Message.Image("http://chat-media.example/chatind/media/contact_ico.png"),
                                        type,
                                        data["media_local_path"],
                                        data["media_server_path"]
                                    )

                                    0, 10 -> Message(
                                        data["time"],
                                        u1,
                                        data["msg"],
                                        Date(time),
                                        null,
                                        type,
                                        "",
                                        ""
                                    )

                                    else -> Message(
                                        data["time"],
                                        u1,
                                        data["msg"],
                                        Date(time),
                                        Message.Image("http://chat-media.example/chatind/media/file_ico.png"),
                                        type,
                                        data["media_local_path"],
                                        data["media_server_path"]
                                    )
                                }

                            // Type 10 messages (sent while blocked) are shown only to their author
                            if (type == 10 && senderID != myID) {

                            } else {
                                chatList.add(child)
                            }

                            // Download folder under the app-specific external dir: types 1 to 4
                            // get their own subfolders, and any other type goes into media/
                            // itself.
                            val folderType =
                                when (type) {
                                    1 -> "${resources.getString(R.string.app_name)}/media/image"
                                    2 -> "${resources.getString(R.string.app_name)}/media/video"
                                    3 -> "${resources.getString(R.string.app_name)}/media/file"
                                    4 -> "${resources.getString(R.string.app_name)}/media/audio"
                                    else -> "${resources.getString(R.string.app_name)}/media/"
                                }
                            val mediaServerPath = data["media_server_path"] ?: ""
                            // Every non-text entry with a server path is passed to downloadFile. A
                            // file already on disk there is not fetched again.
                            if (type != 0 && isLegitString(mediaServerPath)) {
                                downloadFile(mediaServerPath, folderType)
                            }
                        }
                        // When the newest entry was written by the other user, its is_read is set
                        // to "1". The path matches the entry because writers key each entry by its
                        // own time string.
                        if (chatList.isNotEmpty()) {

                            val lastItem = chatList.last()

                            if (!myID.toString().equals(lastItem.user.id, true)) {
                                val lastItemTime = lastItem.createdAt.time
                                rootRef?.child("$lastItemTime/is_read")
                                    ?.setValue("1")
                            }
                        }

                        Gson().toJson(chatList)

                        // The adapter contents are replaced by the freshly built list.
                        msg?.clear()
                        msg?.addToEnd(chatList, true)
                    } else {
                        showShortToast(this@ChatHandlerActivity, "No message found")
                        msg?.clear()
                    }
                }
            }

        hasInternet(this)
        if (hasInternet(this)) {
            // A Firebase child listener reports each existing child as added and then each new
            // one, so the history and later messages all pass through handleMessage.
            childEvent = rootRef?.addChildEventListener(object : ChildEventListener {
                override fun onCancelled(error: DatabaseError) {
                    showLog(this@ChatHandlerActivity, "ChildEvent::onCancelled>" + error)
                    showServerError(this@ChatHandlerActivity)
                    showLog(this@ChatHandlerActivity, error)
                }

                override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
                    showLog(this@ChatHandlerActivity, "ChildEvent::onChildMoved>" + snapshot)
                }

                // A change to an existing child, such as a typing flag going from 0 to 1 or
                // is_read becoming "1", is only logged; the shown list is not rebuilt from it.
                override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                    showLog(this@ChatHandlerActivity, "ChildEvent::onChildChanged>" + snapshot)
                }

                override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                    showLog(this@ChatHandlerActivity, "ChildEvent::onChildAdded>" + snapshot)
                    handleMessage(snapshot)
                }

                override fun onChildRemoved(snapshot: DataSnapshot) {
                    showLog(this@ChatHandlerActivity, "ChildEvent::onChildRemoved>" + snapshot)
                    // The removed child's key is the timestamp that also serves as the message id,
                    // so the matching bubble is deleted from the adapter.
                    msg?.deleteById(snapshot.key)
                }
            })
        }
    }

    /**
     * Converts one child the same way valueEvent does. The message is appended to list unless it
     * is a type 10 entry from the other user, and its media download is scheduled. The newest
     * message is marked read if it came from the other user, then the whole list is sorted and
     * redrawn. A Long child (a typing flag) skips the conversion but still triggers the mark and
     * redraw.
     */
    private fun handleMessage(ds: DataSnapshot) {
        if (ds.value !is Long) {
            val data = ds.value as HashMap<String, String>

            val sender_name =
                if (data["author"]?.toLong() == myID) myName else otherUserName
            val type = data["type"]?.toInt() ?: 0
            val senderID = data["author"]?.toLong() ?: 0

            val time = data["time"]?.toLong() ?: 0

            val u1 =
                User(data["author"], sender_name, img, true)


            var child: Message

            child =
                when (type) {
                    5 -> Message(
                        data["time"],
                        u1,
                        data["msg"],
                        Date(time),
                        Message.Image("http://chat-media.example/chatind/media/map_ico.png"),
                        type,
                        data["media_local_path"],
                        data["media_server_path"]
                    )

                    4 -> Message(
                        data["time"],
                        u1,
                        data["msg"],
                        Date(time),
                        Message.Image("http://chat-media.example/chatind/media/audio_ico.png"),
                        type,
                        data["media_local_path"],
                        data["media_server_path"]
                    )

                    2 -> Message(
                        data["time"],
                        u1,
                        data["msg"],
                        Date(time),
                        Message.Image(data["media_server_path"]),
                        type,
                        data["media_local_path"],
                        data["media_server_path"]
                    )
                    1 -> Message(
                        data["time"],
                        u1,
                        data["msg"],
                        Date(time),
                        Message.Image(data["media_server_path"]),
                        type,
                        data["media_local_path"],
                        data["media_server_path"]
                    )

                    3 -> {
                        val serverPath = data["media_server_path"] ?: ""
                        val tokens = serverPath.substring(serverPath.lastIndexOf("/") + 1)
                        Message(
                            data["time"],
                            u1,
                            "Doc : $tokens",
                            Date(time),
                            null,
                            type,
                            data["media_local_path"],
                            data["media_server_path"]
                        )
                    }

                    6 -> Message(
                        data["time"],
                        u1,
                        data["msg"],
                        Date(time),
                        Message.Image("http://chat-media.example/chatind/media/contact_ico.png"),
                        type,
                        data["media_local_path"],
                        data["media_server_path"]
                    )

                    0, 10 -> Message(
                        data["time"],
                        u1,
                        data["msg"],
                        Date(time),
                        null,
                        type,
                        "",
                        ""
                    ).also {
                        showLog(this@ChatHandlerActivity, "med->" + data["msg"])
                    }


                    else -> Message(
                        data["time"],
                        u1,
                        data["msg"],
                        Date(time),
                        Message.Image("http://chat-media.example/chatind/media/file_ico.png"),
                        type,
                        data["media_local_path"],
                        data["media_server_path"]
                    )
                }

            // Type 10 messages (sent while blocked) are shown only to their author
            if (type == 10 && senderID != myID) {

            } else {
                list.add(child)
            }

            val folderType =
                when (type) {
                    1 -> "${resources.getString(R.string.app_name)}/media/image"
                    2 -> "${resources.getString(R.string.app_name)}/media/video"
                    3 -> "${resources.getString(R.string.app_name)}/media/file"
                    4 -> "${resources.getString(R.string.app_name)}/media/audio"
                    else -> "${resources.getString(R.string.app_name)}/media/"
                }
            val mediaServerPath = data["media_server_path"] ?: ""
            if (type != 0 && isLegitString(mediaServerPath)) {
                downloadFile(mediaServerPath, folderType)
            }
        }

        if (list.isNotEmpty()) {

            val lastItem = list.last()

            // For example, with myID 5 and a newest entry by author 9, "<time>/is_read" under
            // rootRef is set to "1". Entries by this user are left for the other phone to mark.
            if (!myID.toString().equals(lastItem.user.id, true)) {
                val lastItemTime = lastItem.createdAt.time
                rootRef?.child("$lastItemTime/is_read")
                    ?.setValue("1")
            }
        }

        Gson().toJson(list)

        list.forEach {
            showLog(this, "med->" + it.text)
        }

        // The list is sorted by ChatHandlerActivityMessageIdComparator before the redraw; with 0
        // or 1 items there is nothing to order.
        if (list.size > 1) {
            list.sortWith(ChatHandlerActivityMessageIdComparator())
        }

        // Every child event clears and refills the adapter, so loading a history of N entries
        // redraws the list N times.
        msg?.clear()
        msg?.addToEnd(list, true)


    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Shows the gallery, camera and file options as a FloatingView popup anchored to the input.
     * Each option starts its picker and then closes the popup.
     */
    private fun openDialog() {
        val mView = View.inflate(this, R.layout.custom_dialog_options_menu, null)

        mView.findViewById<LinearLayout>(R.id.layoutGallery).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openGallery()
                FloatingView.dismissWindow()
            }
        })

        mView.findViewById<LinearLayout>(R.id.layoutPhoto).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openCamera()
                FloatingView.dismissWindow()
            }
        })

        mView.findViewById<LinearLayout>(R.id.layoutFile).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openFile()
                FloatingView.dismissWindow()
            }
        })

        FloatingView.onShowPopup(this, mView, findViewById<MessageInput>(R.id.input))
    }

    /**
     * Writes this user's typing flag as 1 under rootRef/myID, and onStopTyping writes 0. The other
     * phone's onlinePresence watches this key for its peer and shows "typing..." while it is 1.
     */
    override fun onStartTyping() {
        rootRef?.child("${myID}")
            ?.setValue(1)
    }

    override fun onStopTyping() {
        rootRef?.child("${myID}")
            ?.setValue(0)
    }

    /**
     * Refused with a toast when this user has blocked the other (isTargetBlocked). Otherwise the
     * bubble is added at once and the entry is written under its timestamp. If the other user has
     * blocked this one, the entry is stored as type 10 and no notification is sent.
     */
    override fun onSubmit(input: CharSequence?): Boolean {

        if (!isTargetBlocked) {
            // The millisecond timestamp string is the database key, the "time" field and the local
            // message id, so all three stay equal.
            val timeStamp: String = "" + Date().time
            msg?.addToStart(
                Message(
                    timeStamp,
                    User(myID.toString(), myName, null, true),
                    input.toString()
                ),
                true
            )

            val m = HashMap<String, Any>()
            val t = HashMap<String, String>()
            t["author"] = myID.toString()
            t["msg"] = input.toString()
            t["time"] = timeStamp
            t["is_read"] = "0"
            t["type"] = if (isBlocked) "10" else "0"


            m[timeStamp] = t

            rootRef?.updateChildren(m)



            if (!isBlocked) {
                sendNotification(input.toString(), 0)
            }
        } else {
            showShortToast(this@ChatHandlerActivity, "Please unblock user to send message")
        }

        // Returning true reports the input as accepted to MessageInput, even when the send was
        // refused.
        return true
    }

    /**
     * The smaller ID goes first so both participants derive the same key. On one phone, myID 5
     * ("S") and other 9 ("T") give "S5_T9". On the other phone, myID 9 and other 5 fail the check
     * and take the else branch, which again gives "S5_T9". Equal IDs take the else branch.
     */
    private fun getChatId(myID: Long, otherID: Long): String {
        return if (myID < otherID) {
            "${myUserType}${myID}_${otherUserType}${otherID}"
        } else {
            "${otherUserType}${otherID}_${myUserType}${myID}"
        }
    }

    /**
     * Results of notification requests (code 125) are only logged.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, "err->$error")
    }

    /**
     * Only RESULT_OK results are handled, and only with internet; otherwise a no-internet message
     * is shown and the picked item is dropped. Branches that send media queue a
     * FirebaseUpdateModel through fuModel and start the uploader. The entry is written when an
     * "uploader" broadcast takes that model off the queue.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {

            if (hasInternet(this)) {
                when (requestCode) {
                    500 -> {
                        val uri = data!!.data
                        uri?.let { currentUri ->
                            showLog(this, "URI->$currentUri")


                            // A gallery URI whose string contains "image" is sent as type 1, and
                            // anything else as type 2 (video). The server path is
                            // SINGLE_CHAT_MEDIA followed by the local file name.
                            val typeFile =
                                if (currentUri.toString().contains("image")) 1 else 2

                            val path = getPathFromUri(this, uri)
                            val fileName = path.substring(path.lastIndexOf("/") + 1)
                            fuModel = FirebaseUpdateModel(
                                typeFile.toString(),
                                path,
                                "${SINGLE_CHAT_MEDIA}$fileName"
                            )

                            startUploaderService(path, fileName)
                        }
                    }

                    1000 -> {

                        // The full camera photo is re-encoded as JPEG at quality 50 into a
                        // "_small" file in the public image folder, and the camera fields are
                        // pointed at that file. If decoding or writing throws, the fields keep the
                        // original photo, which is then uploaded instead.
                        try {


                            val mediaStorageDir = Environment.getExternalStoragePublicDirectory("${resources.getString(R.string.app_name)}/media/image")
                            val smallFileName = "${myID}_${otherUserID}_${Date().time}_small.JPEG"
                            val smallFile = "${mediaStorageDir.absolutePath}/${smallFileName}"
                            val outStream = FileOutputStream(smallFile)

                            // decodeFile returns null for a missing or unreadable image; the
                            // compress call on that null then throws and lands in the catch.
                            BitmapFactory.decodeFile(camImagePath)
                                .compress(Bitmap.CompressFormat.JPEG, 50, outStream)

                            outStream.flush()
                            outStream.close()

                            camImagePath = smallFile
                            camImageName = smallFileName
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        fuModel = FirebaseUpdateModel("1", camImagePath, "${SINGLE_CHAT_MEDIA}${camImageName}")

                        startUploaderService(camImagePath, camImageName)
                    }

                    // Document result: a "File : name" bubble is shown locally, and the entry is
                    // queued as type 3 with the file name appended to SINGLE_CHAT_MEDIA.
                    1500 -> {
                        val uri = data!!.data
                        uri?.let {
                            val path = getPathFromUri(this, uri)
                            showLog(this, "File_PATH->" + path)

                            val tokens = path.split("/")
                            val fileName = tokens[tokens.size - 1]

                            if (msg != null) {
                                msg!!.addToStart(
                                    Message(
                                        "" + Date().time,
                                        User(myID.toString(), myName, null, true),
                                        "File : $fileName",
                                        Date(),
                                        null,
                                        3,
                                        "",
                                        ""
                                    ),
                                    true
                                )
                            }

                            startUploaderService(path, fileName)

                            fuModel = FirebaseUpdateModel(
                                "3",
                                path,
                                "${SINGLE_CHAT_MEDIA}$fileName"
                            )
                        }
                    }

                    // Audio result: the local bubble shows the path as its text. The queued model
                    // carries the file name as msg, which becomes the stored entry's text.
                    2000 -> {
                        val uri = data!!.data
                        uri?.let {
                            val path = getPathFromUri(this, uri)
                            val tokens = path.split("/")
                            val fileName = tokens[tokens.size - 1]

                            if (msg != null) {
                                msg!!.addToStart(
                                    Message(
                                        "" + Date().time,
                                        User(myID.toString(), myName, null, true),
                                        path,
                                        Date(),
                                        null,
                                        4,
                                        path,
                                        "$SINGLE_CHAT_MEDIA$fileName"
                                    ),
                                    true
                                )
                            }
                            startUploaderService(path, fileName)
                            fuModel = FirebaseUpdateModel(
                                "4",
                                path,
                                "${SINGLE_CHAT_MEDIA}$fileName",
                                fileName
                            )
                        }
                    }

                    // Contact result: HAS_PHONE_NUMBER equal to "1" means phone rows exist, and
                    // those rows are then queried by CONTACT_ID. Both cursors are closed when
                    // done.
                    2500 -> {
                        val uri = data?.data
                        if (uri != null) {
                            val cursor1 = contentResolver.query(uri, null, null, null, null)
                            if (cursor1 != null) {
                                if (cursor1.moveToFirst()) {
                                    val contactNumber =
                                        cursor1.getString(cursor1.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER))
                                    val contactID =
                                        cursor1.getString(cursor1.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                                    if (contactNumber == "1") {
                                        val phones =
                                            contentResolver.query(
                                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                                null,
                                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactID,
                                                null,
                                                null
                                            )

                                        phones?.let {
                                            while (it.moveToNext()) {
                                                val number =
                                                    phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER))
                                                number.replace("[-() ]", "")

                                                phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                                            }

                                            it.close()
                                        }
                                    }
                                }
                                cursor1.close()
                            }
                        }
                    }

                    // Only the first path in "SELECTED_DOCS" is used. Its extension (the text
                    // after the last ".", or "" when none) goes to generateDocumentName; for
                    // example, "/docs/notes.pdf" gives "pdf". The file is copied into folderFile
                    // under the generated name, and the copy is uploaded as type 3.
                    234 -> {
                        if (null != data) {
                            val filesToPublish: ArrayList<String> = arrayListOf()
                            filesToPublish.addAll(
                                data.getStringArrayListExtra(
                                    "SELECTED_DOCS"
                                ) ?: mutableListOf()
                            )

                            if (filesToPublish.size != 0) {

                                val file = filesToPublish[0]

                                showLog(this, file)

                                val docType = file.substringAfterLast(".", "")

                                val docName = generateDocumentName(docType, "${myID}")
                                val destPath = "${folderFile.absolutePath}/${docName}"
                                val smallFile = File(destPath)
                                smallFile.createNewFile()

                                val srcFile = File(file)

                                copyFile(this, srcFile, smallFile)

                                fuModel = FirebaseUpdateModel("3", smallFile.absolutePath, "${SINGLE_CHAT_MEDIA}$docName")

                                startUploaderService(smallFile.absolutePath, docName)

                            }

                        }
                    }
                }
            } else {
                showInternetUnavailable(this)
            }
        }
    }

    /**
     * The result returns to onActivityResult as request 500.
     */
    private fun openGallery() {
        val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        photoPickerIntent.type = "image/*"
        startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Media"), 500)
    }

    /**
     * Picks the name "<myID>_<otherUserID>_<millis>.JPEG" in the public image folder and asks a
     * camera app to write there. Request 1000 reads the same camera fields back.
     */
    private fun openCamera() {
        val mediaStorageDir = Environment.getExternalStoragePublicDirectory("${resources.getString(R.string.app_name)}/media/image")
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        camImageName = "${myID}_${otherUserID}_${Date().time}.JPEG"
        camImagePath = "${mediaStorageDir.absolutePath}/$camImageName"

        showLog(this, "CAM->$camImagePath")

        val fileUri = getPhotoFileUri(mediaStorageDir.absolutePath, camImageName)

        if (Build.VERSION.SDK_INT < 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        } else {
            val file = File(fileUri.path!!)
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(applicationContext, "$packageName.provider", file)
            )
        }

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // The camera is launched only if some activity can handle the capture intent; otherwise
        // nothing starts.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, 1000)
        }
    }

    /**
     * Sets folderFile, which the 234 result needs, and creates and scans that folder on first use.
     * The document picker is launched only when isBelowAndroidVersion10() is false; otherwise this
     * method only prepares the folder.
     */
    private fun openFile() {
        folderFile = Environment.getExternalStoragePublicDirectory("${resources.getString(R.string.app_name)}/media/file")

        if (!folderFile.exists()) {
            folderFile.mkdirs()
            scanMedia(this, folderFile)
        }

        if (!isBelowAndroidVersion10()) {
            FilePickerBuilder.getInstance()
                .setMaxCount(1) //optional
                .setSelectedFiles(ArrayList()) //optional
                .setActivityTheme(R.style.Theme_2) //optional
                .pickDocument(this)
        }
    }

    /**
     * The result returns as request 2000 and is handled by the audio branch.
     */
    private fun openAudio() {
        val audioIntent =
            Intent(Intent.ACTION_GET_CONTENT)
        audioIntent.type = "audio/*"
        startActivityForResult(Intent.createChooser(audioIntent, "Select Media"), 2000)
    }

    /**
     * Passes the file to UploaderService by path and name, with req_folder 1. The database entry
     * is written later by the "uploader" receiver, not here.
     */
    private fun startUploaderService(filePath: String, fileName: String) {
        val uploaderIntent = Intent(this, UploaderService::class.java)
        uploaderIntent.putExtra("file_path", filePath)
        uploaderIntent.putExtra("file_name", fileName)
        uploaderIntent.putExtra("req_folder", 1)
        startService(uploaderIntent)
    }

    private fun playImage(localFilePath: String) {
        val dataUri = Uri.parse(localFilePath)
        val intent = Intent(Intent.ACTION_VIEW, dataUri)
        intent.setDataAndType(dataUri, "image/*")
        startActivity(intent)
    }

    private fun playVideo(localFilePath: String) {
        val dataUri = Uri.parse(localFilePath)
        val intent = Intent(Intent.ACTION_VIEW, dataUri)
        intent.setDataAndType(dataUri, "video/*")
        startActivity(intent)
    }

    private fun playFile(localFilePath: String) {
        val dataUri = Uri.parse(localFilePath)
        val intent = Intent(Intent.ACTION_VIEW, dataUri)
        intent.setDataAndType(dataUri, "*/*")
        startActivity(intent)
    }

    /**
     * Writes one media entry like onSubmit does, adding the local and server media paths. The key
     * is the current millisecond time at write time, not at upload start. When isBlocked is true,
     * the stored type is 10. The notification uses the caller's type, so its text follows the
     * media kind; a non-numeric type string throws in toInt.
     */
    private fun updateFirebase(
        type: String,
        medLocal: String,
        medServer: String,
        msgData: String =
            ""
    ) {
        val timeStamp = "" + Date().time
        val t = HashMap<String, String>()
        t["author"] = myID.toString()
        t["msg"] = msgData
        t["time"] = timeStamp
        t["is_read"] = "0"
        t["type"] =
            if (isBlocked) "10" else type
        t["media_local_path"] = medLocal
        t["media_server_path"] = medServer
        val m = HashMap<String, Any>()
        m[timeStamp] = t

        showLog(this, "chat::->${rootRef?.path}")
        showLog(this, "chat::->$m")
        rootRef?.updateChildren(m)

        sendNotification(msgData, type.toInt())
    }

    /**
     * Queues a download of a chat file unless a file with the same name already exists in the
     * app-specific external folder. The job id is tracked in downloaderList until its completion
     * broadcast.
     */
    private fun downloadFile(fileURLInitial: String, localPath: String) {


        val file = getExternalFilesDir(localPath)

        val folder = file?.absolutePath
        val newURL = VolleyHandler.getNewURL(applicationContext, fileURLInitial)
        showLog(this, "URL->$newURL")

        // The file name is the last segment of the rewritten URL; for example, ".../media/a1.jpg"
        // gives "a1.jpg". The existence check and the download destination use the same name, so
        // later calls find earlier downloads.
        val tokens = newURL.split("/")
        val fileName = tokens[tokens.size - 1]


        val filepath = File("$folder/$fileName").exists()

        if (!filepath) {

            val downloadUri = Uri.parse(newURL)
            val request = DownloadManager.Request(downloadUri)
            request.setTitle("My File")
            request.setDescription("Downloading")
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION)
            // The file lands at getExternalFilesDir(localPath)/fileName, the same place checked
            // above and opened by the click handler.
            request.setDestinationInExternalFilesDir(applicationContext, localPath, fileName)

            // enqueue returns the job id, which stays in downloaderList until the completion
            // receiver removes it.
            val id = downloadManager?.enqueue(request)

            id?.let {
                downloaderList.add(it)
            }
        }
    }

    /**
     * Reports whether the named location provider, such as LocationManager.GPS_PROVIDER, is
     * currently enabled.
     */
    private fun isProviderActive(type: String): Boolean {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(type)
    }

    /**
     * Maps the type code to notification text: code 0 sends the message itself, codes 1 to 6 send
     * a fixed label, and any other code sends an empty string. Sender and target details are
     * posted to SEND_SINGLE_NOTIFICATION with request code 125, whose responses the
     * ResponseCallback methods here only log.
     */
    private fun sendNotification(msgData: String, type: Int) {
        val msg = when (type) {
            0 -> msgData
            1 -> "Image Received"
            2 -> "Video Received"
            3 -> "File Received"
            4 -> "Audio Shared"
            5 -> "Location Shared"
            6 -> "Contact Shared"
            else -> ""
        }

        val maps = mutableMapOf<String, String>()
        maps["target_uid"] = "$otherUserID"
        maps["target_name"] = otherUserName
        maps["target_number"] = number
        maps["target_type"] = otherUserType
        maps["sender_uid"] = "$myID"
        maps["sender_name"] = myName
        maps["sender_phone"] = myNum
        maps["sender_type"] = myUserType
        maps["msg"] = msg

        showLog(this, "maps->$maps")

        VolleyHandler.addRequestWithPostParam(
            this,
            SEND_SINGLE_NOTIFICATION,
            125,
            maps
        )

    }

    /**
     * When the screen was opened from a notification, it only finishes; otherwise default back
     * handling runs and the activity is then finished.
     */
    override fun onBackPressed() {
        if (isLaunchedFromNotification) {
            finish()
        } else {
            super.onBackPressed()
            finish()
        }
    }

    /**
     * Last presence text read from the user node, kept so the typing listener can restore it when
     * the peer stops typing.
     */
    private var status: String = ""

    /**
     * Reference and listener pairs, so onDestroy detaches exactly what was attached.
     */
    private val presenceListeners = mutableListOf<Pair<DatabaseReference, ValueEventListener>>()

    /**
     * Shows the other user's "status" field from userNode/<type><id>, or "Offline" when the node
     * or field is missing or the value is not a map. A second listener watches
     * rootRef/<otherUserID>, the peer's typing flag: "1" shows "typing...", and any other value,
     * including null, restores the stored status.
     */
    private fun onlinePresence() {

        val ref =
            FirebaseDatabase.getInstance().reference.child(getFirebaseUserNode(applicationContext))
        val childRef = ref.child("$otherUserType$otherUserID")

        presenceListeners.add(childRef to childRef.addValueEventListener(object : ValueEventListener {

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val data = dataSnapshot.value as? HashMap<*, *>?
                status = data?.get("status") as String? ?: "Offline"

                findViewById<TextView>(R.id.tv_online).text = status
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        }))


        // Without rootRef, the typing listener is not attached and only presence is shown.
        val typingRef = rootRef?.child("${otherUserID}") ?: return
        presenceListeners.add(typingRef to typingRef
            .addValueEventListener(object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    val t = snapshot.value.toString()
                    if (t == "1") {
                        findViewById<TextView>(R.id.tv_online).text = "typing..."
                    } else {
                        findViewById<TextView>(R.id.tv_online).text = status
                    }
                }
            }))


    }

    /**
     * Requests camera and storage permissions through Dexter. When all are granted, the options
     * popup opens; otherwise a toast either points to the app settings (permanently denied) or
     * says the action needs permission. Rationale prompts are skipped by continuing the request.
     */
    private fun onAttachmentClick() {
        val permissionList = mutableListOf(
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        Dexter.withActivity(this)
            .withPermissions(permissionList)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    if (report!!.areAllPermissionsGranted()) {
                        openDialog()
                    } else {
                        if (report.isAnyPermissionPermanentlyDenied) {
                            showShortToast(
                                this@ChatHandlerActivity,
                                "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(
                                    R.string.app_name)}] > [Permissions]"
                            )

                        } else {
                            showShortToast(
                                this@ChatHandlerActivity,
                                "Unable to perform action without permission"
                            )
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }

            })
            .onSameThread()
            .check()
    }

    /**
     * True while users/<otherUserID>/block_list/<myID> holds any value, meaning the other user has
     * blocked this one; text is then stored as type 10 without a notification.
     */
    private var isBlocked = false

    /**
     * True while users/<myID>/block_list/<otherUserID> holds any value, meaning this user has
     * blocked the other; onSubmit then refuses to send.
     */
    private var isTargetBlocked = false

    private val blockListeners = mutableListOf<Pair<DatabaseReference, ValueEventListener>>()

    /**
     * Both flags stay false until each listener's first snapshot arrives, and they update live
     * afterwards. Any non-null value at the path counts as blocked.
     */
    private fun checkBlockList() {
        val blockedRef = FirebaseDatabase.getInstance().reference.child("users/${otherUserID}/block_list/${myID}")
        blockListeners.add(blockedRef to blockedRef.addValueEventListener(
            object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    isBlocked = snapshot.value != null
                    showLog(this@ChatHandlerActivity, "IS_BLOCKED->$isBlocked")
                }
            }
        ))

        val targetRef = FirebaseDatabase.getInstance().reference.child("users/${myID}/block_list/${otherUserID}")
        blockListeners.add(targetRef to targetRef.addValueEventListener(
            object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    isTargetBlocked = snapshot.value != null
                    showLog(this@ChatHandlerActivity, "IS_BLOCKED+TARGET->$isTargetBlocked")
                }
            }
        ))
    }

    /**
     * Creates the four public media folders when missing and announces each new one to the media
     * scanner. An exception is only logged, and any folders not yet created are skipped.
     */
    private fun createDirectory() {

        try {

            val list = arrayOf(
                Environment.getExternalStoragePublicDirectory("${resources.getString(R.string.app_name)}/media/image"),
                Environment.getExternalStoragePublicDirectory("${resources.getString(R.string.app_name)}/media/video"),
                Environment.getExternalStoragePublicDirectory("${resources.getString(R.string.app_name)}/media/audio"),
                Environment.getExternalStoragePublicDirectory("${resources.getString(R.string.app_name)}/media/file")
            )

            list.forEach {
                if (!it.exists()) {
                    it.mkdirs()
                    refreshMedia(it.absolutePath)
                }
            }

        } catch (ex: Exception) {
            showLog(this, ex.toString())
            ex.printStackTrace()
        }
    }

    private fun refreshMedia(filePath: String) {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(filePath)
        val contentUri = Uri.fromFile(f)
        intent.data = contentUri
        sendBroadcast(intent)
    }

    fun getPhotoFileUri(folderPath: String, imageName: String): Uri {

        val mediaStorageDir = File(folderPath)
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }

        val file = File(mediaStorageDir.path + File.separator + imageName)
        return Uri.fromFile(file)

    }

    /**
     * The up arrow goes through onBackPressed so the notification case is handled the same way;
     * other items return false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * Unregisters the local "uploader" receiver and removes the child, block and presence
     * listeners. After this, an upload whose broadcast comes later gets no database entry.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (localBroadcastManager != null && localBroadcastReceiver != null) {
                localBroadcastManager!!.unregisterReceiver(localBroadcastReceiver!!)
            }
            childEvent?.let { rootRef?.removeEventListener(it) }
            blockListeners.forEach { (ref, listener) -> ref.removeEventListener(listener) }
            presenceListeners.forEach { (ref, listener) -> ref.removeEventListener(listener) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * What updateFirebase needs for one media entry: the type code as a string, the local path,
     * the server path and an optional msg text that defaults to "".
     */
    private data class FirebaseUpdateModel(val type: String, val medLocal: String, val medServer: String, val msg: String = "")

    /**
     * Only camera permission is requested; once granted, DialogAddFile is shown with
     * "<myID>_<otherUserID>", false and "chat". observerFilePicker listens on the activity-scoped
     * FileViewModel for picked items.
     */
    private fun checkPermissionAndLaunchPicker() {
        Dexter.withActivity(this).withPermissions(android.Manifest.permission.CAMERA).withListener(
            object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    if (report!!.areAllPermissionsGranted()) {

                        val addFileDialog = DialogAddFile.newInstance("${myID}_$otherUserID", false, "chat")
                        addFileDialog.show(supportFragmentManager, "DialogAddFile")

                    } else {
                        if (report.isAnyPermissionPermanentlyDenied) {
                            showShortToast(this@ChatHandlerActivity, "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(
                                R.string.app_name)}] > [Permissions]")
                        } else {
                            showShortToast(this@ChatHandlerActivity, "Unable to proceed without permission")
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(requests: MutableList<PermissionRequest>?, token: PermissionToken?) {
                    token?.continuePermissionRequest()
                }
            }
        ).onSameThread().check()
    }

    private fun observerFilePicker() {
        // Scoped to this activity, so anything requesting FileViewModel from the same activity
        // gets this instance. The observers follow this activity's lifecycle.
        val viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(FileViewModel::class.java)

        // A camera image updates the camera fields, is queued as a type 1 entry and is handed to
        // the uploader.
        viewModel.cameraImage.observe(this, Observer {
            showLog(this, "cameraImage->$it")
            camImageName = it.fileName
            camImagePath = it.filePath

            fuModel = FirebaseUpdateModel(
                "1",
                camImagePath,
                "${SINGLE_CHAT_MEDIA}${camImageName}"
            )

            startUploaderService(camImagePath, camImageName)
        })

        viewModel.pickedFile.observe(this, Observer {
            showLog(this, "pickedFile->$it")
            if (it == null) return@Observer

            // A picked file with fileType 10 is stored as an image entry ("1"), and any other file
            // as a document entry ("3"). A null value is ignored.
            val fType = if (it.fileType == 10) "1" else "3"
            fuModel = FirebaseUpdateModel(
                fType,
                it.filePath,
                "${SINGLE_CHAT_MEDIA}${it.fileName}"
            )

            startUploaderService(it.filePath, it.fileName)
        })
    }
}
