/*
 * Shows the logged-in student's transport details. On creation it colours the toolbar and status
 * bar with the app colour and, if online, sends one GET request through VolleyHandler carrying the
 * stored id and session. The reply comes back through the ResponseCallback methods:
 * onLegitResponse fills the text views and loads three images, and onErrorResponse reports a
 * server error. The three image URLs are also collected into one list, so tapping any image opens
 * the full-screen viewer at that image's index.
 */
package com.jalrinix.schoolapp.student_module

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.imageviewer.FullScreenImageView
import com.jalrinix.schoolapp.utils.GET_TRANSPORT_DETAIL
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getTransportMediaPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showLongToast
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_transport_new.*
import org.json.JSONObject

class ActivityTransportNew : AppCompatActivity(), ResponseCallback {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transport_new)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(appColor)

        // The status bar colour setter is available only from API 21 (Lollipop), so older devices
        // keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }
        app_title.text = "Transport"

        if (hasInternet(this)) {
            // Both values default to an empty string when missing, so the request is still sent,
            // with empty id and session parameters.
            val sp = getSharedPreferences("login", MODE_PRIVATE)
            val usernameId = sp.getString("idno", "")
            val session = sp.getString("session", "")

            val url = "$GET_TRANSPORT_DETAIL?id=$usernameId&session=$session"
            // Neither callback checks requestCode, so the 100 passed here does not affect how the
            // reply is handled.
            VolleyHandler.addRequestWithoutPostParam(this, url, 100, 2)
        } else {
            showInternetUnavailable(this)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        try {
            // optInt gives 0 when "status" is absent, so such a reply takes the else branch, where
            // a missing "msg" throws and ends in showJSONError.
            if (response.optInt("status") == 1) {

                // getString throws on any missing key, so filling stops at the first absent field;
                // views set before it keep their new text and the JSON error is shown.
                val dataObj = response.getJSONObject("data")
                tv_bus_pick_up_point_student.text =
                    dataObj.getString("pickup_point")
                tv_bus_location_student.text =
                    dataObj.getString("location")
                tv_driver_name_student.text =
                    dataObj.getString("driver_name")
                tv_driver_mob_student.text =
                    dataObj.getString("driver_no")
                tv_bus_route_student.text =
                    dataObj.getString("root")
                tv_incharge_1_student.text =
                    dataObj.getString("category")
                tv_in_charge_mob_1_student.text =
                    dataObj.getString("vehicle_sch_no")
                tv_incharge_2_student.text =
                    dataObj.getString("conductor_name")
                tv_in_charge_mob_2_student.text =
                    dataObj.getString("conductor_no")
                tv_vehicle_no_student.text =
                    dataObj.getString("vehicle_no")
                tv_vehicle_type_student.text =
                    dataObj.getString("vehicle_type")
                val photo = dataObj.getString("photo")
                val dlPhoto = dataObj.getString("driving_license")
                val adharPhoto = dataObj.getString("adharphoto")
                // Each image URL is this base path followed directly by the file name, with no
                // separator added here.
                val imageBaseUrl = getTransportMediaPath(applicationContext)
                // A failed load shows the no_image drawable; the click listeners below give each
                // view the same file and list index as its load here.
                Glide.with(this)?.apply {
                    load(imageBaseUrl + photo)
                        .error(R.drawable.no_image)
                        .into(im_driver_photo_student)
                    load(imageBaseUrl + dlPhoto)
                        .error(R.drawable.no_image)
                        .into(im_adhar_photo_student)
                    load(imageBaseUrl + adharPhoto)
                        .error(R.drawable.no_image)
                        .into(im_dl_photo_student)
                }

                // The list order fixes the positions 0, 1 and 2 that the listeners below pass to
                // the viewer.
                val imgList = arrayListOf(
                    imageBaseUrl + photo, imageBaseUrl + dlPhoto, imageBaseUrl + adharPhoto
                )

                // Listeners are attached only after a status-1 reply, so before that, tapping the
                // images does nothing.
                im_driver_photo_student?.setOnClickListener {
                    imageFullView(photo, 0, imgList)
                }

                im_adhar_photo_student?.setOnClickListener {
                    imageFullView(dlPhoto, 1, imgList)
                }

                im_dl_photo_student?.setOnClickListener {
                    imageFullView(adharPhoto, 2, imgList)
                }

            } else {
                val msg = response.getString("msg")
                showLongToast(this, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Any network or server failure shows a generic server error and logs the Volley error; the
     * screen keeps its layout defaults.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, error)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow arrives as android.R.id.home and acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * The check applies only to the bare file name, while the viewer always gets the full
     * three-URL list and starts at position; is_base_url_added is true because the list entries
     * already include the base path.
     */
    private fun imageFullView(imgFileName: String, position: Int, imgList: ArrayList<String>) {
        if (isLegitString(imgFileName)) {
            val intent = Intent(this, FullScreenImageView::class.java)
            intent.putExtra("pos", position)
            intent.putStringArrayListExtra("img_list", imgList)
            intent.putExtra("is_base_url_added", true)
            startActivity(intent)
        } else {
            showShortToast(this, "Image is not available!")
        }
    }

}
