/*
 * Shows a list of school buses for GPS tracking, but only after a fixed chain of checks. onCreate
 * reads the school code and starts the chain: the location permission request, then the device
 * location settings check, then launchRequest, which starts a background job with this activity
 * when the internet is available. parseResponse turns a successful JSON reply into the bus list
 * and opens the live map screen for a tapped bus. onCreate sets binding and appColor, and
 * parseResponse later uses both, so onCreate must run first.
 */
package com.jalrinix.schoolapp.student_module

import android.Manifest
import android.annotation.SuppressLint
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
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.adapter.recycler.BusAdapter
import com.jalrinix.schoolapp.databinding.ActivityBusTrackingBinding
import com.jalrinix.schoolapp.model.BusDetail
import com.jalrinix.schoolapp.model.BusLocationModel
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Request code for the location settings resolution dialog. */
private const val LOCATION_REQUEST_CODE = 45568

class ActivityBusTracking : AppCompatActivity() {
    /**
     * Set in onCreate before any other method touches the views; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityBusTrackingBinding

    /**
     * Stays 0 until onCreate fills it; parseResponse tints the bus chips with it, so it must be
     * set before any response is parsed.
     */
    private var appColor: Int = 0
    /**
     * Read from the "credential" preferences in onCreate, falling back to 0 when the key is
     * missing; internal, so code elsewhere in the module can read it.
     */
    internal var schoolCode: Int = 0

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view must be inflated and set as content before the toolbar and list are configured
        // below.
        binding = ActivityBusTrackingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar has to be installed first, or supportActionBar is null and the following
        // safe calls do nothing.
        setSupportActionBar(binding.appBar.dashboardToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appColor = getAppColor(this)
        binding.appBar.dashboardToolbar.setBackgroundColor(appColor)
        window?.statusBarColor = appColor
        binding.appBar.appTitle.text = "GPS Tracking"
        binding.recBusList.setHasFixedSize(true)
        val sharedPref = getSharedPreferences("credential", Context.MODE_PRIVATE)
        schoolCode = sharedPref.getInt("school_code", 0)
        // Starts the chain: permission, then location settings, then launchRequest; nothing loads
        // if any step fails.
        checkPermissionAndStart()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's home arrow acts like the back button; returning true consumes the
                // click, and any other item is left unhandled.
                onBackPressed()
                true
            }
            else -> false
        }
    }

    /**
     * Internal so code outside this class in the same module can hand it a reply; it must run on
     * the main thread because it changes views and starts activities.
     */
    internal fun parseResponse(response: JSONObject) {
        showLog(this, "ActivityBusTracking->$response")
        try {
            if (response.isRequestSuccessful()) {
                // Gson reads the "data" string as a JSON array of buses; malformed data throws and
                // ends in the catch below.
                val data = Gson().fromJson(response.optString("data"), Array<BusDetail>::class.java)
                val list = data.toMutableList()
                // The list becomes visible only for a successful reply; error replies leave its
                // visibility unchanged.
                binding.recBusList.visibility = View.VISIBLE
                // The chip background is tinted with the school colour before the adapter receives
                // it.
                val drawable = resources.getDrawable(R.drawable.chip_drawable, null)
                drawable.setTint(appColor)
                // The adapter calls back with the tapped bus's driver id and code, which become
                // extras for the map screen.
                binding.recBusList.adapter = BusAdapter(list, drawable) { driverId, code ->
                    val i1 = Intent(
                        this@ActivityBusTracking, ActivityBusLiveLocationMap::class.java
                    )
                    i1.putExtra("driver_id", driverId)
                    i1.putExtra("school_code", code)
                    startActivity(i1)
                }
            } else {
                // Uses the server's "message" when present, otherwise a generic text.
                val message = response.optString("message", "Unknown error occurred")
                showShortToast(this, message)
            }
        } catch (e: Exception) {
            // Any failure while parsing or binding the list ends in the same JSON error message.
            e.printStackTrace()
            showJSONError(this)
        }
    }

    private fun getLiveLocation(driverId: Int) {
        if (hasInternetWithAlert(this)) {
            // The request runs on the IO dispatcher, then switches to Main so the parse step can
            // show toasts and start activities.
            CoroutineScope(Dispatchers.IO).launch {
                val result = VolleyHandler.fetchDataInJSON(
                    applicationContext,
                    "https://bus-api.example/api_new/tracking/get_bus_location.php?driver_id=$driverId"
                )
                withContext(Dispatchers.Main) {
                    if (result.isSuccess) parseResponseLocation(result.result)
                    else {
                        // Logs the error text, or "NULL" when there is none, before the generic
                        // server error message.
                        showLog(this@ActivityBusTracking, result.error ?: "NULL")
                        showServerError(this@ActivityBusTracking)
                    }
                }
            }
        }
    }

    internal fun parseResponseLocation(response: JSONObject) {
        showLog(this, "parseResponseLocation->$response")
        try {
            if (response.isRequestSuccessful()) {
                val busLocation = Gson().fromJson(
                    response.optString("data"),
                    BusLocationModel::class.java
                )
                // Both coordinates must be non-blank before the map screen opens; otherwise the
                // user is told to try later.
                if (busLocation.latitude.isNotBlank() && busLocation.longitude.isNotBlank()) {
                    val i1 = Intent(
                        this@ActivityBusTracking, ActivityBusLiveLocationMap::class.java
                    )
                    startActivity(i1)
                } else {
                    showShortToast(this, "Location not available now! Please try again later")
                }
            } else {
                val message = response.optString("message", "Unknown error occurred")
                showShortToast(this, message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Builds a directions URL with the coordinates as the destination and opens it with
     * ACTION_VIEW; any failure, such as no app to handle it, is only printed.
     */
    private fun launchMap(lat: String, longi: String) {
        try {
            val gmmIntentUri =
                Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$lat,$longi")
            startActivity(Intent(Intent.ACTION_VIEW, gmmIntentUri))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses a UTC timestamp with three fraction digits and logs it in India time, 5:30 ahead:
     * "2021-02-23T07:38:04.150Z" becomes "23-02-2021 13:08:04".
     */
    @Throws(ParseException::class)
    private fun formatTimes(utcDate: String = "2021-02-23T07:38:04.150077Z") {
        val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        utcFormat.timeZone = TimeZone.getTimeZone("UTC")
        showLog(this, "UTC_TIME->${utcFormat.parse(utcDate)}")
        val indianFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
        indianFormat.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
        val ctime = indianFormat.format(utcFormat.parse(utcDate))
        showLog(this, "timsss->$ctime")
    }

    /**
     * Requests the location permissions and calls locationDialogInApp() once they are granted.
     */
    private fun checkPermissionAndStart() {
        // Fine and coarse location are requested together, and both must be granted.
        val permission = mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        Dexter.withActivity(this)
            .withPermissions(permission)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        locationDialogInApp()
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        showShortToast(
                            this@ActivityBusTracking,
                            "You have rejected permission\nPlease turn on permissions at [Setting] > [Apps] > [${resources.getString(R.string.app_name)}] > [Permissions]"
                        )
                    } else {
                        showShortToast(
                            this@ActivityBusTracking,
                            "Unable to proceed without permission"
                        )
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Continues straight to the system dialog without showing a custom rationale.
                    token?.continuePermissionRequest()
                }
            })
            .onSameThread()
            .check()
    }

    /**
     * Checks the location settings; calls launchRequest() when location is on,
     * otherwise asks the user to turn it on.
     */
    private fun locationDialogInApp() {
        // A high accuracy request is used only to ask whether the current settings satisfy it; no
        // location updates are started.
        val locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        val task: Task<LocationSettingsResponse> =
            LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())

        // When the settings already allow high accuracy, the bus list loads at once.
        task.addOnSuccessListener { launchRequest() }

        task.addOnFailureListener { e ->
            when {
                // Only a resolvable RESOLUTION_REQUIRED failure shows the system dialog; its
                // answer returns to onActivityResult under LOCATION_REQUEST_CODE.
                e is ResolvableApiException && e.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    try {
                        e.startResolutionForResult(this, LOCATION_REQUEST_CODE)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // Being unable to show the dialog is treated like any other settings
                        // failure.
                        handleFailure()
                    }
                }
                else -> handleFailure()
            }
        }
    }

    /**
     * Handles the result of the location settings dialog.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes are passed to super and ignored here.
        if (requestCode == LOCATION_REQUEST_CODE) {
            // Accepting the dialog continues to the bus list; any other result counts as the user
            // declining.
            if (resultCode == Activity.RESULT_OK) launchRequest()
            else handleFailure(true)
        }
    }

    /**
     * Shows a message when the location settings could not be turned on.
     */
    private fun handleFailure(isCancelByUser: Boolean = false) {
        // True means the user declined the settings dialog; the default false covers every other
        // failure.
        val message = if (isCancelByUser) "Unable to start service without permission"
        else "Unknown error occurred"
        showShortToast(this, message)
    }

    /**
     * Starts loading the bus list in the background when internet is available.
     */
    private fun launchRequest() {
        // Without internet, only the alert from hasInternetWithAlert appears and nothing is
        // retried.
        if (hasInternetWithAlert(this))
            // The background job object receives this activity, which gives it access to the
            // internal members above.
            CoroutineScope(Dispatchers.IO).launch(block = ActivityBusTrackingGetBusesTask(this))
    }
}
