/*
 * Loads the logged-in student's inventory requests and lists them, one row per request. onCreate
 * reads idno and session from the "login" preferences and passes them to launchRequest.
 * launchRequest fetches JSON on the IO dispatcher, then hands the result to parseResponse on the
 * main thread. parseResponse groups the records by rid and binds them to the RecyclerView through
 * AdapterInventoryStudent. A failed request shows a server error, a response that is not
 * successful clears the list, and any parse failure shows a JSON error.
 */
package com.jalrinix.schoolapp.student_module

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.AdapterInventoryStudent
import com.jalrinix.schoolapp.model.InventoryRecyclerModel
import com.jalrinix.schoolapp.model.TeacherInventoryModel
import com.jalrinix.schoolapp.utils.GET_STUDENT_INVENTORY
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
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

class ActivityStudentInventory : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inventory_record)

        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val color = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(color)
        window?.statusBarColor = color
        findViewById<TextView>(R.id.app_title).text = "Inventory"
        findViewById<RecyclerView>(R.id.rec_inventory_list).setHasFixedSize(true)

        // A missing key falls back to an empty string, so the request is still sent, with an empty
        // session or idno.
        val preferences = getSharedPreferences("login", Context.MODE_PRIVATE)
        val id = preferences?.getString("idno", "") ?: ""
        val session = preferences?.getString("session", "") ?: ""
        launchRequest(id, session)
    }

    private fun launchRequest(id: String, session: String) {
        // When this check returns false, no request is made and the list stays empty.
        if (hasInternetWithAlert(this)) {
            // The fetch runs off the main thread; all view work is switched back to Main below,
            // because views may only be touched there.
            CoroutineScope(Dispatchers.IO).launch {
                val result = VolleyHandler
                    .fetchDataInJSON(applicationContext, "$GET_STUDENT_INVENTORY?session=$session&idno=$id")

                withContext(Dispatchers.Main) {
                    if (result.isSuccess) {
                        parseResponse(result.result)
                    } else {
                        // The error text is logged, or the literal "NULL" when the result carries
                        // none.
                        showLog(this@ActivityStudentInventory, result.error ?: "NULL")
                        showServerError(this@ActivityStudentInventory)
                    }
                }
            }
        }
    }

    fun parseResponse(response: JSONObject) {
        showLog(this, "parseResponse->$response")
        try {
            if (response.isRequestSuccessful()) {
                val data = response.optString("data")

                // A data value that is not a JSON array of these records makes this step throw,
                // and the catch below reports it.
                val responses = Gson().fromJson(data, Array<TeacherInventoryModel>::class.java)
                        .toMutableList()

                val filterList = mutableListOf<InventoryRecyclerModel>()
                // One row per request id, with item names joined and amounts summed
                val mapData = responses.groupBy { it.rid }

                // groupBy keeps rids in the order each one first appears. For example, (rid 5,
                // Pen, 10), (rid 5, Book, 40) and (rid 7, Bag, 300) give row 5 "Pen, Book" 50,
                // then row 7 "Bag" 300.
                mapData.entries.forEach { entry ->
                    var itemName = ""
                    var issueDate = ""
                    var approve = ""
                    var totalAmount = 0

                    entry.value.forEachIndexed { index, item ->
                        itemName = itemName + if (index == 0) item.itemName else ", ${item.itemName}"
                        totalAmount += item.totalAmount
                        // issueDate and approve are overwritten on each pass, so the last record
                        // in the group sets them.
                        issueDate = item.issueDate
                        approve = item.isApproved
                    }

                    filterList.add(InventoryRecyclerModel(entry.key, totalAmount, issueDate, itemName, approve))
                }

                // Each successful parse installs a new adapter, replacing any earlier rows.
                findViewById<RecyclerView>(R.id.rec_inventory_list).adapter = AdapterInventoryStudent(filterList)

            } else {
                showShortToast(this, "Data not available..!")
                // Removing the adapter clears rows from an earlier load.
                findViewById<RecyclerView>(R.id.rec_inventory_list).adapter = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * The toolbar up arrow acts as back; any other item returns false, so it is left unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }
}
