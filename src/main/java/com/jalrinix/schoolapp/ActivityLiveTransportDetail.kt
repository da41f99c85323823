/*
 * Shows a list of live transport vehicles once the user has granted location permission and the
 * device's location settings meet a high-accuracy request. onCreate reads a vehicle status and a
 * parcelable vehicle model from the launching intent. If a status was given, it asks for fine and
 * coarse location through Dexter, then checks location settings through the settings client. When
 * settings are satisfied, or the user accepts the system dialog (answered in onActivityResult
 * under request code 46000), the RecyclerView is filled from the passed model. Tapping a vehicle
 * opens ActivityGpsMap with that vehicle, and launchRequest with parseResponse offers a network
 * path that loads vehicles by status instead.
 */
package com.jalrinix.schoolapp

import android.Manifest
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.adapter.recycler.AdapterGPSVehicle
import com.jalrinix.schoolapp.model.AllLiveVehicleModel
import com.jalrinix.schoolapp.model.VehicleDataModel
import com.jalrinix.schoolapp.student_module.ActivityGpsMap
import com.jalrinix.schoolapp.utils.GET_LIVE_TRANSPORT_BY_STATUS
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

class ActivityLiveTransportDetail : AppCompatActivity() {
    /**
     * -1 marks a missing "vehicle_status" extra; onCreate starts the permission flow only when
     * this differs from -1, and launchRequest sends it as the status query parameter.
     */
    var vehicleStatus: Int = -1
    /**
     * Taken from the "vehicle_model" extra; it stays null when that extra is absent, and
     * setDataInRecyclerView then shows an empty list.
     */
    private var allLiveVehicleModel: AllLiveVehicleModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gps_data)
        setSupportActionBar(findViewById(R.id.dashboard_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val primaryColor: Int = getAppColor(this)
        findViewById<Toolbar>(R.id.dashboard_toolbar)?.setBackgroundColor(primaryColor)
        window?.statusBarColor = primaryColor
        findViewById<TextView>(R.id.app_title).text = "GPS Vehicle"

        // A null intent and a missing extra both end up as -1.
        vehicleStatus = intent?.getIntExtra("vehicle_status", -1) ?: -1
        allLiveVehicleModel = intent?.getParcelableExtra("vehicle_model")

        findViewById<RecyclerView>(R.id.rv_gps_vehicle).setHasFixedSize(true)

        // Only a known status starts the chain of permission, then settings check, then list;
        // otherwise a toast appears and the RecyclerView gets no adapter.
        if (vehicleStatus != -1) {
            checkPermissionAndStart()
        } else {
            showShortToast(this, "Unknown error occurred")
        }
    }

    private fun setDataInRecyclerView() {
        // Falls back to an empty list when the model or its vehicle list is null, so the adapter
        // always receives a list.
        val vehicleList: List<VehicleDataModel> =
            allLiveVehicleModel?.vehicleList ?: emptyList()
        // Each tap puts the tapped VehicleDataModel in the "model" extra for ActivityGpsMap.
        findViewById<RecyclerView>(R.id.rv_gps_vehicle).adapter =
            AdapterGPSVehicle(vehicleList) { data: VehicleDataModel ->
                startActivity(
                    Intent(
                        this@ActivityLiveTransportDetail,
                        ActivityGpsMap::class.java
                    ).putExtra("model", data)
                )
            }
    }

    @Suppress("unused")
    private fun launchRequest() {
        // When hasInternetWithAlert returns false, no request is made.
        if (hasInternetWithAlert(this)) {
            // The fetch runs on the IO dispatcher, and the result is handed back to Main because
            // parseResponse and the error toasts touch views.
            CoroutineScope(Dispatchers.IO).launch {
                VolleyHandler.fetchDataInJSON(
                    applicationContext,
                    "$GET_LIVE_TRANSPORT_BY_STATUS?status=$vehicleStatus"
                ).let { result ->
                    withContext(Dispatchers.Main) {
                        if (result.isSuccess) {
                            parseResponse(result.result)
                        } else {
                            // A null error message is logged as "NULL" before the generic server
                            // error is shown.
                            showLog(this@ActivityLiveTransportDetail, result.error ?: "NULL")
                            showServerError(this@ActivityLiveTransportDetail)
                        }
                    }
                }
            }
        }
    }

    fun parseResponse(response: JSONObject) {
        showLog(this, "ActivityGPSTracking->$response")
        try {
            // When the server reports failure, its "message" is toasted, or a fallback text if
            // that key is missing.
            if (isRequestSuccessful(response)) {
                // "data" must hold a JSON array of vehicles; malformed or mismatched JSON throws
                // and lands in the catch, which shows the JSON error.
                val vehicleList: MutableList<VehicleDataModel> =
                    Gson().fromJson(
                        response.optString("data"),
                        Array<VehicleDataModel>::class.java
                    ).toMutableList()
                // Replaces any current adapter, with the same click behaviour as
                // setDataInRecyclerView.
                findViewById<RecyclerView>(R.id.rv_gps_vehicle).adapter =
                    AdapterGPSVehicle(vehicleList) { data: VehicleDataModel ->
                        startActivity(
                            Intent(
                                this@ActivityLiveTransportDetail,
                                ActivityGpsMap::class.java
                            ).putExtra("model", data)
                        )
                    }
            } else {
                showShortToast(this, response.optString("message", "Unknown error occurred"))
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
            showJSONError(this)
        }
    }

    private fun checkPermissionAndStart() {
        // Both location permissions are requested together, and onSameThread delivers the
        // callbacks on the calling thread, here the main thread.
        Dexter.withActivity(this)
            .withPermissions(
                mutableListOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // Moves on to the settings check only when every requested permission is
                    // granted.
                    if (report.areAllPermissionsGranted()) {
                        locationDialogInApp()
                    } else {
                        // After a permanent denial the system prompt no longer appears, so the
                        // user is pointed to the app's permission settings.
                        if (report.isAnyPermissionPermanentlyDenied) {
                            showShortToast(
                                this@ActivityLiveTransportDetail,
                                "You have rejected permission\n" +
                                        "Please turn on permissions at [Setting] > [Apps] > [" + resources.getString(
                                    R.string.app_name
                                ) + "] > [Permissions]"
                            )
                        } else {
                            showShortToast(
                                this@ActivityLiveTransportDetail,
                                "Unable to proceed without permission"
                            )
                        }
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissionRequests: List<PermissionRequest>?,
                    permissionToken: PermissionToken?
                ) {
                    // Continues the request without showing any rationale, so the system prompt is
                    // shown again.
                    permissionToken?.continuePermissionRequest()
                }
            }).onSameThread().check()
    }

    private fun locationDialogInApp() {
        // High-accuracy priority makes the settings check require location to be on at that level.
        val locationRequest =
            LocationRequest.create().also { it.priority = LocationRequest.PRIORITY_HIGH_ACCURACY }
        val locationSettingsRequest =
            LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
        val client =
            LocationServices.getSettingsClient(this).checkLocationSettings(locationSettingsRequest)
        // Success means the current settings already satisfy the request, so the list is shown at
        // once.
        client.addOnSuccessListener { setDataInRecyclerView() }
            .addOnFailureListener { failure: Exception ->
                if (failure is ResolvableApiException) {
                    // Only RESOLUTION_REQUIRED can be fixed by the system dialog; other status
                    // codes and non-resolvable errors fall to the generic error.
                    if (failure.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            // Result arrives in onActivityResult with the same request code
                            failure.startResolutionForResult(
                                this@ActivityLiveTransportDetail,
                                46000
                            )
                        } catch (exp: IntentSender.SendIntentException) {
                            handleFailure(false)
                        }
                    } else {
                        handleFailure(false)
                    }
                } else {
                    handleFailure(false)
                }
            }
    }

    /**
     * True means the user declined the settings dialog; false means the check itself or the launch
     * of the dialog failed.
     */
    private fun handleFailure(isCancelByUser: Boolean) {
        showShortToast(
            this,
            if (isCancelByUser) "Unable to start service without permission" else "Unknown error occurred"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 46000 must match the code passed to startResolutionForResult; results for other request
        // codes are left alone here.
        if (requestCode == 46000) {
            // RESULT_OK means the user turned location on; any other result, such as backing out
            // of the dialog, counts as a refusal.
            if (resultCode == RESULT_OK) {
                setDataInRecyclerView()
            } else {
                handleFailure(true)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as back; other items return false so they are not treated as
        // handled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else {
            return false
        }
    }
}
