package com.jalrinix.schoolapp.model

/** A school visit of the sales team, read by Gson from the sale data list. */
data class SaleDataModel(
    val school_name: String,
    val principal_contact: String,
    val director_contact: String,
    val email: String,
    val visit_date: String,
    val demo_done: String,
    val total_student: String,
    val amount_quoted: String,
    val status: String,
    val location: String,
    val state: String,
    val reminder_date: String,
    val address: String,
    val feedback: String
)
