package com.jalrinix.schoolapp.model

// 🔹 Model Class for Teacher
data class TeacherModel(
    val id: String,
    val name: String,
    val fname: String,
    val subject: String,
    val mobile: String,
    val photo: String = "",
    var lastMsg: String = "",       // last message
    var readFlag: Boolean = false,  // msg read ki na
    var time: Long = 0L             // kobe last msg dewa hoyeche?
)
