/*
 * Shows a stock report for the admin's session year: it requests inventory stock from the server,
 * lists the items in a RecyclerView, and shows a total amount. A spinner filters the list by
 * inventory head, and a toolbar search view filters by name, location or amount. The request
 * starts at the end of onCreate and runs on the IO dispatcher, and parseResponse then runs on the
 * main thread. parseResponse fills dataList and swaps in the real spinner entries. Both filters
 * read the full dataList on their own, so picking a head and then typing a search does not combine
 * the two filters.
 */
package com.jalrinix.schoolapp.admin_module

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.spinner.BookTypeSpinnerAdapter
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterInventoryStock
import com.jalrinix.schoolapp.chatimproved.toMutableList
import com.jalrinix.schoolapp.model.InventoryStockModel
import com.jalrinix.schoolapp.utils.GET_INVENTORY_STOCK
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

class ActivityStockReport : AppCompatActivity() {

    /**
     * Built once with the activity and attached in onCreate; every filter and response passes its
     * list to this adapter through updateList.
     */
    private val adapterInventoryStock = AdapterInventoryStock()
    /**
     * Holds the full, unfiltered list from the last successful response; the spinner and search
     * filters both derive their lists from it.
     */
    private val dataList = mutableListOf<InventoryStockModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_report)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val appColor = getAppColor()
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor

        findViewById<TextView>(R.id.app_title).text = "Stock Report"
        // Reads the session from the "admin_login" preferences and sends it as the session query
        // parameter; if none is stored, it falls back to an empty string.
        val sessionYear = getSharedPreferences("admin_login", 0)?.getString("session", "") ?: ""

        findViewById<RecyclerView>(R.id.rec_inventory_stock).apply {
            setHasFixedSize(true)
        }
        findViewById<RecyclerView>(R.id.rec_inventory_stock).adapter = adapterInventoryStock
        // Starts with only "All item" so the spinner has an entry before the response arrives;
        // parseResponse replaces this adapter.
        findViewById<Spinner>(R.id.spinner_inventory_head).adapter =
            BookTypeSpinnerAdapter(
                this,
                arrayOf("All item")
            )
        // Recomputes the total from the shown items instead of using the server's grand_total,
        // e.g. two "Books" items of 100 and 250 give "Total Amount : ₹ 350 ".
        findViewById<Spinner>(R.id.spinner_inventory_head).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedHead = parent?.getItemAtPosition(position)
                // Position 0 is "All item", which shows the whole list
                val tempList = if (position == 0) {
                    dataList
                } else {
                    // Matches head names ignoring case against the text of the selected spinner
                    // entry.
                    dataList.filter { it.head.equals(selectedHead.toString(), true) }
                }
                var grandTotalTemp = 0
                val tvGrandTotal = findViewById<TextView>(R.id.tv_inventory_stock_grand_total)
                tempList.forEach { grandTotalTemp += it.allottedAmount }
                tvGrandTotal.text = "Total Amount : ₹ $grandTotalTemp "
                adapterInventoryStock.updateList(tempList)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        launchRequest(sessionYear)
    }

    private fun launchRequest(sessionYear: String) {
        // The request is skipped entirely when hasInternetWithAlert reports no connection.
        if (hasInternetWithAlert(this@ActivityStockReport)) {
            CoroutineScope(Dispatchers.IO).launch {
                val jsonResponse =
                    VolleyHandler.fetchDataInJSON(
                        applicationContext,
                        "$GET_INVENTORY_STOCK?session=$sessionYear"
                    )
                // Switches to the main thread because parseResponse and the error helpers touch
                // views.
                withContext(Dispatchers.Main) {
                    if (jsonResponse.isSuccess) {
                        parseResponse(jsonResponse.result)
                    } else {
                        showLog(
                            this@ActivityStockReport,
                            jsonResponse.error ?: "NULL"
                        )
                        showServerError(this@ActivityStockReport)
                    }
                }
            }
        }
    }

    private fun parseResponse(response: JSONObject) {
        showLog(this@ActivityStockReport, "parseResponse->$response")
        try {
            // A false result from isRequestSuccessful shows a toast and empties the adapter, but
            // dataList keeps its earlier items.
            if (response.isRequestSuccessful()) {
                val models = Gson().fromJson(
                    response.optString("data"),
                    Array<InventoryStockModel>::class.java
                )

                // Clearing before adding keeps a repeated response from duplicating items.
                dataList.clear()
                dataList.addAll(models)
                adapterInventoryStock.updateList(dataList)
                // The first total comes straight from the server; only the spinner recomputes it
                // locally.
                val grandTotal = response.optString("grand_total")
                val tvGrandTotal = findViewById<TextView>(R.id.tv_inventory_stock_grand_total)
                tvGrandTotal.text = "Total Amount : ₹ $grandTotal"
                // "All item" is put at index 0 so that position 0 in onItemSelected means the
                // whole list.
                val headerList = response.optJSONArray("head_list")
                    .toMutableList().apply { this.add(0, "All item") }
                findViewById<Spinner>(R.id.spinner_inventory_head).adapter =
                    BookTypeSpinnerAdapter(this, headerList.toTypedArray())

            } else {
                showShortToast("Data not available..!")
                adapterInventoryStock.clearList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the back button; other items return false and are left
        // unhandled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_option, menu)
        if (menu != null) {
            val item = menu.findItem(R.id.search_data)
            val searchView = item.actionView as SearchView
            // search_src_text is the SearchView's internal text field, reached directly so its
            // font can be changed.
            val searchText = searchView.findViewById(R.id.search_src_text) as TextView
            searchText.typeface = ResourcesCompat.getFont(this@ActivityStockReport, R.font.proxima_nova_regular)
            searchView.queryHint = "Search"
            searchView.setBackgroundResource(R.drawable.search_view_bg_slim)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    if (newText != null) {
                        // Text that passes isLegitString filters the list, ignoring case; any
                        // other text restores the full dataList. The amount is matched as text, so
                        // "25" matches an amount of 250.
                        val tempList = if (newText.isLegitString()) {
                            dataList.filter {
                                it.name.contains(newText, true) || it.location.contains(
                                    newText,
                                    true
                                ) || it.allottedAmount.toString().contains(newText, true)
                            }
                        } else {
                            dataList
                        }
                        adapterInventoryStock.updateList(tempList)
                    }
                    return true
                }

                // Returns false because filtering already happens on every keystroke in
                // onQueryTextChange.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

            })
        }
        return true
    }
}
