/*
 * Shows an admin screen that lists school vehicles and can export a transport summary as a PDF. On
 * start the RecyclerView shows vehicle info that a coroutine task fetches, parseResponse turns
 * such a response into the list, and the search box filters it. A response with request code 100
 * swaps in a transport summary list whose rows open their image full screen. The report button
 * sets shouldMakeReport and either exports the summary adapter's saved row views at once or
 * scrolls to the end and exports once scrolling stops. A background thread draws those views into
 * a PdfDocument, writes it to the download directory, then clears the flag and dismisses the
 * progress dialog.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.forEach
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterVehicleInfo
import com.jalrinix.schoolapp.admin_module.adapter.recycler.TransportReport
import com.jalrinix.schoolapp.admin_module.fragment.dialog_fragment.DialogVehicleDetailView
import com.jalrinix.schoolapp.student_module.ActivityViewTimeTable
import com.jalrinix.schoolapp.test.TransportModel
import com.jalrinix.schoolapp.test.VehicleInfoModel
import com.jalrinix.schoolapp.utils.GENERIC_DATE_TIME_FORMAT
import com.jalrinix.schoolapp.utils.document_manager.ViewDownloader
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getTransportMediaPath
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.safeDebugLog
import com.jalrinix.schoolapp.utils.scrollToEnd
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import kotlinx.android.synthetic.main.activity_transport_report.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.util.Date

class ActivityTransportReport : AppCompatActivity(), ResponseCallback {

    /**
     * Created in onCreate, shown when an export starts and dismissed on the main thread by
     * writeFile, whether or not the write succeeded.
     */
    internal var progress: ProgressDialog? = null
    /**
     * Set by isStorageAccessible and cleared in writeFile's finally block; while it is true, each
     * idle scroll state triggers an export.
     */
    internal var shouldMakeReport = false
    /**
     * Summary adapter; it only becomes the RecyclerView's adapter after a request-code-100
     * response has been parsed.
     */
    internal val adapterTransportReport = TransportReport()

    /**
     * First adapter attached to the list, and the only one the search box filters.
     */
    private val vehicleAdapter = AdapterVehicleInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_transport_report)

        setSupportActionBar(dashboard_toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor(this)

        dashboard_toolbar?.setBackgroundColor(appColor)

        // Window.statusBarColor exists only from API 21, so older devices keep their default
        // status bar colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = appColor
        }

        app_title.text = "Transport Report"

        rec_transport_report.setHasFixedSize(true)
        rec_transport_report.layoutManager = LinearLayoutManager(this)

        adapterTransportReport.setOnItemTapListener(object :
            TransportReport.OnItemTapListener {
            override fun onTap(imgURL: String) {
                // An image name that fails isLegitString gets a toast instead of opening a screen
                // with an unusable path.
                if (imgURL.isLegitString()) {
                    val intent = Intent(this@ActivityTransportReport, ActivityViewTimeTable::class.java)
                    // The extra is the full path: the transport media prefix followed by the row's
                    // relative image name.
                    intent.putExtra("img", getTransportMediaPath(applicationContext) + imgURL)
                    startActivity(intent)
                } else {
                    showShortToast(
                        this@ActivityTransportReport,
                        "Image is not available!"
                    )
                }
            }
        })
        // A Glide request manager bound to this activity, so image loads follow the activity's
        // lifecycle.
        adapterTransportReport.setImageService(Glide.with(this))

        progress = ProgressDialog(this)

        progress?.isIndeterminate=true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Making Report")

        setScrollListener(rec_transport_report)

        MFAB_report.setOnClickListener {
            isStorageAccessible()
        }

        // The report button starts hidden.
        MFAB_report.visibility = View.GONE

        vehicleAdapter.setViewDetailAction { model: VehicleInfoModel ->
            DialogVehicleDetailView().apply {
                        arguments = Bundle().apply {
                            // The tapped vehicle goes to the dialog as a Parcelable under the key
                            // "model".
                            putParcelable("model", model)
                        }
                    }.show(supportFragmentManager, "vehicle_detail")
        }

        rec_transport_report.adapter = vehicleAdapter

        launchRequest()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_option, menu)
        if (menu != null) {
            val searchManager = menu.findItem(R.id.search_data)
            val searchView = searchManager.actionView as SearchView

            // The inner text field of the SearchView, so the custom font applies to the typed
            // query.
            val searchText = searchView.findViewById(R.id.search_src_text) as TextView
            searchText.typeface = ResourcesCompat.getFont(this, R.font.proxima_nova_regular)
            searchView.queryHint = "Search"
            searchView.setBackgroundResource(R.drawable.search_view_bg_slim)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false leaves the submit to the SearchView's default handling;
                    // filtering already happens as each character is typed.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    if (newText != null) {
                        // A null query is skipped, so the list keeps its last filter.
                        vehicleAdapter.search(newText)
                    }
                    return true
                }
            })
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        // Other items return false so normal menu processing continues.
        return false
    }

    /**
     * Only request code 100 is parsed; responses with any other code are just logged.
     */
    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this,response)
        when(requestCode){
            100->{
                try {
                    // optInt gives 0 when "status" is missing, so such a response takes the "Data
                    // not found" branch.
                    if (response.optInt("status") == 1) {
                        val info: MutableList<TransportModel> = ArrayList()
                        // getJSONArray and each getString throw when their key is absent, so one
                        // row without, say, "photo" aborts the whole parse and the list is left
                        // unchanged.
                        val jsonArray = response.getJSONArray("transportation_summary")
                        val len = jsonArray.length()
                            for (i in 0 until len) {
                                val object_data = jsonArray.getJSONObject(i)
                                val id = object_data.getString("id")
                                val driver_name = object_data.getString("driver_name")
                                val driver_no = object_data.getString("driver_no")
                                val conductor_name = object_data.getString("conductor_name")
                                val conductor_no = object_data.getString("conductor_no")
                                // Only "root" uses optString, so a row without it still parses,
                                // with an empty route.
                                val root = object_data.optString("root")
                                val vehicle_no = object_data.getString("vehicle_no")
                                val vehicle_type = object_data.getString("vehicle_type")
                                val vehicle_sch_no = object_data.getString("vehicle_sch_no")
                                val category = object_data.getString("category")
                                val miladge = object_data.getString("miladge")
                                val name = object_data.getString("name")
                                val added_by = object_data.getString("added_by")
                                val school_id = object_data.getString("school_id")
                                val status = object_data.getString("status")
                                val km_per_day = object_data.getString("km_per_day")
                                val no_of_stduent = object_data.getString("no_of_stduent")
                                val adharphoto = object_data.getString("adharphoto")
                                val photo = object_data.getString("photo")
                                val driving_license = object_data.getString("driving_license")

                                info.add(
                                    TransportModel(
                                        id,
                                        driver_name,
                                        driver_no,
                                        conductor_name,
                                        conductor_no,
                                        root,
                                        vehicle_no,
                                        vehicle_type,
                                        vehicle_sch_no,
                                        category,
                                        miladge,
                                        name,
                                        added_by,
                                        school_id,
                                        status,
                                        km_per_day,
                                        no_of_stduent,
                                        adharphoto,
                                        photo,
                                        driving_license
                                    )
                                )
                            }

                        // All rows are built first and handed over in one call; a failure partway
                        // through never leaves a half-filled list.
                        adapterTransportReport.setData(info)

                        // Replaces the vehicle list with the summary list in the same
                        // RecyclerView.
                        rec_transport_report.adapter = adapterTransportReport
                    }
                    else {
                        // The server's "msg" is shown when present, otherwise the fixed fallback
                        // text.
                        val msg = response.optString("msg", "Data not found")
                        showShortToast(this,msg)
                        }
                    }
                catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                        }
                    }
                }
            }

    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this,error)
    }

    // Once scrolling has stopped, every row view has been bound and the report can be written
    private fun setScrollListener(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Idle events without a pending export are ignored, so ordinary scrolling never
                // writes a file.
                if (shouldMakeReport && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    saveViewAsPdf(adapterTransportReport.getSavedView())
                }
            }
        })
    }

    private fun isStorageAccessible() {
        // The dialog cannot be cancelled, so it stays up until writeFile dismisses it.
        progress?.show()
        shouldMakeReport = true
        // If the adapter already holds every row view, the export runs now; otherwise scrolling to
        // the last position makes the remaining rows bind, and the scroll listener exports once it
        // goes idle.
        if (adapterTransportReport.isAllViewAdded()) {
            saveViewAsPdf(adapterTransportReport.getSavedView())
        } else {
            scrollToEnd(
                    rec_transport_report,
                    adapterTransportReport.last()
            )
        }
    }

    fun saveViewAsPdf(viewSparseArray: SparseArray<View>) {
        // Drawing the pages and writing the file run off the main thread, which is why writeFile
        // posts its toast and dialog dismissal with runOnUiThread.
        Thread{
            val pd = PdfDocument()
            // The androidx forEach walks the SparseArray in ascending key order, so the PDF pages
            // follow that order.
            viewSparseArray.forEach { _, view ->
                ViewDownloader.createPdfPages( view,pd)

            }

            // The name is "transport_" plus the current time formatted with
            // GENERIC_DATE_TIME_FORMAT, so each export gets its own file.
            writeFile(pd,"transport_${GENERIC_DATE_TIME_FORMAT.format(Date())}.pdf")

        }.start()
    }

    private fun writeFile(pd: PdfDocument, fileName: String) {
        try {
            // The file is created directly inside ViewDownloader.DOWNLOAD_DIRECTORY.
            val file = File(ViewDownloader.DOWNLOAD_DIRECTORY + File.separator +fileName )

            // Any failure to open or write the file is caught below, so the thread ends after a
            // toast instead of crashing.
            pd.writeTo(FileOutputStream(file))
        } catch (e: Exception) {
            e.printStackTrace()
            runOnUiThread {
                showShortToast(this,"Some error occurred")
            }
        }finally {
            // Runs on success and on failure, so a later idle scroll does not start another
            // export.
            shouldMakeReport = false
            runOnUiThread {
                progress?.dismiss()
            }
        }
        // Reached in both cases because the catch swallows the exception, so the document's
        // resources are released either way.
        pd.close()
    }

    private fun launchRequest() {
        // With no connection hasInternetWithAlert returns false and no request is started.
        if (hasInternetWithAlert(this)) {
            // The task object is passed as the coroutine's block and runs on the IO dispatcher.
            CoroutineScope(Dispatchers.IO).launch(block = ActivityTransportReportFetchVehicleInfoTask(this))
        }
    }

    internal fun parseResponse(response: JSONObject) {
        safeDebugLog("ActivityAdminRole->$response")
        try {
            // A response that isRequestSuccessful rejects shows its "msg", or a generic message
            // when there is none.
            if (isRequestSuccessful(response)) {
                val data = response.optString("data")
                val gson = Gson()
                // "data" holds a JSON array as a string; Gson maps each element to a
                // VehicleInfoModel, and malformed JSON throws into the catch, which shows the JSON
                // error.
                val list: MutableList<VehicleInfoModel> = gson.fromJson(data, Array<VehicleInfoModel>::class.java).toMutableList()
                // The app colour is passed along with the list.
                vehicleAdapter.setData(list, getAppColor(this))
            } else {
                showShortToast(this,response.optString("msg", "Unknown error occurred"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }
}
