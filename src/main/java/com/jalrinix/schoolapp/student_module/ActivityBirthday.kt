/*
 * Lists birthdays grouped by class. onCreate fetches BIRTHDAY_VIEW for the saved session on the IO
 * dispatcher. It then switches to the main thread to hide the progress bar and either parse the
 * reply or report the error. parseResponse turns the data array into one list of header and
 * student rows for BirthdayAdapter, along with the base path of the photos on the server.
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
import com.jalrinix.schoolapp.adapter.recycler.BirthdayAdapter
import com.jalrinix.schoolapp.model.StudentBirthdayModel
import com.jalrinix.schoolapp.utils.BIRTHDAY_VIEW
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

class ActivityBirthday : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_birthday)
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val color = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(color)
        window?.statusBarColor = color
        findViewById<TextView>(R.id.app_title).text = "Birthday"
        findViewById<RecyclerView>(R.id.rec_birthday).layoutManager = LinearLayoutManager(this)

        val sp = getSharedPreferences("login", Context.MODE_PRIVATE)
        // A missing session sends session with an empty value.
        val url = "$BIRTHDAY_VIEW?session=${sp.getString("session", "")}"
        // When offline no fetch runs, and the progress bar stays visible.
        if (hasInternetWithAlert(this)) {
            // The fetch runs off the main thread, and views are touched only inside
            // withContext(Dispatchers.Main).
            CoroutineScope(Dispatchers.IO).launch {
                val result = VolleyHandler.fetchDataInJSON(applicationContext, url)
                withContext(Dispatchers.Main) {
                    // The progress bar is hidden for success and failure alike.
                    findViewById<View>(R.id.progressBar)?.visibility = View.GONE
                    if (result.isSuccess) parseResponse(result.result)
                    else {
                        // A null error is logged as the text NULL.
                        showLog(this@ActivityBirthday, result.error ?: "NULL")
                        showServerError(this@ActivityBirthday)
                    }
                }
            }
        }
    }

    fun parseResponse(response: JSONObject) {
        showLog(this, "parseResponse->$response")
        try {
            if (response.isRequestSuccessful()) {
                // Birthdays of the day, one header row per class.
                val array = response.getJSONArray("data")
                val list = mutableListOf<StudentBirthdayModel>()
                // It starts as null, so the first row always gets a header.
                var lastClass: String? = null
                for (i in 0 until array.length()) {
                    val obj = array.getJSONObject(i)
                    val cls = obj.optString("class")
                    // A header is added whenever the class differs from the row before, so rows
                    // must arrive grouped by class. For example, classes A, A, B give header A,
                    // two students, header B and one student. Classes A, B, A would give A a
                    // second header.
                    if (cls != lastClass)
                        // A header row carries only class and section; name, dob and photo are
                        // empty and the flag is true.
                        list.add(StudentBirthdayModel(cls, "", "", obj.optString("section"), "", true))
                    lastClass = cls
                    list.add(StudentBirthdayModel(cls, obj.optString("name"), obj.optString("dob"),
                        obj.optString("section"), obj.optString("photo"), false))
                }
                // The adapter gets the server path plus media/photo/ as the base for the students'
                // photos.
                findViewById<RecyclerView>(R.id.rec_birthday).adapter =
                    BirthdayAdapter(list, getServerPath(applicationContext) + "media/photo/")
            } else showShortToast(this, response.optString("msg"))
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * The toolbar's up arrow acts like Back; any other item is left unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
