/*
 * Screen where the user picks a class from a spinner and, optionally, a section from a grid, then
 * opens ActivityViewNewStudent with those choices and the incoming user_type. On creation it tints
 * the toolbar and status bar with the app colour and, when online, requests the class and section
 * lists with request code 100. onLegitResponse fills the spinner and the four-column section grid
 * from that reply. A section tap stores its value in a field, which the button reads together with
 * the spinner.
 */
package com.jalrinix.schoolapp.admin_module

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
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.SectionAdapter
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_new_student.*
import org.json.JSONObject

class ActivityNewStudent : AppCompatActivity(), ResponseCallback {

    /**
     * Set only by a tap in the section grid, so it stays empty if the user never taps one or the
     * server sends no sections.
     */
    private var section = ""
    /**
     * Tinted chip background handed to SectionAdapter; it stays null below Lollipop because it is
     * only created inside the version check.
     */
    private var appColorDrawable: Drawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_student)

        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor(this)

        dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            window?.statusBarColor = appColor
            appColorDrawable = resources.getDrawable(R.drawable.chip_blue_slim, null)
            appColorDrawable?.setTint(appColor)
        }
        see_data.setBackgroundColor(appColor)
        app_title.text = "Student Detail"

        // Passed on unchanged to the next screen; an absent extra becomes an empty string.
        val user_type = intent?.getStringExtra("user_type") ?: ""
        grid_rec.setHasFixedSize(true)
        grid_rec.layoutManager = GridLayoutManager(this, 4)

        // Without internet nothing is requested, so the spinner and grid stay unfilled and the
        // button keeps showing the class prompt.
        if (hasInternet(this)) VolleyHandler.addRequestWithoutPostParam(this, CLASS_SECTION, 100, 2)

        see_data.setOnClickListener {
            // Position 0 is the placeholder prompt inserted in onLegitResponse, so only a real
            // class opens the next screen.
            if (class_spinner.selectedItemPosition != 0)
            {
                val intent = Intent(this, ActivityViewNewStudent::class.java)
                intent.putExtra("class", class_spinner.selectedItem.toString())
                intent.putExtra("section", section)
                intent.putExtra("user_type", user_type)
                startActivity(intent)
            }
            else
            {
                showShortToast(this, "Please select class")
            }
        }
    }

    /**
     * Handles replies by request code; only 100, the class and section request, is acted on.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            if (response.optInt("status") == 1)
            {
                when(requestCode)
                {
                    100 ->
                    {
                        val classList = ArrayList<String>()
                        val sectionList = ArrayList<String>()
                        // Any missing key or non-string element throws here and is reported
                        // through the catch below.
                        val dataObj = response.getJSONObject("data")
                        val classArr = dataObj.getJSONArray("class")
                        val sectionArr = dataObj.getJSONArray("section")

                        for (i in 0 until classArr.length()) classList.add(classArr.getString(i))
                        for (i in 0 until sectionArr.length()) sectionList.add(sectionArr.getString(i))

                        // The prompt is inserted after copying the server classes, so server class
                        // i ends up at spinner position i + 1.
                        classList.add(0, "Please select class")

                        class_spinner.adapter = BookTypeSpinnerAdapter(this, classList.toTypedArray())

                        // An empty section array hides both the label and the grid, leaving
                        // section empty for the next screen.
                        if (sectionList.isEmpty())
                        {
                            section_text.visibility = View.GONE
                            grid_rec.visibility = View.GONE
                        }else
                        {
                            section_text.visibility = View.VISIBLE
                            grid_rec.visibility = View.VISIBLE
                            val adapter = SectionAdapter(sectionList, appColorDrawable)
                            adapter.setOnItemTapListener(object : SectionAdapter.OnItemTapListener{
                                override fun onTap(data: String) {
                                    section = data
                                }
                            })
                            grid_rec.adapter = adapter
                        }
                    }
                }
            }else{
                // getString throws when the failure reply has no msg, which falls into the generic
                // JSON error below.
                val msg = response.getString("msg")
                showShortToast(this, msg)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {

    }

    /**
     * Only the toolbar's up arrow is handled; it acts like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
        {
            onBackPressed()
            return true
        }
        return false
    }
}
