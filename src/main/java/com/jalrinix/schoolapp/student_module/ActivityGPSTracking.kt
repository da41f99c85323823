/*
 * Shows the school's transport vehicles in a list, but only after location permission and the
 * device's location settings have been checked. onCreate styles the toolbar and then starts
 * checkPermissionAndStart, which asks for location permission through Dexter. On grant,
 * locationDialogInApp checks the high-accuracy settings. A pass, or a settings dialog the user
 * accepts (reported back to onActivityResult under 46000), leads to launchRequest. launchRequest
 * fetches JSON off the main thread and hands it to parseResponse, which fills the RecyclerView;
 * tapping a row opens ActivityGpsMap with that vehicle. Each failing stage ends in a toast.
 */
package com.jalrinix.schoolapp.student_module

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.AdapterGPSVehicle
import com.jalrinix.schoolapp.model.VehicleDataModel
import com.jalrinix.schoolapp.utils.GET_GPS_TRANSPORT_INFO
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.android.synthetic.main.activity_gps_data.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActivityGPSTracking : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gps_data)

       setSupportActionBar(dashboard_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

       // The same app colour is applied to both the toolbar and the status bar.
       val color=getAppColor(this)
       dashboard_toolbar?.setBackgroundColor(color)
       window?.statusBarColor =color
       app_title.text ="GPS"

       rv_gps_vehicle.setHasFixedSize(true)

        // Nothing is fetched here directly; the list stays empty until the permission and settings
        // checks both pass.
        checkPermissionAndStart()
    }

    private fun launchRequest(){
        // When there is no connection, nothing is launched and the list stays empty.
        if (this.hasInternetWithAlert()) {
            // The fetch runs on the IO dispatcher so the network wait does not block the main
            // thread.
            CoroutineScope(Dispatchers.IO).launch {
                val result: VolleyHandler.JsonObjectResult =
                    VolleyHandler.fetchDataInJSON(
                        applicationContext,
                        GET_GPS_TRANSPORT_INFO
                    )

                // Results are handled back on Main because parseResponse builds the adapter and
                // touches views.
                withContext(Dispatchers.Main) {
                    if (result.isSuccess)
                        // The `!!` relies on a successful result always carrying a non-null JSON
                        // object.
                        parseResponse(result.result!!)
                    else {
                        // The error text is logged, with "NULL" when the handler supplied none,
                        // before the generic server error is shown.
                        showLog(this@ActivityGPSTracking, result.error ?: "NULL")
                        showServerError(this@ActivityGPSTracking)
                    }
                }
            }
        }

    }

    private fun parseResponse(response: JSONObject) {
        showLog(this,"ActivityGPSTracking->$response")
        try {

            // A response whose own status is not successful shows its "message" field instead, or
            // "Unknown error occurred" when that field is absent.
            if (response.isRequestSuccessful()) {
                val gson = Gson()
                // The "data" field is read as a string and parsed as an array of VehicleDataModel;
                // any parse failure lands in the catch below and shows the JSON error.
                val datArray=gson.fromJson(response.optString("data"),Array<VehicleDataModel>::class.java).toMutableList()

                // The click lambda gets the tapped model and passes it to the map screen as the
                // "model" extra.
                val adapter= AdapterGPSVehicle(datArray){
                    val intent= Intent(this,ActivityGpsMap::class.java).apply {
                        putExtra("model",it)
                    }
                    startActivity(intent)
                }
                // Each successful response replaces the adapter as a whole rather than updating
                // the old one.
                rv_gps_vehicle.adapter =adapter
            } else {
                val message = response.optString("message", "Unknown error occurred")
                showShortToast(this, message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }

    }

    private fun checkPermissionAndStart(){
            val list= mutableListOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
        // Request permission using Dexter
        Dexter.withActivity(this)
            .withPermissions(list)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // Both fine and coarse location must be granted; one grant alone counts as a
                    // refusal.
                    if (report.areAllPermissionsGranted()) {
                        locationDialogInApp()
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        // After a permanent denial the system dialog will not appear again, so the
                        // user is pointed to the app's settings page.
                        showShortToast(this@ActivityGPSTracking,"You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(R.string.app_name)}] > [Permissions]")

                    } else {
                        showShortToast(this@ActivityGPSTracking,"Unable to proceed without permission")
                    }
                }

                override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
                    // No custom rationale is shown; continuing lets the system permission dialog
                    // appear.
                    token?.continuePermissionRequest()
                }
            })
            .onSameThread()
            .check()

    }
    private fun locationDialogInApp() {
        // The high-accuracy request is only used to check the device settings; no location updates
        // are subscribed here.
        val locationRequest = LocationRequest.create().apply { priority = LocationRequest.PRIORITY_HIGH_ACCURACY }
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val task = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())

        task.addOnSuccessListener(object : OnSuccessListener<LocationSettingsResponse> {
            override fun onSuccess(response: LocationSettingsResponse) {
                launchRequest()
            }
        })

        task.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(exception: Exception) {
                // Only a resolvable exception with RESOLUTION_REQUIRED can show the system dialog
                // to turn location on; every other failure goes to the generic error toast.
                if (exception is ResolvableApiException) {
                    if (exception.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            exception.startResolutionForResult(
                                this@ActivityGPSTracking,
                                46000
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            handleFailure(false)
                        }
                    } else {
                        handleFailure(false)
                    }
                } else {
                    handleFailure(false)
                }

            }
        })

    }

    /**
     * isCancelByUser is true only when the user declined the settings dialog; other failures pass
     * false.
     */
    private fun handleFailure(isCancelByUser: Boolean) {
        showShortToast(this,if (isCancelByUser) "Unable to start service without permission" else "Unknown error occurred")

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 46000 must match the request code given to startResolutionForResult; the fetch runs only
        // on RESULT_OK.
        if (requestCode == 46000) {
            if (resultCode == Activity.RESULT_OK) {
                launchRequest()
            } else {
                handleFailure(true)
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts as back; other items return false so default handling
            // applies.
            android.R.id.home -> onBackPressed()
            else -> return false
        }
        return true
    }
}
