/*
 * Absolute endpoint addresses for listing buses and fetching a bus's location.
 */
package com.jalrinix.schoolapp.utils

const val API_GET_BUSES = "https://school-server.example/api_new/tracking/get_buses.php"
const val API_GET_BUS_LOCATION = "https://school-server.example/api_new/tracking/get_bus_location.php"
