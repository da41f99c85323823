package com.jalrinix.schoolapp.adapter.spinner

import android.content.Context
import com.jalrinix.schoolapp.utils.mapMonthReborn

/** Months in the order of mapMonthReborn (fee pattern 4). */
fun MonthSpinnerRebornAdapter(context: Context) =
    QuarterSpinnerAdapter(context, spinnerItems("Please choose month", mapMonthReborn))
