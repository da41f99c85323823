package com.jalrinix.schoolapp.adapter.spinner

import android.content.Context
import com.jalrinix.schoolapp.utils.mapMonthDual

/** Months in the order of mapMonthDual (fee pattern 3). */
fun MonthSpinnerVIPAdapter(context: Context) =
    QuarterSpinnerAdapter(context, spinnerItems("Please choose month", mapMonthDual))
