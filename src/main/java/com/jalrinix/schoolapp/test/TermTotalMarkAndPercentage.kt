/*
 * Pairs an integer mark total with a percent string, empty by default.
 */
package com.jalrinix.schoolapp.test

data class TermTotalMarkAndPercentage(
    var marks: Int,
    var percent: String = ""
)
