/*
 * Lets the user pick a location on a map and send it to the server as the school_location setting.
 * onCreate builds two progress dialogs and starts a chain: location permissions, then a device
 * location-settings check, then async map loading through MapReadyCallback, which calls
 * setMyLocation to drop a draggable marker at the current position. locString holds the chosen
 * "lat,lng" text; the initial fix sets it and later marker drags overwrite it. The save button
 * posts locString with request code 400, and the ResponseCallback overrides close the dialogs and
 * report the result.
 */
package com.jalrinix.schoolapp.admin_module

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.IntentSender
import android.location.Geocoder
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.VolleyError
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.utils.UPDATE_APP_SETTING
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.hasInternetWithAlert
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.location.getCurrentLocation
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class ActivitySchoolLocationSelector : AppCompatActivity(), ResponseCallback {

    /**
     * Holds the chosen position as "lat,lng" and is the value posted as school_location. It stays
     * empty until the first location fix or marker drag, so saving earlier posts an empty string.
     */
    var locString = ""

    /**
     * Internal so MapReadyCallback can assign it. It stays null until the map is ready, and every
     * use goes through ?., so a refresh before then only refetches the location.
     */
    internal var gMap: GoogleMap? = null

    private var myLocation: LatLng? = null

    /**
     * The progress dialog covers map and location loading, and progressSave covers the save
     * request. Neither can be cancelled by the user, so each must be dismissed in code on both
     * success and failure.
     */
    private var progress: ProgressDialog? = null
    private var progressSave: ProgressDialog? = null

    private var firstLaunch = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.statusBarColor = getAppColor(this)
        setContentView(R.layout.activity_school_location_selector)

        val appColor = getAppColor(this)
        findViewById<TextView>(R.id.bt_refresh_loc).setBackgroundColor(appColor)
        findViewById<TextView>(R.id.bt_save_loc).setBackgroundColor(appColor)

        progress = ProgressDialog(this)
        progress?.isIndeterminate = true
        progress?.setCancelable(false)
        progress?.setMessage("Please wait...")
        progress?.setTitle("Loading Location")

        progressSave = ProgressDialog(this)
        progressSave?.isIndeterminate = true
        progressSave?.setCancelable(false)
        progressSave?.setMessage("Please wait...")
        progressSave?.setTitle("Saving Location")

        // Starts the permission → settings → map chain; nothing loads on the map until this chain
        // succeeds.
        checkPermissionAndStart()

        // Clearing removes every marker, including one the user dragged, before a fresh one is
        // placed; setMyLocation's callback dismisses the dialog shown here.
        findViewById<TextView>(R.id.bt_refresh_loc).setOnClickListener {
            gMap?.clear()
            progress?.show()
            setMyLocation()
        }

        // Sends whatever locString holds at the moment of the click.
        findViewById<TextView>(R.id.bt_save_loc).setOnClickListener {
            updateAppInfo()
        }

    }

    /**
     * Blocking Geocoder lookup asking for at most one result; it is only called from the worker
     * thread in showAddress. It returns that result's first address line, a fixed message when
     * nothing is found, or a different fixed message if the lookup throws.
     */
    internal fun reverseGeocode(loc: LatLng): String {
        var out = ""
        try {
            val addresses = Geocoder(this, Locale.ENGLISH).getFromLocation(loc.latitude, loc.longitude, 1)
            out = if (addresses == null || addresses.isEmpty()) "Unable to obtain address"
            else addresses[0].getAddressLine(0)
        } catch (ignore: Exception) {
            out = "Failed to get location due to service error"
        }
        return out
    }

    /**
     * Asks for both fine and coarse location. Only when all are granted does it continue to the
     * settings check; otherwise it shows a toast, pointing to the system settings if a permission
     * was permanently denied, and the map is never loaded.
     */
    private fun checkPermissionAndStart() {
        Dexter.withActivity(this)
            .withPermissions(mutableListOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION))
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    report.apply {
                        if (areAllPermissionsGranted()) {
                            locationDialogInApp()
                            return
                        }
                        if (isAnyPermissionPermanentlyDenied()) {
                            showShortToast(
                                this@ActivitySchoolLocationSelector, "You have rejected permission\n" +
                                        "Please turn on permissions at [Setting] > [Apps] > [" + resources.getString(R.string.app_name) + "] > [Permissions]"
                            )
                        } else showShortToast(this@ActivitySchoolLocationSelector, "Unable to proceed without permission")
                    }
                }

                // Continues straight to the system prompt without showing the user an explanation
                // first.
                override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?, token: PermissionToken?) {
                    token?.continuePermissionRequest()
                }
            }).onSameThread().check()
    }

    /**
     * Builds a high-accuracy request and asks the settings client whether the device can satisfy
     * it. On success the map is set up. A resolvable RESOLUTION_REQUIRED failure opens the system
     * dialog to enable location, whose result comes back to onActivityResult; any other failure
     * only shows a toast.
     */
    private fun locationDialogInApp() {
        LocationRequest.create().run {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            LocationSettingsRequest.Builder()
                .addLocationRequest(this)
                .build()
        }.run {
            LocationServices.getSettingsClient(this@ActivitySchoolLocationSelector).checkLocationSettings(this)
        }.apply {
            addOnSuccessListener { setupMap() }
            addOnFailureListener {
                when (it) {
                    is ResolvableApiException -> {
                        if (it.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                            try {
                                // This request code must match the one checked in
                                // onActivityResult, or the user's answer is ignored.
                                it.startResolutionForResult(this@ActivitySchoolLocationSelector, 45568)
                            } catch (e: IntentSender.SendIntentException) {
                                handleFailure()
                            }
                        } else handleFailure()
                    }
                    else -> {
                        handleFailure()
                    }
                }
            }
        }
    }

    /**
     * RESULT_OK means the user enabled location in the system dialog; any other result is treated
     * as a refusal.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 45568) {
            if (resultCode == Activity.RESULT_OK) setupMap()
            else handleFailure(true)
        }
    }

    /**
     * The flag only picks the toast text: true for a user refusal, false for any other failure.
     */
    private fun handleFailure(isCancelByUser: Boolean = false) {
        val msg = when (isCancelByUser) {
            true -> "Unable to start service without permission"
            else -> "Unknown error occurred"
        }
        showShortToast(this@ActivitySchoolLocationSelector, msg)
    }

    /**
     * The dialog shown here is dismissed in setMyLocation's callback once a location result
     * arrives.
     */
    private fun setupMap() {
        progress?.show()
        (supportFragmentManager.findFragmentById(R.id.fragment_google_map) as SupportMapFragment?)?.getMapAsync(MapReadyCallback(this))
    }


    /**
     * getCurrentLocation reports isSuccess and an optional location. The dialog is dismissed first
     * so it closes on both outcomes. On success, a draggable marker is placed so the drag handler
     * can refine the spot, and the camera zooms to 16.
     */
    internal fun setMyLocation() {
        getCurrentLocation(this) {
            progress?.dismiss()
            val loc = it.location
            if (it.isSuccess && loc != null) {
                // For example, latitude 12.5 and longitude 77.25 give "12.5,77.25".
                locString = loc.latitude.toString() + "," + loc.longitude.toString()
                myLocation = loc
                gMap?.addMarker(MarkerOptions().position(loc).draggable(true).title("My Location"))
                gMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(loc, 16f))
                showAddress(loc)
            } else showShortToast(this@ActivitySchoolLocationSelector, "Unable to get current location! Please try again later")
        }
    }

    /**
     * Geocoder blocks, so the lookup runs on a new thread, and the TextView is updated back on the
     * UI thread because views may only be touched there.
     */
    private fun showAddress(loc: LatLng) {
        Thread {
            val address = reverseGeocode(loc)
            runOnUiThread { findViewById<TextView>(R.id.tv_address_box).text = address }
        }.start()
    }

    /**
     * Only when hasInternetWithAlert returns true is the dialog shown and the request queued. Code
     * 400 is how onLegitResponse recognises this reply.
     */
    private fun updateAppInfo() {
        when {
            hasInternetWithAlert(this) -> {
                progressSave?.show()
                VolleyHandler.addRequestWithPostParam(this, UPDATE_APP_SETTING, 400, mutableMapOf(Pair("school_location", locString)))
            }
        }

    }

    /**
     * progressSave is dismissed for every request code. For 400, the loading dialog is also closed
     * if showing, and the server's "msg" field is toasted (empty when absent). A non-JSON reply
     * throws and goes to showJSONError.
     */
    override fun onLegitResponse(response: String, requestCode: Int) {
        showLog(this, "$requestCode->$response")
        try {
            progressSave?.dismiss()
            when (requestCode) {
                400 -> {
                    progress?.apply { if (isShowing) dismiss() }
                    showShortToast(this, JSONObject(response).optString("msg"))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    override fun onLegitResponse(response: JSONArray, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        super.onLegitResponse(response, requestCode)
    }

    /**
     * Both dialogs are closed if showing, so a failed request never leaves a non-cancelable dialog
     * on screen.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showLog(this, error)
        showServerError(this)
        progressSave?.apply { if (isShowing) dismiss() }
        progress?.apply { if (isShowing) dismiss() }
    }


    /**
     * Keeps a reference to the activity so it can hand the map over. Zoom controls are turned on
     * and the my-location button off, then the current location is loaded and drag events are
     * wired. Any exception during setup becomes a toast.
     */
    private class MapReadyCallback(val selector: ActivitySchoolLocationSelector) : OnMapReadyCallback {
        override fun onMapReady(map: GoogleMap) {
            try {
                selector.gMap = map
                selector.gMap?.clear()
                selector.gMap?.uiSettings?.isZoomControlsEnabled = true
                selector.gMap?.uiSettings?.isMyLocationButtonEnabled = false
                selector.setMyLocation()
                map.setOnMarkerDragListener(MarkerDragHandler(this))
            } catch (e: Exception) {
                e.printStackTrace()
                showShortToast(selector, "Unknown error occurred")
            }
        }

        /**
         * Only the end of a drag matters: the marker's final position replaces locString and
         * refreshes the address box, so a later save sends the dragged spot. A null marker leaves
         * locString unchanged and shows an error text instead.
         */
        private class MarkerDragHandler(val mapReady: MapReadyCallback) : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragEnd(marker: Marker?) {
                val position = marker?.position
                if (position != null) {
                    mapReady.selector.locString = position.latitude.toString() + "," + position.longitude.toString()
                    mapReady.selector.showAddress(position)
                } else mapReady.selector.findViewById<TextView>(R.id.tv_address_box).text = "Failed to get location due to service issue"
            }

            override fun onMarkerDrag(p0: Marker?) {}
            override fun onMarkerDragStart(p0: Marker?) {}
        }

    }

}
