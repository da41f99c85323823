/*
 * Holds one transport record of driver, conductor and vehicle details as plain String fields.
 */
package com.jalrinix.schoolapp.test

/**
 * As a data class, equals, hashCode and copy cover all twenty fields.
 */
data class TransportModel(
    val id: String,
    val driverName: String,
    val driverPhone: String,
    val conductorName: String,
    val conductorPhone: String,
    val root: String,
    val vehicleNumber: String,
    val vehicleType: String,
    val vehicleSchNo: String,
    val category: String,
    val mileage: String,
    val name: String,
    val addedBy: String,
    val schoolId: String,
    val status: String,
    val kmPerDay: String,
    val noOfStudent: String,
    val adharPhoto: String,
    val photo: String,
    val drivingLicense: String
)
