/*
 * Shows the school's bus list, but only after both location permissions are granted and the
 * device's location settings meet a high-accuracy request. onCreate reads the school code from the
 * "credential" preferences and starts the permission check. Granted permissions lead to the
 * settings check. A passing check, or a resolution dialog that returns RESULT_OK in
 * onActivityResult, leads to launchRequest, which starts background work. parseResponse turns a
 * successful JSON reply into an AdapterGpsReport whose row callback opens
 * ActivityBusLiveLocationMap with a driver id and school code. A failure at any stage ends in a
 * short toast, with no retry.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.admin_module.adapter.recycler.AdapterGpsReport
import com.jalrinix.schoolapp.databinding.ActivityBusTrackingBinding
import com.jalrinix.schoolapp.model.BusDetail
import com.jalrinix.schoolapp.model.BusLocationModel
import com.jalrinix.schoolapp.student_module.ActivityBusLiveLocationMap
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActivityGpsReport : AppCompatActivity() {

    /**
     * Assigned at the start of onCreate. It is internal, so other code in the module can reach the
     * views, but any access before onCreate throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityBusTrackingBinding
    /**
     * Stays 0 until onCreate reads it, and is also 0 when the "school_code" key is absent.
     */
    internal var schoolCode: Int = 0
    /**
     * Used for the toolbar, the status bar and the chip tint in parseResponse, so it must be set
     * before the list is bound.
     */
    private var appColor: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBusTrackingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBar.dashboardToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        appColor = getAppColor(this@ActivityGpsReport)
        binding.appBar.dashboardToolbar.setBackgroundColor(appColor)
        window?.statusBarColor = appColor

        binding.appBar.appTitle.text = "GPS Tracking"
        // Tells the RecyclerView that adapter changes do not alter its own size, which lets it
        // skip a relayout.
        binding.recBusList.setHasFixedSize(true)

        schoolCode = this
            .getSharedPreferences("credential", Context.MODE_PRIVATE).getInt("school_code", 0)

        // Runs last, so binding, appColor and schoolCode are ready before any callback chain that
        // reaches parseResponse.
        checkPermissionAndStart()
    }


    /**
     * Only the Up arrow is handled here; every other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }

        else -> {
            false
        }
    }

    /**
     * Expects "data" to hold a JSON array of BusDetail objects, one row each, so an array of three
     * objects gives three rows. Any exception during parsing or binding is caught and reported
     * through showJSONError.
     */
    internal fun parseResponse(response: JSONObject) {
        showLog("ActivityBusTracking->$response")
        try {
            if (response.isRequestSuccessful()) {
                val allData: MutableList<BusDetail> = Gson()
                    .fromJson(response.optString("data"), Array<BusDetail>::class.java)
                    .toMutableList()
                binding.recBusList.visibility = View.VISIBLE
                // Passing a null theme loads the drawable without theme attributes. The tint then
                // colours it with appColor before every row shares it.
                val chipBg = resources.getDrawable(R.drawable.chip_drawable, null)
                chipBg.setTint(appColor)
                // The callback's two values are passed on unchanged as the "driver_id" and
                // "school_code" extras.
                binding.recBusList.adapter = AdapterGpsReport(allData, chipBg) { s, i ->
                    val intent = Intent(this, ActivityBusLiveLocationMap::class.java)
                    intent.putExtra("driver_id", s)
                    intent.putExtra("school_code", i)
                    startActivity(intent)
                }

            } else {
                // Falls back to a generic text when the reply carries no "message" key.
                val message = response.optString("message", "Unknown error occurred")
                showShortToast(message)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * The request runs on the IO dispatcher. Handling then switches to Main, because
     * parseResponseLocation shows toasts and starts an activity. Nothing is sent when
     * hasInternetWithAlert returns false.
     */
    private fun getLiveLocation(driverID: Int) {
        val url =
            "https://portal.example/api_new/tracking/get_bus_location.php?driver_id=$driverID"
        if (hasInternetWithAlert()) {
            CoroutineScope(Dispatchers.IO).launch {
                val result = VolleyHandler.fetchDataInJSON(applicationContext, url)
                withContext(Dispatchers.Main) {
                    if (result.isSuccess) {
                        val response = result.result
                        parseResponseLocation(response)
                    } else {
                        val errorMessage = result.error
                        // The error text, or "NULL" when absent, is logged before the generic
                        // server error is shown.
                        showLog((errorMessage ?: "NULL") as Serializable)
                        showServerError(this@ActivityGpsReport)
                    }
                }
            }
        }
    }

    internal fun parseResponseLocation(response: JSONObject) {
        showLog("parseResponseLocation->$response")
        try {
            if (response.isRequestSuccessful()) {
                val location: BusLocationModel = Gson()
                    .fromJson(response.optString("data"), BusLocationModel::class.java)
                // Both coordinates must be non-blank. For example, a blank latitude with a set
                // longitude gives the toast instead of opening the map.
                if (location.latitude.isNotBlank() && location.longitude.isNotBlank()) {
                    startActivity(Intent(this, ActivityBusLiveLocationMap::class.java))
                } else {
                    showShortToast("Location not available now! Please try again later")
                }
            } else {
                val message = response.optString("message", "Unknown error occurred")
                showShortToast(message)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError()
        }
    }

    /**
     * Builds a directions URL with the destination "lat,long". If no app can handle ACTION_VIEW,
     * the exception is caught and only printed.
     */
    private fun launchMap(lat: String, long: String) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$lat,$long")
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Parses the string as UTC, then formats the same instant in the Asia/Kolkata zone and logs
     * both results. A ParseException is not caught here.
     */
    private fun formatTimes(time: String = "2021-02-23T07:38:04.150077Z") {

        val utcDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        utcDate.timeZone = TimeZone.getTimeZone("UTC")
        showLog("UTC_TIME->${utcDate.parse(time)}")

        val istDate = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
        istDate.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
        showLog("timsss->${istDate.format(utcDate.parse(time))}")
    }


    private fun checkPermissionAndStart() {

        // Both permissions are asked for together, and areAllPermissionsGranted is true only when
        // both are granted.
        val permissionListing = mutableListOf<String>()

        permissionListing.add(android.Manifest.permission.ACCESS_FINE_LOCATION)
        permissionListing.add(android.Manifest.permission.ACCESS_COARSE_LOCATION)

        // onSameThread makes Dexter deliver the listener callbacks on the calling thread, which
        // here is the main thread, so they can show toasts directly.
        Dexter.withActivity(this)
            .withPermissions(permissionListing)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    // Request was fulfilled, both permissions allowed
                    if (report.areAllPermissionsGranted()) {
                        locationDialogInApp()
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        showShortToast(
                            "You have rejected permission\nPlease turn on permissions at " +
                                    "[Setting] > [Apps] > [${getString(R.string.app_name)}] > [Permissions]"
                        )
                    } else {
                        showShortToast("Unable to proceed without permission")
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken?
                ) {
                    // Continuing without a custom rationale lets the system dialog appear again.
                    // When the token is null, the request is left as it is.
                    token?.continuePermissionRequest()
                }

            }).onSameThread()
            .check()

    }


    private fun locationDialogInApp() {
        // This request is used only to ask the settings client whether the device settings can
        // satisfy it; no location updates are requested.
        val request = LocationRequest.create()
        request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(request)
        val task = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())

        task.addOnSuccessListener(object : OnSuccessListener<LocationSettingsResponse> {
            override fun onSuccess(locationSettingsResponse: LocationSettingsResponse) {
                launchRequest()
            }
        })

        task.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(e: Exception) {
                // Only a resolvable exception with RESOLUTION_REQUIRED can show the system dialog.
                // Any other status or exception type goes straight to the generic failure toast.
                if (e is ResolvableApiException) {
                    if (e.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            // Request code checked again in onActivityResult
                            e.startResolutionForResult(
                                this@ActivityGpsReport, 45568
                            )
                        } catch (ex: IntentSender.SendIntentException) {
                            handleFailure()
                        }
                    } else {
                        handleFailure()
                    }
                } else {
                    handleFailure()
                }
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This value must match the request code passed to startResolutionForResult. Results with
        // other codes are left to super.
        if (requestCode == 45568) {
            if (resultCode == Activity.RESULT_OK) {
                launchRequest()
            } else {
                // Any result other than RESULT_OK, such as the user dismissing the dialog, counts
                // as a user cancel.
                handleFailure(true)
            }
        }
    }

    /**
     * With the default false, callers get the generic message. Only the declined settings dialog
     * passes true.
     */
    private fun handleFailure(isCancelByUser: Boolean = false) {
        val message = if (isCancelByUser) "Unable to start service without permission" else
            "Unknown error occurred"
        showShortToast(message)
    }

    // Loads the bus list in the background
    private fun launchRequest() {
        if (hasInternetWithAlert()) {
            // The block is an object built with this activity and runs on the IO dispatcher in a
            // new scope. The call is skipped entirely when hasInternetWithAlert returns false.
            CoroutineScope(Dispatchers.IO).launch(block = ActivityGpsReportFetchBusListTask(this))
        }
    }
}
