/*
 * Loads the class and section lists from the server, shows them as a class spinner and a
 * four-column section grid, and opens a detail screen with the chosen class and section. The
 * request is sent from onCreate with request code 100, and the JSON reply comes back through
 * onLegitResponse, which fills both views. Tapping a section only stores it in a field; the button
 * handler reads that field and the spinner when it builds the intent. Subclasses swap the layout,
 * title and target screen through the three open properties.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapter
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_student_detail.*
import org.json.JSONArray
import org.json.JSONObject

open class ActivityStudentDetail : AppCompatActivity(), ResponseCallback {
    // ActivityHostelDetail is this screen with its own layout, title and list screen.
    internal open val layout = R.layout.activity_student_detail
    internal open val screenTitle = "Student Detail"
    /**
     * Target of the see_data button, which passes the extras "class", "section" and "sp_name".
     */
    internal open val detailScreen: Class<*> = ActivityViewStudentDetail::class.java
    /**
     * Stays null below Lollipop, and SectionAdapter then receives null.
     */
    private var appColorDrawable: Drawable? = null
    /**
     * Stays empty until a section is tapped, so the intent carries "" if the user never taps one.
     */
    private var section = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val Color = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(Color)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (window != null) {
                window?.statusBarColor = Color
            }
            // The getDrawable overload that takes a theme needs API 21, which is why this sits
            // inside the version check.
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(Color)
        }
        see_data.setBackgroundColor(Color)

        //set screen name
        val name: TextView? = app_title
        name?.text = screenTitle

        //set up the section grid
        grid_rec.setHasFixedSize(true)
        grid_rec.layoutManager = GridLayoutManager(this, 4)
        if (hasInternet(this)) {
            // Sent only when online; code 100 selects the parsing branch in onLegitResponse, so
            // without internet the spinner and grid stay unfilled.
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 100, 2)
        }

        //open the student detail screen
        see_data.setOnClickListener {
            // Position 0 is the "All class" entry inserted at index 0, and -1 means nothing is
            // selected; both send an empty class, so only a real class name narrows the list.
            val className = if (class_spinner.selectedItemPosition <= 0) "" else class_spinner.selectedItem?.toString() ?: ""
            val intent = Intent(this, detailScreen)
            intent.putExtra("class", className)
            intent.putExtra("section", section)
            intent.putExtra("sp_name", "admin_login")
            startActivity(intent)
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
    }

    /**
     * Returning false for other items lets the default menu handling run.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            // Any status other than 1 shows the server's "msg"; a missing "msg" throws and ends in
            // the JSON error below.
            if (response.optInt("status") == 1) {
                if (requestCode == 100) {//get class-section
                    val classArray = ArrayList<String>()
                    val sectionArray = ArrayList<String>()
                    // getJSONObject and getJSONArray throw if a key is missing, which skips the
                    // spinner setup and shows the JSON error.
                    val dataObj = response.getJSONObject("data")
                    val classJsonArray = dataObj.getJSONArray("class")
                    val sectionJsonArray = dataObj.getJSONArray("section")
                    for (i in 0 until classJsonArray.length()) {
                        classArray.add(classJsonArray.getString(i))
                    }
                    for (i in 0 until sectionJsonArray.length()) {
                        sectionArray.add(sectionJsonArray.getString(i))
                    }
                    // Inserted after the server list is copied, so every class moves up one
                    // position; for example ["1","2"] becomes ["All class","1","2"], and class "1"
                    // sits at position 1.
                    classArray.add(0, "All class")
                    class_spinner.adapter = BookTypeSpinnerAdapter(this, classArray.toTypedArray())
                    //show the section here
                    if (sectionArray.isEmpty()) {
                        section_text.visibility = View.GONE
                        grid_rec.visibility = View.GONE
                    } else {
                        section_text.visibility = View.VISIBLE
                        grid_rec.visibility = View.VISIBLE
                        val adapter = SectionAdapter(sectionArray, appColorDrawable)
                        adapter.setOnItemTapListener(object : SectionAdapter.OnItemTapListener {
                            override fun onTap(section: String) {
                                // Each tap overwrites the field, so only the last tapped section
                                // is sent.
                                this@ActivityStudentDetail.section = section
                            }
                        })
                        grid_rec.adapter = adapter
                    }
                }
            } else {
                val message = response.getString("msg")
                showShortToast(this, message)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }

    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }
}
