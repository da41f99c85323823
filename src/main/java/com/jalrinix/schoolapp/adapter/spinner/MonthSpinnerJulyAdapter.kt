package com.jalrinix.schoolapp.adapter.spinner

import android.content.Context
import com.jalrinix.schoolapp.utils.mapMonthJuly

/** Months of a session starting in July, in the order of mapMonthJuly. */
fun MonthSpinnerJulyAdapter(context: Context) =
    QuarterSpinnerAdapter(context, spinnerItems("Please choose month", mapMonthJuly))
