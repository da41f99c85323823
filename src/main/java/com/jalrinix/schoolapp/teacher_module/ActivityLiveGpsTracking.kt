/*
 * Fetches live GPS vehicle status counts from a server once, when the screen is created, and shows
 * them as a labelled pie chart. onCreate sets up the toolbar and a slice-tap listener, then
 * launchRequest fetches JSON on a background thread and passes a successful result to
 * parseResponse on the main thread. parseResponse fills the shared vehicle list and index-to-count
 * array, writes each status label and builds the slices, which setPieChartData renders with the
 * total in the centre. The tap listener reads those same collections, so a tap before any data
 * arrives finds no count and only shows a toast.
 */
package com.jalrinix.schoolapp.teacher_module

import android.content.Intent
import android.os.Bundle
import android.util.SparseIntArray
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat

import com.google.gson.Gson
import com.jalrinix.schoolapp.ActivityLiveTransportDetail
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.AllLiveVehicleModel
import com.jalrinix.schoolapp.utils.GET_ALL_GPS_VEHICLE_HITECPOINT
import com.jalrinix.schoolapp.utils.OnSliceClickListener
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.getColorFromResource
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast

import kotlinx.android.synthetic.main.activity_live_gps_tracking.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lecho.lib.hellocharts.model.PieChartData
import lecho.lib.hellocharts.model.SliceValue
import lecho.lib.hellocharts.view.PieChartView

import org.json.JSONObject

class ActivityLiveGpsTracking : AppCompatActivity() {

    /**
     * Maps each entry's position in the response to its vehicle count, and the click handler reads
     * it with a default of 0. A missing key is therefore treated like an empty status.
     */
    private val vehicleCountArray = SparseIntArray()
    /**
     * Holds the parsed models in response order, so the model at position n belongs to the status
     * shown by slice n.
     */
    private val allVehicleList: MutableList<AllLiveVehicleModel> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_gps_tracking)

        setSupportActionBar(dashboard_toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(false)

        val appColor = getAppColor()
        dashboard_toolbar?.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        app_title.text="Live GPS Tracking"

        // The slice index doubles as the status key. For example, tapping the third slice gives
        // index 2, the idle entry, and it opens details only if that entry's count is above 0.
        piechart_live.setOnValueTouchListener(OnSliceClickListener(
                action =  { arcIndex ->
                    val count = vehicleCountArray[arcIndex, 0]
                    if(count>0){
                        val intent=Intent(this, ActivityLiveTransportDetail::class.java)
                        intent.putExtra("vehicle_status",arcIndex)
                        // getOrNull puts a null extra instead of throwing when the index has no
                        // model.
                        intent.putExtra("vehicle_model",allVehicleList.getOrNull(arcIndex))
                        startActivity(intent)
                    }else{
                        showShortToast("Vehicle detail is not available")
                    }
                }
        ))

        launchRequest()
    }

    private fun launchRequest() {
        if (hasInternetWithAlert()) {
            // The network fetch runs on the IO dispatcher, and the result is handled on Main
            // because the views may only be changed from the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                val response = VolleyHandler.fetchDataInJSON(applicationContext, GET_ALL_GPS_VEHICLE_HITECPOINT)

                withContext(Dispatchers.Main) {
                    if (response.isSuccess) {
                        parseResponse(response.result)
                    } else {
                        // Logs the response's error text, or the literal "NULL" when there is
                        // none, before the generic server error is shown.
                        showLog(response.error ?: "NULL")
                        showServerError()
                    }
                }
            }
        }
    }

    private fun parseResponse(response: JSONObject) {

        showLog("ActivityLiveGpsTracking->$response")

        try {
            // Any failure while parsing "data" as an array of models falls through to the catch
            // block, which shows a JSON error and draws no chart.
            val liveActivityModel=Gson().fromJson(response.optString("data"), Array<AllLiveVehicleModel>::class.java).toMutableList()
            allVehicleList.addAll(liveActivityModel)
            val pieSliceList=ArrayList<SliceValue>()
            // Item position decides the status: running, stopped, idle, inactive, no data
            for((index, vModel) in liveActivityModel.withIndex()){
                vehicleCountArray.put(index,vModel.count)
                // Only positions 0 to 4 get a label and a slice. Later entries still have their
                // counts stored but are never drawn, so slice k always matches entry k.
                when(index){
                    0->{
                        tv_live_gps_running.text=vModel.text
                        pieSliceList.add(getChartSliceValue(R.color.teal_500,vModel.text))
                    }
                    1->{
                        tv_live_gps_stopped.text=vModel.text
                        pieSliceList.add(getChartSliceValue(R.color.red_500,vModel.text))
                    }
                    2->{
                        tv_live_gps_idle.text=vModel.text
                        pieSliceList.add(getChartSliceValue(R.color.amber_500,vModel.text))
                    }
                    3->{
                        tv_live_gps_inactive.text=vModel.text
                        pieSliceList.add(getChartSliceValue(R.color.dark_blue,vModel.text))
                    }
                    4->{
                        tv_live_gps_no_data.text=vModel.text
                        pieSliceList.add(getChartSliceValue(R.color.gray_500,vModel.text))
                    }
                }
            }

            // The chart is drawn before the success flag is checked, so a response marked
            // unsuccessful can still show its data along with the message toast.
            setPieChartData(pieSliceList,response.optString("total"))

            if (!response.isRequestSuccessful()) {
                val message = response.optString("message", "Unknown error occurred")
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    private fun setPieChartData(sliceList: ArrayList<SliceValue>, total:String){
        val pieChartData = PieChartData(sliceList)
        pieChartData.setHasLabels(true)
        pieChartData.setHasCenterCircle(true)
        pieChartData.centerText1 = total
        pieChartData.centerText1Typeface = ResourcesCompat.getFont(this, R.font.oswald_bold)
        pieChartData.centerText2 = "Total"
        pieChartData.centerText2Typeface = ResourcesCompat.getFont(this, R.font.proxima_nova_semibold)
        piechart_live.pieChartData = pieChartData
        // Rotates the chart to 240 degrees with animation once the data is set.
        piechart_live.setChartRotation(240,true)
    }

    private fun getChartSliceValue(color: Int, label: String?): SliceValue {
        // Every slice gets the same weight of 1, so all slices are equal in size whatever the
        // counts are. Only the label carries the status text.
        val sliceValue = SliceValue(1f, getColorFromResource( color))
        sliceValue.setLabel(label)
        return sliceValue
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id=item.itemId
        // The toolbar's home/up arrow acts like the back button. Any other item returns false so
        // the system can handle it.
        return if (id == android.R.id.home){
            onBackPressed()
            true
        } else false
    }
}
