/*
 * Tracks one vehicle. The intent's VehicleDataModel fills the info panel at once, and a
 * main-thread Handler then reruns the refresh runnable to request fresh data. parseResponse
 * updates the panel from each answer and, once the user's location and a non-zero vehicle position
 * are both known, asks for directions on the IO dispatcher. directionResult draws the returned
 * route. getLocationRealtime starts the loop and onDestroy stops it.
 */
package com.jalrinix.schoolapp.student_module

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.jalrinix.schoolapp.databinding.ActivityGpsMapBinding
import com.jalrinix.schoolapp.model.VehicleDataModel
import com.jalrinix.schoolapp.utils.DirectionHelper
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.isRequestSuccessful
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

// One vehicle of the vendor GPS feed on the map: its state from the list, then its position
// fetched again every 15 s, with the route from the user's location to it.
class ActivityGpsMap : AppCompatActivity() {
    private lateinit var binding: ActivityGpsMapBinding
    /**
     * Null until a map is assigned; every draw call in directionResult goes through ?. so nothing
     * is drawn before then.
     */
    var gMap: GoogleMap? = null
    /**
     * Origin of the route; while null, parseResponse requests no directions and the camera is not
     * moved.
     */
    var myLocation: LatLng? = null
    var vehicleNumber = ""
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs launchRequest on the IO dispatcher and reposts itself 15000 ms later, so after one post
     * it repeats until its callbacks are removed.
     */
    private val refresh = object : Runnable {
        override fun run() {
            CoroutineScope(Dispatchers.IO).launch { launchRequest() }
            handler.postDelayed(this, 15000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGpsMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.statusBarColor = getAppColor(this)
        val model = intent.getParcelableExtra<VehicleDataModel>("model")
        // Without a model there is nothing to track, so the screen closes before the map fragment
        // is added or any loop starts.
        if (model == null) {
            showShortToast("Vehicle not found")
            finish()
            return
        }
        vehicleNumber = model.vehicle_No
        showVehicle(model)
        val mapFragment = SupportMapFragment()
        // commitNow attaches the fragment synchronously before getMapAsync is called on it; it
        // covers android.R.id.content, the whole content area.
        supportFragmentManager.beginTransaction().add(android.R.id.content, mapFragment).commitNow()
        mapFragment.getMapAsync(ActivityGpsMapReadyCallback(this))
    }

    private fun showVehicle(model: VehicleDataModel) {
        // trim drops the joining space when either name part is empty.
        binding.tvGpsMapDriverName.text = "${model.driver_First_Name} ${model.driver_Last_Name}".trim()
        binding.tvGpsMapOdometer.text = "${model.odometer} km"
        binding.tvGpsMapSpeed.text = "${model.speed} km/h"
        binding.tvGpsMapVehicleAddress.text = model.location
    }

    fun getLocationRealtime() {
        // Removing any pending run first keeps repeated calls from starting a second 15 s loop.
        handler.removeCallbacks(refresh)
        handler.post(refresh)
    }

    fun parseResponse(response: JSONObject) {
        try {
            if (response.isRequestSuccessful()) {
                val model = Gson().fromJson(response.optString("data"), VehicleDataModel::class.java)
                showVehicle(model)
                // A coordinate of exactly 0.0 is treated as no position fix, so no route is
                // requested for it.
                if (myLocation != null && model.latitude != 0.0 && model.longitude != 0.0) {
                    val vehicle = LatLng(model.latitude, model.longitude)
                    CoroutineScope(Dispatchers.IO).launch { getDirection(vehicle) }
                }
            } else showShortToast(response.optString("message", "Vehicle location is not available"))
        } catch (e: Exception) {
            e.printStackTrace()
            showJSONError(this)
        }
    }

    /**
     * Coordinates go in as latitude,longitude pairs, e.g. from (12.5, 77.25) gives
     * origin=12.5,77.25.
     */
    fun getURL(from: LatLng, to: LatLng): String =
        "https://maps.googleapis.com/maps/api/directions/json?origin=${from.latitude},${from.longitude}" +
                "&destination=${to.latitude},${to.longitude}&sensor=false&key=YOUR_MAPS_API_KEY"

    // Draws the route the directions answer gives and the vehicle at its end.
    fun directionResult(result: VolleyHandler.JsonObjectResult, activity: ActivityGpsMap) {
        if (!result.isSuccess) {
            showServerError(activity)
            return
        }
        try {
            val route = DirectionHelper().parse(result.result)
            // Only the last entry of route.routes is drawn; each point needs lat and lng strings,
            // and a missing key throws into the catch, which reports Route not found.
            val points = route.routes.lastOrNull()?.map { LatLng(it["lat"]!!.toDouble(), it["lng"]!!.toDouble()) }
            if (points.isNullOrEmpty()) {
                showShortToast("Route not found")
                return
            }
            // Clearing first removes the polyline and marker of the previous refresh, so only the
            // newest route stays.
            gMap?.clear()
            gMap?.addPolyline(PolylineOptions().addAll(points).width(7f).color(Color.BLACK))
            // The marker sits on the route's last point, not on the vehicle's reported
            // coordinates.
            gMap?.addMarker(MarkerOptions().position(points.last()).title(vehicleNumber))
            myLocation?.let {
                gMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds.builder().include(it).include(points.last()).build(), 100))
            }
            binding.cvTimeDistance.visibility = View.VISIBLE
            binding.tvLocDuration.text = route.duration
            binding.tvLocDistance.text = "(${route.distance})"
        } catch (e: Exception) {
            e.printStackTrace()
            showShortToast("Route not found")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the refresh loop so the handler does not keep reposting after the screen is gone.
        handler.removeCallbacks(refresh)
    }
}
