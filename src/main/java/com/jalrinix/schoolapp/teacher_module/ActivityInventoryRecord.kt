/*
 * Shows a teacher's inventory as one row per receipt and lets the teacher confirm that a receipt's
 * items arrived. onCreate styles the toolbar and calls loadData, which reads the teacher id and
 * session from the "teacher_login" preferences and passes them to launchRequest. The request runs
 * on the IO dispatcher, and parseResponse then runs on the main thread, grouping rows by rid and
 * binding the adapter. Tapping a receipt opens a confirmation dialog whose Yes button calls
 * updateStatus. Its parseUpdateResponse shows the server message and, on success, calls loadData
 * again so the list is rebuilt.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.InventoryRecyclerModel
import com.jalrinix.schoolapp.model.TeacherInventoryModel
import com.jalrinix.schoolapp.teacher_module.adapter.recycler.AdapterInventoryRecord
import com.jalrinix.schoolapp.utils.APPROVE_TEACHER_INVENTORY
import com.jalrinix.schoolapp.utils.GET_TEACHER_INVENTORY
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.printList
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.alert
import org.json.JSONObject

class ActivityInventoryRecord : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inventory_record)

        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar)) // set as actionbar
        supportActionBar?.setDisplayHomeAsUpEnabled(true) // show back button
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false) // disable default title, we are using text view as title

        // The same colour is applied to both the toolbar and the status bar, so the two match.
        val appColor = getAppColor()
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor

        findViewById<TextView>(R.id.app_title).text = "Inventory Record"

        findViewById<RecyclerView>(R.id.rec_inventory_list).setHasFixedSize(true)

        loadData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This is the up button enabled in onCreate; returning false for other items leaves
            // them to default handling.
            android.R.id.home -> {
                // handle on back press event
                onBackPressed()
                true
            }
            else -> false
        }
    }

    private fun loadData() {
        val prefs = getSharedPreferences("teacher_login", Context.MODE_PRIVATE)
        // Missing preferences give empty strings, which are still sent in the query rather than
        // stopping the request.
        val teacherId = prefs?.getString("idno", "") ?: ""
        val session = prefs?.getString("session", "") ?: ""
        launchRequest(teacherId, session)
    }

    /**
     * Fetches the teacher's inventory on the IO dispatcher and handles the result on the main thread
     * */
    private fun launchRequest(teacherId: String, session: String) {
        // Without a connection the method only shows the alert and returns, so the list keeps
        // whatever it showed before.
        if (!hasInternetWithAlert()) return

        CoroutineScope(Dispatchers.IO).launch {
            val response =
                VolleyHandler.fetchDataInJSON(
                    applicationContext,
                    GET_TEACHER_INVENTORY + "?session=$session&idno=$teacherId"
                )

            // Views and toasts must be touched on the main thread, so the result is handled only
            // after switching back.
            withContext(Dispatchers.Main) {
                if (response.isSuccess) {
                    parseResponse(response.result)
                } else {
                    showLog(response.error ?: "NULL")
                    showServerError()
                }
            }
        }
    }

    private fun parseResponse(response: JSONObject) {
        showLog("parseResponse->$response")
        try {
            if (isRequestSuccessful(response)) {

                // If "data" is missing or not a JSON array, this line throws, and control ends in
                // the catch below with a JSON error.
                val rawData = Gson().fromJson(
                    response.optString("data"), Array<TeacherInventoryModel>::class.java
                ).toMutableList()

                // converting list into chunks where each list represents items added at particular rid(receipt id)
                val arrList = ArrayList<InventoryRecyclerModel>()

                //grouping hashmap with receipt
                val groups: Map<Int?, List<TeacherInventoryModel>> = rawData.groupBy {
                    // groupBy keeps receipts in the order they first appear and keeps each
                    // receipt's rows in their original order.
                    it.rid
                }

                //iterating over hashmap entries
                for (group in groups) {
                    val list = group.value //get list of elements with each group

                    // Example: rows with totalAmount 5 "Pen" and 3 "Book" under one rid give stock
                    // 8 and items "Pen, Book".
                    var stock = 0
                    var items = ""
                    var date = ""
                    var status = ""

                    //parsing individual list
                    list.forEachIndexed { pos, model ->
                        stock += model.totalAmount
                        // Only the first row omits the leading comma, so names are joined with ",
                        // " separators.
                        items = "${items}${if (pos == 0) model.itemName else ", ${model.itemName}"}"
                        // Date and status are overwritten on every pass, so the summary carries
                        // the values of the receipt's last row.
                        date = model.issueDate
                        status = model.isApproved()
                    }
                    // A row whose rid is null makes the key null, so the !! throws and the whole
                    // load falls into the JSON-error path.
                    arrList.add(InventoryRecyclerModel(group.key!!, stock, date, items, status))
                }

                // The adapter's callback receives the receipt id of the row the teacher chose.
                findViewById<RecyclerView>(R.id.rec_inventory_list).adapter = AdapterInventoryRecord(
                    arrList
                ) { recId ->
                    alert {
                        title = "Approve items"
                        message = "Are you sure you have received these items? This action is irreversible"

                        positiveButton("Yes") {
                            // The approval request starts before the dialog closes, and its result
                            // arrives later in parseUpdateResponse.
                            updateStatus(recId)
                            it.dismiss()
                        }
                        negativeButton("No") {
                            it.dismiss()
                        }
                    }.show()
                }

                arrList.printList("prr->")

            } else {
                showShortToast("Data not available..!")
                // Clearing the adapter removes rows from an earlier load, so stale receipts are
                // not shown beside the toast.
                findViewById<RecyclerView>(R.id.rec_inventory_list).adapter = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }


    /**
     * Follows the same IO-then-main pattern as launchRequest, sending only the receipt id as a
     * query parameter.
     */
    private fun updateStatus(recId: Int) {
        if (!hasInternetWithAlert()) return

        CoroutineScope(Dispatchers.IO).launch {
            val response =
                VolleyHandler.fetchDataInJSON(
                    applicationContext,
                    APPROVE_TEACHER_INVENTORY + "?receipt=" + recId
                )

            withContext(Dispatchers.Main) {
                if (response.isSuccess) {
                    parseUpdateResponse(response.result)
                } else {
                    showLog(response.error ?: "NULL")
                    showServerError()
                }
            }
        }
    }

    private fun parseUpdateResponse(response: JSONObject) {
        showLog("parseResponse->$response")
        try {
            // The server's "msg" is shown whether or not the request succeeded, with a fixed
            // fallback when it is absent.
            val errMsg = response.optString("msg", "Unknown error occurred")
            showShortToast(errMsg)
            if (isRequestSuccessful(response)) {
                // The whole list is re-fetched rather than edited locally, so the approved receipt
                // shows the status the server now reports.
                loadData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

}
