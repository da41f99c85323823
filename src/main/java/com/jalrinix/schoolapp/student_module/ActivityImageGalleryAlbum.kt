/*
 * Shows the school's image gallery as a three-column grid of album tiles, one per distinct head,
 * built from a server response that arrives with request code 300. The class is its own
 * ResponseCallback, so VolleyHandler delivers results back to onLegitResponse or onErrorResponse.
 * The shared list field is filled there and then read by the event spinner and by album taps. The
 * spinner swaps the grid to single images, either all of them or those whose head matches the
 * chosen event. Pull-to-refresh repeats the request, and every response or error switches the
 * refresh indicator off.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.VolleyError
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.AdapterImageAlbumView
import com.jalrinix.schoolapp.adapter.recycler.AdapterImageGalleryView
import com.jalrinix.schoolapp.admin_module.adapter.spinner.EventSpinnerAdapter
import com.jalrinix.schoolapp.imageviewer.FullScreenImageView
import com.jalrinix.schoolapp.model.ImageEventModel
import com.jalrinix.schoolapp.model.ImageGalleryModel
import com.jalrinix.schoolapp.utils.GET_IMAGE_GALLERY
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import org.json.JSONArray
import org.json.JSONObject

class ActivityImageGalleryAlbum: AppCompatActivity(), ResponseCallback {

    /**
     * Holds every parsed image as a head/image pair from the last successful code-300 response.
     * The spinner branches and the album tap handler read it at the moment they run, so they
     * always reflect the latest load.
     */
    val list: ArrayList<ImageGalleryModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_gallery)

        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Inside apply, this is the colour Int that getAppColor returned, so the toolbar and the
        // status bar get the same colour. Window.statusBarColor only exists from API 21, which is
        // why that call is guarded.
        getAppColor(this).apply {
            findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(this)
            if(Build.VERSION.SDK_INT >=21){
                window?.statusBarColor=this
            }
        }
        findViewById<TextView>(R.id.app_title).text = "Image Gallery"

        findViewById<RecyclerView>(R.id.rec_gallery)
            .setHasFixedSize(true)


        // Three columns are used both for the album tiles and for the single-image grids that the
        // spinner installs later.
        findViewById<RecyclerView>(R.id.rec_gallery)
            .layoutManager = GridLayoutManager(this, 3)

        // The first load happens during onCreate, so the grid stays empty until onLegitResponse
        // receives the code-300 result.
        loadDataFromServer()

        findViewById<SwipeRefreshLayout>(R.id.pull_refresh_gallery).setOnRefreshListener {
            loadDataFromServer()
        }

        val spnActivity: Spinner = findViewById(R.id.spn_event)
        spnActivity.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // If the selected view is not a TextView, the safe call yields null and
                    // toString() turns it into the string "null". The filter below then matches
                    // only heads equal to that word.
                    val value = (view as? TextView)?.text.toString()
                    // Position 0 is the "All Images" entry
                    if (position == 0) {
                        // The adapter is given the list field itself rather than a filtered copy.
                        // A tapped position is therefore an index into the full list, which is the
                        // same list sent as img_list.
                        findViewById<RecyclerView>(R.id.rec_gallery)
                            .adapter = AdapterImageGalleryView(list).apply {

                            setOnItemTapListener(object : AdapterImageGalleryView.OnItemTapListener {
                                override fun onTap(position: Int) {
                                    val intent = Intent(this@ActivityImageGalleryAlbum, FullScreenImageView::class.java)
                                    intent.putExtra("pos", position)
                                    intent.putStringArrayListExtra("img_list", list.map { it.img }.let { ArrayList(it) })
                                    startActivity(intent)
                                }

                            })

                        }
                    } else {
                        // The match ignores case: choosing "Sports Day" keeps images whose head is
                        // "sports day" or "SPORTS DAY".
                        val filteredList = list.filter {
                            it.head.equals(
                                value,
                                ignoreCase = true
                            )
                        }.let { arrayListOf(*it.toTypedArray()) }
                        findViewById<RecyclerView>(R.id.rec_gallery)
                            .adapter = AdapterImageGalleryView(filteredList).apply {
                            setOnItemTapListener(object : AdapterImageGalleryView.OnItemTapListener {
                                override fun onTap(position: Int) {
                                    val intent = Intent(this@ActivityImageGalleryAlbum, FullScreenImageView::class.java)
                                    intent.putExtra("pos", position)
                                    // The image list is built from filteredList, not list, so the
                                    // tapped position indexes the same sequence the grid
                                    // displayed.
                                    intent.putStringArrayListExtra("img_list", filteredList.map { it.img }.let { ArrayList(it) })
                                    startActivity(intent)
                                }

                            })

                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
    }

    /**
     * With no connectivity nothing is sent, so no callback follows. Request code 300 is the value
     * that onLegitResponse switches on to parse the gallery.
     */
    private fun loadDataFromServer() {
        if (hasInternet(this))
            VolleyHandler.addRequestWithoutPostParam(this, GET_IMAGE_GALLERY, 300, 2)
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this, response)
        // The indicator is cleared before any parsing, so it stops even when the status is not 1
        // or parsing throws.
        findViewById<SwipeRefreshLayout>(R.id.pull_refresh_gallery).apply {
            if (isRefreshing) {
                isRefreshing = false
            }
        }
        // A response with code 200 is ignored entirely. Codes other than 100 and 300 fall through
        // the when without effect.
        if (requestCode != 200) {
            try {
                when (requestCode) {
                    100 -> {
                        // Event list for the spinner
                        val fileModelList = arrayListOf(ImageEventModel("0", "All Images"))
                        // optInt returns 0 when status is absent, so a missing status takes the
                        // else branch. There, getString("msg") throws if msg is missing too, and
                        // the catch below handles it.
                        if (response.optInt("status") == 1) {
                            response.getJSONArray("data").also {
                                for (i in 0 until it.length()) {
                                    fileModelList.add(
                                        ImageEventModel(
                                            it.getJSONObject(i).getString("id"),
                                            it.getJSONObject(i).getString("head")
                                        )
                                    )
                                }
                            }
                            findViewById<Spinner>(R.id.spn_event).apply {
                                adapter = EventSpinnerAdapter(this@ActivityImageGalleryAlbum, fileModelList)
                            }
                        } else {
                            showShortToast(this, response.getString("msg"))
                        }
                    }
                    300 -> {
                        if (response.optInt("status") == 1) {
                            // The list is cleared before parsing, so a pull-to-refresh replaces the
                            // images rather than appending to them; a failed reload keeps the
                            // images of the albums still shown.
                            list.clear()
                            response.getJSONArray("data").also {
                                for (i in 0 until it.length()) {
                                    list.add(
                                        ImageGalleryModel(
                                            it.getJSONObject(i).getString("head"),
                                            it.getJSONObject(i).getString("image_name")
                                        )
                                    )
                                }
                            }

                            // One album entry per head
                            val distinctList = list.distinctBy { it.head }

                            // distinctBy keeps the first item for each head, so each tile uses the
                            // earliest image in response order. For heads [A, A, B], the tiles are
                            // A (first image) and B.
                            findViewById<RecyclerView>(R.id.rec_gallery).apply {
                                adapter = AdapterImageAlbumView(distinctList, getServerPath(applicationContext)).apply {
                                    setOnItemTapListener(object : AdapterImageAlbumView.OnItemTapListener {
                                        override fun onTap(head: String) {
                                            val intent = Intent(this@ActivityImageGalleryAlbum, FullScreenImageView::class.java)
                                            intent.putExtra("pos", 0)
                                            // Unlike the spinner filter, this comparison is
                                            // case-sensitive. The viewer always opens at position
                                            // 0 with every image under that head.
                                            val list1 = list.filter {
                                                it.head == head
                                            }.map { it.img }.let { arrayListOf(*it.toTypedArray()) }
                                            intent.putStringArrayListExtra("img_list", list1)
                                            startActivity(intent)                                        }

                                    })
                                }
                            }
                        } else {
                            showShortToast(this, response.getString("msg"))
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure while parsing, such as a missing data, id, head or image_name key,
                // aborts the rest of this response and shows the generic JSON error.
                e.printStackTrace()
                showJSONError(this)
            }
        }
    }

    /**
     * Network or server failures only stop the refresh indicator and report the error. The list
     * and the grid keep whatever they last showed.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        findViewById<SwipeRefreshLayout>(R.id.pull_refresh_gallery).apply {
            if (isRefreshing) {
                isRefreshing = false
            }
        }
        showServerError(this)
        showLog(this, error)
    }

    /**
     * This string overload and the JSONArray one below only defer to the interface's default
     * handling, because the gallery responses are parsed as JSONObject.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Only the toolbar's up arrow is handled, as a back press; other items return false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }
}
