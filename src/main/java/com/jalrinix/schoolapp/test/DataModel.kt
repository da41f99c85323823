/*
 * Bundles the calendar's display flags and colours so CompoundCal can hand them to CalAdapter as
 * one value.
 */
package com.jalrinix.schoolapp.test

data class DataModel(
    val isBackDateDisabled: Boolean,
    val isSundayHighlighted: Boolean,
    val hideDateOutsideMonth: Boolean,
    val hideMonthHeader: Boolean,
    val sundayFillColor: Int,
    val sundayTextColor: Int,
    val borderColor: Int,
    val dateTextColor: Int,
    val backgroundShape: Int
)
