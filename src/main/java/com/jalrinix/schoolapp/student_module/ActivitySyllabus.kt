/*
 * Shows the syllabus files for the logged-in student's class and section. onCreate styles the
 * toolbar and builds the query from the "login" preferences. When the device is online, it fetches
 * the JSON on the IO dispatcher, then moves to the main thread to hide the progress bar and pass
 * the object to parseResponse. parseResponse turns the "data" array into a list for
 * TimetableAdapter. Tapping an entry either opens ActivityViewSyllabus with the full address in
 * the "img" extra or starts a download.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.TimetableAdapter
import com.jalrinix.schoolapp.utils.BASE_URL
import com.jalrinix.schoolapp.utils.GET_SYLLABUS
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActivitySyllabus : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_syllabus)
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        // Shows the up arrow, which onOptionsItemSelected turns into back navigation.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The action bar's own title is hidden; the screen name goes in app_title below.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val color = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(color)
        // Toolbar and status bar share the app color.
        window?.statusBarColor = color
        findViewById<TextView>(R.id.app_title).text = "Syllabus"
        findViewById<RecyclerView>(R.id.rec_img_syllabus).layoutManager = LinearLayoutManager(this)

        val sp = getSharedPreferences("login", Context.MODE_PRIVATE)
        val url = "$GET_SYLLABUS?session=${sp.getString("session", "")}&class=${sp.getString("class", "")}" +
                "&section=${sp.getString("section", "")}"
        // Offline, no request is made.
        if (hasInternetWithAlert(this)) {
            CoroutineScope(Dispatchers.IO).launch {
                val result = VolleyHandler.fetchDataInJSON(applicationContext, url)
                // View changes and parseResponse need the main thread, so the result is handed
                // over here.
                withContext(Dispatchers.Main) {
                    findViewById<View>(R.id.progressBar).visibility = View.GONE
                    if (result.isSuccess) parseResponse(result.result)
                    else {
                        // A null error is logged as "NULL".
                        showLog(this@ActivitySyllabus, result.error ?: "NULL")
                        showServerError(this@ActivitySyllabus)
                    }
                }
            }
        }
    }

    // "data" holds server-relative file paths: images open in the viewer, other files download.
    fun parseResponse(response: JSONObject) {
        showLog(this, "parseResponse->$response")
        try {
            // On a refused response, only the server's "msg" is shown and the list stays empty.
            if (response.isRequestSuccessful()) {
                val array = response.getJSONArray("data")
                val files = ArrayList<String>()
                // Each entry is read as a string; an empty array gives an empty list.
                for (i in 0 until array.length())
                    files.add(array.getString(i))
                val adapter = TimetableAdapter(files)
                adapter.setOnItemTapListener(object : TimetableAdapter.OnItemTapListener {
                    // Receives a complete address; onImageClick below calls it only for images.
                    override fun onTap(imgURL: String) {
                        val intent = Intent(this@ActivitySyllabus, ActivityViewSyllabus::class.java)
                        intent.putExtra("img", imgURL)
                        startActivity(intent)
                    }

                    override fun onImageClick(position: Int, file: String, isImage: Boolean) {
                        // Images get the getServerPath prefix and open in the viewer; other files
                        // get the BASE_URL prefix and go to downloadFile.
                        if (isImage) onTap(getServerPath(applicationContext) + file)
                        else downloadFile(this@ActivitySyllabus, BASE_URL + file)
                    }
                })
                findViewById<RecyclerView>(R.id.rec_img_syllabus).adapter = adapter
            } else showShortToast(this, response.optString("msg"))
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's up arrow is handled; other items return false.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
