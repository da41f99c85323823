/*
 * Pairs a student's identity fields with a mutable ArrayList of PerformanceDialogModel entries.
 */
package com.jalrinix.schoolapp.model

import java.util.ArrayList

data class StudentPerformanceModel(
    val id: String,
    val admNo: String,
    val name: String,
    val section: String,
    val performanceList: ArrayList<PerformanceDialogModel>
)
