package com.jalrinix.schoolapp.adapter.spinner

import android.content.Context
import com.jalrinix.schoolapp.utils.mapMonthBTMS

/** Months in the order of mapMonthBTMS (fee pattern 10). */
fun MonthSpinnerBTMSAdapter(context: Context) =
    QuarterSpinnerAdapter(context, spinnerItems("Please choose month", mapMonthBTMS))
