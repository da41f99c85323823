package com.jalrinix.schoolapp.adapter.spinner

import android.content.Context

/**
 * The four instalments of the instalment fee screens; item n is instalment n (the screens select
 * it through quarterToMonthMap).
 */
fun InstalmentSpinnerAdapter(context: Context) = QuarterSpinnerAdapter(
    context,
    arrayOf("Please choose instalment", "Instalment-1", "Instalment-2", "Instalment-3", "Instalment-4")
)
