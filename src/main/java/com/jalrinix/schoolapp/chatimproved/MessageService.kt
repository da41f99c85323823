/*
 * Runs a foreground service that fetches a student list over HTTP and attaches a Firebase listener
 * to the newest entry of each teacher–student chat. Each message it receives is saved through
 * DatabaseHandler. onStartCommand posts the notification first; getStudentList then fetches on the
 * IO dispatcher and hands the JSON to parse on the main thread. parse drops the stored listeners
 * before getLastMessage registers a fresh one per student, and onDestroy drops them again, so
 * listeners from an earlier list do not keep firing.
 */
package com.jalrinix.schoolapp.chatimproved

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.student_module.ActivityDashboard
import com.jalrinix.schoolapp.utils.GENERIC_DATE_FORMAT
import com.jalrinix.schoolapp.utils.STUDENT
import com.jalrinix.schoolapp.utils.TIME_FORMAT_APP
import com.jalrinix.schoolapp.utils.getFirebaseChatNode
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.java.Logging
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MessageService  : Service() {

    /**
     * Prefix for this user's side of the chat id built in getChatId.
     */
    private var myUserType = "T";

    /**
     * Created in onCreate from the application context; while null, the safe call in
     * getLastMessage skips the save.
     */
    private var databaseHandler: DatabaseHandler? = null
    /**
     * Each attached query paired with its listener, kept so removeLastMsgListeners can detach
     * exactly what was attached.
     */
    private val lastMsgListeners = arrayListOf<Pair<Query, ValueEventListener>>()

    /**
     * Detaches every stored listener before clearing; clearing alone would leave Firebase still
     * calling them.
     */
    private fun removeLastMsgListeners() {
        lastMsgListeners.forEach { (query, listener) -> query.removeEventListener(listener) }
        lastMsgListeners.clear()
    }


    override fun onCreate() {
        super.onCreate()
        databaseHandler = DatabaseHandler(this.applicationContext)
    }

    override fun onDestroy() {
        removeLastMsgListeners()
        super.onDestroy()
    }


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Every start command posts the foreground notification and starts a new fetch;
     * START_NOT_STICKY means the system does not recreate the service by itself after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        val notification = getForeGroundNotification(this)
        startForeground(SERVICE_NOTIFICATION_ID, notification)

        initMessageObs()
        return Service.START_NOT_STICKY
    }

    private fun initMessageObs() {
        getStudentList("2019-2020","16")
    }

    /**
     * Tapping the notification opens ActivityDashboard through the pending intent.
     */
    private fun getForeGroundNotification(service: Service): Notification {
        val pendingIntent: PendingIntent = Intent(service,ActivityDashboard::class.java).let {
            notificationIntent ->
            PendingIntent.getActivity(service, 0, notificationIntent,0)
        }

        val NOTIFICATION_CHANNEL_ID = getOrBuildNotificationChannel(service.applicationContext)

        return NotificationCompat.Builder(service,NOTIFICATION_CHANNEL_ID)
            .setContentTitle("Message Service")
            .setContentText("Service is running")
            .setSmallIcon(R.drawable.ic_action_camera_white)
            .setContentIntent(pendingIntent)
            .build()
    }

    /**
     * On Android O and later this registers the channel and returns its id. Older versions have no
     * channels, so an empty id is returned, which NotificationCompat ignores there.
     */
    private fun getOrBuildNotificationChannel(context: Context): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val chan = NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH)
            chan.lightColor = Color.BLUE
            chan.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(chan)
            NOTIFICATION_CHANNEL_ID
        }else{
            ""
        }
    }

    /**
     * Does nothing when hasInternet reports no connection. The request runs on Dispatchers.IO, and
     * the result is switched to Main so parse runs on the main thread.
     */
    private fun getStudentList(session: String, teacherId : String) {
        if(hasInternet(this)){
            applicationContext?.let {
                CoroutineScope(Dispatchers.IO).launch {
                    val result =
                        VolleyHandler.fetchDataInJSON(
                            it,
                            STUDENT + "?session=$session"
                        )
                    withContext(Dispatchers.Main){
                        if (result.isSuccess) {
                            result.result?.let {
                                parse(it,teacherId)
                            }
                        }else{
                            // A failed request is only logged, with a fixed text when no error
                            // message is present.
                            Logging.showLog(result.error ?: "NILL")
                        }
                    }
                }
            }
        }
    }

    /**
     * Expects response.data.student to be an array of objects carrying idno; a missing key throws
     * and is caught below.
     */
    internal fun parse(response: JSONObject, teacherId : String) {
        Logging.showLog("student_list"+response)

        try {
            if (isRequestSuccessful(response)) {
                val data = response.getJSONObject("data")
                val student = data.getJSONArray("student")
                // Old listeners are removed only once a valid list is in hand, so a failed refresh
                // keeps the previous ones attached.
                removeLastMsgListeners()

                val firebaseDatabase = FirebaseDatabase.getInstance().reference

                val discussionList = firebaseDatabase.child(applicationContext.getFirebaseChatNode())

                for (i in 0 until student.length()) {
                    val `object` = student.getJSONObject(i)
                    // The per-student try lets one bad entry fail without stopping the rest; a
                    // missing idno becomes 0 through optInt.
                    try {
                        getLastMessage(`object`.optInt("idno"),teacherId,discussionList)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Listens to the last key under this chat. The listener fires again on every change until the
     * next student list replaces it or the service is destroyed.
     */
    private fun getLastMessage(studentId: Int, myUID : String, lastMsgDB : DatabaseReference?) {

        val chatId = getChatId(myUID.toLong(),studentId.toLong())
        // Ordered by key and limited to one, so the snapshot holds at most the newest entry of the
        // chat.
        var mDatabase = lastMsgDB?.child(chatId)?.orderByKey()?.limitToLast(1)


        // addValueEventListener returns the listener it was given, which is stored with its query
        // for later removal.
        mDatabase?.addValueEventListener(FirebaseEventHandler { isSuccess, dataSnapshot, exception ->
            if (isSuccess && dataSnapshot != null) {
                var lastMsg: String?
                var isUnread = false
                var chatViewType = 0

                var lastMsgDate: String
                var currentDate: String

                val chats = dataSnapshot.children

                if (chats != null) {
                    for (snapshot in chats) {

                        // Long entries are skipped, only message entries are read
                        if (snapshot.value !is Long) {
                            val messageModel = snapshot.getValue(FirebaseModel::class.java)
                            if(messageModel != null){
                                chatViewType = getMessageType(myUID, messageModel)

                                // Both the message time (milliseconds) and now are formatted and
                                // parsed back; when they give the same Date, the message time is
                                // shown with TIME_FORMAT_APP instead of the date string.
                                lastMsgDate = GENERIC_DATE_FORMAT.format(Date(messageModel.time.toLong()))
                                currentDate = GENERIC_DATE_FORMAT.format(Date())

                                val lastMsgTime1 = if (GENERIC_DATE_FORMAT.parse(lastMsgDate)
                                        == GENERIC_DATE_FORMAT.parse(currentDate)
                                ) {
                                    TIME_FORMAT_APP.format(Date(messageModel.time.toLong()))
                                } else {
                                    lastMsgDate
                                }

                                // Unread only for messages from the other side whose isRead is the
                                // string "0"; a message from this user is never unread.
                                isUnread =
                                    (chatViewType == OTHER_MESSAGE_TEXT || chatViewType == OTHER_MESSAGE_IMAGE || chatViewType == OTHER_MESSAGE_DOC) && messageModel.isRead == "0"
                                lastMsg = messageModel.msg
                                // Text messages keep their msg; image and document types are
                                // replaced by a fixed label for the log line.
                                when (chatViewType) {
                                    MY_MESSAGE_IMAGE -> {//File sent
                                        lastMsg = "Image sent"
                                    }
                                    MY_MESSAGE_DOC -> {//Document sent
                                        lastMsg = "Document sent"
                                    }
                                    OTHER_MESSAGE_IMAGE -> {//File received
                                        lastMsg = "Image received"
                                    }
                                    OTHER_MESSAGE_DOC -> {//Document received
                                        lastMsg = "Document received"
                                    }
                                }
                                Logging.showLog("getLastMessageSerivce->"+chatId +"->"+lastMsg)

                                // A failing save is swallowed so the listener stays attached for
                                // later updates.
                                try{
                                    databaseHandler?.updateOrInsertData(chatId,messageModel)
                                }catch (e: Exception){

                                }

                            }
                        }
                    }
                }

            }
        })?.let { lastMsgListeners.add(mDatabase!! to it) }
    }

    /**
     * The lower id comes first, each id carrying its side's prefix. With myUserType "T", myID 5
     * and otherID 9 give "T5_S9", while myID 30 and otherID 9 give "S9_T30".
     */
    private fun getChatId(
        myID: Long,
        otherID: Long
    ): String {
        return if (myID < otherID) {
            myUserType + myID + "_S" + otherID
        } else {
            "S" + otherID + "_" + myUserType + myID
        }
    }

    companion object {
        /**
         * Id of the foreground notification; the channel id and name are used only on Android O
         * and later.
         */
        private val SERVICE_NOTIFICATION_ID = 5500
        private val NOTIFICATION_CHANNEL_ID = "my_service"
        private val NOTIFICATION_CHANNEL_NAME = "My Background Service"
    }
}
