/*
 * Pairs a fill color and a text color as one immutable value.
 */
package com.jalrinix.schoolapp.test

data class EventModel(val fillColor: Int, val textColor: Int)
