package com.jalrinix.schoolapp.test

import org.json.JSONObject

/**
 * The answer of one server to a multi-server login: the request code (2500 for the main server),
 * the server, whether the request got an answer, the answer, and whether it accepted the login.
 */
data class LoginMultiResponseModel(
    val reqCode: Int,
    val server: String,
    val isRequestSuccessful: Boolean,
    val volleyResponse: JSONObject,
    val isCredentialValid: Boolean
)
