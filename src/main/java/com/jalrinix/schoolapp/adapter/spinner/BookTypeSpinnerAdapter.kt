package com.jalrinix.schoolapp.adapter.spinner

/** The plain string spinner adapter: (context, items), with the prompt, if any, as item 0. */
typealias BookTypeSpinnerAdapter = QuarterSpinnerAdapter
