/*
 * Mutable pair of ints, both zero by default and changeable after creation.
 */
package com.jalrinix.schoolapp.online_study.contract

data class PairModel(
    var firstItem: Int = 0,
    var secondItem: Int = 0
)
