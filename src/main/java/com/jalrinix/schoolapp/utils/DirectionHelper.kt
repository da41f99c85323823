/*
 * parse walks every route, leg and step of the reply. It takes the summary only from the first leg
 * of the first route and turns each route's step polylines into one path through decodePoly.
 */
package com.jalrinix.schoolapp.utils

import org.json.JSONObject

/**
 * Reads a Google Directions API reply: the first leg's distance and duration texts, its distance
 * in metres, and each route's path as points with "lat" and "lng" strings, decoded from the
 * steps' encoded polylines.
 */
class DirectionHelper {

    /**
     * With no routes or no legs, distance and duration stay empty and rawDistance stays 0. routes
     * keeps the reply's order, one path per route.
     */
    data class DirectionResult(
        val distance: String,
        val duration: String,
        val rawDistance: Int,
        val routes: List<List<HashMap<String, String>>>
    )

    fun parse(jObject: JSONObject): DirectionResult {
        val routes = ArrayList<List<HashMap<String, String>>>()
        var distance = ""
        var duration = ""
        var rawDistance = 0
        val jRoutes = jObject.getJSONArray("routes")
        for (i in 0 until jRoutes.length()) {
            val jLegs = jRoutes.getJSONObject(i).getJSONArray("legs")
            val path = ArrayList<HashMap<String, String>>()
            for (j in 0 until jLegs.length()) {
                val leg = jLegs.getJSONObject(j)
                if (i == 0 && j == 0) {
                    distance = leg.getJSONObject("distance").getString("text")
                    rawDistance = leg.getJSONObject("distance").getInt("value")
                    duration = leg.getJSONObject("duration").getString("text")
                }
                val jSteps = leg.getJSONArray("steps")
                for (k in 0 until jSteps.length()) {
                    val polyline = jSteps.getJSONObject(k).getJSONObject("polyline").getString("points")
                    // Points of all legs and steps are appended in order, so a route with several
                    // legs becomes one continuous path.
                    for (point in decodePoly(polyline)) {
                        path.add(hashMapOf("lat" to point.first.toString(), "lng" to point.second.toString()))
                    }
                }
            }
            routes.add(path)
        }
        return DirectionResult(distance, duration, rawDistance, routes)
    }

    /** Decodes Google's encoded polyline format into (latitude, longitude) pairs. */
    private fun decodePoly(encoded: String): List<Pair<Double, Double>> {
        val poly = ArrayList<Pair<Double, Double>>()
        var index = 0
        var lat = 0
        var lng = 0
        while (index < encoded.length) {
            var shift = 0
            var result = 0
            var b: Int
            // Each value is read as 5-bit chunks, low chunk first. A chunk is a character's code
            // minus 63, and bit 0x20 is set while more chunks follow.
            do {
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            // A low bit of 1 marks a negative value: 'A' gives result 2, so lat grows by 1, while
            // '@' gives result 1, so lat falls by 1.
            lat += if (result and 1 != 0) (result shr 1).inv() else result shr 1
            shift = 0
            result = 0
            do {
                b = encoded[index++].code - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            lng += if (result and 1 != 0) (result shr 1).inv() else result shr 1
            // Values are deltas summed into lat and lng in units of 1E-5 degrees, so a total of 1
            // becomes 0.00001.
            poly.add(Pair(lat / 1E5, lng / 1E5))
        }
        return poly
    }
}
