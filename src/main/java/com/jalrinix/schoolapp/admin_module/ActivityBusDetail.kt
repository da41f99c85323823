/*
 * Lets an admin choose a class and section, then opens ActivityViewBusDetail with the choice. On
 * create it colours the toolbar and the "see data" button, sets up a four-column section grid,
 * and, if the device is online, asks for CLASS_SECTION with request code 100. The reply arrives in
 * onLegitResponse. It fills the class spinner behind an "All class" entry and fills the section
 * grid. Tapping a section stores it in `section`, and the button sends both values as intent
 * extras. Network errors are ignored.
 */
package com.jalrinix.schoolapp.admin_module

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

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

import org.json.JSONObject

class ActivityBusDetail : AppCompatActivity(), ResponseCallback {

    /**
     * chip drawable tinted with the app color, used by the section adapter
     */
    private var appColorDrawable: Drawable? = null
    /**
     * Set only by a tap in the section grid and never reset. If nothing is tapped, or the grid is
     * hidden, an empty string is sent.
     */
    private var section = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bus_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        /**
         * to show the back arrow button in the action bar
         */
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        /**
         * check if device version is
         * lollipop or above then set
         * statusbar color
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
            // Loaded and tinted only on Lollipop and above, because the setter that uses it sits
            // in the same version check.
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(appColor)
        }
        findViewById<TextView>(R.id.see_data).setBackgroundColor(appColor)

        findViewById<TextView>(R.id.app_title).text = "Bus Detail"
        /**
         * set fixed size to this recycler view
         */
        findViewById<RecyclerView>(R.id.grid_rec).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.grid_rec).layoutManager = GridLayoutManager(this, 4)

        /**
         * send request to get class and section data
         */
        if (hasInternet(this)) {
            // Offline, no request is sent, so the spinner keeps no adapter and the grid stays
            // empty. Request code 100 is the only code onLegitResponse handles.
            VolleyHandler.addRequestWithoutPostParam(
                    this,
                    CLASS_SECTION,
                    100, 2)
        }

        findViewById<TextView>(R.id.see_data).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val clString: String
                // Position 0 is the "All class" entry. Position -1 means no item exists, for
                // example when no data has loaded. Both send an empty class, so "All class" is
                // never passed on as a class name.
                if (findViewById<Spinner>(R.id.class_spinner).selectedItemPosition <= 0) {
                    clString = ""
                } else {
                    clString = findViewById<Spinner>(R.id.class_spinner).selectedItem.toString()
                }
                val intent = Intent(this@ActivityBusDetail, ActivityViewBusDetail::class.java)
                intent.putExtra("class", clString)
                intent.putExtra("section", section)
                startActivity(intent)
            }
        })
    }

    /**
     * Any status other than 1 shows the server's "msg" as a toast. A missing "data", "class",
     * "section" or "msg" key throws, and the catch shows the generic JSON error instead.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            if (response.optInt("status") == 1) {
                when (requestCode) {
                    100 -> {
                        val classList = mutableListOf<String>()
                        val secList = mutableListOf<String>()
                        val dataObject = response.getJSONObject("data")
                        val classNames = dataObject.getJSONArray("class")
                        val sectionNames = dataObject.getJSONArray("section")
                        (0 until classNames.length()).mapTo(classList) { classNames.getString(it) }
                        (0 until sectionNames.length()).mapTo(secList) { sectionNames.getString(it) }
                        // Inserting at index 0 shifts the real classes by one. For example,
                        // ["5","6"] becomes ["All class","5","6"], and choosing "6" gives position
                        // 2.
                        classList.add(0, "All class")
                        findViewById<Spinner>(R.id.class_spinner).adapter = BookTypeSpinnerAdapter(this@ActivityBusDetail, classList.toTypedArray())
                        // When there are no sections, the label and grid are hidden, and `section`
                        // keeps its current value.
                        if (secList.isEmpty()) {
                            findViewById<TextView>(R.id.section_text).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.grid_rec).visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.section_text).visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.grid_rec).visibility = View.VISIBLE
                            // The adapter gets its own ArrayList copy of the names plus the tinted
                            // chip, which may be null.
                            val adapter = SectionAdapter(ArrayList(secList), appColorDrawable)
                            adapter.setOnItemTapListener(object : SectionAdapter.OnItemTapListener {
                                override fun onTap(sections: String) {
                                    section = sections
                                }
                            })
                            findViewById<RecyclerView>(R.id.grid_rec).adapter = adapter
                        }
                    }
                }
            } else {
                val msg = response.getString("msg")
                showShortToast(this@ActivityBusDetail, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this@ActivityBusDetail)
        }
    }

    /**
     * Volley errors are ignored, so a failed request leaves the screen empty with no message.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        /**
         *  Respond to the action bar's Up/Home button
         */
        return when (item.itemId) {
            // Sent by the back arrow enabled in onCreate. It behaves like the system back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }
}
