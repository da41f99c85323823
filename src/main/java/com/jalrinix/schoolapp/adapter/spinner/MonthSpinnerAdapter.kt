package com.jalrinix.schoolapp.adapter.spinner

import android.content.Context
import com.jalrinix.schoolapp.utils.mapMonth

/**
 * Item 0 is the prompt; item n is the name that [positions] maps to n, so the selected text is a
 * key of the map the fee screens look it up in.
 */
internal fun spinnerItems(prompt: String, positions: Map<String, Int>): Array<String> =
    arrayOf(prompt) + positions.entries.sortedBy { it.value }.map { it.key }

/** Months of a session starting in April, in the order of mapMonth. */
fun MonthSpinnerAdapter(context: Context) =
    QuarterSpinnerAdapter(context, spinnerItems("Please choose month", mapMonth))
