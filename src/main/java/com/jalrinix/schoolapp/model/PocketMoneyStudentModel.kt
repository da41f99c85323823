/*
 * Carries one student's pocket-money summary entirely as strings, so the caller has to parse the
 * balance before doing any arithmetic.
 */
package com.jalrinix.schoolapp.model

data class PocketMoneyStudentModel(val id: String,
                                   val admNo: String,
                                   val name: String,
                                   val className: String,
                                   val section: String,
                                   val photo: String,
                                   val totalBalance: String)
