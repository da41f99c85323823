/*
 * Shows a school bus's live position on a Google map together with a driving route from the user's
 * current location. onCreate reads the driver and school ids, then waits for the map and a
 * one-time location fix. Only after both does it subscribe to a Firestore document for that bus.
 * Each snapshot with usable coordinates starts a Directions request off the main thread, which is
 * parsed into a RouteInfo. The map is then redrawn with the route, a rotated car marker and the
 * time and distance card. The camera is fitted only on the first drawn marker, and the listener is
 * detached in onDestroy.
 */
package com.jalrinix.schoolapp.student_module

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.model.FirestoreLocationModel
import com.jalrinix.schoolapp.utils.DirectionHelper
import com.jalrinix.schoolapp.utils.getAppColor
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.location.getCurrentLocation
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

class ActivityBusLiveLocationMap : AppCompatActivity() {
    /**
     * Assigned in the getMapAsync callback and null until then, so every map call here goes
     * through a safe call.
     */
    var gMap: GoogleMap? = null
    /**
     * Set once from the location callback and never refreshed by snapshots, so every route is
     * drawn from this fixed starting point.
     */
    var myLocation: LatLng? = null
    /**
     * Zero means the extra was absent, because getIntExtra defaults to 0; getLocationRealtime then
     * returns without subscribing.
     */
    private var driverId: Int = 0
    private var schoolCode: Int = 0
    private var listenerRegistration: ListenerRegistration? = null
    var infoCardView:CardView? = null
    var durationTextView: TextView? = null
    var distanceTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.statusBarColor = getAppColor(this)
        setContentView(R.layout.activity_bus_live_location)

        distanceTextView = findViewById(R.id.tv_loc_distance)
        durationTextView = findViewById(R.id.tv_loc_duration)
        infoCardView = findViewById(R.id.cv_time_distance)
        driverId = intent?.getIntExtra("driver_id",0) ?: 0
        schoolCode = intent?.getIntExtra("school_code",0) ?: 0

        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.fragment_google_map) as SupportMapFragment?

        mapFragment?.getMapAsync {
            try {
                gMap = it
                gMap?.uiSettings?.isZoomControlsEnabled = true
                // Enabling the my-location layer throws SecurityException without location
                // permission; the catch below turns that into the generic toast.
                gMap?.isMyLocationEnabled = true

                // The listener starts only after a successful fix, so myLocation is already set
                // when the first snapshot arrives.
                getCurrentLocation(this) { location ->
                    if (location.isSuccess && location.location != null) {
                        myLocation = location.location
                        getLocationRealtime()
                    } else {
                        showShortToast(this, "Unable to get current location! Please try again later")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showShortToast(this, "Unknown error occurred")
            }
        }
    }

    private fun getLocationRealtime() {
        // Without both ids there is no document path, so nothing is shown and no toast appears.
        if (driverId == 0 || schoolCode == 0)
            return
        // The collection is named by the school code and the document by the driver id, for
        // example collection "12", document "7".
        val db = FirebaseFirestore.getInstance().collection(schoolCode.toString()).document(driverId.toString())
        // The registration is kept so onDestroy can detach it; the listener fires with the current
        // data and again on every change.
        listenerRegistration = db.addSnapshotListener(object : EventListener<DocumentSnapshot> {
            override fun onEvent(
                snapshot: DocumentSnapshot?,
                e: FirebaseFirestoreException?
            ) {
                // A missing document and an error (null snapshot) both end in the toast below; e
                // is not inspected.
                if (snapshot != null && snapshot.exists()) {

                    val model: FirestoreLocationModel? = snapshot.toObject(FirestoreLocationModel::class.java)

                    if (model == null)
                        return

                    // A zero in either coordinate counts as no position yet, as does a missing own
                    // location.
                    if (model.latitude == 0.0 || model.longitude == 0.0 || myLocation == null) {
                        showShortToast(this@ActivityBusLiveLocationMap,"Bus location is not available! Please try after some time")
                        return
                    }

                    // Every accepted snapshot launches its own Directions request and full redraw.
                    getDirection(LatLng(model.latitude,model.longitude))

                } else {
                    showShortToast(this@ActivityBusLiveLocationMap,"Bus location is not available! Please check after some time")
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Removing the registration stops onEvent calls after the activity is gone.
            listenerRegistration?.remove()
        } catch (e: Exception) { e.printStackTrace()}
    }
    private fun getDirection(busLocation: LatLng) {
        // The network fetch runs on IO; all map and view updates are switched to Main in
        // withContext.
        CoroutineScope(Dispatchers.IO).launch {
            val url = getURL(myLocation!!, busLocation)
            showLog(this@ActivityBusLiveLocationMap,"urr->$url")
            val fetchedData = VolleyHandler.fetchDataInJSON(applicationContext, url)
            showLog(this@ActivityBusLiveLocationMap,"fetch dir->$fetchedData")
            withContext(Dispatchers.Main) {
                try {
                    if (fetchedData.isSuccess) {
                        val routeInfo = calculatePolyLines(fetchedData.result)

                        // Clearing first removes the previous polyline and marker, so only the
                        // latest route and one car remain.
                        gMap?.clear()
                        gMap?.addPolyline(routeInfo?.polylineOptions)

                        //calculating second last point so we can calculate bearing angle of the car (truck)
                        val secondLastPoint = routeInfo?.polylineOptions?.points?.getOrNull(routeInfo.polylineOptions.points.lastIndex-1)

                        // A null RouteInfo or a route with no points leaves this null, and the !!
                        // below throws into the catch that shows "Route not found".
                        val lastPoint = routeInfo?.polylineOptions?.points?.last()

                        // The marker sits at the route's end point, not at the raw Firestore
                        // coordinates. With a single-point route, getOrNull(-1) gives null and the
                        // marker is left unrotated.
                        addMark(lastPoint!!,routeInfo.rawDistance,secondLastPoint)
                        infoCardView?.isVisible = true
                        durationTextView?.text = routeInfo.duration
                        distanceTextView?.text = "(${routeInfo.distance})"

                    } else {
                        showServerError(this@ActivityBusLiveLocationMap)
                    }
                } catch (e: Exception) {
                    showShortToast(this@ActivityBusLiveLocationMap, "Route not found")
                }
            }
        }
    }

    /**
     * Fitting the camera only once leaves later updates from overriding the user's own pan and
     * zoom.
     */
    private var firstLaunch = true
    private fun addMark(busLocation: LatLng, rawDistance: Int, secondLastPoint: LatLng?) {
        val markerOptions = MarkerOptions()
            .position(busLocation)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_2x))
            .anchor(0.5f, 0.5f)

        if (secondLastPoint != null) {
            // The angle is the bearing from the bus end point toward the previous route point.
            markerOptions.rotation(bearingBetweenLocations(busLocation,secondLastPoint))
        }

        gMap?.addMarker(markerOptions)

        if (firstLaunch) {
            // The bounds cover both the user and the bus, so both are on screen after the first
            // move.
            val latLngBounds = LatLngBounds.builder().include(myLocation).include(busLocation)
            gMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds.build(),getPaddingByDistance(rawDistance)))
            firstLaunch = false
        }
    }

    /**
     * rawDistance is compared in metres: 250000 gives padding 100, while 150000 or exactly 200000
     * gives 250.
     */
    private fun getPaddingByDistance(rawDistance: Int): Int {
        //if route is more than 200 km then set padding to 100 otherwise 250
        return if (rawDistance > 200000) {
            100
        } else {
            250
        }
    }

    private fun getURL(from: LatLng, to: LatLng): String {
        // Coordinates are joined with Double.toString, e.g. "origin=12.5,77.25".
        val origin = "origin=" + from.latitude + "," + from.longitude
        val dest = "destination=" + to.latitude + "," + to.longitude
        val sensor = "sensor=false"
        val params = "$origin&$dest&$sensor&key=YOUR_MAPS_API_KEY"
        return "https://maps.googleapis.com/maps/api/directions/json?$params"
    }

    /**
     * distance and duration are display strings shown in the card; rawDistance is the numeric
     * value used to choose the camera padding.
     */
    data class RouteInfo (val distance:String,val duration:String, val polylineOptions:PolylineOptions?,val rawDistance: Int)

    private fun calculatePolyLines(jsonObject: JSONObject): RouteInfo? {
        /**
         * Reassigned for each route in the loop, so only the last route's polyline is returned.
         * With no routes it stays null.
         */
        var lineOptions: PolylineOptions? = null
        try {
            val parser = DirectionHelper()
            // Starts parsing data
            val response = parser.parse(jsonObject) //returns the extracted polyline and duration data

            val distance = response.distance
            val duration = response.duration
            val rawDistance = response.rawDistance
            //get the routes
            val routes = response.routes

            //loop through the routes
            for (path in routes) {
                val points: MutableList<LatLng> = ArrayList()

                lineOptions = PolylineOptions()
                for (point in path) {
                    // A point without "lat" or "lng" throws here, and the catch below returns
                    // null.
                    val lat = point["lat"]!!.toDouble()
                    val lng = point["lng"]!!.toDouble()

                    val latLng = LatLng(lat, lng)
                    points.add(latLng)
                }

                // Adding all the points in the route to LineOptions
                lineOptions.addAll(points)
                lineOptions.width(7f) // polyline width
                lineOptions.color(Color.BLACK) // polyline color

                showLog(this@ActivityBusLiveLocationMap,"ploy line added in loop")
            }
            // distance, duration and rawDistance come from the parsed response as a whole, not
            // from the route that was kept.
            return RouteInfo(distance, duration,lineOptions,rawDistance)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Returns the initial great-circle bearing from latLng1 to latLng2 in degrees clockwise from
     * north. For example, for two points on the equator with latLng2 east, y = sin(dLon) > 0 and x
     * = 0, giving 90.
     */
    private fun bearingBetweenLocations(latLng1: LatLng, latLng2: LatLng): Float {
        val PiNumber = 3.14159
        // Degrees are converted to radians by multiplying by PiNumber / 180.
        val lat1 = latLng1.latitude * PiNumber / 180
        val long1 = latLng1.longitude * PiNumber / 180
        val lat2 = latLng2.latitude * PiNumber / 180
        val long2 = latLng2.longitude * PiNumber / 180
        val dLon = long2 - long1
        val y = sin(dLon) * cos(lat2)
        val x = (cos(lat1) * sin(lat2)
                - sin(lat1) * cos(lat2) * cos(dLon))
        var brng = atan2(y, x)
        brng = Math.toDegrees(brng)
        // atan2 yields (-180, 180] degrees; adding 360 and taking the remainder maps that to [0,
        // 360), e.g. -90 becomes 270.
        brng = (brng + 360) % 360
        return brng.toFloat()
    }
}
