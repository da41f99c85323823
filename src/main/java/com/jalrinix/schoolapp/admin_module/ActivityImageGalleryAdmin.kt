/*
 * The gallery list is loaded first (request 300), and on success the event heads follow (100). The
 * heads fill the spinner whose choice filters the grid. A delete asks for confirmation, sends
 * request 900 and reloads everything on success. All three replies reach onLegitResponse by
 * request code, and errors end the refresh and the delete progress the same way. The full list
 * lives in one field, and every filter builds a new adapter from a copy of it.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.ImageGalleryAdapterAdminDelete
import com.jalrinix.schoolapp.admin_module.adapter.spinner.EventSpinnerAdapter
import com.jalrinix.schoolapp.databinding.ActivityImageGalleryAdminBinding
import com.jalrinix.schoolapp.imageviewer.FullScreenImageView
import com.jalrinix.schoolapp.model.ImageEventModel
import com.jalrinix.schoolapp.model.ImageGalleryModel
import com.jalrinix.schoolapp.utils.GALLERY_IMAGE_DELETE
import com.jalrinix.schoolapp.utils.GET_IMAGE_GALLERY
import com.jalrinix.schoolapp.utils.GET_IMAGE_HEAD
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONObject

/** The school's gallery by event, with delete; "+" opens the upload screen. */
class ActivityImageGalleryAdmin : AppCompatActivity(), ResponseCallback {

    private lateinit var binding: ActivityImageGalleryAdminBinding
    /**
     * Every image from the last gallery reply; it is cleared and refilled on each 300 reply and
     * never changed by filtering.
     */
    private val list = ArrayList<ImageGalleryModel>()
    /**
     * Shown while a delete request runs, and dismissed on any reply or error.
     */
    private var progressDelete: ProgressDialog? = null
    /**
     * The id from the last delete tap, read when the dialog's Yes is pressed; another tap before
     * confirming replaces it.
     */
    private var itemDeleteID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageGalleryAdminBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBar.dashboardToolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        val color = getAppColor()
        binding.appBar.dashboardToolbar.setBackgroundColor(color)
        window?.statusBarColor = color
        binding.appBar.appTitle.text = "Image Gallery"

        progressDelete = ProgressDialog(this).apply {
            isIndeterminate = true
            // Back cannot close it, so it stays until a reply or error dismisses it.
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Deleting Image")
        }

        binding.recGalleryAdmin.setHasFixedSize(true)
        binding.recGalleryAdmin.layoutManager = GridLayoutManager(this, 3)
        // A pull reloads the gallery and then, through the 300 reply, the event heads.
        binding.pullRefreshGallery.setOnRefreshListener { loadDataFromServer() }
        binding.spnEvent.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = showList()

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        loadDataFromServer()
    }

    private fun loadDataFromServer() {
        if (hasInternet()) {
            // Request code 300 sends the reply to the gallery branch of onLegitResponse.
            VolleyHandler.addRequestWithoutPostParam(this, GET_IMAGE_GALLERY, 300, 2)
        } else {
            // No request goes out here, so the refresh indicator has to be stopped here.
            binding.pullRefreshGallery.isRefreshing = false
            showInternetUnavailable()
        }
    }

    /** Position 0 ("All Images") shows every image, any other the images of that event. */
    private fun showList() {
        val event = binding.spnEvent.selectedItem as? ImageEventModel
        // With no spinner selection yet, the whole list is shown. Otherwise the match ignores
        // case, so event "Sports" also matches head "sports".
        val shown = if (event == null || binding.spnEvent.selectedItemPosition == 0) list
        else list.filter { it.head.equals(event.eventName, true) }
        // The adapter gets its own copy, so the list field is never handed to it.
        binding.recGalleryAdmin.adapter = ImageGalleryAdapterAdminDelete(ArrayList(shown)).apply {
            setOnItemTapListener(object : ImageGalleryAdapterAdminDelete.OnItemTapListener {
                override fun onTap(position: Int) {
                    val intent = Intent(this@ActivityImageGalleryAdmin, FullScreenImageView::class.java)
                    intent.putExtra("pos", position)
                    // The tapped position indexes the filtered list, so the viewer gets the
                    // filtered images in the same order and the index points at the same image.
                    intent.putStringArrayListExtra("img_list", ArrayList(shown.map { it.img }))
                    startActivity(intent)
                }

                override fun onDelete(id: String) {
                    // Kept in a field because the dialog's Yes callback runs later.
                    itemDeleteID = id
                    makeDeleteDialog().show()
                }
            })
        }
    }

    private fun makeDeleteDialog(): AlertDialog = AlertDialog.Builder(this)
        .setTitle("Delete Image")
        .setMessage("Are you sure you want to delete? This action is irreversible")
        .setNegativeButton("Not now") { dialog, _ -> dialog.dismiss() }
        .setPositiveButton("Yes") { _, _ ->
            if (hasInternet()) {
                progressDelete?.show()
                // The stored id is appended as a query parameter; request code 900 sends the reply
                // to the delete branch.
                VolleyHandler.addRequestWithoutPostParam(this, "$GALLERY_IMAGE_DELETE?id=$itemDeleteID", 900, 2)
            } else showInternetUnavailable()
        }
        .create()

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)
        binding.pullRefreshGallery.isRefreshing = false
        // Dismissed before the request code is checked, so it closes whichever reply arrives.
        progressDelete?.let { if (it.isShowing) it.dismiss() }
        try {
            when (requestCode) {
                300 -> {
                    // Cleared even when the status is not 1, and then the grid's adapter is
                    // removed.
                    list.clear()
                    if (response.optInt("status") == 1) {
                        val data = response.getJSONArray("data")
                        for (pos in 0 until data.length()) {
                            data.getJSONObject(pos).apply {
                                // getString throws on a missing key, so one bad entry jumps to the
                                // catch with the list only partly filled.
                                list.add(ImageGalleryModel(getString("head"), getString("image_name"), getString("id")))
                            }
                        }
                        // Heads are requested only after the images are in, so the showList call
                        // in the 100 branch filters a full list.
                        VolleyHandler.addRequestWithoutPostParam(this, GET_IMAGE_HEAD, 100, 2)
                    } else {
                        binding.recGalleryAdmin.adapter = null
                        showShortToast(response.optString("msg"))
                    }
                }
                100 -> {
                    // Position 0, "All Images", is the entry showList treats as no filter.
                    val eventList = arrayListOf(ImageEventModel("0", "All Images"))
                    // A failed head reply still installs the spinner with only "All Images", so
                    // every image is shown.
                    if (response.optInt("status") == 1) {
                        val data = response.getJSONArray("data")
                        for (pos in 0 until data.length()) {
                            data.getJSONObject(pos).apply {
                                eventList.add(ImageEventModel(getString("id"), getString("head")))
                            }
                        }
                    }
                    binding.spnEvent.adapter = EventSpinnerAdapter(this, eventList)
                    showList()
                }
                900 -> {
                    showShortToast(response.optString("msg"))
                    // A successful delete reloads the gallery and heads rather than removing the
                    // item locally.
                    if (response.optInt("status") == 1) loadDataFromServer()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * Resets both progress indicators whatever the request code was.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        binding.pullRefreshGallery.isRefreshing = false
        progressDelete?.let { if (it.isShowing) it.dismiss() }
        showServerError()
        showLog(error)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add_homework, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            // The add item of this menu opens the image upload screen.
            R.id.action_add_homework -> startActivity(Intent(this, ActivityUploadImage::class.java))
            else -> return false
        }
        return true
    }
}
