/*
 * Shows a student a read-only classroom chat held in a Firebase Realtime Database node, built from
 * the class name and, when a user id is passed, one user's sub-node. onCreate reads the intent
 * extras, picks that node, marks unread messages as read and calls initActivity, which wires the
 * adapter and starts the listeners in finalCallFirebase. Each incoming snapshot goes through
 * handleMessage, which filters by the student's section and builds a text or file model for
 * ClassroomMessageAdapter. Sending, file upload and download, and deletion go through the same
 * rootRef, and removals reach the list only through the child-removed listener. onDestroy detaches
 * the two long-lived child listeners.
 */
package com.jalrinix.schoolapp.chatimproved

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.text.format.Formatter
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.VolleyError
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.CHAT_FILE_DIR
import com.jalrinix.schoolapp.utils.CLASSROOM_NOTIFICATION
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.jsonArrayOf
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.Date
import java.util.Locale

class ActivityClassMessageForStudent : AppCompatActivity(), ResponseCallback {
    companion object {
        /**
         * Distinct request codes let onActivityResult tell a picked document from a camera
         * capture.
         */
        private const val REQUEST_FILE_PICKER = 9000
        private const val REQUEST_CAMERA = 9500
    }

    var myID: Long = 0
    var otherUserID: Long = 0
    var rootRef: DatabaseReference? = null
    private var chatID = ""
    private var myNum: String = ""
    private var number = ""
    private var otherUserName: String = ""
    private var myName: String = ""
    private var myUserType: String = ""
    private var otherUserType: String = ""
    private var className: String = ""
    val classroomMessageAdapter = ClassroomMessageAdapter(true)
    var folderPath: String = ""
    /**
     * Page size: how many of the newest children the live query loads at start.
     */
    val numberOfItem = 100
    /**
     * Key of the last non-Long child among the first three children in key order; stays empty if
     * all three are Long or there are no children.
     */
    var firstItemKey = ""
    private var imageName = ""
    private var imagePath = ""
    /**
     * When true, back simply finishes instead of running the default back handling first.
     */
    private var isLaunchedFromNotification = false
    private var studentSection = ""
    /**
     * Kept so onDestroy can detach the listener; the listeners added with
     * addListenerForSingleValueEvent detach on their own after firing once.
     */
    private var removalListener: ChildEventListener? = null
    private var messageQuery: Query? = null
    private var messageListener: ChildEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        val color = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(color)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = color
        }

        number = intent.getStringExtra("mob") ?: ""
        myNum = intent.getStringExtra("my_phone") ?: ""
        myID = intent.getLongExtra("my_id", 0)
        // The user_id extra arrives as a string and must be numeric when present, because toLong
        // throws otherwise; a missing extra gives 0, which selects the class-wide node below.
        otherUserID = intent.getStringExtra("user_id")?.toLong() ?: 0L
        otherUserName = intent.getStringExtra("other_user_name") ?: ""
        myName = intent.getStringExtra("my_name") ?: ""
        myUserType = intent.getStringExtra("my_user_type") ?: ""
        otherUserType = intent.getStringExtra("other_user_type") ?: ""
        className = intent.getStringExtra("cls_name") ?: ""
        studentSection = intent.getStringExtra("section") ?: ""
        isLaunchedFromNotification = intent.getBooleanExtra("from_notification", false)

        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        findViewById<TextView>(R.id.app_title).text = otherUserName

        // Hiding the input host leaves the student with no visible text field or send controls.
        findViewById<LinearLayout>(R.id.ll_input_host).visibility = View.GONE

        chatID = getChatId(myID, otherUserID)
        // With no other user the whole class node is used; otherwise the user's own sub-node, for
        // example className "5", otherUserType "teacher" and id 12 give
        // "chat/classrooms/5/teacher12".
        val dbString = if (otherUserID == 0L) {
            "chat/classrooms/$className"
        } else {
            "chat/classrooms/$className/$otherUserType${otherUserID}"
        }
        rootRef = FirebaseDatabase.getInstance().reference.child(dbString)

        // Must run after rootRef is set, since finalCallFirebase attaches its listeners to it.
        initActivity()

        // Mark unread messages as read, newest first, until one already read is reached
        rootRef?.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(p0: DataSnapshot) {
                // Children come in key order, so reversing walks from the newest push key to the
                // oldest, and the break stops at the first message this user has already read.
                p0.children.reversed().also {
                    for (child in it) {
                        // Children whose value is a plain Long are not message maps, so they are
                        // skipped here and in every other reader below.
                        if(child.value is Long) continue
                        val fire = child.getValue(ClassroomFirebaseModel::class.java) ?: continue
                        if (fire.readers.containsKey(myID.toString()))
                            break
                        // Each reader entry is keyed by this user's id and holds "name=time", so a
                        // second pass finds the key and stops.
                        rootRef?.child(child.key ?: "")?.child("readers")?.child(myID.toString())
                            ?.setValue("$myName=${TWELVE_HOUR_FORMAT_WITH_DATE.format(Date())}")
                    }
                }
            }

            override fun onCancelled(p0: DatabaseError) {

            }
        })
    }

    /**
     * Puts the smaller id first so both participants derive the same string; for example me
     * student7 and other teacher3 give "teacher3_student7".
     */
    private fun getChatId(myID: Long, otherID: Long): String {
        return if (myID < otherID) {
            "${myUserType}${myID}_${otherUserType}${otherID}"
        } else {
            "${otherUserType}${otherID}_${myUserType}${myID}"
        }
    }

    /**
     * Request code 250 from sendNotification comes back here and is only logged.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this@ActivityClassMessageForStudent, "$requestCode->$response")
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this@ActivityClassMessageForStudent, "err->$error")
    }

    fun sendNotification(msg: String, type: Int) {
        // Only type 0 forwards the message text; other types send a fixed label, and unknown types
        // send an empty one.
        val message = when (type) {
            0 -> msg
            1 -> "Image Received"
            2 -> "Video Received"
            3 -> "File Received"
            4 -> "Audio Shared"
            5 -> "Location Shared"
            6 -> "Contact Shared"
            else -> ""
        }
        // A class-wide chat notifies the "allclass" topic; a chat with one user notifies that
        // user's teacher topic plus the class topic.
        val topic = if (otherUserID == 0L) jsonArrayOf("allclass") else jsonArrayOf(
            "teacher$otherUserID", "class$className"
        )
        VolleyHandler.addRequestWithPostParam(
            this,
            CLASSROOM_NOTIFICATION,
            250,
            mutableMapOf(
                Pair("topic", topic.toString()),
                Pair("sender_id", myID.toString()),
                Pair("message", "$myName: $message"),
                Pair("has_section", "0")
            )
        )
    }

    override fun onBackPressed() {
        if (isLaunchedFromNotification)
            finish()
        else {
            super.onBackPressed()
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {
                return false
            }
        }
    }

    private fun initActivity() {
        folderPath = getExternalFilesDir(null)?.absolutePath ?: ""
        makeDir()

        // The adapter is told first so it can show the download as started, then the stream runs
        // on an IO coroutine.
        classroomMessageAdapter.setOnFileDownloadListener {
            classroomMessageAdapter.onStartDownload(it)
            downloadFileWithFlow(it)
        }
        classroomMessageAdapter.setOnFileOpenListener {
            openFile(this, it)
        }
        findViewById<RecyclerView>(R.id.rec_demo).layoutManager =
            LinearLayoutManager(this).also { it.stackFromEnd = true }
        findViewById<RecyclerView>(R.id.rec_demo).adapter = classroomMessageAdapter
        finalCallFirebase()

        findViewById<EditText>(R.id.et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The send icon switches to its active drawable only while the text passes
                // isLegitString.
                findViewById<ImageButton>(R.id.ib_send_message).setImageResource(
                    if (editable != null && editable.isLegitString())
                        R.drawable.ic_send_42dp
                    else
                        R.drawable.ic_download_dis_42db
                )
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_FILE_PICKER -> {
                    val selectedFileUri: Uri? = data?.data
                    selectedFileUri?.let {
                        // The picked document is handled off the main thread.
                        CoroutineScope(Dispatchers.IO).launch {
                            handleActivityResultFile(it)
                        }

                    }
                }
                // Relies on imagePath and imageName set by openCamera before the capture; fileType
                // 10 makes addFileMessage store the message as type "1".
                REQUEST_CAMERA -> addFileMessage(
                    imagePath,
                    imageName,
                    File(imagePath).length(),
                    10
                )
            }

        }
    }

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
                            this@ActivityClassMessageForStudent,
                            "You have rejected permission" + "\n" + "Please turn on permissions at [Setting] > [Apps] > [" + this@ActivityClassMessageForStudent.resources.getString(
                                R.string.app_name
                            ) + "] > [Permissions]"
                        )
                    } else {
                        showShortToast(
                            this@ActivityClassMessageForStudent,
                            "Unable to proceed without permission"
                        )
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest?,
                    token: PermissionToken?
                ) {
                    // Continues the request without showing a rationale of its own.
                    token?.continuePermissionRequest()
                }

            })
            .check()
    }

    private fun openCamera() {
        // The ids and a formatted timestamp make each capture's file name distinct from earlier
        // ones.
        imageName = "img_${myID}_${otherUserID}_${GENERIC_DATE_TIME_FORMAT.format(Date())}.jpeg"
        imagePath = "$folderPath${File.separator}$imageName"
        // EXTRA_OUTPUT makes the camera app write the full image to imagePath, and the read-URI
        // grant lets it reach the URI built by getURIFromPath.
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            takePictureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                getURIFromPath(this@ActivityClassMessageForStudent, imagePath)
            )
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Checking resolveActivity avoids starting an intent no installed app can handle.
            if (takePictureIntent.resolveActivity(packageManager) != null) {
                startActivityForResult(takePictureIntent, REQUEST_CAMERA)
            } else {
                showShortToast(
                    this@ActivityClassMessageForStudent,
                    "Unable to open camera please use file picker"
                )
            }
        }
    }

    private fun openStorageAccess() {
        Intent(Intent.ACTION_OPEN_DOCUMENT).also {
            it.type = "*/*"
            it.addCategory(Intent.CATEGORY_OPENABLE)
            it.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            // The wildcard type opens the picker to all types, and EXTRA_MIME_TYPES then narrows
            // it to mimeTypeArray.
            it.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypeArray)
            startActivityForResult(it, REQUEST_FILE_PICKER)
        }
    }

    private fun finalCallFirebase() {
        // Listens on the whole node, not the paged query, so deletions of messages outside the
        // loaded page still reach the adapter.
        removalListener = rootRef?.addChildEventListener(object : ChildEventListener {
            override fun onCancelled(p0: DatabaseError) {

            }

            override fun onChildAdded(p0: DataSnapshot, p1: String?) {

            }

            override fun onChildChanged(p0: DataSnapshot, p1: String?) {

            }

            override fun onChildMoved(p0: DataSnapshot, p1: String?) {

            }

            override fun onChildRemoved(p0: DataSnapshot) {
                // The removed node's "time" field is parsed to Long and used as the adapter id to
                // drop; a node without it is ignored.
                val deletedTimeId = p0.value as? HashMap<*, *>
                deletedTimeId?.get("time")?.also {
                    classroomMessageAdapter.deleteById(it.toString().toLong())
                }
            }
        })
        // Push keys sort by time, so ordering by key and taking the last numberOfItem gives the
        // newest 100 messages.
        messageQuery = rootRef?.orderByKey()?.limitToLast(numberOfItem)
        messageListener = messageQuery
            ?.addChildEventListener(object : ChildEventListener {
                override fun onChildMoved(p0: DataSnapshot, p1: String?) {

                }

                override fun onChildChanged(p0: DataSnapshot, p1: String?) {

                }

                override fun onChildAdded(p0: DataSnapshot, p1: String?) {
                    val msg = handleMessage(p0) ?: return
                    // Messages older than the shown ones go on top, newer ones are appended
                    val lastItemId = classroomMessageAdapter.getLastItemId()
                    // With loaded ids 100 to 200, an id of 250 is appended, 50 goes on top, and
                    // 150 (already shown or in between) is dropped; an empty adapter always
                    // appends.
                    if (lastItemId != null && msg.id <= lastItemId) {
                        val firstItemId = classroomMessageAdapter.getFirstItemId()
                        if (firstItemId != null && msg.id < firstItemId) {
                            classroomMessageAdapter.addItemAtFirstWithDate(msg)
                        }
                    } else {
                        appendRecyclerViewAndScroll(msg)
                    }
                }

                override fun onChildRemoved(p0: DataSnapshot) {

                }

                override fun onCancelled(p0: DatabaseError) {
                }
            })
        // One-time read of the oldest three children to seed firstItemKey.
        rootRef?.orderByKey()?.limitToFirst(3)?.addListenerForSingleValueEvent(object :
            ValueEventListener {
            override fun onCancelled(p0: DatabaseError) {

            }

            override fun onDataChange(p0: DataSnapshot) {
                p0.children.forEach {
                    if (it.value is Long) return@forEach
                    firstItemKey = it.key ?: ""
                }
            }
        })
        findViewById<SwipeRefreshLayout>(R.id.pull_refresh_gallery).setOnRefreshListener {
            // Loading older messages on pull is handed to FinalCallFirebaseRefreshListener.
            FinalCallFirebaseRefreshListener(this).onRefresh()
        }
    }

    private fun appendRecyclerViewAndScroll(data: SuperMessageModel) {
        // The adapter returns the position to scroll to after inserting the item and any date
        // header.
        val scrollToBottom = classroomMessageAdapter.addItemAtLastWithDate(data)
        scrollRecyclerView(scrollToBottom)
    }

    private fun downloadFileWithFlow(fileMessageModel: ClassroomFileMessageModel) {
        CoroutineScope(Dispatchers.IO).launch {
            streamFileToDisk(fileMessageModel)
        }
    }

    fun uploadWithFlow(
        filePath: String,
        fileName: String,
        timeId: Long,
        type: Int,
        nodeKey: String
    ) {
        // Progress for one upload, sent to the adapter row matching timeId.
        val uProg = MutableLiveData<Int>()

        // Set before observing, so the observer's first value is 0.
        uProg.value = 0
        // Observed with the activity as lifecycle owner, so updates stop when it is destroyed.
        uProg.observe(this, {
            showLog(this, "FLOW-UPLOAD->PRO->$it")
            classroomMessageAdapter.setProgressUP(
                timeId,
                it
            )
        })
        CoroutineScope(Dispatchers.IO).launch {
            ActivityClassMessageForStudentFileUploadTask(
                this@ActivityClassMessageForStudent, filePath, fileName, uProg, timeId, type, nodeKey
            ).invoke(this)
        }
    }

    private fun addTextMessage() {
        rootRef?.also {
            val text = findViewById<EditText>(R.id.et).text.toString()
            // push() generates the new child key on the client, so the message map can be written
            // under it with one updateChildren call.
            val childRef = it.push()
            it.updateChildren(
                mapOf(
                    Pair(
                        childRef.key,
                        mapOf(
                            Pair("author", myID.toString()),
                            Pair("author_name", myName),
                            Pair("msg", text),
                            Pair("time", System.currentTimeMillis().toString()),
                            Pair("type", "0")
                        )
                    )
                )
            ).addOnCompleteListener {
                AddTextMessageCompleteListener(text, this).onComplete(it)
            }
        }
    }

    fun addFileMessage(filePath: String, fileName: String, fileSize: Long, fileType: Int) {
        rootRef?.also {
            // Only fileType 10 (camera capture) is stored as an image; any other value is stored
            // as a document, type "3".
            val msgType = if (fileType == 10) "1" else "3"
            val writtenAt = (System.currentTimeMillis()).toString()
            val childRef = it.push()
            val nodeKey = childRef.key.toString()
            val map = mapOf(
                Pair(
                    nodeKey,
                    mapOf(
                        Pair("author", myID.toString()),
                        Pair("author_name", myName),
                        Pair("time", writtenAt),
                        Pair("type", msgType),
                        Pair("media_server_path", "$CHAT_FILE_DIR$fileName"),
                        Pair("file_size", Formatter.formatShortFileSize(applicationContext, fileSize)),
                    )
                )
            )

            rootRef?.updateChildren(map)?.addOnCompleteListener {
                AddFileMessageCompleteListener(
                    writtenAt, msgType, nodeKey, this, fileType, fileName, fileSize, filePath
                ).onComplete(it)
            }
        }
    }

    private fun deleteMessageDialog(messageId: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Delete Message?")
        builder.setMessage("Are you sure you want to delete? This action is irreversible")
        builder.setPositiveButton("Yes", DialogInterface.OnClickListener { dialog, which ->
            deleteMessageFromDB(messageId)
        })
        builder.setNegativeButton("No", DialogInterface.OnClickListener { dialog, which ->
            DeleteMessageDismissListener.onClick(dialog, which)
        })
        builder.show()
    }

    fun deleteMessageFromDB(messageId: String) {
        rootRef?.also {
            // An empty or missing message id would target rootRef itself, so callers must pass a
            // real child key.
            val msgRef = it.child(messageId)
            msgRef?.removeValue()
        }
    }

    fun onDataMoreAdded(ds: DataSnapshot) {

        val actualMsg = mutableListOf<SuperMessageModel>()
        ds.children.forEachIndexed { index, it ->
            if (ds.isNotLastIndex(index)) {
                val msg = handleMessage(it) ?: return@forEachIndexed
                // A date header goes before the first message and before any message whose date
                // differs from the previous item; its id is the message id minus 1 so it sorts
                // just before that message.
                if (actualMsg.isEmpty())
                    actualMsg.add(
                        DateStripeModel(
                            dateObjStr(msg.id),
                            DATE_HEADER,
                            msg.id.minus(1)
                        )
                    )
                else if (isBothDateNotSame(actualMsg.last().id, msg.id)) {
                    actualMsg.add(
                        DateStripeModel(
                            dateObjStr(msg.id),
                            DATE_HEADER,
                            msg.id.minus(1)
                        )
                    )
                }
                actualMsg.add(msg)
            }
        }
        // The batch is prepended as a whole, so it must already be in oldest-to-newest order, as
        // the key-ordered snapshot gives.
        classroomMessageAdapter.prependList(actualMsg)
        stopRefreshingSwipe()
        // Scrolls to six rows short of the batch size, for example position 94 after loading 100
        // children.
        scrollRecyclerView(ds.childrenCount.toInt() - 6)
    }

    private fun handleMessage(ds: DataSnapshot): SuperMessageModel? {
        if (ds.value is Long) return null
        val fire = ds.getValue(ClassroomFirebaseModel::class.java) ?: return null
        val sections = fire.section.keys
        // An empty section map shows the message to everyone; otherwise the student's section must
        // be one of its keys, so sections A and B hide it from section C.
        if (sections.isNotEmpty() && !sections.contains(studentSection)) {
            return null
        }
        // Messages from others get " • author_name" after the time; own messages show the time
        // alone.
        return if (fire.type.toInt() == 0) ClassroomTextMessageModel(
            if (getMessageType(fire) != OTHER_MESSAGE_TEXT)
                TWELVE_HOUR_FORMAT.format(
                    fire.time.toLong()
                )
            else TWELVE_HOUR_FORMAT.format(fire.time.toLong())
                .plus(" \u2022 ${fire.author_name}"),
            getMessageType(fire),
            0,
            fire.msg,
            fire.time.toLong(),
            ds.key.toString(),
            arrayListOf(),
        )
        else {
            val ext = getExtensionFromPath(fire.media_server_path)
            // Falls back to a fixed color when colorMap has no entry for the extension.
            val color = Color.parseColor(colorMap[ext] ?: "#ffff4444")
            val filePath = "$folderPath/${getFileNameFromPath(fire.media_server_path)}"
            // fileExists decides whether the row offers open or download; the local copy is looked
            // up by file name under folderPath.
            val fileExists = File(filePath).exists()
            val thumbPath =
                "$folderPath/thumb/${getFileNameFromPath(fire.media_server_path)}"
            // Thumbnails are made only for images (type 1) already on disk and missing a thumb, so
            // each is resized once.
            if (fire.type.toInt() == 1) {
                if (fileExists && !File(thumbPath).exists())
                    resize(filePath, thumbPath)
            }
            ClassroomFileMessageModel(
                TWELVE_HOUR_FORMAT.format(fire.time.toLong()),
                getMessageType(fire),
                0,
                fire.media_server_path,
                getFileNameFromPath(fire.media_server_path),
                getExtensionFromPath(fire.media_server_path),
                color,
                fileExists,
                fire.time.toLong(),
                fire.file_size,
                filePath,
                thumbPath,
                ds.key.toString(),
                arrayListOf()
            )

        }
    }

    private fun getFileNameFromPath(fileURL: String): String {
        return if (fileURL.isNotEmpty())
            // For "dir/sub/report.pdf" gives "report.pdf"; a path without "/" gives "NA", as does
            // an empty one.
            fileURL.substringAfterLast("/", "NA")
        else "NA"
    }

    private fun getExtensionFromPath(fileURL: String): String {
        return if (fileURL.isNotEmpty()) {
            // For "report.pdf" gives "PDF"; no dot gives "NA".
            fileURL.substringAfterLast(".", "NA").uppercase(Locale.ROOT)
        } else "NA"
    }

    // 1xx: sent by this user, 2xx: received; x10 text, x20 image, x30 file
    private fun getMessageType(fire: ClassroomFirebaseModel): Int {

        // The author id is compared with this user's id as a string, ignoring case; types other
        // than 0, 1 and 3 map to 0.
        return if (fire.author.contentEquals(myID.toString(), true)) {
            when (fire.type.toInt()) {
                0 -> {
                    MY_MESSAGE_TEXT
                }
                1 -> MY_MESSAGE_IMAGE
                3 -> MY_MESSAGE_DOC
                else -> 0
            }
        } else {
            when (fire.type.toInt()) {
                0 -> {
                    OTHER_MESSAGE_TEXT
                }
                1 -> OTHER_MESSAGE_IMAGE
                3 -> OTHER_MESSAGE_DOC
                else -> 0
            }
        }
    }

    override fun onDestroy() {
        // Both long-lived child listeners must be removed from the same reference or query they
        // were added to.
        removalListener?.let { rootRef?.removeEventListener(it) }
        messageListener?.let { messageQuery?.removeEventListener(it) }
        super.onDestroy()
    }

    fun stopRefreshingSwipe() {
        findViewById<SwipeRefreshLayout>(R.id.pull_refresh_gallery).isRefreshing = false
    }

    private fun makeDir() {
        // mkdir creates only the last level, so folderPath must already exist, which
        // getExternalFilesDir ensures when it returns a path.
        File("$folderPath/thumb").also { if (!it.exists()) it.mkdir() }
    }

    private fun scrollRecyclerView(position: Int) {
        // Posting defers the scroll until after the pending layout, so the new adapter positions
        // exist.
        findViewById<RecyclerView>(R.id.rec_demo).post {
            findViewById<RecyclerView>(R.id.rec_demo).scrollToPosition(position)
        }
    }
}
