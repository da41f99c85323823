/*
 * Keeps a logged-in user's "status" field in Firebase Realtime Database set to "online" or
 * "offline" while the app runs. At start it reads the stored login into myUID and uType, and the
 * two together form the child key, a type prefix plus the id, under the node from
 * getFirebaseUserNode. Going to the foreground writes "online", arms a server-side "offline" write
 * for a dropped connection, and registers a connectivity receiver. Going to the background writes
 * "offline" and removes that receiver. A myUID of 0 means no login, and the presence writes are
 * skipped.
 */
package com.jalrinix.schoolapp.app_lifecycle

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.Log
import com.google.firebase.database.FirebaseDatabase
import com.jalrinix.schoolapp.utils.getFirebaseUserNode

class AppLifecycle : Application(), LifecycleDelegate {
    /**
     * Assigned only in onCreate, so foreground or background callbacks must not run before it.
     */
    private lateinit var broadcast: BroadcastReceiver
    /**
     * Zero means no logged-in user; every presence write checks this first.
     */
    var myUID: Long = 0L
    /**
     * One-letter prefix "S", "T" or "A"; for example "T" with id 42 gives the child key "T42".
     */
    var uType: String = ""
    override fun onCreate() {
        super.onCreate()
        registerLifecycleHandler(AppLifecycleHandler(this))
        val (isLoggedIn, uid,type) = getUserId_2()
        if(isLoggedIn) {
            myUID = uid
            uType = type
        }
        broadcast = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Any connectivity broadcast re-marks the user online, but only when a network is
                // connected and a user is known.
                if(hasInternet() && myUID != 0L) {
                    val database = FirebaseDatabase.getInstance()
                    val myConnectionsRef = database.reference.child(getFirebaseUserNode(context)).child(uType+myUID)
                    myConnectionsRef.updateChildren(mutableMapOf<String, Any?>("status" to "online"))
                }
            }}
    }

    override fun onAppBackgrounded() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that exception is caught and printed here.
        try {
            Log.d("Awww","App in background")
            goOffline()
            unregisterReceiver(broadcast)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAppForegrounded() {
        try {
            Log.d("Yeeey","App in foreground")
            setupPresence()
            // Registered on each foreground and removed on each background, so the receiver only
            // reacts while the app is visible.
            registerReceiver(
                broadcast,
                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun registerLifecycleHandler(lifeCycleHandler: AppLifecycleHandler) {
        registerActivityLifecycleCallbacks(lifeCycleHandler)
        registerComponentCallbacks(lifeCycleHandler)
    }

    private fun setupPresence() {
        if(myUID != 0L) {
            val database = FirebaseDatabase.getInstance()
            val myConnectionsRef = database.reference.child(getFirebaseUserNode(applicationContext))
            val online = mutableMapOf<String, Any>("status" to "online")
            val offline = mutableMapOf<String, Any>("status" to "offline")
            // The onDisconnect write is armed before the online write, so the server flips the
            // status to offline if the connection drops without goOffline running.
            myConnectionsRef.child(uType+myUID.toString()).onDisconnect().updateChildren(offline)
            myConnectionsRef.child(uType+myUID.toString()).updateChildren(online)
        }
    }

    private fun goOffline() {
        if(myUID != 0L) {
            val database = FirebaseDatabase.getInstance()
            val myConnectionsRef = database.reference.child(getFirebaseUserNode(applicationContext))
            val offline = mutableMapOf<String, Any>("status" to "offline")
            myConnectionsRef.child(uType+myUID.toString()).updateChildren(offline)
        }
    }

    fun hasInternet() : Boolean{
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network counts as no internet.
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null) {
            return networkInfo.isConnected
        }
        return false
    }

    // Returns (logged in, user id, user type prefix) from the stored student, teacher or admin login
    private fun getUserId_2() : Triple<Boolean, Long, String>
    {
        val pref_STU = this.getSharedPreferences("login", Context.MODE_PRIVATE)
        val pref_TEA = this.getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        val pref_ADMIN= this.getSharedPreferences("admin_login", Context.MODE_PRIVATE)

        // Checked in the order student, teacher, admin, and the first stored login that matches
        // wins; a stored "admin_pass" key excludes the first two.
        if(pref_STU.contains("idno") && pref_STU.contains("password") && !pref_STU.contains("admin_pass"))
            // The id is stored as a string and parsed to Long, and a missing value falls back to
            // "0", which gives 0L.
            return Triple(true, pref_STU.getString("idno", "0")?.toLong() ?: 0L,"S")

        if(pref_TEA.contains("idno") && pref_TEA.contains("password") && !pref_TEA.contains("admin_pass"))
            return Triple(true, pref_TEA.getString("idno", "0")?.toLong() ?: 0L,"T")

        if(pref_ADMIN.contains("login_id") && pref_ADMIN.contains("password")) {
            // Clears the student and teacher logins so that later starts cannot match them ahead
            // of the admin check.
            pref_STU.edit().clear().apply()
            pref_TEA.edit().clear().apply()
            return Triple(true, pref_ADMIN.getString("id", "0")?.toLong() ?: 0L,"A")
        }

        return Triple(false, 0L,"")
    }
}
