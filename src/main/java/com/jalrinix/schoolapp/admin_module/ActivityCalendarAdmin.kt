/*
 * Loads the calendar gallery from the server with request code 100 and shows it in a three-column
 * grid, refreshed by pull-to-refresh; tapping an image opens a full-screen pager over all image
 * entries, other files are downloaded, and delete asks for confirmation before sending request
 * code 900. Both requests answer through the ResponseCallback methods, which stop the refresh
 * spinner and close the delete progress dialog before branching on the code; a successful delete
 * reloads the list.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterCalendarViewAdmin
import com.jalrinix.schoolapp.databinding.ActivityCalendarAdminBinding
import com.jalrinix.schoolapp.imageviewer.FullScreenImageView
import com.jalrinix.schoolapp.model.ImageGalleryModel
import com.jalrinix.schoolapp.utils.GALLERY_CALENDAR_IMAGE_DELETE
import com.jalrinix.schoolapp.utils.GET_CALENDAR_IMAGE_GALLERY
import com.jalrinix.schoolapp.utils.downloadFile
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getMimeType
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.showInternetUnavailable
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONObject

/** The old-format calendar: uploaded calendar images and files, with delete; "+" uploads more. */
class ActivityCalendarAdmin : AppCompatActivity(), ResponseCallback {

    private lateinit var binding: ActivityCalendarAdminBinding
    /**
     * Backing list for the adapter; cleared and refilled on each code 100 response, and read by
     * the tap handler to build the image pager.
     */
    private val list = ArrayList<ImageGalleryModel>()
    private var progressDelete: ProgressDialog? = null
    /**
     * Holds the id of the item awaiting delete confirmation; set in onDelete and read when the
     * dialog's Yes is pressed.
     */
    private var itemDeleteID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalendarAdminBinding.inflate(layoutInflater)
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
        binding.appBar.appTitle.text = "Calendar"

        // Not cancelable, so the user cannot dismiss it while a delete is in flight; both response
        // callbacks close it.
        progressDelete = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Please wait...")
            setTitle("Deleting Calendar")
        }
        binding.recGalleryAdmin.setHasFixedSize(true)
        binding.recGalleryAdmin.layoutManager = GridLayoutManager(this, 3)
        binding.pullRefreshGallery.setOnRefreshListener { loadDataFromServer() }
        loadDataFromServer()
    }

    private fun loadDataFromServer() {
        if (hasInternet()) {
            // Code 100 routes the answer to the list branch of onLegitResponse.
            VolleyHandler.addRequestWithoutPostParam(this, GET_CALENDAR_IMAGE_GALLERY, 100, 2)
        } else {
            binding.pullRefreshGallery.isRefreshing = false
            showInternetUnavailable()
        }
    }

    private fun showList() {
        val serverPath = getServerPath()
        binding.recGalleryAdmin.adapter = AdapterCalendarViewAdmin(list, serverPath).apply {
            setOnItemTapListener(object : AdapterCalendarViewAdmin.OnItemTapListener {
                override fun onTap(position: Int) {}

                override fun onImageClick(position: Int, file: String, isImage: Boolean) {
                    if (isImage) {
                        // Only entries whose MIME type starts with image enter the pager, so the
                        // start position comes from that filtered list, e.g. with files a.pdf,
                        // b.jpg and c.png, tapping c.png opens at position 1.
                        val images = list.map { it.img }.filter { it.getMimeType().startsWith("image") }
                        val intent = Intent(this@ActivityCalendarAdmin, FullScreenImageView::class.java)
                        intent.putExtra("pos", images.indexOf(file))
                        intent.putStringArrayListExtra("img_list", ArrayList(images.map { serverPath + it }))
                        startActivity(intent)
                    } else downloadFile(serverPath + file)
                }

                override fun onDelete(id: String) {
                    // The id is kept in a field because the dialog's button handler runs later and
                    // reads it from there.
                    itemDeleteID = id
                    makeDeleteDialog().show()
                }
            })
        }
    }

    private fun makeDeleteDialog(): AlertDialog = AlertDialog.Builder(this)
        .setTitle("Delete Calendar")
        .setMessage("Are you sure you want to delete? This action is irreversible")
        .setNegativeButton("Not now") { dialog, _ -> dialog.dismiss() }
        .setPositiveButton("Yes") { _, _ ->
            if (hasInternet()) {
                progressDelete?.show()
                // The id goes in the query string; code 900 routes the answer to the delete
                // branch.
                VolleyHandler.addRequestWithoutPostParam(this, "$GALLERY_CALENDAR_IMAGE_DELETE?id=$itemDeleteID", 900, 2)
            } else showInternetUnavailable()
        }
        .create()

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(response)
        binding.pullRefreshGallery.isRefreshing = false
        // The spinner and delete dialog are reset for any request code, before parsing, so they
        // close even if parsing fails.
        progressDelete?.let { if (it.isShowing) it.dismiss() }
        try {
            when (requestCode) {
                100 -> {
                    // The list is cleared before the status check, so a status other than 1 shows
                    // an empty grid along with the server message.
                    list.clear()
                    if (response.optInt("status") == 1) {
                        val data = response.getJSONArray("data")
                        for (pos in 0 until data.length()) {
                            data.getJSONObject(pos).apply {
                                // Each model gets an empty first field, the image_name and the id;
                                // a missing key throws and lands in the catch.
                                list.add(ImageGalleryModel("", getString("image_name"), getString("id")))
                            }
                        }
                    } else showShortToast(response.optString("msg"))
                    showList()
                }
                900 -> {
                    showShortToast(response.optString("msg"))
                    // Only a successful delete reloads the list; the message is shown either way.
                    if (response.optInt("status") == 1) loadDataFromServer()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        binding.pullRefreshGallery.isRefreshing = false
        progressDelete?.let { if (it.isShowing) it.dismiss() }
        // Network failures for either code reset the same UI before showing the generic server
        // error.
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
            // The add item from the homework menu opens the calendar upload screen here.
            R.id.action_add_homework -> startActivity(Intent(this, ActivityUploadCalendar::class.java))
            else -> return false
        }
        return true
    }
}
