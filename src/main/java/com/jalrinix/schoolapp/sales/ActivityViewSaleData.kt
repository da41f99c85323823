/*
 * Shows the signed-in user's sale records from the server in a list that a toolbar search box can
 * filter. onCreate builds the views and reads the user id from the "login" preferences; onStart
 * then fetches the records on a background coroutine and passes the JSON to parseResponse on the
 * main thread. parseResponse builds a new adapter and keeps a separate full copy of the rows in
 * saleDataList. The search listener filters that copy and pushes the result into the adapter, so
 * saleDataList must stay the unfiltered source.
 */
package com.jalrinix.schoolapp.sales

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.databinding.ActivityViewSaleDataBinding
import com.jalrinix.schoolapp.model.SaleDataModel
import com.jalrinix.schoolapp.utils.GET_SALE_DATA
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isLegitString
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActivityViewSaleData : AppCompatActivity() {
    private var adapterSaleDataList: AdapterSaleDataList? = null
    private val saleDataList = mutableListOf<SaleDataModel>()
    private lateinit var binding: ActivityViewSaleDataBinding
    /**
     * Sent as the user_id query parameter; stays empty when no "idno" is stored.
     */
    var userId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewSaleDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.dashboardToolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        val appColor = getAppColor()
        binding.appBar.dashboardToolbar.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        binding.appBar.appTitle.text = "Sale Data"
        binding.tvAddSaleData.setBackgroundColor(appColor)
        binding.tvAddSaleData.setOnClickListener {
            startActivity(Intent(this, ActivityAddSaleData::class.java))
        }
        binding.recSaleData.setHasFixedSize(true)
        // getString can return null, so the elvis operator makes sure userId is never null.
        userId = getSharedPreferences("login", Context.MODE_PRIVATE).getString("idno", "") ?: ""
    }

    /**
     * Runs each time the screen becomes visible, so the list reloads after returning from the add
     * screen.
     */
    override fun onStart() {
        super.onStart()
        launchRequest()
    }

    private fun launchRequest() {
        if (hasInternetWithAlert()) {
            // The request runs on the IO dispatcher, and withContext switches back to Main because
            // views may only be touched on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                // For userId "42" the URL ends in "?user_id=42"; with an empty id it ends in
                // "?user_id=".
                val result =
                    VolleyHandler.fetchDataInJSON(applicationContext, "$GET_SALE_DATA?user_id=$userId")
                withContext(Dispatchers.Main) {
                    if (result.isSuccess)
                        parseResponse(result.result)
                    else {
                        // Logs "NULL" when the failed result carries no message.
                        showLog(result.error ?: "NULL")
                        showServerError()
                    }
                }
            }
        }
    }

    internal fun parseResponse(response: JSONObject) {
        showLog("parseResponse->${response}")
        try {
            // Cleared first, so a failed or empty response leaves no stale rows for the search to
            // find.
            saleDataList.clear()
            if (response.isRequestSuccessful()) {
                // The "data" field is read as a JSON string and parsed into an array of
                // SaleDataModel; any exception here ends in showJSONError.
                val list = Gson().fromJson(
                    response.optString("data"),
                    Array<SaleDataModel>::class.java
                ).toMutableList()
                // The adapter gets its own list, and saleDataList gets a separate copy. They must
                // stay distinct, because updateList clears the adapter's list before refilling it.
                adapterSaleDataList = AdapterSaleDataList(list)
                saleDataList.addAll(list)
                binding.recSaleData.adapter = adapterSaleDataList
            } else {
                showShortToast("Data not available..!")
                // Removing the adapter clears the rows on screen.
                binding.recSaleData.adapter = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_option, menu)
        menu?.let {
            (it.findItem(R.id.search_data).actionView as SearchView).run {
                // Gives the query field inside the SearchView the app font.
                val searchPlate = this.findViewById(R.id.search_src_text) as TextView
                searchPlate.typeface =
                    ResourcesCompat.getFont(this@ActivityViewSaleData, R.font.proxima_nova_regular)
                queryHint = "Search"
                setBackgroundResource(R.drawable.search_view_bg_slim)
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Returning false leaves submit to the SearchView's default handling.
                    override fun onQueryTextSubmit(p0: String?): Boolean {
                        return false
                    }

                    override fun onQueryTextChange(p0: String?): Boolean {
                        p0?.run {
                            // If isLegitString accepts the query, a row is kept when any of its
                            // five fields contains it, ignoring case, and null fields never match.
                            // For example, "del" keeps a row whose state is "Delhi". Otherwise the
                            // full list is restored.
                            if (isLegitString(p0)) {
                                adapterSaleDataList?.updateList(
                                    saleDataList.filter {
                                        listOf(
                                            it.school_name,
                                            it.email,
                                            it.status,
                                            it.state,
                                            it.location
                                        ).any { it?.contains(p0, true) == true }
                                    })
                            } else adapterSaleDataList?.updateList(saleDataList)
                        }
                        // True marks each text change as handled.
                        return true
                    }
                })
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's Up arrow behaves like the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else
            false
    }
}
