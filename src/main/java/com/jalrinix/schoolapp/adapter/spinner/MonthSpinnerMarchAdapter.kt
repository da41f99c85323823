package com.jalrinix.schoolapp.adapter.spinner

import android.content.Context
import com.jalrinix.schoolapp.utils.mapMonthMarchToFeb

/** Months of a session starting in March, in the order of mapMonthMarchToFeb. */
fun MonthSpinnerMarchAdapter(context: Context) =
    QuarterSpinnerAdapter(context, spinnerItems("Please choose month", mapMonthMarchToFeb))
