/*
 * Lets the user pick a class from a list fetched from the server, then opens the online-study
 * dashboard with that choice. onCreate colours the toolbar and status bar, sets up a three-column
 * grid and wires the next button. When a connection is available, it also requests the class list
 * with request code 100. The reply comes back through the ResponseCallback methods:
 * onLegitResponse fills a ClassAdapter, whose tap listener sets selectedClass and isButtonEnable,
 * and the next button reads both before starting the dashboard.
 */
package com.jalrinix.schoolapp.online_study

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.online_study.adapter.recycler.ClassAdapter
import com.jalrinix.schoolapp.utils.appDebug
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getOnlineStudyServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler

import org.json.JSONObject

class ActivityOnlineStudyClassSelection : AppCompatActivity(), ResponseCallback {


    /**
     * Starts false, so the next button does nothing until a tap on a legit class name sets it.
     */
    private var isButtonEnable = false
    internal var appColor = 0
    /**
     * Holds the last tapped value, even one that disabled the button; it is sent as the
     * "chosen_class" extra.
     */
    private var selectedClass = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_study_class_selection)

        appColor = getAppColor(this)

        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        // statusBarColor is only available from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window?.statusBarColor = appColor
        findViewById<RecyclerView>(R.id.rec_class_online_study).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rec_class_online_study).layoutManager =
                GridLayoutManager(this, 3)
        findViewById<TextView>(R.id.tv_class_study_next).setOnClickListener {
            // Clicks before any enabling tap are ignored, since the flag is still false.
            if (this.isButtonEnable) {
                val i = Intent(this, ActivityOnlineStudyDashboard::class.java)
                i.putExtra("chosen_class", selectedClass)
                startActivity(i)
            }

        }
        // With no connection no request is sent, so the grid stays empty and the button can never
        // be enabled.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithoutPostParam(
                    this, getOnlineStudyServerPath() + "api_new/onlinestudy/api_class.php",
                    100, 2
            )

        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Only the toolbar's up arrow is handled; returning false leaves other items unconsumed.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }

        return false
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")
        // The code 100 matches the request made in onCreate; other codes are ignored.
        if (requestCode == 100) {
            try {
                // Any other status, including a missing one (optInt gives 0), leaves the grid
                // untouched and shows no message.
                if (response.optInt("status") == 1) {
                    val jsonArray = response.getJSONArray("data")
                    val classes = ArrayList<String>()
                    // For example, data [{"class":"5"},{"class":"6"}] yields ["5","6"] in server
                    // order; an entry without "class" throws into the catch below.
                    for (i in 0 until jsonArray.length()) {
                        val obj = jsonArray.getJSONObject(i)
                        classes.add(obj.getString("class"))
                    }
                    val classAdapter = ClassAdapter(classes)
                    classAdapter.setOnItemTapListener(object : ClassAdapter.OnItemTapListener {
                        override fun onTap(`class`: String) {
                            this@ActivityOnlineStudyClassSelection.selectedClass = `class`
                            // The button colour follows the flag: app colour when enabled, gray
                            // when disabled.
                            if (isLegitString(`class`)) {
                                this@ActivityOnlineStudyClassSelection.isButtonEnable = true
                                findViewById<TextView>(R.id.tv_class_study_next).setBackgroundColor(
                                        this@ActivityOnlineStudyClassSelection.appColor
                                )
                            } else {
                                this@ActivityOnlineStudyClassSelection.isButtonEnable = false
                                findViewById<TextView>(R.id.tv_class_study_next).setBackgroundColor(
                                        Color.GRAY
                                )
                            }

                        }

                    })
                    findViewById<RecyclerView>(R.id.rec_class_online_study).adapter = classAdapter
                }

            } catch (ignored: Exception) {
                // A missing "data" array or a malformed entry ends here, so no adapter is set and
                // a JSON error is shown.
                ignored.printStackTrace()
                showJSONError(this)
            }

        }
    }

    /**
     * Failures for any request code get the same log and server-error message.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
    }

}
