/*
 * Compile-time string constant for the online-study preferences, inlined wherever it is used.
 */
package com.jalrinix.schoolapp.online_study.contract

const val SHARED_PREF_ONLINE_STUDY = "online_study_info"
