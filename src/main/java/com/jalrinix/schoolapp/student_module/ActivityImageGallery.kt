/*
 * Shows the school's gallery images in a three-column grid, with a spinner that filters them by
 * event. Each load sends two requests, and their replies come back to onLegitResponse by request
 * code. Code 100 fills the spinner with a leading "All Images" entry, and code 300 refills the
 * shared list. Choosing spinner position 0 shows that whole list, while any other position builds
 * a new adapter over a filtered copy. Tapping a tile opens FullScreenImageView with the tapped
 * position and the image names of the list being shown.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.spinner.EventSpinnerAdapter
import com.jalrinix.schoolapp.adapter.recycler.AdapterImageGalleryView
import com.jalrinix.schoolapp.imageviewer.FullScreenImageView
import com.jalrinix.schoolapp.model.ImageEventModel
import com.jalrinix.schoolapp.model.ImageGalleryModel
import com.jalrinix.schoolapp.utils.GET_IMAGE_GALLERY
import com.jalrinix.schoolapp.utils.GET_IMAGE_HEAD
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_image_gallery.*
import org.json.JSONObject

class ActivityImageGallery : AppCompatActivity(), ResponseCallback {
    /**
     * Every image from the latest 300 response; it is cleared and refilled in place and is passed
     * directly to the unfiltered adapter.
     */
    val list = ArrayList<ImageGalleryModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_gallery)
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor()
        dashboard_toolbar?.setBackgroundColor(appColor)
        // statusBarColor exists only from API 21 on, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            window?.statusBarColor = appColor
        }
        app_title.text = "Image Gallery"
        rec_gallery.setHasFixedSize(true)
        rec_gallery.layoutManager = GridLayoutManager(this, 3)
        // No adapter is set on the grid here; one is attached only when the spinner reports a
        // selection, which first needs the 100 response to give the spinner its adapter.
        loadDataFromServer()
        // A pull repeats both requests, so the spinner entries and the image list are both
        // rebuilt.
        pull_refresh_gallery.setOnRefreshListener {
            loadDataFromServer()
        }
        spn_event.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val head = (view as? TextView)?.text.toString()
                // Position 0 is the "All Images" entry that the 100 handler inserts at index 0, so
                // it means no filter.
                if (position == 0) {
                    val recAdapter = AdapterImageGalleryView(list)
                    recAdapter.setOnItemTapListener(object : AdapterImageGalleryView.OnItemTapListener {
                        override fun onTap(position: Int) {
                            val intent = Intent(this@ActivityImageGallery, com.jalrinix.schoolapp.imageviewer.FullScreenImageView::class.java)
                            // The tapped position indexes the same list whose image names are sent
                            // as img_list, so the viewer opens on the matching image.
                            intent.putExtra("pos", position)
                            intent.putStringArrayListExtra("img_list", ArrayList(list.map { it.img }))
                            startActivity(intent)
                        }
                    })
                    rec_gallery.adapter = recAdapter
                } else {
                    // Only the images whose head matches the selected event
                    val newList = list.filter {
                        it.head.equals(head, true)
                    }
                    // This adapter holds a copy made at selection time, so a later reload does not
                    // change it until the spinner fires again.
                    val recAdapter = AdapterImageGalleryView(ArrayList(newList))
                    recAdapter.setOnItemTapListener(object : AdapterImageGalleryView.OnItemTapListener {
                        override fun onTap(position: Int) {
                            val intent = Intent(this@ActivityImageGallery, com.jalrinix.schoolapp.imageviewer.FullScreenImageView::class.java)
                            intent.putExtra("pos", position)
                            intent.putStringArrayListExtra("img_list", ArrayList(newList.map { it.img }))
                            startActivity(intent)
                        }
                    })
                    rec_gallery.adapter = recAdapter
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

    }

    private fun loadDataFromServer() {
        // Requests are sent only when hasInternet reports a connection; otherwise nothing is sent.
        if (hasInternet(this)) {
            // 100: event heads for the spinner, 300: gallery images
            VolleyHandler.addRequestWithoutPostParam(this, GET_IMAGE_HEAD, 100, 2)
            VolleyHandler.addRequestWithoutPostParam(this, GET_IMAGE_GALLERY, 300, 2)
            showLog(this, GET_IMAGE_HEAD)
            showLog(this, GET_IMAGE_GALLERY)
        }
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        // Each reply stops the refresh indicator, so whichever of the two requests answers first
        // ends it.
        if (pull_refresh_gallery.isRefreshing) pull_refresh_gallery.isRefreshing = false
        when (requestCode) {
            // Code 200 is accepted and ignored.
            200 -> {}
            100 -> try {
                val list1 = ArrayList<ImageEventModel>()
                // The fixed entry has id "0" and sits before the server's heads, so server events
                // start at spinner position 1.
                list1.add(0, ImageEventModel("0", "All Images"))
                if (response.optInt("status") == 1) {
                    val dataArr = response.getJSONArray("data")
                    for (i in 0 until dataArr.length()) {
                        val id = dataArr.getJSONObject(i).getString("id")
                        val head = dataArr.getJSONObject(i).getString("head")
                        list1.add(ImageEventModel(id, head))
                    }
                    spn_event.adapter = EventSpinnerAdapter(this, list1)
                } else {
                    val message = response.getString("msg")
                    showShortToast(this, message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            }
            // The "All Images" grid shares this list and is notified below; a filtered grid is
            // rebuilt only when the spinner fires onItemSelected.
            300 -> try {
                // The list is cleared before the status check, so a failed status leaves it empty,
                // and a parse error partway through leaves only the entries read before it.
                list.clear()
                if (response.optInt("status") == 1) {
                    val dataArr = response.getJSONArray("data")
                    for (i in 0 until dataArr.length()) {
                        list.add(ImageGalleryModel(dataArr.getJSONObject(i).getString("head"), dataArr.getJSONObject(i).getString("image_name")))
                    }
                } else {
                    val message = response.getString("msg")
                    showShortToast(this, message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showJSONError(this)
            } finally {
                // This runs after both success and failure, so the "All Images" grid always shows
                // the list's current contents, even when that list is empty or partial.
                rec_gallery.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        // A failure of either request stops the refresh indicator and shows one generic server
        // error.
        if (pull_refresh_gallery.isRefreshing) pull_refresh_gallery.isRefreshing = false
        showServerError(this)
        showLog(this, error)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's Up arrow behaves like Back; returning false for other items leaves
            // them to default handling.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }

    }
}
