/*
 * Gson maps the student_strength, vehicle_graph and route_graph JSON keys onto three separate
 * graph datasets of one shared type.
 */
package com.jalrinix.schoolapp.test

import com.google.gson.annotations.SerializedName

data class HorizontalGraphDataResponseModel(
    @SerializedName("student_strength")
    val studentStrength: GraphDataSuperModel,
    @SerializedName("vehicle_graph")
    val vehicleGraph: GraphDataSuperModel,
    @SerializedName("route_graph")
    val routeGraph: GraphDataSuperModel
)
