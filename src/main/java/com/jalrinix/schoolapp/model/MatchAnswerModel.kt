/*
 * Holds two column answer strings and a JSON array of correct answers.
 */
package com.jalrinix.schoolapp.model

import org.json.JSONArray

data class MatchAnswerModel(
    val columnAnswerFirst: String,
    val columnAnswerSecond: String,
    val correctAnswer: JSONArray
)
