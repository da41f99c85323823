/*
 * Lists the classmates in the logged-in student's class, section and session. onCreate builds the
 * query from the login preferences and fetches it on the IO dispatcher. Back on the main thread,
 * it hides the progress bar and hands the answer to parseResponse. parseResponse maps each data
 * entry into a ClassmateModelNew and gives the adapter the list together with the server's
 * media/photo/ base path.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.ClassmateAdapter
import com.jalrinix.schoolapp.model.ClassmateModelNew
import com.jalrinix.schoolapp.utils.GET_MY_CLASSMATE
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

class ActivityMyClassmate : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_classmate)
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val color = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(color)
        window?.statusBarColor = color
        findViewById<TextView>(R.id.app_title).text = "My Classmate"
        findViewById<RecyclerView>(R.id.rec_classmate).layoutManager = LinearLayoutManager(this)

        val sp = getSharedPreferences("login", Context.MODE_PRIVATE)
        // The URL is built before the connectivity check; offline, it goes unused and the progress
        // bar stays visible.
        val url = "$GET_MY_CLASSMATE?class=${sp.getString("class", "")}&section=${sp.getString("section", "")}&session=${sp.getString("session", "")}"
        if (hasInternetWithAlert(this)) {
            CoroutineScope(Dispatchers.IO).launch {
                val result = VolleyHandler.fetchDataInJSON(applicationContext, url)
                withContext(Dispatchers.Main) {
                    // Hidden whether the request succeeded or not, so a failure does not leave the
                    // spinner running.
                    findViewById<View>(R.id.progressBar)?.visibility = View.GONE
                    if (result.isSuccess) parseResponse(result.result)
                    else {
                        showLog(this@ActivityMyClassmate, result.error ?: "NULL")
                        showServerError(this@ActivityMyClassmate)
                    }
                }
            }
        }
    }

    fun parseResponse(response: JSONObject) {
        showLog(this, "parseResponse->$response")
        try {
            // On a non-success status the msg text is toasted and no adapter is set, so the list
            // stays empty.
            if (response.isRequestSuccessful()) {
                val array = response.getJSONArray("data")
                val list = mutableListOf<ClassmateModelNew>()
                for (i in 0 until array.length()) {
                    val obj = array.getJSONObject(i)
                    // Absent fields become empty strings through optString instead of failing the
                    // whole list.
                    list.add(ClassmateModelNew(obj.optString("name"), obj.optString("class"),
                        obj.optString("rollno"), obj.optString("section"), obj.optString("photo")))
                }
                // Photo names stay relative; the adapter receives getServerPath plus media/photo/
                // as their base.
                findViewById<RecyclerView>(R.id.rec_classmate).adapter =
                    ClassmateAdapter(list, getServerPath(applicationContext) + "media/photo/")
            } else showShortToast(this, response.optString("msg"))
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
