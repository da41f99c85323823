/*
 * Shows a teacher a grid of class names fetched from the online-study server, then opens the
 * teacher dashboard for the class they tap. onCreate colours the bars, reads the is_internal flag,
 * sets up the grid and Next button, and sends request 100 if there is internet. onLegitResponse
 * fills a ClassAdapter whose tap callback stores selectedClass and enables or greys out Next. The
 * Next click passes the chosen class and the same is_internal flag on to the dashboard.
 */
package com.jalrinix.schoolapp.online_study.teacherview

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

class ActivityOnlineStudyClassSelectionTeacher : AppCompatActivity(), ResponseCallback {

    /**
     * Kept as a field because the tap callback recolours the Next button with it long after
     * onCreate.
     */
    internal var appColor = 0
    /**
     * Stays false until a tap delivers a class string that passes isLegitString, so Next does
     * nothing before a class is picked.
     */
    private var isButtonEnable = false
    private var selectedClass = ""

    //flag to choose between the internal and the external server
    internal var isInternal = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_study_class_selection)

        //app_color
        appColor = getAppColor(this)

        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)

        //set Status bar color if SDK >= Lollipop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            window?.statusBarColor = appColor

        //get isInternal flag from intent
        isInternal = intent.getBooleanExtra("is_internal", false)

        findViewById<RecyclerView>(R.id.rec_class_online_study).setHasFixedSize(true)
        // Lays the class names out three per row.
        findViewById<RecyclerView>(R.id.rec_class_online_study).layoutManager = GridLayoutManager(this, 3)

        //Next button listener
        findViewById<TextView>(R.id.tv_class_study_next).setOnClickListener {
            // Clicks while disabled are ignored with no feedback.
            if (isButtonEnable) {
                startActivity(Intent(this@ActivityOnlineStudyClassSelectionTeacher, ActivityOnlineStudyDashboardTeacher::class.java)
                        .apply {
                            putExtra("chosen_class", selectedClass)
                            putExtra("is_internal", isInternal)
                        })
            }
        }

        //request for class names
        if (hasInternet(this)) {
            // Request code 100 routes the reply to the matching branch in onLegitResponse. Without
            // internet no request is sent and the grid stays empty.
            VolleyHandler.addRequestWithoutPostParam(
                    this,
                    "${getOnlineStudyServerPath(this, isInternal)}api_new/onlinestudy/api_class.php",
                    100,
                    2
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        // Returning false leaves any other menu item unhandled here.
        return false
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        appDebug("res_JSON->$response")

        when (requestCode) {
            100 -> {
                try {
                    // A status other than 1 leaves the grid empty without any message.
                    if (response.optInt("status") == 1) {
                        val arr = response.getJSONArray("data")

                        val classList = arrayListOf<String>()

                        for (i in 0 until arr.length()) {
                            val arrObj = arr.getJSONObject(i)
                            // getString throws when an entry has no "class" key, so one bad entry
                            // drops the whole list into the catch below.
                            val className = arrObj.getString("class")

                            classList.add(className)
                        }

                        val adapter = ClassAdapter(classList)

                        adapter.setOnItemTapListener(object : ClassAdapter.OnItemTapListener {
                            override fun onTap(classString: String) {
                                // Stored even when the string fails the check, but the button is
                                // then disabled, so it is never sent.
                                selectedClass = classString

                                if (classString.isLegitString()) {
                                    isButtonEnable = true

                                    findViewById<TextView>(R.id.tv_class_study_next).setBackgroundColor(appColor)
                                } else {
                                    isButtonEnable = false

                                    // Grey marks the disabled state, matching the isButtonEnable
                                    // flag.
                                    findViewById<TextView>(R.id.tv_class_study_next).setBackgroundColor(Color.GRAY)
                                }
                            }
                        })

                        findViewById<RecyclerView>(R.id.rec_class_online_study).adapter = adapter

                    }
                } catch (e: Exception) {
                    // Also reached when "data" is missing or is not an array.
                    e.printStackTrace()

                    showJSONError(this)
                }

            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // Every failed request is handled the same way, whatever its request code.
        showLog(this, error)

        showServerError(this)
    }
}
