package com.jalrinix.schoolapp.adapter.spinner

/** The session list of the login screen, shown as plain strings. */
typealias LoginSpinnerAdapter = QuarterSpinnerAdapter
