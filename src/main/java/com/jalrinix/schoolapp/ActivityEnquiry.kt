/*
 * Shows an admission enquiry form whose class spinner is filled from the server and whose answers
 * are posted back. On creation it applies the app colour to the toolbar. On API 21 and later it
 * also colours the status bar and submit button, then requests the class list under request code
 * 100 if online. The JSONObject callback turns that list into spinner entries behind a prompt at
 * index 0. Submit checks connectivity, class, name and mobile in that order, then posts the fields
 * under code 500. The reply arrives in the String callback and closes the screen on success.
 */
package com.jalrinix.schoolapp

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.POST_ENQUIRY
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_enquiry.*
import org.json.JSONArray
import org.json.JSONObject

class ActivityEnquiry : AppCompatActivity(), ResponseCallback {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enquiry)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this@ActivityEnquiry)
        dashboard_toolbar?.setBackgroundColor(appColor)
        if (Build.VERSION.SDK_INT >= 21) {
            window?.statusBarColor = appColor
            tv_enquiry_save_data.setBackgroundColor(appColor)
        }
        app_title.text="Admission Enquiry"
        if (hasInternet(this@ActivityEnquiry)) {
            // The class list is requested only here, once; when offline at start the spinner keeps
            // no adapter and every submit stops at "Please select class".
            VolleyHandler.addRequestWithoutPostParam(this@ActivityEnquiry, CLASS_SECTION, 100,2)
        }

        tv_enquiry_save_data.setOnClickListener {
            if (hasInternet(this@ActivityEnquiry)) {
                // position 0 is the prompt entry; -1 means the class list has not been loaded
                if (spinner_enquiry_class.selectedItemPosition > 0) {
                    // Only name and mobile must be filled; et_enquiry_fname and et_enquiry_mname
                    // are sent even when empty.
                    if (et_enquiry_name.text.isNotEmpty()) {
                        if (et_enquiry_mob.text.isNotEmpty()) {

                            val jsx = JSONObject().apply {
                                put("class", spinner_enquiry_class.selectedItem)
                                put("name", et_enquiry_name.text)
                                put("fname", et_enquiry_fname.text)
                                put("mname", et_enquiry_mname.text)
                                put("mobile", et_enquiry_mob.text)

                            }
                            showLog(this@ActivityEnquiry, "JSX->'$jsx'")
                            // Each value is turned into a String because the POST parameters form
                            // a string map, and "class" carries the spinner label, for example
                            // "II", not its position.
                            val j=mutableMapOf(
                                "class" to spinner_enquiry_class.selectedItem.toString(),
                                "name" to et_enquiry_name.text.toString(),
                                "fname" to et_enquiry_fname.text.toString(),
                                "mname" to et_enquiry_mname.text.toString(),
                                "mobile" to et_enquiry_mob.text.toString()
                            )
                            VolleyHandler.addRequestWithPostParam(this@ActivityEnquiry, POST_ENQUIRY, 500, j)

                        } else {
                            showShortToast(this@ActivityEnquiry, "Please enter mobile number")
                        }
                    } else {
                        showShortToast(this@ActivityEnquiry, "Please enter name")
                    }
                } else {
                    showShortToast(this@ActivityEnquiry, "Please select class")
                }
            } else {
                showInternetUnavailable(this@ActivityEnquiry)
            }
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this@ActivityEnquiry, response)
        // Responses with other request codes are ignored here; 100 is the class-list request made
        // in onCreate.
        if (requestCode == 100) {
            try {
                if (response.optInt("status") == 1) {
                    val list = arrayListOf<String>()
                    // Example: a "class" array ["I","II"] yields ["Please select class","I","II"],
                    // so choosing "I" gives position 1 and passes the check in the click listener.
                    list.add(0, "Please select class")
                    // A missing "data" object or "class" array throws JSONException, as does a
                    // missing "msg" below, and both end in showJSONError.
                    val ja = response.getJSONObject("data").getJSONArray("class")
                    for (i in 0 until ja.length()) {
                        list.add(ja.getString(i))
                    }
                    spinner_enquiry_class.adapter = BookTypeSpinnerAdapter(this@ActivityEnquiry, list.toTypedArray())
                } else {
                    showShortToast(this@ActivityEnquiry, response.getString("msg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this@ActivityEnquiry)

            }
        }
    }

    /**
     * Array responses go to the interface's own implementation; this screen adds no handling for
     * them.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this@ActivityEnquiry, response)
        if (requestCode == 500) {
            try {
                // The enquiry reply comes as raw text, so it is parsed here; text that is not JSON
                // lands in the catch.
                val x = JSONObject(response)
                if (x.optInt("status")==1){
                    showLongToast(this@ActivityEnquiry,x.getString("data"))
                    // On status 1 the server's "data" text is shown and the form closes; otherwise
                    // it stays open with the entered values for another try.
                    finish()
                }else{
                    showShortToast(this@ActivityEnquiry,x.getString("msg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this@ActivityEnquiry)
            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // requestCode is not checked, so a failed class-list load and a failed submit show the
        // same server error.
        showServerError(this@ActivityEnquiry)
        showLog(this@ActivityEnquiry,error)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts like the back button; any other item returns false and
            // is left to default handling.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }
}
