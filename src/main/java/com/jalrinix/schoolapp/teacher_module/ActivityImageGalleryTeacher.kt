/*
 * Shows the gallery images from the server in a three-column grid, with a spinner that filters
 * them by event heading. onCreate sets up the toolbar and the grid, then calls loadDataFromServer,
 * which queues request code 300. A successful reply refills the shared list and then queues
 * request 100 for the headings. That reply fills the spinner, putting "All Images" at position 0.
 * Each spinner selection installs a new grid adapter. Tapping an image opens FullScreenImageView
 * with the image names and the tapped position.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import org.json.JSONArray
import org.json.JSONObject

class ActivityImageGalleryTeacher : AppCompatActivity(), ResponseCallback {

    /**
     * Filled only by the code 300 reply. The "All Images" adapter wraps this list directly, while
     * heading adapters get a filtered copy, so a reload reaches a filtered grid only once a
     * heading is selected again.
     */
    val list = ArrayList<ImageGalleryModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_gallery)

        // action bar
        setSupportActionBar(dashboard_toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        val color = getAppColor(this)
        dashboard_toolbar?.setBackgroundColor(color)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = color
        }
        app_title.text = "Image Gallery"

        // No adapter is set here: the grid gets its first adapter from the spinner listener below.
        rec_gallery.setHasFixedSize(true)
        rec_gallery.layoutManager = GridLayoutManager(this, 3)
        loadDataFromServer()

        // Pull-to-refresh repeats the full chain, gallery then headings; the indicator is cleared
        // in whichever callback answers first.
        pull_refresh_gallery.setOnRefreshListener(
            object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    loadDataFromServer()
                }
            }
        )

        spn_event.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The heading is taken from the selected row's text, so it must match an image's
                // head as displayed.
                val selection = (view as? TextView)?.text.toString()
                // Position 0 is the "All Images" entry that the code 100 reply always inserts
                // first.
                if (position == 0) {
                    // Wraps the shared list itself. The grid reflects its contents and is
                    // notified whenever a response has been handled.
                    val adapter = AdapterImageGalleryView(list)
                    adapter.onItemTapListener =
                        object : AdapterImageGalleryView.OnItemTapListener {
                            override fun onTap(position: Int) {
                                val intent =
                                    Intent(this@ActivityImageGalleryTeacher, FullScreenImageView::class.java)
                                // The position is an index into the list this adapter wraps, and
                                // img_list is built from that same list, so the two line up.
                                intent.putExtra("pos", position)
                                val arrayList = ArrayList<String>()
                                for (i in list) {
                                    arrayList.add(i.img)
                                }
                                intent.putStringArrayListExtra("img_list", arrayList)
                                startActivity(intent)
                            }
                        }
                    rec_gallery.adapter = adapter
                } else {
                    // Case-insensitive match, so a heading "Sports" selects images whose head is
                    // "sports".
                    val filteredList = list.filter {
                        it.head.equals(selection, true)
                    }
                    val adapter = AdapterImageGalleryView(ArrayList(filteredList))
                    adapter.onItemTapListener =
                        object : AdapterImageGalleryView.OnItemTapListener {
                            override fun onTap(position: Int) {
                                val intent =
                                    Intent(this@ActivityImageGalleryTeacher, FullScreenImageView::class.java)
                                intent.putExtra("pos", position)
                                val arrayList = ArrayList<String>()
                                // Built from filteredList rather than list, so the tapped position
                                // indexes the filtered images.
                                for (i in filteredList) {
                                    arrayList.add(i.img)
                                }
                                intent.putStringArrayListExtra("img_list", arrayList)
                                startActivity(intent)
                            }
                        }
                    rec_gallery.adapter = adapter
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Without internet no request is queued. Request code 300 routes the reply to the gallery
     * branch of onLegitResponse.
     */
    private fun loadDataFromServer() {
        if (hasInternet(this)) {
            // loading all the gallery images
            VolleyHandler.addRequestWithoutPostParam(
                this,
                GET_IMAGE_GALLERY,
                300,
                2
            )
            showLog(this, GET_IMAGE_GALLERY)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as back. Any other item returns false, leaving it to default
        // handling.
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            else -> return false
        }
        return true
    }

    /**
     * Dispatches on request code. Code 300 refills the gallery and chains code 100, and code 100
     * rebuilds the spinner. Key lookups that throw are reported through showJSONError.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        if (pull_refresh_gallery.isRefreshing) {
            pull_refresh_gallery.isRefreshing = false
        }
        try {
            when (requestCode) {
                300 -> {
                    // Headings are requested only after the gallery succeeds. On a non-1 status
                    // the old images and spinner stay, and only the server's msg is shown.
                    if (response.optInt("status") == 1) {
                        // Cleared only on success: the grid wraps this list, so a failed reload
                        // keeps the images it still shows.
                        list.clear()
                        // If a later item lacks "head" or "image_name", getString throws partway
                        // through, leaving the list holding only the entries added before it.
                        val data = response.getJSONArray("data")
                        val size = data.length()
                        for (pos in 0 until size) {
                            list.add(
                                ImageGalleryModel(
                                    data.getJSONObject(pos).getString("head"),
                                    data.getJSONObject(pos).getString("image_name")
                                )
                            )
                        }
                        // fetching header
                        VolleyHandler.addRequestWithoutPostParam(
                            this,
                            GET_IMAGE_HEAD,
                            100,
                            2
                        )
                    } else {
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                }
                100 -> {
                    val eventList = ArrayList<ImageEventModel>()
                    // Id "0" at index 0 is the entry the spinner listener treats as "show
                    // everything".
                    eventList.add(0, ImageEventModel("0", "All Images"))
                    if (response.optInt("status")==1){
                        val data = response.getJSONArray("data")
                        val size = data.length()
                        for (pos in 0 until size) {
                            val id = data.getJSONObject(pos).getString("id")
                            val head = data.getJSONObject(pos).getString("head")
                            eventList.add(ImageEventModel(id, head))
                        }
                        // The spinner is replaced only on status 1; otherwise it keeps the
                        // headings from the last successful load.
                        spn_event.adapter = EventSpinnerAdapter(this, eventList)
                    }else{
                        val msg = response.getString("msg")
                        showShortToast(this, msg)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        } finally {
            // Runs after either code, including after a caught exception. Before the spinner has
            // set an adapter, the safe call does nothing.
            rec_gallery.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Array replies go to the interface's own handling; this screen reads only JSONObject replies.
     */
    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: String, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Failures of either request are handled alike: the indicator stops, and the list and spinner
     * keep their previous contents.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        if (pull_refresh_gallery.isRefreshing) {
            pull_refresh_gallery.isRefreshing = false
        }
        showServerError(this)
        showLog(this, error)
    }
}
