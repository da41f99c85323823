/*
 * Runs a teacher's classroom chat screen backed by a Firebase Realtime Database node, which it
 * picks from the class name in the launching intent. It streams the newest 100 messages into a
 * ClassroomMessageAdapter and writes text and file messages back to the same node. In the shared
 * "All Class" and "All Teacher" threads it also stamps unread messages with this user's reader
 * entry. In single-class threads each send first goes through a section picker, whose ticks fill
 * sectionMap, and both the database write and the push-notification request read it. onCreate must
 * set rootRef and the thread flags before initActivity attaches listeners, and VolleyHandler
 * replies come back to this activity's ResponseCallback methods, which only log them.
 */
package com.jalrinix.schoolapp.chatimproved

import android.app.Activity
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
import com.jalrinix.schoolapp.chatimproved.userfragment.DialogReaderList
import com.jalrinix.schoolapp.utils.CHAT_FILE_DIR
import com.jalrinix.schoolapp.utils.CHAT_RECENT_SAVE
import com.jalrinix.schoolapp.utils.CLASSROOM_NOTIFICATION
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.isEmpty
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.jsonArrayOf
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
import org.json.JSONArray

class ActivityClassMessageForTeacher : AppCompatActivity() , ResponseCallback {


    /**
     * Request codes for startActivityForResult, also passed to sectionSelectionAlert as its
     * messageType so the dialog's send button knows which action to resume.
     */
    companion object {
        private const val REQUEST_CAMERA = 9500
        private const val REQUEST_FILE_PICKER = 9000
    }

    /**
     * Both flags are set once in onCreate from className and decide the database node, the
     * notification topic, the recent-save thread name, and whether a send skips the section
     * dialog.
     */
    private var isAllClassThread: Boolean = false
    private var isAllTeacherThread: Boolean = false
    /**
     * When true, back only finishes the activity and skips the default back handling.
     */
    private var isLaunchedFromNotification: Boolean = false
    /**
     * Read from the "my_id" long extra, and 0 when absent. Compared as text with each message's
     * author to tell own messages from others and to key this user's reader entry.
     */
    var myID: Long = 0L
    private var otherUserID: Long = 0L
    /**
     * Stays null until onCreate resolves the thread path. Every read and write goes through safe
     * calls, so nothing is read or written before that.
     */
    var rootRef: DatabaseReference? = null
    private var chatID: String = ""
    private var myNum: String = ""
    private var number: String = ""
    private var otherUserName = ""
    private var myName = ""
    private var myUserType = ""
    private var otherUserType = ""
    private var className = ""
    /**
     * Replaced in onCreate by ClassroomMessageAdapter(true, true) for the All Teacher thread,
     * before initActivity binds it. Replacing it after that point would leave the RecyclerView and
     * listeners on the old instance.
     */
    var classroomMessageAdapter = ClassroomMessageAdapter()

    var folderPath = ""

    /**
     * Size of the live window in finalCallFirebase: only the last 100 keys are streamed, and older
     * messages arrive through pull-to-refresh.
     */
    val numberOfItem = 100
    /**
     * Set by the limitToFirst(3) read in finalCallFirebase. Because the loop overwrites it, it
     * ends as the last non-Long key among the thread's first three children, or stays empty if
     * none qualify.
     */
    var firstItemKey: String = ""

    /**
     * openCamera sets this and imagePath before launching the camera, and onActivityResult reads
     * them back. onSaveInstanceState keeps both, so they survive a recreation while the camera app
     * is in front.
     */
    private var imageName = ""
    private var imagePath = ""

    /**
     * Items offered by the section dialog, copied from the "sec_list" extra. If that extra is
     * absent the list stays empty and the dialog has nothing to tick.
     */
    private val sectionList = mutableListOf<String>()
    private var studentSection = ""
    /**
     * Holds only ticked sections, each mapped to true. It is cleared whenever the dialog opens and
     * is sent both as the message's "section" map and as the notification's section array. In the
     * shared threads the dialog never opens, so it stays empty.
     */
    val sectionMap = hashMapOf<String, Boolean>()
    /**
     * Kept so onDestroy can detach both live listeners. removalListener sits on rootRef and
     * limitedListener on limitedQuery, and each must be removed from the reference it was added
     * to.
     */
    private var removalListener: ChildEventListener? = null
    private var limitedQuery: Query? = null
    private var limitedListener: ChildEventListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        // Restores the pending camera file after recreation so a result arriving afterwards still
        // points at the right file.
        savedInstanceState?.also {
            imagePath = it.getString("image_path") ?: ""
            imageName = it.getString("image_name") ?: ""
        }

        val appColor = getAppColor(this)
        findViewById<Toolbar?>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // statusBarColor exists only from Lollipop, so older devices keep only the toolbar tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }

        this.number = intent.getStringExtra("mob") ?: ""
        this.myNum = intent.getStringExtra("my_phone") ?: ""
        this.myID = intent.getLongExtra("my_id", 0L)
        // "user_id" arrives as a string and is parsed with toLong: an absent extra gives 0, but a
        // non-numeric value throws here.
        otherUserID = intent.getStringExtra("user_id")?.toLong() ?: 0L
        otherUserName = intent.getStringExtra("other_user_name") ?: ""
        myName = intent.getStringExtra("my_name") ?: ""
        myUserType = intent.getStringExtra("my_user_type") ?: ""
        otherUserType = intent.getStringExtra("other_user_type") ?: ""
        className = intent.getStringExtra("cls_name") ?: ""
        studentSection = intent.getStringExtra("section") ?: ""

        // The list is replaced only when the extra is present; otherwise it keeps its current,
        // initially empty, contents.
        intent.getStringArrayExtra("sec_list")?.also {
            sectionList.clear()
            sectionList.addAll(it)
        }

        isLaunchedFromNotification = intent.getBooleanExtra("from_notification", false)

        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        showLog(this, "My num->" + this.myNum + "\n")
        showLog(this, "other user num->" + this.number + "\n")
        showLog(this, "my id->" + this.myID + "\n")
        showLog(this, "other id->" + this.otherUserID + "\n")
        chatID = getChatId(myID, otherUserID)
        showLog(this, "chat_id->$chatID")

        // The match ignores case, so "all class" also selects the shared thread.
        isAllClassThread = className.equals("All Class", true)
        isAllTeacherThread = className.equals("All Teacher", true)

        if (isAllTeacherThread)classroomMessageAdapter = ClassroomMessageAdapter(true, true)

        // Single-class threads get one node per class and author. For example, className "Math",
        // myUserType "T" and myID 42 give "chat/classrooms/Math/T42", while the two shared threads
        // use fixed nodes.
        val thread = when {
            isAllClassThread -> {
                "chat/classrooms/allclass"
            }
            isAllTeacherThread -> {
                "chat/classrooms/allteacher"
            }
            else -> {
                "chat/classrooms/$className/${myUserType}${myID}"
            }
        }

        rootRef = FirebaseDatabase.getInstance().reference.child(thread)

        findViewById<TextView>(R.id.app_title).text = if (isAllTeacherThread) className else "Class: $className"

        //call this to initialize activity
        initActivity()

        //for reader thread
        if (isAllClassThread || isAllTeacherThread) {
            // One-shot read of the whole shared thread that records this user as a reader of the
            // newest messages not yet marked.
            rootRef?.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // walk from the newest message back until one already read by this user
                    for (itrData in dataSnapshot.children.reversed()) {
                        // Long-valued children are not messages and are skipped, the same way
                        // handleMessage skips them.
                        if (itrData.value is Long) continue
                        val m = itrData.getValue(ClassroomFirebaseModel::class.java) ?: continue
                        // The walk stops at the first message that already has this user's id, on
                        // the premise that older ones were stamped on an earlier visit. The user's
                        // own messages are passed over without stopping it.
                        if (m.readers.containsKey(myID.toString())) break
                        if (m.author != myID.toString()) {
                            // Writes the user's name and the current date-time joined by "=" under
                            // readers/<myID> of that message node.
                            rootRef?.child(itrData.key ?: "")?.child("readers")
                                ?.child(myID.toString())
                                ?.setValue(myName + "=" + TWELVE_HOUR_FORMAT_WITH_DATE.format(Date()))
                        }
                    }
                }

                override fun onCancelled(p0: DatabaseError) {

                }
            })
        }

        // The adapter passes the tapped message's reader list, which is shown in a
        // DialogReaderList tagged "readers".
        classroomMessageAdapter.setOnInfoClickListener {

            val ssList = DialogReaderList()
            val b = Bundle()
            b.putParcelableArrayList("reader_list", it)
            ssList.arguments = b
            ssList.show(supportFragmentManager, "readers")
        }

    }

    /**
     * Orders the two parts by numeric id so both participants build the same string. For example,
     * myID 5 and otherID 9 give "<myType>5_<otherType>9", and from the other side the same pair
     * gives the same result.
     */
    private fun getChatId(
        myID: Long,
        otherID: Long
    ) = if (myID < otherID) (myUserType + myID + "_" + otherUserType + otherID)
    else (otherUserType + otherID + "_" + myUserType + myID)

    /**
     * Both callbacks only log, so a failed notification or recent-save request is neither retried
     * nor shown to the user.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, "err->$error")
    }

    /**
     * Public, so code outside this class can trigger it once a message is stored. Type 0 sends the
     * text itself and types 1 to 6 send a fixed label. Any other type sends an empty label, so the
     * notification reads "Name: ".
     */
    fun sendNotification(msg: String, type: Int) {
        val typeName = when (type) {
            0 -> msg
            1 -> "Image Received"
            2 -> "Video Received"
            3 -> "File Received"
            4 -> "Audio Shared"
            5 -> "Location Shared"
            6 -> "Contact Shared"
            else -> ""
        }

        // A JSON array holding one topic name, serialized to a string. For example, className
        // "Math" gives ["classMath"].
        val topic = when {
            isAllClassThread -> {
                jsonArrayOf("allclass")
            }
            isAllTeacherThread -> {
                jsonArrayOf("allteacher")
            }
            else -> jsonArrayOf("class$className")
        }.toString()

        // Only sections still ticked remain in sectionMap, since unticking removes the key.
        val jsonArray = JSONArray().apply {
            // Only keys are sent. Since unticked sections are removed, every key here is a
            // selected section.
            sectionMap.forEach { put(it.key) }
        }

        // In the shared threads sectionMap is always empty, so this falls to "0" there.
        val hasSection = if (isEmpty(jsonArray)) "0" else "1"

        val mp: MutableMap<String, String> = mutableMapOf(
            "topic" to topic, "message" to "$myName: $typeName",
            "sender_id" to myID.toString(),
            "has_section" to hasSection,
            "section" to jsonArray.toString()
        )
        // Posted with request code 250, and the reply comes back to onLegitResponse or
        // onErrorResponse.
        VolleyHandler.addRequestWithPostParam(this, CLASSROOM_NOTIFICATION, 250, mp)
    }

    /**
     * Pairs with the restore in onCreate, so a camera capture started before recreation can still
     * be sent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("image_path", imagePath)
        outState.putString("image_name", imageName)
    }

    /**
     * Detaches both live ChildEventListeners; the single-value reads end on their own. Without
     * this, database events would keep reaching the adapter of a destroyed activity.
     */
    override fun onDestroy() {
        removalListener?.also { rootRef?.removeEventListener(it) }
        limitedListener?.also { limitedQuery?.removeEventListener(it) }
        super.onDestroy()
    }

    /**
     * From a notification launch there may be nothing below this screen, so it just finishes;
     * otherwise the default back handling runs first.
     */
    override fun onBackPressed() {
        if (isLaunchedFromNotification) {
            this.finish()
        } else {
            super.onBackPressed()
            this.finish()
        }
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else false
    }


    /**
     * Binds the adapter, list, buttons and database listeners. It reads rootRef and the thread
     * flags, so onCreate calls it only after setting them.
     */
    private fun initActivity() {
        // App-specific external files directory, used for downloaded files and the thumb
        // subfolder. It falls back to an empty string when unavailable.
        folderPath = getExternalFilesDir(null)?.absolutePath ?: ""
        makeDir()
        // Marks the item as downloading in the adapter before the background download starts, so
        // the row can change state at once.
        classroomMessageAdapter.setOnFileDownloadListener {
            classroomMessageAdapter.onStartDownload(it)
            downloadFileWithFlow(it)
        }
        classroomMessageAdapter.setOnFileOpenListener {
            openFile(this, it)
        }
        classroomMessageAdapter.setOnMessageDeleteListener { s, a -> deleteMessageDialog(s, a) }
        findViewById<RecyclerView>(R.id.rec_demo).apply {
            layoutManager = LinearLayoutManager(this@ActivityClassMessageForTeacher).also {
                // Stacking from the end keeps the newest messages at the bottom, next to the input
                // field.
                it.stackFromEnd = true
            }
            adapter = classroomMessageAdapter
        }

        // Acts only on text that isLegitString accepts. In single-class threads the text is sent
        // later from the section dialog's send button, and it is read again at that moment.
        findViewById<ImageButton>(R.id.ib_send_message).setOnClickListener {
            val msg = findViewById<EditText>(R.id.et).text
            if (msg?.isLegitString() == true) {
                if (isAllClassThread || isAllTeacherThread) addTextMessage()
                else sectionSelectionAlert()
            }
        }

        findViewById<ImageButton>(R.id.cam_demo).setOnClickListener { checkCameraPermission() }
        // Shared threads go straight to the picker; class threads choose sections first and the
        // dialog then opens the picker.
        findViewById<ImageButton>(R.id.file_ib).setOnClickListener {
            if (isAllClassThread || isAllTeacherThread) openStorageAccess()
            else sectionSelectionAlert(REQUEST_FILE_PICKER)
        }
        // Called after the adapter is attached so the first streamed messages have a list to land
        // in.
        finalCallFirebase()

        // Swaps the send icon to match whether the current text would be accepted by the send
        // button.
        findViewById<EditText>(R.id.et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                findViewById<ImageButton>(R.id.ib_send_message).setImageResource(
                    if (p0?.isLegitString() == true) R.drawable.ic_send_42dp
                    else R.drawable.ic_download_dis_42db
                )
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })


    }

    /**
     * messageType 0 sends the typed text, REQUEST_FILE_PICKER opens the picker and REQUEST_CAMERA
     * opens the camera, each after the user presses send; any other value does nothing. All items
     * start unticked and sectionMap is cleared, so no earlier choice carries over, and send with
     * nothing ticked still proceeds with an empty map.
     */
    private fun sectionSelectionAlert(messageType: Int = 0) {
        sectionMap.clear()
        val bd = AlertDialog.Builder(this).apply {
            setTitle("Select Sections")
            setMultiChoiceItems(
                sectionList.toTypedArray(),
                BooleanArray(sectionList.size)
            ) { i, index, b ->
                if (b) {
                    // Each tick adds the section and each untick removes it, so the map never
                    // holds false values.
                    sectionMap[sectionList[index]] = b
                } else {
                    sectionMap.remove(sectionList[index])
                }
            }
            setPositiveButton("send") { d, p ->
                when (messageType) {
                    0 -> addTextMessage()
                    REQUEST_FILE_PICKER -> openStorageAccess()
                    REQUEST_CAMERA -> openCamera()
                }
            }
            setNegativeButton("cancel", null)
        }
        bd.show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results fall through, so backing out of the camera or picker sends
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_FILE_PICKER -> {
                    //getting file info
                    val uri = data?.data
                    if (uri != null) {
                        // handleFileResult runs in a new IO-dispatcher scope that is not tied to
                        // this activity's lifecycle.
                        CoroutineScope(Dispatchers.IO).launch {
                            handleFileResult(uri)
                        }
                    }
                }
                // File type 10 makes addFileMessage store type "1", which getMessageType turns
                // into an image item. The stored size is whatever the camera wrote at imagePath.
                REQUEST_CAMERA -> {
                    // imagePath and imageName were set by openCamera before launching the camera;
                    // if the activity was recreated in between they are restored from the saved
                    // state.
                    addFileMessage(
                        imagePath,
                        imageName,
                        File(imagePath).length(),
                        10
                    )
                }
            }
        }
    }


    /**
     * The flow reaches openCamera only after the permission is granted, directly in shared threads
     * or through the section dialog otherwise.
     */
    private fun checkCameraPermission() {

        Dexter.withActivity(this)
            .withPermission(android.Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse?) {
                    if (isAllClassThread || isAllTeacherThread) {
                        openCamera()
                    } else {
                        sectionSelectionAlert(REQUEST_CAMERA)
                    }
                }

                override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse?) {
                    // A permanent denial points the user to the system settings, since the app
                    // cannot ask again.
                    if (permissionDeniedResponse?.isPermanentlyDenied() == true) {

                        showShortToast(
                            this@ActivityClassMessageForTeacher,
                            "You have rejected permission" +
                                    "\n${"Please turn on permissions at [Setting] > [Apps] > [${resources.getString(R.string.app_name)}] > [Permissions]"}"
                        )
                    } else {
                        showShortToast(
                            this@ActivityClassMessageForTeacher,
                            "Unable to proceed without permission"
                        )
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissionRequest: PermissionRequest?,
                    permissionToken: PermissionToken?
                ) {
                    // Continues the request without showing any rationale to the user.
                    permissionToken?.continuePermissionRequest()
                }
            }).check()

    }

    /**
     * The name embeds the user id and a formatted timestamp; for example, myID 42 gives
     * "img_42_<date-time>.jpeg" inside folderPath. The path is fixed before launch so the result
     * handler knows where the photo was written.
     */
    private fun openCamera() {
        imageName =
            "img_" + myID + "_" + GENERIC_DATE_TIME_FORMAT.format(Date()) + ".jpeg"
        imagePath = folderPath + File.separator + imageName

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // The camera app writes the full image to this URI instead of returning a thumbnail, and
        // the flag grants it access to that URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getURIFromPath(this, imagePath))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Without an app that handles the capture intent, startActivityForResult would fail, so
        // the user is sent to the file picker instead.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, REQUEST_CAMERA)
        } else {
            showShortToast(this, "Unable to open camera please use file picker")
        }
    }

    /**
     * Opens the system picker for a single document limited to mimeTypeArray, and the result
     * returns under REQUEST_FILE_PICKER.
     */
    private fun openStorageAccess() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypeArray)
        startActivityForResult(intent, REQUEST_FILE_PICKER)
    }


    /**
     * Attaches three readers to rootRef: a whole-node listener used only for removals, a live
     * listener on the newest numberOfItem keys that adds items, and a one-shot read of the first
     * keys. It then hands pull-to-refresh to PreviousPageRefreshListener.
     */
    private fun finalCallFirebase() {
        // Listens on the whole node rather than the limited query, so deleting any message, even
        // one older than the live window, reaches the adapter. Its added events are ignored.
        removalListener = rootRef?.addChildEventListener(object : ChildEventListener {
            override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
            }

            override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
            }

            override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                (dataSnapshot.value as? HashMap<*, *>)?.get("time")?.toString()?.toLong()?.also {
                    classroomMessageAdapter.deleteById(it)
                }
            }

            override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {

            }

            override fun onCancelled(p0: DatabaseError) {

            }
        })
        // Keys are ordered, so the last 100 keys are the newest 100 messages.
        limitedQuery = rootRef?.orderByKey()?.limitToLast(numberOfItem)
        limitedListener = limitedQuery
            ?.addChildEventListener(object : ChildEventListener {
                override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
                    // Items newer than the adapter's last id are appended and scrolled to. An
                    // older item is put at the top only if it is older than the first item, and
                    // one in between, already shown, is dropped; an empty adapter has no last id
                    // and appends. Example: with ids 100 to 500 shown, 600 appends, 50 prepends
                    // and 300 is ignored.
                    handleMessage(dataSnapshot)?.also {
                        classroomMessageAdapter.lastItemId?.also { lastId ->
                            if (it.id <= lastId) {
                                classroomMessageAdapter.firstItemId?.also { fiId ->
                                    if (it.id < fiId) {
                                        classroomMessageAdapter.addItemAtFirstWithDate(it)
                                    }
                                }
                            } else appendRecyclerViewAndScroll(it)
                        } ?: appendRecyclerViewAndScroll(it)
                    }
                }

                override fun onChildChanged(
                    dataSnapshot: DataSnapshot,
                    previousChildName: String?
                ) {
                }

                override fun onChildRemoved(dataSnapshot: DataSnapshot) {

                }

                override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {

                }

                override fun onCancelled(databaseError: DatabaseError) {
                }
            })
        // Reads at most the first three children once, keeping the last non-Long key among them in
        // firstItemKey.
        rootRef?.orderByKey()?.limitToFirst(3)
            ?.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    dataSnapshot.children.forEach {
                        if (it.value !is Long) firstItemKey = it.key ?: ""
                    }
                }

                override fun onCancelled(p0: DatabaseError) {
                }
            })
        findViewById<SwipeRefreshLayout>(R.id.pull_refresh_gallery).setOnRefreshListener(
            PreviousPageRefreshListener(
                this
            )
        )


    }

    /**
     * addItemAtLastWithDate returns the position that is then used as the scroll target.
     */
    private fun appendRecyclerViewAndScroll(data: SuperMessageModel) {
        scrollRecyclerView(classroomMessageAdapter.addItemAtLastWithDate(data))
    }

    /**
     * The download runs in a new IO scope, so it keeps going even after the activity is destroyed.
     */
    private fun downloadFileWithFlow(item: ClassroomFileMessageModel) {
        // the download runs on the IO dispatcher
        CoroutineScope(Dispatchers.IO).launch {
            downloadAndCollectFile(item)
        }
    }

    /**
     * Progress values posted to liveData are observed with this activity as lifecycle owner. They
     * update the adapter item whose id is timeId only while the activity is at least started.
     */
    fun uploadWithFlow(
        filePath: String,
        fileName: String,
        timeId: Long,
        type: Int,
        nodeKey: String
    ) {
        /*the upload progress is posted to this MutableLiveData and observed here*/
        val liveData = MutableLiveData<Int>()
        // setValue must run on the main thread, so this method has to be called from it. The bar
        // starts at 0 before the upload reports anything.
        liveData.value = 0
        liveData.observe(this, {
            showLog(this, "FLOW-UPLOAD->PRO->$it")
            classroomMessageAdapter.setProgressUP(timeId, it)
        })
        CoroutineScope(Dispatchers.IO).launch {
            ActivityClassMessageForTeacherFileUploadTask(this@ActivityClassMessageForTeacher, filePath, fileName, liveData, timeId, type, nodeKey).invoke(this)
        }
    }

    /**
     * push() is used only to get a unique key in time order, and the message is then written under
     * that key in one updateChildren call. The "time" value, epoch milliseconds as text, later
     * becomes the item id. AddTextMessageListener receives the text and time for what follows the
     * write.
     */
    private fun addTextMessage() {
        rootRef?.also {
            // The text is read when the message is written, so from the section dialog it is
            // whatever the field holds at that point.
            val msg = findViewById<EditText>(R.id.et).text.toString()
            val time = Date().time.toString()

            val dbRef = it.push()
            val key = dbRef.key

            it.updateChildren(
                mapOf(
                    key to mapOf(
                        "author" to myID.toString(),
                        "author_name" to myName,
                        "msg" to msg,
                        "time" to time,
                        "type" to "0",
                        "section" to sectionMap
                    )
                ),
            ).addOnCompleteListener(AddTextMessageListener(msg, time, this))
        }
    }

    fun addFileMessage(
        filePath: String,
        fileName: String,
        fileSize: Long,
        fileType: Int
    ) {
        rootRef?.also {
            // Camera captures (10) become type "1" and every other file becomes "3". These match
            // the image and document cases in getMessageType.
            val typeForDip = if (fileType == 10) "1" else "3"
            val time = Date().time.toString()

            val dbRef = it.push()
            val key = dbRef.key.toString()

            // The record stores the server-side path, CHAT_FILE_DIR plus the file name, and a
            // human-readable size string rather than the byte count.
            val ref =
                rootRef?.updateChildren(
                    mapOf(
                        key to mapOf(
                            "author" to myID.toString(),
                            "author_name" to myName,
                            "time" to time,
                            "type" to typeForDip,
                            "media_server_path" to CHAT_FILE_DIR + fileName,
                            "file_size" to Formatter.formatShortFileSize(
                                applicationContext,
                                fileSize
                            ),
                            "section" to sectionMap
                        )
                    )
                )

            // The completion listener receives the new key together with the local path, name,
            // size and type, so it can act on the stored message.
            ref?.addOnCompleteListener(
                AddFileMessageListener(
                    time,
                    typeForDip,
                    key,
                    this,
                    fileType,
                    fileName,
                    fileSize,
                    filePath
                )
            )

        }

    }

    private fun deleteMessageDialog(messageId: String, readerList: ArrayList<GroupReaderModel>) {
        // No dialog is shown in the All Teacher thread, so messages there cannot be deleted from
        // here and their reader list cannot be opened from this dialog.
        if (!isAllTeacherThread) {
            AlertDialog.Builder(this).apply {
                setTitle("Delete Message?")
                setMessage("Are you sure you want to delete? This action is irreversible")
                setPositiveButton("Yes") { d, p ->
                    deleteMessageFromDB(messageId)
                }
                setNegativeButton("No", DeleteDialogDismissListener)
                setNeutralButton("Info") { a, b ->

                    val ssList = DialogReaderList()
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("reader_list", readerList)
                    ssList.arguments = bundle
                    ssList.show(supportFragmentManager, "readers")

                    a.dismiss()
                }
                show()
            }
        }

    }

    /**
     * Removing the node fires removalListener's onChildRemoved, which is what drops the item from
     * the adapter.
     */
    fun deleteMessageFromDB(messageId: String) {
        rootRef?.child(messageId)?.removeValue()
    }

    /**
     * Builds an older page from a snapshot. A DateStripeModel goes before the first message and
     * before any message whose date differs from the previous entry, and its id is the message id
     * minus 1 so it sorts just ahead of it. Children for which isNotLastIndex is false are
     * skipped.
     */
    @Suppress("SpellCheckingInspection")
    fun onDataMoreAdded(ds: DataSnapshot) {
        val dataList = mutableListOf<SuperMessageModel>()
        ds.children.forEachIndexed { index, it ->
            if (isNotLastIndex(ds, index)) {
                handleMessage(it)?.also {
                    if (dataList.isEmpty()) {
                        dataList.add(DateStripeModel(dateObjStr(it.id), DATE_HEADER, it.id - 1))
                    } else {
                        if (isBothDateNotSame(dataList.last().id, it.id)) {
                            val diu = DateStripeModel(dateObjStr(it.id), DATE_HEADER, it.id - 1)
                            dataList.add(diu)
                        }
                    }
                    dataList.add(it)
                }
            }
        }
        // The whole page is prepended at once, then the refresh spinner stops. For a 30-child
        // snapshot the list scrolls to position 24.
        classroomMessageAdapter.prependList(dataList)
        stopRefreshingSwipe()
        scrollRecyclerView(ds.childrenCount.toInt() - 6)
    }

    private fun handleMessage(
        ds: DataSnapshot,
    ): SuperMessageModel? {
        // Long-valued children and nodes that cannot be read as ClassroomFirebaseModel give null
        // and are skipped by every caller.
        return if (ds.value is Long) null
        else {
            ds.getValue(ClassroomFirebaseModel::class.java)?.run {
                val msgType = getMessageType(this)
                // Other users' text messages show the author name after the time, e.g. "10:15 AM •
                // Name"; own messages and files show the time only.
                val time = if (msgType != OTHER_MESSAGE_TEXT) {
                    TWELVE_HOUR_FORMAT.format(time.toLong())
                } else {
                    TWELVE_HOUR_FORMAT.format(time.toLong()) + " \u2022 " + author_name
                }
                val readersList = getReaderList(readers)

                // Type 0 becomes a text item and every other type a file item. In both, the id is
                // the stored "time" parsed as Long, which is the same value removals search by.
                if (type.toInt() == 0) {
                    ClassroomTextMessageModel(
                        time = time,
                        messageType = msgType,
                        isRead = 0,
                        message = msg,
                        id = this.time.toLong(),
                        uuid = ds.key.toString(),
                        readerList = readersList
                    )
                } else {
                    // The color comes from the extension in upper case; an extension not in
                    // colorMap falls back to a fixed color.
                    val mimeType = colorMap[getExtensionFromPath(media_server_path)]
                    val color = Color.parseColor(mimeType ?: "#ffff4444")
                    // The local copy counts as downloaded only if a file with the server file name
                    // exists in folderPath.
                    val filePath = folderPath + "/" + getFileNameFromPath(media_server_path)
                    val isDownloaded = File(filePath).exists()
                    val thumbPath =
                        folderPath + "/thumb/" + getFileNameFromPath(media_server_path)
                    // A thumbnail is made only for downloaded images that do not yet have one, so
                    // each image is resized at most once while its thumbnail remains.
                    if ((type.toInt() == 1 && isDownloaded && !File(thumbPath).exists()))
                        resize(filePath, thumbPath)
                    ClassroomFileMessageModel(
                        time = time,
                        messageType = msgType,
                        isRead = 0,
                        filePath = media_server_path,
                        fileName = getFileNameFromPath(media_server_path),
                        fileExt = getExtensionFromPath(media_server_path),
                        fileExtColor = color,
                        fileExists = isDownloaded,
                        id = this.time.toLong(),
                        fileSize = file_size,
                        localFilePath = filePath,
                        thumbFilePath = thumbPath,
                        uuid = ds.key.toString(),
                        readerList = readersList
                    )
                }

            }
        }
    }

    private fun getFileNameFromPath(fileURL: String): String {
        return if (fileURL.isNotEmpty()) {
            // Example: "dir/a.pdf" gives "a.pdf". A path with no "/" gives "NA", the same as an
            // empty one.
            fileURL.substringAfterLast("/", "NA")
        } else {
            "NA"
        }
    }

    private fun getExtensionFromPath(fileURL: String): String {
        return if (fileURL.isNotEmpty()) {
            // Example: "dir/a.pdf" gives "PDF". Locale.ROOT keeps the upper-casing the same
            // whatever the device language, and a name with no dot gives "NA".
            fileURL.substringAfterLast(".", "NA").uppercase(Locale.ROOT)
        } else {
            "NA"
        }
    }

    private fun getMessageType(fire: ClassroomFirebaseModel): Int {
        // Authorship is a case-insensitive text comparison with myID. Types 0, 1 and 3 map to view
        // types, and any other parsed type, such as 2, returns 0.
        val amIAuthor = fire.author.equals(myID.toString(), true)
        return if (amIAuthor) {
            when (fire.type.toInt()) {
                0 -> {
                    MY_MESSAGE_TEXT
                }
                1 -> {
                    MY_MESSAGE_IMAGE
                }
                3 -> {
                    MY_MESSAGE_DOC
                }
                else -> {
                    0
                }
            }
        } else {
            when (fire.type.toInt()) {
                0 -> {
                    OTHER_MESSAGE_TEXT
                }
                1 -> {
                    OTHER_MESSAGE_IMAGE
                }
                3 -> {
                    OTHER_MESSAGE_DOC
                }
                else -> {
                    0
                }
            }
        }
    }

    fun stopRefreshingSwipe() {
        // Public so refresh code outside this activity can end the spinner, for example when there
        // is nothing older to load.
        findViewById<SwipeRefreshLayout>(R.id.pull_refresh_gallery).isRefreshing = false
    }

    private fun makeDir() {
        File("$folderPath/thumb").also {
            if (!it.exists()) {
                // mkdir creates only the last level, so thumb is made only if folderPath already
                // exists.
                it.mkdir()
            }
        }
    }

    fun saveRecent(
        author: String,
        time: String,
        type: String,
        msg: String = "",
        sections: Set<String>
    ) {
        // The thread name repeats the path suffix chosen in onCreate, e.g. "Math/T42" for a class
        // thread, and sections are sent as a JSON array string.
        val map = mutableMapOf(
            "thread" to if (isAllClassThread) {
                "allclass"
            } else if (isAllTeacherThread) {
                "allteacher"
            } else {
                className + "/" + myUserType + myID
            },
            "author" to author,
            "is_read" to "0",
            "message" to msg,
            "time" to time,
            "type" to type,
            "sec" to JSONArray(sections).toString()
        )
        // Posted with request code 6500, and the reply is only logged by the callbacks above.
        VolleyHandler.addRequestWithPostParam(this, CHAT_RECENT_SAVE, 6500, map)
    }

    private fun scrollRecyclerView(position: Int) {
        // post defers the scroll until the RecyclerView has handled the adapter change, so the
        // target position exists.
        findViewById<RecyclerView>(R.id.rec_demo).post {
            findViewById<RecyclerView>(R.id.rec_demo).scrollToPosition(position)
        }
    }
}
