package com.jalrinix.schoolapp.adapter.spinner

import android.content.Context
import com.jalrinix.schoolapp.utils.mapMonthIns

/** The twelve instalments of mapMonthIns (fee pattern 6). */
fun InsSpinnerAdapter(context: Context) =
    QuarterSpinnerAdapter(context, spinnerItems("Please choose instalment", mapMonthIns))
