/*
 * Lets a teacher pick a class, an optional section and a month, then opens ActivityViewDueTeacher
 * with those choices as extras. onCreate styles the screen and, only when online, asks the server
 * for the class and section lists under request code 100. onLegitResponse then fills the class
 * spinner, which has a placeholder first, and the section grid. Taps on the grid store the chosen
 * section in a field. The see_data button reads the spinners and that field when tapped.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.adapter.spinner.MonthSpinnerAdapter
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapter
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.MONTH_MAP_SIMPLE
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.android.synthetic.main.activity_dues.*
import org.json.JSONArray
import org.json.JSONObject

class ActivityDuesTeacher : AppCompatActivity(), ResponseCallback {

    /**
     * Stays null below Lollipop, and is then passed to SectionAdapter as null.
     */
    private var appColorDrawable: Drawable? = null
    /**
     * Holds "" until a section chip is tapped, and is sent as the "section" extra even then.
     */
    private var section = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dues)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor

            // Tinting needs API 21, so the drawable is built only inside this version check.
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(appColor)
        }
        see_data.setBackgroundColor(appColor)
        app_title.text = "Dues"
        grid_rec.setHasFixedSize(true)
        grid_rec.layoutManager = GridLayoutManager(this, 4)
        month_spinner.adapter = MonthSpinnerAdapter(this)

        // Request code 100 must match the branch in onLegitResponse. Offline, no request is made,
        // so the class spinner gets no adapter.
        if (hasInternet(this)) {
            VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 100, 2)
        }
        see_data.setOnClickListener {
            // Position 0 is the placeholder inserted in onLegitResponse, so only a real class
            // passes. With no adapter the position is -1, which also leads to the class toast.
            if (class_spinner.selectedItemPosition > 0)
                // Month position 0 is treated as "no month chosen".
                if (month_spinner.selectedItemPosition != 0) {
                    val intent = Intent(this, ActivityViewDueTeacher::class.java)
                    intent.putExtra("class", class_spinner.selectedItem.toString())
                    intent.putExtra("section", section)
                    // The month extra is the MONTH_MAP_SIMPLE value for the selected label, not
                    // the label itself.
                    intent.putExtra("month", MONTH_MAP_SIMPLE[month_spinner.selectedItem.toString()].toString())
                    startActivity(intent)
                } else {
                    showShortToast(this, "Please select month")
                } else {
                showShortToast(this, "Please select class")
            }
        }
    }

    /**
     * Any exception, such as a missing "data", "class" or "section" key, is caught below and
     * reported through showJSONError.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            // Anything other than status 1 goes to the else branch, which shows the server's
            // "msg".
            if (response.optInt("status") == 1) {
                when (requestCode) {
                    100 -> {
                        val classList = ArrayList<String>()
                        val sectionList = ArrayList<String>()
                        val data = response.getJSONObject("data")
                        val classArr = data.getJSONArray("class")
                        val sectionArr = data.getJSONArray("section")
                        var i = 0
                        while (i < classArr.length()) {
                            classList.add(
                                    classArr.getString(i)
                            )
                            i++
                        }

                        var j = 0

                        while (j < sectionArr.length()) {
                            sectionList.add(
                                    sectionArr.getString(j)
                            )
                            j++
                        }
                        // The placeholder goes in after the real classes are read, shifting each
                        // class one position down. For example, server classes ["1","2"] become
                        // spinner items 0 to 2, with "1" at position 1.
                        classList.add(
                                0,
                                "Please select class"
                        )
                        class_spinner.adapter = BookTypeSpinnerAdapter(this, classList.toTypedArray())

                        // With no sections, the grid is hidden and section stays "", so the screen
                        // can proceed without a section.
                        if (sectionList.isEmpty()) {
                            section_text.visibility = View.GONE
                            grid_rec.visibility = View.GONE
                        } else {
                            section_text.visibility = View.VISIBLE
                            grid_rec.visibility = View.VISIBLE
                            val adapter = SectionAdapter(sectionList, appColorDrawable)
                            adapter.setOnItemTapListener(object : SectionAdapter.OnItemTapListener {
                                override fun onTap(section: String) {
                                    // Qualified with the activity because the callback parameter
                                    // shadows the field.
                                    this@ActivityDuesTeacher.section = section
                                }
                            })
                            grid_rec.adapter = adapter
                        }
                    }
                }
            } else {
                // getString throws if "msg" is absent, which lands in the catch below.
                val msg = response.getString("msg")
                showShortToast(this, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Volley errors are not handled here, so the user sees no message.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // The up arrow enabled in onCreate behaves like back.
            item.itemId == android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return false
        }
    }
}
