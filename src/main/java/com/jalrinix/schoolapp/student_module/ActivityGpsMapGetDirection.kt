/*
 * Requests directions from the stored current location to a bus position, then passes the JSON
 * result to directionResult on the main thread.
 */
package com.jalrinix.schoolapp.student_module

import com.google.android.gms.maps.model.LatLng
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.jalrinix.schoolapp.utils.showLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ActivityGpsMap.getDirection(busLocation: LatLng) {
    // Requires myLocation to be set already, as the map-ready callback does; otherwise the
    // non-null assertion throws.
    getURL(myLocation!!, busLocation).apply {
        showLog("urr->$this")
        val result = VolleyHandler.fetchDataInJSON(applicationContext,this)
        showLog("fetch dir->$result")
        withContext(Dispatchers.Main){
            directionResult(result,this@getDirection)
        }

    }
}
